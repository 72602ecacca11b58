package com.pelratec.common.manager

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.jalvabex.baselib.BaseApplication
import com.jalvabex.baselib.threadpool.ThreadPoolManagerNormal
import com.jalvabex.baselib.utils.DateUtils
import com.jalvabex.baselib.utils.DebugUtils
import com.jalvabex.baselib.utils.JsonUtils
import com.jalvabex.baselib.utils.LogUtils
import com.jalvabex.baselib.utils.network.http.HttpResponseListener
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult
import com.pelratec.common.framework.cache.LocationIsolateSharedPreferences
import com.pelratec.common.framework.network.ShieldingAreaHttpApi
import com.pelratec.common.mapping.ShieldingAreaCity
import com.pelratec.common.mapping.ShieldingAreaCityResult
import com.pelratec.common.utils.AppUtils
import com.google.gson.JsonObject
import com.lanrolor.fantasyhouse.utils.GSON
import com.lanrolor.fantasyhouse.utils.ParameterizedTypeImpl
import org.jetbrains.anko.attempt
import java.net.URL
import java.util.Collections

/**
 * Decides regional blocking by matching saved IP-lookup text against a city list, and refreshes
 * that text in the background.
 */
object LocationIsolateManager {

    private const val TAG = "NetworkEnvironment"
    private const val MAX_TIME = 10 //刷新最小间隔


    private var isRequestingLocationData = false
    private var lastRequestLocationDataTime = 0

    private val CITYS = listOf(
        ShieldingAreaCity("北京"),
        ShieldingAreaCity("上海"),
        ShieldingAreaCity("广州"),
        ShieldingAreaCity("福州"),
        ShieldingAreaCity("武汉"),
        ShieldingAreaCity("深圳"),
        ShieldingAreaCity("杭州")
    )
    // The lookup sites: WEBSITE_JSON_ARRAY unless a setting names others (e.g. a stand-in server).
    // attempt captures any parse exception, so a malformed list gives null and requestLocationData
    // then does nothing.
    private val jsonArray: List<JsonObject>?
        get() = attempt {
            GSON.fromJson<List<JsonObject>>(LocationIsolateSharedPreferences.getLookupSites() ?: WEBSITE_JSON_ARRAY,
                ParameterizedTypeImpl(JsonObject::class.java))
        }.value

    fun requestLocationData() {
        if (null == jsonArray) {
            return
        }
        // Only one batch of lookups runs at a time; the flag is cleared by whichever task finishes
        // last.
        synchronized(this) {
            if (isRequestingLocationData) {
                return
            }

            val currentTime = DateUtils.getTimestamp()
            // Throttle in DateUtils.getTimestamp units: last request at 100, now 105, MAX_TIME 10,
            // so nothing is sent.
            if (currentTime - lastRequestLocationDataTime < MAX_TIME) { //小于最小时间,不刷新
                return
            }

            this.isRequestingLocationData = true
            // The time is recorded when a batch starts, so a batch that fails still counts toward
            // the interval.
            this.lastRequestLocationDataTime = currentTime //更新数据
        }

        // Matches are concatenated in completion order, not list order, so the saved text can
        // differ between runs.
        val stringBuilder = StringBuilder()
        var completeCount = 0
        val totalCount = jsonArray?.size ?: 0
        var successCount = 0
        jsonArray?.let { array ->
            for (jsonObject in array) {
                // One task per endpoint; the shared counters and builder are touched only under
                // the stringBuilder lock.
                ThreadPoolManagerNormal.execute {
                    val result = try {
                        val response = URL(jsonObject.get("url").asString).readText()
                        Regex(jsonObject.get("regular").asString).find(response)?.value
                    } catch (e: Exception) {
                        null
                    }
                    synchronized(stringBuilder) {
                        if (!result.isNullOrEmpty()) {
                            stringBuilder.append(result)
                            successCount++
                        }
                        completeCount++
                        //所有网站都返回后再保存结果
                        if (completeCount == totalCount) {
                            // If every endpoint fails, the previously saved text is kept.
                            if (successCount > 0) {
                                LocationIsolateSharedPreferences.setNetEnvStr(stringBuilder.toString())
                            }
                            isRequestingLocationData = false
                        }
                    }
                }
            }
        }
    }

