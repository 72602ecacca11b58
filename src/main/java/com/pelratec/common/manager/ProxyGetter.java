/*
 * Obtains proxy settings from a UDP endpoint and keeps them in a process-wide singleton.
 * syncProxyData returns the raw reply, taken from an in-memory LRU cache under mCacheKey unless
 * the entry has expired or the caller forces a refresh. parse decrypts that reply, checks its
 * error code and, through loadJson, fills mProxyMap and mModel. asyncProxy runs both steps on a
 * pool thread and drops the cached reply when parsing fails, so the next call asks the server
 * again; mErr holds the last error code and is what parse returns.
 */
package com.pelratec.common.manager;

import android.text.TextUtils;

import com.jalvabex.baselib.proxy.HttpBaseParamManagerProxy;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerNormal;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.des.DesUtils;
import com.jalvabex.baselib.utils.network.udp.UdpUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.mapping.CacheNode;
import com.pelratec.common.mapping.ProxyData;
import com.pelratec.common.utils.AppUtils;
import com.utils.cache.LimitedSizeLruMemCacher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ** 获取代理单例
 */
public class ProxyGetter {

    private static final String TAG = "ProxyGetter";

    //动态代理池
    //proxy
    public static final String PROXY_HOST_ONLINE = "port.proxyhost.example";//线上
    public static final String PROXY_HOST_DEBUG = "192.168.31.244";                      // debug
    public static final int PROXY_PORT_DEBUG = 8088;                                     // debug
    public static final int PROXY_PORT_ONLIE = 8087;                                     //线上

    private String seedOne = "qwert1231b4ghbw534q";
    private String seedTwo = "qwert1231b4ghbw53hhw4q";
    private String seedThree = "qwert1231b4ghjn6j5bw534q";
    private String seedFour = "qwert1231b4ghbwh354tbr534q";
    private String seedFive = "qwert1231b4g5jwnhsthbw534q";

    // 代理模式
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SERIAL = 1;
    public static final int MODE_CLOSE = 2;

    public interface Callback<T> {
        public void success(T value);

        public void failure(String err);
    }

    /**
     * Keyed by "jalvabex" and "booksources"; it is replaced as a whole only when a parse yields at
     * least one entry.
     */
    private Map<String, ProxyData> mProxyMap = new HashMap<>();
    private String mCacheKey;
    /**
     * True when the last syncProxyData call returned cached data, false after a fresh reply;
     * failures leave it unchanged.
     */
    private boolean isCache;
    private String mErr = "";
    private int mModel; // 动态代理模式


    private static class SingletonHolder {
        public static final ProxyGetter instance = new ProxyGetter();
    }

    private ProxyGetter() {
        // The key is host and port joined as text, e.g. PROXY_HOST_DEBUG and 8088 give
        // "192.168.31.2448088", so debug and online replies are cached under different keys.
        mCacheKey = DebugUtils.isUrlDebug ? (PROXY_HOST_DEBUG + PROXY_PORT_DEBUG) : (PROXY_HOST_ONLINE + PROXY_PORT_ONLIE);
    }

    private LimitedSizeLruMemCacher<String, CacheNode> mCache = new LimitedSizeLruMemCacher<String, CacheNode>(20, 1) {
        @Override
        protected int getSize(CacheNode cacheNode) {
            // getSize reports an entry's size as the length of its reply string.
            return cacheNode.data.length();
        }
    };

    @Override
    public String toString() {
        return "mProxyMap = " + mProxyMap + ", isCache = " + isCache;
    }

    public static ProxyGetter getInstance() {
        return SingletonHolder.instance;
    }

    public String getUrl() {
        return mCacheKey;
    }

    public void removeCache() {
        if (mCache == null) {
            return;
        }
        // Only the entry for the current key is removed.
        mCache.remove(mCacheKey);
    }

    public boolean isCache() {
        return isCache;
    }

    public String syncProxyData() {
        return syncProxyData(false);
    }

