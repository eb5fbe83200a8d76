/*
 * show reads the update alert that SpreadApi stored from the spread server's answer and shows it
 * as a dialog; before that answer arrives, or when the answer held no update alert, the getter
 * returns null and nothing is shown.
 */
package com.g6677.spread.observer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.g6677.spread.SpreadApi;
import com.g6677.spread.data.NormalAlertDO;
import com.g6677.spread.util.LanguageUtil;
import com.g6677.spread.util.SpreadUtil;

/**
 * Shows the spread server's update alert, if it sent one; confirming opens this app's market
 * page.
 */
public class UpdateAlertObserver extends MyAlertObserver {

	public void show(final Context ctx) {
		NormalAlertDO alertDO = SpreadApi.getInstance().getUpdateAlertDO();
		if (null != alertDO) {
			// Not cancelable, so the back key or a tap outside leaves it open and only one of its
			// two buttons closes it.
			AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
			builder.setTitle(alertDO.getAppName())
					.setMessage(alertDO.getAppDesc())
					.setCancelable(false)
					.setNegativeButton(LanguageUtil.getStringByKey("ok"),
							new DialogInterface.OnClickListener() {
								public void onClick(final DialogInterface dialog, final int id) {
									ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
											"market://details?id=" + SpreadUtil.getAppID(ctx))));
								}
							})
					.setPositiveButton(LanguageUtil.getStringByKey("cancel"), null);
			builder.create().show();
		}
	}
}
