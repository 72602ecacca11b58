// Stand-in for the MIMC SDK (not served): one app user's client of the in-process MIMCHub. Every call returns at
// once; results come later through the registered handlers, on the hub's thread.
package com.xiaomi.mimc;

public class MIMCUser {
    private final long appId;
    private final String appAccount;
    MIMCTokenFetcher tokenFetcher;
    MIMCMessageHandler messageHandler;
    MIMCOnlineStatusListener statusListener;
    MIMCUnlimitedGroupHandler groupHandler;
    volatile String token;
    volatile boolean online;
    private long pingInterval;

    private MIMCUser(long appId, String appAccount) {
        this.appId = appId;
        this.appAccount = appAccount;
    }

    /** Null for an empty account. The cache paths are where the SDK would keep its files; the hub keeps none. */
    public static MIMCUser newInstance(long appId, String appAccount, String externalCachePath, String internalCachePath) {
        if (appAccount == null || appAccount.isEmpty()) return null;
        return new MIMCUser(appId, appAccount);
    }

    public void registerTokenFetcher(MIMCTokenFetcher fetcher) {
        this.tokenFetcher = fetcher;
    }

    public void registerMessageHandler(MIMCMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void registerOnlineStatusListener(MIMCOnlineStatusListener listener) {
        this.statusListener = listener;
    }

    public void registerUnlimitedGroupHandler(MIMCUnlimitedGroupHandler handler) {
        this.groupHandler = handler;
    }

    public void setPingUcInterval(long interval) {
        this.pingInterval = interval;
    }

    public boolean login() {
        MIMCHub.get().login(this);
        return true;
    }

    public boolean logout() {
        MIMCHub.get().logout(this);
        return true;
    }

    public void destroy() {
        tokenFetcher = null;
        messageHandler = null;
        statusListener = null;
        groupHandler = null;
    }

    public String getToken() {
        return token;
    }

    public String getAppAccount() {
        return appAccount;
    }

    public long getAppId() {
        return appId;
    }

    public boolean isOnline() {
        return online;
    }

    public String sendMessage(String toAppAccount, byte[] payload, String bizType) {
        if (toAppAccount == null || toAppAccount.isEmpty() || payload == null) return null;
        String packetId = MIMCHub.get().nextPacketId();
        MIMCHub.get().sendMessage(this, packetId, toAppAccount, payload, bizType);
        return packetId;
    }

    public String sendUnlimitedGroupMessage(long topicId, byte[] payload, String bizType) {
        if (payload == null) return null;
        String packetId = MIMCHub.get().nextPacketId();
        MIMCHub.get().sendGroupMessage(this, packetId, topicId, payload, bizType);
        return packetId;
    }

    public String joinUnlimitedGroup(long topicId, Object context) {
        String packetId = MIMCHub.get().nextPacketId();
        MIMCHub.get().join(this, topicId, context);
        return packetId;
    }
}
