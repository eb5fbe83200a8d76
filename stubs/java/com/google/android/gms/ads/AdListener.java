// Stand-in for Google Mobile Ads' listener: every callback does nothing until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdOpened() {
	}
}
