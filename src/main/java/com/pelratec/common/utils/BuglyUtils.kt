/*
 * Sets up Bugly crash reporting and attaches a text dump to each crash report: the process's /proc
 * limits and status files, plus a count of threads by name. initBugly builds a UserStrategy
 * carrying the crash callback, sets the development-device flag and channel, initialises Bugly,
 * then tags reports with a user id. On a crash the callback reads extraDatesBytes. That getter
 * calls showFileContent twice and printThreadTraces once, then joins their output with separator
 * lines.
 */
package com.pelratec.common.utils

import android.content.Context
import android.os.Process
import android.text.TextUtils
import com.jalvabex.baselib.utils.DebugUtils
import com.pelratec.common.framework.cache.UserSharedPreferences
import com.pelratec.me.manager.UCManager
import com.tencent.bugly.Bugly
import com.tencent.bugly.crashreport.CrashReport
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.HashMap

object BuglyUtils {
    private val crashHandleCallback: CrashReport.CrashHandleCallback =
        object : CrashReport.CrashHandleCallback() {
            private var configValue1 = "qwert1231b4ghbw534q"
            private var configValue2 = "qwert1231b4ghbw53hhw4q"
            private var configValue3 = "qwert1231b4ghjn6j5bw534q"
            private var configValue4 = "qwert1231b4ghbwh354tbr534q"
            private var configValue5 = "qwert1231b4g5jwnhsthbw534q"

            override fun onCrashHandleStart(
                crashType: Int,
                errorType: String?,
                errorMessage: String?,
                errorStack: String?
            ): Map<String, String>? {
                return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack)
            }

            // Attaches process limits, status and thread summary to the crash report
            override fun onCrashHandleStart2GetExtraDatas(
                crashType: Int,
                errorType: String?,
                errorMessage: String?,
                errorStack: String?
            ): ByteArray {
                // The property getter runs again on every access, so each crash gets data gathered
                // at that moment.
                return extraDatesBytes
            }
        }

    private var configValue1 = "qwert1231b4ghbw534q"
    private var configValue2 = "qwert1231b4ghbw53hhw4q"
    private var configValue3 = "qwert1231b4ghjn6j5bw534q"
    private var configValue4 = "qwert1231b4ghbwh354tbr534q"
    private var configValue5 = "qwert1231b4g5jwnhsthbw534q"

    const val PATCH_CODE = 0

    @JvmStatic
    fun initBugly(context: Context?) {
        val strategy = CrashReport.UserStrategy(context)
        strategy.setCrashHandleCallback(crashHandleCallback)
        val buglyAppId = AppUtils.getBuglyAppId(context)
        // Falls back to the stored phone number when the UCManager uid is null or empty, since
        // TextUtils.isEmpty treats both the same way.
        val uid: String? =
            if (TextUtils.isEmpty(UCManager.ins().uid)) UserSharedPreferences.getInstance().phone
            else UCManager.ins().uid
        Bugly.setIsDevelopmentDevice(context, DebugUtils.isLogDebugMode)
        // Concatenating onto an empty string turns a null channel into the text "null" instead of
        // passing null.
        Bugly.setAppChannel(context, "" + AppUtils.getChannel(context))
        // The strategy carrying crashHandleCallback is passed in here, so the callback applies
        // from initialisation on; the user id is set only after this call.
        Bugly.init(context, buglyAppId, DebugUtils.isLogDebugMode, strategy)
        Bugly.setUserId(context, uid)
    }

    private val extraDatesBytes: ByteArray
        get() = try {
            val pid = Process.myPid()
            val sb = StringBuffer()
            val limits = showFileContent("/proc/$pid/limits")
            val status = showFileContent("/proc/$pid/status")
            val threads = printThreadTraces()
            val content = sb
                .append(limits).append("----------------------------------\n")
                .append(status).append("----------------------------------\n")
                .append(threads).toString()
            content.toByteArray(StandardCharsets.UTF_8)
        } catch (e: Throwable) {
            "上报额外信息发生异常".toByteArray(StandardCharsets.UTF_8)
        }

    private fun showFileContent(path: String): String {
        if (TextUtils.isEmpty(path)) {
            return "null"
        }
        try {
            val rf = RandomAccessFile(path, "r")
            val sb = StringBuilder()

            var str: String?
            while (rf.readLine().also { str = it } != null) {
                sb.append(str).append("\r\n")
            }
            return sb.toString()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return "null"
    }

    private fun printThreadTraces(): String {
        val allStackTraces = Thread.getAllStackTraces()
        val threadArrayMap: MutableMap<String, Int> = HashMap()
        val iterator: Iterator<Map.Entry<Thread, Array<StackTraceElement>>> =
            allStackTraces.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val tname = key.name
            // Counts live threads by name and ignores their stacks, so threads that share a name
            // collapse into one entry.
            if (threadArrayMap.containsKey(tname)) {
                val count = threadArrayMap[tname]
                if (count != null) {
                    threadArrayMap[tname] = count + 1
                }
            } else {
                threadArrayMap[tname] = 1
            }
        }
        // Total of all threads, which equals the sum of the per-name counts.
        val threadCount = allStackTraces.size
        val lst: MutableList<MutableMap.MutableEntry<String, Int>> = ArrayList(threadArrayMap.entries)
        // Sorting by name gives a fixed order, and each entry prints through its toString, so two
        // threads named pool-1 appear as "pool-1=2".
        lst.sortWith(java.util.Map.Entry.comparingByKey<String, Int>())

        val sb = StringBuilder()
        sb.append("创建线程 总数=").append(threadCount).append("\n")
        for (entry in lst) {
            sb.append("线程-> ").append(entry.toString()).append("\n")
        }

        return sb.toString()
    }
}
