/*
 * Starts one in-process AppServer per process and, before ReaderApplication.onCreate runs, stores
 * its base URL in the url_config and location_isolate preferences. Its static helpers let tests
 * wait on asynchronous work by pumping the main looper, lay out a window at 1080x1920, drive
 * pull-up gestures through the decor view, and search a view tree for visible text.
 */
package com.pelratec.common;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.ReaderApplication;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;
import standin.server.ShellApi;

/**
 * The app pointed at an in-process server stand-in before it starts: its own host and the event report host
 * (url_config), and the IP-location lookup (location_isolate key_lookup_sites). Tests of the start and shell use it.
 */
public class ShellTestApp extends ReaderApplication {

    /** One server for the run: the app reads its URL settings once per process. */
    public static AppServer server;

    @Override
    public void onCreate() {
        try {
            // The static field outlives each app instance in the process, so later tests reuse the
            // first server instead of starting another.
            if (server == null) {
                server = new AppServer().start();
            }
        } catch (IOException e) {
            // A server that fails to start stops the app from being created, rather than leaving
            // the URLs unset.
            throw new IllegalStateException(e);
        }
        String url = server.baseUrl();
        // The hosts jalvabex, report and shenma all point at the server; commit writes
        // synchronously, so the values are stored before super.onCreate runs.
        getSharedPreferences("url_config", MODE_PRIVATE).edit().putString("pref_config",
                "{\"ver\":1,\"hosts\":[{\"name\":\"jalvabex\",\"value\":\"" + url + "\"},{\"name\":\"report\",\"value\":\""
                        + url + "\"},{\"name\":\"shenma\",\"value\":\"" + url + "\"}]}").commit();
        getSharedPreferences("location_isolate", MODE_PRIVATE).edit()
                .putString("key_lookup_sites", ShellApi.lookupSites(server)).commit();
        super.onCreate();
    }

    /** Runs the main looper until the condition holds (network and pool threads work meanwhile). */
    public static void await(String what, BooleanSupplier condition) {
        // counted in rounds of about 20 ms: the app's clock is Robolectric's and stands still while idle
        for (int round = 0; !condition.getAsBoolean(); round++) {
            // Rounds 0 to 1500 are allowed, about 30 s of sleeping plus the looper work, before
            // the test fails naming what it waited for.
            if (round > 1500) {
                fail("timed out waiting for " + what);
            }
            // Runs the tasks queued on the main looper, then sleeps so other threads can deliver
            // results.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Measures and lays out the activity's window as a 1080x1920 screen would. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** A finger on the list pulls it up by half its height and lets go: down, moves upward, up, through the window. */
    public static void pullUp(Activity activity, View list) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The gesture starts at the horizontal middle, three quarters down the list; each of six
        // steps moves up a twelfth of its height, ending at a quarter. For a 1200 px list that is
        // from 900 to 300 px below its top, with events 16 ms apart.
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + list.getHeight() * 3 / 4f;
        long t = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 16, action, x, y - i * list.getHeight() / 12f, 0);
            decor.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Scrolls the list to its end, pulls it up and lets go, and waits until its last row shows the text. */
    public static void pullUpUntilShown(Activity activity, RecyclerView list, String text) {
        // Scrolling to the last row and laying out before the pull puts the list at its end, so
        // the gesture starts there.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(activity);
        pullUp(activity, list);
        // a second pull while that page loads asks for nothing
        pullUp(activity, list);
        await(text, () -> {
            // Each round scrolls and lays out again, because rows added by the load move the end
            // further down.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            layout(activity);
            return shows(list, text);
        });
    }

    /** Whether a shown TextView in the tree holds the text. */
    public static boolean shows(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so GONE or INVISIBLE parents are not
        // searched.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // The instanceof check in the loop condition ends the loop at once for a view that is not
        // a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
