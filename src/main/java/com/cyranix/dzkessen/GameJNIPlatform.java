/*
 * Collects device, storage, carrier, network-address and MAC details from Android, and holds a
 * payment order number and a channel id as settable static strings. Nearly every method is static
 * and reads services through the activity stored by init, so init must be called, normally on the
 * object from getInstance, before those methods are used. getSignalStrength classifies the active
 * network into the static SignalType and signalStrength fields, and getNetWorkType re-runs it
 * before returning the type. getLocalIpAddress builds on that type, and getLocalMacAddressFromIp
 * builds on the IP, on a busybox ifconfig scan and on a fixed fallback string, in that order.
 */
package com.cyranix.dzkessen;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class GameJNIPlatform {

	/**
	 * Wi-Fi RSSI bounds in dBm; getSignalStrength maps readings between them linearly onto 0 to
	 * 100.
	 */
	private static final int MAX_RSSI = -55;
	private static final int MIN_RSSI = -100;
	private static GameJNIPlatform instance = null;
	/**
	 * Set only by init; every method that dereferences it throws NullPointerException until init
	 * has run.
	 */
	private static DouziKessen m_pkMainActivity;
	public static String unipay_trade_no = null; // 玩家的订单号
	public static String odao_Channelid = "";

	public static int screen_width = 0;
	public static int screen_height = 0;

	/**
	 * Each byte is masked with 0xFF so negative bytes print as 0 to ff, and single digits get a
	 * leading zero; for example {0x0A, (byte) 0xF3} gives "0af3". A null array throws at b.length.
	 */
	public static String byte2hex(byte[] b) {
		StringBuffer sb = new StringBuffer(b.length);
		String tmp = "";
		for (byte bb : b) {
			tmp = Integer.toHexString(bb & 0XFF);
			if (tmp.length() == 1)
				sb.append("0" + tmp);
			else
				sb.append(tmp);
		}
		return sb.toString();
	}

	/**
	 * Returns the first output line that contains keyword. It returns null when the output ends
	 * without such a line, since readLine then yields null, and "" when exec or reading throws.
	 */
	private static String callCmd(String cmd, String keyword) {
		String result = "";
		try {
			Process process = Runtime.getRuntime().exec(cmd);
			InputStreamReader streamReader = new InputStreamReader(
					process.getInputStream());
			BufferedReader bufferedReader = new BufferedReader(
					streamReader);
			String line = "";

			// read until the first line containing the keyword (or end of output)
			while ((line = bufferedReader.readLine()) != null
					&& line.contains(keyword) == false) {
				Log.i("test", "line: " + line);
			}
			result = line;
			Log.i("test", "result: " + result);
			bufferedReader.close();
			process.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public int getSignalStrength(int[] result) {
		return 1;
	}

	/**
	 * Lazily creates the one shared instance on first call; later calls return the same object.
	 */
	public static GameJNIPlatform getInstance() {
		Log.w("getInstance", "11111111");
		if (instance == null) {
			Log.w("getInstance", "222222222");
			instance = new GameJNIPlatform();
		}
		return instance;
	}

	/**
	 * componetName only feeds the log; the result is the package versionName, and
	 * NameNotFoundException goes to the caller.
	 */
	public static String getVersionName() throws PackageManager.NameNotFoundException {
		Log.w("!!!!!!!!getVersionName111", "2222222");
		PackageManager manager = m_pkMainActivity.getPackageManager();
		Log.w("!!!!!!!!getVersionName111", "333333333333");
		String componetName = m_pkMainActivity.getPackageName() + "."+ m_pkMainActivity.getLocalClassName();
		Log.w("!!!!!!!!getVersionName2222", componetName);
		PackageInfo info = manager.getPackageInfo(
				m_pkMainActivity.getPackageName(), 0);
		Log.w("!!!!!!!!getVersionName", m_pkMainActivity.getPackageName());
		String version = info.versionName;
		Log.w("!!!!!!!!getVersionName33332", version);
		return version;
	}

	/**
	 * Returns the telephony device id for the main activity.
	 */
	private static String getInfo() {
		Log.w("!!!!!!!!!getInfo", "dddd");
		// 获取TelephonyManager对象
		TelephonyManager mTelephonyMgr = (TelephonyManager) m_pkMainActivity
				.getSystemService(Context.TELEPHONY_SERVICE);// 获取系统服务

		String deviceId = mTelephonyMgr.getDeviceId();
		Log.w("!!!!!!!!!getInfo", deviceId);
		return deviceId;
	}

	public static String getDeviceName() {
		return Build.MODEL;
	}

	/**
	 * Same lookup as getVersionName, but a NameNotFoundException becomes an empty string.
	 */
	public static String getPackageVersion() {
		try {
			PackageInfo packageInfo = m_pkMainActivity.getPackageManager()
					.getPackageInfo(m_pkMainActivity.getApplication().getPackageName(), 0);
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getPhoneModel() {
		return Build.BRAND;
	}

	public static String getFactory() {
		return Build.MANUFACTURER;
	}

	public static String getSdkVersion() {
		Log.w("!!!!!!!!!getSdkVersion", "");
		Log.w("!!!!!!!!!getSdkVersion222222222", "");
		return Build.VERSION.SDK;
	}

	/**
	 * Megabytes free on the data partition, rounded down by integer division. For example, 1000
	 * blocks of 4096 bytes make 4,096,000 bytes, which is 3 MB.
	 */
	public static int getPhoneCardFreeSize() {
		File path = Environment.getDataDirectory();
		StatFs dst = new StatFs(path.getPath());
		long blockSize = dst.getBlockSize();
		long avaiableBlock = dst.getAvailableBlocks();
		// The product is formed in long before dividing, so large partitions do not overflow int
		// arithmetic; only the megabyte result is narrowed to int.
		return (int) ((avaiableBlock * blockSize) / (1024 * 1024));
	}

	public static boolean isSDcardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	/**
	 * Same megabyte calculation as getPhoneCardFreeSize on external storage; it does not check the
	 * mount state itself, which isSDcardMounted reports.
	 */
	public static int getSDCardFreeSize() {
		File path = Environment.getExternalStorageDirectory();
		StatFs dst = new StatFs(path.getPath());
		long blockSize = dst.getBlockSize();
		long avaiableBlock = dst.getAvailableBlocks();
		return (int) ((avaiableBlock * blockSize) / (1024 * 1024));
	}

	// 获取运营商
	public static int getProvidersName(Context context) {
		int provider = 0;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String ProvidersName = telephonyManager.getSimOperator();
			if ((ProvidersName == null) || (ProvidersName.equals(""))) {
				// The subscriber id starts with the same MCC+MNC digits, so it serves when the SIM
				// operator is empty.
				ProvidersName = telephonyManager.getSubscriberId();
			}
			if ((ProvidersName == null) || (ProvidersName.equals(""))) {
				Log.w("!!!!!!!!!sssssssssssgetProvidersName", "000000");
			}
			if (ProvidersName != null) {
				if ((ProvidersName.startsWith("46000"))
						|| (ProvidersName.startsWith("46002"))
						|| (ProvidersName.startsWith("46007"))) // 中国移动
				{
					Log.w("!!!!!!!!!sssssssssssgetProvidersName", "11111111");
					provider = 1;
				} else if (ProvidersName.startsWith("46001")) // 中国联通
				{
					provider = 2;
					Log.w("!!!!!!!!!sssssssssssgetProvidersName", "22222222");
				} else if (ProvidersName.startsWith("46003")) // 中国电信
				{
					provider = 3;
					Log.w("!!!!!!!!!ssssssssssgetProvidersName", "33333333");
				} else {
					provider = 1;
					Log.w("!!!!!!!!!sssssssssssgetProvidersName1111", "11111111");
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return provider;
	}

	// 获取运营商
	public static int getProviders() {
		Log.w("!!!!!!!!!ssssssssssgetProviders222222", "ssttttts");
		Log.w("!!!!!!!!!ssssssssssgetProviders11111", "sss");
		// Uses the activity from init as the Context.
		return getProvidersName(m_pkMainActivity);
	}

	// 获取窗口大小
	public static int getWidth() {

		return m_pkMainActivity.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getHeight() {

		return m_pkMainActivity.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Instance method that fills the static activity field, so it affects all static callers.
	 */
	public void init(DouziKessen activity) {
		m_pkMainActivity = activity;
	}

	/**
	 * Returns 1 when an available active network exists and 0 when none exists or an exception is
	 * thrown, and records the kind in SignalType: 0 none, 1 connected Wi-Fi, 2, 3 or 4 mobile. A
	 * Wi-Fi network that is not connected, or another network type, still returns 1 but leaves
	 * SignalType from the previous call.
	 */
	public static int getSignalStrength() {
		ConnectivityManager manager = (ConnectivityManager) m_pkMainActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		try {
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info == null || !info.isAvailable()) {
				SignalType = 0;
				return 0;
			}
			int type = info.getType();
			if (type == ConnectivityManager.TYPE_WIFI && info.isConnected()) {

				SignalType = 1;

				WifiManager wifiManager = (WifiManager) m_pkMainActivity
						.getSystemService(Context.WIFI_SERVICE);

				// Without a WifiManager, signalStrength keeps its previous value.
				if (null == wifiManager) {
					return 1;
				}
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if (null != wifiInfo) {
					int rssi = wifiInfo.getRssi();

					// Linear scale with integer division; for rssi -70, 100 * (-100 - -70) / (-100
					// - -55) = -3000 / -45 = 66. Values at or below -100 give 0, at or above -55
					// give 100.
					signalStrength = rssi <= MIN_RSSI ? 0 : rssi >= MAX_RSSI ? 100
							: (100 * (MIN_RSSI - rssi)) / (MIN_RSSI - MAX_RSSI);

				}
			} else if (type == ConnectivityManager.TYPE_MOBILE) {

				// The mobile generation is guessed only from the APN name. Without an APN,
				// it is a plain mobile network (2).
				String apn = info.getExtraInfo();

				if (null == apn) {
					apn = "";
				}

				// contains is case-sensitive and "3g" is tested first, so an APN holding both "3g"
				// and "4g" counts as 3, and "3G" matches neither.
				if (apn.contains("3g")) {
					SignalType = 3;
					Log.w("!!!!!!!!!getSignalStrength", "33");
				} else {
					if (apn.contains("4g")) {
						SignalType = 4;
						Log.w("!!!!!!!!!getSignalStrength", "44");
					} else {
						Log.w("!!!!!!!!!getSignalStrength", "222");
						SignalType = 2;
					}
				}

				// Mobile networks get a fixed strength, as no radio reading is taken here.
				signalStrength = 70;
			}

			return 1;

		} catch (Exception e) {
			Log.i("DDZ",
					"getConnectivityState : Exception");
			e.printStackTrace();
			return 0;
		}

	}

	/**
	 * Shared results of the latest getSignalStrength call; written only there and read by
	 * getNetWorkType.
	 */
	static int signalStrength = 0;
	static int SignalType = 0;

	public static int getNetWorkType() {

		getSignalStrength();

		return SignalType;

	}

	/**
	 * WifiInfo packs the address lowest byte first, so 0x0101A8C0 yields 192.168.1.1. Zero,
	 * meaning no Wi-Fi address, yields null.
	 */
	public static String getIpAddress() {
		WifiManager wifiManager = (WifiManager) m_pkMainActivity
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ip = wifiInfo.getIpAddress();
		if (ip == 0) {
			return null;
		} else {
			return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
					+ ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
		}
	}

	/**
	 * Takes the text after "HWaddr" up to, but not including, the line's last character, trims it
	 * and strips colons. For "eth0 Link encap:Ethernet HWaddr 00:11:22:33:44:55 " this gives
	 * "001122334455"; with no matching line the result is "".
	 */
	public static String getLocalMacAddressFromBusybox() {
		String result = "";
		String Mac = "";
		result = callCmd("busybox ifconfig", "HWaddr");

		if (result == null) {
			return "";
		}

		if (result.length() > 0 && result.contains("HWaddr") == true) {
			 Mac = result.substring(result.indexOf("HWaddr") + 6, result.length() - 1);

			Log.i("test", "Mac:" + Mac + " Mac.length: " + Mac.length());
		}

		result = Mac.trim().replaceAll(":", "");

		return result;
	}

	/**
	 * Each getNetWorkType call re-queries the network. On Wi-Fi with a nonzero address, that
	 * address is returned. Otherwise the first non-loopback IPv4 address of any interface is
	 * returned, or null if there is none.
	 */
	public static String getLocalIpAddress() {

		String netIpAddress = null;

		if (getNetWorkType() == 1) {
			Log.w("!!!!!!!!!getNetWorkType()", "222222222");
			netIpAddress = getIpAddress();
		}

		if (getIpAddress() == null || getNetWorkType() != 1) {
			Log.w("!!!!!!!!!getNetWorkType()44444", "3333333333");
			try {
				// first non-loopback IPv4 address of any interface
				for (Enumeration<NetworkInterface> en = NetworkInterface
						.getNetworkInterfaces(); en.hasMoreElements();) {
					NetworkInterface intf = en.nextElement();
					for (Enumeration<InetAddress> enumIpAddr = intf
							.getInetAddresses(); enumIpAddr.hasMoreElements();) {
						InetAddress inetAddress = enumIpAddr.nextElement();
						if (!inetAddress.isLoopbackAddress()) {
							if (inetAddress instanceof Inet4Address) {

								netIpAddress = inetAddress.getHostAddress();
								
								Log.w("!!!!!!!!!getNetWorkType()",
										inetAddress.getHostAddress());
								return inetAddress.getHostAddress();

							}

						}

					}
				}

			} catch (SocketException ex) {
				Log.e("WifiPreference IpAddress", ex.toString());
			}
		}

		return netIpAddress;

	}

	public static String getLocalMacAddressFromIp(Context context) {
		String strMacAddr = "";

		if (getNetWorkType() == 1) {

			WifiManager wm = (WifiManager) m_pkMainActivity
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfor = wm.getConnectionInfo();
			Log.i("!wifiInfor.getMacAddress()", wifiInfor.getMacAddress());

		}

		// Finds the interface that owns the local IP and hex-encodes its hardware address. A null
		// interface or address throws and is caught, leaving "" for the fallbacks below.
		try {
			NetworkInterface nif = NetworkInterface
					.getByInetAddress(InetAddress
							.getByName(getLocalIpAddress()));
			strMacAddr = (byte2hex(nif.getHardwareAddress()));

		} catch (Exception e) {
			strMacAddr = "";
			e.printStackTrace();

		}
		Log.i("!!!!!!!!!!!!!!!!mac", strMacAddr);

		if ("".equals(strMacAddr)) {
			strMacAddr = getLocalMacAddressFromBusybox();
		}

		Log.i("getLocalMacAddressFromBusybox", strMacAddr);

		// The final fallback is a fixed string, so the method never returns an empty value.
		if ("".equals(strMacAddr)) {
			strMacAddr = "68dfdd99533d";
		}

		return strMacAddr;

	}

	public static String getLocalMacAddress() {
		return getLocalMacAddressFromIp(m_pkMainActivity);
	}

	/**
	 * Returns "WIFI" for Wi-Fi, otherwise the network's extra info (the APN for mobile, which may
	 * be null), and null when no available active network exists.
	 */
	public static String getNetWork() {
		Log.w("!!!!!!!!!getSimYunYing222222", "dddd");
		ConnectivityManager Conn = (ConnectivityManager) m_pkMainActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		Log.w("!!!!!!!!!getSimYunYing333333", "dddd");
		NetworkInfo netinfo = Conn.getActiveNetworkInfo();
		String strNetWork = null;
		if (netinfo != null && netinfo.isAvailable()) {
			/** 网络是否可用 */

			if (netinfo.getTypeName().equals("WIFI")) {
				strNetWork = netinfo.getTypeName();
			} else {
				strNetWork = netinfo.getExtraInfo();
			}
		}

		return strNetWork;
	}

	/**
	 * Builds a raw list of distinct names in the order the networks are reported, using the same
	 * naming rule as getNetWork. Null names are skipped, and a null array yields an empty list.
	 */
	public static List getNetWorkList() {
		ConnectivityManager conMan = (ConnectivityManager) m_pkMainActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		/** 获取所有网络连接的信息 */

		NetworkInfo[] info = null;
		info = conMan.getAllNetworkInfo();

		List strList = new ArrayList();
		String strNetWork = "";

		if (info != null) {
			for (int i = 0; i < info.length; i++) {
				if (info[i].getTypeName().equals("WIFI")) {
					strNetWork = info[i].getTypeName();
				} else {
					strNetWork = info[i].getExtraInfo();
				}

				if (strNetWork != null) {
					if (!strList.contains(strNetWork)) {
						strList.add(strNetWork);
					}
				}

			}
		}

		return strList;
	}

	/**
	 * Same result as getProviders, under another name.
	 */
	public static int getSimYunYing() {

		return getProviders();
	}

	public static String getChannelid() {
		Log.w("!!!!!!!!!getChannelid!!!!!", "ddddddddd");
		Log.w("!!!!!!!!!getChannelid!!!!!", "odao_Channelid");

		Log.w("!!!!!!!!!getChannelid", odao_Channelid);

		return odao_Channelid;
	}

	public static String getUnipayOrde() {
		return unipay_trade_no;
	}

	public static void setUnipayOrde(String orde) {
		unipay_trade_no = orde;
	}

	public static void setChannelid(String id) {
		odao_Channelid = id;
	}

	/**
	 * Joins the tokens from index 2 onward of the first /proc/cpuinfo line, each followed by a
	 * space. For "Processor : ARMv7 rev 2 (v7l)" it gives "ARMv7 rev 2 (v7l) ".
	 */
	public static String getCpuInfo() {
		Log.d("######## getcpuinfo", "############ java getcpuInfo");
		String[] temp = new String[2];
		temp[0] = "";
		temp[1] = "";
		FileReader fr = null;
		BufferedReader br = null;
		try {
			// A missing file, or an IOException while reading, leaves the result empty, or partly
			// built if the failure comes after the first line.
			fr = new FileReader("/proc/cpuinfo");
			try {
				br = new BufferedReader(fr, 8192);
				String[] arrayOfString = br.readLine().split("\\s+");
				for (int i = 2; i < arrayOfString.length; i++) {
					temp[0] = temp[0] + arrayOfString[i] + " ";
				}
				arrayOfString = br.readLine().split("\\s+");
				temp[1] = temp[1] + arrayOfString[2];
				br.close();
			} catch (IOException e) {
				// cpu info unreadable, keep what was read so far
			}
		} catch (FileNotFoundException e) {
			// no /proc/cpuinfo, return empty info
		}

		return temp[0];
	}
}
