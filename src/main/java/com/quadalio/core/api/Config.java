/*
 * Carries the settings the host app passes to AggregateAD.init: a crash listener, a global ad
 * listener, debug logging, the load timeout, app and pool numbers, channel, sensor id, the
 * strategy auth key and the offline and default strategies. A Config is made through Builder,
 * whose build copies each builder field into a new Config, so changing the builder afterwards
 * leaves Configs already built alone. Many values can still be changed through setters after
 * building. debugOnlineStrategy, the global listener and the extended action are final, and
 * defaultStrategy has no setter.
 */
package com.quadalio.core.api;

import com.quadalio.core.ad.listener.IAggregateGlobalAdListener;

public class Config {

    /**
     * When null, AggregateAD.postCrash drops each reported error.
     */
    private CrashListener crashListener;
    /**
     * Exposed only through isNotPersonalizedAd; nothing in this class acts on it.
     */
    private boolean isNotPersonalizedAd;
    private boolean debug;
    /**
     * In milliseconds; AggregateAD.init applies it only when it is greater than 0, otherwise the
     * built-in default stays.
     */
    private long adTimeout;
    private int appNo;
    /**
     * Supplied by the host app; its getter and setter describe it as a pool id.
     */
    private int interfaceCode;
    private String channel;
    private String sensorId;
    private String authKey;
    /**
     * Kept as an opaque string and only handed back through getOfflineStrategy.
     */
    private String offlineStrategy;
    /**
     * Final like the two listener fields below, so it is fixed once the Config is built.
     */
    private final boolean debugOnlineStrategy;
    //默认策略
    private String defaultStrategy;

    /**
     * Set only through Builder.setGlobalAdListener and null if that was never called.
     */
    private final IAggregateGlobalAdListener globalAdListener;
    private final IExtendedAction extendedAction;

    /**
     * Copies field by field; the listener objects are shared with the builder, not duplicated.
     */
    public Config(Builder builder) {
        crashListener = builder.crashListener;
        debug = builder.debug;
        adTimeout = builder.adTimeout;
        appNo = builder.appNo;
        interfaceCode = builder.interfaceCode;
        channel = builder.channel;
        sensorId = builder.sensorId;
        authKey = builder.authKey;
        offlineStrategy = builder.offlineStrategy;
        debugOnlineStrategy = builder.debugOnlineStrategy;
        defaultStrategy = builder.defaultStrategy;
        globalAdListener = builder.globalAdListener;
        extendedAction = builder.extendedAction;
        isNotPersonalizedAd = builder.isNotPersonalizedAd;
    }

    /**
     * 获取异常监听器
     * @return CrashListener
     */
    public CrashListener getCrashListener() {
        return crashListener;
    }

    /**
     * 设置异常监听，如果不设置，则不上报异常
     * @param crashListener CrashListener
     */
    public void setCrashListener(CrashListener crashListener) {
        // The listener can be replaced after init. postCrash looks it up on every call, so the new
        // one receives later errors.
        this.crashListener = crashListener;
    }

    public boolean isNotPersonalizedAd() {
        return isNotPersonalizedAd;
    }

    /**
     * 获取是否调试状态，如果设置为true，Logcat输出日志
     * @return boolean
     */
    public boolean isDebug() {
        return debug;
    }

    /**
     * 设置是否调试状态，如果设置为true，Logcat输出日志
     * @param debug boolean
     */
    public void setDebug(boolean debug) {
        // AggregateAD.init copies this into LogUtils.DEBUG once, so a change after init does not
        // change logging.
        this.debug = debug;
    }

    /**
     * 获取广告加载超时时间，
     * @return long
     */
    public long getAdTimeout() {
        return adTimeout;
    }

    /**
     * 广告加载超时时长，如果不设置，则使用默认值，单位毫秒
     * @param adTimeout long
     */
    public void setAdTimeout(long adTimeout) {
        // Read only during AggregateAD.init, so a later change does not reach the timeout that was
        // applied then.
        this.adTimeout = adTimeout;
    }

    /**
     * 获取当前应用程序的appNo
     * @return int
     */
    public int getAppNo() {
        return appNo;
    }

    /**
     * 设置当前应用程序的appNo
     * @param appNo int
     */
    public void setAppNo(int appNo) {
        // A plain stored value; this class attaches no range or meaning to it.
        this.appNo = appNo;
    }

    /**
     * 获取池id，用于区分
     * @return int
     */
    public int getInterfaceCode() {
        return interfaceCode;
    }

    /**
     * 设置池id，用于区分
     * @param interfaceCode int
     */
    public void setInterfaceCode(int interfaceCode) {
        this.interfaceCode = interfaceCode;
    }

    /**
     * 获取渠道
     * @return String
     */
    public String getChannel() {
        return channel;
    }

