// Stand-in for the game's native side, whose C++ library is not part of this code: a Robolectric
// shadow of the template's PubShareService, registered in robolectric.properties, that records
// and prints what the game received in place of its native methods.
package com.cocos2d.melteno.game;

import com.cocos2d.melteno.template.PubShareService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PubShareService.class)
public class ShadowPubShareService {

	public static final List<String> received = Collections.synchronizedList(new ArrayList<String>());

	private static void receive(String event) {
		received.add(event);
		System.out.println("game received: " + event);
	}

	@Implementation
	protected void nativeDidCompleteVideo() {
		receive("didCompleteVideo");
	}

	@Implementation
	protected void nativeOnUnityAdsVideoCompleted() {
		receive("onUnityAdsVideoCompleted");
	}

	@Implementation
	protected void nativeDidReceiveRewardResponse(boolean isSuccess, String iconUrl,
			String appName, String appAddress, String appId, String appLocalUrl) {
		receive("didReceiveRewardResponse " + isSuccess + " " + iconUrl + " " + appName + " "
				+ appAddress + " " + appId + " " + appLocalUrl);
	}

	@Implementation
	protected void nativeDidFailToReceiveRewardResponse() {
		receive("didFailToReceiveRewardResponse");
	}
}
