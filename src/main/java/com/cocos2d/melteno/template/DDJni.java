package com.cocos2d.melteno.template;

import android.os.Environment;

import com.flurry.android.FlurryAgent;

/**
 * Static entry points that the game calls through JNI.
 */
public class DDJni {

	/**
	 * The device's public pictures folder.
	 */
	public static String getAlbumPath() {
		// Only the path is built here: the folder may not exist yet and nothing here checks that
		// storage is mounted.
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
				.getAbsolutePath();
	}

	/**
	 * The name goes to Flurry as given, so renaming an event starts a new series there.
	 */
	public static void logFlurryEvent(String eventName) {
		FlurryAgent.logEvent(eventName);
	}

	/**
	 * Hides both banners; they stay loaded until the game shows one again.
	 */
	public static void removeAD() {
		// Throws NullPointerException if the activity has not yet set itself as the game handler.
		GameHandlerInterface handler = PubShareService.getInstance().getGameHandler();
		// Both banners are hidden, so the banner rotation cannot show one again on its own.
		handler.showInmobi(false);
		handler.showAD(false);
	}
}
