// Stand-in for the Chartboost SDK. Caching a location is answered on the main looper, as the SDK
// answers once its download is done: the delegate hears that it is cached, and from then on the
// location is available. Showing uses the cached ad up, and back closes what is showing.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {

	private static final String TAG = "Chartboost";

	/** Kept as the SDK keeps it; a run that plays the SDK's part calls it back. */
	public static ChartboostDelegate delegate;

	private static final Set<String> interstitials = new HashSet<String>();
	private static final Set<String> moreApps = new HashSet<String>();
	private static final Set<String> rewardedVideos = new HashSet<String>();
	private static String showingLocation;

	/** Starts the SDK with nothing cached and nothing on screen. */
	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Log.i(TAG, "startWithAppId " + appId);
		interstitials.clear();
		moreApps.clear();
		rewardedVideos.clear();
		showingLocation = null;
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public static void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public static void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	/** Closes the ad on screen, if there is one, and reports that back was taken. */
	public static boolean onBackPressed() {
		if (showingLocation == null) {
			return false;
		}
		String location = showingLocation;
		showingLocation = null;
		delegate.didDismissInterstitial(location);
		return true;
	}

	public static boolean hasInterstitial(String location) {
		return interstitials.contains(location);
	}

	public static boolean hasMoreApps(String location) {
		return moreApps.contains(location);
	}

	public static boolean hasRewardedVideo(String location) {
		return rewardedVideos.contains(location);
	}

	/**
	 * Every cache succeeds in this stub; the Chartboost SDK can report a failure to load.
	 */
	public static void cacheInterstitial(final String location) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				delegate.didCacheInterstitial(location);
				interstitials.add(location);
			}
		});
	}

	public static void cacheMoreApps(final String location) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				delegate.didCacheMoreApps(location);
				moreApps.add(location);
			}
		});
	}

	public static void cacheRewardedVideo(final String location) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				delegate.didCacheRewardedVideo(location);
				rewardedVideos.add(location);
			}
		});
	}

	public static void showInterstitial(String location) {
		if (interstitials.remove(location)) {
			showingLocation = location;
			Log.i(TAG, "showInterstitial " + location);
			delegate.didDisplayInterstitial(location);
		}
	}
}
