/*
 * Runs the game's promotion, shortcut, reward and update flows under Robolectric against the local
 * HTTP servers held by the GameRun rule, whose recorded request URIs and per-file answers each
 * test reads or edits. A test usually changes an answer, starts the game, then waits for an alert,
 * broadcast or started activity to appear, because the spread requests finish on other threads.
 * After a dialog button is pressed, the test checks which market page or app was opened and how
 * many matching requests were counted. The helpers poll through GameRun.waitFor and idle the main
 * looper after clicks, so that posted work has run before anything is asserted.
 */
package com.tp.android.popstarlovestory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.cocos2d.melteno.game.ShadowPubShareService;
import com.g6677.spread.SpreadApi;
import com.g6677.spread.constance.Constance;
import com.g6677.spread.data.LocalDisplayAppDO;
import com.g6677.spread.data.NormalAlertDO;
import com.g6677.spread.data.RewardSelectedAppInfoDO;
import com.g6677.spread.observer.NormalAlertObserver;
import com.g6677.spread.service.NetService;
import com.g6677.spread.service.NetServiceDelegate;
import com.g6677.spread.service.PubShareService;
import com.g6677.spread.util.SpreadUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SpreadJobsTest {
	/**
	 * Each test gets its own rule. run.servers.answers is read again on every request, so an edit
	 * changes the reply to any later request, even one made in the middle of a test, as the reward
	 * test does.
	 */
	@Rule
	public final GameRun run = new GameRun();
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Counts the recorded request URIs, path and query included, that contain part as a substring,
	 * so a repeated request counts twice. For example "/12.json" matches ".../12.json" but not
	 * ".../12_1.0.json", because that path has "_1.0" before ".json".
	 */
	private int requested(String part) {
		int count = 0;
		for (String request : run.servers.requests) {
			if (request.contains(part)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Returns the first shown AlertDialog whose shadow title, as a string, equals title, or null
	 * if there is none. The shown-dialog list keeps dialogs from earlier in the test, so a
	 * dismissed alert can still be found.
	 */
	private static AlertDialog alert(String title) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog
					&& title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}

	private static AlertDialog waitForAlert(final String title) throws Exception {
		// Polls until the alert exists, then looks it up again, because the lambda cannot hand its
		// result out.
		GameRun.waitFor(() -> alert(title) != null);
		return alert(title);
	}

	private Intent waitForStartedActivity() throws Exception {
		final Intent[] started = new Intent[1];
		// The one-element array carries the intent out of the lambda. getNextStartedActivity
		// consumes what it returns, so the intent has to be kept from the call that saw it.
		GameRun.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
		return started[0];
	}

	private static void click(AlertDialog alert, int button) {
		alert.getButton(button).performClick();
		// Idling runs the work that the click posted to the main thread before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Installs an app with a launcher activity. */
	private void install(String packageName) {
		// Registering a MAIN/LAUNCHER filter on <package>.Main makes a launcher lookup for the
		// package resolve to that component, which is the component
		// installedAppOpensWithoutAClickRequest expects to be started.
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
	}

	@Test
	public void shortcutIsAddedFromTheMarketConfigWhenTheVersionConfigIsMissing() throws Exception {
		GameRun.startGame();
		GameRun.waitFor(() -> !shadowOf(app).getBroadcastIntents().isEmpty());

		Intent shortcut = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("games.example", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent.ShortcutIconResource icon = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		assertEquals("com.tp.android.popstarlovestory:drawable/ui_icon", icon.resourceName);
		Intent web = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(Uri.parse("http://www.games.example/?ref=android.desktop.china&client=android"), web.getData());
		// With no answer for the version config, it is requested once, and the market config it
		// falls back to is also requested once.
		assertEquals(1, requested("/com.tp.android.popstarlovestory/12_1.0.json"));
		assertEquals(1, requested("/com.tp.android.popstarlovestory/12.json"));
	}

	@Test
	public void versionConfigWithoutShortcutSendsNoBroadcast() throws Exception {
		// A version config that answers add_shortcut "false" means no shortcut broadcast is sent
		// and the market config is never fetched.
		run.servers.answers.put("12_1.0.json", "{\"add_shortcut\": \"false\"}");
		GameRun.startGame();
		// The config answer is handled before the spread answer that shows the alert.
		waitForAlert("Puzzle Garden");

		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
		assertEquals(0, requested("/12.json"));
	}

	@Test
	public void promotionAlertReportsTheClickAndOpensTheMarketPageOnTheAnswer() throws Exception {
		MaternityDoctor game = GameRun.startGame().get();
		AlertDialog alert = waitForAlert("Puzzle Garden");
		assertTrue(GameRun.logged("Tracker", "alert-pr-show"));
		// The game activity serves as the Context for the stored display list. Its show count is
		// kept as a string and reads "1" after the first display.
		LocalDisplayAppDO shown = SpreadUtil.getLocalAppInfoList(game).get(0);
		assertEquals("com.example.puzzlegarden", shown.getAppID());
		assertEquals("1", shown.getShowTimes());

		long clicked = System.currentTimeMillis();
		click(alert, AlertDialog.BUTTON_NEGATIVE);
		Intent market = waitForStartedActivity();
		// Opening in under 3000 ms shows that the answered click report opened the page, rather
		// than the timeout covered by the next test.
		assertTrue(System.currentTimeMillis() - clicked < 3000);
		assertEquals(Uri.parse("market://details?id=com.example.puzzlegarden"), market.getData());
		assertEquals(1, requested("clickAppId=com.example.puzzlegarden"));
		assertTrue(GameRun.logged("Tracker", "alert-pr-confirm"));
		// Runs any main-thread work still posted before the loading view is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(PubShareService.getInstance().getPubLoadingView().isShowing());
	}

	@Test
	public void marketPageOpensAfterThreeSecondsWhenTheClickIsNotAnswered() throws Exception {
		// Without an adsClick answer the click report gets a 404. The page is then expected no
		// sooner than 3000 ms after the click.
		run.servers.answers.remove("adsClick.json");
		GameRun.startGame();
		AlertDialog alert = waitForAlert("Puzzle Garden");

		long clicked = System.currentTimeMillis();
		click(alert, AlertDialog.BUTTON_NEGATIVE);
		Intent market = waitForStartedActivity();
		assertTrue(System.currentTimeMillis() - clicked >= 3000);
		assertEquals(Uri.parse("market://details?id=com.example.puzzlegarden"), market.getData());
		assertEquals(1, requested("action=adsClick"));
	}

	@Test
	public void installedAppOpensWithoutAClickRequest() throws Exception {
		// Installing the app first makes the alert's confirm button launch its Main activity, and
		// no click report is sent.
		install("com.example.puzzlegarden");
		GameRun.startGame();
		click(waitForAlert("Puzzle Garden"), AlertDialog.BUTTON_NEGATIVE);

		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(new ComponentName("com.example.puzzlegarden", "com.example.puzzlegarden.Main"), open.getComponent());
		assertEquals(0, requested("action=adsClick"));
	}

	@Test
	public void openAppWithoutTheDialogOpensTheMarketPageOnTheAnswer() throws Exception {
		MaternityDoctor game = GameRun.startGame().get();
		// Builds the alert data by hand so the observer is driven without a dialog. The page that
		// opens is named by the app ID, not by appAddress.
		NormalAlertDO alertDO = new NormalAlertDO();
		alertDO.setAppID("com.example.seaworld");
		alertDO.setAppAddress("http://games.example/seaworld");

		long clicked = System.currentTimeMillis();
		NormalAlertObserver observer = new NormalAlertObserver();
		observer.onClickOpenApp(alertDO, game);
		Intent market = waitForStartedActivity();
		assertTrue(System.currentTimeMillis() - clicked < 3000);
		assertEquals(Uri.parse("market://details?id=com.example.seaworld"), market.getData());

		// A second click opens the page again and takes its loading indicator down.
		observer.onClickOpenApp(alertDO, game);
		assertEquals(market.getData(), waitForStartedActivity().getData());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(PubShareService.getInstance().getPubLoadingView().isShowing());
	}

	@Test
	public void aCancelledRequestIsReportedAsCancelled() throws Exception {
		final List<String> heard = new ArrayList<String>();
		// The delegate records which callback fires. Cancelling straight after sending must
		// produce the cancel callback alone, with no response or failure.
		NetService netService = new NetService();
		netService.setDelegate(new NetServiceDelegate() {
			public void didReceiveResponse(String responseContent, NetService service) {
				heard.add("didReceiveResponse");
			}

			public void didFailToReceiveResponse(String errorMessage, NetService service) {
				heard.add("didFailToReceiveResponse");
			}

			public void didCancelUrlConnectiong(NetService service) {
				heard.add("didCancelUrlConnectiong");
			}
		});
		netService.sendHttpRequest(NetService.getMoreRequestUrl(app), Constance.HTTP_RQUEST_TIME_OUT_INTERVAL);
		netService.cancel();
		GameRun.waitFor(() -> !heard.isEmpty());
		assertEquals(Collections.singletonList("didCancelUrlConnectiong"), heard);
	}

	@Test
	public void cancelLogsToTheTrackerAndOpensNothing() throws Exception {
		GameRun.startGame();
		AlertDialog alert = waitForAlert("Puzzle Garden");
		// On this alert the positive button is labelled Cancel and the negative button confirms,
		// which is why the other tests click BUTTON_NEGATIVE.
		assertEquals("Cancel", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		click(alert, AlertDialog.BUTTON_POSITIVE);

		assertFalse(alert.isShowing());
		assertTrue(GameRun.logged("Tracker", "alert-pr-cancel"));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(0, requested("action=adsClick"));
	}

	@Test
	public void alertTextsAreChineseForAChineseLocale() throws Exception {
		// The default locale is JVM-wide, so the finally block restores US for later tests even
		// when an assertion fails.
		Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
		try {
			GameRun.startGame();
			AlertDialog alert = waitForAlert("Puzzle Garden");
			assertEquals("确定", alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
			assertEquals("取消", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		} finally {
			Locale.setDefault(Locale.US);
		}
	}

	@Test
	public void noAlertWhenTheSpreadServerIsDown() throws Exception {
		// Stopping the server makes every request fail. The wait holds until the reward failure
		// reaches the game and the service has switched to its backup URL. After that, 20 rounds
		// of idle plus a 10 ms sleep give late callbacks about 200 ms in which a dialog could
		// still appear.
		run.servers.stop();
		GameRun.startGame();
		GameRun.waitFor(() -> ShadowPubShareService.received.contains("didFailToReceiveRewardResponse")
				&& PubShareService.getInstance().isShoudUseBackupUrl());
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}

		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void backfillAlertShowsAfterThirtySecondsAway() throws Exception {
		ActivityController<MaternityDoctor> controller = GameRun.startGame();
		waitForAlert("Puzzle Garden");

		// Pausing and then moving prevTime back simulates time away from the game. Moving it back
		// 25000 ms shows no Bubble Farm alert, while moving it back 30000 ms after the next pause
		// does.
		controller.pause();
		controller.get().prevTime -= 25000;
		controller.resume();
		assertNull(alert("Bubble Farm"));

		controller.pause();
		controller.get().prevTime -= 30000;
		controller.resume();
		assertTrue(alert("Bubble Farm").isShowing());
		assertTrue(GameRun.logged("Tracker", "alert-backfill-show"));
	}

	@Test
	public void updateAlertOpensThisAppsMarketPage() throws Exception {
		GameRun.startGame();
		// The confirm button on the "New version" alert opens this app's own market page.
		click(waitForAlert("New version"), AlertDialog.BUTTON_NEGATIVE);

		Intent market = shadowOf(app).getNextStartedActivity();
		assertEquals(Uri.parse("market://details?id=com.tp.android.popstarlovestory"), market.getData());
	}

	@Test
	public void rewardOfferReachesTheGameAndNoOfferAFailure() throws Exception {
		MaternityDoctor game = GameRun.startGame().get();
		// Only one reward result arrives at start. Its fields are joined with spaces in the order
		// the shadow's native hook takes them: success flag, icon URL, name, address, ID and local
		// URL.
		GameRun.waitFor(() -> ShadowPubShareService.received.size() == 1);
		assertEquals("didReceiveRewardResponse true http://games.example/icons/starfarm.png Star Farm "
				+ "market://details?id=com.example.starfarm com.example.starfarm com.example.starfarm",
				ShadowPubShareService.received.get(0));

		// An empty JSON reward answer counts as no offer. startSpread runs a second round, and
		// that round ends in the failure callback.
		run.servers.answers.put("rewardCoin.json", "{}");
		SpreadApi.startSpread(game);
		GameRun.waitFor(() -> ShadowPubShareService.received.size() == 2);
		assertEquals("didFailToReceiveRewardResponse", ShadowPubShareService.received.get(1));
	}

	private static RewardSelectedAppInfoDO choice(String appID, String unlockType) {
		// The local URL is set equal to the app ID, so each choice needs only one string.
		RewardSelectedAppInfoDO infoDO = new RewardSelectedAppInfoDO();
		infoDO.setAppID(appID);
		infoDO.setLocalUrl(appID);
		infoDO.setUnlockType(unlockType);
		return infoDO;
	}

	@Test
	public void installedRewardAppsAreReportedAndRemovedOnEachResume() throws Exception {
		// Two choices are keyed by reward slot. Only starfarm is installed at start, so the first
		// upload reports it and drops the "coins" entry, leaving "skin". Installing moonfarm and
		// then pausing and resuming reports it and empties the map.
		HashMap<String, RewardSelectedAppInfoDO> choices = new HashMap<String, RewardSelectedAppInfoDO>();
		choices.put("coins", choice("com.example.starfarm", "gold"));
		choices.put("skin", choice("com.example.moonfarm", "skin"));
		SpreadUtil.saveSelectedRewardAppInfoDic(choices, app);
		install("com.example.starfarm");

		ActivityController<MaternityDoctor> controller = GameRun.startGame();
		GameRun.waitFor(() -> requested("userAppInstall") == 1);
		assertEquals(1, requested("installAppId=com.example.starfarm"));
		assertEquals(Collections.singleton("skin"), SpreadUtil.getSelectedRewardAppInfoDic(app).keySet());

		install("com.example.moonfarm");
		controller.pause().resume();
		GameRun.waitFor(() -> requested("userAppInstall") == 2);
		assertEquals(1, requested("installAppId=com.example.moonfarm"));
		assertTrue(SpreadUtil.getSelectedRewardAppInfoDic(app).isEmpty());
	}
}
