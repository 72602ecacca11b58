/*
 * Keeps one lazily created singleton and chooses its base path in a fixed order. First comes a
 * cache path saved in preferences, if it exists on disk. Next is the app's external files
 * directory, which on first run may be replaced by a path on the first external mount. Then comes
 * the SD card path plus "/reader", and finally the internal files directory when no card is
 * present. setSDPath saves a new path and turns off the choose-cache-path flag, and reset clears
 * the singleton so the next getInstance rebuilds it from preferences.
 */
package com.utils.io;

import android.os.Build;
import android.text.TextUtils;

import com.pelratec.ReaderApplication;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.manager.DisposableResourceManager;
import com.pelratec.common.utils.SdCardUtils;
import com.utils.config.Config;
import com.utils.log.Log;

import java.io.File;
import java.util.List;

/**
 * 内置sd卡文件
 * 
 */
public class InnerSDFile extends SDFile {
	
	/**
	 * volatile so the double-checked locking in getInstance publishes a fully built instance.
	 */
	private static volatile InnerSDFile SINGLE;
	
	/**
	 * 防止拓展
	 */
	private InnerSDFile() {
		initSDFile();
	}
	
	/**
	 * 初始化SD卡
	 */
	public void initSDFile() {
		String cachePath = ConfigSharedPreferences.getInstance().getCurCachePath();
		// This early return also skips the folder creation at the end of the method.
		if (!TextUtils.isEmpty(cachePath) && FileUtils.isFileExists(cachePath)) {
			mSDPath = cachePath;
			Log.error("InnerSDFile", "mSDPath:" + mSDPath);
			return;
		}
		if (FileUtils.isSDCardEnable()) {
			// getExternalFilesDir exists from API level 8, so older SDKs use the fixed "/reader"
			// folder.
			if (Build.VERSION.SDK_INT >= 8) {
				File extenalDir = ReaderApplication.getContext().getExternalFilesDir(null);
				if (extenalDir == null) {
					mSDPath = FileUtils.getSDCardPath() + "/reader";
				} else {
					mSDPath = extenalDir.getAbsolutePath();
					Log.error("InnerSDFile", "检查内存卡");
					// On first run this may call setSDPath, which saves the path, so later
					// launches take the saved-path branch above.
					checkNeedUpdateSDPath();
				}
			} else {
				mSDPath = FileUtils.getSDCardPath() + "/reader";
			}
		} else {
	        mSDPath = ReaderApplication.getContext().getFilesDir()
	                .getAbsolutePath();
	        DisposableResourceManager.getInstance().turnOff(DisposableResourceManager.RESOURCE_NEED_CHOOSE_CACHE_PATH);
			}

			// The four folders are created under whichever path was chosen, including one set by
			// checkNeedUpdateSDPath.
			createSDDir(getPicDir());
			createSDDir(getPluginDir());
			createSDDir("download");
			createSDDir("cache");
		}
	
	
	/**
	 * 首次运行时，改用外置存储卡上的缓存路径
	 */
	private void checkNeedUpdateSDPath() {
		boolean isFirstRun = ConfigSharedPreferences.getInstance().getIsFirstRun();
		if (isFirstRun) {
			List<String> externalPath_arr = SdCardUtils.getExternalMounts(ReaderApplication.getContext());
			
			if (externalPath_arr != null && externalPath_arr.size()>0) {
				// Only the first mount is used. For example, "<mount>" becomes "<mount>" +
				// separator + Config.FILE_CACHE_NAME.
				String path = externalPath_arr.get(0)+ File.separator + Config.FILE_CACHE_NAME;
				setSDPath(path);
			}
		}
	}
	
	/**
	 * 获取图片的目录
	 * @return
	 */
	public String getPicAbsoluteDir() {
		return mSDPath + "/" + getPicDir();
	}
	
	/**
	 * 获取下载的目录
	 * @return
	 */
	public String getDownloadAbsoluteDir() {		
        // No trailing slash, unlike getPluginAbsoluteDir.
        return mSDPath + "/" + "download";		
	}
	
	/**
	 * 获得用户头像存储路径
	 * @return
	 */
	public String getUserHeadAbsoluteDir() {
		return mSDPath + "/userHead";
	}
	
	/**
	 * 获得universal－image－loader使用的目录 
	 * @return
	 */
	public String getUilDefaultDir() {
	    // Built from the external cache dir rather than mSDPath, so setSDPath does not move it.
	    return ReaderApplication.getContext().getExternalCacheDir() + "/" + "uil-images";
	}

	/**
	 * 获取图片的目录
	 * @return
	 */
	public String getPicDir() {
		return "pic";
	}
	
	/**
	 * 获取插件的目录
	 * @return
	 */
	public final String getPluginDir() {
		return "plugin";
	}
	
	public final String getPluginAbsoluteDir() {
		return mSDPath + "/" + getPluginDir() + "/";
	}

	
	/**
	 * 获取缓存的目录
	 * @return
	 */
	public final String getCacheAbsoluteDir() {
		return mSDPath + "/" + "cache";
	}
	
	
	/**
	 * 设置路径
	 * @param path
	 */
	public void setSDPath(String path) {
		// Updates the field and the stored preference only; no folders are created under the new
		// path here.
		this.mSDPath = path;
		ConfigSharedPreferences.getInstance().setCurCachePath(path);
		DisposableResourceManager.getInstance().turnOff(DisposableResourceManager.RESOURCE_NEED_CHOOSE_CACHE_PATH);
	}
	
	public void reset(){
		// Clears only the static reference. Holders of the old instance keep it, and the next
		// getInstance builds a fresh one.
		SINGLE = null;
	}
	

	/**
	 * 获取文件缓存的实例
	 * @return
	 */
	public static InnerSDFile getInstance() {
		if (SINGLE == null) {
			synchronized (InnerSDFile.class) {
				if (SINGLE == null) {
					SINGLE = new InnerSDFile();
				}
			}
		}
		return SINGLE;
	}
	
}
