/*
 * Base for alerts that may have to wait before showing. showAlert shows the alert at once when
 * SpreadApi reports it is ready. Otherwise it registers with PubShareService's observable, and a
 * later "Display" notice retries with the stored context.
 */
package com.g6677.spread.observer;

import android.content.Context;

import com.g6677.spread.SpreadApi;
import com.g6677.spread.service.PubShareService;

import java.util.Observable;
import java.util.Observer;

public abstract class MyAlertObserver implements Observer {

	private Context mainContext;
	protected boolean isNewAlert;

	public MyAlertObserver() {
		this.mainContext = SpreadApi.getInstance().getGlobalCtx();
	}

	public Context getMainContext() {
		return mainContext;
	}

	public void setMainContext(Context mainContext) {
		this.mainContext = mainContext;
	}

	public void showAlert(Context ctx) {
		setMainContext(ctx);
		// Unregistering first means that once the alert is shown, later "Display" notices do not
		// show it again.
		PubShareService.getInstance().getObserverable().deleteObserver(this);

		SpreadApi api = SpreadApi.getInstance();
		if (api.isPreparedToShowAlert()) {
			show(ctx);
		} else {
			PubShareService.getInstance().getObserverable().addObserver(this);
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// Only the "Display" notice starts a retry; any other notice is ignored.
		if (data.equals("Display")) {
			showAlert(mainContext);
		}
	}

	public abstract void show(final Context ctx);

	public boolean isNewAlert() {
		return isNewAlert;
	}

	public void setIsNewAlert(boolean isNewAlert) {
		this.isNewAlert = isNewAlert;
	}
}
