// Stand-in for the InMobi SDK: setting it up is only logged.
package com.inmobi.sdk;

import android.content.Context;
import android.util.Log;

public class InMobiSdk {

	public static void init(Context context, String accountId) {
		Log.i("InMobiSdk", "init " + accountId);
	}
}
