// Stand-in for the Funshion ad SDK (com.fun.xm, com.funshion.video), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.fun.xm.ad.callback;

import com.fun.xm.ad.FSThirdAd;
import com.fun.xm.ad.fsadview.FSSplashAD;
import com.funshion.video.entity.FSADClickParams;
import java.util.List;

public interface FSSplashAdCallBack {
    void onCreate(FSSplashAD ad);

    void onCreateThirdAD(List<FSThirdAd> list);

    void onADLoadSuccess();

    void onZoomOut();

    void onADClose();

    void onADShow();

    void onADClick(FSADClickParams params);

    void onADLoadedFail(int code, String msg);

    void onAdsTimeUpdate(int seconds);
}
