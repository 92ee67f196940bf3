/*
 * Loads each clicked link into the same WebView, and returns true so the system does not handle
 * the link itself.
 */
package com.cyranix.dzkessen;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// 游戏内网页：链接在同一个WebView中打开
public class MyWebViewClient extends WebViewClient {
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
