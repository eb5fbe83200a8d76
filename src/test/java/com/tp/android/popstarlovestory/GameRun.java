package com.tp.android.popstarlovestory;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.AsyncTask;
import android.os.Looper;

import com.cocos2d.melteno.game.ShadowPubShareService;
import com.g6677.spread.Html5Spread;
import com.g6677.spread.SpreadApi;
import com.g6677.spread.service.PubShareService;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import servers.SpreadServers;

/**
 * What the start and the tests do as the device and the process: GLES, fresh state, waiting.
 * As a rule, each test gets a new process and the servers' stand-in, and its requests end with it.
 */
public class GameRun extends ExternalResource {
	public SpreadServers servers;

	/** A new process: the spread library's singletons and what the game received start empty. */
	@Override
	protected void before() throws Throwable {
		// Static fields outlive a test in the same JVM, so each singleton is cleared by hand.
		ReflectionHelpers.setStaticField(SpreadApi.class, "_INSTANCE", null);
		ReflectionHelpers.setStaticField(PubShareService.class, "_INSTANCE", null);
		ReflectionHelpers.setStaticField(Html5Spread.class, "_INSTANCE", null);
		ShadowPubShareService.received.clear();
		servers = new SpreadServers();
	}

	@Override
	protected void after() {
		try {
			// Requests that answers start are drained too, so that none reaches the next test.
			for (int i = 0; i < 3; i++) {
				final CountDownLatch done = new CountDownLatch(1);
				// SERIAL_EXECUTOR runs tasks one after another, so this task runs only after every
				// task queued before it.
				AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
				// waitFor also idles the main looper, so results that the tasks post there run
				// too.
				waitFor(() -> done.getCount() == 0);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		// Stopped only after the drain, so no queued request reaches a closed server.
		servers.stop();
	}

	public static void setGlEsVersion(int version) {
		ConfigurationInfo info = new ConfigurationInfo();
		// The major version is in the upper 16 bits: 0x20000 is GLES 2.0 and 0x10000 is 1.0.
		info.reqGlEsVersion = version;
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setDeviceConfigurationInfo(info);
	}

	/** Creates, starts and resumes the activity on a GLES 2.0 device. */
	public static ActivityController<MaternityDoctor> startGame() {
		setGlEsVersion(0x20000);
		// setup runs create, start and resume, and the layout is shown.
		return Robolectric.buildActivity(MaternityDoctor.class).setup();
	}

	/** How many lines with this text were logged under the tag. */
	public static int logCount(String tag, String text) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// A part of the message is enough to match.
			if (item.msg.contains(text)) {
				count++;
			}
		}
		return count;
	}

	public static boolean logged(String tag, String text) {
		return logCount(tag, text) > 0;
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The ten seconds are wall-clock time, not the looper's clock.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Runs what has been posted so far, so posted results can make the condition true.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
