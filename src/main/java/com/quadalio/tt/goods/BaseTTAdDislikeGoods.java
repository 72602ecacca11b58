/*
 * Adds dislike-dialog handling to the express-ad wrapper: before rendering, the material gets this
 * object as its dislike callback, and rendering then goes on through the parent. Choosing a reason
 * in the dialog clears the container, then posts click-close, then posts finish.
 */
package com.quadalio.tt.goods;

import android.app.Activity;
import android.content.Context;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

abstract class BaseTTAdDislikeGoods extends BaseTTNativeExpressAdGoods implements TTAdDislike.DislikeInteractionCallback {

    public BaseTTAdDislikeGoods(IThirdAdListener adListener, AdEntity ad, TTNativeExpressAd material) {
        super(adListener, ad, material);
    }

    @Override
    public void render(Context context) {
        // The dislike callback needs an Activity; when the context can't be turned into one, the
        // callback is skipped but rendering still runs.
        Activity activity = ActivityUtils.toActivity(context);
        if (activity != null) {
            material.setDislikeCallback(activity, this);
        }
        super.render(context);
    }

    /**
     * Selecting a dislike reason closes the ad, while cancelling the dialog does nothing here.
     */
    @Override
    public void onSelected(int position, String value, boolean enforce) {
        close();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onShow() {
    }

    private void close() {
        clearContainer();
        postClickClose();
        postFinish();
    }
}
