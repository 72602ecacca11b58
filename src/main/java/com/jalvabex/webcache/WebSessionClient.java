/*
 * Keeps one shared instance that maps page URLs to WebSession objects and sends page loads either
 * through the current session or straight to the bound view. getWebSession hashes a URL, with any
 * sign parameter removed, into a key and looks it up in two LRU pools, one for preloads and one
 * for normal loads. Callers set the context, listeners, view and current session before calling
 * load. preLoadUrl fills the preload pool with fresh sessions driven by views from the preload
 * listener.
 */
package com.jalvabex.webcache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.LruCache;

import java.util.Set;

public class WebSessionClient {

    private static final String TAG = "WebSessionClient";

    //单例
    private static WebSessionClient instance = null;

    //传入的上下文
    private Context mContext;

    //预缓存 LruCache池
    private LruCache<String, WebSession> preSessionPool;

    //缓存配置
    private WebCacheConfig webCacheConfig = getWebCacheConfig();

    //缓存池
    private LruCache<String, WebSession> sessionPool = new LruCache<String, WebSession>(webCacheConfig
            .mMaxSize) {
        //每个 WebSession 计为 1
        @Override
        protected int sizeOf(String key, WebSession value) {
            // Counting every entry as one makes the capacity a session count, so mMaxSize is how
            // many sessions stay before the least recently used is evicted.
            return 1;
        }
    };

    /**
     * A null config is ignored; otherwise both pools are resized, evicting least recently used
     * sessions if a size shrinks, and the memory and disk caches reapply their sizes.
     */
    public void setWebCacheConfig(WebCacheConfig webCacheConfig) {
        if (webCacheConfig != null) {
            this.webCacheConfig = webCacheConfig;
            //重新调整容器大小
            sessionPool.resize(this.webCacheConfig.mMaxSize);
            preSessionPool.resize(this.webCacheConfig.mPreMaxSize);
            //重新调整内存缓存配置
            MemoryWebCache.getInstance().resizeConfig();
            //重新调整磁盘缓存配置
            DiskWebCache.getInstance().resizeConfig();
        }
    }

    /**
     * Builds a default config on first call; the field initializer calls this while the field is
     * still null, so the sessionPool initializer below it always sees a config.
     */
    public WebCacheConfig getWebCacheConfig() {
        if (webCacheConfig == null) {
            webCacheConfig = new WebCacheConfig.Builder().build();
        }
        return webCacheConfig;
    }


    //当前绑定的 WebCacheView
    private IWebCacheView webView;

    //当前 WebSession
    private WebSession session;

    //传入的预加载监听
    private OnGetWebCacheViewListener mOnGetWebCacheViewListener;

    private OnGetWebResourceResponseListener mOnGetWebResourceResponseListener;

