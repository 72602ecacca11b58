// Stand-in for the GDT ad SDK (com.qq.e), which is not served: only the members the app calls; loads are
// filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError adError);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();

    void onRenderSuccess();

    void onRenderFail();
}
