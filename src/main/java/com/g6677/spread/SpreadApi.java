package com.g6677.spread;

import android.content.Context;

import com.g6677.spread.constance.Constance;
import com.g6677.spread.data.GSpreadRewardDownloadDO;
import com.g6677.spread.data.NormalAlertDO;
import com.g6677.spread.data.RewardSelectedAppInfoDO;
import com.g6677.spread.observer.BackfillAlertObserver;
import com.g6677.spread.observer.NormalAlertObserver;
import com.g6677.spread.observer.UpdateAlertObserver;
import com.g6677.spread.service.NetService;
import com.g6677.spread.service.NetServiceDelegate;
import com.g6677.spread.service.PubShareService;
import com.g6677.spread.util.SpreadUtil;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The spread library's entry point: asks the spread and reward servers at start, shows the alerts
 * once the spread server has answered, and reports reward apps that are now installed.
 */
public class SpreadApi implements NetServiceDelegate {
	/**
	 * One per process; every static entry point works on it.
	 */
	private static SpreadApi _INSTANCE = null;
	private Context globalCtx;
	private SpreadRewardUnlockInterface delegate;
	/**
	 * False until a spread answer has been fully parsed; nothing here sets it back to false.
	 */
	private boolean preparedToShowAlert = false;
	private NormalAlertDO normalAlertDO;
	private NormalAlertDO backfillAlertDO;
	private NormalAlertDO updateAlertDO;
	/**
	 * Set by showNormalAlert and reused by showNormalAlertAgain; both are null until the first
	 * normal alert.
	 */
	private String commonTrackerID;
	private String uniqueTrackID;
	/**
	 * Kept so that an answer can be matched to its request by identity; upload requests are not
	 * kept, which is how their answers are told apart.
	 */
	private NetService spreadService;
	private NetService rewardService;

	private SpreadApi() {
	}

	public static synchronized SpreadApi getInstance() {
		if (_INSTANCE == null) {
			_INSTANCE = new SpreadApi();
		}
		return _INSTANCE;
	}

	/**
	 * Keeps ctx for the alerts, counts this start and asks the spread and reward servers. ctx is
	 * the delegate of the reward answers when it implements SpreadRewardUnlockInterface.
	 */
	public static void startSpread(Context ctx) {
		SpreadApi api = getInstance();
		api.globalCtx = ctx;
		// With any other context there is no delegate, and reward answers and unlocks are dropped.
		api.delegate = ctx instanceof SpreadRewardUnlockInterface ? (SpreadRewardUnlockInterface) ctx : null;
		// Every call counts one more start and sends both requests again.
		SpreadUtil.countAndSaveStartTimes(ctx);
		api.requestSpread();

		// A new service on each call: an answer to an older request no longer matches
		// rewardService and is ignored like an upload's answer.
		api.rewardService = new NetService();
		api.rewardService.setDelegate(api);
		api.rewardService.sendHttpRequest(NetService.getRewardCommonRequestStringComponent(ctx),
				Constance.HTTP_RQUEST_TIME_OUT_INTERVAL);
	}

