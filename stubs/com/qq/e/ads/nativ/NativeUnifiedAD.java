// Stand-in for the GDT ad SDK (com.qq.e), which is not served: only the members the app calls; loads are
// filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.ads.AdStandIn;

/** Self-rendered feeds: a load answers one single-image ad data (or "no fill"). */
public class NativeUnifiedAD {
    private final String adId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String adId, NativeADUnifiedListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    /**
     * The count is ignored: a filled load answers exactly one ad, where the SDK may return up to
     * count.
     */
    public void loadData(int count) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill(adId)) {
                listener.onNoAD(new AdError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG));
                return;
            }
            List<NativeUnifiedADData> list = new ArrayList<>();
            list.add(new NativeUnifiedADData(adId));
            listener.onADLoaded(list);
        });
    }
}
