/*
 * Maps action keys to server URL templates and builds request URLs from them. The singleton's
 * constructor fills DEFAULT_URL_CONFIG from the host chosen at class load, and getRawUrl looks in
 * UPDATE_URL_CONFIG before it. getUrl fills a template's %d slots and encodes it. getFormatUrl
 * also merges the template's query pairs into the common parameters, signs them and rebuilds the
 * query string. The static getUrlType sorts any URL into proxy, serial or other by substring
 * match.
 */
package com.utils.config;

import android.text.TextUtils;

import com.jalvabex.baselib.proxy.HttpBaseParamManagerProxy;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.UrlUtils;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.utils.DevRegisterSecurityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;

/**
 * Implements ConfigUpdater so that ConfigCenterClient can register it under the name UrlConfig;
 * the version is fixed at 3 and needUpdate always returns true.
 */
@Deprecated
public class UrlConfigManager implements ConfigCenterClient.ConfigUpdater {

	private static final String TAG = "UrlConfigManager";

    /** 线上地址*/
    public static final String BASE_HOST_ONLINE = com.example.urlconfig.UrlConfigManager.getInstance().getHostUrlByName("jalvabex");
    /** 地址 isUrlDebug时为测试地址，否则为线上地址 */
    private static String BASE_HOST = DebugUtils.isUrlDebug? UrlConfigManager.BASE_HOST_DEBUG : BASE_HOST_ONLINE;
    /** 测试地址*/
    public final static String BASE_HOST_DEBUG = "http://192.168.31.246";

    /** 社区接口使用的地址*/
    private static String BASE_HOST_HTTPS = DebugUtils.isUrlDebug? UrlConfigManager.BASE_HOST_DEBUG : BASE_HOST_ONLINE;

    /** url处理  代理的URL*/
    private static final List<String> mProxyFilterList = new ArrayList<>();
    /** url处理 顺序执行的URL URL类型为串行*/
    private static final List<String> mSerialFilterList;
    static {
        // Static fields initialize in textual order, so BASE_HOST and BASE_HOST_HTTPS are already
        // set when this block runs. BASE_HOST_DEBUG is a compile-time constant, so reading it
        // before its declaration still yields the literal.
        mProxyFilterList.add(HttpRequestConstants.QINIU_HOST_ONLINE);
        // mSerialFilterList is a blank final, so this block must assign it exactly once.
        mSerialFilterList = new ArrayList<>();
        // Both hosts come from the same isUrlDebug test, so they hold the same value. Matching is
        // by substring, so the /jalvabex prefix also matches every /fantuanbbs URL.
        mSerialFilterList.add(BASE_HOST+ UrlConfigManager.APP_JALVABEX);
        // Each entry is a host followed by an app path, and a URL matches only if it contains that
        // exact run. For example, host/fantuanbbs/user/allList matches this entry and none of the
        // other three.
        mSerialFilterList.add(BASE_HOST_HTTPS +UrlConfigManager.APP_FANTUANBBS);
        mSerialFilterList.add(BASE_HOST+ UrlConfigManager.APP_BOUNTY_SYS);
        mSerialFilterList.add(BASE_HOST+ UrlConfigManager.APP_MALL_SYS);
    }

    /**
     * url类型，并根据类型处理URL
     * @param url
     * @return 判断url类型 1：串行 2：并行  0：没有代理的地址
     */
    public static int getUrlType(String url) {
        // A null or empty URL is reported as type 0, the same as a proxied one.
        if (TextUtils.isEmpty(url)) {
            return URL_TYPE_NO_PROXY;
        }
        // 如果有代理, url不做处理
        for (int i = 0; i < mProxyFilterList.size(); i++) {
            // Proxy hosts are checked first, so a URL containing QINIU_HOST_ONLINE returns 0 even
            // if it also contains a serial prefix.
            String host = mProxyFilterList.get(i);
            // The empty check matters for the proxy entry, which is the constant as given; serial
            // entries always end in an app path, so they are never empty.
            if (!TextUtils.isEmpty(host)) {
                if (url.contains(host)) {
                    return URL_TYPE_NO_PROXY;
                }
            }
        }
        for (int i = 0; i < mSerialFilterList.size(); i++) {
            String host = mSerialFilterList.get(i);
            if (!TextUtils.isEmpty(host)) {
                // Matching uses contains, not startsWith, so the prefix may appear anywhere in the
                // URL.
                if (url.contains(host)) {
                    return URL_TYPE_FT;
                }
            }
        }
        // Any non-empty URL that matches neither list, such as a third-party address, is type 2.
        return URL_TYPE_OTHER;
    }

