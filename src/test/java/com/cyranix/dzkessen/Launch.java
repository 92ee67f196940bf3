package com.cyranix.dzkessen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part of a start: Robolectric plays Android launching the manifest's MAIN/LAUNCHER
 * activity on a device with an ANDROID_ID, prints what the game logs, then resumes, pauses and
 * destroys it. Run it with: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Context context = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, GameHost.ANDROID_ID);
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
		Robolectric.buildActivity(activity, launcher).setup().pause().stop().destroy();
		System.out.println("launched " + launcher.getComponent().getClassName() + ": created, resumed, paused, destroyed");
	}
}
