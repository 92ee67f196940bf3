/*
 * Stand-in for the push SDK's push manager (obfuscated name i). The push server is not rebuilt:
 * it logs the work it is asked to start and the notification builder it is handed.
 */
package com.baidu.a.a;

import android.content.Context;
import android.util.Log;

public class i {
	private static final String TAG = "PushManager";

	public static void a(Context context, int loginType, String apiKey) {
		Log.i(TAG, "start work: type " + loginType + ", api_key " + apiKey);
	}

	public static void a(Context context) {
		Log.i(TAG, "a(" + context.getPackageName() + ")");
	}

	public static void a(Context context, int id, a_2 builder) {
		Log.i(TAG, "notification builder " + id + ": " + builder);
	}
}
