/*
 * Checks that a crash trace and its source stored in the q.PREFERENCES preferences are logged
 * under BaiduMobAds and then removed once AdView.setAppSid starts the SDK, that the reporter logs
 * no crash report when nothing is stored, and that given null it logs a NullPointerException
 * instead of throwing.
 */
package com.baidu.mobads.h;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mobads.AdView;
import com.tp.android.popstarlovestory.GameRun;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashTraceReporterTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences stored = app.getSharedPreferences(q.PREFERENCES, Context.MODE_PRIVATE);

	@Test
	public void storedTraceIsReportedAndClearedWhenTheSdkStarts() throws Exception {
		stored.edit().putString("key_crash_trace", "java.lang.IllegalStateException at Game.run")
				.putString("key_crash_source", "banner").commit();

		AdView.setAppSid(app, "app");
		// The report may finish after setAppSid returns, so the test polls every 10 ms, for at
		// most five seconds, until the trace key is gone.
		long end = System.currentTimeMillis() + 5000;
		while (stored.contains("key_crash_trace") && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}

		assertFalse(stored.contains("key_crash_trace"));
		assertFalse(stored.contains("key_crash_source"));
		assertTrue(GameRun.logged("BaiduMobAds", "crash report from banner: java.lang.IllegalStateException at Game.run"));
	}

	@Test
	public void nothingStoredReportsNothingAndAFailureIsLogged() {
		new CrashTraceReporter(new q(app)).run();
		assertFalse(GameRun.logged("BaiduMobAds", "crash report"));

		// run is expected to log the failure rather than throw; the last line under the tag
		// carries the exception.
		new CrashTraceReporter(null).run();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BaiduMobAds");
		assertTrue(logs.get(logs.size() - 1).throwable instanceof NullPointerException);
	}
}
