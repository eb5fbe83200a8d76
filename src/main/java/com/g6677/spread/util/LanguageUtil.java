/*
 * getStringByKey checks the default locale's language on every call, so a locale change applies
 * from the next lookup; any language but zh gets English, and a key found in neither map gives
 * null.
 */
package com.g6677.spread.util;

import java.util.HashMap;
import java.util.Locale;

/**
 * The alerts' few texts, in Chinese for a Chinese locale and in English otherwise.
 */
public class LanguageUtil {
	private static final HashMap<String, String> CHINESE = new HashMap<String, String>();
	private static final HashMap<String, String> ENGLISH = new HashMap<String, String>();

	static {
		CHINESE.put("ok", "确定");
		CHINESE.put("cancel", "取消");
		CHINESE.put("loading", "加载中");
		CHINESE.put("wait", "请稍候...");
		ENGLISH.put("ok", "OK");
		ENGLISH.put("cancel", "Cancel");
		ENGLISH.put("loading", "Loading");
		ENGLISH.put("wait", "Please wait...");
	}

	public static String getStringByKey(String key) {
		if ("zh".equals(Locale.getDefault().getLanguage())) {
			return CHINESE.get(key);
		}
		return ENGLISH.get(key);
	}
}
