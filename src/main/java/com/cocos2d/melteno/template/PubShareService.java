/*
 * A lazily made singleton linking the activity and the native game: the activity sets the handler
 * and the path, DDJni.removeAD reads the handler back, and each public event method passes its
 * arguments unchanged to the matching native method, which the game's native library must register
 * before any of them is called.
 */
package com.cocos2d.melteno.template;

/**
 * Shared between the activity and the game: keeps the game handler and the writable path, and
 * hands the events that the game waits for to its native side.
 */
public class PubShareService {
	private static PubShareService _INSTANCE = null;
	private GameHandlerInterface gameHandler;
	private String writablePath;

	private native void nativeDidCompleteVideo();

	private native void nativeOnUnityAdsVideoCompleted();

	private native void nativeDidReceiveRewardResponse(boolean isSuccess, String iconUrl,
			String appName, String appAddress, String appId, String appLocalUrl);

	private native void nativeDidFailToReceiveRewardResponse();

	private PubShareService() {
	}

	/**
	 * Synchronized so that threads asking for the instance for the first time at the same moment
	 * still share a single one.
	 */
	public static synchronized PubShareService getInstance() {
		if (_INSTANCE == null) {
			_INSTANCE = new PubShareService();
		}
		return _INSTANCE;
	}

	public GameHandlerInterface getGameHandler() {
		return gameHandler;
	}

	public void setGameHandler(GameHandlerInterface gameHandler) {
		this.gameHandler = gameHandler;
	}

	public void setWritablePaht(String writablePath) {
		this.writablePath = writablePath;
	}

	public void didCompleteVideo() {
		nativeDidCompleteVideo();
	}

	public void onUnityAdsVideoCompleted() {
		nativeOnUnityAdsVideoCompleted();
	}

	public void didReceiveRewardResponse(boolean isSuccess, String iconUrl, String appName,
			String appAddress, String appId, String appLocalUrl) {
		nativeDidReceiveRewardResponse(isSuccess, iconUrl, appName, appAddress, appId, appLocalUrl);
	}

	public void didFailToReceiveRewardResponse() {
		nativeDidFailToReceiveRewardResponse();
	}
}
