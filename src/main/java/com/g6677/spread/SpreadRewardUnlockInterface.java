package com.g6677.spread;

import com.g6677.spread.data.GSpreadRewardDownloadDO;

/**
 * Implemented by the context given to SpreadApi.startSpread to hear about reward offers and
 * unlocked rewards.
 */
public interface SpreadRewardUnlockInterface {

	/**
	 * Called once for each saved app that is found installed, since the app is removed from the
	 * saved ones at the same time.
	 */
	public void rewardUnlockSuccess(String unlockKey, String unlockType);

	/**
	 * rewardDO is null when the reward server gave no offer.
	 */
	public void didReceiveRewardResponse(GSpreadRewardDownloadDO rewardDO);
}
