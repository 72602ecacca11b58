/*
 * Configures and starts the FantasyReport event SDK. init resolves the report URL and builds a
 * ConfigOptions with a debug flag, auth key, request parameters, flush limits and an error
 * callback. It passes that to FantasyReport.init, then registers common properties and tracks an
 * sdk_init event through FantasyReportUtils. Those last two steps both go through
 * FantasyReport.sharedInstance() and run only after FantasyReport.init. Identity values come from
 * the HttpBaseParamManagerProxy singleton at the moment each one is read.
 */
package com.pelratec.report.fantasyreport

import android.content.Context
import com.zalrelin.report.ConfigOptions
import com.zalrelin.report.FantasyReport
import com.zalrelin.report.IReportExceptionCallback
import com.jalvabex.baselib.proxy.HttpBaseParamManagerProxy
import com.jalvabex.baselib.utils.DebugUtils
import com.jalvabex.baselib.utils.LogUtils
import com.pelratec.report.umeng.UMengAgentUtils
import com.example.urlconfig.UrlConfigManager
import org.json.JSONException
import org.json.JSONObject

object FantasyReportSdk {
    private const val TAG = "FantasyReportSdk"
    /**
     * Default endpoint, kept when the report host lookup in init returns null.
     */
    private var SA_SERVER_URL = "https://report.example/report/event/report"

    fun getVersion():String{
        val fantasyReport= FantasyReport.sharedInstance()
        return fantasyReport.sdkVersion
    }
    /**
     * The Context is used for FantasyReport.init and is also captured by the error callback for
     * UMengAgentUtils.dot. Calling init again builds a fresh ConfigOptions and repeats every step,
     * including another sdk_init event.
     */
    fun init(context: Context) {

        // The "report" entry of the url_config setting, where one is set, replaces the report host.
        val sensorsAnalyticsServerUrl = UrlConfigManager.getInstance().getHostUrlByName("report")
            ?.let { "$it/report/event/report" } ?: SA_SERVER_URL

        // ConfigOptions is built only from the URL resolved above. For example, a host value H
        // becomes H/report/event/report, while a null lookup keeps SA_SERVER_URL.
        val sensorsDataApi = ConfigOptions(sensorsAnalyticsServerUrl)

        // debug 模式时开启
        sensorsDataApi.setDebugModel(DebugUtils.isLogDebugMode)
        val httpBaseParamManagerProxy = HttpBaseParamManagerProxy.getInstance()
        // The !! throws NullPointerException if the proxy singleton is null, so init must run
        // after that singleton exists. Later reads call getInstance() without this check.
        sensorsDataApi.setAuthKey(httpBaseParamManagerProxy!!.s)
        // 数据仓库解析上传数据需要传这些参数
        sensorsDataApi.setRequestParams(getRequestParams())
        // The flush thresholds are a bulk size of 5 and an interval of 180, in whatever units
        // ConfigOptions uses.
        sensorsDataApi.setFlushBulkSize(5)
        sensorsDataApi.setFlushInterval(180)

        // 添加 SDK 错误回调
        sensorsDataApi.setReportExceptionCallback(object : IReportExceptionCallback {
            override fun onException(e: Throwable?) {
                // A null throwable, or one with no message, is reported as the text "null", so the
                // dot and the log always receive a non-null string.
                val traceInfo = e?.message ?: "null"
                UMengAgentUtils.dot(context, "ft_report_error", traceInfo)
                LogUtils.e(TAG, traceInfo)
                e?.printStackTrace()
            }
        })

        // Every option is set before this call, and both steps below run after it.
        FantasyReport.init(context, sensorsDataApi)
        // 注册公共属性
        registerSuperProperties(context)
        // 上报 SDK 初始化事件
        trackAppInstall()
    }

