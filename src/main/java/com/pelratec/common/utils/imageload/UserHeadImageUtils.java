/*
 * Loads user profile images through the shared ImageLoaderUtils: the avatar, the header background
 * and an avatar pendant. The avatar and background loads fall back to default_head or the gradient
 * drawable and use that same drawable as placeholder and error image. The background goes through
 * loadMaskImage instead of loadImg. A pendant given by id is first turned into a URL by
 * UserPendantController, and the String overload does the load only when that URL is not empty.
 */
package com.pelratec.common.utils.imageload;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jalvabex.baselib.imageloader.ImageLoader;
import com.jalvabex.baselib.imageloader.ImageLoaderUtils;
import com.pelratec.R;
import com.pelratec.me.manager.UserPendantController;

/**
 * 描述：加载 用户信息
 */
public class UserHeadImageUtils {

    /**
     * 加载用户头像
     *
     * @param context 上下文
     * @param imgView imgView
     * @param uri     url
     */
    public static void loadHead(Context context, ImageView imgView, String uri) {
        if ((null == context) || (null == imgView)) {
            return;
        }
        ImageLoader.Builder builder = new ImageLoader.Builder();
        if (!TextUtils.isEmpty(uri)) {
            builder.url(uri);
        } else {
            // A null or empty uri loads default_head, which is also the placeholder and error
            // image, so the avatar looks the same whether it is missing, loading or failed.
            builder.url(R.drawable.default_head);
        }
        builder.placeHolder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .imgView(imgView);
        ImageLoaderUtils.getInstance().loadImg(context, builder.build());
    }

    /**
     * 加载头部背景
     *
     * @param context 上下文
     * @param imgView imgView
     * @param uri     url
     */
    public static void loadHeadBackground(Context context, ImageView imgView, String uri) {
        if ((null == context) || (null == imgView)) {
            return;
        }
        ImageLoader.Builder builder = new ImageLoader.Builder();
        if (!TextUtils.isEmpty(uri)) {
            builder.url(uri);
        } else {
            // The gradient drawable fills the fallback, placeholder and error roles, so a header
            // without a URL shows the gradient alone.
            builder.url(R.drawable.background_gradient_9d8bf2_to_6453e1);
        }
        builder.placeHolder(R.drawable.background_gradient_9d8bf2_to_6453e1)
                .error(R.drawable.background_gradient_9d8bf2_to_6453e1)
                .imgView(imgView);
        // loadMaskImage is used here instead of loadImg, so the background gets that loader's mask
        // treatment.
        ImageLoaderUtils.getInstance().loadMaskImage(context, builder.build());
    }

    /**
     * 加载自定义头像挂件
     *
     * @param context 上下文
     * @param imgView imgView
     * @param resId   挂件标识
     */
    public static void loadPendant(Context context, ImageView imgView, int resId) {
        // The id is looked up before context and view are checked; those are checked only by the
        // String overload this delegates to.
        String uri = UserPendantController.getInstance().getPendantUrl(resId);
        // When the lookup gives a null or empty URL, no load is made, and the view keeps whatever
        // image it already shows.
        if (!TextUtils.isEmpty(uri)) {
            loadPendant(context, imgView, uri);
        }
    }

    /**
     * 加载自定义头像挂件
     *
     * @param context 上下文
     * @param imgView imgView
     * @param uri     url
     */
    public static void loadPendant(Context context, ImageView imgView, String uri) {
        if ((null == context) || (null == imgView)) {
            return;
        }

        ImageLoader.Builder builder = new ImageLoader.Builder();
        if (!TextUtils.isEmpty(uri)) {
            builder.url(uri);
        } else {
            // A null uri is turned into "", so the builder always gets a String source.
            builder.url("");
        }

        // 不显示占位图和错误图
        builder.placeHolder(0)
                .error(0)
                .imgView(imgView);

        // Because placeholder and error are 0, a pending or failed pendant load sets no drawable
        // of its own.
        ImageLoaderUtils.getInstance().loadImg(context, builder.build());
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