    /** 代理URL 类型*/
    public final static int URL_TYPE_NO_PROXY = 0;
    /** 串行URL 类型*/
    public final static int URL_TYPE_FT = 1;
    /** 并行URL 类型*/
    public final static int URL_TYPE_OTHER = 2;


    /**
     * Unlike getUrlType, this tests startsWith against bare hosts, both debug and online whatever
     * isUrlDebug says, so any path on either host counts. It is an instance method, so callers go
     * through getInstance.
     */
    public final boolean isFtHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith(BASE_HOST_DEBUG) || url.startsWith(BASE_HOST_ONLINE) || url.startsWith(BASE_HOST_ONLINE);
    }

    /**
     * Returns the host chosen at class load, with no app path such as /jalvabex.
     */
    public final String getHost() {
        return BASE_HOST;
    }

	/**
	 * Reported by getConfigName and used as this updater's key in ConfigCenterClient.
	 */
	private static final String ACTION_URL_CONFIG = "UrlConfig";
	
	/**
	 * Each value is both the lookup key into the URL maps and, in getRawUrl, the fallback result,
	 * so an action with no template comes back as its own key text.
	 */
	public static final String WEB_PERSONAL_ANY_TALK = "WEB_PERSONAL_ANY_TALK";
	public static final String WEB_TALK_DETAILS = "WEB_TALK_DETAILS";
	public static final String WEB_CREATE_BOOKLIST = "WEB_CREATE_BOOKLIST";
	public static final String WEB_NEW_ANY_TALK = "WEB_NEW_ANY_TALK";
	
	public static final String API_COMMUNITY_USER_JOIN_TOPIC = "API_COMMUNITY_USER_JOIN_TOPIC";
	public static final String API_COMMUNITY_TOPIC_ANY_TALK_LIST = "API_COMMUNITY_TOPIC_ANY_TALK_LIST";
	public static final String API_COMMUNITY_RECOMMEND_USER_JOIN_TOPIC = "API_COMMUNITY_RECOMMEND_USER_JOIN_TOPIC";
	public static final String DISCOVER_SELECT_COLLECTION_BOOK_LIST_USER = "DISCOVER_SELECT_COLLECTION_BOOK_LIST_USER";
	public static final String DISCOVER_PUSH_ABOUT_BOOK = "DISCOVER_PUSH_ABOUT_BOOK";
	public static final String DISCOVER_PUSH_ABOUT_USER = "DISCOVER_PUSH_ABOUT_USER";
	public static final String DISCOVER_PUSH_BOOK_NOT_LIKE = "DISCOVER_PUSH_BOOK_NOT_LIKE";
	/**
	 * The value, not the constant's name, is the map key, and the two differ here.
	 */
	public static final String DISCOVER_PUSH_BOOK_IS_LIKE = "DISCOVER_PUSH_BOOK_LIKE";
	public static final String ATTENTION_ALL_LIST = "ATTENTION_ALL_LIST";
	public static final String ATTENTION_CAREUSER = "ATTENTION_CAREUSER";
	public static final String ATTENTION_UNCAREUSER = "ATTENTION_UNCAREUSER";
	public static final String ATTENTION_USERINFO = "ATTENTION_USERINFO";
	public static final String ATTENTION_BOOKLIST = "ATTENTION_BOOKLIST";
	public static final String QININ_GET_UPLOAD_TOKEN = "QININ_GET_UPLOAD_TOKEN";
	public static final String QININ_ADD_THEME_URL = "QININ_ADD_THEME_URL";
	public static final String ANY_TALK_IS_LIKE = "ANY_TALK_IS_LIKE";
	// 行为数据上传
    public static final String API_BEHAVIOR_UPLOAD = "API_BEHAVIOR_UPLOAD";
    // 领取奖励
	public static final String BOUNTY_MALL_RECEIVE_AWARD = "BOUNTY_MALL_RECEIVE_AWARD";
	// 获取兑换订单列表
	public static final String BOUNTY_ORDER_LIST= "BOUNTY_ORDER_LIST";
	// 圈子系统下的接口
	public final static String API_GROUP_CREATE = "API_GROUP_CREATE";
    public final static String API_GROUP_GET_DETAILS = "API_GROUP_GET_DETAILS";
    /**
     * The map key is the value API_GROUP_GET_SOURCE_LIST, which differs from the constant's name.
     */
    public final static String API_GROUP_GET_RESOURCE_LIST = "API_GROUP_GET_SOURCE_LIST";
    public final static String API_GROUP_COMPLAINT = "API_GROUP_COMPLAINT";
    public final static String API_GROUP_ADD_GROUP_BOOK = "API_GROUP_ADD_GROUP_BOOK";
    public final static String API_GROUP_DEL_GROUP_BOOK = "API_GROUP_DEL_GROUP_BOOK";
    public final static String API_GROUP_GET_GROUP_MEMBER_LIST = "API_GROUP_GET_GROUP_MEMBER_LIST";
    public final static String API_GROUP_DEL_GROUP_MEMBER = "API_GROUP_DEL_GROUP_MEMBER";
    public final static String API_GROUP_ADD_USER_MANAGER = "API_GROUP_ADD_USER_MANAGER";
    public final static String API_GROUP_RELIEVE_USER_MANAGER = "API_GROUP_RELIEVE_USER_MANAGER";
    public final static String API_GROUP_GET_GROUP_IMG_TOKEN = "API_GROUP_GET_GROUP_IMG_TOKEN";
    public final static String API_GROUP_JOIN_GROUP = "API_GROUP_JOIN_GROUP";
    public final static String API_GROUP_SIGN_OUT_GROUP = "API_GROUP_SIGN_OUT_GROUP";
    public final static String API_GROUP_DISSOLUTION_GROUP = "API_GROUP_DISSOLUTION_GROUP";
    public final static String API_GROUP_USER_GROUP = "API_GROUP_USER_GROUP";
    public final static String API_GROUP_MODIFY_INFO = "API_GROUP_MODIFY_INFO";
	public final static String WAP_GROUP_APPLY_EXPLAIN = "WAP_GROUP_APPLY_EXPLAIN";
	// 获取留言列表
	public final static String API_GROUP_GET_MSG_LIST = "API_GROUP_GET_MSG_LIST";
	// 留言
	public final static String API_GROUP_LEAVE_MESSAGE = "API_GROUP_LEAVE_MESSAGE";
	// 删除留言
	public final static String API_GROUP_DEL_LEAVE = "API_GROUP_DEL_LEAVE";
	// 激励视频领取奖励
    public final static String API_INCENTIVE_VIDEO = "API_INCENTIVE_VIDEO";
	

	/** jalvabex  app名 */
	public final static String APP_JALVABEX = "/jalvabex";
	/** 社区  app名*/
	public final static String APP_FANTUANBBS = "/fantuanbbs";
    /** 奖励系统 app名*/
    public final static String APP_BOUNTY_SYS = "/bountysys";
	/** 商城 app名*/
	public final static String APP_MALL_SYS = "/mallsys";

	/** 服务器默认url配置 */
	private final HashMap<String, String> DEFAULT_URL_CONFIG = new HashMap<>();
	/** 服务器更新url配置 */
	private final HashMap<String, String> UPDATE_URL_CONFIG = new HashMap<>();
	
	
	/**
	 * Static initialization finishes before the first instance is built, so the hosts read by
	 * initDefaultUrl are already set.
	 */
	private UrlConfigManager() {
		initDefaultUrl();
	}
	
	/**
	 * 初始化默认url配置
	 */
	private void initDefaultUrl() {
		
		// Clearing first means a repeated call rebuilds the map from scratch instead of keeping
		// entries that are no longer put.
		DEFAULT_URL_CONFIG.clear();
		
		// 带发现卡片的个人中心
		DEFAULT_URL_CONFIG.put(WEB_PERSONAL_ANY_TALK, BASE_HOST_HTTPS + APP_FANTUANBBS + "/anytalk/userAnyTalkIndex?backAction=androidBackAction");
		// 话题详情
		DEFAULT_URL_CONFIG.put(WEB_TALK_DETAILS, BASE_HOST_HTTPS + APP_FANTUANBBS + "/anytalk/anyTalkIndex?anyTalkid=%d&backAction=androidBackAction&sh=0");
		// 创建书单
		DEFAULT_URL_CONFIG.put(WEB_CREATE_BOOKLIST, BASE_HOST_HTTPS + APP_FANTUANBBS + "/booklist/index/sd_2");
		// 新建话题
		DEFAULT_URL_CONFIG.put(WEB_NEW_ANY_TALK, BASE_HOST_HTTPS + APP_FANTUANBBS + "/anytalk/editAnyTalkIndex?backAction=androidBackAction");

		// Templates with %d slots must be filled through getUrl(action, args) or
		// getFormatUrl(action, args); plain getUrl(action) returns them with %d still in place.
		DEFAULT_URL_CONFIG.put(API_COMMUNITY_USER_JOIN_TOPIC, BASE_HOST_HTTPS + APP_FANTUANBBS + "/anytalkTopic/getUserJoinTopicAnytalkList");
		DEFAULT_URL_CONFIG.put(API_COMMUNITY_TOPIC_ANY_TALK_LIST, BASE_HOST_HTTPS + APP_FANTUANBBS + "/anytalkTopic/getTopicAnytalkList");
		DEFAULT_URL_CONFIG.put(API_COMMUNITY_RECOMMEND_USER_JOIN_TOPIC, BASE_HOST_HTTPS + APP_FANTUANBBS + "/anytalk/getRecommendHasTopicList");
		// For example, getUrl(DISCOVER_SELECT_COLLECTION_BOOK_LIST_USER, 42) gives
		// host/fantuanbbs/push/selectCollectionBookListUser?bookListid=42 before encoding.
		DEFAULT_URL_CONFIG.put(DISCOVER_SELECT_COLLECTION_BOOK_LIST_USER, BASE_HOST_HTTPS + APP_FANTUANBBS + "/push/selectCollectionBookListUser?bookListid=%d");
		// Arguments fill the slots in order: getUrl(DISCOVER_PUSH_ABOUT_BOOK, 1, 2) yields
		// sex=1&pageNum=2.
		DEFAULT_URL_CONFIG.put(DISCOVER_PUSH_ABOUT_BOOK, BASE_HOST_HTTPS + APP_FANTUANBBS + "/push/pushAboutBook?sex=%d&pageNum=%d");
		DEFAULT_URL_CONFIG.put(DISCOVER_PUSH_ABOUT_USER, BASE_HOST_HTTPS + APP_FANTUANBBS + "/push/pushAboutUser");
		DEFAULT_URL_CONFIG.put(DISCOVER_PUSH_BOOK_NOT_LIKE, BASE_HOST_HTTPS + APP_FANTUANBBS + "/push/pushBookNotLike?bookid=%d");
		DEFAULT_URL_CONFIG.put(DISCOVER_PUSH_BOOK_IS_LIKE, BASE_HOST_HTTPS + APP_FANTUANBBS + "/push/pushBookIsLike?bookid=%d");
		DEFAULT_URL_CONFIG.put(ATTENTION_ALL_LIST, BASE_HOST_HTTPS + APP_FANTUANBBS + "/user/allList?pageSize=%d&pageNum=%d");
		DEFAULT_URL_CONFIG.put(ATTENTION_CAREUSER, BASE_HOST_HTTPS + APP_FANTUANBBS + "/user/careUser?yd=%d");
		DEFAULT_URL_CONFIG.put(ATTENTION_UNCAREUSER, BASE_HOST_HTTPS + APP_FANTUANBBS + "/user/uncareUser?yd=%d");
		DEFAULT_URL_CONFIG.put(ATTENTION_USERINFO, BASE_HOST_HTTPS + APP_FANTUANBBS + "/user/userInfo?yd=%d");
		DEFAULT_URL_CONFIG.put(ATTENTION_BOOKLIST, BASE_HOST_HTTPS + APP_FANTUANBBS + "/user/bookList?yd=%d");
		// These two use BASE_HOST with /jalvabex, so getUrlType sorts them as serial through the
		// /jalvabex prefix.
		DEFAULT_URL_CONFIG.put(QININ_GET_UPLOAD_TOKEN, BASE_HOST + APP_JALVABEX + "/user/getUploadToken?rm=%d");
		DEFAULT_URL_CONFIG.put(QININ_ADD_THEME_URL, BASE_HOST + APP_JALVABEX + "/user/addThemeUrl?rm=%d&tp=%d");
		DEFAULT_URL_CONFIG.put(ANY_TALK_IS_LIKE, BASE_HOST_HTTPS + APP_FANTUANBBS + "/anytalk/anyTalkIsLike?anyTalkid=%d");

		// These three write /bountysys out rather than using APP_BOUNTY_SYS; the text is the same,
		// so they still match that serial prefix.
		DEFAULT_URL_CONFIG.put(API_BEHAVIOR_UPLOAD, BASE_HOST + "/bountysys/behaviorupload/upload");
        DEFAULT_URL_CONFIG.put(BOUNTY_MALL_RECEIVE_AWARD, BASE_HOST + "/bountysys/awards/getawards");
        DEFAULT_URL_CONFIG.put(BOUNTY_ORDER_LIST, BASE_HOST + "/bountysys/order/orderlist");

        DEFAULT_URL_CONFIG.put(API_GROUP_CREATE, BASE_HOST_HTTPS + APP_FANTUANBBS + "/userGroup/apply");
        DEFAULT_URL_CONFIG.put(API_GROUP_GET_DETAILS, BASE_HOST_HTTPS + APP_FANTUANBBS + "/userGroup/getUserGroupDetails");
        DEFAULT_URL_CONFIG.put(API_GROUP_GET_RESOURCE_LIST, BASE_HOST_HTTPS + APP_FANTUANBBS + "/userGroup/getResourcesList");
        DEFAULT_URL_CONFIG.put(API_GROUP_COMPLAINT, BASE_HOST_HTTPS + APP_FANTUANBBS + "/complaint/usergroup");
        DEFAULT_URL_CONFIG.put(API_GROUP_ADD_GROUP_BOOK, BASE_HOST_HTTPS + APP_FANTUANBBS + "/userGroup/resourcesAdd");
        DEFAULT_URL_CONFIG.put(API_GROUP_DEL_GROUP_BOOK, BASE_HOST_HTTPS + APP_FANTUANBBS + "/userGroup/resourcesDelete");
        DEFAULT_URL_CONFIG.put(API_GROUP_GET_GROUP_MEMBER_LIST, BASE_HOST_HTTPS + APP_FANTUANBBS + "/userGroup/getGroupMemberList");
        DEFAULT_URL_CONFIG.put(API_GROUP_DEL_GROUP_MEMBER, BASE_HOST_HTTPS + APP_FANTUANBBS + "/userGroup/groupMemberDelete");
        DEFAULT_URL_CONFIG.put(API_GROUP_ADD_USER_MANAGER, BASE_HOST_HTTPS + APP_FANTUANBBS + "/userGroup/groupAdminAdd");
        DEFAULT_URL_CONFIG.put(API_GROUP_RELIEVE_USER_MANAGER, BASE_HOST_HTTPS + APP_FANTUANBBS + "/userGroup/groupAdminUpdate");
        DEFAULT_URL_CONFIG.put(API_GROUP_GET_GROUP_IMG_TOKEN, BASE_HOST_HTTPS + APP_FANTUANBBS + "/userGroup/getImgToken");
        DEFAULT_URL_CONFIG.put(API_GROUP_JOIN_GROUP, BASE_HOST_HTTPS + APP_FANTUANBBS + "/userGroup/joinGroup");
        DEFAULT_URL_CONFIG.put(API_GROUP_SIGN_OUT_GROUP, BASE_HOST_HTTPS + APP_FANTUANBBS + "/userGroup/signOutGroup");
        DEFAULT_URL_CONFIG.put(API_GROUP_DISSOLUTION_GROUP, BASE_HOST_HTTPS + APP_FANTUANBBS + "/userGroup/dissolutionGroup");
        DEFAULT_URL_CONFIG.put(API_GROUP_USER_GROUP, BASE_HOST_HTTPS + APP_FANTUANBBS + "/userGroup/getUserInGroupList");
        DEFAULT_URL_CONFIG.put(API_GROUP_MODIFY_INFO, BASE_HOST_HTTPS + APP_FANTUANBBS + "/userGroup/groupInfoEdit");
		// This page sits under /jalvabex on BASE_HOST, not under the community path.
		DEFAULT_URL_CONFIG.put(WAP_GROUP_APPLY_EXPLAIN, BASE_HOST + APP_JALVABEX + "/banner/page/operationguide1_page6");
		DEFAULT_URL_CONFIG.put(API_GROUP_GET_MSG_LIST, BASE_HOST_HTTPS + APP_FANTUANBBS + "/userGroupMsg/getMsgList");
		DEFAULT_URL_CONFIG.put(API_GROUP_LEAVE_MESSAGE, BASE_HOST_HTTPS + APP_FANTUANBBS + "/userGroupMsg/leaveMessage");
		DEFAULT_URL_CONFIG.put(API_GROUP_DEL_LEAVE, BASE_HOST_HTTPS + APP_FANTUANBBS + "/userGroupMsg/deleteMessage");
        // Uses BASE_HOST rather than BASE_HOST_HTTPS, but both come from the same isUrlDebug
        // expression, so the prefix equals that of the other community URLs.
        DEFAULT_URL_CONFIG.put(API_INCENTIVE_VIDEO, BASE_HOST + APP_FANTUANBBS + "/level/incentiveVideo");
	}

	/** 服务器url请求管理对象 */
	private static UrlConfigManager mInstance;
	
	/**
	 * Creates the single instance lazily, checking again inside the class lock so that two threads
	 * arriving together build only one.
	 */
	public static UrlConfigManager getInstance() {
		
		if (mInstance == null) {
			
			synchronized (UrlConfigManager.class) {
				if (mInstance == null) {
					mInstance = new UrlConfigManager();
				}
			}
			
		}
		return mInstance;
	}

	/**
	 * 获取公共参数
	 */
	public static Map<String, Object> getCommonParams() {
		// A new map is built on every call, so assembleUrl can add the template pairs and sign
		// without touching other requests. It is a HashMap, so the final query order does not
		// follow insertion order.
		Map<String, Object> map = new HashMap<>();
		map.put("app_no", HttpBaseParamManagerProxy.getInstance().getAppNo());
		map.put("interfaceCode", HttpBaseParamManagerProxy.getInstance().getInterfaceCode());
		map.put("platform", HttpBaseParamManagerProxy.getInstance().getPlatform());
		map.put("channel", HttpBaseParamManagerProxy.getInstance().getChannel());
		map.put("uuid", HttpBaseParamManagerProxy.getInstance().getUid());
		map.put("sensorid", HttpBaseParamManagerProxy.getInstance().getSensorId());
		map.put("packageName", HttpBaseParamManagerProxy.getInstance().getPackageName());
		map.put("versionName", HttpBaseParamManagerProxy.getInstance().getVersionName());
		map.put("timestamp", HttpBaseParamManagerProxy.getInstance().getTimestamp());
		// debug=1 is added only in debug mode, and it then becomes part of the signed parameters.
		if(DebugUtils.isDebugMode) {
			map.put("debug", 1);
		}
		return map;
	}

	/**
	 * A call with only an action binds to this overload, which returns the raw template with no
	 * formatting and no encoding.
	 */
	public String getUrl(String action) {
		return getRawUrl(action);
	}
	
	public String getUrl(String action, Object... objs) {
		
		String url = getRawUrl(action);
		try {
			// If formatting fails, for example when a String is passed for %d, the exception is
			// swallowed and the unformatted template is still encoded and returned.
			url = String.format(Config.LOCALE, url, objs);
		} catch (IllegalFormatException e){
		}
		// url编码
		return UrlUtils.encodeUrl(url);
	}

    /**
     * Varargs arrive here as an empty array, not null, so the template's query is still parsed. A
     * template with %d slots throws a MissingFormatArgumentException from String.format, and
     * nothing here catches it.
     */
    public String getFormatUrl(String action) {
        String url = getRawUrl(action);
        return UrlUtils.encodeUrl(assembleUrl(url));
    }

    /**
     * Unlike getUrl, a wrong argument count or type propagates as an IllegalFormatException.
     */
    public String getFormatUrl(String action, Object... params) {
        String url = getRawUrl(action);
        return UrlUtils.encodeUrl(assembleUrl(url, params));
    }

	private String getRawUrl(String action) {
		
		String baseUrl = action;
		
		if (UPDATE_URL_CONFIG.containsKey(action)) {
			baseUrl = UPDATE_URL_CONFIG.get(action);
		} else if (DEFAULT_URL_CONFIG.containsKey(action)) {
			baseUrl = DEFAULT_URL_CONFIG.get(action);
		}
		
		return baseUrl;
	}

    /**
     * Trace: with careUser?yd=%d and 7, formatUrl is host/fantuanbbs/user/careUser?yd=7 and
     * serverUrl is host/fantuanbbs/user/careUser. yd=7 joins the common parameters, sign is added,
     * and the result is serverUrl?key=value&…, with yd=7 and sign among the keys in hash order.
     */
    private String assembleUrl(String oriUrl, Object... params) {
        Map<String, Object> map = getCommonParams();
        StringBuilder builder = new StringBuilder();
        String formatUrl = String.format(Config.LOCALE, oriUrl, params);
        String serverUrl = formatUrl;
        // params is null only when a caller passes an explicit null array; the template's query
        // pairs are then dropped and only the common parameters are sent.
        if (params != null) {
            // Only the first ? separates the path from the query.
            if (formatUrl.contains("?")) {
                serverUrl = formatUrl.substring(0, formatUrl.indexOf("?"));
                String pm = formatUrl.substring(formatUrl.indexOf("?") + 1);
                String pms[] = pm.split("&");
                if (pms != null && pms.length > 0) {
                    for (int index = 0; index < pms.length; index++) {
                        String oneParam[] = pms[index].split("=");
                        // Only exact key=value pairs are kept. "a=" splits to a single element and
                        // "a=b=c" to three, so both are dropped. A template key that matches a
                        // common key overwrites the common value.
                        if (oneParam != null && oneParam.length == 2) {
                            map.put(oneParam[0], oneParam[1]);
                        }
                    }
                }
            }
        }
        if (map != null && map.size() > 0) {
            // The map holds at least the nine common entries, so sign is always added. Its
            // argument is evaluated before the put, so the signature covers every other pair but
            // not itself.
            map.put("sign", DevRegisterSecurityUtil.signForParameters(map));
        }
        // The query is rebuilt from the map alone. A null value is appended as the text "null",
        // and nothing is escaped here; escaping is left to UrlUtils.encodeUrl in the callers.
        builder.append(serverUrl).append("?");
        int index = 0;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue());
            // The pre-increment puts & between entries but not after the last one.
            if (++index < map.size()) {
                builder.append("&");
            }
        }
        return builder.toString();
    }

    /** url配置版本号*/
	private int mCurrentUrlConfigVersion = 3;
	
	@Override
	public int getConfigVersion() {
		// Nothing shown changes this field, so it stays at 3.
		return this.mCurrentUrlConfigVersion;
	}
	/**  name区分*/
	@Override
	public String getConfigName() {
		return ACTION_URL_CONFIG;
	};

	/** url 是否需要更新 */
	@Override
	public boolean needUpdate() {
		// Fixed to true; no condition is checked.
		boolean isNeedUpdate = true;

		return isNeedUpdate;
	}
}
