/*
 * Keeps the signed-in user's profile in a private SharedPreferences file and caches it in memory
 * as a PersonalInfo, behind a lazily created singleton. getUserInfo fills that cache from storage
 * on its first call. setUserInfo writes the fields and replaces the cache. clearUserPrivateData
 * wipes the file but puts the phone number back. Login cookies are read from the shared
 * HttpCookieManager for the base host, then either rendered as a string or copied into a legacy
 * cookie store. A per-day chapter read counter lives both in fields and in the same file, and it
 * resets when the stored day is not today.
 */
package com.pelratec.common.framework.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.TimeUtils;
import com.jalvabex.baselib.utils.network.http.cookie.HttpCookieManager;
import com.pelratec.ReaderApplication;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.me.mapping.LevelInfo;
import com.pelratec.me.mapping.LoginCookieStore;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.me.mapping.UserLevelSharedPreferences;
import com.pelratec.report.sensors.SensorsStatAgent;
import com.pelratec.report.umeng.UMengAgentUtils;

import java.util.Date;
import java.util.List;

import okhttp3.Cookie;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * 用户个人信息，SharePreference存储方式
 */

public class UserSharedPreferences {
    private static final String TAG = "UserSharedPreferences";

    // the name of SharedPreferences obj
    private static final String PREFS_NAME = "personal-info";

    // key of SharedPreferences obj
    private static final String KEY_PERSONALINFO_ID = "personal-user-id";
    private static final String KEY_PERSONALINFO_USER_NAME = "personal-user-name";
    private static final String KEY_PERSONALINFO_USER_SIGNATURE = "personal-user-personality-signature";
    private static final String KEY_PERSONALINFO_HEAD_IMG = "personal-head-img";
    private static final String KEY_PERSONALINFO_HEAD_BG_IMG = "personal-head-bg-img";
    private static final String KEY_PERSONALINFO_USER_SECRET = "personal-user-secret";
    private static final String KEY_PERSONALINFO_SEX = "personal-sex";
    private static final String KEY_PERSONALINFO_THEME_ID = "personal-theme-id";
    private static final String KEY_PERSONALINFO_PENDANT_ID = "personal-pendant-id";
    private static final String KEY_PERSONALINFO_PENDANT_IMG = "personal-pendant-img";
    private static final String KEY_PERSONALINFO_PHONE = "personal-phone";
    private static final String KEY_PERSONALINFO_CREATE_TIME = "personal-create-time";
    // 记录清空广告的时间戳
    private static final String KEY_PERSONALINFO_CLEAN_ADVERTISEMENT_TIMESTAMP = "personal-advertisement-timestamp";
    private static final String KEY_PERSONAL_PASSWORD_VALID = "personal-password-valid";

    /**
     * These keys share the "personal-info" file with the profile, so the clear() in
     * clearUserPrivateData removes the stored read count and read time as well.
     */
    private static final String KEY_CHAPTER_READ_COUNT = "key_chapter_read_count";
    private static final String KEY_CHAPTER_READ_TIME = "key_chapter_read_time";

    private String keyAlpha = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    private static UserSharedPreferences instance;
    /**
     * Static, yet it is assigned only in the private constructor, so it stays null until
     * getInstance has run once.
     */
    private static SharedPreferences mSp;
    private Context mContext;

    private PersonalInfo mPersonalInfo;
    /**
     * Lazily built by getCookieStore and set back to null on logout, so the next call rebuilds it
     * from the current cookies.
     */
    private LoginCookieStore mLoginCookieStore = null;

    // 当日阅读章节数
    private int mCurDayChapterReadCount = 0;
    /**
     * Zero means the stored day has not been loaded yet; getCurDayChapterReadCount fills it from
     * storage on first use.
     */
    private long mChapterReadTime = 0;

