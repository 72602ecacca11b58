/*
 * Migrates login cookies saved by older app builds into the current cookie store, and reports the
 * login state to the server. Three static readers each return a list of okhttp Cookie objects or
 * null. One copies cookies kept under an old host onto the current API host and saves them. One
 * deserializes hex-encoded entries from a preference file and then wipes that file. One parses a
 * single semicolon-separated string from user preferences. changeSnCookie is separate from them
 * and only reads the current "sn" cookie. The three readers are static synchronized, so they lock
 * on the class and never run at the same time.
 */
package com.pelratec.common.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalvabex.baselib.proxy.HttpBaseParamManagerProxy;
import com.jalvabex.baselib.utils.DeviceUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.UrlUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.cookie.HttpCookieManager;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.bean.exception.NullSnCookieException;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.framework.cache.UserSharedPreferences;
import com.pelratec.common.manager.UUIDManger;
import com.pelratec.me.framework.network.MeHttpApi;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.InitLoginInfoHttpParam;
import com.pelratec.me.mapping.InitLoginInfoHttpResult;
import com.pelratec.modal.SerializableCookie;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;

/**
 * 对老版本Cookie的兼容
 */
public class CompatOldCookieUtils {

    public final static String TAG = "CompatOldCookieUtils";
    private String saltOne = "qwert1231b4ghbw534q";
    private String saltTwo = "qwert1231b4ghbw53hhw4q";
    private String saltThree = "qwert1231b4ghjn6j5bw534q";
    private String saltFour = "qwert1231b4ghbwh354tbr534q";
    private String saltFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * 已登录且本地存在有效的 sn Cookie 时, 向服务器上报登录初始化信息
     */
    public static void changeSnCookie() {
        // Nothing is sent for a logged-out user, and the login check comes first, so the cookie
        // lookup is skipped too.
        if (!UCManager.ins().isLogin()) {
            return;
        }
        // The report goes out only when an "sn" cookie exists with both a non-empty name and a
        // non-empty value.
        Cookie currentCookie = HttpCookieManager.getInstance().getCookie("sn");
        //如果当前Cookie非空
        if (currentCookie != null
                && !TextUtils.isEmpty(currentCookie.name())
                && !TextUtils.isEmpty(currentCookie.value())) {
            // devicecode and uuid both take the same UUIDManger id, and zone is fixed at "86". The
            // other fields come from the base parameter proxy, the device info and the configured
            // default sex.
            InitLoginInfoHttpParam params = new InitLoginInfoHttpParam();
            params.sensorid = HttpBaseParamManagerProxy.getInstance().getSensorId();
            params.devicecode = UUIDManger.getId();
            params.model = DeviceUtils.getBrandModel();
            params.uuid = UUIDManger.getId();
            params.packageName = HttpBaseParamManagerProxy.getInstance().getPackageName();
            params.platform = HttpBaseParamManagerProxy.getInstance().getPlatform();
            params.appNo = HttpBaseParamManagerProxy.getInstance().getAppNo();
            params.sex = ConfigSharedPreferences.getInstance().getDefaultSex();
            params.versionName = HttpBaseParamManagerProxy.getInstance().getVersionName();
            params.zone = "86";
            // Both callbacks below have empty bodies, so neither a result nor a failure changes
            // any local state or reaches the caller.
            MeHttpApi.initLoginInfo(ReaderApplication.getContext(), params,
                    new HttpResponseListener<>(InitLoginInfoHttpResult.class,
                            new HttpResponseListener.ResponseListener<InitLoginInfoHttpResult>() {
                                private String saltOne = "qwert1231b4ghbw534q";
                                private String saltTwo = "qwert1231b4ghbw53hhw4q";
                                private String saltThree = "qwert1231b4ghjn6j5bw534q";
                                private String saltFour = "qwert1231b4ghbwh354tbr534q";
                                private String saltFive = "qwert1231b4g5jwnhsthbw534q";

                                private String getSaltOne() {
                                    return saltOne;
                                }

                                private String getSaltFour() {
                                    return saltFour;
                                }

                                private String getSaltTwo() {
                                    return saltTwo;
                                }

                                private String getSaltThree() {
                                    return saltThree;
                                }

                                private String getSaltFive() {
                                    return saltFive;
                                }

                                private void setSaltOne(String saltOne) {
                                    this.saltOne = saltOne;
                                }

                                private void setSaltFour(String saltFour) {
                                    this.saltFour = saltFour;
                                }

                                private void setSaltTwo(String saltTwo) {
                                    this.saltTwo = saltTwo;
                                }

                                private void setSaltThree(String saltThree) {
                                    this.saltThree = saltThree;
                                }

                                private void setSaltFive(String saltFive) {
                                    this.saltFive = saltFive;
                                }

                                @Override
                                public void onSuccessResponse(InitLoginInfoHttpResult result) {

                                }

                                @Override
                                public void onFailedResponse(HttpBaseFailedResult failedResult) {

                                }
                            }));
        }
    }


