package com.cocos2d.melteno.template;

/**
 * What the game asks of its activity: banners, interstitials, purchases and running its
 * runnables on the UI thread.
 */
public interface GameHandlerInterface {

	/**
	 * True puts both banners at the top and false at the bottom.
	 */
	public void setADLayoutUp(boolean isUp);

	public void showInmobi(boolean isVisible);

	public void showAD(boolean isVisible);

	public void loadADInterstritial();

	public void purchaseItemWithPuchaseID(String purchaseID);

	public void loadHandlerPostMethod(Runnable r);

	/**
	 * delayedTimes is in milliseconds: 1000 runs r one second later.
	 */
	public void loadHandlerPostDelayedMethod(Runnable r, long delayedTimes);
}
