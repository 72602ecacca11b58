/*
 * Runs the app's chat on the MIMC SDK as one shared instance: it logs the current user in, sends
 * single and unlimited-group messages, and turns incoming packets into IMChatMsg objects for the
 * listener bound to each session. Session state is kept in step across three places: the in-memory
 * IM_SESSIONS list, the DBIMSession table reached through mDBimSessionDao, and the lists fetched
 * from the server over HTTP. Each outgoing packet id is linked to its session in
 * mPackIdRelevanceSessionId from the send until an ack or timeout callback uses the link to pick a
 * listener and then drops it. Incoming payloads are decoded through nested base64 and JSON layers,
 * group messages pass a per-topic blacklist, and the results are cached and reported to global
 * newest-message listeners. login must have produced an SDK user before anything can be sent,
 * because the send methods return null while mimcUser is null; reset empties the per-user caches,
 * bindings and blacklist.
 */
package com.pelratec.mimc.chat;

import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.security.SecurityList;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerNormal;
import com.jalvabex.baselib.utils.Base64Utils;
import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.utils.AppUtils;
import com.pelratec.me.framework.network.MeHttpApi;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.GetUserInfoListParams;
import com.pelratec.me.mapping.GetUserInfoListResult;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.me.mapping.UserInfo;
import com.pelratec.mimc.bean.ChatMsg;
import com.pelratec.mimc.bean.IMChatMsg;
import com.pelratec.mimc.bean.IMChatMsgTime;
import com.pelratec.mimc.bean.IMSystemChatMsg;
import com.pelratec.mimc.bean.Msg;
import com.pelratec.mimc.db.DBIMSession;
import com.pelratec.mimc.db.DBIMSessionDao;
import com.pelratec.mimc.db.DBUserSessionAuthorityDao;
import com.pelratec.mimc.listener.OnGlobalNewestMessageListener;
import com.pelratec.mimc.listener.OnIMSessionStateChangedListener;
import com.pelratec.mimc.listener.OnNewestGroupMessageReceiver;
import com.pelratec.mimc.listener.OnResultListener;
import com.pelratec.mimc.listener.OnSessionChangeListener;
import com.pelratec.mimc.mapping.ChatPayload;
import com.pelratec.mimc.mapping.Contact;
import com.pelratec.mimc.mapping.ContactsResult;
import com.pelratec.mimc.mapping.GetGroupInfoParams;
import com.pelratec.mimc.mapping.GetGroupInfoResult;
import com.pelratec.mimc.mapping.GetMimcTokenParams;
import com.pelratec.mimc.mapping.GroupChatPayload;
import com.pelratec.mimc.mapping.GroupMessage;
import com.pelratec.mimc.mapping.GroupMessageHttpResult;
import com.pelratec.mimc.mapping.MessageExtra;
import com.pelratec.mimc.mapping.SingleChatPayload;
import com.pelratec.mimc.mapping.SingleSessionExtra;
import com.pelratec.mimc.mapping.SystemMessageContent;
import com.pelratec.mimc.mapping.TopicHttpResult;
import com.pelratec.mimc.mapping.UserMessageContent;
import com.pelratec.mimc.model.IMSessionHttpApi;
import com.pelratec.mimc.model.MIMCHttpApi;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;
import com.xiaomi.mimc.MIMCOnlineMessageAck;
import com.xiaomi.mimc.MIMCOnlineStatusListener;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCTokenFetcher;
import com.xiaomi.mimc.MIMCUnlimitedGroupHandler;
import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.common.MIMCConstant;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class IMSessionManager {
    private static String TAG = IMSessionManager.class.getSimpleName();
    /**
     * Default page size for history pulls. pullP2UHistory writes its result into mGroupCacheHelper
     * only when it is called with exactly this count, so a pull with a different count never
     * replaces the cached history.
     */
    private static final int HISTORY_COUNT = 100;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile IMSessionManager instance = null;
    /**
     * SDK user for the logged-in account, built in login() and destroyed and nulled in logout().
     * While it is null, getToken and getAccount return empty strings and both send methods return
     * null without sending.
     */
    private MIMCUser mimcUser;
    /**
     * Picked once, when the singleton is built, from the debug URL flag. The same value goes to
     * MIMCUser.newInstance and to the token request built in TokenFetcher.
     */
    private long appId = DebugUtils.isUrlDebug ? AppUtils.getMIMCAppIdDebug(ReaderApplication.getContext())
            : AppUtils.getMIMCAppId(ReaderApplication.getContext());
    /**
     * Written only by OnlineStatusListener and by logout. login(listener) answers at once with
     * true while this is ONLINE.
     */
    private MIMCConstant.OnlineStatus mOnlineStatus = MIMCConstant.OnlineStatus.OFFLINE;
    /**
     * One-shot callback. It is cleared right after it fires, either in login() when newInstance
     * fails or on the first status change, so later status changes never reach it.
     */
    private OnLoginListener mOnLoginListener = null;
    /**
     * Live session list. getIMSessions and the updateSessions callback hand out this same list,
     * and addSession keeps miTopicId unique in it. Pool threads, MIMC callbacks and the UI thread
     * all touch it, so walks over it hold its lock.
     */
    private List<IMSession> IM_SESSIONS = Collections.synchronizedList(new ArrayList<IMSession>());
    /**
     * A single slot: each setter call replaces the previous listener, and every notifySession*
     * method does nothing while it is null.
     */
    private OnSessionChangeListener onSessionChangeListener;
    //群聊中新消息的接受方
    private Map<String, OnNewestGroupMessageReceiver> mNewestGroupMessageReceiverMap = new HashMap<>();
    //全局最新消息的接收方
    private List<OnGlobalNewestMessageListener> onGlobalNewestMessageListeners = new ArrayList<>();
    /**
     * Message cache keyed by topic id for group chats. pullP2UHistory also stores its pages here,
     * under the user topic id.
     */
    private ChatCacheHelper mGroupCacheHelper = new ChatCacheHelper();
    //单聊缓存
    private ChatCacheHelper mSingleCacheHelper = new ChatCacheHelper();
    /**
     * Links a packet id returned by a send method to the session id it was sent to. Entries are
     * added only when the SDK returns a non-null packet id and are removed in the ack and timeout
     * handlers. When a lookup finds no entry, the listener getters fall back to the no-op listener
     * below.
     */
    private Map<String, String> mPackIdRelevanceSessionId = new HashMap<>();
    //用于消息发送的时候，找不到监听器的情况，临时放在此对象上，不做增删和事件处理
    private OnIMSessionStateChangedListener mNothingOnIMSessionStateChangedListener = new OnIMSessionStateChangedListener() {

        @Override
        public void joinSuccess() {

        }

        @Override
        public void joinFail() {

        }

        @Override
        public void sendTimeout(@NonNull String packId) {

        }

        @Override
        public void serverAck(@NonNull String packId, int code) {

        }

        @Override
        public void userAck(@NonNull String packId, int code) {

        }

        @Override
        public void receives(@NonNull List<IMChatMsg> msg) {

        }

        @Override
        public void receive(@NonNull IMChatMsg msg) {

        }

        @Override
        public void online() {

        }
    };
    //群session和监听器的绑定关系，一个群会话最多绑定一个监听器
    private Map<String, OnIMSessionStateChangedListener> mGroupOnIMSessionStateChangedListenerMap = new HashMap<>();
    //单session和监听器的绑定关系，一个单聊会话最多绑定一个监听器
    private Map<String, OnIMSessionStateChangedListener> mSingleOnIMSessionStateChangedListenerMap = new HashMap<>();

    /**
     * Private so that the only instance is the one handed out by getInstance.
     */
    private IMSessionManager() {
    }

    /**
     * 绑定组聊回话状态改变监听器
     *
     * @param sessionId 目前对应的是小米TopicId
     * @param listener
     */
    public boolean bindGroupOnIMSessionStateChangedListener(String sessionId, OnIMSessionStateChangedListener listener) {
        // An empty id or a null listener is refused with false, so the map never holds a null
        // value. The getters rely on this and treat a missing entry as "no listener bound".
        if (TextUtils.isEmpty(sessionId) || listener == null) {
            return false;
        }
        // put replaces any listener already bound to this topic. The earlier listener stops
        // receiving callbacks and is not told.
        mGroupOnIMSessionStateChangedListenerMap.put(sessionId, listener);
        return true;
    }

    /**
     * 解绑组聊回话状态改变监听器
     *
     * @param sessionId 目前对应的是小米TopicId
     */
    public boolean unBindGroupOnIMSessionStateChangedListener(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return false;
        }
        // Removes whatever listener is bound under the id, whoever bound it. It returns true even
        // when nothing was bound.
        mGroupOnIMSessionStateChangedListenerMap.remove(sessionId);
        return true;
    }

    /**
     * 绑定单聊回话状态改变监听器
     *
     * @param sessionId 目前对应的是小米TopicId
     * @param listener
     */
    public boolean bindSingleOnIMSessionStateChangedListener(String sessionId, OnIMSessionStateChangedListener listener) {
        // Same rule as the group binding: empty ids and null listeners are refused, so lookups
        // never see a stored null.
        if (TextUtils.isEmpty(sessionId) || listener == null) {
            return false;
        }
        // Single sessions are keyed by the peer's account. handleMessage and handleOnlineMessage
        // look listeners up by the sender account, so a chat screen must bind under that account
        // to receive messages.
        mSingleOnIMSessionStateChangedListenerMap.put(sessionId, listener);
        return true;
    }

    /**
     * 解绑单聊回话状态改变监听器
     *
     * @param sessionId 目前对应的是小米TopicId
     */
    public boolean unBindSinglOnIMSessionStateChangedListener(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return false;
        }
        // Returns true even when no listener was bound under the id.
        mSingleOnIMSessionStateChangedListenerMap.remove(sessionId);
        return true;
    }

    /**
     * 获取组聊回话状态改变监听器
     *
     * @return 永远不会为空
     */
    private OnIMSessionStateChangedListener getGroupOnIMSessionStateChangedListener(long sessionId) {
        // SDK group callbacks carry the topic as a long. String.valueOf gives the decimal form,
        // e.g. 123 becomes "123", which matches the string keys callers bind with.
        return getGroupOnIMSessionStateChangedListener(String.valueOf(sessionId));
    }

    /**
     * 获取组聊回话状态改变监听器
     *
     * @return 永远不会为空
     */
    private OnIMSessionStateChangedListener getGroupOnIMSessionStateChangedListener(String sessionId) {
        // A null sessionId is also allowed here. HashMap accepts a null key, and because binding
        // refuses empty ids nothing is stored under it, so the lookup falls through to the no-op
        // listener.
        OnIMSessionStateChangedListener listener = mGroupOnIMSessionStateChangedListenerMap.get(sessionId);
        if (listener != null) return listener;
        return mNothingOnIMSessionStateChangedListener;
    }


    /**
     * 获取单聊回话状态改变监听器
     *
     * @return 永远不会为空
     */
    private OnIMSessionStateChangedListener getSingleOnIMSessionStateChangedListener(long sessionId) {
        // Converts the long the same way as the group overload, so that numeric account ids match
        // the string keys.
        return getSingleOnIMSessionStateChangedListener(String.valueOf(sessionId));
    }

    /**
     * 获取单聊回话状态改变监听器
     *
     * @return 永远不会为空
     */
    private OnIMSessionStateChangedListener getSingleOnIMSessionStateChangedListener(String sessionId) {
        // Never returns null: a missing binding yields the shared no-op listener.
        OnIMSessionStateChangedListener listener = mSingleOnIMSessionStateChangedListenerMap.get(sessionId);
        if (listener != null) return listener;
        return mNothingOnIMSessionStateChangedListener;
    }

    private OnIMSessionStateChangedListener getSingleOnIMSessionStateChangedListenerOfPackedId(String packId) {
        // When a packet id has no recorded session, get returns null and the lookup below then
        // lands on the no-op listener. A timeout for an unknown packet therefore goes nowhere.
        return getSingleOnIMSessionStateChangedListener(mPackIdRelevanceSessionId.get(packId));
    }

    private OnIMSessionStateChangedListener getGroupOnIMSessionStateChangedListenerOfPackedId(String packId) {
        // Same lookup as the single variant, but only in the group map. It is used for
        // unlimited-group send timeouts.
        return getGroupOnIMSessionStateChangedListener(mPackIdRelevanceSessionId.get(packId));
    }


    /**
     * Server acks don't say whether a packet was single or group, so the group map is tried first
     * and the single map second. If the same id were bound in both maps, the group listener would
     * win.
     */
    private OnIMSessionStateChangedListener getOnIMSessionStateChangedListenerOfPackedId(String packId) {
        //无法确定消息来自单聊还是群聊，先查群聊监听器，没有再查单聊监听器
        String sessionId = mPackIdRelevanceSessionId.get(packId);
        OnIMSessionStateChangedListener listener = getGroupOnIMSessionStateChangedListener(sessionId);
        // getGroupOnIMSessionStateChangedListener never returns null. The identity check against
        // the no-op listener is what decides whether to fall through to the single map.
        if (listener == null || listener == mNothingOnIMSessionStateChangedListener) {
            listener = getSingleOnIMSessionStateChangedListener(sessionId);
        }
        // The result is either a listener that was really bound or the shared no-op one. It is
        // never null.
        if (listener != null && listener != mNothingOnIMSessionStateChangedListener) {
            return listener;
        }
        return mNothingOnIMSessionStateChangedListener;
    }

    /**
     * The SDK user is logged out and destroyed before its reference is dropped. The status is set
     * to OFFLINE even when there was no user, so the next login(listener) call does not
     * short-circuit. Sessions, caches and bindings stay as they are; reset clears those.
     */
    public void logout() {
        if (mimcUser != null) {
            mimcUser.logout();
            mimcUser.destroy();
            mimcUser = null;
        }
        mOnlineStatus = MIMCConstant.OnlineStatus.OFFLINE;
    }

    /**
     * 清空IMSession自己的缓存
     */
    public void reset() {
        // clearGeneralSession removes non-award sessions from memory straight away and deletes the
        // stored book and single rows later, on a pool thread.
        clearGeneralSession();
        mGroupOnIMSessionStateChangedListenerMap.clear();
        mSingleOnIMSessionStateChangedListenerMap.clear();
        mPackIdRelevanceSessionId.clear();
        mGroupCacheHelper.clear();
        mSingleCacheHelper.clear();
        // Clearing topicSet and resetting isInitTopicSet makes the next joinUnlimitedGroup ask the
        // server for the joined-group list again.
        topicSet.clear();
        isInitTopicSet = false;
        // The blacklist preference key includes the logged-in user id, but this cache is keyed by
        // topic only. It has to be emptied so that another user's lists are not served from it.
        blacklistMap.clear();
    }


    /**
     * synchronized so that two callers cannot both start building an SDK user at once. When
     * already ONLINE, the listener gets true at once and any pending listener is left as it is.
     * Otherwise this listener replaces a pending one, and the replaced one never fires.
     */
    public synchronized void login(@Nullable OnLoginListener listener) {
        if (mOnlineStatus != null && mOnlineStatus == MIMCConstant.OnlineStatus.ONLINE) {
            if (listener != null) {
                listener.onLogin(true);
            }
            return;
        }
        this.mOnLoginListener = listener;
        login();
    }

    /**
     * Builds and registers a fresh SDK user for the logged-in account. With no logged-in user or
     * an empty user id it returns before doing anything, so the stored listener is neither called
     * nor cleared.
     */
    private void login() {
        String appAccount;
        PersonalInfo personalInfo;
        if (UCManager.ins().isLogin() && (personalInfo = UCManager.ins().getPersonalInfo()) != null) {
            appAccount = personalInfo.mUserId;
        } else {
            appAccount = null;
        }
        if (appAccount == null || appAccount.isEmpty()) {
            return;
        }
        // Any existing SDK user is logged out and destroyed first, so at most one MIMCUser is
        // alive at a time.
        logout();
        // Cache paths for the SDK. The app's external cache directory fills the first slot and the
        // internal cache directory the second. A slot whose directory is unavailable gets the
        // public external storage path instead.
        File external = ReaderApplication.getContext().getExternalCacheDir();
        File internal = ReaderApplication.getContext().getCacheDir();
        String externalPath = "";
        String internalPath = "";
        if (external != null) {
            externalPath = external.getPath();
        }
        if (internal != null) {
            internalPath = internal.getPath();
        }
        if (TextUtils.isEmpty(externalPath)) {
            externalPath = Environment.getExternalStorageDirectory().getPath();
        }
        if (TextUtils.isEmpty(internalPath)) {
            internalPath = Environment.getExternalStorageDirectory().getPath();
        }
        // Takes the app id, the account and the two cache paths. A null result is treated as login
        // failure, and the pending listener gets false.
        mimcUser = MIMCUser.newInstance(appId, appAccount, externalPath, internalPath);
        //login appAccount failed
        if (mimcUser == null) {
            if (mOnLoginListener != null) {
                mOnLoginListener.onLogin(false);
                mOnLoginListener = null;
            }
            return;
        }
        // 注册Token-Fetcher
        mimcUser.registerTokenFetcher(new TokenFetcher());
        //注册消息处理Handler
        mimcUser.registerMessageHandler(new MessageHandler());
        //注册在线状态Handler
        mimcUser.registerOnlineStatusListener(new OnlineStatusListener());
        //注册群消息状态处理Handler
        mimcUser.registerUnlimitedGroupHandler(new UnlimitedGroupHandler());
        //设置心跳间隔
        mimcUser.setPingUcInterval(30000);
        // The return value is not used. The pending listener is answered later from
        // OnlineStatusListener.statusChange.
        mimcUser.login();
    }

    /**
     * Marks a group as joined both on its in-memory session and on its stored row, so that
     * joinUnlimitedGroupOfCheck can skip the SDK join next time. Nothing is written when the group
     * has no session in IM_SESSIONS, even if a stored row exists.
     */
    private void saveJoinGroupSuccess(String topicId) {
        IMGroupSession groupSession = findGroupSessionByTopicId(topicId + "");
        if (groupSession != null) {
            groupSession.joinMIGroup = true;
            DBIMSession dbimSession = mDBimSessionDao.queryForId(topicId + "");
            if (dbimSession != null) {
                dbimSession.joinMIGroup = true;
                mDBimSessionDao.update(dbimSession);
            }
        }
    }

    /**
     * Called for each sender of an incoming single message. Nothing happens when the account
     * already has a session in memory. A stored row is turned into a session marked active and
     * announced. Otherwise a bare session holding only the account id is stored and added, and
     * addSession then starts a profile fetch because its name and avatar are empty.
     */
    private void tryAddSingleSession(String miTopicId) {
        if (TextUtils.isEmpty(miTopicId)) return;
        if (findSingleSessionByAccount(miTopicId) != null) return;
        DBIMSession dbimSession = mDBimSessionDao.queryForId(miTopicId);
        IMSingleSession imSingleSession;
        if (dbimSession != null) {
            // Only the loaded copy is marked active, so the converted session shows as active. The
            // row is not updated here, so the stored state stays unchanged.
            dbimSession.activeState = IMConstant.STATE_ACTIVE_NORM;
            imSingleSession = DoDBIMSessionToIMSingleSession(dbimSession);
            // isOpenNow is false on this path and on the one below; notifyDisplaySession and the
            // server-ack path pass true.
            addSessionNotify(imSingleSession, false);
            return;
        }
        imSingleSession = new IMSingleSession();
        imSingleSession.miTopicId = miTopicId;
        // addSessionWaitDB queues the database insert on a pool thread and adds the session to
        // memory at once, before the announcement below.
        addSessionWaitDB(imSingleSession);
        notifySessionAdd(imSingleSession, false);
    }

    /**
     * Copies only the fields a single session uses. The unread flag and the last-active time come
     * across from the row. Returns null for a null row.
     */
    private IMSingleSession DoDBIMSessionToIMSingleSession(DBIMSession dbimSession) {
        if (dbimSession == null) return null;
        IMSingleSession imSingleSession = new IMSingleSession();
        imSingleSession.name = dbimSession.name;
        imSingleSession.userAvatar = dbimSession.imgFullUrl;
        imSingleSession.activeState = dbimSession.activeState;
        imSingleSession.miTopicId = dbimSession.miTopicId;
        imSingleSession.hasNewestMessage = dbimSession.hasNewestMessage;
        imSingleSession.recentlyActiveTime = dbimSession.recentlyActiveTime;
        return imSingleSession;
    }

    private class SessionObservable extends Observable {
        /**
         * Exposes Observable's protected setChanged, so code holding the object can mark it
         * changed before calling notifyObservers.
         */
        public void setChanged1() {
            super.setChanged();
        }
    }

    public abstract static class SessionObserver implements Observer {
    }


    /**
     * Never returns null. It gives an empty string when there is no SDK user or no token, and the
     * HTTP helpers receive that string as the token.
     */
    public String getToken() {
        if (mimcUser == null) {
            return "";
        }
        String token = mimcUser.getToken();
        if (token == null) {
            token = "";
        }
        return token;
    }

    /**
     * Never returns null. The account is the user id that login() passed to newInstance, or an
     * empty string when there is no SDK user.
     */
    public String getAccount() {
        if (mimcUser == null) {
            return "";
        }
        String account = mimcUser.getAppAccount();
        if (account == null) {
            account = "";
        }
        return account;
    }

    /**
     * A blacklist is stored in preferences as a JSON list of accounts, per topic and per logged-in
     * user, and cached in blacklistMap by topic. Without a logged-in user nobody is blocked. Group
     * messages from listed accounts are dropped in handleUnlimitedGroupMessage and pullP2UHistory.
     */
    public boolean accountInBlacklist(String topicId, String account) {
        String appAccount;
        PersonalInfo personalInfo;
        if (UCManager.ins().isLogin() && (personalInfo = UCManager.ins().getPersonalInfo()) != null) {
            appAccount = personalInfo.mUserId;
        } else {
            appAccount = null;
        }
        if (appAccount == null) return false;
        List<String> blacklist = blacklistMap.get(topicId);
        if (blacklist == null) {
            // When the stored JSON does not parse, null is cached. get returns null for that entry
            // too, so the next call reads and parses the preference again.
            String listString = ConfigSharedPreferences.getInstance().getMIMCGroupUserBlacklist(topicId, appAccount);
            blacklist = JsonUtils.parseJson2List(listString, String.class);
            blacklistMap.put(topicId, blacklist);
        }
        // contains uses equals, so the sender account must match the stored string exactly.
        return blacklist != null && blacklist.contains(account);
    }

    /**
     * Adds an account to the stored list and to the cached one. It returns false when no user is
     * logged in, when the account is already listed, or when the list cannot be written back as
     * JSON.
     */
    public boolean addGroupUserBlacklist(String topicId, String account) {
        String appAccount;
        PersonalInfo personalInfo;
        if (UCManager.ins().isLogin() && (personalInfo = UCManager.ins().getPersonalInfo()) != null) {
            appAccount = personalInfo.mUserId;
        } else {
            appAccount = null;
        }
        if (appAccount != null) {
            String stringList = ConfigSharedPreferences.getInstance().getMIMCGroupUserBlacklist(topicId, appAccount);
            List<String> list = JsonUtils.parseJson2List(stringList, String.class);
            if (list == null) list = new ArrayList<>();
            if (!list.contains(account)) {
                list.add(account);
                String parse2Json = JsonUtils.parseList2Json(list);
                if (parse2Json != null) {
                    ConfigSharedPreferences.getInstance().setMIMCGroupUserBlacklist(topicId, appAccount, parse2Json);
                    // With no cached list yet, the cache is built from the JSON read before the
                    // append, so adding the account below leaves the cache equal to the stored
                    // list. For example, stored ["a"] plus "b" gives ["a","b"] in both places.
                    List<String> accounts = blacklistMap.get(topicId);
                    if (accounts == null) {
                        accounts = JsonUtils.parseJson2List(stringList, String.class);
                        if (accounts == null) accounts = new ArrayList<>();
                        blacklistMap.put(topicId, accounts);
                    }
                    return accounts.add(account);
                }
            }
        }
        return false;
    }

    /**
     * Maps a topic id to the accounts blocked by the current user in that topic. It is filled
     * lazily by accountInBlacklist and addGroupUserBlacklist and emptied by reset.
     */
    private Map<String, List<String>> blacklistMap = new HashMap<>();

    public void setOnSessionChangeListener(OnSessionChangeListener onSessionChangeListener) {
        this.onSessionChangeListener = onSessionChangeListener;
    }

    public void addOnGlobalNewestMessageListener(OnGlobalNewestMessageListener onGlobalNewestMessageListener) {
        // Null listeners and duplicates are ignored, so each listener hears each event once.
        if (onGlobalNewestMessageListener != null && !this.onGlobalNewestMessageListeners.contains(onGlobalNewestMessageListener)) {
            this.onGlobalNewestMessageListeners.add(onGlobalNewestMessageListener);
        }
    }

    public void removeOnGlobalNewestMessageListener(OnGlobalNewestMessageListener onGlobalNewestMessageListener) {
        this.onGlobalNewestMessageListeners.remove(onGlobalNewestMessageListener);
    }

    /**
     * Marks a group as having unread messages, sets its active time to now and stores both, then
     * tells every global listener. Topics that belong to the award-push session are dropped before
     * any of this, so that session never gets an unread flag. The listeners are told even when the
     * topic has no session in memory.
     */
    public void notifyHasGlobalGroupNewestMessage(String topicId) {
        if (TextUtils.isEmpty(topicId)) return;
        IMSession awardPushIMSession = getAwardPushIMSession();
        if (awardPushIMSession!=null && topicId.equals(awardPushIMSession.miTopicId))return;
        IMGroupSession groupSession = findGroupSessionByTopicId(topicId);
        if (groupSession != null) {
            groupSession.hasNewestMessage = true;
            // The new active time feeds getRecentlyActiveGroupSession, which picks the group with
            // the largest time.
            groupSession.recentlyActiveTime = System.currentTimeMillis();
            DBIMSession dbimSession = mDBimSessionDao.queryForId(groupSession.miTopicId);
            if (dbimSession != null) {
                dbimSession.hasNewestMessage = groupSession.hasNewestMessage;
                dbimSession.recentlyActiveTime = groupSession.recentlyActiveTime;
                mDBimSessionDao.update(dbimSession);
            }
        }
        // The size is read once, and the listeners are called in the order they were added.
        int size = onGlobalNewestMessageListeners.size();
        for (int i = 0; i < size; i++) {
            OnGlobalNewestMessageListener onGlobalNewestMessageListener = SecurityList.get(onGlobalNewestMessageListeners, i);
            if (onGlobalNewestMessageListener != null)
                onGlobalNewestMessageListener.onHasNewestGroupMessage(topicId);
        }
    }

    /**
     * Single-chat twin of the group method, keyed by the peer account. The same award-push check
     * applies, because single accounts and topic ids share the miTopicId field.
     */
    public void notifyHasGlobalSingleNewestMessage(String account) {
        if (TextUtils.isEmpty(account)) return;
        IMSession awardPushIMSession = getAwardPushIMSession();
        if (awardPushIMSession!=null && account.equals(awardPushIMSession.miTopicId))return;
        IMSingleSession singleSession = findSingleSessionByAccount(account);
        if (singleSession != null) {
            singleSession.hasNewestMessage = true;
            singleSession.recentlyActiveTime = System.currentTimeMillis();
            // The row is looked up by the session's id, which here equals the account that was
            // passed in.
            DBIMSession dbimSession = mDBimSessionDao.queryForId(singleSession.miTopicId);
            if (dbimSession != null) {
                dbimSession.hasNewestMessage = singleSession.hasNewestMessage;
                dbimSession.recentlyActiveTime = singleSession.recentlyActiveTime;
                mDBimSessionDao.update(dbimSession);
            }
        }
        int size = onGlobalNewestMessageListeners.size();
        for (int i = 0; i < size; i++) {
            OnGlobalNewestMessageListener onGlobalNewestMessageListener = SecurityList.get(onGlobalNewestMessageListeners, i);
            if (onGlobalNewestMessageListener != null)
                onGlobalNewestMessageListener.onHasNewestSingleMessage(account);
        }
    }

    /**
     * Double-checked locking on the class object. The outer check avoids taking the lock once the
     * instance exists, and the inner one stops two threads from both building it.
     */
    public static IMSessionManager getInstance() {
        if (instance == null) {
            synchronized (IMSessionManager.class) {
                if (instance == null) {
                    instance = new IMSessionManager();
                }
            }
        }
        return instance;
    }

    public void notifySessionAdd(IMSession imSession, boolean isOpenNow) {
        if (imSession == null) return;
        if (onSessionChangeListener != null)
            onSessionChangeListener.onSessionAdd(imSession, isOpenNow);
    }

    public void notifySessionRemove(IMSession imSession) {
        if (imSession == null) return;
        if (onSessionChangeListener != null)
            onSessionChangeListener.onSessionRemove(imSession);
    }

    public void notifySessionChanged() {
        if (onSessionChangeListener != null) {
            onSessionChangeListener.onSessionChange();
        }
    }

    /**
     * Builds the preview line for one group: the group name, a full-width colon, then the text.
     * For example, a group named Readers with text hi gives Readers：hi. With no receiver bound
     * nothing happens; with no session in memory the text is sent without a prefix.
     */
    public void notifyRefreshNewestChatMessage(String sessionId, String chatMessage) {
        if (chatMessage == null) return;
        OnNewestGroupMessageReceiver receiver = mNewestGroupMessageReceiverMap.get(sessionId);
        if (receiver != null) {
            IMGroupSession groupSession = findGroupSessionByTopicId(sessionId);
            String finMsg = chatMessage;
            if (groupSession != null) finMsg = groupSession.groupName + "：" + finMsg;
            receiver.OnNewestGroupMessage(finMsg);
        }
    }

    /**
     * Created with the application context when the singleton is built. Every persistence step in
     * this class goes through it, both on the calling thread and on pool threads.
     */
    private DBIMSessionDao mDBimSessionDao = new DBIMSessionDao(ReaderApplication.getContext());

    /**
     * Only the stored row is set to hidden, on a pool thread. The session stays in IM_SESSIONS and
     * no listener is told.
     */
    public void hiddenSession(final IMSession imSession) {
        if (imSession ==null)return;
        ThreadPoolManagerNormal.execute(new Runnable() {
            @Override
            public void run() {
                DBIMSession dbimSession = mDBimSessionDao.queryForId(imSession.miTopicId);
                if (dbimSession != null) {
                    dbimSession.activeState = IMConstant.STATE_ACTIVE_HIDDEN;
                    mDBimSessionDao.update(dbimSession);
                }
            }
        });
    }

    /**
     * Makes a session active again. An unknown session is added and announced as opened. A known
     * one is marked active in memory and announced through onSessionDisplay with the caller's
     * object, and from then on the in-memory copy is used for the database write.
     */
    public void notifyDisplaySession(IMSession imSession) {
        if (imSession != null) {
            IMSession theSession = findSingleSessionByAccount(imSession.miTopicId);
            // Single sessions are checked first. When both kinds share the id, the single one is
            // used.
            if (theSession == null) theSession = findGroupSessionByTopicId(imSession.miTopicId);
            if (theSession == null) {
                imSession.activeState = IMConstant.STATE_ACTIVE_NORM;
                addSessionNotify(imSession, true);
            } else {
                theSession.activeState = IMConstant.STATE_ACTIVE_NORM;
                if (onSessionChangeListener != null) {
                    onSessionChangeListener.onSessionDisplay(imSession);
                }
                imSession = theSession;
            }
            final IMSession finalIs = imSession;
            ThreadPoolManagerNormal.execute(new Runnable() {
                @Override
                public void run() {
                    // Only an existing row is updated. A session with no row is not stored by this
                    // method.
                    DBIMSession dbimSession = mDBimSessionDao.queryForId(finalIs.miTopicId);
                    if (dbimSession != null) {
                        dbimSession.activeState = IMConstant.STATE_ACTIVE_NORM;
                        mDBimSessionDao.addOrUpdate(dbimSession);
                    }
                }
            });
        }
    }

    /**
     * 返回最近活跃的群session，如果没有，返回公告bookId的session信息
     *
     * @return
     */
    public IMGroupSession getRecentlyActiveGroupSession() {
        // Picks the group with the largest recentlyActiveTime. On a tie the earlier one in the
        // list wins, and a group whose time is 0 is never picked. Falls back to the award group,
        // which may be null.
        long temp = 0;
        IMSession tempIMSession = null;
        synchronized (IM_SESSIONS) {
            int size = IM_SESSIONS.size();
            for (int i = 0; i < size; i++) {
                IMSession imSession = SecurityList.get(IM_SESSIONS, i);
                if (imSession instanceof IMGroupSession) {
                    if (imSession.recentlyActiveTime > temp) {
                        temp = imSession.recentlyActiveTime;
                        tempIMSession = imSession;
                    }
                }
            }
        }
        if (tempIMSession == null) {
            tempIMSession = getAwardIMSession();
        }
        // Both branches yield an IMGroupSession or null, so the cast cannot fail.
        return (IMGroupSession) tempIMSession;
    }

    /**
     * Memory and database get separate currentTimeMillis calls, so the two values can differ by a
     * few milliseconds. The row is updated even when the group is not in memory.
     */
    public void updateSignInTime(long topicId) {
        IMGroupSession groupSessionByTopicId = findGroupSessionByTopicId(topicId + "");
        if (groupSessionByTopicId != null) {
            groupSessionByTopicId.lastSignInTime = System.currentTimeMillis();
        }
        DBIMSession dbimSession = mDBimSessionDao.queryForId(topicId + "");
        if (dbimSession != null) {
            dbimSession.lastSignInTime = System.currentTimeMillis();
            mDBimSessionDao.update(dbimSession);
        }
    }


    /**
     * Calls the listener once for each award-type group in memory, synchronously, while holding
     * the IM_SESSIONS lock. The callback must not wait on another thread that needs the list. A
     * topic id that is not a number is reported as 0.
     */
    public void getAwardSessionId(OnAwardSessionIdListener onAwardSessionIdListener) {
        if (onAwardSessionIdListener == null) return;
        // getIMSessions returns this same list, so the lock held here covers the walk below.
        synchronized (IM_SESSIONS) {
            List<IMSession> imSessions = getIMSessions();
            if (imSessions != null && imSessions.size() > 0) {
                int size = imSessions.size();
                for (int i = 0; i < size; i++) {
                    IMSession imSession = SecurityList.get(imSessions, i);
                    if (imSession instanceof IMGroupSession  && ((IMGroupSession) imSession).groupType == IMConstant.TYPE_GROUP_SESSION_AWARD) {
                        long topicId = 0;
                        try {
                            topicId = Long.parseLong(((IMGroupSession) imSession).miTopicId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        onAwardSessionIdListener.onAwardSessionId(topicId, ((IMGroupSession) imSession).groupId);
                    }
                }
            }
        }
    }

    public interface OnAwardSessionIdListener {
        void onAwardSessionId(long topicId, long groupId);
    }

    public void getSessions(OnResultListener<List<IMSession>> onResultListener) {
        updateSessions(onResultListener);
    }

    /**
     * Runs on a pool thread. It loads the stored sessions, most recently active first, into
     * memory, then asks the server for the group list, merges it, hands the live list to the
     * listener and writes each group back to the database. On failure the listener still gets the
     * list as it stands after the local load, flagged false.
     */
    public void updateSessions(final OnResultListener<List<IMSession>> onResultListener) {
        ThreadPoolManagerNormal.execute(new Runnable() {
            @Override
            public void run() {
                // Rows are read whatever their activeState, so hidden and deleted ones are loaded
                // into memory too, unlike in getAllSessionFromDB.
                List<DBIMSession> queryForAll = mDBimSessionDao.queryForAllOrderByDescActiveTime();
                if (queryForAll != null && !queryForAll.isEmpty()) {
                    List<IMSession> imSessions = new ArrayList<>();
                    int size = queryForAll.size();
                    for (int i = 0; i < size; i++) {
                        DBIMSession dbimSession = SecurityList.get(queryForAll, i);
                        if (dbimSession != null) {
                            IMSession imSession = null;
                            // Rows of any other sessionType produce no session and are skipped.
                            if (dbimSession.sessionType == IMConstant.TYPE_GROUP_SESSION) {
                                IMGroupSession imGroupSession = new IMGroupSession();
                                imSession = imGroupSession;
                                imGroupSession.hasNewestMessage = dbimSession.hasNewestMessage;
                                imGroupSession.bid = dbimSession.bid;
                                imGroupSession.miTopicId = dbimSession.miTopicId;
                                imGroupSession.groupType = dbimSession.groupType;
                                imGroupSession.imgFullUrl = dbimSession.imgFullUrl;
                                imGroupSession.groupName = dbimSession.name;
                                imGroupSession.memberNum = dbimSession.memberNum;
                                imGroupSession.status = dbimSession.status;
                                imGroupSession.recentlyActiveTime = dbimSession.recentlyActiveTime;
                                imGroupSession.activeState = dbimSession.activeState;
                                imGroupSession.groupId = dbimSession.groupId;
                                imGroupSession.joinMIGroup = dbimSession.joinMIGroup;
                                imGroupSession.lastSignInTime = dbimSession.lastSignInTime;
                            } else if (dbimSession.sessionType == IMConstant.TYPE_SINGLE_SESSION) {
                                IMSingleSession imSingleSession = new IMSingleSession();
                                imSession = imSingleSession;
                                imSingleSession.miTopicId = dbimSession.miTopicId;
                                imSingleSession.userAvatar = dbimSession.imgFullUrl;
                                imSingleSession.name = dbimSession.name;
                                imSingleSession.hasNewestMessage = dbimSession.hasNewestMessage;
                                imSingleSession.recentlyActiveTime = dbimSession.recentlyActiveTime;
                                imSingleSession.activeState = dbimSession.activeState;
                            }
                            if (imSession != null)
                                imSessions.add(imSession);
                        }
                    }
                    // addSession keeps ids unique, so a session already in memory is not replaced
                    // by the stored copy. Award-push groups go to mAwardPushIMSession.
                    addSessions(imSessions);
                }
                GetGroupInfoParams getGroupInfoparams = new GetGroupInfoParams();
                getGroupInfoparams.lastRequestTime = 0;
                IMSessionHttpApi.getGroupInfo(getGroupInfoparams, new HttpResponseListener<GetGroupInfoResult>(GetGroupInfoResult.class, new HttpResponseListener.ResponseListener<GetGroupInfoResult>() {
                    @Override
                    public void onSuccessResponse(GetGroupInfoResult response) {
                        if (response != null && response.data != null) {
                            List<IMGroupSession> data = response.data;
                            // A server group whose topic id is already in memory is skipped, so
                            // its in-memory fields keep the values loaded from the database. Its
                            // row is still refreshed below.
                            IMSessionManager.getInstance().addSessions(data);
                            if (onResultListener != null) {
                                // The listener receives the live synchronized list, not a copy. It
                                // must hold the list's lock while iterating, as the methods here
                                // do.
                                onResultListener.onResult(IMSessionManager.getInstance().IM_SESSIONS, true);
                            }
                            int size = data.size();
                            for (int i = 0; i < size; i++) {
                                IMSession IMSession = SecurityList.get(data, i);
                                if (IMSession != null) {
                                    DBIMSession dbimSession = mDBimSessionDao.queryForId(IMSession.miTopicId);
                                    // A new row is created for a group not yet stored. An existing
                                    // row keeps its local fields, such as activeState, the unread
                                    // flag, the join flag and the times, because the copy below
                                    // does not touch them.
                                    if (dbimSession ==null) dbimSession = new DBIMSession();
                                    if (IMSession instanceof IMGroupSession) {
                                        IMGroupSession imGroupSession = (IMGroupSession) IMSession;
                                        dbimSession.sessionType = IMConstant.TYPE_GROUP_SESSION;
                                        dbimSession.bid = imGroupSession.bid;
                                        dbimSession.groupId = imGroupSession.groupId;
                                        dbimSession.memberNum = imGroupSession.memberNum;
                                        dbimSession.miTopicId = imGroupSession.miTopicId;
                                        dbimSession.imgFullUrl = imGroupSession.imgFullUrl;
                                        dbimSession.name = imGroupSession.groupName;
                                        dbimSession.groupType = imGroupSession.groupType;
                                        dbimSession.status = imGroupSession.status;
                                    } else if (IMSession instanceof IMSingleSession) {
                                        IMSingleSession imSingleSession = (IMSingleSession) IMSession;
                                        dbimSession.name = imSingleSession.name;
                                        dbimSession.imgFullUrl = imSingleSession.userAvatar;
                                        dbimSession.sessionType = IMConstant.TYPE_SINGLE_SESSION;
                                        dbimSession.miTopicId = imSingleSession.miTopicId;
                                    }
                                    mDBimSessionDao.addOrUpdate(dbimSession);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult response) {
                        // The list is still handed over after a failure, so the caller can show
                        // what the database gave.
                        if (onResultListener != null) {
                            onResultListener.onResult(IMSessionManager.getInstance().IM_SESSIONS, false);
                        }
                    }
                }));
            }
        });
    }

    /**
     * Reads on the calling thread. It skips null rows, deleted rows and award-push groups, and
     * keeps hidden rows. It returns null only when the DAO does, and leaves IM_SESSIONS untouched.
     */
    public List<IMSession> getAllSessionFromDB() {
        List<DBIMSession> dbimSessions = mDBimSessionDao.queryForAll();
        if (dbimSessions != null) {
            List<IMSession> imSessions = new ArrayList<>();
            int size = dbimSessions.size();
            for (int i = 0; i < size; i++) {
                DBIMSession dbimSession = dbimSessions.get(i);
                if (dbimSession == null) continue;
                if (dbimSession.activeState == IMConstant.STATE_ACTIVE_DEL) {
                    continue;
                }
                IMSession imSession = null;
                if (dbimSession.sessionType == IMConstant.TYPE_GROUP_SESSION) {
                    IMGroupSession imGroupSession = new IMGroupSession();
                    imSession = imGroupSession;
                    imGroupSession.hasNewestMessage = dbimSession.hasNewestMessage;
                    imGroupSession.bid = dbimSession.bid;
                    imGroupSession.miTopicId = dbimSession.miTopicId;
                    imGroupSession.groupType = dbimSession.groupType;
                    imGroupSession.imgFullUrl = dbimSession.imgFullUrl;
                    imGroupSession.groupName = dbimSession.name;
                    imGroupSession.memberNum = dbimSession.memberNum;
                    imGroupSession.status = dbimSession.status;
                    imGroupSession.recentlyActiveTime = dbimSession.recentlyActiveTime;
                    imGroupSession.activeState = dbimSession.activeState;
                    imGroupSession.groupId = dbimSession.groupId;
                    imGroupSession.joinMIGroup = dbimSession.joinMIGroup;
                    imGroupSession.lastSignInTime = dbimSession.lastSignInTime;
                } else if (dbimSession.sessionType == IMConstant.TYPE_SINGLE_SESSION) {
                    IMSingleSession imSingleSession = new IMSingleSession();
                    imSession = imSingleSession;
                    imSingleSession.miTopicId = dbimSession.miTopicId;
                    imSingleSession.userAvatar = dbimSession.imgFullUrl;
                    imSingleSession.name = dbimSession.name;
                    imSingleSession.hasNewestMessage = dbimSession.hasNewestMessage;
                    imSingleSession.recentlyActiveTime = dbimSession.recentlyActiveTime;
                    imSingleSession.activeState = dbimSession.activeState;
                }
                if (imSession != null) {
                    if (imSession instanceof IMGroupSession) {
                        if (((IMGroupSession) imSession).groupType != IMConstant.TYPE_GROUP_SESSION_AWARD_PUSH) {
                            imSessions.add(imSession);
                        }
                    } else {
                        imSessions.add(imSession);
                    }
                }
            }
            return imSessions;
        }
        return null;
    }

    public List<IMSession> getIMSessions() {
        return IM_SESSIONS;
    }

    /**
     * A null entry is passed on to addSession, which refuses it: it matches neither subclass, so
     * its id stays null and the check fails.
     */
    public void addSessions(List<? extends IMSession> imSessions) {
        if (imSessions != null) {
            int size = imSessions.size();
            for (int i = 0; i < size; i++) {
                addSession(imSessions.get(i));
            }
        }
    }

    /**
     * Announces only when the session was newly added, so a duplicate id or an award-push group
     * produces no onSessionAdd.
     */
    public void addSessionNotify(IMSession imSession, boolean isOpenNow) {
        if (addSession(imSession)) {
            notifySessionAdd(imSession, isOpenNow);
        }
    }

    /**
     * Removes a single chat. It reports the account to the server's block list with the current
     * token, marks the stored row deleted on a pool thread, and drops the in-memory session,
     * announcing the removal only if one was found. For a null session the first two steps are
     * skipped and removeSession returns false.
     */
    public void removeSessionNotify(final IMSingleSession imSession) {
        if (imSession != null) {
            // The callback is null, so the result of the block request is not observed.
            MIMCHttpApi.addBlockList(getToken(), imSession.miTopicId, null);
            ThreadPoolManagerNormal.execute(new Runnable() {
                @Override
                public void run() {
                    DBIMSession dbimSession = mDBimSessionDao.queryForId(imSession.miTopicId);
                    if (dbimSession != null) {
                        // A deleted row is skipped by getAllSessionFromDB, and
                        // onHandleQueryContacts does not add it back to memory.
                        dbimSession.activeState = IMConstant.STATE_ACTIVE_DEL;
                        mDBimSessionDao.update(dbimSession);
                    }
                }
            });
        }
        if (removeSession(imSession)) {
            notifySessionRemove(imSession);
        }
    }

    public IMGroupSession getAwardPushIMSession() {
        return mAwardPushIMSession;
    }
    /**
     * 获取公告信息
     */
    public IMGroupSession getAwardIMSession() {
        // Returns the first award-type group in list order, or null. Award-push groups never reach
        // this list, so they are not candidates.
        synchronized (IM_SESSIONS) {
            int size = IM_SESSIONS.size();
            for (int i = 0; i < size; i++) {
                IMSession imSession = IM_SESSIONS.get(i);
                if (imSession instanceof IMGroupSession) {
                    if (((IMGroupSession) imSession).groupType == IMConstant.TYPE_GROUP_SESSION_AWARD) {
                        return (IMGroupSession) imSession;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Stores a row only when none exists for the topic id, then adds the session to memory. The
     * existence check runs on the caller's thread and the insert later on a pool thread. The
     * return value reports only the in-memory add.
     */
    public boolean addSessionWaitDB(final IMSession imSession) {
        if (imSession != null) {
            if (mDBimSessionDao.queryForId(imSession.miTopicId) == null) {
                ThreadPoolManagerNormal.execute(new Runnable() {
                    @Override
                    public void run() {
                        DBIMSession dbimSession = null;
                        // Only fields known when a session is created are stored. activeState, the
                        // unread flag and the times keep the defaults of a new DBIMSession.
                        if (imSession instanceof IMGroupSession) {
                            IMGroupSession imGroupSession = (IMGroupSession) imSession;
                            dbimSession = new DBIMSession();
                            dbimSession.sessionType = IMConstant.TYPE_GROUP_SESSION;
                            dbimSession.bid = imGroupSession.bid;
                            dbimSession.groupId = imGroupSession.groupId;
                            dbimSession.memberNum = imGroupSession.memberNum;
                            dbimSession.miTopicId = imGroupSession.miTopicId;
                            dbimSession.imgFullUrl = imGroupSession.imgFullUrl;
                            dbimSession.name = imGroupSession.groupName;
                            dbimSession.groupType = imGroupSession.groupType;
                            dbimSession.status = imGroupSession.status;
                        } else if (imSession instanceof IMSingleSession) {
                            IMSingleSession imSingleSession = (IMSingleSession) imSession;
                            dbimSession = new DBIMSession();
                            dbimSession.name = imSingleSession.name;
                            dbimSession.imgFullUrl = imSingleSession.userAvatar;
                            dbimSession.sessionType = IMConstant.TYPE_SINGLE_SESSION;
                            dbimSession.miTopicId = imSingleSession.miTopicId;
                        }
                        if (dbimSession != null) mDBimSessionDao.addOrUpdate(dbimSession);
                    }
                });
            }
            return addSession(imSession);
        }
        return false;
    }


    /**
     * Set only by addSession when a group of the award-push type arrives. It is kept outside
     * IM_SESSIONS, and neither reset nor clearGeneralSession clears it.
     */
    private IMGroupSession mAwardPushIMSession;

    /**
     * Adds to IM_SESSIONS only when the session is non-null, has a topic id and no session with
     * that id exists, and returns true only then. An award-push group is stored in
     * mAwardPushIMSession instead and returns false. A single session starts a profile fetch
     * before the duplicate check, so a duplicate still sends a request when its name or avatar is
     * empty.
     */
    public boolean addSession(IMSession imSession) {
        String miTopicId = null;
        if (imSession instanceof IMGroupSession) {
            IMGroupSession imGroupSession = (IMGroupSession) imSession;
            miTopicId = imGroupSession.miTopicId;
            if (IMConstant.TYPE_GROUP_SESSION_AWARD_PUSH == imGroupSession.groupType) {
                mAwardPushIMSession = imGroupSession;
                return false;
            }
        } else if (imSession instanceof IMSingleSession) {
            IMSingleSession imSingleSession = (IMSingleSession) imSession;
            miTopicId = imSingleSession.miTopicId;
            updateSingleUserInfo(imSingleSession);
        }
        // existSession takes the same lock again. The lock of a synchronized list is a plain
        // monitor, which is reentrant, so checking and adding happen as one step for every other
        // holder of the lock.
        synchronized (IM_SESSIONS) {
            if (imSession != null && !TextUtils.isEmpty(miTopicId) && !existSession(miTopicId)) {
                IM_SESSIONS.add(imSession);
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the nickname and portrait only when either one is empty. The account id is parsed as
     * a long user id, and a non-numeric id is caught and logged with no request made. On success,
     * whatever session holds this id in memory at that moment gets the values, a change is
     * announced, and the stored row is updated.
     */
    private void updateSingleUserInfo(final IMSingleSession imSingleSession) {
        if (imSingleSession == null) return;
        if (TextUtils.isEmpty(imSingleSession.userAvatar) || TextUtils.isEmpty(imSingleSession.name)) {
            //网络请求做相关信息更新
        } else {
            return;
        }
        try {
            GetUserInfoListParams params = new GetUserInfoListParams();
            params.useridList = new ArrayList<>();
            params.useridList.add(Long.parseLong(imSingleSession.miTopicId));
            MeHttpApi.getUserInfoList(new HttpResponseListener<GetUserInfoListResult>(GetUserInfoListResult.class, new HttpResponseListener.ResponseListener<GetUserInfoListResult>() {
                @Override
                public void onSuccessResponse(GetUserInfoListResult response) {
                    // Only the first user in the response is used, since exactly one id was
                    // requested.
                    if (response!=null &&response.userInfoList!=null &&!response.userInfoList.isEmpty()) {
                        UserInfo userInfo = SecurityList.get(response.userInfoList, 0);
                        if (userInfo ==null)return;
                        // The session is looked up again because the object that was passed in may
                        // have been dropped from the list, or may never have been added, by the
                        // time the response arrives.
                        IMSingleSession theSession = findSingleSessionByAccount(imSingleSession.miTopicId);
                        if (theSession!=null) {
                            theSession.userAvatar = userInfo.portraiturl;
                            theSession.name = userInfo.nickname;
                            if (onSessionChangeListener!=null)onSessionChangeListener.onSessionChange();
                        }
                        DBIMSession dbimSession = mDBimSessionDao.queryForId(imSingleSession.miTopicId);
                        if (dbimSession!=null){
                            dbimSession.imgFullUrl = userInfo.portraiturl;
                            dbimSession.name = userInfo.nickname;
                            mDBimSessionDao.update(dbimSession);
                        }
                    }
                }

                @Override
                public void onFailedResponse(HttpBaseFailedResult response) {

                }
            }), ReaderApplication.getContext(),params);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Removes the first session whose topic id matches, while holding the list lock. It returns
     * false for a null session, an empty id or no match.
     */
    public boolean removeSession(IMSession imSession) {
        if (imSession == null) return false;
        String miTopicId = imSession.miTopicId;
        if (TextUtils.isEmpty(miTopicId)) return false;
        synchronized (IM_SESSIONS) {
            int pos = -1;
            int size = IM_SESSIONS.size();
            for (int i = 0; i < size; i++) {
                IMSession tmpSession = SecurityList.get(IM_SESSIONS, i);
                if (tmpSession == null) continue;
                String tmpMiTopicId = tmpSession.miTopicId;
                if (miTopicId.equals(tmpMiTopicId)) {
                    pos = i;
                    break;
                }
            }
            if (pos == -1) return false;
            return IM_SESSIONS.remove(pos) != null;
        }
    }

    /**
     * Empties memory only. Stored rows, the award-push session, the caches and the bindings all
     * remain.
     */
    public void clearSession() {
        IM_SESSIONS.clear();
    }

    /**
     * Clears the unread flag in the database only, on a pool thread. The in-memory session's
     * hasNewestMessage is left as it is.
     */
    public void clearNewestState(final IMSession imSession) {
        if (imSession != null) {
            ThreadPoolManagerNormal.execute(new Runnable() {
                @Override
                public void run() {
                    DBIMSession dbimSession = mDBimSessionDao.queryForId(imSession.miTopicId);
                    if (dbimSession != null) {
                        dbimSession.hasNewestMessage = false;
                        mDBimSessionDao.update(dbimSession);
                    }
                }
            });
        }
    }

    /**
     * Deletes the stored book and single sessions and every authority row on a pool thread. At the
     * same time it removes from memory every session except award and award-push groups. Single
     * sessions are always removed, because only groups are checked for the spared types.
     */
    public void clearGeneralSession() {
        ThreadPoolManagerNormal.execute(new Runnable() {
            @Override
            public void run() {
                mDBimSessionDao.deleteBookAndSingleSessions();
                new DBUserSessionAuthorityDao(ReaderApplication.getContext()).delAll();
            }
        });
        synchronized (IM_SESSIONS) {
            // Removing through the iterator, while holding the list lock, avoids
            // ConcurrentModificationException and keeps other threads from changing the list
            // mid-walk.
            Iterator<IMSession> iterator = IM_SESSIONS.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    IMSession imSession = iterator.next();
                    if (imSession instanceof IMGroupSession) {
                        IMGroupSession groupSession = (IMGroupSession) imSession;
                        if (groupSession.groupType == IMConstant.TYPE_GROUP_SESSION_AWARD
                                || groupSession.groupType == IMConstant.TYPE_GROUP_SESSION_AWARD_PUSH) {
                            continue;
                        }
                    }
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Topic ids the server reports this account has already joined, stored as decimal strings. It
     * is filled on the first joinUnlimitedGroup after each reset, and duplicates are skipped on
     * insert.
     */
    private List<String> topicSet = new ArrayList<>();
    /**
     * Set only after a parse that succeeds with code 200, so a failed query is repeated on the
     * next join call.
     */
    private boolean isInitTopicSet = false;

    /**
     * On first use it asks the server which groups are joined, records them, and marks their
     * stored rows joined on a pool thread, then checks the requested topic. The check runs after
     * the query whether or not the query succeeded, so a failed query still leads to a join
     * attempt.
     */
    public void joinUnlimitedGroup(final String topicId) {
        if (!isInitTopicSet) {
            MIMCHttpApi.queryUnlimitedGroups(getToken(), new OnResultListener<String>() {
                @Override
                public void onResult(String result, boolean success) {
                    if (success) {
                        try {
                            TopicHttpResult topicHttpResult = JSONObject.parseObject(result, TopicHttpResult.class);
                            if (topicHttpResult != null && topicHttpResult.data != null && topicHttpResult.code == 200) {
                                int size = topicHttpResult.data.size();
                                for (int i = 0; i < size; i++) {
                                    Long aLong = SecurityList.get(topicHttpResult.data, i);
                                    if (aLong != null) {
                                        String s = String.valueOf(aLong);
                                        if (!topicSet.contains(s)) {
                                            topicSet.add(s);
                                        }
                                    }
                                }
                                // saveJoinGroupSuccess reads and writes the database, so the
                                // marking is moved to a pool thread. Only groups that are already
                                // in memory are marked.
                                ThreadPoolManagerNormal.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (topicSet != null) {
                                            int size1 = topicSet.size();
                                            for (int i = 0; i < size1; i++) {
                                                String s = topicSet.get(i);
                                                if (!TextUtils.isEmpty(s)) {
                                                    saveJoinGroupSuccess(s);
                                                }
                                            }
                                        }
                                    }
                                });
                                isInitTopicSet = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    joinUnlimitedGroupOfCheck(topicId);
                }
            });
        } else {
            joinUnlimitedGroupOfCheck(topicId);
        }
    }

    /**
     * Reports success without contacting the SDK when the topic is in topicSet or its in-memory
     * group is already flagged as joined. Otherwise it asks the SDK to join, and a non-null
     * request id means the request went out; the result then arrives in
     * UnlimitedGroupHandler.handleJoinUnlimitedGroup. With no SDK user nothing is reported.
     */
    private void joinUnlimitedGroupOfCheck(String topicId) {
        if (topicSet.contains(topicId)) {
            getGroupOnIMSessionStateChangedListener(topicId).joinSuccess();
        } else {
            IMGroupSession imGroupSession = findGroupSessionByTopicId(topicId);
            if (imGroupSession != null && imGroupSession.joinMIGroup) {
                getGroupOnIMSessionStateChangedListener(topicId).joinSuccess();
            } else {
                if (mimcUser != null) {
                    // A topic id that is not a number is logged and sent as 0.
                    long sessionId = 0;
                    try {
                        sessionId = Long.parseLong(topicId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String msgId = null;
                    int count = 0;
                    // Up to 5 tries, stopping at the first non-null id. For example, null, null,
                    // then an id on the third try ends the loop with count 3. If all five return
                    // null, the bound listener gets joinFail.
                    while (count < 5) {
                        if (msgId != null) break;
                        msgId = mimcUser.joinUnlimitedGroup(sessionId, null);
                        count++;
                    }
                    if (msgId == null) {
                        getGroupOnIMSessionStateChangedListener(topicId).joinFail();
                    }
                }
            }
        }
    }

    /**
     * Matches group or single sessions by topic id. Entries of any other IMSession subclass are
     * never matched.
     */
    public boolean existSession(String miTopicId) {
        if (TextUtils.isEmpty(miTopicId)) return false;
        synchronized (IM_SESSIONS) {
            int size = IM_SESSIONS.size();
            for (int i = 0; i < size; i++) {
                IMSession imSession = IM_SESSIONS.get(i);
                if (imSession instanceof IMGroupSession) {
                    String sessionId = ((IMGroupSession) imSession).miTopicId;
                    if (miTopicId.equals(sessionId)) return true;
                } else if (imSession instanceof IMSingleSession) {
                    String account = ((IMSingleSession) imSession).miTopicId;
                    if (miTopicId.equals(account)) return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取小密群聊的聊天记录
     *
     * @param topicId 小密群聊的topicId
     */
    public List<IMChatMsg> getGroupChatHistoryCache(String topicId) {
        return mGroupCacheHelper.getAllIMChatMsg(topicId);
    }

    /**
     * Returns whatever ChatCacheHelper holds as the newest message for the topic.
     */
    public IMChatMsg getNewestGroupChatHistoryCache(String topicId) {
        return mGroupCacheHelper.getNewestIMChatMsgCache(topicId);
    }

    /**
     * Keeps only contacts whose userType is USER and turns each one into a single session keyed by
     * the contact's name field. The extra field is base64 JSON carrying the avatar and user name.
     * When it is empty or fails to decode, the name stays empty and the avatar unset, which later
     * makes addSession fetch the profile.
     */
    private List<IMSession> translateIntoIMSessionOfChatGroups(List<Contact> contactList) {
        if (contactList != null) {
            List<IMSession> iMSessions = new ArrayList<>();
            int size = contactList.size();
            for (int i = 0; i < size; i++) {
                Contact contact = contactList.get(i);
                if ("USER".equals(contact.userType)) {
                    //此处为单聊
                    IMSingleSession IMSession = new IMSingleSession();
                    IMSession.miTopicId = contact.name;
                    IMSession.name = "";
                    if (!TextUtils.isEmpty(contact.extra)) {
                        try {
                            SingleSessionExtra singleSessionExtra = JSONObject.parseObject(Base64Utils.decode2String(contact.extra), SingleSessionExtra.class);
                            if (singleSessionExtra != null) {
                                IMSession.userAvatar = singleSessionExtra.userAvatar;
                                IMSession.name = singleSessionExtra.userName;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    iMSessions.add(IMSession);
                }
            }
            return iMSessions;
        }
        return null;
    }

    /**
     * Sends the first message to a user who may have no session yet. The session object waits in
     * stringSingleChatPayloadMap under the packet id, and handleServerAck adds it to the list,
     * stores it and announces it only when an ack with code 100 arrives for that packet.
     */
    public boolean sendSingleMessageOfCreateSession(String topicId, String message, String userAvatar, String userName) {
        IMSingleSession IMSession = new IMSingleSession();
        IMSession.userAvatar = userAvatar;
        IMSession.name = userName;
        IMSession.miTopicId = topicId;
        String packId = sendSingleMessage(topicId, message);
        stringSingleChatPayloadMap.put(packId, IMSession);
        // true means only that the SDK accepted the send and returned a packet id; delivery is
        // reported later through the ack callbacks.
        return packId != null;
    }

    /**
     * Packet id to a pending single session. It is filled by sendSingleMessageOfCreateSession and
     * read and cleared in handleServerAck, and it is synchronized because those two run from
     * different callers.
     */
    private Map<String, IMSingleSession> stringSingleChatPayloadMap = Collections.synchronizedMap(new HashMap<String, IMSingleSession>());

    public String sendSingleMessage(String topicId, String message) {
        return sendSingleMessage(topicId, message, 0);
    }

    /**
     * 返回生成的消息包Id，用此参数可关联调用此方法的页面
     *
     * @param topicId
     * @param message
     */
    public String sendSingleMessage(String topicId, String message, int type) {
        // Returns null without sending when the target is empty or there is no SDK user.
        if (TextUtils.isEmpty(topicId) || mimcUser == null) return null;
        // The wire format has two layers: the payload JSON is base64-encoded into Msg.payload, and
        // the whole Msg is then JSON-encoded to bytes. The receiving paths undo the layers in
        // reverse order.
        SingleChatPayload singleChatPayload = new SingleChatPayload();
        UserMessageContent messageContent = new UserMessageContent();
        singleChatPayload.msgContent = messageContent;
        messageContent.message = message;
        messageContent.type = type;
        addPersonInfo(messageContent);
        Msg msg = new Msg();
        msg.setVersion(1);//消息版本号
        msg.setMsgId(msg.getMsgId());//消息Id
        msg.setTimestamp(System.currentTimeMillis());
        String payloadText = Base64Utils.base64(JSONObject.toJSONString(singleChatPayload));
        // String.getBytes uses the platform default charset, UTF-8 on Android, and the receiving
        // side rebuilds strings with new String(bytes) under the same default.
        byte[] payload = payloadText.getBytes();
        msg.setPayload(payload);
        String jsonMsg = JSON.toJSONString(msg);
        byte[] bytes = jsonMsg.getBytes();
        // The third argument is a type label that is passed through to the SDK unchanged.
        String packetId = mimcUser.sendMessage(topicId, bytes, "TEXT");
        // The link lets the ack and timeout handlers find the listener bound to this chat.
        if (packetId != null) mPackIdRelevanceSessionId.put(packetId, topicId);
        return packetId;
    }

    /**
     * 返回生成的消息包Id，用此参数可关联调用此方法的页面
     *
     * @param topicId
     * @param message
     */
    public String sendGroupMessage(long topicId, String message) {
        return sendGroupMessage(topicId, message, 0);
    }

    /**
     * 返回生成的消息包Id，用此参数可关联调用此方法的页面
     *
     * @param topicId
     * @param message
     */
    public String sendGroupMessage(long topicId, String message, int type) {
        // Same encoding as the single send, with GroupChatPayload. Unlike the single variant the
        // topic id is not checked, and the link is stored under the id's decimal string so that it
        // matches the group listener keys.
        if (mimcUser == null) return null;
        GroupChatPayload groupChatPayload = new GroupChatPayload();
        UserMessageContent messageContent = new UserMessageContent();
        groupChatPayload.msgContent = messageContent;
        messageContent.message = message;
        messageContent.type = type;
        addPersonInfo(messageContent);
        Msg msg = new Msg();
        msg.setVersion(1);//消息版本号
        msg.setMsgId(msg.getMsgId());//消息Id
        msg.setTimestamp(System.currentTimeMillis());
        String payloadText = Base64Utils.base64(JSONObject.toJSONString(groupChatPayload));
        byte[] payload = payloadText.getBytes();
        msg.setPayload(payload);
        String jsonMsg = JSON.toJSONString(msg);
        byte[] bytes = jsonMsg.getBytes();
        String packetId = mimcUser.sendUnlimitedGroupMessage(topicId, bytes, "TEXT");
        if (packetId != null) mPackIdRelevanceSessionId.put(packetId, topicId + "");
        return packetId;
    }

    /**
     * Stamps the sender's nickname, avatar and pendant into each outgoing message, so that
     * receivers can show the sender without a profile lookup. Without a logged-in user these
     * fields stay unset.
     */
    private void addPersonInfo(UserMessageContent messageContent) {
        if (UCManager.ins().isLogin()) {
            PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
            if (personalInfo != null) {
                messageContent.nickName = personalInfo.getUserName();
                messageContent.userAvatar = personalInfo.getHeadImg();
                messageContent.pendantUrl = personalInfo.getPendantUrl();
            }
        }
    }

    /**
     * 绑定群聊最新消息的接收者
     *
     * @param topicId  要绑定的小米topicId
     * @param receiver 接收者
     */
    public void bindNewestGroupMessageReceiver(String topicId, OnNewestGroupMessageReceiver receiver) {
        // A null receiver is stored as it is, and notifyRefreshNewestChatMessage treats it the
        // same as no binding.
        if (TextUtils.isEmpty(topicId)) return;
        mNewestGroupMessageReceiverMap.put(topicId, receiver);
    }

    public void unBindNewestGroupMessageReceiver(String topicId) {
        // Only null is refused. An empty id is simply removed, and since binding refuses empty ids
        // there is never an entry under it.
        if (topicId == null) return;
        mNewestGroupMessageReceiverMap.remove(topicId);
    }

    /**
     * Returns the first group in list order whose topic matches. Only group sessions carry a book
     * id.
     */
    public String findBookIdByTopicId(String topicId) {
        if (TextUtils.isEmpty(topicId)) return null;
        synchronized (IM_SESSIONS) {
            int size = IM_SESSIONS.size();
            for (int i = 0; i < size; i++) {
                IMSession imSession = IM_SESSIONS.get(i);
                if (imSession instanceof IMGroupSession) {
                    IMGroupSession IMGroupSession = (IMGroupSession) imSession;
                    String tmpId = IMGroupSession.miTopicId;
                    if (topicId.equals(tmpId)) {
                        return IMGroupSession.bid;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reverse lookup with the same first-match rule. If several groups share a book id, the
     * earliest one in the list is returned.
     */
    public String findTopicIdByBookId(String bookId) {
        if (TextUtils.isEmpty(bookId)) return null;
        synchronized (IM_SESSIONS) {
            int size = IM_SESSIONS.size();
            for (int i = 0; i < size; i++) {
                IMSession imSession = IM_SESSIONS.get(i);
                if (imSession instanceof IMGroupSession) {
                    IMGroupSession IMGroupSession = (IMGroupSession) imSession;
                    String tmpId = IMGroupSession.bid;
                    if (bookId.equals(tmpId)) {
                        return IMGroupSession.miTopicId;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A single session's miTopicId holds the peer's account, so this lookup works by account.
     */
    public IMSingleSession findSingleSessionByAccount(String miTopicId) {
        if (TextUtils.isEmpty(miTopicId)) return null;
        synchronized (IM_SESSIONS) {
            int size = IM_SESSIONS.size();
            for (int i = 0; i < size; i++) {
                IMSession imSession = IM_SESSIONS.get(i);
                if (imSession instanceof IMSingleSession) {
                    IMSingleSession imSingleSession = (IMSingleSession) imSession;
                    String tmpId = imSingleSession.miTopicId;
                    if (miTopicId.equals(tmpId)) {
                        return imSingleSession;
                    }
                }
            }
        }
        return null;
    }

    public IMGroupSession findGroupSessionByTopicId(String miTopicId) {
        if (TextUtils.isEmpty(miTopicId)) return null;
        synchronized (IM_SESSIONS) {
            int size = IM_SESSIONS.size();
            for (int i = 0; i < size; i++) {
                IMSession imSession = IM_SESSIONS.get(i);
                if (imSession instanceof IMGroupSession) {
                    IMGroupSession IMGroupSession = (IMGroupSession) imSession;
                    String tmpId = IMGroupSession.miTopicId;
                    if (miTopicId.equals(tmpId)) {
                        return IMGroupSession;
                    }
                }
            }
        }
        return null;
    }

    //拉取单聊联系人并更新单聊会话
    public void updateSingleSession() {
        // Fetches the contact list with the current token and passes the raw response to
        // onHandleQueryContacts, which stores every user contact and puts the active ones into
        // memory.
        MIMCHttpApi.querySingleSession(getToken(), new OnResultListener<String>() {
            @Override
            public void onResult(String result, boolean isSuccess) {
                onHandleQueryContacts(result, isSuccess);
            }
        });
    }

    public void pullP2UHistory(String userTopicId, OnResultListener<List<IMChatMsg>> listener) {
        pullP2UHistory(userTopicId, HISTORY_COUNT, listener);
    }


    /**
     * Pulls up to count messages from the last 24 hours in the given user topic. It drops senders
     * on the blacklist and messages marked deleted in their extra, inserts time separators, and
     * caches the page under the topic in the group cache when count equals HISTORY_COUNT. With no
     * logged-in user it returns without calling the listener.
     */
    public void pullP2UHistory(final String userTopicId, final int count, final OnResultListener<List<IMChatMsg>> listener) {
        if (!UCManager.ins().isLogin()) {
            return;
        }
        long endTime = System.currentTimeMillis();
        // 24 * 60 * 60 * 1000 is 86,400,000 ms. The window runs from now minus that amount to now,
        // and both ends are sent as decimal strings.
        long resetTime = 24 * 60 * 60 * 1000;
        MIMCHttpApi.pullP2UHistory(getToken(), getAccount(), userTopicId, endTime - resetTime + "", endTime + "",
                count, new OnResultListener<String>() {
                    @Override
                    public void onResult(String json, boolean success) {
                        // Without a listener the response is never parsed, so the cache is not
                        // refreshed either.
                        if (listener == null) return;
                        if (!success) {
                            listener.onResult(null, false);
                            return;
                        }
                        GroupMessageHttpResult result = null;
                        try {
                            result = JSONObject.parseObject(json, GroupMessageHttpResult.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (result == null || result.data == null) {
                            listener.onResult(null, false);
                            return;
                        }
                        List<GroupMessage> messages = result.data.messages;
                        if (messages == null) {
                            listener.onResult(null, false);
                            return;
                        }
                        int size = messages.size();
                        List<IMChatMsg> imChatMsgList = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            GroupMessage groupMessage = SecurityList.get(messages, i);
                            if (groupMessage != null) {
                                // The blacklist is looked up under this user topic id, the same
                                // key that group topics use in accountInBlacklist.
                                if (IMSessionManager.this.accountInBlacklist(userTopicId + "", groupMessage.fromAccount)) {
                                    continue;
                                }
                                IMChatMsg imChatMsg = groupMessageToChatPayload(groupMessage);
                                if (imChatMsg != null) {
                                    boolean isAdd = true;
                                    // A message whose extra carries the delete status is left out,
                                    // so it gets neither an entry nor a separator.
                                    if (imChatMsg.extra != null && imChatMsg.extra.chatMessageStatus == IMConstant.STATUS_CHAT_MESSAGE_DELETE) {
                                        isAdd = false;
                                    }
                                    if (isAdd) {
                                        // A separator goes only between two entries, comparing the
                                        // timestamp of the entry added last with this message's.
                                        // For the first message there is no earlier entry, so no
                                        // separator comes before it.
                                        IMChatMsg previousMsg = SecurityList.get(imChatMsgList, imChatMsgList.size() - 1);
                                        if (previousMsg != null) {
                                            IMChatMsgTime imChatMsgTime = tryCreateIMChatMsgTime(previousMsg.timestamp, imChatMsg.timestamp);
                                            if (imChatMsgTime != null) imChatMsgList.add(imChatMsgTime);
                                        }
                                        imChatMsgList.add(imChatMsg);
                                    }
                                }
                            }
                        }
                        // For example, a pull with count 100 replaces the cached page, while a
                        // pull with count 20 is passed to the listener only.
                        if (count == HISTORY_COUNT) {
                            mGroupCacheHelper.setIMChatMsgCache(userTopicId, imChatMsgList);
                        }
                        listener.onResult(imChatMsgList, true);
                    }
                });
    }

    /**
     * @param lastTime 用上一条消息的时间戳
     * @param nextTime 用下一条消息的时间戳
     * @return
     */
    @Nullable
    @CheckResult
    public IMChatMsgTime tryCreateIMChatMsgTime(long lastTime, long nextTime) {
        // Returns a separator only when the two times are at least 20 minutes apart (1,200,000
        // ms), in either order. The label is built from lastTime: HH:mm when that time falls on
        // today, a "yesterday" form with HH:mm when its day of year differs from today's by one,
        // and otherwise month, day and HH:mm.
        IMChatMsgTime time = null;
        if (Math.abs(lastTime - nextTime) >= 20 * 60 * 1000) {
            time = new IMChatMsgTime();
            if (DateUtils.isSameDay(lastTime, System.currentTimeMillis())) {
                // SimpleDateFormat uses the device's default time zone and locale, so labels
                // follow the device clock settings.
                time.lastMessageTime = new SimpleDateFormat("HH:mm").format(new Date(lastTime));
            } else {
                Calendar lastTimeCalendar = Calendar.getInstance();
                Calendar nextTimeCalendar = Calendar.getInstance();
                lastTimeCalendar.setTime(new Date(lastTime));
                nextTimeCalendar.setTime(new Date(System.currentTimeMillis()));
                // The day-of-year difference ignores the year. For example, 31 December (day 365)
                // and 1 January (day 1) differ by 364, so that pair gets the month-day form. The
                // same day one year earlier differs by 0 and gets it too.
                int differ = Math.abs(lastTimeCalendar.get(Calendar.DAY_OF_YEAR) - nextTimeCalendar.get(Calendar.DAY_OF_YEAR));
                if (differ == 1) {
                    time.lastMessageTime = new SimpleDateFormat("昨天 HH:mm").format(new Date(lastTime));
                } else {
                    time.lastMessageTime = new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(lastTime));
                }
            }
        }
        return time;
    }

    /**
     * Uses the same 24-hour window and separator logic as pullP2UHistory, but with no blacklist,
     * no deleted-message filter, no login check and no cache. The listener is called only on
     * success, and on any failure it is not called at all.
     */
    public void pullP2PHistory(String account, String toAccount, final OnResultListener<List<IMChatMsg>> listener) {
        long endTime = System.currentTimeMillis();
        long resetTime = 24 * 60 * 60 * 1000;
        MIMCHttpApi.pullP2PHistory(getToken(), account, toAccount, endTime - resetTime + "", endTime + "", HISTORY_COUNT, new OnResultListener<String>() {
            @Override
            public void onResult(String json, boolean success) {
                if (success && json != null) {
                    try {
                        GroupMessageHttpResult result = JSONObject.parseObject(json, GroupMessageHttpResult.class);
                        if (result != null && result.data != null) {
                            List<GroupMessage> messages = result.data.messages;
                            if (messages != null) {
                                int size = messages.size();
                                List<IMChatMsg> imChatMsgList = new ArrayList<>();
                                for (int i = 0; i < size; i++) {
                                    GroupMessage groupMessage = SecurityList.get(messages, i);
                                    if (groupMessage != null) {
                                        IMChatMsg imChatMsg = groupMessageToChatPayload(groupMessage);
                                        if (imChatMsg != null) {
                                            IMChatMsg previousMsg = SecurityList.get(imChatMsgList, imChatMsgList.size() - 1);
                                            if (previousMsg != null) {
                                                IMChatMsgTime imChatMsgTime = tryCreateIMChatMsgTime(previousMsg.timestamp, imChatMsg.timestamp);
                                                if (imChatMsgTime != null)
                                                    imChatMsgList.add(imChatMsgTime);
                                            }
                                            imChatMsgList.add(imChatMsg);
                                        }
                                    }
                                }
                                if (listener != null)
                                    listener.onResult(imChatMsgList, true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Nullable
    public IMChatMsg mimcGroupMessageToIMChatMsg(MIMCGroupMessage mimcGroupMessage) {
        if (mimcGroupMessage == null || mimcGroupMessage.getPayload() == null) return null;
        String str = new String(mimcGroupMessage.getPayload());
        Msg msg = JSON.parseObject(str, Msg.class);
        if (msg == null || msg.getPayload() == null) return null;
        str = new String(msg.getPayload());
        try {
            // If base64 decoding fails, the raw text is passed on unchanged to the JSON parse
            // below.
            str = Base64Utils.decode2String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject payloadJson = null;
        try {
            payloadJson = JSON.parseObject(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (payloadJson == null) return null;

        // fastjson's getIntValue yields 0 when the key is absent, so a payload without a type
        // falls to the null result unless a content type constant equals 0.
        int type = payloadJson.getIntValue("type");
        String msgContent = null;
        if (payloadJson.containsKey("msgContent")) {
            msgContent = payloadJson.getString("msgContent");
        }
        if (msgContent ==null) return null;
        Object msgC = null;

        switch (type) {
            case IMConstant.TYPE_CHAT_PAYLOAD_USER:
                msgC = JSONObject.parseObject(msgContent, UserMessageContent.class);
                break;
            case IMConstant.TYPE_CHAT_PAYLOAD_SYSTEM:
                msgC = JSONObject.parseObject(msgContent, SystemMessageContent.class);
                break;
        }
        IMChatMsg imChatMsg = null;
        if (msgC instanceof UserMessageContent) {
            imChatMsg = new IMChatMsg();
            imChatMsg.account = mimcGroupMessage.getFromAccount();
            imChatMsg.userName = ((UserMessageContent) msgC).nickName;
            imChatMsg.userAvatar = ((UserMessageContent) msgC).userAvatar;
            imChatMsg.pendantUrl = ((UserMessageContent) msgC).pendantUrl;
            imChatMsg.msg = ((UserMessageContent) msgC).message;
            imChatMsg.timestamp = msg.getTimestamp();
            imChatMsg.sequence = String.valueOf(mimcGroupMessage.getSequence());
            imChatMsg.type = ((UserMessageContent) msgC).type;
            imChatMsg.version = msg.getVersion();
        } else if (msgC instanceof SystemMessageContent) {
            SystemMessageContent systemMessageContent = (SystemMessageContent) msgC;
            // The type from the outer payload is copied onto the content, so the system message
            // carries the type that selected it.
            systemMessageContent.type = type;
            IMSystemChatMsg systemChatMsg = new IMSystemChatMsg();
            imChatMsg = systemChatMsg;
            systemChatMsg.account = mimcGroupMessage.getFromAccount();
            systemChatMsg.userName = "";
            systemChatMsg.userAvatar = systemMessageContent.iconImgUrl;
            systemChatMsg.msg = systemMessageContent.message;
            systemChatMsg.type = (systemMessageContent.type);
            systemChatMsg.timestamp = msg.getTimestamp();
            systemChatMsg.sequence = String.valueOf(mimcGroupMessage.getSequence());
            systemChatMsg.version = msg.getVersion();
        }
        return imChatMsg;
    }


    /**
     * History messages from HTTP go through the same decode as live group packets, with one more
     * base64 layer around the Msg JSON itself. The sequence comes from the server as a string, and
     * the base64 extra is decoded into MessageExtra, whose status pullP2UHistory checks for
     * deletion.
     */
    public IMChatMsg groupMessageToChatPayload(GroupMessage groupMessage) {
        if (groupMessage == null) return null;
        Msg msg = null;
        try {
            msg = JSON.parseObject(Base64Utils.decode(groupMessage.payload), Msg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (msg == null || msg.getPayload() == null) return null;
        String str = new String(msg.getPayload());
        try {
            str = Base64Utils.decode2String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject payloadJson = null;
        try {
            payloadJson = JSON.parseObject(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (payloadJson == null) return null;

        int type = payloadJson.getIntValue("type");
        String msgContent = null;
        if (payloadJson.containsKey("msgContent")) {
            msgContent = payloadJson.getString("msgContent");
        }
        if (msgContent == null) return null;
        Object msgC = null;

        switch (type) {
            case IMConstant.TYPE_CHAT_PAYLOAD_USER:
                msgC = JSONObject.parseObject(msgContent, UserMessageContent.class);
                break;
            case IMConstant.TYPE_CHAT_PAYLOAD_SYSTEM:
                msgC = JSONObject.parseObject(msgContent, SystemMessageContent.class);
                break;
        }
        IMChatMsg imChatMsg = null;
        if (msgC instanceof UserMessageContent) {
            imChatMsg = new IMChatMsg();
            imChatMsg.userName = ((UserMessageContent) msgC).nickName;
            imChatMsg.userAvatar = ((UserMessageContent) msgC).userAvatar;
            imChatMsg.msg = ((UserMessageContent) msgC).message;
            imChatMsg.pendantUrl = ((UserMessageContent) msgC).pendantUrl;
            imChatMsg.account = groupMessage.fromAccount;
            imChatMsg.timestamp = msg.getTimestamp();
            imChatMsg.version = msg.getVersion();
            // If extra cannot be decoded, the empty string is handed to parseJson2Obj, and its
            // result becomes the message's extra.
            String extraStr = "";
            try {
                extraStr = Base64Utils.decode2String(groupMessage.extra);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            imChatMsg.extra = JsonUtils.parseJson2Obj(extraStr, MessageExtra.class);
            imChatMsg.sequence = groupMessage.sequence;
            imChatMsg.type = ((UserMessageContent) msgC).type;
        } else if (msgC instanceof SystemMessageContent) {
            IMSystemChatMsg systemChatMsg = new IMSystemChatMsg();
            imChatMsg = systemChatMsg;
            systemChatMsg.userName = "";
            SystemMessageContent systemMessageContent = (SystemMessageContent) msgC;
            systemChatMsg.userAvatar = systemMessageContent.iconImgUrl;
            systemChatMsg.msg = systemMessageContent.message;
            systemChatMsg.account = groupMessage.fromAccount;
            systemChatMsg.type = (systemMessageContent.type);
            systemChatMsg.timestamp = msg.getTimestamp();
            systemChatMsg.sequence = groupMessage.sequence;
            systemChatMsg.version = msg.getVersion();
            String extraStr = "";
            try {
                extraStr = Base64Utils.decode2String(groupMessage.extra);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            imChatMsg.extra = JsonUtils.parseJson2Obj(extraStr, MessageExtra.class);
        }
        return imChatMsg;
    }

    /**
     * Same payload decode for a ChatMsg, but it returns null as soon as base64 decoding fails. It
     * fills fewer fields: no timestamp, sequence or version, and the type only for system
     * messages.
     */
    private IMChatMsg chatMsgToIMChatMsg(ChatMsg chatMsg) {
        if (chatMsg == null) return null;
        Msg msg = chatMsg.getMsg();
        if (msg == null || msg.getPayload() == null) return null;
        String str = new String(msg.getPayload());
        try {
            str = Base64Utils.decode2String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        JSONObject payloadJson = null;
        try {
            payloadJson = JSON.parseObject(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (payloadJson == null) return null;

        int type = payloadJson.getIntValue("type");
        String msgContent = null;
        if (payloadJson.containsKey("msgContent")) {
            msgContent = payloadJson.getString("msgContent");
        }
        if (msgContent == null) return null;
        Object msgC = null;

        switch (type) {
            case IMConstant.TYPE_CHAT_PAYLOAD_USER:
                msgC = JSONObject.parseObject(msgContent, UserMessageContent.class);
                break;
            case IMConstant.TYPE_CHAT_PAYLOAD_SYSTEM:
                msgC = JSONObject.parseObject(msgContent, SystemMessageContent.class);
                break;
        }
        IMChatMsg imChatMsg = null;
        if (msgC instanceof UserMessageContent) {
            imChatMsg = new IMChatMsg();
            imChatMsg.userName = ((UserMessageContent) msgC).nickName;
            imChatMsg.pendantUrl = ((UserMessageContent) msgC).pendantUrl;
            imChatMsg.userAvatar = ((UserMessageContent) msgC).userAvatar;
            imChatMsg.msg = ((UserMessageContent) msgC).message;
            imChatMsg.account = chatMsg.getFromAccount();
        } else if (msgC instanceof SystemMessageContent) {
            IMSystemChatMsg systemChatMsg = new IMSystemChatMsg();
            imChatMsg = systemChatMsg;

            systemChatMsg.userName = "";
            SystemMessageContent systemMessageContent = (SystemMessageContent) msgC;
            systemChatMsg.userAvatar = systemMessageContent.iconImgUrl;
            systemChatMsg.msg = systemMessageContent.message;
            systemChatMsg.account = chatMsg.getFromAccount();
            systemChatMsg.type = (systemMessageContent.type);
        }
        return imChatMsg;
    }


    public static interface OnLoginListener {
        void onLogin(boolean isSuccess);
    }


    /**
     * Called by the SDK when it needs a token. It requests one from the app server with the
     * numeric user id and appId. getMIMCToken returns the token directly, so this call waits for
     * that request to finish. Any failure, including a missing or non-numeric uid, yields null.
     */
    class TokenFetcher implements MIMCTokenFetcher {

        @Override
        public String fetchToken() {
            try {
                String uid = UCManager.ins().getUid();
                if (TextUtils.isEmpty(uid)) {
                    return null;
                }
                GetMimcTokenParams params = new GetMimcTokenParams();
                try {
                    params.userId = Long.parseLong(uid);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                params.appId = appId;
                return IMSessionHttpApi.getMIMCToken(params);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }


    /**
     * Every status change updates mOnlineStatus. Only the first change after login answers the
     * pending listener, with true for ONLINE and false for any other status.
     */
    class OnlineStatusListener implements MIMCOnlineStatusListener {

        @Override
        public void statusChange(MIMCConstant.OnlineStatus status, String type, String reason, String desc) {
            mOnlineStatus = status;
            boolean localOnlineStatus = mOnlineStatus == MIMCConstant.OnlineStatus.ONLINE;
            if (mOnLoginListener != null) {
                mOnLoginListener.onLogin(localOnlineStatus);
                mOnLoginListener = null;
            }
        }
    }


    /**
     * Only join results are acted on; the dismiss, create and quit callbacks are empty.
     */
    class UnlimitedGroupHandler implements MIMCUnlimitedGroupHandler {
        @Override
        public void handleDismissUnlimitedGroup(long topicId) {
        }

        @Override
        public void handleCreateUnlimitedGroup(long topicId, String topicName, int code, String errMsg, Object context) {

        }

        @Override
        public void handleQuitUnlimitedGroup(long topicId, int code, String errMsg, Object context) {
        }

        @Override
        public void handleDismissUnlimitedGroup(long topicId, int code, String errMsg, Object context) {
        }

        @Override
        public void handleJoinUnlimitedGroup(long topicId, int code, String errMsg, Object context) {
            // Code 0 counts as success. The success is stored before the listener is told, so a
            // listener that checks joinMIGroup already sees it set.
            if (code == 0) {
                saveJoinGroupSuccess(topicId + "");
                getGroupOnIMSessionStateChangedListener(topicId).joinSuccess();
            } else {
                getGroupOnIMSessionStateChangedListener(topicId).joinFail();
            }
        }
    }

    /**
     * Callbacks from the SDK. Every boolean-returning handler here returns true on all paths.
     * Plain group messages and plain group timeouts are not handled.
     */
    class MessageHandler implements MIMCMessageHandler {

        @Override
        public boolean handleGroupMessage(List<MIMCGroupMessage> mimcGroupMessages) {
            return true;
        }

        @Override
        public boolean handleMessage(List<MIMCMessage> packets) {
            // Parsed messages are grouped by sender, and each group goes to that account's
            // listener and cache.
            List<IMChatMsg> imChatMsgList;
            String fromAccount = null;
            // LinkedHashMap keeps senders in the order their first message arrived, and each list
            // keeps the order of arrival.
            Map<String, List<IMChatMsg>> accountMsgMap = new LinkedHashMap<>();
            for (int i = 0; i < packets.size(); i++) {
                MIMCMessage message = SecurityList.get(packets, i);
                if (message == null) continue;
                try {
                    // An exception on any layer, such as a packet that is not Msg JSON, skips only
                    // that packet, because the catch sits inside the loop.
                    Msg msg = JSON.parseObject(new String(message.getPayload()), Msg.class);
                    IMChatMsg imChatMsg = new IMChatMsg();
                    imChatMsg.account = message.getFromAccount();

                    byte[] payload = msg.getPayload();
                    String payloadStr = new String(payload);
                    String decode = Base64Utils.decode2String(payloadStr);
                    ChatPayload chatPayload = JSONObject.parseObject(decode, ChatPayload.class);
                    // Packets with no content are skipped and never reach a listener.
                    if (chatPayload == null ||chatPayload.msgContent==null ) continue;
                    imChatMsg.msg = chatPayload.msgContent.message;
                    imChatMsg.userName = chatPayload.msgContent.nickName;
                    imChatMsg.userAvatar = chatPayload.msgContent.userAvatar;
                    imChatMsg.pendantUrl = chatPayload.msgContent.pendantUrl;
                    imChatMsg.state = IMChatMsg.STATE_SEND_COMPLETE;
                    fromAccount =imChatMsg.account;
                    imChatMsgList = accountMsgMap.get(fromAccount);
                    if (imChatMsgList == null) {
                        imChatMsgList = new ArrayList<>();
                        accountMsgMap.put(fromAccount, imChatMsgList);
                    }
                    imChatMsgList.add(imChatMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // If nothing parsed, no listener, notification or cache is touched.
            for (Map.Entry<String, List<IMChatMsg>> entry : accountMsgMap.entrySet()) {
                fromAccount = entry.getKey();
                imChatMsgList = entry.getValue();
                // For each sender: chat listener, then unread flag and global listeners, then
                // cache, then session creation. notifyHasGlobalSingleNewestMessage can flag only a
                // session that already exists, so a brand-new sender's session is created
                // afterwards without the unread flag.
                getSingleOnIMSessionStateChangedListener(fromAccount).receives(imChatMsgList);
                notifyHasGlobalSingleNewestMessage(fromAccount);
                mSingleCacheHelper.addIMChatMsgCache(fromAccount, imChatMsgList);
                tryAddSingleSession(fromAccount);
            }
            return true;
        }

        @Override
        public void handleServerAck(MIMCServerAck mimcServerAck) {
            // An ack with code 100 for a packet sent by sendSingleMessageOfCreateSession turns the
            // waiting session into a real one, stored and announced as opened. Every ack then goes
            // to the listener found by packet id, group map first, and the packet link is dropped.
            if (mimcServerAck != null) {
                if (mimcServerAck.getCode() == 100) {
                    String packageId = mimcServerAck.getPacketId();
                    IMSingleSession imSingleSession = stringSingleChatPayloadMap.get(packageId);
                    if (imSingleSession != null) {
                        stringSingleChatPayloadMap.remove(packageId);
                        // addSessionWaitDB returns false when the account already has a session,
                        // so the session is announced only once.
                        if (addSessionWaitDB(imSingleSession)) notifySessionAdd(imSingleSession, true);
                    }
                }
                getOnIMSessionStateChangedListenerOfPackedId(mimcServerAck.getPacketId()).serverAck(mimcServerAck.getPacketId(), mimcServerAck.getCode());
                mPackIdRelevanceSessionId.remove(mimcServerAck.getPacketId());
            } else {
                // A null ack always reaches the no-op listener, because a null packet id has no
                // link and no listener can be bound under a null id.
                getOnIMSessionStateChangedListenerOfPackedId(null).serverAck("", -1);
            }
        }

        @Override
        public void handleSendMessageTimeout(MIMCMessage mimcMessage) {
            // Timeouts for single messages are looked up only in the single listener map. The link
            // is removed after the callback so the lookup can still use it.
            if (mimcMessage == null) return;
            getSingleOnIMSessionStateChangedListenerOfPackedId(mimcMessage.getPacketId()).sendTimeout(mimcMessage.getPacketId());
            mPackIdRelevanceSessionId.remove(mimcMessage.getPacketId());
        }

        @Override
        public void handleSendGroupMessageTimeout(MIMCGroupMessage mimcGroupMessage) {

        }

        @Override
        public void handleSendUnlimitedGroupMessageTimeout(MIMCGroupMessage mimcGroupMessage) {
            if (mimcGroupMessage == null) return;
            // Unlimited-group timeouts are looked up only in the group map, under the topic string
            // stored by sendGroupMessage.
            getGroupOnIMSessionStateChangedListenerOfPackedId(mimcGroupMessage.getPacketId()).sendTimeout(mimcGroupMessage.getPacketId());
            mPackIdRelevanceSessionId.remove(mimcGroupMessage.getPacketId());
        }

        @Override
        public boolean handleUnlimitedGroupMessage(List<MIMCGroupMessage> mimcGroupMessages) {
            if (mimcGroupMessages == null) return true;
            List<IMChatMsg> imChatMsgList;
            String sessionId;
            Map<String, List<IMChatMsg>> topicMsgMap = new LinkedHashMap<>();
            for (int i = 0; i < mimcGroupMessages.size(); i++) {
                MIMCGroupMessage groupMessage = SecurityList.get(mimcGroupMessages, i);
                if (groupMessage == null) continue;
                try {
                    // Blocked senders are dropped before parsing, so they never reach a listener,
                    // a preview or the cache.
                    if (IMSessionManager.this.accountInBlacklist(groupMessage.getTopicId() + "", groupMessage.getFromAccount()))
                        continue;
                    IMChatMsg imChatMsg = mimcGroupMessageToIMChatMsg(groupMessage);
                    if (imChatMsg != null) {
                        // Accepted messages are grouped by topic.
                        sessionId = groupMessage.getTopicId() + "";
                        imChatMsgList = topicMsgMap.get(sessionId);
                        if (imChatMsgList == null) {
                            imChatMsgList = new ArrayList<>();
                            topicMsgMap.put(sessionId, imChatMsgList);
                        }
                        imChatMsgList.add(imChatMsg);
                        imChatMsg.state = IMChatMsg.STATE_SEND_COMPLETE;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Per topic: the chat listener first, then the preview receiver with the topic's last
            // message, the unread flag and the cache. The session list is told once at the end.
            for (Map.Entry<String, List<IMChatMsg>> entry : topicMsgMap.entrySet()) {
                sessionId = entry.getKey();
                imChatMsgList = entry.getValue();
                getGroupOnIMSessionStateChangedListener(sessionId).receives(imChatMsgList);
                // Each topic list holds at least one message, because a list is created only when
                // a message is added to it, so size minus one is a valid index.
                notifyRefreshNewestChatMessage(sessionId, imChatMsgList.get(imChatMsgList.size() - 1).msg);
                notifyHasGlobalGroupNewestMessage(sessionId);
                mGroupCacheHelper.addIMChatMsgCache(sessionId, imChatMsgList);
            }
            notifySessionChanged();
            return true;
        }

        @Override
        public boolean onPullNotification() {
            return true;
        }

        /**
         * Handles single messages that arrive one at a time. It decodes the same way as
         * handleMessage, also fills sequence, type and version, and calls receive instead of
         * receives. The follow-up order is the same: listener, unread flag, cache, then session
         * creation.
         */
        @Override
        public void handleOnlineMessage(MIMCMessage message) {
            if (message == null) return;

            try {
                Msg msg = JSON.parseObject(new String(message.getPayload()), Msg.class);
                IMChatMsg imChatMsg = new IMChatMsg();
                imChatMsg.account = message.getFromAccount();

                byte[] payload = msg.getPayload();
                String payloadStr = new String(payload);
                String decode = Base64Utils.decode2String(payloadStr);
                ChatPayload chatPayload = JSONObject.parseObject(decode, ChatPayload.class);
                if (chatPayload == null || chatPayload.msgContent == null) return;
                imChatMsg.msg = chatPayload.msgContent.message;
                imChatMsg.userName = chatPayload.msgContent.nickName;
                imChatMsg.userAvatar = chatPayload.msgContent.userAvatar;
                imChatMsg.pendantUrl = chatPayload.msgContent.pendantUrl;
                imChatMsg.state = IMChatMsg.STATE_SEND_COMPLETE;
                imChatMsg.sequence = String.valueOf(message.getSequence());
                imChatMsg.type = (chatPayload.msgContent.type);
                imChatMsg.version = msg.getVersion();
                // A sender with no bound chat listener still gets its unread flag, cache entry and
                // session through the calls below.
                getSingleOnIMSessionStateChangedListener(message.getFromAccount()).receive(imChatMsg);
                String account = message.getFromAccount();
                notifyHasGlobalSingleNewestMessage(account);
                mSingleCacheHelper.addIMChatMsgCache(account, imChatMsg);
                tryAddSingleSession(account);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleOnlineMessageAck(MIMCOnlineMessageAck mimcOnlineMessageAck) {
            if (mimcOnlineMessageAck != null) {
                // Only the single map is searched, because online acks are answered by the peer of
                // a one-to-one chat.
                getSingleOnIMSessionStateChangedListenerOfPackedId(mimcOnlineMessageAck.getPacketId()).userAck(mimcOnlineMessageAck.getPacketId(), mimcOnlineMessageAck.getCode());
                mPackIdRelevanceSessionId.remove(mimcOnlineMessageAck.getPacketId());
            } else {
                getSingleOnIMSessionStateChangedListenerOfPackedId(null).userAck("", -1);
            }
        }
    }

    /**
     * Parses the contact list and upserts one row per user contact, keeping the stored name and
     * avatar when the server gives none. It copies the stored unread flag onto the new session and
     * adds to memory only contacts whose stored activeState equals STATE_ACTIVE_NORM. Parse errors
     * are logged and end the pass.
     */
    public void onHandleQueryContacts(String json, boolean isSuccess) {
        if (isSuccess) {
            try {
                ContactsResult contactsResult = JSONObject.parseObject(json, ContactsResult.class);
                if (contactsResult != null && contactsResult.data != null && contactsResult.data.contacts != null) {
                    List<IMSession> IMSessionOfChatGroups = translateIntoIMSessionOfChatGroups(contactsResult.data.contacts);
                    int size = IMSessionOfChatGroups.size();
                    for (int i = 0; i < size; i++) {
                        IMSession imSession = IMSessionOfChatGroups.get(i);
                        DBIMSession dbimSession = null;
                        if (imSession instanceof IMSingleSession) {
                            IMSingleSession imSingleSession = (IMSingleSession) imSession;
                            dbimSession = mDBimSessionDao.queryForId(imSingleSession.miTopicId);
                            if (dbimSession == null) dbimSession = new DBIMSession();
                            // Empty server values do not overwrite a name or avatar that is
                            // already stored.
                            if (!TextUtils.isEmpty(imSingleSession.name))
                                dbimSession.name = imSingleSession.name;
                            if (!TextUtils.isEmpty(imSingleSession.userAvatar))
                                dbimSession.imgFullUrl = imSingleSession.userAvatar;
                            dbimSession.sessionType = IMConstant.TYPE_SINGLE_SESSION;
                            dbimSession.miTopicId = imSingleSession.miTopicId;
                            // The unread flag is taken from the stored row, so contacts fetched
                            // from the server keep their local badge.
                            imSession.hasNewestMessage = dbimSession.hasNewestMessage;
                        }
                        if (dbimSession != null) {
                            mDBimSessionDao.addOrUpdate(dbimSession);
                        }
                        // Rows marked hidden or deleted are written back but left out of memory,
                        // so a removed chat does not reappear from the contact list.
                        if (dbimSession.activeState == IMConstant.STATE_ACTIVE_NORM)
                            addSession(imSession);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
