// Stand-in for the Funshion ad SDK (com.fun.xm, com.funshion.video), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.fun.xm.ad.listener;

import com.fun.xm.ad.FSThirdAd;
import com.fun.xm.ad.adview.FSInterstitialADView;
import com.funshion.video.entity.FSADClickParams;
import java.util.List;

public interface FSInterstitialADListener {
    void onCreateThirdAD(List<FSThirdAd> list);

    void onADLoadStart();

    void onADLoadSuccess(FSInterstitialADView view);

    void onADShow();

    void onADClick(FSADClickParams params);

    void onADClose();

    void onADLoadedFail(int code, String msg);
}
