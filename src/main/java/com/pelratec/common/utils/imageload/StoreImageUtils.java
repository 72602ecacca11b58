/*
 * Loads store goods images through the shared ImageLoaderUtils. loadCover does a plain load and
 * uses img_commodity_em as the fallback source, placeholder and error image. loadCoverBackground
 * does a blurred load and uses shape_store_goods_cover in all three roles. Both return early when
 * the context or view is null, and both log and swallow any exception raised while building or
 * starting the request.
 */
package com.pelratec.common.utils.imageload;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jalvabex.baselib.imageloader.ImageLoader;
import com.jalvabex.baselib.imageloader.ImageLoaderUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.R;

/**
 * 描述：加载商城图片
 */
public class StoreImageUtils {

    /**
     * @param context   this
     * @param imgView   加载图片的控件
     * @param uri       加载的网络位置
     */
    public static void loadCover(Context context, ImageView imgView, String uri) {
        if ((null == context) || (null == imgView)) {
            return;
        }
        // Any exception from building or starting the request is logged via LogUtils.error and not
        // rethrown, so a failure leaves the view as it was.
        try {
            ImageLoader.Builder builder = new ImageLoader.Builder();
            if (!TextUtils.isEmpty(uri)) {
                builder.url(uri);
            } else {
                // The fallback source matches the placeholder and error drawables, so a missing
                // URL, a pending load and a failed load all show the same empty-goods image.
                builder.url(R.drawable.img_commodity_em);
            }
            builder.placeHolder(R.drawable.img_commodity_em)
                    .error(R.drawable.img_commodity_em)
                    .imgView(imgView);
            ImageLoaderUtils.getInstance().loadImg(context, builder.build());
        } catch (Exception ignored) {
            LogUtils.error(ignored);
        }

    }

    /**
     * @param context   this
     * @param imgView   加载图片的控件
     * @param uri       加载的网络位置
     */
    public static void loadCoverBackground(Context context, ImageView imgView, String uri) {
        if ((null == context) || (null == imgView)) {
            return;
        }
        try {
            ImageLoader.Builder builder = new ImageLoader.Builder();
            if (!TextUtils.isEmpty(uri)) {
                builder.url(uri);
            } else {
                // Here shape_store_goods_cover fills all three roles, so a missing cover gives the
                // background shape instead of the empty-goods image used by loadCover.
                builder.url(R.drawable.shape_store_goods_cover);
            }
            builder.placeHolder(R.drawable.shape_store_goods_cover)
                    .error(R.drawable.shape_store_goods_cover)
                    .imgView(imgView);
            // Apart from the drawables, the only difference from loadCover is that the request
            // goes to loadBlurImage, so the result is shown blurred.
            ImageLoaderUtils.getInstance().loadBlurImage(context, builder.build());
        } catch (Exception ignored) {
            LogUtils.error(ignored);
        }
    }

    /**
     * 私有参数
     */
    private String spareTokenOne = "qwert1231b4ghbw534q";

    private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";

    private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";

    private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";

    private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

    private String getSpareTokenOne() {
        return spareTokenOne;
    }

    private String getSpareTokenFour() {
        return spareTokenFour;
    }

    private String getSpareTokenTwo() {
        return spareTokenTwo;
    }

    private String getSpareTokenThree() {
        return spareTokenThree;
    }

    private String getSpareTokenFive() {
        return spareTokenFive;
    }

    private void setSpareTokenOne(String spareTokenOne) {
        this.spareTokenOne = spareTokenOne;
    }

    private void setSpareTokenFour(String spareTokenFour) {
        this.spareTokenFour = spareTokenFour;
    }

    private void setSpareTokenTwo(String spareTokenTwo) {
        this.spareTokenTwo = spareTokenTwo;
    }

    private void setSpareTokenThree(String spareTokenThree) {
        this.spareTokenThree = spareTokenThree;
    }

    private void setSpareTokenFive(String spareTokenFive) {
        this.spareTokenFive = spareTokenFive;
    }
}