	private void requestSpread() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Tells the spread server that this is a start.
		params.put("action", "start");
		// Replaced on each call, so after the retry only the answer to the latest request is read.
		spreadService = new NetService();
		spreadService.setDelegate(this);
		spreadService.sendHttpRequest(NetService.appendUrlWithParams(
				NetService.getCommonRequestStringComponent(globalCtx), params),
				Constance.HTTP_RQUEST_TIME_OUT_INTERVAL);
	}

	public static void showUpdateAlert() {
		// Uses the context from startSpread; before that call it is null.
		new UpdateAlertObserver().showAlert(getInstance().globalCtx);
	}

	public static void showNormalAlert(String commonTrackerID, String uniqueTrackID) {
		SpreadApi api = getInstance();
		api.commonTrackerID = commonTrackerID;
		api.uniqueTrackID = uniqueTrackID;
		api.showAlert(new NormalAlertObserver(), api.globalCtx);
	}

	/**
	 * Shows the backfill alert, with the tracker IDs of the last normal alert.
	 */
	public static void showNormalAlertAgain(Context ctx) {
		// Uses the ctx given here, not the one from startSpread, together with the tracker IDs of
		// the last showNormalAlert.
		getInstance().showAlert(new BackfillAlertObserver(), ctx);
	}

	private void showAlert(NormalAlertObserver observer, Context ctx) {
		observer.setCommonTrackerID(commonTrackerID);
		observer.setUniqueTrackID(uniqueTrackID);
		observer.showAlert(ctx);
	}

	/**
	 * Each saved reward app that is now installed is reported to the upload address, removed from
	 * the saved ones and unlocked.
	 */
	public void sendRewardDownloadSuccessRequest() {
		// Each reward app is saved under its unlock key.
		HashMap<String, RewardSelectedAppInfoDO> infoDic = SpreadUtil.getSelectedRewardAppInfoDic(globalCtx);
		Iterator<Map.Entry<String, RewardSelectedAppInfoDO>> iterator = infoDic.entrySet().iterator();
		// The iterator does the removing, since removing from infoDic during the loop would throw
		// ConcurrentModificationException.
		while (iterator.hasNext()) {
			Map.Entry<String, RewardSelectedAppInfoDO> entry = iterator.next();
			RewardSelectedAppInfoDO infoDO = entry.getValue();
			if (SpreadUtil.checkApkExist(globalCtx, infoDO.getAppID())) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("installAppId", infoDO.getAppID());
				NetService netService = new NetService();
				netService.setDelegate(this);
				netService.sendHttpRequest(NetService.appendUrlWithParams(
						NetService.getRewardUploadCommonRequestStringComponent(globalCtx), params),
						Constance.HTTP_RQUEST_TIME_OUT_INTERVAL);
				// Removed without waiting for the upload's answer, so a failed upload is never
				// sent again, and the reward is not unlocked twice.
				iterator.remove();
				if (delegate != null) {
					// The saved key is handed on as the unlock key.
					delegate.rewardUnlockSuccess(entry.getKey(), infoDO.getUnlockType());
				}
			}
		}
		// Saved even when nothing was removed.
		SpreadUtil.saveSelectedRewardAppInfoDic(infoDic, globalCtx);
	}

	public Context getGlobalCtx() {
		return globalCtx;
	}

	public boolean isPreparedToShowAlert() {
		return preparedToShowAlert;
	}

	public NormalAlertDO getNormalAlertDO() {
		return normalAlertDO;
	}

	public NormalAlertDO getBackfillAlertDO() {
		return backfillAlertDO;
	}

	public NormalAlertDO getUpdateAlertDO() {
		return updateAlertDO;
	}

	/**
	 * A missing object gives null; a present object that lacks any of the five keys throws
	 * JSONException.
	 */
	private static NormalAlertDO parseAlertDO(JSONObject json) throws JSONException {
		if (json == null) {
			return null;
		}
		NormalAlertDO alertDO = new NormalAlertDO();
		alertDO.setAppID(json.getString("appID"));
		alertDO.setAppName(json.getString("appName"));
		alertDO.setAppDesc(json.getString("appDesc"));
		alertDO.setAppAddress(json.getString("appAddress"));
		alertDO.setAppLocalUrl(json.getString("appLocalUrl"));
		return alertDO;
	}

	private void didReceiveRewardResponse(GSpreadRewardDownloadDO rewardDO) {
		if (delegate != null) {
			delegate.didReceiveRewardResponse(rewardDO);
		}
	}

	/**
	 * The spread answer fills the alerts and lets the waiting observers show them; the reward
	 * answer is an offer, or null when it holds none.
	 */
	@Override
	public void didReceiveResponse(String responseContent, NetService netService) {
		if (netService != rewardService && netService != spreadService) {
			// an upload's answer: nothing to read from it
			return;
		}
		try {
			// Content that is not a JSON object throws JSONException and is handled below.
			JSONObject json = new JSONObject(responseContent);
			if (netService == rewardService) {
				GSpreadRewardDownloadDO rewardDO = new GSpreadRewardDownloadDO();
				// A reward answer without smallIconUrl or app throws, and the delegate then gets
				// null.
				rewardDO.setSmallIconUrl(json.getString("smallIconUrl"));
				rewardDO.setNormalDO(parseAlertDO(json.getJSONObject("app")));
				didReceiveRewardResponse(rewardDO);
			} else if (netService == spreadService) {
				// Read first: a missing or unreadable serverTime stops here, before any alert is
				// set or the observers are told.
				SpreadUtil.saveServerTime(json.getString("serverTime"));
				// Each alert is optional, and a missing one replaces an earlier alert with null.
				normalAlertDO = parseAlertDO(json.optJSONObject("normalAlert"));
				backfillAlertDO = parseAlertDO(json.optJSONObject("backfillAlert"));
				updateAlertDO = parseAlertDO(json.optJSONObject("updateAlert"));
				// Set before notifying, so an observer that checks isPreparedToShowAlert already
				// sees true.
				preparedToShowAlert = true;
				PubShareService.getInstance().getObserverable().notifyObservers("Display");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Only a bad reward answer is reported; a bad spread answer leaves the alerts as they
			// were and is not sent again.
			if (netService == rewardService) {
				didReceiveRewardResponse(null);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A failed spread request is sent once more, to the backup address.
	 */
	@Override
	public void didFailToReceiveResponse(String errorMessage, NetService netService) {
		// The flag allows one retry: a failure of the backup request finds it set and ends here.
		PubShareService sharedManager = PubShareService.getInstance();
		if (netService == rewardService) {
			// A failed reward request is not sent again; the delegate gets null.
			didReceiveRewardResponse(null);
		} else if (netService == spreadService && !sharedManager.isShoudUseBackupUrl()) {
			sharedManager.setShoudUseBackupUrl(true);
			requestSpread();
		}
	}

	/**
	 * Cancelled requests need nothing from here.
	 */
	@Override
	public void didCancelUrlConnectiong(NetService netService) {
	}
}
