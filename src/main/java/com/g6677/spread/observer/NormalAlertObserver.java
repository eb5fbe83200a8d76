/*
 * Shows a non-cancelable dialog that promotes another app and handles its buttons. On confirm it
 * opens the app if it is installed. Otherwise it reports the click to the server, shows a loading
 * indicator and then opens the store page. openUrl opens that page for whichever comes first: the
 * server's answer through didReceiveResponse, or a 3-second timer. The startedUrlActivity flag
 * makes the later caller do nothing. show and onClickOpenApp store the alert and context that the
 * callback and the indicator dismissal later read. Analytics events are sent only when both
 * tracker IDs are set.
 */
package com.g6677.spread.observer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.g6677.spread.SpreadApi;
import com.g6677.spread.constance.Constance;
import com.g6677.spread.data.NormalAlertDO;
import com.g6677.spread.service.NetService;
import com.g6677.spread.service.NetServiceDelegate;
import com.g6677.spread.util.AnalyticsSupport;
import com.g6677.spread.util.LanguageUtil;
import com.g6677.spread.util.SpreadUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class NormalAlertObserver extends MyAlertObserver implements NetServiceDelegate{
	/**
	 * Both this and uniqueTrackID must be set through their setters, or no analytics event is
	 * sent.
	 */
	private String commonTrackerID = null;
	private String uniqueTrackID =  null;

	/**
	 * Created in the constructor, so it posts to the thread that built this observer, which must
	 * have a Looper; openUrl uses it to dismiss the indicator from there.
	 */
	private Handler mHandler;
	/**
	 * Holds at most one pending fallback; each new click cancels the previous timer before
	 * scheduling its own.
	 */
	private Timer timer;

	/**
	 * Read by didReceiveResponse and by the indicator dismissal, so they must be set before a
	 * click request is sent.
	 */
	private NormalAlertDO currentAlertDO;
	private Context currentContext;

	public NormalAlertObserver() {
		mHandler = new Handler();
	}

	/**
	 * Lets openUrl act only once per click even though both the response and the timer call it;
	 * reset when a dialog is built and in onClickOpenApp.
	 */
	private boolean startedUrlActivity;

	/**
	 * The "ok" label sits on the negative button and starts the open-or-report path; the "cancel"
	 * label sits on the positive button and only logs the cancel event.
	 */
	private AlertDialog getAlert(final NormalAlertDO alertDO,
			final Context ctx) {
		startedUrlActivity = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

		builder.setTitle(alertDO.getAppName())
				.setMessage(alertDO.getAppDesc())
				.setCancelable(false)
				.setNegativeButton(LanguageUtil.getStringByKey("ok"),
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									final int id) {
								// An installed app opens at once, with no confirm event, server
								// request or timer.
								if (SpreadUtil.checkApkExist(ctx,
										alertDO.getAppID())) {
									// open app
									SpreadUtil.openApp(
											alertDO.getAppLocalUrl(), ctx);
								} else {
									if (commonTrackerID != null
											&& uniqueTrackID != null) {
										AnalyticsSupport
												.getInstance(ctx,
														commonTrackerID,
														uniqueTrackID)
												.sentEvent2CommonTracker(
														getGACategoryName(1),
														SpreadUtil
																.getAppID(ctx),
														alertDO.getAppID());
									}
									// Setting this observer as the delegate is what lets a
									// successful answer reach openUrl through didReceiveResponse.
									NetService netService = new NetService();
									netService.setDelegate(NormalAlertObserver.this);

									HashMap<String, String> params = new HashMap<String, String>();
									params.put("alertType", "1");
									params.put("action", "adsClick");
									params.put("clickAppId", alertDO.getAppID());

									// The click parameters follow the common component; for
									// example "...&country=US" gains
									// "&alertType=1&action=adsClick&clickAppId=" plus the app ID,
									// in HashMap order.
									String urlString = NetService
											.getCommonRequestStringComponent(ctx);
									urlString = NetService
											.appendUrlWithParams(urlString, params);

									netService
											.sendHttpRequest(urlString,
													Constance.HTTP_RQUEST_TIME_OUT_INTERVAL);

									// Cancelling the earlier timer keeps an older click from
									// opening its page later.
									if (timer != null){
										timer.cancel();
									}
									timer = new Timer();
									TimerTask tt = new TimerTask() {

										@Override
										public void run() {
											openUrl(alertDO, ctx);
										}
									};

									// A 3000 ms fallback: if the server has not answered by then,
									// the page opens anyway.
									timer.schedule(tt, 3 * 1000);

									dialog.dismiss();

									// The indicator stays up until openUrl posts its dismissal on
									// mHandler.
									SpreadUtil.showLoadingIndicatorInView(ctx, LanguageUtil.getStringByKey("loading"), LanguageUtil.getStringByKey("wait"));

								}
							}
						})
				.setPositiveButton(LanguageUtil.getStringByKey("cancel"), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							final int id) {
						dialog.cancel();
						if (commonTrackerID != null && uniqueTrackID != null) {
							AnalyticsSupport
									.getInstance(ctx, commonTrackerID,
											uniqueTrackID)
									.sentEvent2CommonTracker(
											getGACategoryName(2),
											SpreadUtil.getAppID(ctx),
											alertDO.getAppID());
						}
					}
				});
		return builder.create();
	}

	/**
	 * Synchronized because the Timer thread and the response callback may both call this; the flag
	 * is checked and set under one lock, so only the first caller opens the page.
	 */
	public synchronized void openUrl(final NormalAlertDO alertDO, final Context ctx) {
		// Whichever comes first, the timer is no longer needed, and its thread ends.
		if (timer != null){
			timer.cancel();
		}
		if (!startedUrlActivity) {
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					// Posted to mHandler because this method may run on the Timer thread, and the
					// indicator belongs to the handler's thread.
					SpreadUtil.dismissLoadingIndicatorFromView(currentContext);
				}
			};

			mHandler.post(runnable);
			startedUrlActivity = true;
			
			String url = alertDO.getAppAddress();
			if (!url.startsWith("market://details?id=")){
				url = "market://details?id=" + alertDO.getAppID();
			}
			Intent intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse(url));
			ctx.startActivity(intent);
		}
	}
	
	/**
	 * Does nothing when getAlertDO returns null. Otherwise it records the display, stores the
	 * alert and context for later callbacks, shows the dialog and sends the show event.
	 */
	public void show(final Context ctx) {
		final NormalAlertDO alertDO = this.getAlertDO();
		if (null != alertDO) {
			// The type string "1" is the same value the click report sends as alertType.
			SpreadUtil.saveDisplayInfoWithAppIDAndAlertType(alertDO.getAppID(),
					"1", ctx);
			
			currentAlertDO = alertDO;
			currentContext = ctx;
			
			AlertDialog alert = getAlert(alertDO, ctx);
			alert.show();

			if (commonTrackerID != null && uniqueTrackID != null) {
				String appID = SpreadUtil.getAppID(ctx);
				String spreadAppID = alertDO.getAppID();
				AnalyticsSupport.getInstance(ctx, commonTrackerID, uniqueTrackID).sentEvent2CommonTracker(getGACategoryName(0), appID, spreadAppID);
			}
		}

	}

	public String getCommonTrackerID() {
		return commonTrackerID;
	}

	public void setCommonTrackerID(String commonTrackerID) {
		this.commonTrackerID = commonTrackerID;
	}

	public String getUniqueTrackID() {
		return uniqueTrackID;
	}

	public void setUniqueTrackID(String uniqueTrackID) {
		this.uniqueTrackID = uniqueTrackID;
	}

	/**
	 * Maps 0 to show, 1 to confirm and 2 to cancel; any other type gives null.
	 */
	protected String getGACategoryName(int type) {
		String value = null;
		switch (type) {
		case 0:
			value = "alert-pr-show";
			break;
		case 1:
			value = "alert-pr-confirm";
			break;
		case 2:
			value = "alert-pr-cancel";
			break;
		}
		return value;
	}
	
	/**
	 * Hook that subclasses override to supply a different alert.
	 */
	protected NormalAlertDO getAlertDO () {
		SpreadApi api = SpreadApi.getInstance();
		return api.getNormalAlertDO();
	}

	
	/**
	 * Runs the same confirm path as the dialog's button for callers without the dialog; it sends
	 * no confirm event and dismisses nothing.
	 */
	public void onClickOpenApp(final NormalAlertDO alertDO, final Context ctx) {
		if (SpreadUtil.checkApkExist(ctx, alertDO.getAppID())) {
			// open app
			SpreadUtil.openApp(alertDO.getAppLocalUrl(), ctx);
		} else {
			// The server's answer opens the page for these, as after show(), and each click may
			// open it again, as each dialog may.
			startedUrlActivity = false;
			currentAlertDO = alertDO;
			currentContext = ctx;
			NetService netService = new NetService();
			netService.setDelegate(NormalAlertObserver.this);
			
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("alertType", "1");
			params.put("action", "adsClick");
			params.put("clickAppId", alertDO.getAppID());
			
			String urlString = NetService
					.getCommonRequestStringComponent(ctx);
			String finalUrlString = NetService
					.appendUrlWithParams(urlString, params);
			
			netService
					.sendHttpRequest(finalUrlString,
							Constance.HTTP_RQUEST_TIME_OUT_INTERVAL);
			
			if (timer != null){
				timer.cancel();
			}
			timer = new Timer();
			TimerTask tt = new TimerTask() {
				
				@Override
				public void run() {
					openUrl(alertDO, ctx);
				}
			};
			
			timer.schedule(tt, 3 * 1000);
			
			SpreadUtil.showLoadingIndicatorInView(ctx, LanguageUtil.getStringByKey("loading"), LanguageUtil.getStringByKey("wait"));
			
		}
	}


	@Override
	public void didReceiveResponse(String responseContent, NetService netService) {
		// The response content is ignored; the page comes from the stored alert and context.
		openUrl(this.currentAlertDO, this.currentContext);
	}

	/**
	 * Failure and cancel do nothing here, so the pending timer still opens the page after 3
	 * seconds.
	 */
	@Override
	public void didFailToReceiveResponse(String errorMessage,
			NetService netService) {
	}

	@Override
	public void didCancelUrlConnectiong(NetService netService) {
		
	}
}
