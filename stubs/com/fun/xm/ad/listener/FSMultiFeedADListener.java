// Stand-in for the Funshion ad SDK (com.fun.xm, com.funshion.video), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.fun.xm.ad.listener;

import com.fun.xm.ad.FSThirdAd;
import com.fun.xm.ad.adview.FSMultiADView;
import java.util.List;

public interface FSMultiFeedADListener {
    void onCreateThirdAD(List<FSThirdAd> list);

    void onADLoadStart();

    void onADLoadSuccess(List<FSMultiADView> list);

    void onADLoadedFail(int code, String msg);
}
