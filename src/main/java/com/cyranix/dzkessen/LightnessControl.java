/*
 * Reads and writes the system screen brightness through Settings.System. SetLightness switches the
 * system mode to manual, stores the value, and also applies it to the caller's own window.
 * startAutoBrightness only switches the mode back to automatic and leaves the stored value alone.
 */
package com.cyranix.dzkessen;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

public class LightnessControl {
	// 设置亮度(0-255)：应用到当前窗口并保存为系统亮度，同时关闭自动亮度
	public static void SetLightness(Activity act, int value) {
		Settings.System.putInt(act.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		Settings.System.putInt(act.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
		WindowManager.LayoutParams lp = act.getWindow().getAttributes();
		// The window takes a 0–1 fraction, so 120 becomes 120 / 255 ≈ 0.47; the float literal
		// keeps the division from truncating to 0.
		lp.screenBrightness = value / 255f;
		act.getWindow().setAttributes(lp);
	}

	// 获取系统亮度
	public static int GetLightness(Activity act) {
		return Settings.System.getInt(act.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
	}

	// 开启自动亮度
	public static void startAutoBrightness(Activity act) {
		Settings.System.putInt(act.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
	}
}
