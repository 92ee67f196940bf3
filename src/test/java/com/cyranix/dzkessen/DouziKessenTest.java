/*
 * Robolectric tests that drive the DouziKessen activity through its lifecycle and its static
 * bridge methods. Results are checked through shadows, logs, toasts, dialogs and started intents.
 * setUp gives each test a fresh activity from GameHost.start. Tests idle the main looper before
 * asserting, or await a condition when work finishes on another thread. Static fields on
 * DouziKessen, such as the player data, uuid and the ThirdParty fields, outlive a single call, so
 * some tests clear them by reflection or by direct assignment.
 */
package com.cyranix.dzkessen;

import static com.cyranix.dzkessen.GameHost.await;
import static com.cyranix.dzkessen.GameHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DouziKessenTest {
	/**
	 * Keys of the player bundle sent by the lobby. The first 13 keys, UserAccount through
	 * LotteryCount, follow the argument order of passLoginInfo. ThirdParty, ConnectIP and
	 * ConnectPort reach the activity only through the bundle.
	 */
	private static final String[] LOBBY_KEYS = { "UserAccount", "UserNickName", "UserAccountPassword", "UserId",
			"UserScore", "Coin2Award", "CompeteScore", "AwardTicketNum", "Gender", "PhoneRechargePoint", "SiteId",
			"ChannelId", "LotteryCount", "ThirdParty", "ConnectIP", "ConnectPort" };

	private ActivityController<DouziKessen> controller;
	private DouziKessen activity;

	@Before
	public void setUp() {
		controller = GameHost.start(new Intent());
		activity = controller.get();
	}

	/**
	 * Finds the static getter for a key by reflection, for example UserScore → getUserScore.
	 * UserId is the exception and maps to getUserId_2. The cast assumes every getter returns a
	 * String.
	 */
	private static String getter(String key) throws Exception {
		Method m = DouziKessen.class.getMethod(key.equals("UserId") ? "getUserId_2" : "get" + key);
		return (String) m.invoke(null);
	}

	/**
	 * Matches when any log line under the tag contains the text as a substring; the whole line
	 * does not have to match.
	 */
	private static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Registers a fake installed package with the shadow package manager, so installation checks
	 * and version lookups find it.
	 */
	private void install(String packageName, String versionName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionName = versionName;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	private static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	@Test
	public void startsFromTheLauncherAndIsDestroyed() {
		Resources res = activity.getResources();
		String pkg = activity.getPackageName();
		// The expected notification-builder line is built from resource ids looked up by name, so
		// it follows the generated R values rather than fixed numbers.
		assertTrue(logged("PushManager", "start work: type 0, api_key your-push-api-key"));
		assertTrue(logged("PushManager", "notification builder 1: layout "
				+ res.getIdentifier("notification_custom_builder", "layout", pkg)
				+ ", icon " + res.getIdentifier("notification_icon", "id", pkg)
				+ ", title " + res.getIdentifier("notification_title", "id", pkg)
				+ ", text " + res.getIdentifier("notification_text", "id", pkg)
				+ ", layout drawable " + res.getIdentifier("simple_notification_icon", "drawable", pkg)));
		assertTrue(logged("LocationClient", "started, no location device on this host: " + activity.mMyLocationListener));
		// The wake lock is held while the activity is resumed and released on pause. A new lock is
		// taken on resume, so the test fetches the latest lock again before checking it.
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld());
		controller.pause();
		assertFalse(wakeLock.isHeld());
		controller.resume();
		wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld());
		controller.pause().stop().destroy();
		assertFalse(wakeLock.isHeld());
		// Destroying the activity also stops the sharing SDK, which shows in its log.
		assertTrue(logged("ShareSDK", "stopSDK"));
	}

	@Test
	public void startsFromTheLobbyWithThePlayersData() throws Exception {
		Bundle bundle = new Bundle();
		for (String key : LOBBY_KEYS) {
			bundle.putString(key, key + "-value");
		}
		Intent intent = new Intent().putExtra("StartFromLobby", true).putExtra("StartBundle", bundle);
		// This first start happens before com.mnddz is installed, so no uninstall dialog may
		// appear. The second start, after install, must show one.
		GameHost.start(intent);
		assertNull(latestDialog());

		install("com.mnddz", "1.0");
		activity = GameHost.start(intent).get();
		assertTrue(DouziKessen.lanchFromLobby());
		for (String key : LOBBY_KEYS) {
			assertEquals(key + "-value", getter(key));
		}
		AlertDialog dialog = latestDialog();
		assertEquals(activity.getString(R.string.has_package_to_uninstall_title), title(dialog));
		assertTrue(shadowOf(dialog).getMessage().toString().contains("com.mnddz"));
		// idle lets the dialog's click handling run, so the uninstall intent has been started
		// before it is read.
		dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent uninstall = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:com.mnddz", uninstall.getDataString());
	}

	@Test
	public void keepsThePlayersDataFromTheNativeSide() throws Exception {
		// Clearing the static player data makes the getters fall back to defaults. UserAccount,
		// UserAccountPassword and UserNickName return an empty string; every other key returns
		// "0".
		Field data = DouziKessen.class.getDeclaredField("singleGameData");
		data.setAccessible(true);
		data.set(null, null);
		for (String key : LOBBY_KEYS) {
			assertEquals(key.startsWith("UserAccount") || key.equals("UserNickName") ? "" : "0", getter(key));
		}
		// The 13 arguments come back in LOBBY_KEYS order, so for example v3 must be returned by
		// getUserId_2.
		DouziKessen.passLoginInfo("v0", "v1", "v2", "v3", "v4", "v5", "v6", "v7", "v8", "v9", "v10", "v11", "v12");
		for (int i = 0; i < 13; i++) {
			assertEquals("v" + i, getter(LOBBY_KEYS[i]));
		}
	}

	@Test
	public void writesAndReadsDataFiles() throws Exception {
		String path = new File(activity.getFilesDir(), "save.txt").getPath();
		// The second text is shorter than the first. Reading back exactly that text shows the file
		// was truncated rather than partly overwritten. A missing file reads as an empty string.
		DouziKessen.WriteFileData(path, "第一局 long text");
		DouziKessen.WriteFileData(path, "第二局");
		assertEquals("第二局", DouziKessen.ReadFileData(path));
		assertEquals("", DouziKessen.ReadFileData(path + ".missing"));
	}

	@Test
	public void setsTheScreenBrightness() throws Exception {
		// SetLightness is given no activity, so it acts on the running one. idle lets that work
		// finish before the value is read back. 120 must appear as a window brightness of 120 /
		// 255 ≈ 0.47.
		DouziKessen.SetLightness(120);
		idle();
		assertEquals(120, DouziKessen.GetLightness());
		assertEquals(120 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
				Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
		// Destroying the activity switches the system brightness mode back to automatic.
		controller.pause().stop().destroy();
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
				Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
	}

	@Test
	public void vibrates() throws Exception {
		// Shake is private and static, so the test calls it by reflection; it must start a 500 ms
		// vibration.
		Method shake = DouziKessen.class.getDeclaredMethod("Shake");
		shake.setAccessible(true);
		shake.invoke(null);
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(500, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void downloadsAnUpdateAndDeletesAnArchiveNotSignedLikeTheApp() throws Exception {
		File source = new File(activity.getCacheDir(), "update.apk");
		byte[] content = new byte[22000000]; // over 2^31 / 100 bytes, as a game's archive may be
		// A nonzero last byte proves the whole file was copied, not just a prefix.
		content[content.length - 1] = 7;
		FileOutputStream out = new FileOutputStream(source);
		out.write(content);
		out.close();
		// The download lands in tempNewVersion.apk on external storage, so the storage must be
		// reported as mounted.
		final File target = new File(Environment.getExternalStorageDirectory(), "tempNewVersion.apk");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		idle();
		DouziKessen.updateAndroid(source.toURI().toString());
		// Running only the first queued main-looper task puts the progress dialog on screen while
		// the download is still going.
		shadowOf(Looper.getMainLooper()).runOneTask();
		final Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Polls for up to about 10 s (1000 × 10 ms). With 22,000,000 bytes, the product 22,000,000
		// × 100 = 2,200,000,000 is above Integer.MAX_VALUE (2,147,483,647). Ending at exactly 100
		// shows the percentage holds up across that range.
		for (int i = 0; i < 1000 && DouziKessen.getDownloadPersent() < 100; i++) {
			Thread.sleep(10);
		}
		assertEquals(100, DouziKessen.getDownloadPersent());
		assertEquals(7, Files.readAllBytes(target.toPath())[content.length - 1]);
		// The archive is not signed like the app, so once the dialog closes the file must be
		// deleted and no installer started.
		await(() -> !progress.isShowing());
		assertFalse(target.exists());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// When the source is missing, a new dialog must open and then close, and the
		// download-failed toast must appear.
		DouziKessen.updateAndroid(new File(activity.getCacheDir(), "missing.apk").toURI().toString());
		idle();
		final Dialog failed = ShadowDialog.getLatestDialog();
		assertNotSame(progress, failed);
		await(() -> !failed.isShowing());
		assertFalse(failed.isShowing());
		assertEquals("新版本下载失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void warnsThatAnUpdateNeedsExternalStorage() {
		// With external storage unmounted, only a titled alert appears and no progress dialog.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		DouziKessen.updateAndroid(new File(activity.getCacheDir(), "update.apk").toURI().toString());
		idle();
		assertEquals("没有可用到SD卡，无法进行更新", title(latestDialog()));
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
	}

	@Test
	public void takesAHeadImageThroughPickAndCrop() throws Exception {
		// The cropped head image is written to this fixed path. Deleting it first means a nonzero
		// length at the end proves this run wrote it.
		File head = new File("/data/data/com.mnddz/files/odao.temp.head.jpg");
		head.delete();
		DouziKessen.NativeCallCamera();
		idle();
		assertEquals("图像选取", title(latestDialog()));
		latestDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The camera result carries no data, and afterwards the image-choice dialog is the latest
		// one again. The gallery path is then taken through the negative button.
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals("图像选取", title(latestDialog()));
		latestDialog().getButton(Dialog.BUTTON_NEGATIVE).performClick();
		idle();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri photo = Uri.parse("content://media/external/images/media/7");
		// The picked URI leads to a crop dialog whose OK starts the system crop action on that
		// same URI.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

		AlertDialog cut = latestDialog();
		assertEquals("图像剪裁", title(cut));
		cut.getButton(Dialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(photo, crop.getData());
		// A cancelled crop opens a new crop dialog instead of reusing the old one, so the user can
		// try again.
		shadowOf(activity).receiveResult(crop, Activity.RESULT_CANCELED, null);
		assertNotSame(cut, latestDialog());
		assertEquals("图像剪裁", title(latestDialog()));

		latestDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		idle();
		crop = shadowOf(activity).getNextStartedActivityForResult().intent;
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// A successful crop returns the bitmap in the "data" extra, and the head file must then
		// have content.
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
		assertTrue(head.length() > 0);
		head.delete();
	}

	@Test
	public void readsBatteryAndSignalWhileResumed() throws Exception {
		// Wi-Fi at -61 and a level-42 broadcast give the readings. After pause, a level-7
		// broadcast leaves the reading at 42, so battery broadcasts are not applied while paused.
		GameHost.wifi(activity, -61, "192.168.1.20");
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42));
		idle();
		assertEquals(42, DouziKessen.GetElectricity());
		assertEquals(-61, DouziKessen.GetSignalStrength());
		controller.pause();
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 7));
		idle();
		assertEquals(42, DouziKessen.GetElectricity());
	}

	@Test
	public void sharesTheGamePicture() {
		File image = new File(DouziKessen.SHARE_IMAGE);
		// The share image must already exist with content while the activity runs, and sharing
		// passes its path as imagePath.
		assertTrue(image.length() > 0);
		DouziKessen.Share();
		idle();
		assertEquals(activity.getString(R.string.share_completed), ShadowToast.getTextOfLatestToast());
		assertTrue(logged("OnekeyShare", "imagePath=" + image.getPath()));
		// onCancel and onError are called directly as the share callbacks, and each must show its
		// own toast. An unhandled platform name makes isMyShareUserType return false.
		activity.onCancel(new SinaWeibo(activity), Platform.ACTION_SHARE);
		idle();
		assertEquals(activity.getString(R.string.share_canceled), ShadowToast.getTextOfLatestToast());
		activity.onError(new SinaWeibo(activity), Platform.ACTION_SHARE, new RuntimeException());
		idle();
		assertEquals(activity.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(DouziKessen.isMyShareUserType("Facebook"));
	}

	/** Counts the native game's CloseLoading calls. */
	@Implements(DouziKessen.class)
	public static class ShadowGame extends ShadowActivity {
		/**
		 * Static, so the shadow and the test share the counter; the test resets it to 0 just
		 * before the calls it counts.
		 */
		static int closedLoading;

		/**
		 * While this shadow is active it replaces DouziKessen.CloseLoading, so each call only
		 * increments the counter.
		 */
		@Implementation
		public static void CloseLoading() {
			closedLoading++;
		}
	}

	@Test
	@Config(shadows = ShadowGame.class)
	public void logsInThroughAThirdParty() {
		// Code 3 selects SinaWeibo, and the userID stored in its database becomes
		// ThirdParty_user_id.
		new SinaWeibo(activity).getDb().put("userID", "sina-42");
		DouziKessen.ThirdPartyLogin(3);
		idle();
		assertEquals("SinaWeibo", DouziKessen.ThirdParty_platform);
		assertEquals("sina-42", DouziKessen.ThirdParty_user_id);

		// The platform is cleared first so the null afterwards shows that code 4 sets no platform.
		DouziKessen.ThirdParty_platform = null;
		DouziKessen.ThirdPartyLogin(4);
		idle();
		assertNull(DouziKessen.ThirdParty_platform);

		// Code 0 leaves authorization pending, as the waiting toast shows; the result arrives
		// later through onComplete.
		DouziKessen.ThirdPartyLogin(0);
		idle();
		assertEquals("正等待第三方授权，请稍候...", ShadowToast.getTextOfLatestToast());

		QZone qzone = new QZone(activity);
		qzone.getDb().put("userID", "qq-7");
		// onComplete for user info records the platform's name and the userID from its database.
		activity.onComplete(qzone, Platform.ACTION_USER_INFOR, new HashMap<String, Object>());
		idle();
		assertEquals("QZone", DouziKessen.ThirdParty_platform);
		assertEquals("qq-7", DouziKessen.ThirdParty_user_id);
		// A cancel and an error on user info must each close loading once, for a count of 2.
		ShadowGame.closedLoading = 0;
		activity.onCancel(qzone, Platform.ACTION_USER_INFOR);
		activity.onError(qzone, Platform.ACTION_USER_INFOR, new RuntimeException());
		idle();
		assertEquals(2, ShadowGame.closedLoading);
		// Known actions map to their names, and any other code, for example -1, maps to UNKNOWN.
		assertEquals("ACTION_SHARE", DouziKessen.actionToString(Platform.ACTION_SHARE));
		assertEquals("UNKNOWN", DouziKessen.actionToString(-1));
	}

	@Test
	public void showsAWebPageInTheGame() {
		activity.DisplayWebView(10, 20, 300, 200);
		idle();
		WebView web = activity.m_kWebView;
		// After idle, the WebView must be a child of m_kWebLayout.
		assertEquals(activity.m_kWebLayout, web.getParent());
		activity.UpdateURL("file:///android_asset/news.html");
		idle();
		assertEquals("file:///android_asset/news.html", shadowOf(web).getLastLoadedUrl());
		// The installed client loads a clicked link in the same view and returns true.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/more.html"));
		assertEquals("file:///android_asset/more.html", shadowOf(web).getLastLoadedUrl());
		// Back is consumed in both cases, but goBack is called only once the view reports that it
		// can go back.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(0, shadowOf(web).getGoBackInvocations());
		shadowOf(web).setCanGoBack(true);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		activity.RemoveWebView();
		idle();
		assertNull(web.getParent());
		controller.pause().stop().destroy();
		// Destroying the activity destroys the WebView even after it has been removed from its
		// parent.
		assertTrue(shadowOf(web).wasDestroyCalled());
	}

	@Test
	public void opensUrlsOutsideTheGame() {
		// openBrowser and OpenUrl both start ACTION_VIEW with the URL unchanged.
		DouziKessen.openBrowser("http://m.sample-game.example/a");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://m.sample-game.example/a", intent.getDataString());
		DouziKessen.OpenUrl("http://m.sample-game.example/b");
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://m.sample-game.example/b", intent.getDataString());
	}

	@Test
	public void reportsNetworkAndPhone() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Network types map to codes: Wi-Fi → 1, mobile → 2, ethernet → 4, and no active network →
		// 0 with IsOpenNetwork false.
		int[][] types = { { ConnectivityManager.TYPE_WIFI, 1 }, { ConnectivityManager.TYPE_MOBILE, 2 },
				{ ConnectivityManager.TYPE_ETHERNET, 4 } };
		for (int[] type : types) {
			shadowOf(connectivity).setActiveNetworkInfo(GameHost.network(type[0], null));
			assertTrue(DouziKessen.IsOpenNetwork());
			assertEquals(type[1], DouziKessen.GetNetworkType());
		}
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(DouziKessen.IsOpenNetwork());
		assertEquals(0, DouziKessen.GetNetworkType());

		GameHost.wifi(activity, -58, "192.168.1.20");
		assertEquals(-58, DouziKessen.GetWIFIStrength());

		TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setLine1Number("13800138000");
		shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		// The line number is reported only while the SIM is ready; with no SIM the result is an
		// empty string.
		assertEquals("", DouziKessen.GetTelPhoneNums());
		shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
		assertEquals("13800138000", DouziKessen.GetTelPhoneNums());
	}

	@Test
	public void derivesAndKeepsTheDeviceId() throws Exception {
		// uuid may be filled only after startup, so the test waits for it and then clears it to
		// force a new derivation.
		await(() -> DouziKessen.uuid != null);
		DouziKessen.uuid = null;
		// With this ANDROID_ID, the ID is the name-based UUID of its UTF-8 bytes, and it is also
		// stored in gank_device_id.xml.
		String fromAndroidId = UUID.nameUUIDFromBytes(GameHost.ANDROID_ID.getBytes("utf8")).toString();
		assertEquals(fromAndroidId, DouziKessen.GetDeviceID());
		assertEquals(fromAndroidId, activity.getSharedPreferences("gank_device_id.xml", 0).getString("gank_device_id", null));

		DouziKessen.uuid = null;
		activity.getSharedPreferences("gank_device_id.xml", 0).edit().clear().commit();
		// With the preferences cleared and ANDROID_ID set to this value, the ID comes from the
		// telephony device id instead.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("867530900000001");
		assertEquals(UUID.nameUUIDFromBytes("867530900000001".getBytes("utf8")).toString(), DouziKessen.GetDeviceID());
		// Clearing only the in-memory uuid must give the same value again.
		DouziKessen.uuid = null;
		assertEquals(UUID.nameUUIDFromBytes("867530900000001".getBytes("utf8")).toString(), DouziKessen.GetDeviceID());
		// uuid is left cleared so no other test sees this value.
		DouziKessen.uuid = null;
	}

	@Test
	public void findsInstalledPackagesAndStartsTheLobbyOnceInstalled() throws Exception {
		// Before install, the lobby is not available, its version is an empty string, and
		// startLobby starts nothing within 300 ms.
		assertFalse(DouziKessen.isPackageAvilible("com.cyranix.dzlobby"));
		assertEquals("", DouziKessen.getPackageVersion("com.cyranix.dzlobby"));
		Method startLobby = DouziKessen.class.getDeclaredMethod("startLobby");
		startLobby.setAccessible(true);
		startLobby.invoke(activity);
		Thread.sleep(300);
		assertNull(shadowOf(activity).peekNextStartedActivity());

		// startLobby is not called again after install, so the earlier call must pick up the
		// install and start DouziLobby; await gives it time.
		install("com.cyranix.dzlobby", "2.3");
		assertTrue(DouziKessen.isPackageAvilible("com.cyranix.dzlobby"));
		assertEquals("2.3", DouziKessen.getPackageVersion("com.cyranix.dzlobby"));
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals("com.cyranix.dzlobby.DouziLobby",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void offersToInstallThePayPlugInAndShowsItsResult() throws Exception {
		// Without the pay plug-in installed, paying first offers to install it, and OK leads to
		// the install log.
		DouziKessen.payWithWangyinSDK("P001");
		await(() -> latestDialog() != null && latestDialog().isShowing());
		assertEquals(activity.getString(R.string.wy_install_title), title(latestDialog()));
		latestDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		await(() -> logged("WangyinPay", "install plug-in"));
		assertTrue(logged("WangyinPay", "install plug-in"));
		// Each pay_result value sent back on the pay request code must produce its own toast.
		String[][] results = { { "success", activity.getString(R.string.wy_succ) },
				{ "fail", activity.getString(R.string.wy_fail) }, { "cancel", activity.getString(R.string.wy_cancel) } };
		for (String[] result : results) {
			activity.onActivityResult(WangyinPayController.WangYinRequestCode, Activity.RESULT_OK,
					new Intent().putExtra("pay_result", result[0]));
			assertEquals(result[1], ShadowToast.getTextOfLatestToast());
		}
	}
}
