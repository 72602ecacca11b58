// Stand-in for the GDT ad SDK (com.qq.e), which is not served: only the members the app calls; loads are
// filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.ads.AdStandIn;

/** Template feeds: a load answers one NativeExpressADView (or "no fill"). */
public class NativeExpressAD {

    public interface NativeExpressADListener {
        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }

    private final Context context;
    private final String adId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String adId, NativeExpressADListener listener) {
        this.context = context;
        this.adId = adId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    /**
     * The count is ignored: a filled load always answers exactly one view, where the SDK may
     * return up to count ads.
     */
    public void loadAD(int count) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill(adId)) {
                listener.onNoAD(new AdError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG));
                return;
            }
            List<NativeExpressADView> list = new ArrayList<>();
            list.add(new NativeExpressADView(context, adId, listener));
            listener.onADLoaded(list);
        });
    }
}