    /**
     * 注册公共属性
     */
    private fun registerSuperProperties(context: Context) {
        // Only JSONException is caught here; any other exception from the proxy or the SDK
        // propagates out of init.
        try {
            val superProperties = JSONObject()
            superProperties.put("channel", HttpBaseParamManagerProxy.getInstance().channel)
            superProperties.put("platform_type", "Android")
            // The static oaid is registered even when it is blank, unlike the dynamic one below.
            superProperties.put("oaid", HttpBaseParamManagerProxy.getInstance().oaid)
            FantasyReport.sharedInstance().registerSuperProperties(superProperties)

            // The lambda reads oaid again each time it is invoked, so an oaid set after init can
            // still be sent. When oaid is blank, the returned object is empty.
            FantasyReport.sharedInstance().registerDynamicSuperProperties { // 动态公共属性
                val dynamicSuperProperties = JSONObject()

                //判断 oaid 是否为空串, 空串就不上传
                if (!HttpBaseParamManagerProxy.getInstance().oaid.isBlank()) {
                    dynamicSuperProperties.put(
                        "oaid",
                        HttpBaseParamManagerProxy.getInstance().oaid
                    )
                }
                dynamicSuperProperties
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * The values are read once, during init. Because org.json's put with a null value removes the
     * key, a null proxy value leaves that key out instead of storing null.
     */
    private fun getRequestParams(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("app_no", HttpBaseParamManagerProxy.getInstance().appNo)
        jsonObject.put("interfaceCode", HttpBaseParamManagerProxy.getInstance().interfaceCode)
        jsonObject.put("platform", HttpBaseParamManagerProxy.getInstance().platform)
        jsonObject.put("channel", HttpBaseParamManagerProxy.getInstance().channel)
        jsonObject.put("uuid", HttpBaseParamManagerProxy.getInstance().uid)
        jsonObject.put("sensorid", HttpBaseParamManagerProxy.getInstance().getSensorId())
        jsonObject.put("packageName", HttpBaseParamManagerProxy.getInstance().packageName)
        jsonObject.put("versionName", HttpBaseParamManagerProxy.getInstance().versionName)
        return jsonObject
    }

    /**
     * 上报 SDK 初始化事件
     */
    private fun trackAppInstall() {
        // The map is empty, so sdk_init carries only what the SDK and the registered properties
        // add.
        val properties: HashMap<String, Any> = HashMap<String, Any>()

        FantasyReportUtils.track("sdk_init", properties)
    }

    private fun getReportKeyA(): String? {
        return reportKeyA
    }

    private fun setReportKeyA(reportKeyA: String?) {
        FantasyReportSdk.reportKeyA = reportKeyA
    }

    private fun getReportKeyD(): String? {
        return reportKeyD
    }

    private fun setReportKeyD(reportKeyD: String?) {
        FantasyReportSdk.reportKeyD = reportKeyD
    }

    private fun getReportKeyB(): String? {
        return reportKeyB
    }

    private fun setReportKeyB(reportKeyB: String?) {
        FantasyReportSdk.reportKeyB = reportKeyB
    }

    private fun getReportKeyC(): String? {
        return reportKeyC
    }

    private fun setReportKeyC(reportKeyC: String?) {
        FantasyReportSdk.reportKeyC = reportKeyC
    }

    private fun getReportKeyE(): String? {
        return reportKeyE
    }

    private fun setReportKeyE(reportKeyE: String?) {
        FantasyReportSdk.reportKeyE = reportKeyE
    }

    /**
     * These private nullable fields are read and written only through the private accessors above.
     */
    private var reportKeyA: String? = "qwert1231b4ghbw534q"
    private var reportKeyB: String? = "qwert1231b4ghbw53hhw4q"
    private var reportKeyC: String? = "qwert1231b4ghjn6j5bw534q"
    private var reportKeyD: String? = "qwert1231b4ghbwh354tbr534q"
    private var reportKeyE: String? = "qwert1231b4g5jwnhsthbw534q"

    /**
     * The fixed description and display name are returned as read-only properties.
     */
    val description: String
        get() = "实时数据上报，埋点，分析"

    val name: String
        get() = "星桥数据"
}
