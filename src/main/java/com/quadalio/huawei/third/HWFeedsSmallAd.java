/*
 * A small-image variant of the feed ad. Instead of handing goods to the caller, it installs the
 * first loaded ad directly into the container and reports a plain receipt.
 */
package com.quadalio.huawei.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.huawei.R;

public class HWFeedsSmallAd extends HWFeedsAd {

    public HWFeedsSmallAd(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hw_feeds_small_img;
    }

    @Override
    protected void adLoaded() {
        // Goods beyond the first are dropped by the clear: with load_count 3, the second and third
        // are discarded.
        if (goodsList.isEmpty()) {
            postError(new ThirdAdError("5001", "广告列表为空"));
            return;
        }

        if (container == null) {
            postError(new ThirdAdError("2000", "容器为空"));
            return;
        }

        goodsList.get(0).installTo(container);
        goodsList.clear();
        postReceived();
    }
}
