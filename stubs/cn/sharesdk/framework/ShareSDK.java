/*
 * Stand-in for the share and sign-in SDK's entry point (a sign-in service, not rebuilt): it holds
 * the platforms SinaWeibo and QZone and logs what it is handed.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

public class ShareSDK {
	private static final String TAG = "ShareSDK";
	private static Context context;

	public static void initSDK(Context ctx) {
		context = ctx;
		Log.i(TAG, "initSDK");
	}

	public static void stopSDK(Context ctx) {
		Log.i(TAG, "stopSDK");
	}

	public static void setConnTimeout(int timeout) {
		Log.i(TAG, "setConnTimeout " + timeout);
	}

	public static void setReadTimeout(int timeout) {
		Log.i(TAG, "setReadTimeout " + timeout);
	}

	public static Platform[] getPlatformList() {
		return new Platform[] { new SinaWeibo(context), new QZone(context) };
	}
}
