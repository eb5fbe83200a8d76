// Stand-in for AdMob's legacy mediation: what a banner custom event tells the mediation host.
package com.google.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {

	void onReceivedAd(View view);

	void onFailedToReceiveAd();

	void onPresentScreen();

	void onLeaveApplication();
}
