/*
 * Wraps a GDT express feed ad view in the base ad goods class. It preloads the video when built,
 * renders the view and hands it on as the rendered result, and destroys it on teardown. Render
 * failures are turned into ThirdAdError codes for the listener.
 */
package com.quadalio.gdt.goods;

import android.content.Context;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.qq.e.ads.nativ.NativeExpressADView;

public class GDTFeedsAdGoods extends BaseAdGoods<NativeExpressADView> {
    public GDTFeedsAdGoods(IThirdAdListener listener, AdEntity entity, NativeExpressADView material) {
        super(material, entity, listener);
        if (material != null) {
            // Video preloading starts as soon as the goods object is built, before render is
            // called.
            material.preloadVideo();
        }
    }

    @Override
    protected long getEffectiveTime() {
        // Returns 0, whereas the self-rendered feed goods return a nonzero time.
        return 0;
    }

    @Override
    public void render(Context context) {
        super.render(context);

        if (material != null) {
            try {
                // The express view renders itself, and the same view is passed to renderSuccess as
                // the display result. Any Throwable from render is reported as error 6001 with its
                // message.
                material.render();
                renderSuccess(material);
            } catch (Throwable e) {
                e.printStackTrace();
                postError(new ThirdAdError("6001", "渲染发生异常: " + e.getMessage()));
            }
        } else {
            // A null material reports error 5002 instead of rendering.
            postError(new ThirdAdError("5002", "广告视图为空"));
        }
    }

    @Override
    protected void onDestroy() {
        if (material != null) {
            try {
                // Failures while destroying are printed and swallowed so teardown continues.
                material.destroy();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

}
