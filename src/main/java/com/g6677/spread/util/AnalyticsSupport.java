package com.g6677.spread.util;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Sends sessions to two Google Analytics trackers, one shared by all our games and one of this
 * game, and the alerts' events to the shared one.
 */
public class AnalyticsSupport {
	private static AnalyticsSupport _INSTANCE = null;
	private Tracker commonTracker;
	private Tracker uniqueTracker;

	private AnalyticsSupport(Context ctx, String commonTrackerID, String uniqueTrackID) {
		// The application context keeps the trackers from holding on to an activity.
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(ctx.getApplicationContext());
		commonTracker = analytics.newTracker(commonTrackerID);
		uniqueTracker = analytics.newTracker(uniqueTrackID);
	}

	/**
	 * The trackers are made on the first call; later calls get the same ones.
	 */
	public static synchronized AnalyticsSupport getInstance(Context ctx, String commonTrackerID,
			String uniqueTrackID) {
		// IDs passed after the first call are ignored, so every caller has to pass the same pair.
		if (_INSTANCE == null) {
			_INSTANCE = new AnalyticsSupport(ctx, commonTrackerID, uniqueTrackID);
		}
		return _INSTANCE;
	}

	public void onStartSession() {
		// A new hit for each tracker, so each one starts its own session.
		commonTracker.send(new HitBuilders.ScreenViewBuilder().setNewSession().build());
		uniqueTracker.send(new HitBuilders.ScreenViewBuilder().setNewSession().build());
	}

	public void onEndSession() {
		// &sc=end is the session control parameter that ends the session started by setNewSession.
		commonTracker.send(new HitBuilders.ScreenViewBuilder().set("&sc", "end").build());
		uniqueTracker.send(new HitBuilders.ScreenViewBuilder().set("&sc", "end").build());
	}

	/**
	 * Only the shared tracker gets events; the game's own tracker gets sessions only.
	 */
	public void sentEvent2CommonTracker(String category, String action, String label) {
		commonTracker.send(new HitBuilders.EventBuilder().setCategory(category)
				.setAction(action).setLabel(label).build());
	}
}
