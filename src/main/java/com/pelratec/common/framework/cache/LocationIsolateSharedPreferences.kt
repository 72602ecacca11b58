/*
 * Wraps a private SharedPreferences file holding the network environment string, the regional
 * block switch, the shielding area list and the lookup site list. Each setter writes through
 * apply, so the change is visible to readers at once and is saved to disk in the background.
 */
package com.pelratec.common.framework.cache

import android.content.Context
import com.jalvabex.baselib.BaseApplication

object LocationIsolateSharedPreferences {

    private const val PREFS_NAME = "location_isolate"

    private const val KEY_NET_ENV_STR = "key_net_env_str"

    //区域屏蔽功能是否开启
    private const val KEY_REGIONAL_BLOCK_ENABLE = "key_regional_block_enable"

    //区域屏蔽列表
    private const val KEY_SHIELDING_AREA_LIST = "key_shielding_area_list"
    //IP 归属地查询网站列表（JSON，格式同 LocationIsolateManager 内置列表），未设置时用内置列表
    private const val KEY_LOOKUP_SITES = "key_lookup_sites"

    /**
     * Opened once, when the object is first used, so BaseApplication must already provide a
     * context by then.
     */
    private val mSp = BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Removes every key, so each getter goes back to its default until it is set again.
     */
    fun clearConfigData() {
        mSp.edit().clear().apply()
    }

    fun getNetEnvStr() = mSp.getString(KEY_NET_ENV_STR, "")

    fun setNetEnvStr(str: String?) {
        mSp.edit().putString(KEY_NET_ENV_STR, str).apply()
    }

    /**
     * Defaults to true, so blocking is on unless false was stored.
     */
    fun isRegionalBlockEnable() = mSp.getBoolean(KEY_REGIONAL_BLOCK_ENABLE, true)

    fun setRegionalBlockEnable(enable: Boolean) {
        mSp.edit().putBoolean(KEY_REGIONAL_BLOCK_ENABLE, enable).apply()
    }

    /**
     * Returns the text "none" when nothing was stored, not null or an empty string.
     */
    fun getShieldingAreaList(): String? = mSp.getString(KEY_SHIELDING_AREA_LIST, "none")

    fun setShieldingAreaList(list: String?) {
        mSp.edit().putString(KEY_SHIELDING_AREA_LIST, list).apply()
    }


    private var decoyKeyAlpha = "qwert1231b4ghbw534q"
    private var decoyKeyCharlie = "qwert1231b4ghbw53hhw4q"
    private var decoyKeyDelta = "qwert1231b4ghjn6j5bw534q"
    private var decoyKeyBravo = "qwert1231b4ghbwh354tbr534q"
    private var decoyKeyEcho = "qwert1231b4g5jwnhsthbw534q"

    /**
     * Null when unset.
     */
    fun getLookupSites(): String? = mSp.getString(KEY_LOOKUP_SITES, null)
}
