/*
 * Drives the Baidu banner and interstitial events under Robolectric as AdMob mediation would, with
 * one Heard listener recording each callback's name in order. Each test requests an ad on a fresh
 * host activity, runs the main looper with idle() so the load callbacks can arrive, and then
 * checks both the callback sequence and which views sit in the activity's content frame.
 */
package com.adapter.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The adapters as AdMob's mediation host calls them, on a host activity. */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdaptersTest {
	/**
	 * JUnit builds a new test instance for each test, so every test gets its own activity, content
	 * frame and empty event list.
	 */
	private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
	private final ViewGroup content = host.findViewById(android.R.id.content);
	private final Heard heard = new Heard();

	/** The mediation host's listener: what it heard, in order. */
	static class Heard implements CustomEventBannerListener, CustomEventInterstitialListener {
		final List<String> events = new ArrayList<String>();
		View ad;

		/**
		 * Both onReceivedAd overloads add the same name, so the list can't tell a banner's load
		 * from an interstitial's; only the banner's view is kept, in ad.
		 */
		public void onReceivedAd(View view) {
			ad = view;
			events.add("onReceivedAd");
		}

		public void onReceivedAd() {
			events.add("onReceivedAd");
		}

		public void onFailedToReceiveAd() {
			events.add("onFailedToReceiveAd");
		}

		public void onPresentScreen() {
			events.add("onPresentScreen");
		}

		public void onDismissScreen() {
			events.add("onDismissScreen");
		}

		public void onLeaveApplication() {
			events.add("onLeaveApplication");
		}
	}

	/**
	 * Load callbacks are expected only after this runs the main looper's queued tasks.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bannerLoadsInALayerAndHandsTheReadyViewOn() {
		BaiduBannerEvent banner = new BaiduBannerEvent();
		// The server parameter is a JSON string with appid and place_id; a layer holding the
		// AdView must be in the content frame as soon as the request returns, before any idle.
		banner.requestBannerAd(heard, host, "Baidu", "{\"appid\":\"app\",\"place_id\":\"2015351\"}", null, null, null);
		assertEquals(1, content.getChildCount());
		ViewGroup layer = (ViewGroup) content.getChildAt(0);
		assertTrue(layer.getChildAt(0) instanceof AdView);

		idle();
		assertEquals(Arrays.asList("onReceivedAd"), heard.events);
		assertTrue(heard.ad instanceof AdView);
		// Once loaded, the AdView is detached from its layer and handed over with no parent, while
		// the empty layer stays in the frame until destroy.
		assertNull(heard.ad.getParent());
		assertEquals(0, layer.getChildCount());

		// One click is reported as two callbacks: presenting a screen, then leaving the
		// application.
		heard.ad.performClick();
		assertEquals(Arrays.asList("onReceivedAd", "onPresentScreen", "onLeaveApplication"), heard.events);

		banner.destroy();
		assertEquals(0, content.getChildCount());
	}

	@Test
	public void bannerWithoutPlaceIdFailsWithoutARequestAndAnEmptyOneFailsToLoad() {
		// Without place_id the event fails and adds no layer; a request with an empty place_id is
		// expected to fail as well.
		new BaiduBannerEvent().requestBannerAd(heard, host, "Baidu", "{\"appid\":\"app\"}", null, null, null);
		idle();
		assertEquals(0, content.getChildCount());
		assertEquals(Arrays.asList("onFailedToReceiveAd"), heard.events);

		new BaiduBannerEvent().requestBannerAd(heard, host, "Baidu", "{\"appid\":\"app\",\"place_id\":\"\"}", null, null, null);
		idle();
		assertEquals(Arrays.asList("onFailedToReceiveAd", "onFailedToReceiveAd"), heard.events);
	}

	@Test
	public void interstitialShowsWhenReadyAndReloadsAfterDismissal() {
		BaiduInterstitialEvent interstitial = new BaiduInterstitialEvent();
		interstitial.requestInterstitialAd(heard, host, "Baidu", "{\"appid\":\"app\",\"place_id\":\"2058554\"}", null, null);
		idle();
		assertEquals(Arrays.asList("onReceivedAd"), heard.events);

		interstitial.showInterstitial();
		assertEquals(Arrays.asList("onReceivedAd", "onPresentScreen"), heard.events);
		// The shown interstitial is the content frame's last child; a click on it removes it and
		// reports dismissal.
		View shown = content.getChildAt(content.getChildCount() - 1);
		shown.performClick();
		assertNull(shown.getParent());
		idle();
		// Dismissal starts a reload, so a second onReceivedAd follows once the looper runs.
		assertEquals(Arrays.asList("onReceivedAd", "onPresentScreen", "onDismissScreen", "onReceivedAd"), heard.events);
	}

	@Test
	public void interstitialShownBeforeReadyReportsDismissedAndReloads() {
		BaiduInterstitialEvent interstitial = new BaiduInterstitialEvent();
		interstitial.requestInterstitialAd(heard, host, "Baidu", "{\"appid\":\"app\",\"place_id\":\"2058554\"}", null, null);
		// Shown before its load has finished, the interstitial reports dismissal at once; after
		// idle, the first load and the reload that the dismissal started each report onReceivedAd.
		interstitial.showInterstitial();
		assertEquals(Arrays.asList("onDismissScreen"), heard.events);
		idle();
		assertEquals(Arrays.asList("onDismissScreen", "onReceivedAd", "onReceivedAd"), heard.events);

		// After destroy, showInterstitial neither reports an event nor adds a view.
		interstitial.destroy();
		interstitial.showInterstitial();
		assertEquals(3, heard.events.size());
		assertEquals(0, content.getChildCount());
	}

	@Test
	public void interstitialDestroyedWhileShownOrLoadingHearsNothingMore() {
		BaiduInterstitialEvent shown = new BaiduInterstitialEvent();
		shown.requestInterstitialAd(heard, host, "Baidu", "{\"appid\":\"app\",\"place_id\":\"2058554\"}", null, null);
		idle();
		shown.showInterstitial();
		BaiduInterstitialEvent loading = new BaiduInterstitialEvent();
		loading.requestInterstitialAd(heard, host, "Baidu", "{\"appid\":\"app\",\"place_id\":\"2058554\"}", null, null);
		// Both are destroyed before the looper runs and before the click, so the loading one's
		// callback and the shown one's dismissal are never heard.
		shown.destroy();
		loading.destroy();
		content.getChildAt(content.getChildCount() - 1).performClick();
		idle();
		assertEquals(Arrays.asList("onReceivedAd", "onPresentScreen"), heard.events);
	}
}
