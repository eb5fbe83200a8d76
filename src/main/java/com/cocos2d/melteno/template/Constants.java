package com.cocos2d.melteno.template;

public class Constants {
	/**
	 * The STORE_CODE value of a build made for Amazon.
	 */
	public static final int STORE_AMAZON = 1;

	/**
	 * The store this build is made for; 0 is Google Play.
	 */
	public static final int STORE_CODE = 0;
}
