// Stand-in for the Funshion ad SDK (com.fun.xm, com.funshion.video), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.fun.xm.ad.listener;

import com.funshion.video.entity.FSADClickParams;

public interface FSADEventListener {
    void onADStatusChanged(boolean downloading, int progress);

    void onADClick(FSADClickParams params);

    void onADShow();

    void onRenderSuccess();

    void onRenderFail();

    void onADError(int code, String msg);

    void onADClose();
}
