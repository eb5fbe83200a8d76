// Stand-in for Baidu Mobads' utilities (j.m in the SDK): only its logger, which logs.
package com.baidu.mobads.j;

import android.util.Log;

public class m {

	private static final m INSTANCE = new m();

	private final Logger logger = new Logger();

	public static m a() {
		return INSTANCE;
	}

	public Logger f() {
		return logger;
	}

	public static class Logger {

		public void e(Throwable throwable) {
			Log.e("BaiduMobAds", "error", throwable);
		}
	}
}
