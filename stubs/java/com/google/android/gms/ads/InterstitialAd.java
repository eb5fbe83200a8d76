// Stand-in for Google Mobile Ads' interstitial. A load is done on the main looper, as the SDK
// answers once its download is done; showing a loaded ad puts a plain full-screen view over the
// activity it was made with and reports that it opened, and the ad is then used up; a tap on
// that view removes it and reports that it closed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class InterstitialAd {

	private final Context context;
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Every load succeeds here, even with no ad unit id; Google Mobile Ads throws without one.
	 */
	public void loadAd(AdRequest request) {
		Log.i("InterstitialAd", "loadAd " + adUnitId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			final View ad = new View(context);
			ad.setBackgroundColor(Color.DKGRAY);
			ad.setContentDescription("AdMob interstitial " + adUnitId);
			ad.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					((ViewGroup) ad.getParent()).removeView(ad);
					adListener.onAdClosed();
				}
			});
			((Activity) context).addContentView(ad, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			adListener.onAdOpened();
		}
	}
}
