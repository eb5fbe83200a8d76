/*
 * Prints, rather than asserts, what the started game has done: whether it registered as the game
 * handler, the writable path read by reflection, the views one level inside the content frame, the
 * dialog titles, the broadcasts and every server request. It then hands the banner and
 * interstitial adapters, loaded by class name, a bare host activity, a JSON parameter and printing
 * proxy listeners. It idles the main looper before and after the interstitial is shown.
 */
package com.tp.android.popstarlovestory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cocos2d.melteno.template.PubShareService;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: MaternityDoctor on a GLES 2.0 device against the servers' stand-in, then the two
 * Baidu adapters as a mediation host calls them. Run with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Supplies run.servers, whose recorded requests are printed below.
	 */
	@Rule
	public final GameRun run = new GameRun();

	@Test
	public void start() throws Exception {
		MaternityDoctor game = GameRun.startGame().get();
		// Both dialogs and the broadcast come from background requests, so printing any earlier
		// would miss them.
		GameRun.waitFor(() -> ShadowDialog.getShownDialogs().size() == 2
				&& !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

		System.out.println("MaternityDoctor created on a GLES 2.0 device, finishing: " + game.isFinishing());
		System.out.println("game handler registered: " + (PubShareService.getInstance().getGameHandler() == game));
		System.out.println("writable path: " + ReflectionHelpers.getField(PubShareService.getInstance(), "writablePath"));
		// The content view's first child is treated as the root frame. Only its children, and the
		// children of any that are ViewGroups, are listed.
		ViewGroup frame = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < frame.getChildCount(); i++) {
			System.out.println("frame child " + i + ": " + describe(frame.getChildAt(i)));
			if (frame.getChildAt(i) instanceof ViewGroup) {
				ViewGroup layer = (ViewGroup) frame.getChildAt(i);
				for (int j = 0; j < layer.getChildCount(); j++) {
					System.out.println("  layer child " + j + ": " + describe(layer.getChildAt(j)));
				}
			}
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			System.out.println("alert shown: " + ((ShadowAlertDialog) shadowOf(dialog)).getTitle());
		}
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			// Each broadcast here is expected to carry EXTRA_SHORTCUT_INTENT, and the data URI of
			// that intent is printed.
			System.out.println("broadcast: " + intent.getAction() + " name="
					+ intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME) + " opens "
					+ ((Intent) intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getData());
		}
		for (String request : run.servers.requests) {
			System.out.println("servers heard: " + request);
		}

		// A plain activity, taken through its full setup, serves as the host that both adapters
		// receive.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		String parameter = "{\"appid\":\"demo_app\",\"place_id\":\"2015351\"}";
		// The adapters are loaded by name, so this class has no compile-time reference to them.
		CustomEventBanner banner = (CustomEventBanner) Class.forName("com.adapter.baidu.BaiduBannerEvent").newInstance();
		banner.requestBannerAd(listener(CustomEventBannerListener.class, "banner listener"), host,
				"Baidu", parameter, null, null, null);
		CustomEventInterstitial interstitial = (CustomEventInterstitial) Class.forName("com.adapter.baidu.BaiduInterstitialEvent").newInstance();
		interstitial.requestInterstitialAd(listener(CustomEventInterstitialListener.class, "interstitial listener"),
				host, "Baidu", parameter, null, null);
		// Runs the ready callbacks the ads post to the main looper, so they have been delivered
		// before showInterstitial is called.
		shadowOf(Looper.getMainLooper()).idle();
		interstitial.showInterstitial();
		// Runs anything the show posted, so its listener output is printed before the test ends.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Gives the simple class name plus its state; INVISIBLE and GONE both print as hidden.
	 */
	private static String describe(View view) {
		return view.getClass().getSimpleName()
				+ (view.getVisibility() == View.VISIBLE ? " (visible)" : " (hidden)");
	}

	/** A mediation host's listener that prints what it hears. */
	private static <T> T listener(Class<T> type, final String name) {
		// Each call prints the listener's name, the method name and, when there are arguments, the
		// simple class name of the first one. Every call returns null, which fits listener methods
		// that return nothing.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						System.out.println(name + " heard " + method.getName()
								+ (args == null ? "" : " " + args[0].getClass().getSimpleName()));
						return null;
					}
				}));
	}
}
