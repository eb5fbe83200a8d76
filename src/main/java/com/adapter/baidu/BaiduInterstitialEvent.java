/*
 * Adapts a Baidu interstitial to the Google mediation interstitial interface.
 * requestInterstitialAd reads the app id and place id from the JSON server parameter, sets the app
 * id once per process, then creates and loads an InterstitialAd whose listener reports ready,
 * failure and dismissal to the stored mediation listener. showInterstitial shows a ready ad, or
 * else reports a dismissal and starts a new load. The activity and listener fields are saved so
 * the show step and the callbacks can reach them.
 */
package com.adapter.baidu;

import android.app.Activity;
import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduInterstitialEvent implements CustomEventInterstitial {

	private InterstitialAd interAd;
	private Activity mActivity;
	private CustomEventInterstitialListener mListener;
	/**
	 * Kept apart from the banner adapter's flag, so each adapter class passes its app id to
	 * AdView.setAppSid once.
	 */
	private static boolean isAppInitialized = false;

	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener listener,
			Activity activity, String label, String serverParameter,
			MediationAdRequest mediationAdRequest, Object customEventExtra) {
		Log.i("BaiduInterstitialEvent", "BaiduInterstitialEvent"+serverParameter);
		this.mActivity = activity;
		this.mListener = listener;
		String BaiduAppID = null,InterstitialID = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(serverParameter);
			BaiduAppID = jsonObject.getString("appid");
			InterstitialID = jsonObject.getString("place_id");
		} catch (JSONException e) {
			e.printStackTrace();
			// The failure is reported, but if only "place_id" is missing, the null check below
			// stops the request.
			listener.onFailedToReceiveAd();
		}
		if (InterstitialID != null){
			if(!isAppInitialized) {
				isAppInitialized = true;
				AdView.setAppSid(activity, BaiduAppID);
			}
			interAd = new InterstitialAd(activity, InterstitialID);
			InterstitialAdListener adListener = new InterstitialAdListener() {
				@Override
				public void onAdReady() {
					Log.i("BaiduInterstitialEvent", "onAdReady");
					if (mListener != null){
						mListener.onReceivedAd();
					}
				}

				@Override
				public void onAdPresent() {
					Log.i("BaiduInterstitialEvent", "onAdPresent");
				}

				@Override
				public void onAdFailed(String reason) {
					Log.i("BaiduInterstitialEvent", "onAdFailed");
					if (mListener != null){
						mListener.onFailedToReceiveAd();
					}
				}

				@Override
				public void onAdDismissed() {
					Log.i("BaiduInterstitialEvent", "onAdDismissed");
					// The host is told the screen closed, and a new ad is loaded so a later show can
					// find one ready.
					if (mListener != null){
						mListener.onDismissScreen();
						interAd.loadAd();
					}
				}

				@Override
				public void onAdClick(InterstitialAd interstitialAd) {
					Log.i("BaiduInterstitialEvent", "onAdClick");
				}
			};
			interAd.setListener(adListener);
			interAd.loadAd();
		}
	}

	@Override
	public void showInterstitial() {
		Log.i("BaiduInterstitialEvent", "showInterstitial1");
		// Nothing happens before a request succeeds in creating the ad, or after destroy.
		if (interAd != null && mActivity!= null && mListener != null){
			Log.i("BaiduInterstitialEvent", "showInterstitial2");
			if (interAd.isAdReady()) {
				Log.i("BaiduInterstitialEvent", "showInterstitial3");
				interAd.showAd(mActivity);
				// Reported right after showAd starts the ad.
				mListener.onPresentScreen();
			}else{
				// With no ad ready, the host is told of a dismissal rather than a presentation,
				// and a fresh load starts for the next call.
				mListener.onDismissScreen();
				interAd.loadAd();
			}
		}
	}

	@Override
	public void destroy() {
		// Clearing these makes any later showInterstitial call, and any later callback of the
		// Baidu ad, do nothing.
		interAd = null;
		mActivity = null;
		mListener = null;
	}
}
