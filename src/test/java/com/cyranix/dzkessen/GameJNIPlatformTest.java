/*
 * Robolectric tests for the static device, network, storage and carrier queries of
 * GameJNIPlatform. They run against a DouziKessen activity that setUp starts with a null intent.
 * The connectivity shadow kept in a field lets a test change the active network between
 * assertions; GameHost.wifi and GameHost.network build those networks. The tests fix exact
 * conversions, such as RSSI to a 0–100 strength, APN name to a mobile generation, and StatFs
 * blocks to whole megabytes.
 */
package com.cyranix.dzkessen;

import static com.cyranix.dzkessen.GameHost.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class GameJNIPlatformTest {
	private DouziKessen activity;
	private ShadowConnectivityManager connectivity;

	@Before
	public void setUp() {
		activity = GameHost.start(null).get();
		connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
	}

	@Test
	public void reportsDeviceFactsAfterInit() throws Exception {
		assertEquals("1.0", GameJNIPlatform.getVersionName());
		assertEquals("1.0", GameJNIPlatform.getPackageVersion());
		assertEquals(Build.MODEL, GameJNIPlatform.getDeviceName());
		assertEquals(Build.BRAND, GameJNIPlatform.getPhoneModel());
		assertEquals(Build.MANUFACTURER, GameJNIPlatform.getFactory());
		assertEquals(String.valueOf(Build.VERSION.SDK_INT), GameJNIPlatform.getSdkVersion());
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, GameJNIPlatform.getWidth());
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels, GameJNIPlatform.getHeight());
		GameHost.wifi(activity, -70, "192.168.1.20");
		assertEquals(1, GameJNIPlatform.getNetWorkType());
		assertEquals("192.168.1.20", GameJNIPlatform.getIpAddress());
		assertEquals("192.168.1.20", GameJNIPlatform.getLocalIpAddress());
		assertEquals("WIFI", GameJNIPlatform.getNetWork());
		GameJNIPlatform.setChannelid("1005");
		GameJNIPlatform.setUnipayOrde("order-9");
		assertEquals("1005", GameJNIPlatform.getChannelid());
		assertEquals("order-9", GameJNIPlatform.getUnipayOrde());
	}

	@Test
	public void rendersBytesAsTwoLowercaseHexDigits() {
		// Each byte becomes two lowercase hex digits with a leading zero: -1 → ff, 10 → 0a, 16 →
		// 10.
		assertEquals("ff0a10", GameJNIPlatform.byte2hex(new byte[] { (byte) -1, 0x0A, 0x10 }));
	}

	@Test
	public void scalesRssiAndGuessesMobileGenerationFromTheApn() throws Exception {
		// The pairs fit a linear scale from -100 → 0 to -55 → 100, clamped outside that range. For
		// example, -70 gives 30 × 100 / 45 = 66.7, kept as 66.
		int[][] rssiToStrength = { { -70, 66 }, { -100, 0 }, { -120, 0 }, { -55, 100 }, { -40, 100 } };
		for (int[] pair : rssiToStrength) {
			GameHost.wifi(activity, pair[0], "192.168.1.20");
			// getSignalStrength returns the network kind, 1 for Wi-Fi, and leaves the scaled value
			// in the static signalStrength field.
			assertEquals(1, GameJNIPlatform.getSignalStrength());
			assertEquals(pair[1], GameJNIPlatform.signalStrength);
		}
		// On mobile, the extra info picks the generation: 3gnet → 3, ctlte4g → 4, and cmnet or
		// none → 2. The strength is 70 in every case.
		String[][] apnToType = { { null, "2" }, { "3gnet", "3" }, { "cmnet", "2" }, { "ctlte4g", "4" } };
		for (String[] pair : apnToType) {
			connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, pair[0]));
			assertEquals(Integer.parseInt(pair[1]), GameJNIPlatform.getNetWorkType());
			assertEquals(70, GameJNIPlatform.signalStrength);
		}
		// With no active network, the queries give 0, 0 and null.
		connectivity.setActiveNetworkInfo(null);
		assertEquals(0, GameJNIPlatform.getSignalStrength());
		assertEquals(0, GameJNIPlatform.getNetWorkType());
		assertNull(GameJNIPlatform.getNetWork());
	}

	@Test
	public void countsWholeFreeMegabytes() {
		// ShadowStatFs uses 4096-byte blocks. 1000 free blocks are 4,096,000 bytes, about 3.9 MB,
		// reported as 3. Integer.MAX_VALUE blocks are about 8.8e12 bytes, reported as 8388607
		// whole MB.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 2000, 1000, 1000);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), Integer.MAX_VALUE, Integer.MAX_VALUE,
				Integer.MAX_VALUE);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(3, GameJNIPlatform.getPhoneCardFreeSize());
		assertEquals(8388607, GameJNIPlatform.getSDCardFreeSize());
		// Internal free space is still reported while the card is unmounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(3, GameJNIPlatform.getPhoneCardFreeSize());
	}

	@Test
	public void namesTheCarrierByItsCode() {
		TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// 46000, 46002 and 46007 → 1, 46001 → 2, 46003 → 3, and the other code here, 31026, also
		// gives 1.
		String[][] codeToCarrier = { { "46000", "1" }, { "46002", "1" }, { "46007", "1" }, { "46001", "2" },
				{ "46003", "3" }, { "31026", "1" } };
		for (String[] pair : codeToCarrier) {
			shadowOf(phone).setSimOperator(pair[0]);
			assertEquals(Integer.parseInt(pair[1]), GameJNIPlatform.getSimYunYing());
		}
		// With an empty operator code, getProviders uses the subscriber id instead: one beginning
		// 46003 gives 3, and a null id gives 0.
		shadowOf(phone).setSimOperator("");
		shadowOf(phone).setSubscriberId("460030912121001");
		assertEquals(3, GameJNIPlatform.getProviders());
		shadowOf(phone).setSubscriberId(null);
		assertEquals(0, GameJNIPlatform.getProviders());
	}

	@Test
	public void alwaysGivesAMacAddress() {
		// The MAC must come back as 12 lowercase hex digits with no separators.
		assertTrue(GameJNIPlatform.getLocalMacAddress().matches("[0-9a-f]{12}"));
	}

	@Test
	public void listsEachNetworkNameOnce() {
		// Four networks yield two names. Wi-Fi is listed by its type name and mobile networks by
		// their extra info, so cmnet appears once and SUPL, which has no extra info, adds nothing.
		connectivity.clearAllNetworks();
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, null));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "cmnet"));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE_MMS,
				network(ConnectivityManager.TYPE_MOBILE_MMS, "cmnet"));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE_SUPL,
				network(ConnectivityManager.TYPE_MOBILE_SUPL, null));
		List<?> names = GameJNIPlatform.getNetWorkList();
		assertEquals(2, names.size());
		assertEquals(new HashSet<Object>(Arrays.asList("WIFI", "cmnet")), new HashSet<Object>(names));
	}

	@Test
	public void takesTheCpuWordsFromTheThirdOn() throws Exception {
		// The expected value repeats the rule on the host's own /proc/cpuinfo: split the first
		// line on whitespace and keep the words from index 2 on, each followed by a space.
		BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
		String[] words = reader.readLine().split("\\s+");
		reader.close();
		String expected = "";
		for (int i = 2; i < words.length; i++) {
			expected += words[i] + " ";
		}
		assertEquals(expected, GameJNIPlatform.getCpuInfo());
	}
}
