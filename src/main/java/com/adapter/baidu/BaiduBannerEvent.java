/*
 * Adapts a Baidu banner to the Google mediation banner interface. requestBannerAd reads the app id
 * and place id from the JSON server parameter, sets the app id once per process, and builds an
 * AdView whose listener forwards ready, failure and click events to the mediation listener. While
 * it loads, the AdView sits in a RelativeLayout added over the activity's content. destroy
 * releases the AdView and detaches that layout.
 */
package com.adapter.baidu;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduBannerEvent implements CustomEventBanner{

	private Activity activity = null;
	private AdView adView;
	private RelativeLayout layer;
	/**
	 * Static, so every banner instance shares it; it is set before setAppSid runs, so only the
	 * first request that parses a place id passes its app id.
	 */
	private static boolean isAppInitialized = false;

	@Override
	public void requestBannerAd(final CustomEventBannerListener listener,
			Activity activity, String label, String serverParameter,
			AdSize adSize, MediationAdRequest request, Object customEventExtra) {
		Log.w("BaiduBannerEvent", "BaiduBannerEvent=" +serverParameter);
		this.activity = activity;
		String BaiduAppID = null,BannerID = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(serverParameter);
			BaiduAppID = jsonObject.getString("appid");
			BannerID = jsonObject.getString("place_id");
		} catch (JSONException e) {
			e.printStackTrace();
			// Execution goes on after this; if "appid" was read but "place_id" was not, BannerID
			// stays null and the block below is skipped.
			listener.onFailedToReceiveAd();
		}
		// If the JSON is missing or lacks "place_id", nothing is requested and the listener hears
		// of the failure.
		if (BannerID != null){
			if(!isAppInitialized) {
				isAppInitialized = true;
				AdView.setAppSid(activity, BaiduAppID);
			}
			adView = new AdView(activity, BannerID);
			AdViewListener adListener = new AdViewListener(){

				@Override
				public void onAdSwitch() {
					Log.w("BaiduBannerEvent", "onAdSwitch");
				}

				@Override
				public void onAdShow(JSONObject info) {
					Log.w("BaiduBannerEvent", "onAdShow " + info.toString());
				}

				@Override
				public void onAdReady(AdView adView) {
					Log.w("BaiduBannerEvent", "onAdReady ");
					// Detached first so the view handed to the listener has no parent; Android
					// allows a view only one parent.
					layer.removeView(adView);
					listener.onReceivedAd(adView);
				}

				@Override
				public void onAdFailed(String reason) {
					Log.w("BaiduBannerEvent", "onAdFailed " + reason);
					listener.onFailedToReceiveAd();
				}

				@Override
				public void onAdClick(JSONObject info) {
					// Reported as a presented screen followed by leaving the app, in that order.
					listener.onPresentScreen();
					listener.onLeaveApplication();
				}
			};
			adView.setListener(adListener);
			// build and show AdView inside a layer added to the activity
			layer = new RelativeLayout(activity);
			
			// toPixelUnits needs the activity field set above; for example, at density 1.5 the 320
			// by 50 dip box becomes 480 by 75 pixels.
			RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(toPixelUnits(320), toPixelUnits(50));
			adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layer.addView(adView, adLayoutParams);
	
			RelativeLayout.LayoutParams viewLayoutParams = new RelativeLayout.LayoutParams(toPixelUnits(320), toPixelUnits(50));
			
			adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
			// Attaching the layer puts the AdView in the window while the ad loads; onAdReady
			// later takes it back out.
			activity.addContentView(layer, viewLayoutParams);
		}
	}

	private int toPixelUnits(int dip) {
		float density = activity.getResources().getDisplayMetrics().density;
		// Rounded to the nearest pixel, so 50 dip at density 1.33 gives 66.5, which rounds to 67.
		return Math.round(dip * density);
	}
	
	@Override
	public void destroy() {
		Log.w("BaiduBannerEvent", "destroy ");
		if (adView != null) {
			adView.destroy();
		}
		// Only a layer still attached to a ViewGroup is removed, so calling destroy before any
		// request, or twice, does nothing here.
		if(layer != null && layer.getParent() != null && layer.getParent() instanceof ViewGroup){
		    ViewGroup viewGroup = (ViewGroup) layer.getParent();
		    viewGroup.removeView(layer);
		}
	}
}
