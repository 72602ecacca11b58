/*
 * Persists the exit-event state in a private SharedPreferences file. It stores three values: the
 * pending ReadInfo totals as GSON JSON, the time of the last Sensors event, and the first recorded
 * time. Writes use apply, so they are queued and reach disk asynchronously.
 */
package com.pelratec.report.sensors

import android.content.Context
import com.jalvabex.baselib.BaseApplication
import com.pelratec.report.sensors.SensorsExitBookContentHelper.ReadInfo
import com.lanrolor.fantasyhouse.utils.GSON
import com.lanrolor.fantasyhouse.utils.fromJsonObject

object SensorsSharedPreferences {

    private const val TAG = "SensorsSharedPreferences"
    private const val PREFS_NAME = "prefs_name_fh_sensors"
    private val sp = BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private const val KEY_EXIT_BOOK_CONTENT_READ_INFO = "exit_book_content_read_info"
    private const val KEY_EXIT_BOOK_CONTENT_REPORT_TIME = "exit_book_content_report_time"
    private const val KEY_EXIT_BOOK_CONTENT_FIRST_TIME = "exit_book_content_first_time"

    fun setExitBookContentReadInfo(readInfo: ReadInfo) {
        val jsonString = GSON.toJson(readInfo)
        sp.edit().putString(KEY_EXIT_BOOK_CONTENT_READ_INFO, jsonString).apply()
    }

    fun getExitBookContentReadInfo(): ReadInfo {
        val jsonString = sp.getString(KEY_EXIT_BOOK_CONTENT_READ_INFO, "")
        // A missing key reads as an empty string; whenever the parse yields no value, a ReadInfo
        // with zero counts is returned instead.
        val readInfo: ReadInfo? = GSON.fromJsonObject<ReadInfo>(jsonString).value
        return readInfo ?: ReadInfo()
    }

    fun setExitBookContentReportTime(time: Long) {
        sp.edit().putLong(KEY_EXIT_BOOK_CONTENT_REPORT_TIME, time).apply()
    }

    fun getExitBookContentReportTime(): Long {
        // With no stored value, this returns the current time rather than zero.
        return sp.getLong(KEY_EXIT_BOOK_CONTENT_REPORT_TIME, System.currentTimeMillis())
    }

    fun setExitBookContentFirstTime(time: Long) {
        sp.edit().putLong(KEY_EXIT_BOOK_CONTENT_FIRST_TIME, time).apply()
    }

    fun getExitBookContentFirstTime(): Long {
        // Zero marks that no first time has been stored yet.
        return sp.getLong(KEY_EXIT_BOOK_CONTENT_FIRST_TIME, 0)
    }

    fun clearAll() {
        // Removes all three keys, together with anything else in this preferences file.
        sp.edit().clear().apply()
    }

}
