/*
 * Holds app-wide static settings: the locale used for formatting, the encoding, cache paths and
 * size limits. LOCALE and FILE_CACHE_NAME are not final, and FILE_CACHE_NAME reads the application
 * context only once, when Config is first initialized. UrlConfigManager formats its URL templates
 * with LOCALE.
 */
package com.utils.config;

import com.pelratec.ReaderApplication;
import com.pelratec.common.utils.AppUtils;

import java.util.Locale;

/**
 * 
 * @Description: 配置中心
 */
public class Config
{
	/**地区*/
	public static Locale LOCALE = Locale.CHINA;
	
	/** 系统编码 */
	public static final String ENCODING = "UTF-8";
	
	/**用户背景灰色的Level */
	public static final int  USER_BG_GRAY_LEVEL = 51;
	
	/** 正式运行模式 */
	public static final int REQUEST_RM = 1;
	
	/**
	 * Relative path with no leading slash, written in the same form as DISCOVER_CARD_DIR.
	 */
	public final static String WEB_CACHE_PATH = "cache/web";
	
	/** 文件缓存名称 app名*/
	public static String FILE_CACHE_NAME = AppUtils.getAppMainDirName(ReaderApplication.getContext());
	
	/** 封面图片硬盘缓存最大个数 */
	public static final int COVER_DISK_CACHE_MAX_NUM = 400;
	/** 发现卡片缓存数量 */
	public static final int DISCOVER_CARD_CACHE_NUM = 10;
	/** 发现卡片缓存目录 */
	public final static String DISCOVER_CARD_DIR = "cache/discover_card";
	/** 其他社区缓存个数 */
	public static final int OTHER_COM_MAX_NUM = 20;
	/** 发现卡片缓存超时时间 */
	public final static int DISCOVER_CARD_OVER_TIME = 8 * 60 * 60;
	
	/** 书籍阅读记录最大记录数 */
    public final static int READRECORD_MAX_NUM = 100;
}
