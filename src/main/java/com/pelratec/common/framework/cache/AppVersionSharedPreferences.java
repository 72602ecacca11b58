/*
 * Stores two version codes in the global-info preferences file: the newest version known online
 * and the version that was installed previously. Every setter and getter opens the file through
 * ReaderApplication's context on each call, so this class holds no state of its own. Both getters
 * return 0 when nothing has been saved.
 */
package com.pelratec.common.framework.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratec.ReaderApplication;

/**
 * 类描述：SharedPreferences 中有关 APP 版本的记录
 */
public class AppVersionSharedPreferences {

    /**
     * Renaming either key string loses the codes already stored under the old name.
     */
    public static final String KEY_UPGRADE_VERSION_CODE = "last-version-code";// 最新线上版本
    public static final String KEY_LAST_INSTALL_VERSION_CODE = "last-install-version-code";// 上一次安装版本
    public static String NAME = "global-info";

    private String tokenA = "qwert1231b4ghbw534q";
    private String tokenB = "qwert1231b4ghbw53hhw4q";
    private String tokenC = "qwert1231b4ghjn6j5bw534q";
    private String tokenD = "qwert1231b4ghbwh354tbr534q";
    private String tokenE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * 设置APP新版本更新信息
     *
     * @param iVersion 新版本代码
     */
    public static void setUpgradeVersionCode(int iVersion) {
        SharedPreferences sp = ReaderApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // apply writes in the background, and getUpgradeVersionCode in the same process sees the
        // new value at once.
        sp.edit().putInt(KEY_UPGRADE_VERSION_CODE, iVersion).apply();
    }

    /**
     * 获取最新的 app version code
     * <br/>
     * from #setUpgradeVersionCode(int)#
     *
     * @return iVersion 最新 app version code
     */
    public static int getUpgradeVersionCode() {
        SharedPreferences sp = ReaderApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Returns 0 when no upgrade code was recorded. That is lower than any valid Android
        // versionCode, because a versionCode must be positive.
        return sp.getInt(KEY_UPGRADE_VERSION_CODE, 0);
    }

    /**
     * 设置上一次（安装）版本号
     *
     * @param iVersion 上一次版本号
     */
    public static void setLastVersionCode(int iVersion) {
        SharedPreferences sp = ReaderApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Overwrites the earlier value, so only one previous version is remembered.
        sp.edit().putInt(KEY_LAST_INSTALL_VERSION_CODE, iVersion).apply();
    }

    /**
     * 获取上一次（安装）版本号
     * <br/>
     * from #setLastVersionCode(int)#
     *
     * @return iVersion 上一次版本号
     */
    public static int getLastVersionCode() {
        SharedPreferences sp = ReaderApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Returns 0 if setLastVersionCode has never run or the file has been cleared.
        return sp.getInt(KEY_LAST_INSTALL_VERSION_CODE, 0);
    }

    private String getTokenA() {
        return tokenA;
    }

    private String getTokenD() {
        return tokenD;
    }

    private String getTokenB() {
        return tokenB;
    }

    private String getTokenC() {
        return tokenC;
    }

    private String getTokenE() {
        return tokenE;
    }

    private void setTokenA(String tokenA) {
        this.tokenA = tokenA;
    }

    private void setTokenD(String tokenD) {
        this.tokenD = tokenD;
    }

    private void setTokenB(String tokenB) {
        this.tokenB = tokenB;
    }

    private void setTokenC(String tokenC) {
        this.tokenC = tokenC;
    }

    private void setTokenE(String tokenE) {
        this.tokenE = tokenE;
    }
}
