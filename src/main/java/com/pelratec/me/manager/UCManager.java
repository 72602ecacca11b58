/*
 * Tracks login state in one process-wide instance that implements IUserManager. User data is read
 * from and written to UserSharedPreferences on each call rather than held here; only the
 * unread-message count and new-message flag live in fields. Login replaces stored private data
 * with the new PersonalInfo and passes the user id to Bugly and UMeng. Logout clears the user,
 * level and cookie stores.
 */
package com.pelratec.me.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jalvabex.baselib.proxy.intface.IUserManager;
import com.jalvabex.baselib.utils.network.http.cookie.HttpCookieManager;
import com.pelratec.ReaderApplication;
import com.pelratec.common.framework.cache.UserSharedPreferences;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.me.mapping.UserLevelSharedPreferences;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.tencent.bugly.Bugly;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

import org.apache.http.client.CookieStore;

public class UCManager implements IUserManager {
    
    private static final String TAG = "UCManager";
    
    private static UCManager sInstance;
    
    /**
     * Held in memory only and not saved to preferences, so it starts at 0 with each new instance.
     */
    private int mMsgCount = 0;//未读消息数量
    
    private boolean isHasMsg = false;//是否有新消息
    
    /**
     * Lazy creation under the class lock; every caller shares one instance.
     */
    public static synchronized UCManager ins() {
        if (sInstance == null) {
            sInstance = new UCManager();
        }
        return sInstance;
    }
    
    private UCManager() {
    }
    
    public String getUid() {
        PersonalInfo info = UserSharedPreferences.getInstance().getUserInfo();
        // Returns null when no user record is stored.
        return info != null ? info.mUserId : null;
    }
    
    public String getCookie() {
        return UserSharedPreferences.getInstance().getLoginCookieString();
    }
    
    @Override
    public void clearUserInfo() {
        // Delegates to onUserLogout, so both routes clear the same stores.
        onUserLogout();
    }
    
    public void onUserLogin(PersonalInfo info) {//用户登录成功
        if (info == null) {
            return;
        }
        
        UserSharedPreferences pref = UserSharedPreferences.getInstance();
        // Private data is cleared before the new info is saved, so nothing from a previous account
        // remains beside it.
        pref.clearUserPrivateData();
        pref.setUserInfo(info);
        
        Context context = ReaderApplication.getContext();
        Bugly.setUserId(context, info.mUserId);
        UMengAgentUtils.onLogin(info.mUserId);
    }
    
    public void onUserLogout() {//用户退出登录
        UserSharedPreferences.getInstance().clearUserPrivateData();
        UserLevelSharedPreferences.getInstance().clearData();
        // The unread-message count and new-message flag are not reset here.
        HttpCookieManager.getInstance().clear();
    }
    
    @Override
    public boolean isLogin() {
        UserSharedPreferences pref = UserSharedPreferences.getInstance();
        PersonalInfo personalInfo = pref.getUserInfo();
        // A user counts as logged in only with a non-empty user id and at least one stored login
        // cookie; either one alone gives false.
        boolean isLogin = personalInfo != null && !TextUtils.isEmpty(personalInfo.mUserId);
        return isLogin && !pref.getLoginCookies().isEmpty();
    }
    
    public List<String> getCookieValue() {
        List<Cookie> cookies = UserSharedPreferences.getInstance().getLoginCookies();
        List<String> cookieList = new ArrayList<String>();
        String buildCookie = null;
        // Cookies with an empty name are skipped. Example: name sid, value abc, domain d, path /
        // and expiresAt 1000 give "sid=abc;domain=d;path=/;expired=1000;", where expiresAt is
        // OkHttp's expiry in epoch milliseconds.
        for (Cookie c : cookies) {
            StringBuilder sb = new StringBuilder();
            String name = c.name();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            
            sb.append(name + "=");
            sb.append(c.value()).append(";");
            sb.append("domain=").append(c.domain()).append(";");
            sb.append("path=").append(c.path()).append(";");
            sb.append("expired=").append(c.expiresAt()).append(";");
            buildCookie = sb.toString();
            cookieList.add(buildCookie);
        }
        return cookieList;
    }
    
    public boolean hasNewMsg() {
        return isHasMsg;
    }
    
    public void setHasNewMsg(boolean isHasMsg) {
        this.isHasMsg = isHasMsg;
    }
    
    public int getMsgCount() {
        return mMsgCount;
    }
    
    public void setMsgCount(int mMsgCount) {
        this.mMsgCount = mMsgCount;
    }
    
    public PersonalInfo getPersonalInfo() {
        return UserSharedPreferences.getInstance().getUserInfo();
    }
    
    @Nullable
    @Deprecated
    @SuppressWarnings("DeprecatedIsStillUsed")
    public CookieStore getCookieStore() {
        return UserSharedPreferences.getInstance().getCookieStore();
    }
}
