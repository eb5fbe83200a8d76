/*
 * Reuses the whole NormalAlertObserver flow and changes two things: the analytics category names
 * for show, confirm and cancel, and the alert data, which comes from the backfill alert.
 */
package com.g6677.spread.observer;

import com.g6677.spread.SpreadApi;
import com.g6677.spread.data.NormalAlertDO;

public class BackfillAlertObserver extends NormalAlertObserver {

	@Override
	protected String getGACategoryName(int type) {
		String value = null;
		switch (type) {
		case 0:
			value = "alert-backfill-show";
			break;
		case 1:
			value = "alert-backfill-confirm";
			break;
		case 2:
			value = "alert-backfill-cancel";
			break;
		}
		return value;
	}

	
	@Override
	protected NormalAlertDO getAlertDO () {
		SpreadApi api = SpreadApi.getInstance();
		return api.getBackfillAlertDO();
	}
}
