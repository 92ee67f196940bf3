/*
 * Stand-in for the user data that the share and sign-in SDK keeps per platform: put(key, value)
 * stores a user's fields ("userID", "nickname", "gender").
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
	private final String platformName;
	final HashMap<String, Object> user = new HashMap<String, Object>();

	PlatformDb(String platformName) {
		this.platformName = platformName;
	}

	public void put(String key, String value) {
		user.put(key, value);
	}

	public String getPlatformNname() {
		return platformName;
	}

	public String getUserId() {
		return (String) user.get("userID");
	}

	public String getUserName() {
		return (String) user.get("nickname");
	}

	public String getUserGender() {
		return (String) user.get("gender");
	}
}
