/*
 * A plain holder without logic; SpreadApi.parseAlertDO fills all five fields from the same-named
 * keys of one server JSON object, and the update alert uses appName as its title and appDesc as
 * its message.
 */
package com.g6677.spread.data;

/**
 * An app that an alert promotes, as the spread server describes it.
 */
public class NormalAlertDO {
	private String appID;
	private String appName;
	private String appDesc;
	private String appAddress;
	private String appLocalUrl;

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppDesc() {
		return appDesc;
	}

	public void setAppDesc(String appDesc) {
		this.appDesc = appDesc;
	}

	public String getAppAddress() {
		return appAddress;
	}

	public void setAppAddress(String appAddress) {
		this.appAddress = appAddress;
	}

	public String getAppLocalUrl() {
		return appLocalUrl;
	}

	public void setAppLocalUrl(String appLocalUrl) {
		this.appLocalUrl = appLocalUrl;
	}
}
