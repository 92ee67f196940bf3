/* Stand-in for the share SDK's resource helper: the app's cache folder for share files. */
package cn.sharesdk.framework.utils;

import android.content.Context;

import java.io.File;

public class R {
	public static String getCachePath(Context context, String category) {
		File dir = category == null ? context.getCacheDir() : new File(context.getCacheDir(), category);
		dir.mkdirs();
		return dir.getAbsolutePath() + "/";
	}
}
