// Stand-in for Unity Ads 1.x. Setting it up keeps the listener and reports the campaigns
// fetched on the main looper, as the SDK does; no video is played.
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UnityAds {

	private static IUnityAdsListener listener;

	/**
	 * Fetching never fails here, unlike Unity Ads.
	 */
	public static void init(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
		Log.i("UnityAds", "init " + gameId);
		listener = unityAdsListener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onFetchCompleted();
			}
		});
	}

	public static void changeActivity(Activity activity) {
		Log.i("UnityAds", "changeActivity " + activity.getLocalClassName());
	}
}
