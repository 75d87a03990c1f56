/*
 * Static helpers for an app-wide context, storage, network state, manifest metadata, device
 * identifiers and a saved user id. init must be called first: most methods reach the system
 * through getAppContext and throw, or fall back to defaults, while it is null. Paths on storage
 * use external storage only when more than 300 KB is free, and app-private directories otherwise.
 * getCachedUserId layers a memory cache, APaymentUnity and two record files, and it keeps the
 * first non-zero id it finds.
 */
package com.belsanex.cn.ganga.sysutil;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.belsanex.android.ahelper.APaymentUnity;
import com.belsanex.cn.ganga.codec.SignatureCodec;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.util.Random;

/**
 * 设备、存储、网络及元数据相关的工具方法
 */
public final class DeviceUtil {

	public static Object lock = new Object();

	public static void init(Context context) {
		// Keeps the application context rather than the given one, so the stored reference does
		// not hold an activity alive.
		appContext = context.getApplicationContext();
	}

	public static Context getAppContext() {
		if (appContext != null)
			return appContext;
		return null;
	}

	/**
	 * Created lazily on the main looper. If init has not run, the null context throws inside the
	 * try, null is returned, and the next call tries again.
	 */
	public static Handler getMainHandler() {
		if (mainHandler == null) {
			try {
				mainHandler = new Handler(getAppContext().getMainLooper());
			} catch (Throwable e) {
				mainHandler = null;
			}
		}
		return mainHandler;
	}

	public static String getSonnenblumeDir() {
		String sonnenblumeDir;
		// More than 300 KB free on mounted external storage selects a Sonnenblume folder there;
		// otherwise a private app directory is used, which needs init. The folder is created when
		// missing.
		if (hasStorageAtLeast(300)) {
			sonnenblumeDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/Sonnenblume";
		} else {
			sonnenblumeDir = getAppContext().getDir("Sonnenblume",
					Context.MODE_PRIVATE).getAbsolutePath();
		}

		File f = new File(sonnenblumeDir);
		if (!f.exists())
			f.mkdirs();
		return sonnenblumeDir;
	}

	public static final boolean hasEnoughStorage() {
		return hasStorageAtLeast(300);
	}

