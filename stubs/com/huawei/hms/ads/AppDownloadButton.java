// Stand-in for the Huawei ads SDK (com.huawei.hms.ads), which is not served: only the members the app calls;
// loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.huawei.hms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** Download button: the placeholder ads are no app downloads, so a native view never registers it. */
public class AppDownloadButton extends Button {

    public interface OnDownloadStatusChangedListener {
        void onStatusChanged(AppDownloadStatus status);
    }

    public AppDownloadButton(Context context) {
        super(context);
    }

    public AppDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppDownloadButtonStyle(AppDownloadButtonStyle style) {
        if (style.normalStyle.textColor != 0) {
            setTextColor(style.normalStyle.textColor);
        }
        if (style.normalStyle.background != null) {
            setBackground(style.normalStyle.background);
        }
    }

    /**
     * The listener is dropped, so no download status ever arrives, unlike with the real button.
     */
    public void setOnDownloadStatusChangedListener(OnDownloadStatusChangedListener listener) {
    }

    public void refreshAppStatus() {
    }
}
