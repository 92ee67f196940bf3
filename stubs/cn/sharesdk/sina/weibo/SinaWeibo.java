/* Stand-in for the share SDK's Sina Weibo platform. */
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
	public SinaWeibo(Context context) {
		super(context, "SinaWeibo");
	}
}
