/*
 * Starts MaternityDoctor through GameRun, whose rule resets the shared singletons before each
 * test, and checks what the game gets from its activity through PubShareService's handler: banner
 * placement and visibility, SDK sessions following the activity's lifecycle, posted runnables,
 * interstitial fallback and rewarded videos reaching the native side. Most SDK calls are checked
 * as log lines under each SDK's tag, counted with GameRun.logCount.
 */
package com.tp.android.popstarlovestory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.cocos2d.melteno.game.ShadowPubShareService;
import com.cocos2d.melteno.template.DDJni;
import com.cocos2d.melteno.template.GameHandlerInterface;
import com.cocos2d.melteno.template.PubShareService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MaternityDoctorTest {
	@Rule
	public final GameRun run = new GameRun();

	/**
	 * Advances the main looper's clock, so a delayed post runs only once its delay has passed;
	 * idleFor(0) runs just what is due now.
	 */
	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void startsWithBannersInOneLayerOverTheGlView() {
		MaternityDoctor game = GameRun.startGame().get();

		assertSame(game, PubShareService.getInstance().getGameHandler());
		// writablePath has no getter, so it is read by reflection; onCreate is expected to set it
		// to the album path DDJni returns.
		assertEquals(DDJni.getAlbumPath(), ReflectionHelpers.getField(PubShareService.getInstance(), "writablePath"));
		// Both banners share one layer, the frame's second child, laid out after the GL surface
		// view and so drawn over the game.
		ViewGroup layer = (ViewGroup) game.adView.getParent();
		assertSame(layer, game.imbanner.getParent());
		ViewGroup frame = (ViewGroup) layer.getParent();
		assertTrue(frame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(layer, frame.getChildAt(1));
		// Banners start hidden until the game shows one through the handler.
		assertEquals(View.INVISIBLE, game.adView.getVisibility());
		assertEquals(View.INVISIBLE, game.imbanner.getVisibility());
		assertTrue(GameRun.logged("InterstitialAd", "loadAd YOUR_ADMOB_INTERSTITIAL_UNIT_ID"));
		assertTrue(GameRun.logged("UnityAds", "init"));
		assertTrue(GameRun.logged("FlurryAgent", "init"));
	}

	@Test
	public void finishesWithoutGles2() {
		// 0x10000 is GLES 1.0; below 2.0, creation is expected to finish the activity before any
		// banner is made, so adView stays null.
		GameRun.setGlEsVersion(0x10000);
		MaternityDoctor game = Robolectric.buildActivity(MaternityDoctor.class).create().get();

		assertTrue(game.isFinishing());
		assertNull(game.adView);
	}

	@Test
	public void sessionsFollowStartAndStopAndBackGoesToChartboostFirst() {
		ActivityController<MaternityDoctor> controller = GameRun.startGame();
		MaternityDoctor game = controller.get();
		assertTrue(GameRun.logged("FlurryAgent", "onStartSession"));
		assertTrue(GameRun.logged("Chartboost", "onStart"));
		assertTrue(GameRun.logged("Tracker", "&sc=start"));
		// Start is expected to cache two interstitial locations, plus more-apps and a rewarded
		// video for Game Screen.
		assertTrue(Chartboost.hasInterstitial("Game Screen") && Chartboost.hasInterstitial("Game Over"));
		assertTrue(Chartboost.hasMoreApps("Game Screen") && Chartboost.hasRewardedVideo("Game Screen"));

		controller.pause().stop();
		assertTrue(GameRun.logged("FlurryAgent", "onEndSession"));
		assertTrue(GameRun.logged("Chartboost", "onStop"));
		assertTrue(GameRun.logged("Tracker", "&sc=end"));

		controller.start().resume();
		Chartboost.showInterstitial("Game Over");
		// While a Chartboost interstitial is on screen the first back press goes to Chartboost and
		// doesn't finish the activity; after the looper runs Game Over is cached again, and the
		// second press finishes it.
		game.onBackPressed();
		assertFalse(game.isFinishing());
		idleFor(0);
		assertTrue(Chartboost.hasInterstitial("Game Over"));
		game.onBackPressed();
		assertTrue(game.isFinishing());
	}

	@Test
	public void gamePostsRunOnTheUiThread() {
		GameRun.startGame();
		GameHandlerInterface handler = PubShareService.getInstance().getGameHandler();
		final List<String> ran = new ArrayList<String>();
		// Captured so that the runnable can check it runs on the main looper's thread.
		final Thread uiThread = Looper.getMainLooper().getThread();
		handler.loadHandlerPostMethod(new Runnable() {
			public void run() {
				ran.add("posted on UI thread: " + (Thread.currentThread() == uiThread));
			}
		});
		handler.loadHandlerPostDelayedMethod(new Runnable() {
			public void run() {
				ran.add("delayed");
			}
		}, 1000);
		// Neither runnable runs inside the call; both only wait on the looper.
		assertTrue(ran.isEmpty());

		idleFor(0);
		assertEquals(Arrays.asList("posted on UI thread: true"), ran);
		// At 999 ms the delayed runnable still hasn't run; one more millisecond reaches its 1000
		// ms delay.
		idleFor(999);
		assertEquals(1, ran.size());
		idleFor(1);
		assertEquals(Arrays.asList("posted on UI thread: true", "delayed"), ran);
	}

	@Test
	public void inmobiSwitchesToAdmobAfterTwoSecondsUnlessHidden() {
		MaternityDoctor game = GameRun.startGame().get();
		GameHandlerInterface handler = PubShareService.getInstance().getGameHandler();

		handler.showInmobi(true);
		assertEquals(View.VISIBLE, game.imbanner.getVisibility());
		// Two seconds after InMobi is shown, the game hides it and shows the AdMob banner instead.
		idleFor(2000);
		assertEquals(View.INVISIBLE, game.imbanner.getVisibility());
		assertEquals(View.VISIBLE, game.adView.getVisibility());

		handler.showAD(false);
		// Hiding InMobi within those two seconds cancels the swap, so after the wait both banners
		// stay hidden.
		handler.showInmobi(true);
		handler.showInmobi(false);
		idleFor(2000);
		assertEquals(View.INVISIBLE, game.imbanner.getVisibility());
		assertEquals(View.INVISIBLE, game.adView.getVisibility());
	}

	@Test
	public void bannersMoveToTheTopOrTheBottom() {
		MaternityDoctor game = GameRun.startGame().get();
		GameHandlerInterface handler = PubShareService.getInstance().getGameHandler();

		handler.setADLayoutUp(true);
		idleFor(0);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) game.adView.getLayoutParams();
		// Both banners share one LayoutParams object, so a single change moves both.
		assertSame(params, game.imbanner.getLayoutParams());
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(0, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

		// Moving down clears the top rule and sets the bottom one; right alignment is expected as
		// well.
		handler.setADLayoutUp(false);
		idleFor(0);
		params = (RelativeLayout.LayoutParams) game.adView.getLayoutParams();
		assertEquals(0, params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
	}

	@Test
	public void interstitialsFallBackToEachOther() {
		MaternityDoctor game = GameRun.startGame().get();

		// With Game Over cached, Chartboost shows it, and both the request and the impression are
		// logged to Flurry.
		game.showChartboost();
		assertTrue(GameRun.logged("Chartboost", "showInterstitial Game Over"));
		assertTrue(GameRun.logged("FlurryAgent", "CB_Request"));
		assertTrue(GameRun.logged("FlurryAgent", "CB_Impression"));

		// Game Over is not cached again yet, so AdMob shows its loaded interstitial.
		game.showChartboost();
		assertTrue(GameRun.logged("FlurryAgent", "Admob_Full_Impression"));

		// The AdMob interstitial is used up: Chartboost's Game Over shows, and a new one is cached.
		idleFor(0);
		game.showAdmobInterstritial();
		assertEquals(2, GameRun.logCount("Chartboost", "showInterstitial Game Over"));
		// Two loadAd lines by now: the one at start and one more since the first AdMob
		// interstitial was shown.
		assertEquals(2, GameRun.logCount("InterstitialAd", "loadAd"));
		idleFor(0);
		// A loaded AdMob interstitial is preferred here, so this call adds an AdMob impression and
		// no Chartboost show.
		game.showAdmobInterstritial();
		assertEquals(2, GameRun.logCount("FlurryAgent", "Admob_Full_Impression"));

		// Closing the shown AdMob ad requests a fresh one, which the next call shows.
		ViewGroup content = game.findViewById(android.R.id.content);
		View shown = content.getChildAt(content.getChildCount() - 1);
		shown.performClick();
		assertNull(shown.getParent());
		assertEquals(3, GameRun.logCount("InterstitialAd", "loadAd"));
		idleFor(0);
		game.showAdmobInterstritial();
		assertEquals(3, GameRun.logCount("FlurryAgent", "Admob_Full_Impression"));
		assertEquals(2, GameRun.logCount("Chartboost", "showInterstitial Game Over"));
	}

	@Test
	public void rewardedVideosReachTheGame() {
		MaternityDoctor game = GameRun.startGame().get();

		// Both the Chartboost delegate's rewarded-video completion and the Unity Ads completion
		// must reach the native side, which ShadowPubShareService records by name.
		Chartboost.delegate.didCompleteRewardedVideo("Game Screen", 10);
		game.onVideoCompleted("reward", false);

		assertTrue(ShadowPubShareService.received.contains("didCompleteVideo"));
		assertTrue(ShadowPubShareService.received.contains("onUnityAdsVideoCompleted"));
	}
}
