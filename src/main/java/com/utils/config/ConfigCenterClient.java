/*
 * Keeps a lazily created singleton registry of config updaters, keyed by config name. The
 * constructor fills it once with the UrlConfigManager singleton, and getConfigUpdaters hands the
 * entries back as a new list. ConfigUpdater is the contract each registered object implements.
 */
package com.utils.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConfigCenterClient {

	private static final String TAG = "ConfigCenterClient";
	private static ConfigCenterClient sInstance;
	
	public static ConfigCenterClient getInstance() {
		if (sInstance == null)
			sInstance = new ConfigCenterClient();
		return sInstance;
	}
	
	
	/** 所有ConfigUpdater  */
	private HashMap<String, ConfigUpdater> mUpdates;
	
	private ConfigCenterClient() {
		init();
	}
	
	private void init() {
		mUpdates = new HashMap<String, ConfigUpdater>();
		// Entries are keyed by getConfigName, so a second updater with the same name would replace
		// the first; here the only one is UrlConfig.
		ConfigUpdater u_url = UrlConfigManager.getInstance();
		// 添加更新对象
		if (u_url != null)
			mUpdates.put(u_url.getConfigName(), u_url);
	}
	
	
	public List<ConfigUpdater> getConfigUpdaters() {
		// Returns null rather than an empty list when nothing is registered, so callers must check
		// for null.
		if (mUpdates == null || mUpdates.size() == 0)
			return null;
			
		ArrayList<ConfigUpdater> list = new ArrayList<ConfigUpdater>();
		Iterator<Map.Entry<String, ConfigUpdater>> iter = mUpdates.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, ConfigUpdater> entry = iter.next();
			list.add(entry.getValue());
		}
		return list;
	}
	
	
	/**
	 *  配置更新对象接口
	 */
	public interface ConfigUpdater {
		public int getConfigVersion();
		public String getConfigName();
		public boolean needUpdate();
	}

}