    public String syncProxyData(boolean removeCache) {
        String data;
        try {
            CacheNode node = mCache.get(mCacheKey);
            // A cached reply is reused only while isExpired(10) is false and no refresh was asked
            // for.
            if (node != null && !node.isExpired(10) && !removeCache) {
                data = node.data;
                isCache = true;
            } else {
                // DebugUtils.isUrlDebug picks the same host and port that built mCacheKey, so the
                // request and its cache entry match.
                if (DebugUtils.isUrlDebug) {
                    data = UdpUtils.handleConnection(PROXY_HOST_DEBUG, PROXY_PORT_DEBUG, getClientCodeJson());
                } else {
                    data = UdpUtils.handleConnection(PROXY_HOST_ONLINE, PROXY_PORT_ONLIE, getClientCodeJson());
                }
                // A null reply is not cached and yields an empty string with error "40000000"; any
                // exception yields an empty string with "100001", so callers never receive null.
                if (data != null) {
                    mCache.put(mCacheKey, new CacheNode(data));
                    isCache = false;
                } else {
                    data = "";
                    mErr = "40000000";
                }
            }
        } catch (Exception e) {
            data = "";
            mErr = "100001";
        }
        return data;
    }

    public String parse(String data) {
        if (TextUtils.isEmpty(data)) {
            mErr = "40000000";
        }
        try {
            // The reply is decrypted before it is parsed as JSON; a failure in either step lands
            // in the catch and sets "100001".
            data = DesUtils.customdecrypt(data);
            LogUtils.i(TAG, "data decrypted");
            JSONObject obj = new JSONObject(data);
            mErr = ErrCode.checkValidWithErrCode(getUrl(), obj);
            // Proxies are loaded only when ErrCode reports ERR_NUM_OK; any other code is returned
            // as is, and mProxyMap keeps its earlier value.
            if (ErrCode.ERR_NUM_OK.equals(mErr)) {
                Map<String, ProxyData> map = loadJson(obj);
                if (map == null || map.isEmpty()) {
                    mErr = "100001";
                } else {
                    mProxyMap = map;
                }
            }
        } catch (Exception e) {
            mErr = "100001";
        }
        return mErr;
    }

    public Map<String, ProxyData> loadJson(JSONObject obj) throws JSONException {
        if (obj == null || obj.length() == 0) {
            return null;
        }
        Map<String, ProxyData> map = new HashMap<>();
        // getJSONObject throws when "data" is absent, and parse turns that into "100001".
        obj = obj.getJSONObject("data");
        ProxyData proxy1 = new ProxyData();
        JSONObject temp = obj.optJSONObject("jalvabex");
        // Each proxy is added only when its object is present; within it, missing fields read as
        // empty strings or port 0.
        if (temp != null) {
            proxy1.proxyHost = temp.optString("ip");
            proxy1.proxyPort = temp.optInt("port");
            proxy1.proxyUser = temp.optString("user");
            proxy1.proxyPassword = temp.optString("password");
            map.put("jalvabex", proxy1);
        }
        ProxyData proxy2 = new ProxyData();
        temp = obj.optJSONObject("booksources");
        if (temp != null) {
            proxy2.proxyHost = temp.optString("ip");
            proxy2.proxyPort = temp.optInt("port");
            proxy2.proxyUser = temp.optString("user");
            proxy2.proxyPassword = temp.optString("password");
            map.put("booksources", proxy2);
        }

        // 解析出动态代理模式。
        mModel = obj.optInt("channel");

        return map;
    }

    public void asyncProxy() {
        // Runs off the calling thread, so getProxyMap returns the earlier map until parse
        // finishes.
        ThreadPoolManagerNormal.execute(() -> {
            String errCode = parse(syncProxyData());
            if (!ErrCode.ERR_NUM_OK.equals(errCode)) {
                removeCache();
            }
        });
    }

    public Map<String, ProxyData> getProxyMap() {
        // Never returns null; an empty map means no parse has yet produced a proxy.
        if (mProxyMap == null) {
        	mProxyMap = new HashMap<>();
		}
        return mProxyMap;
    }

    /**
     * 获取动态代理模式。
     *
     * @return 模式。
     */
    public int getModel() {
        return mModel;
    }


    private String getClientCodeJson() {
        // Builds {"interfaceCode":…, "platform":…, "channel":…, "version":…}, quoting every value
        // as text, the version code included.
        StringBuilder myCodeSB = new StringBuilder();
        myCodeSB.append("{").append("\"interfaceCode\":\"").append(HttpBaseParamManagerProxy.getInstance().getUdpInterfaceCode()).append("\"");
        myCodeSB.append(", ").append("\"platform\":\"").append(HttpBaseParamManagerProxy.getInstance().getPlatform()).append("\"");
        myCodeSB.append(", ").append("\"channel\":\"").append(AppUtils.getChannel(ReaderApplication.getContext())).append("\"");
        myCodeSB.append(", ").append("\"version\":\"").append(AppUtils.getVersionCode(ReaderApplication.getContext())).append("\"");
        myCodeSB.append("}");
        return myCodeSB.toString();
    }

}
