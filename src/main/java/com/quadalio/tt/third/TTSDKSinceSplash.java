/*
 * Splash loader whose slot carries the entity's ad id, enables deep links and accepts 1080 by 1920
 * images; BaseTTSplash adds the download type, builds the slot and runs the load.
 */
package com.quadalio.tt.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;

public class TTSDKSinceSplash extends BaseTTSplash {
    
    
    
    public TTSDKSinceSplash(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }


    @Override
    protected AdSlot.Builder getAdSlot() {
        return new AdSlot.Builder()
                .setCodeId(entity.adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920);
    }
}
