// Part of the Funshion ad SDK stand-in (com.fun.xm): binds a native ad to the app's views - taps report a click,
// the close view reports close, and it reports rendered and shown (see standin.ads.AdStandIn).
package standin.ads;

import android.view.View;

import com.fun.xm.ad.listener.FSADEventListener;
import com.funshion.video.entity.FSADClickParams;

import java.util.List;


/** Shared by the native ad views: binding makes the views clickable, then reports rendered and shown. */
public final class FunNativeBinding {
    private FunNativeBinding() {
    }

    public static void bind(FSADEventListener[] listener, String adId, View adView, List<View> clickViews, View closeView) {
        adView.setBackgroundColor(0xFF1E3A8A);
        adView.setContentDescription("ad:" + adId);
        for (View v : clickViews) {
            v.setOnClickListener(x -> {
                if (listener[0] != null) {
                    listener[0].onADClick(new FSADClickParams());
                }
            });
        }
        if (closeView != null) {
            closeView.setOnClickListener(x -> {
                if (listener[0] != null) {
                    listener[0].onADClose();
                }
            });
        }
        AdStandIn.post(() -> {
            if (listener[0] != null) {
                listener[0].onRenderSuccess();
                listener[0].onADShow();
            }
        });
    }
}
