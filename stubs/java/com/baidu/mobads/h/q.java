// Stand-in for Baidu Mobads' loader (q in the SDK): it keeps the last crash trace and its source
// in SharedPreferences, runs CrashTraceReporter on a thread when the SDK is set up, and d()
// clears the trace once it is reported.
package com.baidu.mobads.h;

import android.content.Context;
import android.content.SharedPreferences;

public class q {

	public static final String PREFERENCES = "baidu_mobads_crash";

	private final SharedPreferences preferences;

	public q(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public void runCrashTraceReporter() {
		new Thread(new CrashTraceReporter(this)).start();
	}

	static String access$4300(q owner, String key) {
		return owner.preferences.getString(key, null);
	}

	public void d() {
		preferences.edit().remove("key_crash_trace").remove("key_crash_source").commit();
	}
}
