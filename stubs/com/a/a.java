/*
 * Stand-in for the Wangyin pay plug-in SDK (obfuscated name a), a billing service that is not
 * rebuilt. It answers unpaid: the plug-in is not installed, so a pay call returns -1, and the
 * install call only logs.
 */
package com.a;

import android.app.Activity;
import android.util.Log;

public class a {
	private static final String TAG = "WangyinPay";

	public static int a(Activity activity, String a, String b, String codeNo, String e) {
		Log.i(TAG, "pay " + codeNo + ": plug-in not installed");
		return -1;
	}

	public static void a(Activity activity) {
		Log.i(TAG, "install plug-in: not available on this host");
	}
}
