/*
 * Shows a GroMore template native ad in two steps. installNative keeps the context and asks the
 * material to render, and the render-success callback wraps the SDK's express view in a list-item
 * container and delivers it. installNative must therefore run before onRenderSuccess, which
 * depends on the stored context.
 */
package com.quadalio.gromore.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gromore.R;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

public class GroMoreNativeTemplateGoods extends BaseGroMoreNativeGoods {
    private Context context;

    public GroMoreNativeTemplateGoods(AdEntity entity, IThirdAdListener listener, GMNativeAd model) {
        super(entity, listener, model);
    }

    @Override
    protected void installNative(Context context) {
        this.context = context;
        material.render();
    }

    @Override
    public void onRenderSuccess(float width, float height) {
        if (material == null) {
            postError(new ThirdAdError("4002", "广告对象为空"));
            return;
        }
        if (context == null) {
            postError(new ThirdAdError("4002", "上下文为空"));
            return;
        }

        super.onRenderSuccess(width, height);
        View expressView = material.getExpressView();
        if (expressView == null) {
            postError(new ThirdAdError("4002", "广告视图为空"));
            return;
        }

        View root = LayoutInflater.from(context).inflate(R.layout.listitem_ad_native_express, null, false);
        FrameLayout layout = root.findViewById(R.id.iv_listitem_express);
        layout.addView(expressView);
        if (width > 0 && height > 0) {
            // Passes the height-to-width ratio with a width of 1, so a 600 by 300 render gives
            // 0.5; without positive sizes the view is delivered without a ratio.
            renderSuccess(root, 1.0f, height / width);
        } else {
            renderSuccess(root);
        }
    }
}