	/**
	 * Free space in KB is available blocks times block size divided by 1024; for example, 100
	 * blocks of 4096 bytes is 400 KB, which passes a 300 KB test. A result exactly at the limit
	 * fails, since the check is strictly greater. Unmounted storage or any error gives false.
	 */
	public static boolean hasStorageAtLeast(int sizeInKBytes) {
		boolean isStorageOK = false;
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File path = Environment.getExternalStorageDirectory();
				StatFs stat = new StatFs(path.getPath());
				long blockSize = stat.getBlockSize();
				long availableBlocks = stat.getAvailableBlocks();
				long kbytesAvailable = (availableBlocks * blockSize) / 1024;
				if (kbytesAvailable > sizeInKBytes)
					isStorageOK = true;
			}
		} catch (Throwable e) {
		}

		return isStorageOK;
	}

	/**
	 * Each of these meta getters falls back to the same literal default when the key is missing or
	 * unreadable.
	 */
	public static String getCustomerMeta(Context context) {
		String cm = getMetaDataString(context, "com.belsanex.customer");

		return cm != null ? cm : "EXAMPLEVENDOR";
	}

	public static String getAppIdMeta(Context context) {
		String cm = getMetaDataString(context, "com.belsanex.appid");

		return cm != null ? cm : "EXAMPLEVENDOR";
	}

	public static String getChannelIdMeta(Context context) {
		String cm = getMetaDataString(context, "com.belsanex.channelid");

		return cm != null ? cm : "EXAMPLEVENDOR";
	}

	public static long getUserId() {
		return APaymentUnity.getUserId(getAppContext()) ;
	}

	/**
	 * Returns an empty string before init or without an active network; getExtraInfo itself may
	 * return null.
	 */
	public static String getNetworkExtraInfo() {
		String s = "";
		try {
			if(getAppContext()==null){
				return s;
			}
			ConnectivityManager connectivitymanager = (ConnectivityManager) getAppContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
			if (networkinfo == null)
				s = "";
			else
				s = networkinfo.getExtraInfo();
		} catch (Throwable e) {
		}
		return s;
	}

	/**
	 * isNetworkConnected checks these types in this order and stops at the first one that is
	 * connected or connecting.
	 */
	private static final int networkTypes[] = { ConnectivityManager.TYPE_MOBILE,
			ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_WIMAX

	};

	/**
	 * A type whose info cannot be read (no such radio) is skipped. Any exception yields false.
	 */
	public static boolean isNetworkConnected() {
		boolean ret = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) getAppContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			for (int t : networkTypes) {
				NetworkInfo ni = cm.getNetworkInfo(t);
				// 无法获取该类型网络信息时跳过该类型
				if (ni == null) {
					continue;
				}
				NetworkInfo.State state = ni.getState();
				if ((state == NetworkInfo.State.CONNECTED)
						|| (state == NetworkInfo.State.CONNECTING)) {
					ret = true;
					break;
				}
			}
		} catch (Throwable e) {
		}
		return ret;
	}

	/**
	 * Any failure, including a manifest with no meta-data block, gives null here; getMetaDataInt
	 * gives 0 in the same cases.
	 */
	public static String getMetaDataString(Context c, String key) {
		String v = null;
		try {
			PackageManager pm = c.getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(c.getPackageName(),
					PackageManager.GET_META_DATA);
			v = ai.metaData.getString(key);
		} catch (Throwable exc) {
		}
		return v;
	}

	public static int getMetaDataInt(Context c, String key) {
		int v = 0;
		try {
			PackageManager pm = c.getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(c.getPackageName(),
					PackageManager.GET_META_DATA);
			v = ai.metaData.getInt(key);
		} catch (Throwable exc) {
		}
		return v;
	}

	public static String bytesToString(byte[] bytes) {
		// Decodes with the platform default charset.
		return new String(bytes);
	}

	// 关闭流
	public static void closeQuietly(InputStream input) {
		if (input != null) {
			try {
				input.close();
			} catch (Exception e) {
			}
		}
	}

	public static void closeQuietly(OutputStream output) {
		if (output != null) {
			try {
				output.close();
			} catch (Exception e) {
			}
		}
	}

	public static Random getRandom() {
		if (random == null) {
			random = new Random();
		}
		return random;
	}

	/**
	 * Reads the first signing certificate's bytes as a default-charset string, logs it, then
	 * encodes it with SignatureCodec. Any exception, including init not having run, gives an empty
	 * string.
	 */
	public static String getAppSignature() {
		String sig = "";
		try {
			PackageInfo pi =
					appContext.getPackageManager()
					.getPackageInfo( appContext.getPackageName(),
							PackageManager.GET_SIGNATURES);
			Signature sign = pi.signatures[0];
			sig = new String(sign.toByteArray());
			Logger.log("sign", sig);
			Log.v("sig", sig);
			sig = SignatureCodec.encode(sig);
			Log.v("sig", sig);
		} catch (Exception ex) {
			sig = "";
		}
		return sig;
	}

	/**
	 * The do-while runs exactly once. With 300 KB or less free, or on error, the method returns
	 * null, and readCachedUserId treats null as having no record.
	 */
	private static File getUserIdFile() {
		File fd = null;
		try {
			do {

				if (hasStorageAtLeast(300)) {
					String dirPath = Environment.getExternalStorageDirectory()
							.getAbsolutePath()
							+ "/mmnwgame";
					File dir = new File(dirPath);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					fd = new File(dir, "kb_idle.ini");
				}
				break;
			} while (true);
		} catch (Exception ex) {
		}
		return fd;
	}

	/**
	 * Lookups run in this order: memory cache, APaymentUnity, the external record, then the
	 * internal one. A zero result is not cached, so each call repeats the lookups until an id is
	 * found; a negative value read from a file becomes 0.
	 */
	public static long getCachedUserId() {
		if (cachedUserId != 0) {
			return cachedUserId;
		}
		cachedUserId = getUserId();
		if (cachedUserId != 0) {
			return cachedUserId;
		}
		File file = getUserIdFile();
		cachedUserId = readCachedUserId(file);
		// The internal file is tried only when the external one yields 0, which includes the case
		// where it is absent.
		if (cachedUserId == 0) {
			file = getInternalUserIdFile();
			cachedUserId = readCachedUserId(file);
		}
		if (cachedUserId < 0) {
			cachedUserId = 0;
		}
		return cachedUserId;
	}

	/**
	 * A record is valid only when the whole file is read in one call and begins with the int
	 * 131473, followed by the long id. A short read or any other header deletes the file and gives
	 * 0.
	 */
	private static long readCachedUserId(File file) {
		long userId = 0;
		if (file != null && file.exists()) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				int len = (int) file.length();
				byte[] bytes = new byte[len];
				int readLen = fis.read(bytes);
				if (len != readLen) {
					fis.close();
					file.delete();
				} else {
					UserIdRecord r = new UserIdRecord(bytes, 0, bytes.length);
					if (r.readInt() == 131473) {
						userId = r.readLong();
						fis.close();
					} else {
						fis.close();
						file.delete();
					}
				}
			} catch (Exception e) {
				// On a read error, the file is kept and 0 is returned.
				closeQuietly(fis);
			}
		}
		return userId;
	}

	/**
	 * Same record name, under a private app directory. Without init, the null context throws
	 * inside the try and null is returned.
	 */
	private static File getInternalUserIdFile() {
		File fd = null;
		try {
			Context c = DeviceUtil.getAppContext();
			String dirPath = c.getDir("mmnwgame", Context.MODE_PRIVATE)
					.getAbsolutePath();
			File dir = new File(dirPath);
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
			fd = new File(dir, "kb_idle.ini");
		} catch (Exception ex) {
		}
		return fd;
	}

	private static Context appContext;

	private static Random random;
	private static long cachedUserId = 0;
	private static Handler mainHandler;
	
	/**
	 * Requires init; otherwise getAppContext returns null and this line throws.
	 */
	public static String getDeviceId() {
		TelephonyManager tm = (TelephonyManager) getAppContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		return  tm.getDeviceId() ;
	}
	
	public static String getSubscriberId() {
		TelephonyManager TelephonyMgr = (TelephonyManager) getAppContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		return  TelephonyMgr.getSubscriberId() ;
	}
	
	/**
	 * Runs cat through Runtime.exec and keeps the trimmed first line of its output; an IOException
	 * or empty output leaves an empty string.
	 */
	public static String getSdCardCid() {
		String str = "";
        String cid = "";
        try {
        
            Process pp = Runtime.getRuntime().exec("cat /sys/block/mmcblk0/device/cid");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            for (; null != str;) {  
            	str = input.readLine();  
            	if (str != null) {                  
                	cid  = str.trim() ;
                break;
            	}  
            } 
            input.close();
            pp.destroy();
        } catch (IOException ex) { 
            ex.printStackTrace();  
        }  
        return cid;  
	}
	
}
