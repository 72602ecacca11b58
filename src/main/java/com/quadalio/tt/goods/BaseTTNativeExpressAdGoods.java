/*
 * Wraps a TTNativeExpressAd: show and render both set this object as the ad's interaction listener
 * and ask the SDK to render it. The SDK's later callbacks are forwarded as exposure, click-enter,
 * click-close and render-error events. A null material, or anything thrown by render, is reported
 * through postError instead of being thrown. onRenderSuccess is left to subclasses.
 */
package com.quadalio.tt.goods;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

abstract class BaseTTNativeExpressAdGoods extends BaseTTAdGoods<TTNativeExpressAd>
        implements TTNativeExpressAd.AdInteractionListener {

    public BaseTTNativeExpressAdGoods(IThirdAdListener adListener, AdEntity ad, TTNativeExpressAd material) {
        super(ad, adListener, material);
    }

    @Override
    protected void show(Activity activity) {
        super.show(activity);
        // The parent's show runs first, so render callbacks only arrive after it.
        render();
    }

    @Override
    public void render(Context context) {
        // The context is not used; both entry points share the private render.
        render();
    }

    private void render() {
        if (material != null) {
            material.setExpressInteractionListener(this);
            // Throwable is caught so that Errors raised inside the SDK also become error code
            // 6001, with the message appended.
            try {
                material.render();
            } catch (Throwable e) {
                e.printStackTrace();
                postError(new ThirdAdError("6001", "广告渲染发生异常：" + e.getMessage()));
            }
        } else {
            postError(new ThirdAdError("5002", "广告对象为空"));
        }
    }

    @Override
    public void onAdDismiss() {
        postClickClose();
    }

    @Override
    public void onAdClicked(View view, int type) {
        postClickEnter();
    }

    @Override
    public void onAdShow(View view, int type) {
        postExposure();
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        postRenderError(new ThirdAdError("4002", "广告渲染失败"));
    }

    @Override
    protected long getEffectiveTime() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        if (material != null) {
            try {
                material.destroy();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
