/*
 * Stand-in for the push SDK's custom notification builder (obfuscated name a_2): it keeps the
 * layout and view ids, the layout drawable, status-bar icon, flags and defaults it is handed.
 */
package com.baidu.a.a;

import android.content.Context;

public class a_2 {
	private final int layoutId;
	private final int iconId;
	private final int titleId;
	private final int textId;
	private int layoutDrawable;
	private int statusbarIcon;
	private int flags;
	private int defaults;

	public a_2(Context context, int layoutId, int iconId, int titleId, int textId) {
		this.layoutId = layoutId;
		this.iconId = iconId;
		this.titleId = titleId;
		this.textId = textId;
	}

	public void a(int layoutDrawable) {
		this.layoutDrawable = layoutDrawable;
	}

	public void b(int statusbarIcon) {
		this.statusbarIcon = statusbarIcon;
	}

	public void c(int flags) {
		this.flags = flags;
	}

	public void d(int defaults) {
		this.defaults = defaults;
	}

	@Override
	public String toString() {
		return "layout " + layoutId + ", icon " + iconId + ", title " + titleId + ", text " + textId
				+ ", layout drawable " + layoutDrawable + ", status-bar icon " + statusbarIcon
				+ ", flags " + flags + ", defaults " + defaults;
	}
}
