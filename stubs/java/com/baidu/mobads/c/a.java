// Stand-in for Baidu Mobads' crash reporter (c.a in the SDK): a report is logged, not sent.
package com.baidu.mobads.c;

import android.util.Log;

public class a {

	private static final a INSTANCE = new a();

	public static a a() {
		return INSTANCE;
	}

	public void a(String source, String trace) {
		Log.w("BaiduMobAds", "crash report from " + source + ": " + trace);
	}
}
