// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.bytedance.msdk.api.v2;

/** Dislike dialog: showing it answers "selected" at once (the user's only choice here). */
public class GMAdDislike {
    private GMDislikeCallback callback;

    public void setDislikeCallback(GMDislikeCallback callback) {
        this.callback = callback;
    }

    public void showDislikeDialog() {
        standin.ads.AdStandIn.post(() -> {
            if (callback != null) {
                callback.onShow();
                callback.onSelected(0, "不感兴趣");
            }
        });
    }
}
