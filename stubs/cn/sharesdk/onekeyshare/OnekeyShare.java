/*
 * Stand-in for the share SDK's one-key share page (a share service, not rebuilt): the setters
 * keep what they are handed; show() plays the user picking the first platform that is not
 * hidden, and reports the share as complete to the callback.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * The setters only fill an ordered map that show() writes to the log, so nothing is sent. show()
 * calls the callback straight away, on the caller's thread, with an empty map, and calls none if
 * every platform is hidden; the library's share page instead waits for the user before reporting.
 */
public class OnekeyShare {
	private static final String TAG = "OnekeyShare";
	private final HashMap<String, Object> params = new LinkedHashMap<String, Object>();
	private final ArrayList<String> hiddenPlatforms = new ArrayList<String>();
	private PlatformActionListener callback;

	public void setSilent(boolean silent) {
		params.put("silent", silent);
	}

	public void setNotification(int icon, String title) {
		params.put("notificationIcon", icon);
		params.put("notificationTitle", title);
	}

	public void setAddress(String address) {
		params.put("address", address);
	}

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setImagePath(String imagePath) {
		params.put("imagePath", imagePath);
	}

	public void setImageUrl(String imageUrl) {
		params.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setFilePath(String filePath) {
		params.put("filePath", filePath);
	}

	public void setComment(String comment) {
		params.put("comment", comment);
	}

	public void setSite(String site) {
		params.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	public void setVenueName(String venueName) {
		params.put("venueName", venueName);
	}

	public void setVenueDescription(String venueDescription) {
		params.put("venueDescription", venueDescription);
	}

	public void setLatitude(float latitude) {
		params.put("latitude", latitude);
	}

	public void setLongitude(float longitude) {
		params.put("longitude", longitude);
	}

	public void setPlatform(String platform) {
		params.put("platform", platform);
	}

	public void setDialogMode() {
		params.put("dialogMode", true);
	}

	public void disableSSOWhenAuthorize() {
		params.put("disableSSO", true);
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void addHiddenPlatform(String platform) {
		hiddenPlatforms.add(platform);
	}

	public void show(Context context) {
		for (Platform platform : ShareSDK.getPlatformList()) {
			if (!hiddenPlatforms.contains(platform.getName())) {
				Log.i(TAG, "share to " + platform.getName() + ": " + params);
				callback.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
				return;
			}
		}
		Log.i(TAG, "no platform to share to");
	}

	public void finish() {
		Log.i(TAG, "finish");
	}
}
