/*
 * Stand-in for the location SDK's client (obfuscated name z). Location comes from a device, which
 * is not rebuilt: the client registers its listener and starts, and delivers no fix.
 */
package com.baidu.location;

import android.content.Context;
import android.util.Log;

public class z {
	private static final String TAG = "LocationClient";
	private LocationListener listener;

	public z(Context context) {
		Log.i(TAG, "created");
	}

	public void b(LocationListener listener) {
		this.listener = listener;
		Log.i(TAG, "listener registered: " + listener);
	}

	public void start() {
		Log.i(TAG, "started, no location device on this host: " + listener + " gets no fix");
	}
}
