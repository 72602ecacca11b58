/*
 * Splash loader that refuses to load without a container and asks for an express view sized to the
 * container in dp, with 1080 by 1920 as the fallback.
 */
package com.quadalio.tt.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.Util;
import com.bytedance.sdk.openadsdk.AdSlot;

public class TTTemplateSplash extends BaseTTSplash {

    public TTTemplateSplash(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }


    @Override
    protected void onLoad(Bundle extra) {
        //2.容器的状态（布局变化）
        if (container == null) {
            // Posts error 2000 and returns before the base class creates any request.
            postError(new ThirdAdError("2000", "容器为空"));
            return;
        }
        super.onLoad(extra);
    }


    @Override
    protected AdSlot.Builder getAdSlot() {
        int width = 1080;
        int height = 1920;
        // Sizes come from the container's current layout, so a container not yet laid out reports
        // 0. Each zero or negative side falls back separately, e.g. 360 by 0 becomes 360 by 1920.
        if (container != null) {
            /***** container 为中间View,高度非 MATCH_PARENT数据是非正确数据 *****/
            width = Util.pxToDip(container.getContext(), container.getWidth());
            height = Util.pxToDip(container.getContext(), container.getHeight());
        }
        if (width <= 0) {
            width = 1080;
        }
        if (height <= 0) {
            height = 1920;
        }

        return new AdSlot.Builder()
                .setCodeId(entity.adId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, height);

    }


}
