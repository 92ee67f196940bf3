/*
 * Hosts the game's native engine view as its main Android activity and exposes static entry points
 * that native code calls for device data, brightness, vibration, photo picking, sharing,
 * third-party login, embedded web views, payment and self-update. Work that must touch the UI is
 * turned into messages: codes 1000 to 5000 go to the static HandlerUpdateUI, and login and share
 * results travel through UIHandler to handleMessage, which runs them on the UI thread. Static
 * state ties the pieces together: m_pkActivity is set in onCreate and must exist before any static
 * method that uses it, singleGameData holds account data, and uuid caches the device ID. onResume
 * acquires a wake lock and registers the battery receiver, and onPause releases and unregisters
 * both.
 */
package com.cyranix.dzkessen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.baidu.a.a.a_2;
import com.baidu.a.a.i;
import com.baidu.location.p;
import com.baidu.location.z;
import com.baiduloc.LocationActivity;
import com.baiduloc.MyLocationListener;
import com.cyranix.dzkessen.baidupush.Utils;
import com.cyranix.dzkessen.file.FileHelper;
import com.tencent.tauth.c;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class DouziKessen extends Cocos2dxActivity implements Handler.Callback, PlatformActionListener  {
	
	static{
            // The native library is loaded in the static initializer so it is present before any
            // native method declared below can be called.
            System.loadLibrary("cocos2dcpp");
    }	
		/**
		 * Message codes sent through UIHandler with this activity as callback; handleMessage acts
		 * on MSG_LOGIN, the auth error and cancel codes, and the three share codes, while
		 * MSG_USERID_FOUND and MSG_AUTH_COMPLETE reach it but match no case.
		 */
		private static final int MSG_USERID_FOUND = 1;
		private static final int MSG_LOGIN = 2;
		private static final int MSG_AUTH_CANCEL = 3;
		private static final int MSG_AUTH_ERROR= 4;
		private static final int MSG_AUTH_COMPLETE = 5;
		private static final int MSG_SHARE_CANCEL = 6;
		private static final int MSG_SHARE_ERROR= 7;
		private static final int MSG_SHARE_COMPLETE = 8;
	    private static final String FILE_NAME = "newlobby_share.jpg";
		/**
		 * Set by login just before MSG_LOGIN is posted, then read on the UI thread when
		 * handleMessage passes them to the native login callback.
		 */
		public static String ThirdParty_user_id;
		public static String ThirdParty_platform; 
		/**
		 * Local path of the share image; initImagePath sets it, or sets it to null if writing the
		 * image fails.
		 */
		public static String SHARE_IMAGE;
	    public static String SHARE_IMAGE_URL;
		public static c mTencent;
		public static String APP_ID="222222";
		public static String SCOPE="all";
		/**
		 * Values the native caller passes to ThirdPartyLogin; only 0, 3 and 4 lead to any action
		 * there.
		 */
		private static final int THIRD_PARTY_WEIXIN=1;
		private static final int THIRD_PARTY_QQ=0;
		private static final int THIRD_PARTY_TENSENTWEIBO=2;
		private static final int THIRD_PARTY_XINLANGWEIBO=3;
		private static final int THIRD_PARTY_RENREN=4;
		private static final int THIRD_PARTY_OTHER=5;
		/**
		 * Both this field and m_pkActivity are assigned the same instance in onCreate;
		 * GetJavaActivity returns this one, while most static helpers use m_pkActivity.
		 */
		public static DouziKessen m_pkActInstance = null;
		WebView m_kWebView;
		public MyLocationListener mMyLocationListener;
		public z mLocationClient = null;
		public p mGeofenceClient;
		LinearLayout m_kWebLayout;
		/**
		 * Both start at 100 until the battery receiver first fires; afterwards the signal field
		 * holds a Wi-Fi RSSI in dBm, not a percentage.
		 */
		public static int i32BatteryElectricity = 100;
		public static int i32SignalStrength = 100;
		
		static DouziKessen m_pkActivity = null;
		
		/**
		 * SharedPreferences file and key under which GetDeviceID persists the generated ID; uuid
		 * is the in-memory copy shared by all callers.
		 */
		protected static final String PREFS_FILE = "gank_device_id.xml";
		protected static final String PREFS_DEVICE_ID = "gank_device_id";
		protected static String uuid;
		/**
		 * Codes returned by GetNetworkType; no path returns 3.
		 */
		static private final int NETWORK_TYPE_NONE = 0;	
		static private final int NETWORK_TYPE_WIFI = 1;
		static private final int NETWORK_TYPE_MOBILE = 2;
		static private final int NETWORK_TYPE_OTHER = 4;
		
		/**
		 * Request codes for startActivityForResult; onActivityResult only handles results carrying
		 * one of these three.
		 */
		private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
		private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
		private static final int PHOTO_REQUEST_CUT = 3;// 结果
		/**
		 * Holds the gallery result so the crop dialog can be offered again if the crop screen
		 * returns without RESULT_OK.
		 */
		static Intent m_data = null;
		
		/**
		 * Posts code 2000 so the image-source dialog is built on HandlerUpdateUI's thread rather
		 * than the caller's.
		 */
		public static void NativeCallCamera()
		{
			HandlerUpdateUI.sendEmptyMessage(2000);
		}
		
		PowerManager m_PowerManager = null;
		PowerManager.WakeLock m_Wakelock = null;
	    private static Vibrator vibrator = null;
	    
	    private final String dzlobbyPackageName = "com.cyranix.dzlobby"; //dzlobby包名		  
	    private final String dzlobbyStartActivity = "DouziLobby"; //dzlobby启动类

		/**
		 * Implemented in the loaded native library; Java calls these to report login, payment and
		 * head-image results back to the engine.
		 */
		public static native void	ThirdPartyLoginBackground(String a, String b);
		public static native void	OnBack();
		public static native void	MMPayCallback(String tradeid, String paycode, String orderno, String cpparam, String errCode);
		public static native void		UpdateSelfHeadImage();
		public static native void	CloseLoading();
		/**
		 * 获取指定文件名的内容
		 * @param path	文件路径
		 * @return
		 */
		public static String ReadFileData(String path) {
			// Thin static wrappers over FileHelper so native code can reach file I/O through this
			// class.
			return FileHelper.ReadFileData(path);
		}
		
		/**
		 * 写内容到指定文件名
		 * @param fileName 路径名称
		 * @param context
		 * @throws IOException
		 */
		public static void WriteFileData(String fileName, String context) throws IOException {
			FileHelper.WriteFileData(fileName, context);
		}
		
		// 设置屏幕亮度
		static void RealSetLightness(int progress) {
			LightnessControl.SetLightness(m_pkActivity, progress);
		}

		
		/**
		 * Carries the brightness value in arg1 under code 1000; HandlerUpdateUI then calls
		 * RealSetLightness with it.
		 */
		public static void SetLightness(int progress) {
			Message msg = new Message();
			msg.what = 1000;
			msg.arg1 = progress;
			HandlerUpdateUI.sendMessage(msg);
		}

		
		// 获取屏幕亮度
		public static int GetLightness() {
			// Unlike SetLightness, this reads directly on the calling thread without going through
			// the handler.
			return LightnessControl.GetLightness(m_pkActivity);
		}

		
		/**
		 * Plays a short pattern (no repeat, index -1) and then a 500 ms vibration; vibrator is
		 * null until onCreate has run.
		 */
		private static void Shake() {
			vibrator.vibrate(new long[] { 0, 50, 50, 100, 50 }, -1);
			vibrator.vibrate(500);
		}

		// 增加下载安卓新版本
	    static  ProgressDialog pd = null;	
	    static String  UPDATE_SERVERAPK = "tempNewVersion.apk";
	    static String DownLoadUrl = "";
	    static long downLoadFileSize = 0;
	    static File tempFile = null;
	    static int fileSize = 0;
	    public static int downloadPersent =0;
	    
	    public static int getDownloadPersent(){
	    	return downloadPersent;
	    }
	    /**
	     * Returns true only when external storage reports MEDIA_MOUNTED; any other state, such as
	     * removed or read-only, counts as unavailable.
	     */
	    private  static boolean CheckSDCard() {
	    	
	    	  // MEDIA_MOUNTED   
	  	    String status = Environment.getExternalStorageState();
	  	    if (!status.equals(Environment.MEDIA_MOUNTED)) { // 没储存卡
	  	      return false;
	  	    }
	  	    return true;	
	  	  }	
	    
	  /**
	   * Reached from HandlerUpdateUI code 3000; without mounted storage it only shows an
	   * acknowledgement dialog and returns, otherwise it prepares a non-cancelable horizontal
	   * progress dialog and starts the download.
	   */
	  static void ShowUpdateDialog(String url)
	  {
	  	if (!CheckSDCard())
	  	{
	  		AlertDialog.Builder builder = new AlertDialog.Builder(m_pkActivity);
	  		builder.setIcon(R.drawable.icon);
	  		builder.setTitle("没有可用到SD卡，无法进行更新");
	  		builder.setPositiveButton("知道了", new DialogInterface.OnClickListener()
	  		{
	  			@Override
	  			public void onClick(DialogInterface dialog, int which)
	  			{
	  				dialog.dismiss();
	  			}
	  		});
	  		builder.show();
	  		return;
	  	}
	  	pd = new ProgressDialog(m_pkActivity);
	  	pd.setTitle("正在下载");
	  	pd.setMessage("新版本下载中请耐心等待");
	  	pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	  	pd.setProgress(0);
	  	pd.setIndeterminate(false);
	  	pd.setCancelable(false);
	  	downloadApkFile(url);
	  }
	    
	  /**
	   * With an empty URL nothing happens, not even showing pd; otherwise the download runs on a
	   * new thread and ends by posting 4000 through DownLoadDone or 5000 on any exception or
	   * missing storage.
	   */
	  private static void downloadApkFile(final String downloadurl)
	  {	  	 
	  	if (!"".equals(downloadurl))
	  	{	 
	            pd.show();
	  		new Thread() // 下载安装包
	  		{
	  			public void run() 
	  			{					 
	  				{
	  				    
	  					// Reads arrive in chunks of up to 100,000 bytes.
	  					int BUFFER_SIZE = 100 * 1000;
	  					URL URLObj;
	  					try {
	  						// 获得更新下载地址
	  						URLObj = new URL(downloadurl);
	  						URLConnection con = URLObj.openConnection();
	  						// getContentLength yields -1 when the server sends no length, in which
	  						// case the progress stays 0 throughout.
	  						fileSize = con.getContentLength();
	  						InputStream is = con.getInputStream();
	  					        
	  					  if (!CheckSDCard()) {// 检查是否有SD卡
	  					    Log.e("hx", "没有sd目录");
	  					    is.close();
	  					    HandlerUpdateUI.sendEmptyMessage(5000);
	  					    return;
	  					  } 
	  					  // Any earlier file of the same name is deleted first so the new download
	  					  // does not mix with old bytes.
	  					  File cdir = Environment.getExternalStorageDirectory();// 获取SD卡的目录
	  					    tempFile = new File(cdir,UPDATE_SERVERAPK );
	  					    if(tempFile.exists())
	  					    {
	  					    	//如果有这个文件。先删除
	  					    	tempFile.delete();
	  					    }
	  					    if(!tempFile.exists())
	  					    {
	  					    	try {
									tempFile.createNewFile();
								} catch (IOException e) {
									e.printStackTrace();
								}
	  					    }
	 				    
	  						byte[] byteArr = new byte[BUFFER_SIZE];
	  						int nLength = 0;
	  						FileOutputStream fos = null;
	  						try {
	  							 
	  							fos = new FileOutputStream(tempFile);// 创建文件	  							 
	  							int downLoadFileSize = 0;
	  							
	  							while ((nLength = is.read(byteArr)) != -1 ) {  								
	  								fos.write(byteArr, 0, nLength);
	  								downLoadFileSize+=nLength;
	  								// Multiplying in long avoids int overflow past about 21 MB:
	  								// with fileSize 2,000,000 and 500,000 bytes read,
	  								// 500000*100/2000000 gives 25.
	  								downloadPersent = fileSize > 0 ? (int) (downLoadFileSize*100L/fileSize) : 0;	
	  								
	  							}
	  							is.close();
	  							fos.close();	  							 
	  							 	  						
	  								// Only reached after both streams are closed, so the installer
	  								// later reads a complete file.
	  								DownLoadDone();
	  							
	  						} catch (Exception ex) {
	  							is.close();
	  							if (fos != null) {
	  								fos.close();
	  							}
	  							HandlerUpdateUI.sendEmptyMessage(5000);
	  						}
	  					} catch (MalformedURLException e) {
	  						HandlerUpdateUI.sendEmptyMessage(5000);
	  					} catch (Exception e) {
	  						HandlerUpdateUI.sendEmptyMessage(5000);
	  				}
	  			}
	  		   }
	  		}.start();
	  	}
	  }
	    //从大厅启动
	    private static boolean lanchFromLobby = false;
	  public static boolean   lanchFromLobby(){
		    return lanchFromLobby;
	  }
	    /**
	     * Posts code 4000 from yet another thread; the handler then dismisses pd and installs.
	     */
	    static void DownLoadDone()
	    {
	    	new Thread(){
	    		public void run()
	    		{
	  		      Message msg = new Message();
	  			  msg.what= 4000;
	  			  HandlerUpdateUI.sendMessage(msg);
	    		}
	    	}.start();
	    }
	    
	    /**
	     * Compares the signing certificates of the downloaded archive with those of the running
	     * package; Arrays.equals needs the same count, in the same order, with equal elements. An
	     * unreadable archive or no signatures yields false.
	     */
	    private static boolean isSignedAsInstalledApp(File apk)
	    {
	        PackageManager pm = m_pkActivity.getPackageManager();
	        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
	        if (archive == null || archive.signatures == null || archive.signatures.length == 0)
	        {
	            return false;
	        }
	        try {
	            PackageInfo own = pm.getPackageInfo(m_pkActivity.getPackageName(), PackageManager.GET_SIGNATURES);
	            return own.signatures != null && Arrays.equals(own.signatures, archive.signatures);
	        } catch (PackageManager.NameNotFoundException e) {
	            return false;
	        }
	    }
	    
	    /**
	     * A signature mismatch deletes the file and skips installing. On a match the system
	     * installer is opened and this process is killed at once, so nothing after startActivity
	     * runs.
	     */
	    static void InstallNewApk()
	    {
	        //安装APK
	        File apkFile = new File(Environment.getExternalStorageDirectory(), UPDATE_SERVERAPK);
	        if (!isSignedAsInstalledApp(apkFile))
	        {
	            Log.e("hx", "apk signature mismatch");
	            apkFile.delete();
	            return;
	        }
	        Intent install = new Intent(Intent.ACTION_VIEW);
	        install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
	        m_pkActivity.startActivity(install);		        
	        android.os.Process.killProcess(android.os.Process.myPid());
	    }
	    
	    /**
	     * Created during class initialization with no explicit Looper, so it binds to the looper
	     * of the thread that first initializes the class; static methods post here so that dialogs
	     * and brightness changes run on that thread.
	     */
	    static Handler HandlerUpdateUI = new Handler() 
		{
	  		@Override
	  		public void handleMessage(Message msg) 
	  		{
	  			switch (msg.what) 
	  			{
		  		    case 1000:
		    			int prog = msg.arg1;
		    			RealSetLightness(prog);//调整屏幕亮度
		    			break;
		    			
		    		case 2000:
		    			ShowPickImageDialog();
		    			break;
		    		case 3000:
		    			ShowUpdateDialog(DownLoadUrl);
		    			break;
		    		case 4000://下载完成，安装新版本
		    			// Both the install and failure cases assume pd was created by
		    			// ShowUpdateDialog.
		    			pd.dismiss();
		    			InstallNewApk();
			 			break;
		    		case 5000://下载失败
		    			pd.dismiss();
		    			Toast.makeText(m_pkActivity, "新版本下载失败", Toast.LENGTH_SHORT).show();
		    			break;
	            }
	        };
		};

		//获取电量
		public static int GetElectricity()
		{
			return i32BatteryElectricity;
		}
		//获取信号
		public static int GetSignalStrength()
		{
			return i32SignalStrength;
		}
		
		/**
		 * Writes the bundled pic drawable as a quality-100 JPEG into the sharing library's cache
		 * once; later starts reuse the existing file. Any Throwable leaves SHARE_IMAGE null.
		 */
		final void initImagePath() {
			try {
				String cachePath = cn.sharesdk.framework.utils.R.getCachePath(this, null);
				SHARE_IMAGE=cachePath +FILE_NAME;
				File file = new File(SHARE_IMAGE);
				if(!file.exists()) 
		        {
					file.createNewFile();
					Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.pic);
					FileOutputStream fos = new FileOutputStream(file);
					
					pic.compress(Bitmap.CompressFormat.JPEG, 100, fos); 
					fos.flush();
					fos.close();
				}
			} catch(Throwable t) {
				t.printStackTrace();
				SHARE_IMAGE = null;
			}
		}
		/**
		 * openBrowser and OpenUrl build the same ACTION_VIEW intent; an URL with no matching app
		 * makes startActivity throw ActivityNotFoundException.
		 */
		public static void openBrowser(String url)
		{
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);  
			intent.setData(Uri.parse(url));
			m_pkActivity.startActivity(intent);
		}
		/**打开网页**/
		public static void OpenUrl(String url)
		{
		    Uri uri = Uri.parse(url);
		    Intent it = new Intent(Intent.ACTION_VIEW,uri);
		    m_pkActivity.startActivity(it);
		}
		/**调用sharesdk分享**/
		public static OnekeyShare oks;
		/**
		 * Finishes any previous share panel before building a new one. The later setSilent(false)
		 * is the value in effect when show runs. Every platform whose name fails isMyShareUserType
		 * is hidden, and results come back to this activity's onComplete, onError and onCancel.
		 */
		public static void Share()
		{
			if(oks!= null)
	    	{
	    		oks.finish();
	    	}
			oks = new OnekeyShare();
					 
			boolean silent = true;
			boolean dialogMode = true;
			boolean hiddenShareListItem = false;


			oks.setSilent(silent);
			oks.setNotification(R.drawable.ic_launcher,getContext().getString(R.string.app_name));
			oks.setAddress("12345678901");
			oks.setTitle(getContext().getString(R.string.share));
			oks.setTitleUrl("http://m.sample-game.example");
			oks.setText(getContext().getString(R.string.image_share_text));
			oks.setImagePath(SHARE_IMAGE);
			oks.setImageUrl(SHARE_IMAGE_URL);
			oks.setUrl("http://m.sample-game.example");
			oks.setFilePath(SHARE_IMAGE);
			oks.setComment(getContext().getString(R.string.share));
			oks.setSite(getContext().getString(R.string.app_name));
			oks.setSiteUrl("http://m.sample-game.example");
			oks.setVenueName("????");
			oks.setVenueDescription("????????!");
			oks.setLatitude(23.056082f);
			oks.setLongitude(113.38571f);
			oks.setSilent(false);
			if (hiddenShareListItem) {
				oks.setPlatform(null);
			}
			if (dialogMode)
			{
				oks.setDialogMode();
			}
			oks.disableSSOWhenAuthorize();
			oks.setCallback(m_pkActivity);
			Platform[] platforms = ShareSDK.getPlatformList();
				      for (Platform platform : platforms)
				      {
				          String name = platform.getName();
                          if(!isMyShareUserType(name))
                          {
                        	  oks.addHiddenPlatform(name);
                          }
				      }
			oks.show(DouziKessen.getContext());

		}
		public static Object GetJavaActivity()
		{
			return m_pkActInstance;
		}
	    /**
	     * Each call creates a new JavaScript-enabled WebView and places it in m_kWebLayout at the
	     * given margins and size; m_kWebView then refers to the newest one, which UpdateURL and
	     * RemoveWebView act on.
	     */
	    public void DisplayWebView(int left, int top, int width, int height)
	    {
	    	// View work is posted with runOnUiThread because Android views may only be changed on
	    	// the UI thread.
	    	runOnUiThread(new Runnable()
	    	{
	    		@Override
	    		public void run()
	    	 {
	    		 m_kWebView = new WebView(DouziKessen.this);
	    	     m_kWebView.getSettings().setJavaScriptEnabled(true);
	    	     m_kWebView.setWebViewClient(new MyWebViewClient());
	    	     LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
	    	     params.leftMargin = left;
	    	     params.topMargin = top;
	    	     m_kWebLayout.addView(m_kWebView, params);
	    	 }
	    	});
	    }
	    
	    /**
	     * Requires DisplayWebView to have run first, since m_kWebView is only set there.
	     */
	    public void UpdateURL(String url)
	    {
	    	Log.w("lisi", url);
	    	runOnUiThread(new Runnable()
	    	{
	    	    @Override
	    		public void run()
	    	    {
	    	    	m_kWebView.loadUrl(url);
	    	    }
	    	});
	    }
	    
	    public void RemoveWebView()
	    {
	    	runOnUiThread(new Runnable()
	    	{
	    		@Override
	    		public void run()
	    		{  
	    		   	m_kWebLayout.removeView(m_kWebView);
	    	 }
	    	});
	    }
	    /**
		 * 保存位图到本地
		 *
		 * @param bitmap
		 * @return void
		 */
		public void SaveBitmap(Bitmap bitmap) {

			FileOutputStream foutput = null;
			try {			 
				File dirf = new File("/data/data/com.mnddz/files");
			    //确保目录已生成，因为你设置权限时，目录可能不存在
			    if (!dirf.exists()) {
			        dirf.mkdirs();
			    }

				foutput = new FileOutputStream("/data/data/com.mnddz/files"+ "/"+"odao.temp.head.jpg");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, foutput);
			
			try {
				foutput.flush();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			try {
				foutput.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	 /**
	  * Photo flow: camera or gallery result leads to the crop dialog, and a crop result to
	  * GetHeadPicData. A failed crop re-offers the dialog from the saved gallery intent, while
	  * other failures clear m_data. Every result, photo or not, is then passed to the payment
	  * controller and to super.
	  */
	 @Override
	 protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) 
	 {
		 if(requestCode == PHOTO_REQUEST_TAKEPHOTO || requestCode == PHOTO_REQUEST_GALLERY || requestCode == PHOTO_REQUEST_CUT)
		 {
			 if (resultCode == Activity.RESULT_OK) 
			 {
    			 switch (requestCode) 
        		 {
        		     // The camera result is not saved in m_data, so a cancelled crop after taking
        		     // a photo is not re-offered.
        		     case PHOTO_REQUEST_TAKEPHOTO: 
        		    	 
        		    	 ShowCutImageDialog(requestCode, data);
                         break;
        		     case PHOTO_REQUEST_GALLERY://相册返回值，可以裁剪
        		    	 if(data != null)
					     {
        		    		 m_data = data;
        		    		 ShowCutImageDialog(requestCode, data);
					     }
        		          break;
        		     case PHOTO_REQUEST_CUT:
        		    	 if(data != null)
					     {
	        		       GetHeadPicData(data);
					     }
                       break;
        		 }
			}
			else
			{
		       if(requestCode == PHOTO_REQUEST_CUT)
					     {
				        	 if(m_data != null)
						     {
				        	   ShowCutImageDialog(requestCode, m_data);
						     }
					      }  
				       else
				       {
				    	   m_data = null;//清空数据
				       }
				}			
		}		 
		 WangyinPayController.getInstance().onActivityResult(requestCode, resultCode, data);
		 
		 	  super.onActivityResult(requestCode, resultCode, data);
	   }
		
		
		
		/**
		 * Creates a fresh FULL_WAKE_LOCK on every resume, which keeps the screen on until
		 * UnWakeLock releases it in onPause.
		 */
		private void  WakeLock()
		{
			
			 m_PowerManager = (PowerManager)m_pkActivity.getSystemService(Context.POWER_SERVICE);  
		     m_Wakelock = m_PowerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "LandLordWakeLock"); 
		     m_Wakelock.acquire(); 
		     
		}
		
		
		private void UnWakeLock()
		{
			 m_Wakelock.release();
		}
		
		/***
		 * 
		 *   编写一个广播接收器
		 * 
		 */
		private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		    @Override
		    public void onReceive(Context context, Intent intent) {
		        i32BatteryElectricity = intent.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, 0);
		 	    i32SignalStrength = GetWIFIStrength();
		    }
		};

	/**
	 * Sets both static activity references first, because initImagePath, the device-ID thread and
	 * every static helper read them. The web layout is added over the engine view with full-parent
	 * size so DisplayWebView can place pages on top.
	 */
	protected void onCreate(Bundle savedInstanceState) 
	 {
		
		super.onCreate(savedInstanceState);
		m_pkActivity = this;
		
		 // Placeholder path; the update thread replaces tempFile with the downloaded APK file.
		 tempFile = new File(Environment.getExternalStorageDirectory(), "/odao.header.jpg"); 
  	    ShareSDK.initSDK(this);
	    // Sharing library connect and read timeouts in milliseconds: 5 and 10 seconds.
	    ShareSDK.setConnTimeout(5000);
	    ShareSDK.setReadTimeout(10000);
	    initImagePath();
	    
	    m_pkActInstance = this;
		m_kWebLayout = new LinearLayout(this);
	    m_pkActInstance.addContentView(m_kWebLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	   

		
	    vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	
	    //如果从大厅传来了游戏信息，保存
	    Intent intent = getIntent();	
	    // A lobby launch copies sixteen string fields from the StartBundle extra into
	    // singleGameData and sets lanchFromLobby, which later also turns on the installed-package
	    // check.
	    Boolean bFromLobby = intent.getBooleanExtra("StartFromLobby", false);
	    if(bFromLobby)
	    {
	    	Log.w("决战", "从大厅启动");
	    	if(singleGameData == null)
		    {
	    		singleGameData = new SingleGameData();
		    }
	    	

	    	Bundle bun = intent.getBundleExtra("StartBundle");
	    	singleGameData.setUserAccount(bun.getString("UserAccount"));
	    	singleGameData.setUserNickName(bun.getString("UserNickName"));
	    	singleGameData.setUserAccountPassword(bun.getString("UserAccountPassword"));
	    	singleGameData.setUserId(bun.getString("UserId"));
	    	singleGameData.setUserScore(bun.getString("UserScore"));
	    	singleGameData.setCoin2Award(bun.getString("Coin2Award"));
	    	singleGameData.setCompeteScore(bun.getString("CompeteScore"));
	    	singleGameData.setAwardTicketNum(bun.getString("AwardTicketNum"));
	    	singleGameData.setGender(bun.getString("Gender"));
	    	singleGameData.setPhoneRechargePoint(bun.getString("PhoneRechargePoint"));
	    	singleGameData.setSiteId(bun.getString("SiteId"));
	    	singleGameData.setChannelId(bun.getString("ChannelId"));
	    	singleGameData.setLotteryCount(bun.getString("LotteryCount"));
	    	singleGameData.setThirdParty(bun.getString("ThirdParty"));
	    	singleGameData.setConnectIP(bun.getString("ConnectIP"));
	    	singleGameData.setConnectPort(bun.getString("ConnectPort"));
	    	
	    	
	    	
	    	Log.w("决战", "账号" + singleGameData.getUserAccount() + " 昵称"  + singleGameData.getUserNickName() 
	    			+ " ID" + singleGameData.getUserId()  + " 积分" + singleGameData.getUserScore() + " 银币通：" + singleGameData.getCoin2Award() 
	    			+ " 参赛券：" + singleGameData.getCompeteScore() + " 奖品券：" + singleGameData.getAwardTicketNum() + " 性别" + singleGameData.getGender()
	    			+ " 花费点：" + singleGameData.getPhoneRechargePoint() + " 站点ID" + singleGameData.getSiteId() + " 渠道ID" + singleGameData.getChannelId()
	    			+ " 大厅抽奖次数" + singleGameData.getLotteryCount() + "第三方登录" + singleGameData.getThirdParty());
	    	
	    	lanchFromLobby = true;
	    }
	    else
	    {
	    	Log.w("决战", "没有从大厅启动");
	    	lanchFromLobby = false;
	    }
	    
	    
	    // Get unique Device ID
        new Thread() 
        {
            @Override
            public void run()
            {
		  	   GetDeviceID();
            }
        }.start();
	   
        WangyinPayController.getInstance().init(this);
        GameJNIPlatform.getInstance().init(this);
        
	    /**
         * 百度推送设置
         */
	    Utils.logStringCache = Utils.getLogText(getApplicationContext());
        Resources resource = getResources();
        String pkgName = getPackageName();
        
        // Push binding runs only when Utils.hasBind reports none.
        if (!Utils.hasBind(getApplicationContext())) {
            i.a(getApplicationContext(),
                    0,
                    Utils.getMetaValue(this, "api_key"));
            i.a(getApplicationContext());
        }
        
        // 自定义通知样式
        
                a_2 cBuilder = new a_2(
                        getApplicationContext(),
                        resource.getIdentifier("notification_custom_builder",
                                "layout", pkgName),
                        resource.getIdentifier("notification_icon", "id",
                                pkgName),
                        resource.getIdentifier("notification_title", "id",
                                pkgName),
                        resource.getIdentifier("notification_text", "id",
                                pkgName));
                 cBuilder.c(Notification.FLAG_AUTO_CANCEL); // 点击后自动取消
                cBuilder.d(3); // 设置通知广播的效果
                cBuilder.b(getApplicationInfo().icon);
                cBuilder.a(resource.getIdentifier(
                        "simple_notification_icon", "drawable",
                        pkgName));
           
                i.a(this,
                        1, cBuilder);
                                
        /**************************  百度定位SDK  **************************/
		mLocationClient = new z(getApplicationContext());
		mMyLocationListener = new MyLocationListener();
		mLocationClient.b(mMyLocationListener);
		location = new LocationActivity();
		location.init(mLocationClient);
        location.start();
        /**************************  百度定位SDK  **************************/
        
// 检查非绑定软件
        if(lanchFromLobby)
		{
        	UnInstallUnUsePackageController.getInstance().checkLocalPackage(this);
		}
	 }

	/**
	 * Stops the sharing library, hands brightness back to automatic mode, and destroys any WebView
	 * so its resources are released.
	 */
	@Override
	protected void onDestroy()
	{
		ShareSDK.stopSDK(this);
		super.onDestroy();
		Log.d("fadsfasfd", "onDestroy");
		LightnessControl.startAutoBrightness(m_pkActivity);
		if (m_kWebView != null)
		{
			m_kWebView.removeAllViews();
			m_kWebView.destroy();
		}
	}

	/**
	 * Back with web history steps the WebView back. Back without history returns true without
	 * calling super, so the activity is not finished here. All other keys go to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && m_kWebView != null && m_kWebView.canGoBack())
		{
			m_kWebView.goBack();
		}
		else if (keyCode != KeyEvent.KEYCODE_BACK)
		{
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Must stay paired with onResume: the receiver and wake lock released here are the ones
	 * registered and acquired there.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		unregisterReceiver(mBroadcastReceiver);
		UnWakeLock();
		Log.d("fadsfasfd", "onPause");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Log.d("fadsfasfd", "onResume");
		WakeLock();
		IntentFilter filter = new IntentFilter();
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
		// right away and the receiver updates the battery value on each resume.
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(mBroadcastReceiver, filter);
	}

	/**
	 * The three listener callbacks map user-info and share actions to message codes for
	 * handleMessage; share outcomes also finish the open share panel.
	 */
	@Override
	public void onError(Platform palt, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
		if (action == Platform.ACTION_SHARE) {
			UIHandler.sendEmptyMessage(MSG_SHARE_ERROR, this);
			oks.finish();
		}
	}

	@Override
	public void onCancel(Platform palt, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
		if (action == Platform.ACTION_SHARE) {
			UIHandler.sendEmptyMessage(MSG_SHARE_CANCEL, this);
			oks.finish();
		}
	}

	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
			// A successful user-info fetch logs in with the platform name and the user ID from the
			// platform's stored data.
			login(plat.getName(), plat.getDb().getUserId(), res);
		}
		if (action == Platform.ACTION_SHARE) {
			UIHandler.sendEmptyMessage(MSG_SHARE_COMPLETE, this);
			oks.finish();
		}
	}

	/**
	 * Called by UIHandler; the message is handed to an anonymous Runnable through setMessage
	 * because the Runnable cannot take constructor arguments, and the switch then runs on the UI
	 * thread. Returning false reports the message as unhandled to the caller.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		m_pkActivity.runOnUiThread(new Runnable() 
		{
			private Message m;
			
			public Runnable setMessage(Message msg) 
			{
				m = msg;
				return this;
			}
			
			public void run() 
			{
				switch(m.what)
				{
					case MSG_LOGIN:
					{
						ThirdPartyLoginBackground(ThirdParty_platform, ThirdParty_user_id);
					}
					break;
					
					case MSG_AUTH_ERROR:
					case MSG_AUTH_CANCEL:
					{
						CloseLoading();
					}
				    break;

				    case MSG_SHARE_COMPLETE:
					{
						String text = m_pkActivity.getString(R.string.share_completed);
						Toast.makeText(m_pkActivity, text, Toast.LENGTH_SHORT).show();
					}
				    break;
				    
				    case MSG_SHARE_CANCEL:
					{
						String text = m_pkActivity.getString(R.string.share_canceled);
						Toast.makeText(m_pkActivity, text, Toast.LENGTH_SHORT).show();	
					}
				    break;

				    case MSG_SHARE_ERROR:
					{
						String text = m_pkActivity.getString(R.string.share_failed);
						Toast.makeText(m_pkActivity, text, Toast.LENGTH_SHORT).show();	
					}
				    break;

				}
			}
		}.setMessage(msg));
		return false;
	}

	/**
	 * If the platform already holds a valid session with a non-empty user ID it logs in at once.
	 * Otherwise it registers this activity as listener, enables SSO and calls showUser(null),
	 * which ends in onComplete with ACTION_USER_INFOR.
	 */
	private static void authorize(Platform plat) {
		if (plat == null) {
			return;
		}
		
		if (plat.isValid()) {
			String userId = plat.getDb().getUserId();
			if (!TextUtils.isEmpty(userId)) {
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, m_pkActivity);//login autherized.
				
				ShowAndroidToast(plat.getDb().getPlatformNname());
				ShowAndroidToast(plat.getDb().getUserName());
				ShowAndroidToast(plat.getDb().getUserId());
				ShowAndroidToast(plat.getDb().getUserGender());
				
				login(plat.getName(), userId, null);
				return;
			}
		}
		plat.setPlatformActionListener(m_pkActivity);
		plat.SSOSetting(true);
		plat.showUser(null);
	}
	
	/**
	 * The user-info map is ignored; only platform name and user ID are kept, in the static fields
	 * that handleMessage reads for MSG_LOGIN.
	 */
	private static void login(final String plat, final String userId, HashMap<String, Object> userInfo) {
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		
		ThirdParty_platform = plat;
		ThirdParty_user_id = userId;
				
		ShowAndroidToast("login success");
		
		UIHandler.sendMessage(msg, m_pkActivity);		
	}
	
	
	/**
	 * Requests RGB565 with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
	 */
	@Override
	public Cocos2dxGLSurfaceView onCreateView()
	{
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// DouziKessen should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	
	private void reqPay()
	{

	}

	// 定时检查大厅是否已安装，已安装则启动大厅
	private void startLobby()
	{
		new Timer().schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				if (isPackageAvilible(dzlobbyPackageName))
				{
					Intent intent = new Intent();
					intent.setClassName(dzlobbyPackageName, dzlobbyPackageName + "." + dzlobbyStartActivity);
					startActivity(intent);
					cancel();
				}
			}
		}, 100L, 5000L);
	}

	
	/**
	 * Runs on HandlerUpdateUI's thread; the two buttons start the camera (request 1) or the image
	 * picker (request 2), with results arriving in onActivityResult.
	 */
	static void ShowPickImageDialog()
	{
	    new AlertDialog.Builder(m_pkActivity)
      .setTitle("图像选取")
      .setPositiveButton("立即拍照",new DialogInterface.OnClickListener() 
       {
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
		       Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		       m_pkActivity.startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
		}
      })
      .setNegativeButton("从相册中选取", new DialogInterface.OnClickListener() 
      {
		@Override
		public void onClick(DialogInterface dialog, int which) 
		{
			 Intent intent = new Intent(Intent.ACTION_PICK, null);
             intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
             m_pkActivity.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
		}
       })
       .show();
	}
	
    /**
     * Does nothing if the result carries no URI. Cropping starts a 600 by 600 crop; giving up
     * clears m_data so a later failed crop is not re-offered.
     */
    private static void ShowCutImageDialog(int requestCode, final Intent data)
    {
    	if (data == null || data.getData() == null)
    	{
    		return;
    	}
    	new AlertDialog.Builder(m_pkActivity)
		 .setTitle("图像剪裁")
		 .setPositiveButton("立即剪裁",
				 new DialogInterface.OnClickListener() 
		 {
	            @Override
	            public void onClick(DialogInterface dialog, int which)
	            {
	            	startPhotoZoom(data.getData(), 600);
	            }
	     })
		 .setNegativeButton("放弃操作", 
				 new DialogInterface.OnClickListener() 
		 {
		 @Override
		  public void onClick(DialogInterface dialog, int which)
		  {
			  m_data = null;
		  }
		  }).show();
    }
	
	    /**
	     * The crop intent asked for return-data, so the cropped bitmap arrives in the "data"
	     * extra; with no extras nothing is saved and native code is not told.
	     */
	    private void GetHeadPicData(Intent data)
		{	
		    Bundle extras = data.getExtras();
		    if (extras != null)
		    {
		          Bitmap photo = extras.getParcelable("data");
		          //写图片到本地
		          SaveBitmap(photo);
		          UpdateSelfHeadImage();//native调用
		    }
		}
	    
	    /**
	     * Each condition calls getActiveNetworkInfo again; the result is true only if a network
	     * exists, is available and is connected.
	     */
	    public static boolean IsOpenNetwork() 
	    {
	       ConnectivityManager connManager = (ConnectivityManager)m_pkActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
	       return connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected();
	    }
	    
	    /**
	     * Lazily computes the ID once with double-checked locking on the class. A stored value is
	     * reused; otherwise a name-based UUID is built from the Android ID, or from the telephony
	     * device ID when the Android ID equals the fixed value, or a random UUID if that is null.
	     * The result is committed to preferences so later runs return the same ID.
	     */
	    public static String GetDeviceID() {
	    	
	    	if(uuid == null){
	            synchronized(DouziKessen.class){	            	
	                if(uuid == null){
	                    final SharedPreferences prefs = m_pkActivity.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);//得到SharedPreferences对象
	                    final String id = prefs.getString(PREFS_DEVICE_ID, null);//根据key，得到value
	                    if (id != null) {
	                        // 如果初始化过ID，直接返回保存过的
	                        uuid = id;
	                    } else {
	                    	// Pseudo-Unique ID, doesn't have to be unquie	                    	

	                    	//取得android id
	                    	final String androidId = Settings.Secure.getString(m_pkActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
	                		            	        
	                    	try {
	                    		if (!"9774d56d682e549c".equals(androidId)) {
	                    			// 如果androidid 不等于9774d56d682e549c
	                    			uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
	                    		} else {
	                    			// 否则androidid = 9774d56d682e549c
	                    			//取得设备id
	                    			final String deviceId = ((TelephonyManager) m_pkActivity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	                            
	                    			if(deviceId != null){
	                    				// 如果设备id不等于null
	                    				uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString();
	                    			}else{
	                    				uuid = UUID.randomUUID().toString();
	                    			}
	                    		}
	                    	} catch (UnsupportedEncodingException e) {
	                    		// UTF-8 is always supported on Android, so this branch is not
	                    		// expected to be reached.
	                    		throw new RuntimeException(e);
	                    	}
	                        // 写入
	                        prefs.edit().putString(PREFS_DEVICE_ID, uuid).commit();
	                    }
	                }
	            }
	    	}
	        return uuid;
	    }
	    
	    /**
	     * Returns the line number only when the SIM is ready; every other state leaves the empty
	     * string, and getLine1Number itself may return null.
	     */
	    public static String GetTelPhoneNums()  
	    {  
	    	String MSISDN = "";
	    	TelephonyManager mTelephonyMgr = (TelephonyManager)m_pkActivity.getSystemService(Context.TELEPHONY_SERVICE);
	    	/** 
	    	不是所有的SIM卡都会把自己的号码存在上面，只有SIM卡就绪时才读取号码
	    	*/  
	    	switch (mTelephonyMgr.getSimState())   
	    	{  
	    	   case TelephonyManager.SIM_STATE_ABSENT:   
	    		   break;  
	    	   case TelephonyManager.SIM_STATE_NETWORK_LOCKED:  
	    		   break;  
	    	   case TelephonyManager.SIM_STATE_PIN_REQUIRED:  
	    		   break;  
	    	   case TelephonyManager.SIM_STATE_PUK_REQUIRED:  
	    		   break;  
	    	   case TelephonyManager.SIM_STATE_READY:  
	    		   MSISDN=mTelephonyMgr.getLine1Number();
	    		   break;  
	    	   case TelephonyManager.SIM_STATE_UNKNOWN:  
	    		   break;  
	    	}
	    	return MSISDN;
	    }
	    
		private static LocationActivity location = null;
	    
	    /********************************输出调试日志**********************************/
	    public static void ShowAndroidToast(final String message)
	    {
	    	Log.w("zhangsan", "message + " + message);
	    }
	    
	    /**
	     * Wi-Fi maps to 1, mobile to 2, any other active type to 4, and no active network to 0.
	     */
	    public static int GetNetworkType() {
	    	NetworkInfo info = ((ConnectivityManager) m_pkActivity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	    	if (info != null)
	    	{
	    		if (info.getType() == ConnectivityManager.TYPE_WIFI) 
	    		{
	    			return NETWORK_TYPE_WIFI;
	    		} 
	    		else if (info.getType() == ConnectivityManager.TYPE_MOBILE) 
	    		{
	    			return NETWORK_TYPE_MOBILE;
	    		} 
	    		else 
	    		{
	    			return NETWORK_TYPE_OTHER;
	    		}
	    	}
	    	return NETWORK_TYPE_NONE;
	    }
	    
	    //得wifi信号强度
	    public static int  GetWIFIStrength(){
	    	WifiManager wifiManager = (WifiManager)m_pkActivity.getSystemService(Context.WIFI_SERVICE);
	    	return wifiManager.getConnectionInfo().getRssi();
	    	
	    }
	    
		/**
		 * Stores the URL and posts 3000 so the update dialog and download start on
		 * HandlerUpdateUI's thread.
		 */
		public static void updateAndroid(String url)
		{
			DownLoadUrl = url;
			HandlerUpdateUI.sendEmptyMessage(3000);//更新安卓新版本

		}
		
		/**指定包是否已安装**/
		public static boolean isPackageAvilible(String packageName)
		{
			final PackageManager packageManager = m_pkActivity.getPackageManager();//获取packagemanager
			List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
			List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
			//从pinfo中将包名字逐一取出，压入pName list中
			if(pinfo != null){
				for(int i = 0; i < pinfo.size(); i++){
					String pn = pinfo.get(i).packageName;
					pName.add(pn);
				}
			}
			return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
		}
		
		/**是否为支持的分享平台**/
		public static boolean isMyShareUserType(String name)
		{
			if("Wechat".equals(name) ||
					"WechatMoments".equals(name) ||
					"QQ".equals(name) ||
					"SinaWeibo".equals(name) ||
					"TencentWeibo".equals(name) || 
					"QZone".equals(name))
			{
				return true; 
			}
			else
			{
				return false; 
			}
			
		}
		/**
		 * Maps sharing library action codes to their names for logging; unknown codes give
		 * UNKNOWN.
		 */
		public static String actionToString(int action)
		{
			switch (action)
			{
				case Platform.ACTION_AUTHORIZING :
					return "ACTION_AUTHORIZING";
				case Platform.ACTION_GETTING_FRIEND_LIST :
					return "ACTION_GETTING_FRIEND_LIST";
				case Platform.ACTION_FOLLOWING_USER :
					return "ACTION_FOLLOWING_USER";
				case Platform.ACTION_SENDING_DIRECT_MESSAGE :
					return "ACTION_SENDING_DIRECT_MESSAGE";
				case Platform.ACTION_TIMELINE :
					return "ACTION_TIMELINE";
				case Platform.ACTION_USER_INFOR :
					return "ACTION_USER_INFOR";
				case Platform.ACTION_SHARE :
					return "ACTION_SHARE";
				default:
				{
					return "UNKNOWN";
				}
			}
		}
		/**
		 * Requests a square 1:1 crop of size by size pixels with face detection off; return-data
		 * makes the crop app put the bitmap in the result. A device without a crop activity shows
		 * a toast instead.
		 */
		static void startPhotoZoom(Uri uri, int size) {
		 		try {
                     Intent intent = new Intent("com.android.camera.action.CROP");
                     intent.setDataAndType(uri, "image/jpge");
                     intent.putExtra("crop", "true");
                     intent.putExtra("aspectX", 1);
                     intent.putExtra("aspectY", 1);
                     intent.putExtra("outputX", size);
                     intent.putExtra("outputY", size);
                     intent.putExtra("noFaceDetection", true);
                     intent.putExtra("return-data", true);
                     m_pkActivity.startActivityForResult(intent, PHOTO_REQUEST_CUT);
		 		} catch (ActivityNotFoundException e) {
                     String errorMessage = "Whoops - your device doesn't support capturing images!";
                     Toast toast = Toast.makeText(m_pkActivity, errorMessage, Toast.LENGTH_SHORT);
                     toast.show();
		 		}
		 	}

		 	/**
		 	 * Value 0 only shows a waiting toast; 3 starts authorization with SinaWeibo and 4 with
		 	 * QZone; any other value does nothing.
		 	 */
		 	public static void ThirdPartyLogin(int thirdPartID) {
		 		if (thirdPartID == THIRD_PARTY_QQ) {
		 			m_pkActivity.runOnUiThread(new Runnable() {                        
		                @Override                        
		                public void run() {                                
		                	Toast.makeText(m_pkActivity, "正等待第三方授权，请稍候...", Toast.LENGTH_SHORT).show();
		                	}                        
		                });
		 		}			
		 		if (thirdPartID == THIRD_PARTY_XINLANGWEIBO) {
		 			authorize(new SinaWeibo(m_pkActivity));
		 		}
		 		
		 		if (thirdPartID == THIRD_PARTY_RENREN) {
		 			authorize(new QZone(m_pkActivity));
		 		}
		 		
		 	}
	    
	  /**
	   * 从上个游戏中获取数据*/
	  private static SingleGameData singleGameData = null;
	  static public String getUserAccount()
	  {
		  return  singleGameData == null?"":singleGameData.getUserAccount();
	  }
	  
	  static public String getUserNickName()
	  {
		  return  singleGameData == null?"":singleGameData.getUserNickName();
	  }
	  
	  static public String getUserAccountPassword()
	  { 
		  return  singleGameData == null?"":singleGameData.getUserAccountPassword();
	  }
	  
	  static public String getUserId_2()
	  {
		  return  singleGameData == null?"0":singleGameData.getUserId();
	  }
	  
	  static public String getUserScore()
	  {
		  return  singleGameData == null?"0":singleGameData.getUserScore();
	  }
	  
	  static public String getCoin2Award()
	  { 
		  return  singleGameData == null?"0":singleGameData.getCoin2Award();
	  }
	  
	  static public String getCompeteScore()
	  {
		  return  singleGameData == null?"0":singleGameData.getCompeteScore();
	  }
	  
	  static public String getAwardTicketNum()
	  { 
		  return  singleGameData == null?"0":singleGameData.getAwardTicketNum();
	  }
	  
	  static public String getGender()
	  { 
		  return  singleGameData == null?"0":singleGameData.getGender();
	  }
	  
	  static public String getPhoneRechargePoint()
	  { 
		  return  singleGameData == null?"0":singleGameData.getPhoneRechargePoint();
	  }
	  
	  static public String getSiteId()
	  {
		  return  singleGameData == null?"0":singleGameData.getSiteId();
	  }
	  
	  static public String getChannelId()
	  {
		  return  singleGameData == null?"0":singleGameData.getChannelId();
	  }
	  
	  static public String getLotteryCount()
	  { 
		  return  singleGameData == null?"0":singleGameData.getLotteryCount();
	  }
	  
	  /**
	   * Creates the data holder on first use and overwrites thirteen fields; third-party, connect
	   * IP and connect port are left as set by an earlier lobby launch.
	   */
	  static public void passLoginInfo(String userAccount, String userNickName, String userAccountPassword, String userId, 
			  String userScore, String coin2Award, String competeScore, String awardTicketNum, String gender,
			  String phoneRechargePoint, String siteId, String channelId, String lotteryCount )
	  {
		  if(singleGameData == null)
		  {
			  singleGameData = new SingleGameData();
		  }
		  singleGameData.setUserAccount(userAccount);
		  singleGameData.setUserNickName(userNickName);
		  singleGameData.setUserAccountPassword(userAccountPassword);
		  singleGameData.setUserId(userId);
		  singleGameData.setUserScore(userScore);
		  singleGameData.setCoin2Award(coin2Award);
		  singleGameData.setCompeteScore(competeScore);
		  singleGameData.setAwardTicketNum(awardTicketNum);
		  singleGameData.setGender(gender);
		  singleGameData.setPhoneRechargePoint(phoneRechargePoint);
		  singleGameData.setSiteId(siteId);
		  singleGameData.setChannelId(channelId);
		  singleGameData.setLotteryCount(lotteryCount);

		  Log.w("??????", "??:" + singleGameData.getUserAccount() + " ??:" + singleGameData.getUserNickName()
				  + " ID:" + singleGameData.getUserId() + " ??:" + singleGameData.getUserScore() + " ???:" + singleGameData.getCoin2Award() + " ???:" + singleGameData.getCompeteScore()
				  + " ???:" + singleGameData.getAwardTicketNum() + " ??:" + singleGameData.getGender() + " ???:" + singleGameData.getPhoneRechargePoint() + " ??ID:" + singleGameData.getSiteId()
				  + " ??ID:" + singleGameData.getChannelId() + " ??????:" + singleGameData.getLotteryCount());  
	  }
	  
	  static public String getConnectIP()
	  { 
		  return  singleGameData == null?"0":singleGameData.getConnectIP();
	  }
	  
	  static public String getConnectPort()
	  { 
		  return  singleGameData == null?"0":singleGameData.getConnectPort();
	  }
	  
	  static public String getThirdParty()
	  { 
		  return  singleGameData == null?"0":singleGameData.getThirdParty();
	  }
	  
	  /**支付相关*/
	  public static void payWithYidongMM(String idx, int chargeId)
	  {
		  // Only logs the pay code and charge ID; no payment is started here.
		  Log.w("wangwu", "payCode : " + idx + ", num : " + chargeId); 
	  }


		public static void payWithWangyinSDK(String code) {
			WangyinPayController.getInstance().payWithCodeNo(code);
		}
		
		// 获取指定包的版本号
		public static String getPackageVersion(String str) {
			String ver = "";
			try {
				// 获取packagemanager的实例
				PackageManager packageManager = m_pkActivity.getPackageManager();
				PackageInfo packInfo = packageManager.getPackageInfo(str, 0);
				ver = packInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			return ver;
		}

}