    /**
     * 设置渠道
     * @param channel String
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * 神策sdkid
     * @return String
     */
    public String getSensorId() {
        return sensorId;
    }

    /**
     * 神策sdkid
     * @param sensorId String
     */
    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    /**
     * 获取在线广告策略授权秘钥
     * @return
     */
    public String getAuthKey() {
        return authKey;
    }

    /**
     * 设置在线广告策略授权秘钥
     * @param authKey
     */
    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    /**
     * 获取离线策略
     * @return
     */
    public String getOfflineStrategy() {
        return offlineStrategy;
    }

    /**
     * 设置离线策略
     * @param offlineStrategy
     */
    public void setOfflineStrategy(String offlineStrategy) {
        this.offlineStrategy = offlineStrategy;
    }

    /**
     * 获取全局监听
     * @return
     */
    public IAggregateGlobalAdListener getGlobalAdListener() {
        return globalAdListener;
    }

    /**
     * 获取扩展动作拦截器
     * @return
     */
    public IExtendedAction getExtendedAction() {
        return extendedAction;
    }

    /**
     * Config has no setter for this; it comes only from Builder.setDebugOnlineStrategy.
     */
    public boolean isDebugOnlineStrategy() {
        return debugOnlineStrategy;
    }

    /**
     * Null unless Builder.setDefaultStrategy was called.
     */
    public String getDefaultStrategy() {
        return defaultStrategy;
    }


    /**
     * Fields left unset keep Java defaults: 0 for numbers, false for flags and null for strings
     * and listeners. So a Builder with nothing set gives an adTimeout of 0 and no crash reporting.
     */
    public static class Builder {

        private CrashListener crashListener;
        private boolean debug;
        private long adTimeout;
        private int appNo;
        private int interfaceCode;
        private String channel;
        private String sensorId;
        private String authKey;
        private String offlineStrategy;
        private String defaultStrategy;
        private boolean debugOnlineStrategy;
        private boolean isNotPersonalizedAd;

        private IAggregateGlobalAdListener globalAdListener;
        private IExtendedAction extendedAction;

        /**
         * 设置异常监听，如果不设置，则不上报异常
         * @param crashListener CrashListener
         */
        public Builder setCrashListener(CrashListener crashListener) {
            // Each setter stores its value and returns this, so calls can be chained before build.
            this.crashListener = crashListener;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setNotPersonalizedAd(boolean isNotPersonalizedAd) {
            this.isNotPersonalizedAd = isNotPersonalizedAd;
            return this;
        }

        /**
         * 广告加载超时时长，如果不设置，则使用默认值，单位毫秒
         * @param adTimeout long
         */
        public Builder setAdTimeout(long adTimeout) {
            this.adTimeout = adTimeout;
            return this;
        }

        /**
         * 设置当前应用程序的appNo
         * @param appNo int
         */
        public Builder setAppNo(int appNo) {
            this.appNo = appNo;
            return this;
        }

        /**
         * 池id，用于区分
         * @param interfaceCode int
         */
        public Builder setInterfaceCode(int interfaceCode) {
            this.interfaceCode = interfaceCode;
            return this;
        }

        /**
         * 设置渠道
         * @param channel String
         */
        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * 神策sdkid
         * @param sensorId String
         */
        public Builder setSensorId(String sensorId) {
            this.sensorId = sensorId;
            return this;
        }

        /**
         * 设置在线广告策略授权秘钥
         * @param authKey
         * @return
         */
        public Builder setAuthKey(String authKey) {
            this.authKey = authKey;
            return this;
        }

        /**
         * 设置离线策略
         * @param offlineStrategy
         * @return
         */
        public Builder setOfflineStrategy(String offlineStrategy) {
            this.offlineStrategy = offlineStrategy;
            return this;
        }

        /**
         * The only getter on Builder; it reports the pending value, not that of a Config already
         * built.
         */
        public boolean isDebugOnlineStrategy() {
            return debugOnlineStrategy;
        }

        public Builder setDebugOnlineStrategy(boolean debugOnlineStrategy) {
            this.debugOnlineStrategy = debugOnlineStrategy;
            return this;
        }

        /**
         * 全局监听
         * @param globalAdListener
         * @return
         */
        public Builder setGlobalAdListener(IAggregateGlobalAdListener globalAdListener) {
            this.globalAdListener = globalAdListener;
            return this;
        }

        /**
         * 扩展动作拦截器
         * @param extendedAction
         * @return
         */
        public Builder setExtendedAction(IExtendedAction extendedAction) {
            this.extendedAction = extendedAction;
            return this;
        }

        public Builder setDefaultStrategy(String defaultStrategy) {
            this.defaultStrategy = defaultStrategy;
            return this;
        }

        public Config build() {
            // Each call makes a new, independent Config from the builder's current values.
            return new Config(this);
        }

    }

}
