// Stand-in for InMobi's banner: a View; its request is only logged, as no ad is fetched.
package com.inmobi.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class InMobiBanner extends View {

	private final long placementId;

	public InMobiBanner(Context context, long placementId) {
		super(context);
		this.placementId = placementId;
	}

	public void load() {
		Log.i("InMobiBanner", "load " + placementId);
	}

	public void setRefreshInterval(int seconds) {
		Log.i("InMobiBanner", "setRefreshInterval " + seconds);
	}
}