    fun getAreaStr(): String {
        return LocationIsolateSharedPreferences.getNetEnvStr() ?: ""
    }

    private fun getCityList(): List<ShieldingAreaCity> {
        val shieldAreaListStr = LocationIsolateSharedPreferences.getShieldingAreaList()
        // The stored value "none" selects the built-in CITYS; an empty value or a list that fails
        // to parse blocks no city.
        if ("none" == shieldAreaListStr) {
            return CITYS
        } else if (TextUtils.isEmpty(shieldAreaListStr)) {
            return Collections.emptyList()
        }

        return JsonUtils.parseJson2List(shieldAreaListStr, ShieldingAreaCity::class.java)
            ?: Collections.emptyList()
    }


    fun isIsolateLocation(): Boolean {
        if (DebugUtils.isDevelopMode) {
            return false
        }
        if (notIsolatePackage()) {
            return false
        }
        // `and` does not short-circuit, so isolate() runs, and may start a refresh, even when the
        // other checks are false.
        return isolate() and !AppUtils.isSellChannel(BaseApplication.getContext()) and
                LocationIsolateSharedPreferences.isRegionalBlockEnable()
    }

    fun updateLocalSwitch(isOn: Boolean) {
        LocationIsolateSharedPreferences.setRegionalBlockEnable(isOn)
    }

    private fun isolate(): Boolean {
        val netEnvStr = LocationIsolateSharedPreferences.getNetEnvStr() ?: ""


        //做一层空的判断
        if (TextUtils.isEmpty(netEnvStr)) {
            // With no saved text, blocking stays off until a refresh saves a result.
            requestLocationData() //刷新位置信息
            return false
        } else {
            for (shieldingArea in getCityList()) {
                if (shieldingArea == null) {
                    continue;
                }
                // Substring match: the city name may appear anywhere in any saved response.
                if (netEnvStr.contains(shieldingArea.city)) {
                    return true
                }
            }
        }
        return false
    }

    //特殊的两个包名
    private fun notIsolatePackage(): Boolean {
        val packageName = AppUtils.getPackageName(BaseApplication.getContext())
        return packageName == "com.mfxxsqxjyt" || packageName == "com.fantuanqwmfxsjuqian"
    }

    fun updateShieldingArea() {
        val httpListener = HttpResponseListener(ShieldingAreaCityResult::class.java,
            object : HttpResponseListener.ResponseListener<ShieldingAreaCityResult> {
                override fun onSuccessResponse(data: ShieldingAreaCityResult?) {
                    // A missing list leaves the stored one unchanged.
                    if (null == data?.data || null == data.data!!.shieldAreaList) {
                        LogUtils.e(TAG, "刷新本地地区屏蔽列表-null")
                        return
                    }
                    try {
                        // Stored as JSON so getCityList can parse it back.
                        val shieldingAreaList = JSONObject.toJSONString(data.data!!.shieldAreaList)
                        if (null == shieldingAreaList) {
                            LogUtils.e(TAG, "刷新本地地区屏蔽列表-toJSONString失败")
                            return
                        }
                        //存储
                        LocationIsolateSharedPreferences.setShieldingAreaList(shieldingAreaList)
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "刷新本地地区屏蔽列表-异常 ${e.message}")
                    }
                }

                override fun onFailedResponse(result: HttpBaseFailedResult) {
                    LogUtils.e(TAG, "刷新本地地区屏蔽列表-失败")
                }
            })

        ShieldingAreaHttpApi.getShieldingArea(httpListener)
    }

    private const val WEBSITE_JSON_ARRAY = "[{\"url\":\"http://www.svlik.com/t/ipapi/ip.php\",\"regular\":\".*+\"},{\"url\":\"http://whois.pconline.com.cn/ipJson.jsp\",\"regular\":\".*+\"},{\"url\":\"http://ip.ws.126.net/ipquery\",\"regular\":\".*+\"},{\"url\":\"http://ip-api.com/json/?lang=zh-CN\",\"regular\":\".*+\"},{\"url\":\"https://www.ip.cn/api/index?ip=&type=0\",\"regular\":\".*+\"},{\"url\":\"http://pv.sohu.com/cityjson?ie=utf-8&qq-pf-to=pcqq.c2c\",\"regular\":\".*+\"}]"
}
