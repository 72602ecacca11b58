/*
 * Wraps an SDK multi-format ad view that renders itself, rather than an inflated layout. render
 * registers this object as the view's listener, mutes it and then renders. From there the SDK
 * callbacks drive the flow: render success passes the SDK view to renderSuccess, show and click
 * become exposure and click reports, failures become ThirdAdError reports, and close reports a
 * close click followed by finish.
 */
package com.quadalio.afun.goods;

import android.content.Context;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.fun.xm.ad.adview.FSMultiADView;
import com.fun.xm.ad.listener.FSADEventListener;
import com.funshion.video.entity.FSADClickParams;

public class AFunFeedAdGoods extends BaseAdGoods<FSMultiADView> implements FSADEventListener {

    public AFunFeedAdGoods(FSMultiADView advert, AdEntity entity, IThirdAdListener thirdAdListener) {
        super(advert, entity, thirdAdListener);
    }

    @Override
    protected void render(Context context) {
        super.render(context);
        // Registered before render() so this object receives the callbacks that rendering raises.
        material.setFSADEventListener(this);
        material.setMute(true);
        material.render();
    }

    @Override
    public void onADStatusChanged(boolean b, int i) {

    }

    @Override
    public void onADClick(FSADClickParams params) {
        postClickEnter();
    }

    @Override
    public void onADShow() {
        postExposure();
    }

    @Override
    public void onRenderSuccess() {
        // What is reported as rendered is the SDK view itself.
        renderSuccess(material);
    }

    @Override
    public void onRenderFail() {
        postError(new ThirdAdError("4002", "渲染失败"));
    }

    @Override
    public void onADError(int i, String s) {
        postError(new ThirdAdError("4002", "广告错误:code=" + i + ", msg=" + s));
    }

    @Override
    public void onADClose() {
        postClickClose();
        postFinish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(material != null){
            material.destroy();
        }
    }
}
