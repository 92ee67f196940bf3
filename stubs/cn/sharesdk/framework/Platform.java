/*
 * Stand-in for a platform of the share and sign-in SDK (a sign-in service, not rebuilt). Each
 * platform's db lives for the run, per platform name; there is no sign-in page, so showUser
 * answers from the db: onCancel when it holds no user, onComplete with that user's info when it does.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

public abstract class Platform {
	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_GETTING_FRIEND_LIST = 2;
	public static final int ACTION_FOLLOWING_USER = 3;
	public static final int ACTION_SENDING_DIRECT_MESSAGE = 4;
	public static final int ACTION_TIMELINE = 5;
	public static final int ACTION_USER_INFOR = 6;
	public static final int ACTION_SHARE = 7;

	private static final HashMap<String, PlatformDb> dbs = new HashMap<String, PlatformDb>();
	private final String name;
	private PlatformActionListener listener;

	protected Platform(Context context, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		synchronized (dbs) {
			if (!dbs.containsKey(name)) {
				dbs.put(name, new PlatformDb(name));
			}
			return dbs.get(name);
		}
	}

	public boolean isValid() {
		return !TextUtils.isEmpty(getDb().getUserId());
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void SSOSetting(boolean disabled) {
		Log.i(name, "SSOSetting " + disabled);
	}

	public void showUser(String account) {
		Log.i(name, "showUser " + account + ", user " + getDb().getUserId());
		if (isValid()) {
			listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>(getDb().user));
		} else {
			listener.onCancel(this, ACTION_USER_INFOR);
		}
	}
}
