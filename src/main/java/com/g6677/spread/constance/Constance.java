/*
 * Holds shared keys, server addresses and timing values for the spread code. Html5Spread reads the
 * config URL prefix and the request timeout from here.
 */
package com.g6677.spread.constance;

public class Constance {	
	/**
	 * All fields are public, static and non-final, so any code can reassign them at runtime.
	 */
	public static String SHARED_PRENFERENCE_LOCAL_ADDRESS = "SHARED_PRENFERENCE_LOCAL_ADDRESS";
	
	public static String APP_IS_FIRST_START = "APP_IS_FIRST_START";
	public static String APP_STARIT_TIMES = "APP_STARIT_TIMES";
	
	public static String LOCAL_AD_INFO_KEY = "LOCAL_AD_INFO_KEY";
	/**
	 * Uses "hh", which is the 12-hour clock in SimpleDateFormat patterns.
	 */
	public static String DATE_FORMAT_STRING = "yyyy-MM-dd-hh-mm-ss";
	public static String REQUEST_TYPE_SEND = "REQUEST_TYPE_SEND";
	public static String REQUEST_TYPE_CANCEL = "REQUEST_TYPE_CANCEL";
	public static String SPREAD_SERVER_ADDRESS = "http://alert.example/GameManage/mobile.shtml?";
	
	/**
	 * Holds the same value as the primary address.
	 */
	public static String SPREAD_SERVER_BACKUP_ADDRESS = "http://alert.example/GameManage/mobile.shtml?";
	
	/**
	 * This is 30,000 milliseconds and is passed to NetService for each config request.
	 */
	public static int HTTP_RQUEST_TIME_OUT_INTERVAL = 30*1000;
	
	public static String SPREAD_SERVER_REWARD_ADDRESS = "http://games.example/GameManage3/rewardCoin.shtml?";
	public static String SPREAD_SERVER_REWARD_UPLOAD_ADDRESS = "http://games.example/GameManage3/userAppInstall.shtml?";
	public static String SPREAD_SERVER_REWARD_CHECK_ADDRESS = "http://games.example/GameManage3/appRewardConf.shtml?";
	
	public static String SHARED_PRENFERENCE_REWARD_ADDRESS = "SHARED_PRENFERENCE_REWARD_ADDRESS";
	public static String SELECTED_REWARD_APP_INFO = "SELECTED_REWARD_APP_INFO";
	public static String SELECTED_REWARD_APP_FLIE_NAME = "SELECTED_REWARD_APP_FLIE_NAME";
	
	/**
	 * Html5Spread appends "appID/market_version.json" or "appID/market.json" to this prefix.
	 */
	public static String HTML5_SPREAD_CONFIG_URL = "http://config.example/projconfig/china/";
}
