/*
 * Converts a HashMap of event properties into a JSONObject and sends it as a named event through
 * the shared FantasyReport instance. Any Throwable is caught and logged instead of being thrown to
 * the caller. The object also holds five private key strings with private accessors, which are
 * separate from the same-named fields in FantasyReportSdk.
 */
package com.pelratec.report.fantasyreport

import com.zalrelin.report.FantasyReport
import com.jalvabex.baselib.utils.LogUtils
import org.json.JSONObject

/**
 * 数据上报工具类
 */
object FantasyReportUtils {
    /**
     * 追踪事件
     */
    fun track(eventName: String, eventParams: HashMap<String, Any>) {
        // The catch also covers JSONException, which org.json raises when a value is a NaN or
        // infinite Double, so a bad property drops the whole event rather than failing the caller.
        try {
            val properties = JSONObject()
            for ((key, value) in eventParams) {
                properties.put(key, value)
            }
            FantasyReport.sharedInstance().track(eventName, properties)
        } catch (throwable: Throwable) {
            LogUtils.error(throwable)
        }
    }

    /**
     * These private key fields are not read by track.
     */
    private var reportKeyA = "qwert1231b4ghbw534q"
    private fun getReportKeyA(): String {
        return reportKeyA
    }

    private fun setReportKeyA(k: String) {
        reportKeyA = k
    }

    private var reportKeyB = "qwert1231b4ghbw53hhw4q"
    private fun getReportKeyB(): String {
        return reportKeyB
    }

    private fun setReportKeyB(k: String) {
        reportKeyB = k
    }

    private var reportKeyC = "qwert1231b4ghjn6j5bw534q"
    private fun getReportKeyC(): String {
        return reportKeyC
    }

    private fun setReportKeyC(k: String) {
        reportKeyC = k
    }

    private var reportKeyD = "qwert1231b4ghbwh354tbr534q"
    private fun getReportKeyD(): String {
        return reportKeyD
    }

    private fun setReportKeyD(k: String) {
        reportKeyD = k
    }

    private var reportKeyE = "qwert1231b4g5jwnhsthbw534q"
    private fun getReportKeyE(): String {
        return reportKeyE
    }

    private fun setReportKeyE(k: String) {
        reportKeyE = k
    }
}