    /**
     * Mode 0 is Context.MODE_PRIVATE. The application context is used, so the singleton does not
     * hold on to any shorter-lived context.
     */
    private UserSharedPreferences() {
        mContext = ReaderApplication.getContext();
        mSp = mContext.getSharedPreferences(PREFS_NAME, 0);
    }

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public synchronized static UserSharedPreferences getInstance() {
        if (instance == null) {
            instance = new UserSharedPreferences();
        }
        return instance;
    }

    @NonNull
    public synchronized PersonalInfo getUserInfo() {
        // Storage is read only while the cache is empty. Later calls return the same object until
        // setUserInfo replaces it or clearUserPrivateData nulls it.
        if (mPersonalInfo == null) {
            mPersonalInfo = new PersonalInfo();

            // With no preferences object, the caller gets an empty PersonalInfo, and it stays
            // cached.
            if (mSp == null) {
                return mPersonalInfo;
            }

            // The level data comes from its own preferences store, not from this file.
            LevelInfo levelInfo = UserLevelSharedPreferences.getInstance()
                    .getLevelInfo();

            mPersonalInfo.setLevelInfo(levelInfo);
            mPersonalInfo.mUserId = mSp.getString(KEY_PERSONALINFO_ID, "");
            mPersonalInfo.mUserName = mSp.getString(KEY_PERSONALINFO_USER_NAME, "");
            mPersonalInfo.mUserSignature = mSp.getString(KEY_PERSONALINFO_USER_SIGNATURE, "");
            mPersonalInfo.mUserSecret = mSp.getString(KEY_PERSONALINFO_USER_SECRET, "");
            mPersonalInfo.mThemeid = mSp.getInt(KEY_PERSONALINFO_THEME_ID, 0);
            mPersonalInfo.mHeadImgPath = mSp.getString(KEY_PERSONALINFO_HEAD_IMG, "");
            mPersonalInfo.mHeadBgImgPath = mSp.getString(KEY_PERSONALINFO_HEAD_BG_IMG, "");
            mPersonalInfo.mPendantThemeId = mSp.getInt(KEY_PERSONALINFO_PENDANT_ID, 0);
            mPersonalInfo.mPendantUrl = mSp.getString(KEY_PERSONALINFO_PENDANT_IMG, "");
            mPersonalInfo.mSex = mSp.getInt(KEY_PERSONALINFO_SEX, 0);
            mPersonalInfo.mPasswordValid = mSp.getBoolean(KEY_PERSONAL_PASSWORD_VALID, false);
            // The phone number is read through getPhone, which uses the same key that setPhone
            // writes.
            mPersonalInfo.mPhoneNum = getPhone();
            mPersonalInfo.mCreateTime = mSp.getLong(KEY_PERSONALINFO_CREATE_TIME, 0);
            mPersonalInfo.advertisementCleanTime = mSp.getLong(KEY_PERSONALINFO_CLEAN_ADVERTISEMENT_TIMESTAMP, 0);
        }

        return mPersonalInfo;
    }

    /**
     * save the personal info
     */
    public void setUserInfo(PersonalInfo personalinfo) {
        // The only guard here is on the context; the writes below go through mSp.
        if (mContext == null) {
            return;
        }

        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(KEY_PERSONALINFO_ID, personalinfo.mUserId);
        editor.putString(KEY_PERSONALINFO_USER_NAME, personalinfo.mUserName);
        editor.putString(KEY_PERSONALINFO_USER_SIGNATURE, personalinfo.mUserSignature);
        editor.putString(KEY_PERSONALINFO_USER_SECRET, personalinfo.mUserSecret);
        editor.putInt(KEY_PERSONALINFO_THEME_ID, personalinfo.mThemeid);
        editor.putString(KEY_PERSONALINFO_HEAD_IMG, personalinfo.mHeadImgPath);
        editor.putString(KEY_PERSONALINFO_HEAD_BG_IMG, personalinfo.mHeadBgImgPath);
        editor.putInt(KEY_PERSONALINFO_PENDANT_ID, personalinfo.mPendantThemeId);
        editor.putString(KEY_PERSONALINFO_PENDANT_IMG, personalinfo.mPendantUrl);
        editor.putInt(KEY_PERSONALINFO_SEX, personalinfo.mSex);
        editor.putLong(KEY_PERSONALINFO_CREATE_TIME, personalinfo.getCreateTime());
        editor.putLong(KEY_PERSONALINFO_CLEAN_ADVERTISEMENT_TIMESTAMP, personalinfo.advertisementCleanTime);
        editor.putBoolean(KEY_PERSONAL_PASSWORD_VALID, personalinfo.mPasswordValid);
        // This is a separate edit that is applied on its own, and it is skipped for a null phone,
        // which leaves the previously stored number in place.
        setPhone(personalinfo.mPhoneNum);

        editor.apply();
        // The caller's object itself becomes the cache, so later changes to it show up in
        // getUserInfo without being stored.
        mPersonalInfo = personalinfo;
    }

