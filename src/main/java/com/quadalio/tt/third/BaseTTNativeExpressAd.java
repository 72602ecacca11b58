/*
 * Shared base for the express-ad loaders here: it joins the SDK's native express listener to the
 * common third-ad base and leaves loading, results and destroy to subclasses.
 */
package com.quadalio.tt.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.bytedance.sdk.openadsdk.TTAdNative;

abstract class BaseTTNativeExpressAd extends BaseTTThirdAd implements TTAdNative.NativeExpressAdListener {
    public BaseTTNativeExpressAd(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    @Override
    public void onError(int i, String s) {
        // Turns the SDK's numeric error code into its decimal string, e.g. 40004 becomes "40004",
        // and sends it through the common error path.
        postError(new ThirdAdError(String.valueOf(i), s));
    }
}
