package com.tp.android.popstarlovestory;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import com.cocos2d.melteno.game.ShadowPubShareService;
import com.g6677.spread.Html5Spread;
import com.g6677.spread.SpreadApi;
import com.g6677.spread.service.PubShareService;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** What the start and the tests do as the device and the process: GLES, fresh state, waiting. */
public class GameRun {

	/** A new process: the spread library's singletons and what the game received start empty. */
	public static void newProcess() {
		ReflectionHelpers.setStaticField(SpreadApi.class, "_INSTANCE", null);
		ReflectionHelpers.setStaticField(PubShareService.class, "_INSTANCE", null);
		ReflectionHelpers.setStaticField(Html5Spread.class, "_INSTANCE", null);
		ShadowPubShareService.received.clear();
	}

	public static void setGlEsVersion(int version) {
		ConfigurationInfo info = new ConfigurationInfo();
		info.reqGlEsVersion = version;
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setDeviceConfigurationInfo(info);
	}

	/** Creates, starts and resumes the activity on a GLES 2.0 device. */
	public static MaternityDoctor startGame() {
		setGlEsVersion(0x20000);
		return Robolectric.buildActivity(MaternityDoctor.class).setup().get();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
