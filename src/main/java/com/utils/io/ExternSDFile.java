/*
 * Lazily builds one shared instance whose base path is the SD card path plus an app directory name
 * when the card is available, and the app's internal files directory otherwise. It then creates
 * the working folders under that base. On Android Q and later, the absolute-directory getters
 * return paths under the app's external cache directory whenever that directory is non-null. So
 * callers can receive paths outside mSDPath, and those paths are not the folders created at
 * construction.
 */
package com.utils.io;

import android.os.Build;

import com.pelratec.ReaderApplication;

/**
 * 外置SD卡文件
 * 
 */
public class ExternSDFile extends SDFile {
	
	/**
	 * Set once by getInstance and never cleared.
	 */
	private static ExternSDFile SINGLE;
	private final static String DOWNLOAD_PATH = "download";
	private final static String PLUGIN_PATH = "plugin";
	private final static String CACHE_PATH = "cache";
	
	private ExternSDFile() {
		if (FileUtils.isSDCardEnable()) {
			// Joined without inserting a separator, so the result depends on how the two helper
			// strings are formatted.
			mSDPath = FileUtils.getSDCardPath() + com.jalvabex.baselib.utils.file.FileUtils.getAppMainDirName(ReaderApplication.getContext());
		} else {
			mSDPath = ReaderApplication.getContext().getFilesDir().getAbsolutePath();
		}
		createSDDir(getPluginDir());
		createFile(CACHE_PATH);
		createSDDir(DOWNLOAD_PATH);
	}
	
	/**
	 * 获取文件缓存的实例
	 * @return
	 */
	public static ExternSDFile getInstance() {
		if (SINGLE == null) {
			SINGLE = new ExternSDFile();
		}
		return SINGLE;
	}
	
	public final String getSDPath() {
	    return mSDPath;
	}
	
	/**
	 * 获取插件的目录
	 * @return
	 */
	public final String getPluginAbsoluteDir() {
	    // For example, with an external cache dir of <ext> this returns "<ext>/plugin/". With no
	    // such dir or on an older SDK it returns mSDPath + "/plugin/".
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ReaderApplication.getContext().getExternalCacheDir() != null) {
	        return ReaderApplication.getContext().getExternalCacheDir().getAbsolutePath() + "/" + getPluginDir() + "/";
	    }
	    return mSDPath + "/" + getPluginDir() + "/";
	}
	
	/**
	 * 获取缓存的目录
	 * @return
	 */
	public final String getCacheAbsoluteDir() {
	    // Same choice as the plugin dir, giving "<ext>/cache/" or mSDPath + "/cache/", always with
	    // a trailing slash.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ReaderApplication.getContext().getExternalCacheDir() != null) {
            return ReaderApplication.getContext().getExternalCacheDir().getAbsolutePath() + "/" + CACHE_PATH + "/";
        }
	    return mSDPath + "/" + CACHE_PATH + "/";
	}
	
	/**
	 * 获取下载的目录
	 * @return
	 */
	public final String getDownloadAbsoluteDir() {
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ReaderApplication.getContext().getExternalCacheDir() != null) {
	        return ReaderApplication.getContext().getExternalCacheDir().getAbsolutePath() + "/" + DOWNLOAD_PATH + "/";
        }
		return mSDPath + "/" + DOWNLOAD_PATH + "/";
	}
	
	/**
	 * 获取插件的目录
	 * @return
	 */
	public final String getPluginDir() {
		// A relative name only; the absolute getters add the base and the slashes around it.
		return PLUGIN_PATH;
	}
}
