/*
 * Helpers that read the app's default SharedPreferences and its manifest meta-data. getLogText
 * falls back to an empty string and hasBind falls back to false when the key is absent.
 * getMetaValue returns null if the package lookup fails, if the application has no meta-data
 * bundle, or if the key is missing.
 */
package com.cyranix.dzkessen.baidupush;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

public class Utils {
	public static String logStringCache = "";

	// 应用保存的推送日志
	public static String getLogText(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("log_text", "");
	}

	// 是否已绑定推送服务
	public static boolean hasBind(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("bind_flag", false);
	}

	// 读取manifest中application的meta-data，没有时返回null
	public static String getMetaValue(Context context, String metaKey) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return ai.metaData == null ? null : ai.metaData.getString(metaKey);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
