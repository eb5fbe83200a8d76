package com.g6677.spread.data;

/**
 * A reward app that the player chose, kept until it is installed.
 */
public class RewardSelectedAppInfoDO {
	/**
	 * The ID that SpreadApi looks for among the installed apps to decide that the reward is
	 * earned.
	 */
	private String appID;
	private String localUrl;
	/**
	 * Passed on unchanged to rewardUnlockSuccess.
	 */
	private String unlockType;

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}

	public String getUnlockType() {
		return unlockType;
	}

	public void setUnlockType(String unlockType) {
		this.unlockType = unlockType;
	}
}