    public String getPhone(){
        return mSp.getString(KEY_PERSONALINFO_PHONE, "");
    }

    public void setPhone(String phone){
        // A null phone is ignored rather than stored, and an empty string is stored as given.
        if(null!=phone) mSp.edit().putString(KEY_PERSONALINFO_PHONE, phone).apply();
    }


    private String getKeyAlpha() {
        return keyAlpha;
    }

    private String getKeyDelta() {
        return keyDelta;
    }

    private String getKeyBeta() {
        return keyBeta;
    }

    private String getKeyGamma() {
        return keyGamma;
    }

    private String getKeyEpsilon() {
        return keyEpsilon;
    }

    private void setKeyAlpha(String keyAlpha) {
        this.keyAlpha = keyAlpha;
    }

    private void setKeyDelta(String keyDelta) {
        this.keyDelta = keyDelta;
    }

    private void setKeyBeta(String keyBeta) {
        this.keyBeta = keyBeta;
    }

    private void setKeyGamma(String keyGamma) {
        this.keyGamma = keyGamma;
    }

    private void setKeyEpsilon(String keyEpsilon) {
        this.keyEpsilon = keyEpsilon;
    }

    /**
     * 获取cookie字符串
     */
    public String getLoginCookieString() {
        // Cookies that are null or have an empty name are skipped. For name a, value b, domain
        // x.com, path /, expiresAt 1000 and httpOnly true, the text appended is
        // "a=b;domain=x.com;path=/;expires=1000;httponly;", with expiry as the raw millisecond
        // number.
        List<Cookie> cookies = getLoginCookies();
        StringBuilder cookieStr = new StringBuilder();
        for (Cookie cookie : cookies) {
            if (null != cookie && !TextUtils.isEmpty(cookie.name())) {
                cookieStr.append(cookie.name());
                cookieStr.append("=");
                cookieStr.append(cookie.value());
                cookieStr.append(";");
                cookieStr.append("domain=");
                cookieStr.append(cookie.domain());
                cookieStr.append(";");
                cookieStr.append("path=");
                cookieStr.append(cookie.path());
                cookieStr.append(";");
                cookieStr.append("expires=");
                cookieStr.append(cookie.expiresAt());
                cookieStr.append(";");
                cookieStr.append(cookie.httpOnly() ? "httponly;" : "");
            }
        }
        return cookieStr.toString();
    }

    @NonNull
    public List<Cookie> getLoginCookies() {
        // Only cookies held for HttpRequestConstants.BASE_URL_HOST are returned.
        return HttpCookieManager.getInstance().getCookies(HttpRequestConstants.BASE_URL_HOST);
    }

    /**
     * 用户登出
     */
    public void clearUserPrivateData() {
        // The phone number is saved before the wipe and written back afterwards, so it survives
        // logout.
        String phoneNum = getPhone();

        mSp.edit().clear().apply();

        mPersonalInfo = null;
        // Both in-memory caches are dropped, so the next getUserInfo or getCookieStore call
        // reloads from the now empty storage.
        mLoginCookieStore = null;

        setPhone(phoneNum);

        //登出友盟数据统计
        UMengAgentUtils.onLogout();

        //登出神策数据统计
        SensorsStatAgent.getInstance().logout();
    }

