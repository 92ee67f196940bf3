/* Stand-in for the share SDK's UI handler: hands a message to the callback on the main looper. */
package cn.sharesdk.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {
	public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
		return new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(what);
	}

	public static boolean sendMessage(Message msg, Handler.Callback callback) {
		return new Handler(Looper.getMainLooper(), callback).sendMessage(msg);
	}
}
