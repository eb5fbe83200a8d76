package com.g6677.spread.data;

/**
 * A reward offer from the reward server: the app to download and its icon.
 */
public class GSpreadRewardDownloadDO {
	/**
	 * Taken from the answer's smallIconUrl key.
	 */
	private String smallIconUrl;
	/**
	 * The offered app, read with the same keys as an alert's app.
	 */
	private NormalAlertDO normalDO;

	public String getSmallIconUrl() {
		return smallIconUrl;
	}

	public void setSmallIconUrl(String smallIconUrl) {
		this.smallIconUrl = smallIconUrl;
	}

	public NormalAlertDO getNormalDO() {
		return normalDO;
	}

	public void setNormalDO(NormalAlertDO normalDO) {
		this.normalDO = normalDO;
	}
}
