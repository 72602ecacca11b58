/*
 * Runs the app as if started in its :remote process and checks the crash handler registered there:
 * a crash reported for the main thread must leave a file with the crash extension in the log
 * folder by the time the previously installed handler is called, and that handler must be called
 * exactly once.
 */
package com.pelratec.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import com.pelratec.ReaderApplication;
import com.utils.io.InnerSDFile;
import com.utils.log.LogWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The crash handler in one of the app's other processes: a crash of the main thread is written to a
 * .cr report and then passed on to the previous handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LogWriterCrashTest.OtherProcessApp.class)
public class LogWriterCrashTest {

    /** The app started in its process "com.pelratec:remote". */
    public static class OtherProcessApp extends ReaderApplication {
        /**
         * The process list is set before super.onCreate, so the application's start-up sees one
         * running process named after the package plus :remote, with this pid.
         */
        @Override
        public void onCreate() {
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
            process.processName = getPackageName() + ":remote";
            process.pid = Process.myPid();
            shadowOf((ActivityManager) getSystemService(ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
            super.onCreate();
        }
    }

    @Test
    public void mainThreadCrash_isWrittenThenPassedOn() {
        Context context = RuntimeEnvironment.getApplication();
        File logDir = new File(InnerSDFile.getInstance().getDir(), "log");
        // for each call of the previous handler: whether the crash report was already on disk
        List<Boolean> reportWritten = new ArrayList<>();
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        // Recorder installed as the default handler before registration, so it is the handler in
        // place when the writer registers; each call notes whether a crash file already exists.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            String[] reports = logDir.list((dir, name) -> name.endsWith(LogWriter.CRASH_REPORTER_EXTENSION));
            reportWritten.add(reports != null && reports.length > 0);
        });
        LogWriter writer = LogWriter.getInstance(context);
        writer.registerCrashHandler();
        try {
            // uncaughtException is called directly with the main looper's thread, so no thread
            // actually dies.
            writer.uncaughtException(Looper.getMainLooper().getThread(), new IllegalStateException("boom"));
        } finally {
            // Both handlers are restored even if the call throws, since the default handler is
            // process-wide and other tests share it.
            writer.unregisterCrashHandler();
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
        // A list of one true means one call, made after the report was written.
        assertEquals(Collections.singletonList(true), reportWritten);
    }
}
