package com.g6677.spread.service;

/**
 * Hears how a NetService request ended, on the UI thread.
 */
public interface NetServiceDelegate {

	/**
	 * netService is the request that ended; delegates tell requests apart by identity.
	 */
	public void didReceiveResponse(String responseContent, NetService netService);

	public void didFailToReceiveResponse(String errorMessage, NetService netService);

	public void didCancelUrlConnectiong(NetService netService);
}
