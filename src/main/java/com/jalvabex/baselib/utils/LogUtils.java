/*
 * Wraps android.util.Log so that output is written only while DebugUtils.isLogDebugMode is set. It
 * adds a timing logger that prints the milliseconds since the previous call with the same tag.
 * Errors either throw at once in debug mode or go to the Bugly crash reporter otherwise. In debug
 * mode it can also append timestamped lines to log files on external storage. dtLogTime and dtTag
 * are static and shared by every caller of dt.
 */
package com.jalvabex.baselib.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日志管理类
 */
public class LogUtils {

	public static final String FILE_ROOT_DIRECTORY = "examplereader";
	/**
	 * Time in ms of the last dt call, 0 before the first one; dtTag is the tag of the sequence
	 * being timed.
	 */
	private static long dtLogTime;
	private static String dtTag = "LogUtils";

	public static void v(String tag, String msg) {
		if (DebugUtils.isLogDebugMode) {
			Log.v(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (DebugUtils.isLogDebugMode) {
			Log.d(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (DebugUtils.isLogDebugMode) {
			Log.i(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (DebugUtils.isLogDebugMode) {
			Log.w(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (DebugUtils.isLogDebugMode) {
			if (msg == null) {
				msg = "";
			}
			Log.e(tag, msg);
		}
	}

	public static void dt(String tag, String msg) {
		dt(tag, msg, false);

	}

	// 用于记录两次log之间的时间差
	public static void dt(String tag, String msg, boolean isStart) {
		long time = System.currentTimeMillis();
		// The timer restarts on the first call, on a tag change, or when isStart is true, so that
		// call reports dt= 0; the restart happens even when debug mode is off.
		if (dtLogTime == 0 || !tag.equals(dtTag) || isStart) {
			dtTag = tag;
			dtLogTime = time;
		}
		if (DebugUtils.isLogDebugMode) {
			long dt = time - dtLogTime;
			// Example: calls at 1000 ms and 1250 ms with the same tag log "dt= 250 :msg" at warn
			// level, while gaps under 100 ms go to debug level.
			if (dt < 100) {
				Log.d(tag, "dt= " + dt + " :" + msg);
			} else {
				Log.w(tag, "dt= " + dt + " :" + msg);
			}
			// Storing this call's time makes the next dt measure only the gap since this call, not
			// since the sequence began.
			dtLogTime = time;
		}
	}

	public static void error(Throwable e) {
		if (DebugUtils.isLogDebugMode) {
			// In debug mode the error surfaces as an unchecked exception that crashes the caller
			// unless caught; otherwise it is reported and execution continues.
			throw new RuntimeException(e);
		} else {
			CrashReport.postCatchedException(e);
		}
	}

	public static void error(String id) {
		if (DebugUtils.isLogDebugMode) {
			throw new RuntimeException(id);
		} else {
			CrashReport.postCatchedException(new RuntimeException(id));
		}
	}

	public static void writeLogToFile(String content) {
		if (DebugUtils.isLogDebugMode) {
			writeLog(content, null);
		}
	}

	public static void writeLogToFile(String content, String fileName) {
		if (DebugUtils.isLogDebugMode) {
			writeLog(content, fileName);
		}
	}

	/**
	 * Returns fileName, then "_", the current local date as yyyy_MM_dd, then ".log"; the result
	 * can be passed to writeLogToFile(content, fileName) for one file per day.
	 */
	public static String getDebugFileNameByDate(@NonNull String fileName) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd");
		String date = df.format(calendar.getTime());
		return fileName + "_" + date + ".log";
	}

	/**
	 * Synchronized so that concurrent writers in this process append whole lines one after
	 * another; nothing is written unless external storage is mounted.
	 */
	private static synchronized void writeLog(String content, String fileName) {
		if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			BufferedWriter mBw = null;
			try {
				// Creates the examplereader folder and then its log subfolder, one level at a
				// time.
				File file = new File(Environment.getExternalStorageDirectory() + File.separator + FILE_ROOT_DIRECTORY);
				if (!file.exists()) {
					file.mkdir();
				}

				File fileLogPath = new File(file + File.separator + "log");
				if (!fileLogPath.exists()) {
					fileLogPath.mkdir();
				}

				String path = fileLogPath + File.separator + "debuglog.log";
				// A null or empty fileName falls back to debuglog.log.
				if (!TextUtils.isEmpty(fileName)) {
					path = fileLogPath + File.separator + fileName;
				}
				mBw = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(path, true)));
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				SimpleDateFormat df = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss:SSS ");
				String time = df.format(calendar.getTime());
				// Each entry is a millisecond timestamp followed by a space, then the content,
				// then CRLF.
				mBw.write(time);
				mBw.write(content);
				mBw.write("\r\n");
				mBw.flush();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				// Closing in finally releases the file even when a write failed; failures are
				// printed and never rethrown.
				if (mBw != null) {
					try {
						mBw.close();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}
}