    private WebSessionClient() {
        // Field initializers run before this body, so webCacheConfig is already set when the
        // preload pool takes its size.
        preSessionPool = new LruCache<String, WebSession>(webCacheConfig.mPreMaxSize) {
            //每个 WebSession 计为 1
            @Override
            protected int sizeOf(String key, WebSession value) {
                return 1;
            }
        };
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static WebSessionClient getInstance() {
        if (instance == null) {
            synchronized (WebSessionClient.class) {
                if (instance == null) {
                    instance = new WebSessionClient();
                }
            }
        }
        return instance;
    }

    // ---- 绑定初始化信息
    //初始化上下文 context
    public void init(Context context) {
        this.mContext = context;
    }

    //初始化预加载监听
    public void initPreLoad(OnGetWebCacheViewListener l) {
        this.mOnGetWebCacheViewListener = l;
    }

    public void initCacheResource(OnGetWebResourceResponseListener l){
        this.mOnGetWebResourceResponseListener = l;
    }


    //获取资源回调监听
    public OnGetWebResourceResponseListener getWebResourceResponseListener() {
        return mOnGetWebResourceResponseListener;
    }

    // ---- 绑定WebView
    public void bindWebView(IWebCacheView webCacheView) {
        // This view is the target of loadUrl and loadDataWithBaseUrl; both do nothing while it is
        // null.
        this.webView = webCacheView;
    }

    public void setSession(WebSession session) {
        this.session = session;
    }

    //根据url获取 与他绑定的 WebSession
    public WebSession getWebSession(String url) {
        return getWebSession(url, false);
    }

    //根据url获取 与他绑定的 WebSession
    //isPreLoad = true 预加载，总是创建一个新的 WebSession 并放入预缓存池
    //isPreLoad = false 正常加载，先从预缓存池和缓存池中取，取不到再创建并放入缓存池
    public WebSession getWebSession(String url, boolean isPreLoad) {
        // A null or empty URL gets a new session that is never pooled, so each such call returns a
        // different object.
        if (TextUtils.isEmpty(url)) {
            return new WebSession(url);
        }
        StringBuilder stringBuilder = new StringBuilder();
        //判断是有sign的情况下，给sign排除在外
        if(url.contains("sign")){
            Uri uri = Uri.parse(url);
            String ret1 = uri.getHost();
            String ret2 = uri.getPath();
            stringBuilder.append(ret1).append(ret2);
            Set<String> keys = uri.getQueryParameterNames();
            if(keys != null){
                stringBuilder.append("?");
                for(String key : keys){
                    if(!"sign".equals(key)){
                        String value = uri.getQueryParameter(key);
                        stringBuilder.append(key).append("=").append(value);
                    }
                }
            }
        }else{
            stringBuilder.append(url);
        }
        String sessionPoolKey = MD5Utils.getMD5String(stringBuilder.toString());
        WebLogUtils.log(TAG,"getWebSession: url = " + url);
        WebLogUtils.log(TAG,"getWebSession: sessionPoolKey = " + sessionPoolKey);
        // If hashing yields null the session is returned unpooled, as for an empty URL.
        if (sessionPoolKey == null) {
            return new WebSession(url);
        }
        WebSession session;
        // Normal loads check the preload pool first so a page already preloaded reuses that
        // session; a hit also marks the entry most recently used.
        if (!isPreLoad) {
            //从预缓存池中取
            session = preSessionPool.get(sessionPoolKey);
            if (session != null) {
                return session;
            }
            //从缓存池中取
            session = sessionPool.get(sessionPoolKey);
            if (session != null) {
                return session;
            }
        }
        //取不到，创建一个新的 WebSession 并放入缓存池
        session = new WebSession(url);
        //isPreLoad 如果是预加载，放入预加载缓存池，否则放入普通缓存池
        if (isPreLoad) {
            // Preloads skip both lookups and replace any earlier preload for the same key with the
            // new session.
            preSessionPool.remove(sessionPoolKey);
            preSessionPool.put(sessionPoolKey, session);
        } else {
            sessionPool.put(sessionPoolKey, session);
        }
        WebLogUtils.log(TAG,"getWebSession: preSessionPool.size() = " + preSessionPool.size() );
        WebLogUtils.log(TAG,"getWebSession: sessionPool.size() = " + sessionPool.size() );

        return session;

    }

    //加载url
    public void load(String url) {
        // With caching on, the url argument is not read: the current session loads instead, and
        // nothing happens if there is none or it is a preload session.
        if (webCacheConfig.isUseCache) {
            //使用缓存时用当前 WebSession 加载
            if (session != null && !session.isPreLoad()) {
                session.loadUrl();
            }
        } else {
            loadUrl(url);
        }
    }

    //预加载
    public void preLoadUrl(String url) {
        preLoadUrl(url, false);
    }

    public void preLoadUrl(String url, boolean immediate) {
        // Preloading runs only when the config enables it and a preload listener is set; otherwise
        // the call has no effect.
        if (!webCacheConfig.isUsePreCache) {
            return;
        }
        // The session gets its view from the listener before loadUrl; with immediate set, that
        // view is detached right after the load starts.
        if (mOnGetWebCacheViewListener != null) {
            //获取一个新的WebSession (就算存在也会new一个，这里预加载时)
            WebSession webSession = getWebSession(url, true);
            //设置预加载用的 WebCacheView
            webSession.setPreLoad(mOnGetWebCacheViewListener.getWebCacheView(url));
            //加载
            webSession.loadUrl();
            //是否立即释放
            if (immediate) {
                //清除绑定的WebView
                webSession.setPreLoad(null);
            }

        }
    }


    // ---- 原始WebView 的 loadUrl
    public void loadUrl(String url) {
        WebLogUtils.log(TAG,"loadUrl: url = " + url);
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    //------原始 WebView 的 loadDataWithBaseURL
    public void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        WebLogUtils.log(TAG,"loadDataWithBaseUrl: baseUrl = " + baseUrl + "  historyUrl = " + historyUrl);
        WebLogUtils.log(TAG,"loadDataWithBaseUrl: mimeType = " + mimeType + "  data = " + data);
        if (webView != null) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    //清除
    public void destroy() {
        // View and session are cleared together only when a view is bound; with no view the
        // session is kept, and the context and listeners always stay.
        if (webView != null) {
            //清除持有的 webView 和 WebSession 对象
            webView = null;
            session = null;
        }
    }

    public Context getContext() {
        return mContext;
    }

    private OnLogListener mOnLogListener;
    public OnLogListener getOnLogListener() {
        return mOnLogListener;
    }
    public void setOnLogListener(OnLogListener onLogListener){
        this.mOnLogListener = onLogListener;
    }


}