    /**
     * 当日已阅读章节数
     * 获取阅读章节数时需要判断是否当天
     *
     * @return 已阅读章节数
     */
    public int getCurDayChapterReadCount() {
        long time = System.currentTimeMillis();
        // The stored day is loaded lazily. A stored value of 0 counts as not the same day as now,
        // so a first run takes the reset branch.
        if (mChapterReadTime == 0) {
            mChapterReadTime = mSp.getLong(KEY_CHAPTER_READ_TIME, 0);
        }
        // Example: the stored time is yesterday and the count is 5. The count becomes 0 and is
        // saved, today's time is stored, and 0 is returned. On the same day with an in-memory
        // count of 0, the count is reloaded from storage instead.
        if (!TimeUtils.isSameDay(mChapterReadTime, time)) {
            mCurDayChapterReadCount = 0;
            setCurDayChapterReadCount(mCurDayChapterReadCount);

            mSp.edit().putLong(KEY_CHAPTER_READ_TIME, time).apply();
            mChapterReadTime = time;

        } else if (mCurDayChapterReadCount == 0) {
            mCurDayChapterReadCount = mSp.getInt(KEY_CHAPTER_READ_COUNT, 0);
        }
        return mCurDayChapterReadCount;
    }

    /**
     * Updates the field and the stored value together so the two stay in step.
     */
    private void setCurDayChapterReadCount(int readCount) {
        mCurDayChapterReadCount = readCount;
        mSp.edit().putInt(KEY_CHAPTER_READ_COUNT, mCurDayChapterReadCount).apply();
    }

    /**
     * 增加阅读章节数
     *
     * @return 增加后的阅读章节数
     */
    public int increaseCurDayChapterReadCount() {
        // Calling getCurDayChapterReadCount first applies the day reset, so the first read on a
        // new day returns 1, not yesterday's count plus one.
        int oldCount = getCurDayChapterReadCount();
        int newCount = oldCount + 1;
        setCurDayChapterReadCount(newCount);
        return newCount;
    }

    /* deprecated methods */
    /* ==================================================================================== */

    /**
     * try to fetch login cookie from share preferences, removing it once found
     *
     * @return null if no cookie can be returned.
     */
    @Deprecated
    public String getLoginCookie_v130122() {
        // A one-shot read: the key is removed once found, so a second call returns null.
        String cookie = mSp.getString("Login_Cookie", null);
        if (cookie != null) {
            SharedPreferences.Editor editor = mSp.edit();
            editor.remove("Login_Cookie");
            editor.apply();
        }
        return cookie;
    }

    @Deprecated
    public CookieStore getCookieStore() {
        // Double-checked lock on the class object. A null result from createCookieStore leaves the
        // field null, so the build is tried again on the next call.
        if (mLoginCookieStore == null) {
            synchronized (UserSharedPreferences.class) {
                if (mLoginCookieStore == null) {
                    mLoginCookieStore = createCookieStore();
                }
            }
        }
        return mLoginCookieStore;
    }

    @Deprecated
    private LoginCookieStore createCookieStore() {
        // This stays null, and is returned as null, when no cookie has a non-empty name.
        LoginCookieStore cookieStore = null;

        List<Cookie> cookies = getLoginCookies();
        for (Cookie cookie : cookies) {
            if (!TextUtils.isEmpty(cookie.name())) {
                BasicClientCookie httpCookie = new BasicClientCookie(cookie.name(), cookie.value());
                httpCookie.setDomain(cookie.domain());
                httpCookie.setPath(cookie.path());
                httpCookie.setSecure(cookie.secure());
                // expiresAt is in epoch milliseconds, which is what the Date constructor expects.
                Date expiryDate = new Date(cookie.expiresAt());
                httpCookie.setExpiryDate(expiryDate);
                if (cookieStore == null) {
                    cookieStore = new LoginCookieStore();
                }
                cookieStore.addCookie(httpCookie);
            }
        }

        return cookieStore;
    }
}