    /**
     * 将旧域名下保存的Cookie复制到当前域名下并保存
     *
     * @return 迁移后的 Cookie 列表, 没有可迁移的Cookie时返回 null
     */
    public static synchronized List<Cookie> changeCookieKey_v130129() {
        // Each cookie stored for the old host is rebuilt with the same name, value, expiry and
        // path. Its domain is replaced by the host part of HttpRequestConstants.BASE_URL_HOST.
        List<Cookie> oldCookies = HttpCookieManager.getInstance().getCookies("http://www.howquick.cn");
        List<Cookie> newCookies = new ArrayList<>();
        if (!oldCookies.isEmpty()) {
            Cookie oldTemp;
            for (int i = 0; i < oldCookies.size(); i++) {
                oldTemp = oldCookies.get(i);
                Cookie.Builder builder = new Cookie.Builder()
                        .name(oldTemp.name())
                        .value(oldTemp.value())
                        .domain(UrlUtils.getHost(HttpRequestConstants.BASE_URL_HOST))
                        .expiresAt(oldTemp.expiresAt())
                        .path(oldTemp.path());
                // Cookie.Builder sets secure and httpOnly through calls that take no arguments, so
                // each flag is copied only when the old cookie has it.
                if (oldTemp.secure()) {
                    builder.secure();
                }
                if (oldTemp.httpOnly()) {
                    builder.httpOnly();
                }
                Cookie newTemp = builder.build();
                newCookies.add(newTemp);
            }
            if (!newCookies.isEmpty()) {
                // The rebuilt list is both saved to the cookie manager and returned. An empty old
                // list yields null and saves nothing.
                HttpCookieManager.getInstance().addCookies(newCookies);
                return newCookies;
            }
            return null;
        }
        return null;
    }


    /**
     * 从 "CookiePrefsFile" 中读取以十六进制序列化保存的旧Cookie, 读取后清空该文件
     *
     * @return 旧Cookie列表, 没有保存的Cookie时返回 null
     */
    public static synchronized List<Cookie> getOldCookie_v1306() {
        // Mode 0 is Context.MODE_PRIVATE. The file lists cookie names, comma-separated, under
        // "names", and stores each cookie as a hex string under "cookie_" plus its name.
        SharedPreferences prefs = ReaderApplication.getContext().
                getSharedPreferences("CookiePrefsFile", 0);
        List<Cookie> cookies = null;
        if (prefs != null) {
            try {
                String savedNames = prefs.getString("names", null);
                if (!TextUtils.isEmpty(savedNames)) {
                    // The list is created before decoding starts, so an exception partway through
                    // still returns the cookies decoded so far. A missing or empty "names" value
                    // leaves the result null.
                    cookies = new ArrayList<>();
                    String[] savedNamesArray = TextUtils.split(savedNames, ",");
                    for (String name : savedNamesArray) {
                        String encodedCookie = prefs.getString("cookie_" + name, null);
                        // Names without a stored entry are skipped. An entry whose deserialization
                        // fails adds null to the list, since decodeCookie returns null in that
                        // case.
                        if (encodedCookie != null) {
                            Cookie decodedCookie = decodeCookie(encodedCookie);
                            cookies.add(decodedCookie);
                        }
                    }
                    LogUtils.i(TAG, "Cookie old: " + cookies);
                }
            } catch (Exception e) {
                // Failures are reported to Bugly as a handled exception instead of being thrown to
                // the caller.
                CrashReport.postCatchedException(new NullSnCookieException("获取获取1.30.6版本以下的Cookie发生异常 " + e.getMessage()));
            }
            // The file is cleared whether or not reading succeeded, so the old data can be read at
            // most once.
            prefs.edit().clear().apply();
        }
        return cookies;
    }

