// Stand-in for Baidu Mobads' banner: a View. Once it is in a window it reports, on the main
// looper, that it is ready when it has a place id and that it failed when it has none; a tap
// on it reports a click. Setting the app id sets the SDK up, which starts its crash report.
package com.baidu.mobads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.baidu.mobads.h.q;

import org.json.JSONObject;

public class AdView extends View {

	private final String placeId;
	private AdViewListener listener;
	private boolean loaded;

	public AdView(Context context, String placeId) {
		super(context);
		this.placeId = placeId;
		setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				listener.onAdClick(new JSONObject());
			}
		});
	}

	public static void setAppSid(Context context, String appSid) {
		Log.i("BaiduMobAds", "setAppSid " + appSid);
		new q(context).runCrashTraceReporter();
	}

	public void setListener(AdViewListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		listener = null;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (loaded) {
			return;
		}
		loaded = true;
		post(new Runnable() {
			public void run() {
				if (listener == null) {
					return;
				}
				if (TextUtils.isEmpty(placeId)) {
					listener.onAdFailed("no place id");
				} else {
					listener.onAdReady(AdView.this);
				}
			}
		});
	}
}
