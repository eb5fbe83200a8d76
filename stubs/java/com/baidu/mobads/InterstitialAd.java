// Stand-in for Baidu Mobads' interstitial. A load reports ready on the main looper; showing puts
// a plain full-screen view over the activity and reports it presented; a tap on that view
// dismisses it and reports dismissed.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class InterstitialAd {

	private final String placeId;
	private InterstitialAdListener listener;
	private boolean ready;

	public InterstitialAd(Context context, String placeId) {
		this.placeId = placeId;
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ready = true;
				listener.onAdReady();
			}
		});
	}

	public boolean isAdReady() {
		return ready;
	}

	public void showAd(Activity activity) {
		ready = false;
		final View ad = new View(activity);
		ad.setBackgroundColor(Color.DKGRAY);
		ad.setContentDescription("Baidu interstitial " + placeId);
		ad.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				((ViewGroup) ad.getParent()).removeView(ad);
				listener.onAdDismissed();
			}
		});
		activity.addContentView(ad, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		listener.onAdPresent();
	}
}
