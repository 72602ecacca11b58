/*
 * Static helpers that turn a context, a target ImageView and an image source into an
 * ImageLoader.Builder request and pass it to the shared ImageLoaderUtils instance for a plain,
 * GIF, rounded-corner or blurred load. Every helper returns without loading when the context or
 * the view is null. The plain, rounded and blur helpers put R.drawable.img_find_wr in place of a
 * null or empty URL and set shape_store_goods_cover as placeholder and img_find_wr as error image.
 * The no-error and GIF helpers leave the source unset in that case and set neither drawable. The
 * rounded-corner helper posts its request to the view so it can pass the view's measured size.
 */
package com.pelratec.common.utils.imageload;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jalvabex.baselib.imageloader.ImageLoader;
import com.jalvabex.baselib.imageloader.ImageLoaderUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 描述：通用的封装类
 */
public class CommonImageLoaderUtils {
    private String spareTokenOne = "qwert1231b4ghbw534q";

    private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";

    private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";

    private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";

    private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * The caller supplies a builder it has already configured, and it is built here; only the
     * context is null-checked, so a null builder throws NullPointerException on build().
     */
    public static void load(Context context, ImageLoader.Builder builder) {
        if (null == context) {
            return;
        }
        ImageLoaderUtils.getInstance().loadImg(context, builder.build());
    }

    /**
     * 实先加载正常图片
     *
     * @param context 当前上下文
     * @param imgView 需要加载的控件
     * @param uri     加载图片路径
     */
    public static void load(Context context, ImageView imgView, String uri) {
        if ((null == context) || (null == imgView)) {
            return;
        }
        ImageLoader.Builder builder = new ImageLoader.Builder();
        // TextUtils.isEmpty is true for both null and "", so either case loads the same drawable
        // that is used as the error image, and a missing URL looks like a failed load.
        if (!TextUtils.isEmpty(uri)) {
            builder.url(uri);
        } else {
            builder.url(R.drawable.img_find_wr);
        }
        builder.placeHolder(R.drawable.shape_store_goods_cover)
                .error(R.drawable.img_find_wr)
                .imgView(imgView);
        ImageLoaderUtils.getInstance().loadImg(context, builder.build());
    }

    /**
     * 实先加载正常图片，没有错误图加载
     *
     * @param context 当前上下文
     * @param imgView 需要加载的控件
     * @param uri     加载图片路径
     */
    public static void loadWithoutError(Context context, ImageView imgView, String uri) {
        if ((null == context) || (null == imgView)) {
            return;
        }
        ImageLoader.Builder builder = new ImageLoader.Builder();
        // With a null or empty uri no source is set at all, and no placeholder or error drawable
        // is set either, so what appears depends wholly on the builder's defaults.
        if (!TextUtils.isEmpty(uri)) {
            builder.url(uri);
        }
        builder.imgView(imgView);
        ImageLoaderUtils.getInstance().loadImg(context, builder.build());
    }

    /**
     * 先加载GIF图像
     *
     * @param context 当前上下文
     * @param imgView 需要加载的控件
     * @param uri     加载图片路径
     */
    public static void loadGif(Context context, ImageView imgView, String uri) {
        if ((null == context) || (null == imgView)) {
            return;
        }
        ImageLoader.Builder builder = new ImageLoader.Builder();
        // Same pattern as loadWithoutError, but the request goes to loadGif, so the source is
        // handled as an animated image.
        if (!TextUtils.isEmpty(uri)) {
            builder.url(uri);
        }
        builder.imgView(imgView);
        ImageLoaderUtils.getInstance().loadGif(context, builder.build());
    }

    /**
     * 先加载GIF图像
     *
     * @param context 当前上下文
     * @param imgView 需要加载的控件
     * @param resId   加载资源图
     */
    public static void loadGif(Context context, ImageView imgView, int resId) {
        if ((null == context) || (null == imgView)) {
            return;
        }
        ImageLoader.Builder builder = new ImageLoader.Builder();
        // An id of 0 or below leaves the source unset instead of passing an invalid resource id to
        // the builder.
        if (resId > 0) {
            builder.url(resId);
        }
        builder.imgView(imgView);
        ImageLoaderUtils.getInstance().loadGif(context, builder.build());
    }

    /**
     * 加载四个角都裁剪为圆角的图片，在控件测量完成后加载
     *
     * @param context          上下文
     * @param coverImageView   cover
     * @param cover            cover url
     * @param roundingRadiusPx 圆角半径
     */
    public static void loadWithRoundedCorners(final Context context, final ImageView coverImageView, final String cover, final int roundingRadiusPx) {
        if ((null == context) || (null == coverImageView)) {
            return;
        }
        ImageLoader.Builder builder = new ImageLoader.Builder();
        if (!TextUtils.isEmpty(cover)) {
            builder.url(cover);
        } else {
            builder.url(R.drawable.img_find_wr);
        }
        builder.placeHolder(R.drawable.shape_store_goods_cover)
                .error(R.drawable.img_find_wr)
                .imgView(coverImageView);
        // Posting puts the request behind work already queued on the view's message queue, which
        // is usually after layout; if the view is still unmeasured when run() executes, width and
        // height are both 0 and are passed on as they are.
        coverImageView.post(new Runnable() {
            private String spareTokenOne = "qwert1231b4ghbw534q";

            private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";

            private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";

            private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";

            private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void run() {
                // The size is read inside run(), not when the method is called, because before
                // layout both measured values are 0.
                int width = coverImageView.getMeasuredWidth();
                int height = coverImageView.getMeasuredHeight();
                // The radius is in pixels and CornerType.ALL rounds all four corners, so a 12 px
                // radius on a 300x200 view clips each corner with a 12 px arc.
                ImageLoaderUtils.getInstance().loadRoundedCornersImg(context, builder.build(), roundingRadiusPx, RoundedCornersTransformation.CornerType.ALL, width, height);
            }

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
        });
    }

    public static void loadWithBlur(Context context, ImageView imgView, String uri) {
        if ((null == context) || (null == imgView)) {
            return;
        }
        // Unlike load, any exception while building the request or starting the blur is passed to
        // LogUtils.error and swallowed, so the caller never learns that the load failed.
        try {
            ImageLoader.Builder builder = new ImageLoader.Builder();
            if (!TextUtils.isEmpty(uri)) {
                builder.url(uri);
            } else {
                builder.url(R.drawable.img_find_wr);
            }
            builder.placeHolder(R.drawable.shape_store_goods_cover)
                    .error(R.drawable.img_find_wr)
                    .imgView(imgView);
            ImageLoaderUtils.getInstance().loadBlurImage(context, builder.build());
        } catch (Exception ignored) {
            LogUtils.error(ignored);
        }

    }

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