    /**
     * Converts the hex text to bytes and reads one Java-serialized SerializableCookie from them,
     * returning its Cookie. Any Throwable from deserialization is logged and gives null. Errors
     * from hexStringToByteArray happen before the try block, so they reach the caller.
     */
    private static Cookie decodeCookie(String cookieString) {
        byte[] bytes = hexStringToByteArray(cookieString);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        Cookie cookie = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            cookie = ((SerializableCookie) objectInputStream.readObject()).getCookie();
        } catch (Throwable e) {
            LogUtils.e(TAG, "cookie 解码发生异常 " + e.getMessage());
        }
        return cookie;
    }

    /**
     * Each pair of hex characters forms one byte, high digit first: "4a" gives (4 << 4) + 10 = 74.
     * The array holds len / 2 bytes. An odd-length string throws StringIndexOutOfBoundsException
     * when charAt(i + 1) reads past the end.
     */
    private static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }


    /**
     * 解析保存在用户配置中的旧登录Cookie字符串, 转换为 Cookie 列表
     *
     * @return Cookie列表, 无法解析时返回 null
     */
    public static synchronized List<Cookie> getOldCookie_v130122() {
        // The parser below expects several cookies flattened into key=value entries joined by ";".
        // Each cookie is expected to start with its own name=value pair, followed by attributes
        // such as domain, path, expires and httponly.
        String cookieString = UserSharedPreferences.getInstance().getLoginCookie_v130122();
        if (TextUtils.isEmpty(cookieString)) {
            return null;
        }
        List<Cookie> cookies = null;
        try {
            //Cookie中每个键值间以; 分割
            String[] note = cookieString.split(";");
            int lenght = note.length;
            // A string made only of semicolons splits into a zero-length array, which this check
            // turns into null.
            if (lenght <= 0) {
                return null;
            }
            List<HashMap<String, String>> cookieList = new ArrayList<>();
            String name;// 字典Cookie时,key部分
            String nameDesc;// 字典Cookie时,value部分
            HashMap<String, String> cookieMap = null;
            HashSet<String> names = new HashSet<>();
            String lastKey = null;
            // Entries are walked from last to first and collected, lower-cased, into one map per
            // cookie. When a key already in the current map appears again, that map is finished,
            // and the entry seen just before (the one right after it in the string) is recorded as
            // that cookie's name. Example: "n1=v1;domain=d;path=/;n2=v2;domain=d;path=/" gives the
            // maps {path, domain, n2} and {path, domain, n1}, with names n2 and n1. The entry at
            // index 0 closes the last map and becomes its name.
            for (int i = note.length - 1; i >= 0; i--) {
                String content = note[i];
                if (TextUtils.isEmpty(content)) {
                    continue;
                }
                // Only the text between the first and second "=" is kept as the value. An entry
                // with no "=", such as httponly, gets an empty value, which still marks that key
                // as present.
                String[] nameAndDesc = content.split("=");
                if (nameAndDesc.length > 0) {
                    name = nameAndDesc[0].trim();
                    nameDesc = nameAndDesc.length > 1 ? nameAndDesc[1].trim() : "";
                    if (cookieMap == null) {
                        cookieMap = new HashMap<>();
                    }
                    // 同一个key再次出现, 说明上一个Cookie的字段已经读完
                    if (cookieMap.containsKey(name.toLowerCase())) {
                        cookieList.add(cookieMap);
                        names.add(lastKey);
                        cookieMap = new HashMap<>();
                    }
                    cookieMap.put(name.toLowerCase(), nameDesc);
                    if (i == 0) {
                        cookieList.add(cookieMap);
                        names.add(name);
                    }
                    lastKey = name;
                }
            }
            //经过以上处理,键已经在set中,每个map中已经标记好某个key有没有值
            if (cookieList.isEmpty()) {
                return null;
            }
            Cookie cookie = null;
            Cookie.Builder builder;
            // For each map, every recorded name found in it replaces the builder with a fresh one.
            // So if a map holds more than one name, the one the HashSet returns last wins. Names
            // keep their original case but are looked up lower-cased.
            for (HashMap<String, String> appCookieMap : cookieList) {
                builder = null;
                Iterator<String> keys = names.iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (appCookieMap.containsKey(key.toLowerCase())) {
                        builder = new Cookie.Builder();
                        builder.name(key);
                        builder.value(appCookieMap.get(key.toLowerCase()));
                    }
                }
                // A map with no recorded name, or without a non-empty domain, produces no cookie.
                if (builder != null && !TextUtils.isEmpty(appCookieMap.get("domain"))) {
                    String domain = appCookieMap.get("domain");
                    String path = appCookieMap.get("path");
                    String expireTime = appCookieMap.get("expires");
                    boolean httpOnly = appCookieMap.containsKey("httponly");
                    builder.domain(domain);
                    if (TextUtils.isEmpty(path)) {
                        path = "/";
                    }
                    builder.path(path);
                    if (httpOnly) {
                        builder.httpOnly();
                    }
                    // expires is read as epoch milliseconds. When it is missing or not a number,
                    // the cookie expires at the current time.
                    if (TextUtils.isEmpty(expireTime)) {
                        builder.expiresAt(System.currentTimeMillis());
                    } else {
                        try {
                            builder.expiresAt(Long.parseLong(expireTime));
                        } catch (Exception e) {
                            builder.expiresAt(System.currentTimeMillis());
                        }
                    }
                    if (cookies == null) {
                        cookies = new ArrayList<>();
                    }
                    cookie = builder.build();
                    cookies.add(cookie);
                }
            }
        } catch (Exception e) {
            // Parse errors are reported to Bugly, and the cookies built before the error are still
            // returned.
            CrashReport.postCatchedException(new NullSnCookieException("获取1.30.122版本以下的Cookie发生异常 " + e.getMessage()));
        }
        LogUtils.e(TAG, "Cookie 拿到LoginCookieStore: " + (cookies == null ? "null" : cookies.toString()));
        return cookies;
    }


    private String getSaltOne() {
        return saltOne;
    }

    private void setSaltOne(String saltOne) {
        this.saltOne = saltOne;
    }

    private String getSaltFour() {
        return saltFour;
    }

    private void setSaltFour(String saltFour) {
        this.saltFour = saltFour;
    }

    private String getSaltTwo() {
        return saltTwo;
    }

    private void setSaltTwo(String saltTwo) {
        this.saltTwo = saltTwo;
    }

    private String getSaltThree() {
        return saltThree;
    }

    private void setSaltThree(String saltThree) {
        this.saltThree = saltThree;
    }

    private String getSaltFive() {
        return saltFive;
    }

    private void setSaltFive(String saltFive) {
        this.saltFive = saltFive;
    }
}
