// Shared part of the ad SDK stand-ins in stubs/ (GDT, Pangle, GroMore, Huawei, ADSuyi, Funshion):
// they serve no real ads. A load is filled with one plain placeholder ad (a solid view marked as an ad)
// and the SDK's listener is called later on the main thread, as the SDKs do. "No fill" is answered for
// an ad id (or every id with "*") named in the system property standin.ads.nofill (comma separated)
// or given by a test through setNoFill.
package standin.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AdStandIn {

    /** Error code the stand-ins answer for "no fill". */
    public static final int NO_FILL_CODE = 5004;
    public static final String NO_FILL_MSG = "no fill";

    private static final Set<String> noFill = ConcurrentHashMap.newKeySet();
    private static final Handler main = new Handler(Looper.getMainLooper());
    /** Plays the placeholder videos on the wall clock, as a player does: the host's own clock stands still while it idles. */
    private static final ScheduledExecutorService player = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "standin-ad-video");
        thread.setDaemon(true);
        return thread;
    });

    private AdStandIn() {
    }

    /** A test's own call: answer "no fill" for this ad id ("*" = every id), or fill it again. */
    public static void setNoFill(String adId, boolean on) {
        if (on) {
            noFill.add(adId);
        } else {
            noFill.remove(adId);
        }
    }

    public static void clearNoFill() {
        noFill.clear();
    }

    public static boolean isNoFill(String adId) {
        if (noFill.contains("*") || noFill.contains(String.valueOf(adId))) {
            return true;
        }
        String setting = System.getProperty("standin.ads.nofill", "");
        for (String id : setting.split(",")) {
            id = id.trim();
            if (!id.isEmpty() && (id.equals("*") || id.equals(adId))) {
                return true;
            }
        }
        return false;
    }

    /** Runs a listener call on the main thread after the current one, as an SDK answers a request. */
    public static void post(Runnable r) {
        main.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        main.postDelayed(r, delayMillis);
    }

    /** How long (wall-clock time) a placeholder video "plays" before it reports completion. */
    public static final long VIDEO_MILLIS = 3000;

    /**
     * Shows a full-screen placeholder ad in a dialog: onShow at once, onComplete when the "video" has
     * played (null for no video), onClose when the user closes it (dismisses the dialog).
     */
    public static Dialog showFullScreen(Activity activity, String adId, Runnable onShow, Runnable onComplete,
                                        Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View ad = placeholder(activity, adId);
        if (onClick != null) {
            ad.setOnClickListener(v -> onClick.run());
        }
        dialog.setContentView(ad);
        boolean[] closed = {false};
        dialog.setOnDismissListener(d -> {
            closed[0] = true;
            if (onClose != null) {
                onClose.run();
            }
        });
        dialog.show();
        if (onShow != null) {
            onShow.run();
        }
        if (onComplete != null) {
            player.schedule(() -> post(() -> {
                if (!closed[0]) {
                    onComplete.run();
                }
            }), VIDEO_MILLIS, TimeUnit.MILLISECONDS);
        }
        return dialog;
    }

    /** The placeholder ad: a solid dark-blue block with a white "广告" mark, tagged as an ad. */
    public static View placeholder(Context context, String adId) {
        TextView view = new TextView(context);
        view.setText("广告 AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x8A));
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        view.setContentDescription("ad:" + adId);
        view.setTag("standin-ad");
        return view;
    }
}
