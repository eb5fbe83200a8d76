/*
 * A plain holder with no logic of its own; every field, the counts and the begin time included, is
 * kept as a String, so code that reads them must parse the text into numbers or times itself, and
 * any field never set stays null.
 */
package com.g6677.spread.data;

/**
 * One saved count of how often an app was shown, per launch and alert type.
 */
public class LocalDisplayAppDO {
	private String appID;
	private String appStartTimes;
	private String beginTime;
	private String showTimes;
	private String showType;

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getAppStartTimes() {
		return appStartTimes;
	}

	public void setAppStartTimes(String appStartTimes) {
		this.appStartTimes = appStartTimes;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getShowTimes() {
		return showTimes;
	}

	public void setShowTimes(String showTimes) {
		this.showTimes = showTimes;
	}

	public String getShowType() {
		return showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}
}
