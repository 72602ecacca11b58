/*
 * Static helpers that read build and service settings from the application's manifest meta-data
 * and from the package's own PackageInfo. Most getters go straight to ManifestUtils on each call.
 * The channel, the main directory name, the display version and the PackageInfo are cached in
 * static fields after their first successful read. The version getters share the one PackageInfo
 * filled by getPackageInfo, so whichever runs first pays for the package-manager lookup.
 */
package com.pelratec.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.ManifestUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
	private static final String DC_CHANNEL = "DC_CHANNEL";
	private static final String APP_CHANNEL_PREFIX = "APP_CHANNEL_PREFIX";

	private static final String BAIDU_VOICE_APPID = "BAIDU_VOICE_APPID";
	private static final String BAIDU_VOICE_APPKEY = "BAIDU_VOICE_APPKEY";
	private static final String BAIDU_VOICE_SECRETKEY = "BAIDU_VOICE_SECRETKEY";

	/**
	 * These static caches live for the whole process, and nothing here resets a filled one, so a
	 * value read once stays until restart.
	 */
	private static PackageInfo mPackageInfo;
	private static String mChannel;

	private static String mDisplayVersionName;
	//一级文件夹名称
	private static String mainDirName;

	/**
	 * 读取渠道号
	 */
	public static String getChannel(Context context) {
		// The value is cached only once it is non-empty. It joins the prefix meta-data with the
		// DC_CHANNEL value; for example, prefix "ab" and channel "sell3" give "absell3".
		if (!TextUtils.isEmpty(mChannel)) {
			return mChannel;
		} else {
			mChannel = getChannelPrefix(context) + ManifestUtils.getMetaStringValueByKey(context, DC_CHANNEL);
			return mChannel;
		}
	}

	public static boolean isSellChannel(Context context) {
		boolean result = false;
		// Reads the raw DC_CHANNEL value on every call, without the prefix, so the prefix never
		// affects the result. A missing or empty value gives false.
		String channel = ManifestUtils.getMetaStringValueByKey(context, DC_CHANNEL);
		if (TextUtils.isEmpty(channel)) {
			result = false;
		} else if (channel.startsWith("sell")) {
			result = true;
		}
		return result;
	}

	public static String getChannelPrefix(Context context) {
		return ManifestUtils.getMetaStringValueByKey(context, APP_CHANNEL_PREFIX);
	}

	/**
	 * 渠道号后面的字段
	 */
	public static String getChannelSuffix(Context context) {
		return ManifestUtils.getMetaStringValueByKey(context, DC_CHANNEL);
	}

	public static int getSellChannelNum(Context context) {
		Integer result = -1;
		String channel = getChannelSuffix(context);
		try {
			// The whole suffix must be "sell" followed by digits: "sell12" gives 12, while "sell",
			// "sell1a" or "xsell2" give -1. A null value, or a number too big for int, throws
			// inside the try and also yields -1.
			Pattern pattern = Pattern.compile("^sell([0-9]+)$");
			Matcher matcher = pattern.matcher(channel);
			if (matcher.find()) {
				result = Integer.parseInt(matcher.group(1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result == null) {
			result = -1;
		}
		return result.intValue();
	}

	public static String getBaiduAppId(Context context) {
		// The meta-data is stored as an integer, so it is read as one and turned into text by
		// concatenation.
		return ManifestUtils.getMetaIntegerValueByKey(context, BAIDU_VOICE_APPID) + "";
	}

	public static String getBaiduVoiceAppkey(Context context) {
		return ManifestUtils.getMetaStringValueByKey(context, BAIDU_VOICE_APPKEY);
	}

	public static String getBaiduVoiceSecretkey(Context context) {
		return ManifestUtils.getMetaStringValueByKey(context, BAIDU_VOICE_SECRETKEY);
	}

	public static String getUMengAppKey(Context context) {
		return ManifestUtils.getMetaStringValueByKey(context, "UMENG_APPKEY");
	}

	public static String getUMengPushKey(Context context) {
		return ManifestUtils.getMetaStringValueByKey(context, "UMENG_PUSH_KEY");
	}

	public static String getMiAppId(Context context) {
		return ManifestUtils.getMetaStringValueByKey(context, "MI_APPID");
	}

	public static String getMiAppKey(Context context) {
		return ManifestUtils.getMetaStringValueByKey(context, "MI_APPKEY");
	}

	public static String getOppoAppKey(Context context) {
		return ManifestUtils.getMetaStringValueByKey(context, "OPPO_APPKEY");
	}

	public static String getOppoSecretKey(Context context) {
		return ManifestUtils.getMetaStringValueByKey(context, "OPPO_SECRET_KEY");
	}

	public static String getDyAppSecret(Context context) {
		return ManifestUtils.getMetaStringValueByKey(context, "DY_APP_SECRET");
	}

	public static String getDyAppId(Context context) {
		return ManifestUtils.getMetaStringValueByKey(context, "DY_APP_ID");
	}

	public static long getMIMCAppId(Context context) {
		// A missing or non-numeric value makes parseLong throw, and the method then returns 0.
		String idStr = ManifestUtils.getMetaStringValueByKey(context, "MIMC_APP_ID");
		try {
			return Long.parseLong(idStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static long getMIMCAppIdDebug(Context context) {
		String idStr = ManifestUtils.getMetaStringValueByKey(context, "MIMC_APP_ID_DEBUG");
		try {
			return Long.parseLong(idStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static String getBuglyAppId(Context context) {
		return ManifestUtils.getMetaStringValueByKey(context, "BUGLY_APPID");
	}

	/**
	 * 读取 AndroidManifest.xml 中配置的主目录名称，读取后缓存
	 */
	public static String getAppMainDirName(Context context) {
		// An empty result is not cached, so the manifest is read again on the next call.
		if (TextUtils.isEmpty(mainDirName)) {
			mainDirName = ManifestUtils.getMetaStringValueByKey(context, "APP_MAIN_DIR_NAME");
		}
		return mainDirName;
	}

	public static String getIReaderSDKAppId(Context context) {
		return ManifestUtils.getMetaStringValueByKey(context, "IREADER_APP_ID");
	}

	public static String getDisplayVersionName(Context context) {
		if (!TextUtils.isEmpty(mDisplayVersionName)) {
			return mDisplayVersionName;
		}
		// A null context returns "" without caching anything, so a later call that has a context
		// still builds the string.
		if (context == null) {
			return "";
		} else {
			try {
				// For version name "2.3.1", code 45, debug mode on and channel "abc", this yields
				// "2.3.1_build45_debug abc".
				mDisplayVersionName = getVersionName(context) + "_build" + getVersionCode(context) + (DebugUtils.isDebugMode ? "_debug" : "") + " " + getChannel(context);
				return mDisplayVersionName;
			} catch (Exception e) {
				return "";
			}
		}
	}

	/**
	 * 版本号
	 */
	public static String getVersionCodeFormString(Context context) {
		if (mPackageInfo != null) {
			return String.valueOf(mPackageInfo.versionCode);
		}
		try {
			if (context != null) {
				// getPackageInfo fills the static cache. If the lookup failed, the cache stays
				// null, the dereference throws, and the catch returns "".
				getPackageInfo(context);
				return String.valueOf(mPackageInfo.versionCode);
			} else {
				return "";
			}
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 版本号
	 */
	public static int getVersionCode(Context context) {

		if (mPackageInfo != null) {
			return mPackageInfo.versionCode;
		}
		try {
			if (context != null) {
				getPackageInfo(context);
				return mPackageInfo.versionCode;
			} else {
				return 0;
			}
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 版本名
	 */
	public static String getVersionName(Context context) {

		if (mPackageInfo != null) {
			return String.valueOf(mPackageInfo.versionName);
		}

		try {
			if (context != null) {
				getPackageInfo(context);
				return String.valueOf(mPackageInfo.versionName);
			} else {
				return "";
			}
		} catch (Exception e) {
			return "";
		}
	}

	public static String getPackageName(Context context) {
		if (mPackageInfo != null) {
			return mPackageInfo.packageName;
		}
		// A null context or a failed lookup makes getPackageInfo return null, which maps to "".
		PackageInfo packageInfo = getPackageInfo(context);
		if (packageInfo != null) {
			return packageInfo.packageName;
		} else {
			return "";
		}
	}

	public static boolean isTanshuPackage(Context context) {
		return "com.pelratec".equals(getPackageName(context));
	}

	/**
	 * Synchronized so that concurrent first calls do one lookup and share one cached instance. A
	 * failure leaves the cache null, so the next call retries.
	 */
	public synchronized static PackageInfo getPackageInfo(Context context) {
		if (mPackageInfo != null) {
			return mPackageInfo;
		}
		try {
			mPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			mPackageInfo = null;
		}
		return mPackageInfo;
	}
	private String primaryToken = "qwert1231b4ghbw534q";
	private String getPrimaryToken() {
		return primaryToken;
	}

	private String quaternaryToken = "qwert1231b4ghbwh354tbr534q";
	private String getQuaternaryToken() {
		return quaternaryToken;
	}

	private String secondaryToken = "qwert1231b4ghbw53hhw4q";
	private String getSecondaryToken() {
		return secondaryToken;
	}

	private String tertiaryToken = "qwert1231b4ghjn6j5bw534q";
	private String getTertiaryToken() {
		return tertiaryToken;
	}

	private String quinaryToken = "qwert1231b4g5jwnhsthbw534q";
	private String getQuinaryToken() {
		return quinaryToken;
	}
	private void setPrimaryToken(String primaryToken) {
		this.primaryToken = primaryToken;
	}

	private void setQuaternaryToken(String quaternaryToken) {
		this.quaternaryToken = quaternaryToken;
	}

	private void setSecondaryToken(String secondaryToken) {
		this.secondaryToken = secondaryToken;
	}

	private void setTertiaryToken(String tertiaryToken) {
		this.tertiaryToken = tertiaryToken;
	}

	private void setQuinaryToken(String quinaryToken) {
		this.quinaryToken = quinaryToken;
	}
}
