/*
 * Records log lines and crash reports in files under the "log" subdirectory of InnerSDFile's
 * directory, and serves as the default uncaught exception handler. LogWriter.log wraps each
 * message in a WriteTask and submits it to a lazily created fixed thread pool, which appends a
 * timestamped line to debug_log.txt. A crash instead goes through uncaughtException, which fills
 * the shared mDeviceCrashInfo fields and runs a crash WriteTask on the crashing thread. That task
 * writes a properties-format .cr report and crash_log.txt, then the exception may pass to the
 * handler saved by registerCrashHandler. sendPreviousReportsToServer later deletes the stored .cr
 * reports.
 */
package com.utils.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalvabex.baselib.utils.DebugUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.common.utils.AppUtils;
import com.utils.io.FileUtils;
import com.utils.io.InnerSDFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class LogWriter implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "LogWriter";
    /**
     * Created on the first getInstance call; the Context from that call is kept, and Context
     * arguments on later calls are ignored.
     */
    private static LogWriter mInstance;
    private static String CRASH_LOG = "crash_log.txt";
    private static String NORMAL_LOG = "debug_log.txt";
    private static String LOG_DIR = "log";
    private static String TYPE_CRASH = "crash";
    private ExecutorService mExecutorService = null;
    /**
     * Thread count for the write pool, set in the constructor to the processor count;
     * checkExecutor turns a negative count into 1.
     */
    private int mAvailableProcessors = 1;
    private Context mContext;
    /**
     * Saved by registerCrashHandler, restored by unregisterCrashHandler, and called at the end of
     * uncaughtException.
     */
    private Thread.UncaughtExceptionHandler mDefaultUncaughtExceptionHandler;

    /**
     * Shared crash report fields: uncaughtException clears and refills them, then
     * saveCrashLog2File adds STACK_DATE and stores them as a .cr file.
     */
    private Properties mDeviceCrashInfo = new Properties();
    public static final String STACK_TRACE = "STACK_TRACE";
    public static final String STACK_VERSION_CODE = "STACK_VERSION_CODE";
    public static final String STACK_VERSION_NAME = "STACK_VERSION_NAME";
    public static final String STACK_PROCESS_NAME = "STACK_PROCESS_NAME";
    public static final String STACK_DATE = "STACK_DATE";

    /**
     * Added to the app's version code before it is stored, so version code 12 is reported as 5012.
     */
    public static final int REPORT_VERSION_CODE_PREFIX = 5000;
    public static final String CRASH_REPORTER_EXTENSION = ".cr";

    private LogWriter(Context mContext) {
        this.mContext = mContext;
        mAvailableProcessors = Runtime.getRuntime().availableProcessors();
    }

    public static LogWriter getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LogWriter(context);
        }
        return mInstance;
    }

    /**
     * True means the write was queued, not that it reached the file; the task runs later on a pool
     * thread, and saveLog2File swallows any write error.
     */
    public boolean log(String tag, String msg, String logType) {
        if (Log.DEBUG_WRITE_LOG) {
            submitTask(new WriteTask(tag, msg, logType));
            return true;
        }
        return false;
    }

    /**
     * Chooses the files from the log type: "crash" writes a .cr report and crash_log.txt, plus a
     * "c" entry in debug_log.txt in debug mode; any other type appends one line to debug_log.txt.
     */
    class WriteTask implements Runnable {
        private String mMsg;
        private String mTag;
        private String mLogType;

        public WriteTask(String tag, String msg, String logType) {
            this.mMsg = msg;
            this.mTag = tag;
            this.mLogType = logType;
        }

        @Override
        public void run() {
            // A crash task stores whatever mDeviceCrashInfo holds at that moment, so it depends on
            // uncaughtException having filled it first.
            if (mLogType.equals(TYPE_CRASH)) {
                saveCrashLog2File();
                //兼容线上log日志 保存崩溃日志在debug_log中
                if (DebugUtils.isLogDebugMode) {
                    saveLog2File(mTag, mMsg, mLogType);
                    // Changing the type after the crash_log.txt write sends the saveLog2File call
                    // below to debug_log.txt; outside debug mode the type stays "crash", and that
                    // call writes crash_log.txt.
                    mLogType = "c";
                }
            }
            saveLog2File(mTag, mMsg, mLogType);
        }
    }

    /**
     * Creates the pool on first use and again whenever it has been shut down; its threads are
     * named LogWriter and run one step below normal priority.
     */
    private void checkExecutor() {
        if (mExecutorService == null || mExecutorService.isShutdown()) {
            if (mAvailableProcessors < 0) {
                mAvailableProcessors = 1;
            }
            mExecutorService = Executors.newFixedThreadPool(mAvailableProcessors, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable);
                    thread.setPriority(Thread.NORM_PRIORITY - 1);
                    thread.setName(TAG);
                    return thread;
                }
            });
        }
    }

    private void submitTask(Runnable runnable) {
        checkExecutor();
        mExecutorService.submit(runnable);
    }


    public void registerCrashHandler() {
        // Keeps the current default handler before replacing it, so uncaughtException can forward
        // crashes to it.
        mDefaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void unregisterCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(mDefaultUncaughtExceptionHandler);
    }


    /**
     * Runs only when debug log mode is off. The Handler binds to the calling thread's Looper, so
     * the caller needs one; the report sweep is queued on the pool 5000 ms later.
     */
    public void sendPreviousReportsToServer() {
        if (!DebugUtils.isLogDebugMode) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    submitTask(new Runnable() {
                        @Override
                        public void run() {
                            sendCrashReportsToServer(mContext);
                        }
                    });
                }
            }, 5000);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            final StringWriter result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            // The message comes first, followed by the full trace; a null message is written as
            // the text "null".
            printWriter.append(ex.getMessage());
            ex.printStackTrace(printWriter);

            android.util.Log.getStackTraceString(ex);
            Throwable cause = ex.getCause();
            // Appends the trace of each nested cause in turn, down to the innermost.
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            // Wraps the collected text in marker lines; the same text without the markers goes
            // into STACK_TRACE.
            final String crashLog = buildCrashLog(result.toString());
            printWriter.close();

            // Clearing first keeps fields from an earlier crash out of this report.
            mDeviceCrashInfo.clear();
            mDeviceCrashInfo.put(STACK_TRACE, result.toString());


            mDeviceCrashInfo.put(STACK_VERSION_CODE, String.valueOf(AppUtils.getVersionCode(ReaderApplication.getContext()) + REPORT_VERSION_CODE_PREFIX));
            mDeviceCrashInfo.put(STACK_VERSION_NAME, AppUtils.getVersionName(ReaderApplication.getContext()));
            mDeviceCrashInfo.put(STACK_PROCESS_NAME, ReaderApplication.getProcessName());
            // The write runs on the crashing thread, so it finishes before the default handler
            // runs.
            new WriteTask(TAG, crashLog, TYPE_CRASH).run();

        } catch (Exception IGNORE) {

        }

        // In debug mode the message and each stack frame also go to logcat under the tag "crash";
        // the {} in the text is printed literally.
        if (DebugUtils.isLogDebugMode) {
            try {
                android.util.Log.e("crash", "Uncaught Exception detected in thread {}" + thread.getName() + ex.getMessage());
                StackTraceElement[] trace = ex.getStackTrace();
                for (StackTraceElement contentLine : trace) {
                    android.util.Log.e("crash", contentLine.toString());
                }
            } catch (Throwable ex1) {
            }
        }

        // Outside the main process the previous handler is called only for the main thread, so
        // other crashes are not passed on.
        if (ReaderApplication.isInMainProcess() || thread == Looper.getMainLooper().getThread()) {
            // When no handler was saved at registration, nothing further is called.
            if (mDefaultUncaughtExceptionHandler != null) {
                mDefaultUncaughtExceptionHandler.uncaughtException(thread, ex);
            }
        }
    }

    private String buildCrashLog(String content) {
        // Frames the crash text with start and end marker lines and the Date.toString() time of
        // the call.
        return "\n#start--------------------\n" + new Date().toString() + "\n#-------AndroidRuntime-------\n" + content + "\n#end---------------------";
    }


    /**
     * Does nothing when FileUtils reports no SD card. Each call opens the file in append mode and
     * closes it again, so entries build up across runs.
     */
    private void saveLog2File(String tag, String msg, String logType) {
        if (FileUtils.isSDCardEnable()) {
            try {
                InnerSDFile.getInstance().createSDDir(LOG_DIR);
                File logFile = null;
                if (TYPE_CRASH.equals(logType)) {
                    logFile = new File(InnerSDFile.getInstance().getDir() + "/" + LOG_DIR + "/" + CRASH_LOG);
                } else {
                    logFile = new File(InnerSDFile.getInstance().getDir() + "/" + LOG_DIR + "/" + NORMAL_LOG);
                }
                // Creates the file when it is missing; the delete first deals with a directory
                // that has the same name.
                if (!logFile.exists() || logFile.isDirectory()) {
                    logFile.delete();
                    logFile.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(logFile, true);
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, "utf-8");
                outputStreamWriter.write(buildLog(tag, msg, logType));
                // Flushing the writer pushes its buffered UTF-8 bytes into the stream before the
                // stream is flushed and closed.
                outputStreamWriter.flush();
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception IGNORE) {
                // ignore
            }
        }

    }

    private void saveCrashLog2File() {
        // The timestamp names the report and is also stored as STACK_DATE. Two crashes in the same
        // second share a name, and since the stream opens with append false, the later one
        // replaces the earlier.
        final String crashTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        mDeviceCrashInfo.put(STACK_DATE, crashTime);
        try {
            InnerSDFile.getInstance().createSDDir(LOG_DIR);
            String reportFileName = "crash-" + crashTime + CRASH_REPORTER_EXTENSION;
            File crashFile = new File(InnerSDFile.getInstance().getDir() + "/" + LOG_DIR + "/" + reportFileName);
            FileOutputStream fileOutputStream = new FileOutputStream(crashFile, false);
            // Writes an empty comment line, a date comment, then one escaped key=value line per
            // field.
            mDeviceCrashInfo.store(fileOutputStream, "");
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception IGNORE) {
        }
    }


    /**
     * Sorts the .cr names in a TreeSet; the crash-yyyyMMddHHmmss pattern makes name order match
     * time order. It then deletes every listed report through both File.delete and
     * FileUtils.deleteFile.
     */
    private void sendCrashReportsToServer(Context context) {
        String[] crReports = getCrashReportFiles(context);
        // A null array, which File.list returns when the directory can't be read, and an empty one
        // both skip the sweep, so last() is never called on an empty set.
        if (crReports != null && crReports.length > 0) {
            TreeSet<String> sortedReports = new TreeSet<String>();
            try {
                sortedReports.addAll(Arrays.asList(crReports));
            } catch (Exception e) {
                for (String report : crReports) {
                    sortedReports.add(report);
                }
            }

            String firstReport = sortedReports.last();
            final File firstReportFile = new File(InnerSDFile.getInstance().getDir() + "/" + LOG_DIR, firstReport);
            for (String fileName : sortedReports) {
                File cur = new File(InnerSDFile.getInstance().getDir() + "/" + LOG_DIR, fileName);
                cur.delete();
                FileUtils.deleteFile(cur);
            }
        }
    }

    /**
     * Makes sure the log directory exists, then returns only the names ending in .cr.
     */
    private String[] getCrashReportFiles(final Context context) {
        InnerSDFile.getInstance().createSDDir(LOG_DIR);
        File filesDir = new File(InnerSDFile.getInstance().getDir() + "/" + LOG_DIR);

        return filesDir.list(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith(CRASH_REPORTER_EXTENSION);
            }
        });
    }

    /**
     * Produces one line such as "<Date.toString()> i MyTag hello"; a message that contains
     * newlines spans several lines of the file.
     */
    private String buildLog(String tag, String msg, String logType) {
        StringBuilder sb = new StringBuilder();
        sb.append(new Date().toString()).append(" ");
        sb.append(logType).append(" ");
        sb.append(tag).append(" ");
        sb.append(msg).append("\n");
        return sb.toString();
    }
}
