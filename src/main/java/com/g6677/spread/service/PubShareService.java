package com.g6677.spread.service;

import android.app.ProgressDialog;

import java.util.Date;
import java.util.Observable;

/**
 * State that the spread library shares: the alert observers' observable, whether to use the
 * backup address, the loading dialog and the saved server and local times.
 */
public class PubShareService {
	/**
	 * One per process; SpreadApi reads the observable and the backup flag from it.
	 */
	private static PubShareService _INSTANCE = null;

	/**
	 * Marks itself changed on each notification, so that every notifyObservers call reaches the
	 * observers.
	 */
	private Observable observerable = new Observable() {
		@Override
		public void notifyObservers(Object data) {
			// Observable skips notifyObservers unless hasChanged is true, and clears the flag
			// after each call.
			setChanged();
			super.notifyObservers(data);
		}
	};
	/**
	 * Starts false, and SpreadApi sets it after the first failed spread request; nothing here sets
	 * it back.
	 */
	private boolean shoudUseBackupUrl = false;
	/**
	 * null until set; whoever shows the dialog also has to dismiss it.
	 */
	private ProgressDialog pubLoadingView;
	/**
	 * Both dates are null until set.
	 */
	private Date serverTime;
	private Date localTime;

	private PubShareService() {
	}

	public static synchronized PubShareService getInstance() {
		if (_INSTANCE == null) {
			_INSTANCE = new PubShareService();
		}
		return _INSTANCE;
	}

	public Observable getObserverable() {
		return observerable;
	}

	public boolean isShoudUseBackupUrl() {
		return shoudUseBackupUrl;
	}

	public void setShoudUseBackupUrl(boolean shoudUseBackupUrl) {
		this.shoudUseBackupUrl = shoudUseBackupUrl;
	}

	public ProgressDialog getPubLoadingView() {
		return pubLoadingView;
	}

	public void setPubLoadingView(ProgressDialog pubLoadingView) {
		this.pubLoadingView = pubLoadingView;
	}

	public Date getServerTime() {
		return serverTime;
	}

	public void setServerTime(Date serverTime) {
		this.serverTime = serverTime;
	}

	public Date getLocalTime() {
		return localTime;
	}

	public void setLocalTime(Date localTime) {
		this.localTime = localTime;
	}
}
