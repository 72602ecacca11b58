package com.jalvabex.baselib.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.target.SimpleTarget;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 自定义图片加载策略接口
 *
 */
public interface BaseImageLoaderStrategy{

    /**
     * 普通加载图片
     */
    void loadImg(Context context, ImageLoader img);

    /**
     * Loads the URL as an animated GIF into the loader's image view, with the same disk cache, fit
     * and placeholder rules as loadImg.
     */
    void loadGif(Context context, ImageLoader img);

    /**
     * 加载最底部的截图
     * @param context
     * @param img
     */
    void loadImgBottomCrop(Context context, ImageLoader img);
    /**
     * 磁盘只缓存解析后的资源
     */
    void loadImgCacheResult(Context context, ImageLoader img);
    /**
     * 无内存缓存
     * @param context
     * @param img
     */
    void loadImgNoMemoryCache(Context context, ImageLoader img);

    /**
     * 普通加载图片
     */
    void loadImg(Context context, ImageLoader img,SimpleTarget<Drawable> target);

    /**
     * 裁剪显示图片
     */
    void loadImgCenterCrop(Context context, ImageLoader img);

    /**
     * 加载圆形图片(原始指定的imageview)
     */
    void loadCircleImg(Context context, ImageLoader img);

    /**
     * 加载圆形图片(实现自定义target显示)
     */
    void loadCircleImg(Context context, ImageLoader img, SimpleTarget<Drawable> target);

    /**
     * 高斯模糊图片
     *
     * @param context
     * @param img
     */
    void loadBlurImage(Context context, ImageLoader img);

    /**
     * 添加透明遮罩图片
     *
     * @param context
     * @param img
     */
    void loadMaskImage(Context context, ImageLoader img);

    /**
     * 显示四角的圆角图片
     *
     * @param context
     * @param img
     */
    void loadRoundedCornersImg(Context context, ImageLoader img, RoundedCornersTransformation.CornerType type, int ivWidth, int ivHeight);

    /**
     * Same as the overload above, but with an explicit corner radius. ivWidth and ivHeight set the
     * bitmap size the image is drawn at before the corners are rounded.
     */
    void loadRoundedCornersImg(Context context, ImageLoader img, int radius, RoundedCornersTransformation.CornerType type, int ivWidth, int ivHeight);
    /**
     * 不使用任何缓存加载图片
     *
     * @param context
     * @param img
     */
    void loadNoCacheImg(Context context, ImageLoader img);

    /**
     * 禁止加载图片
     * @param context
     */
    void pauseRequests(Context context);

    /**
     * 允许加载图片
     * @param context
     */
    void resumeRequests(Context context);

    /**
     * The fragment variants act on that fragment's request manager, not the activity's. Pause and
     * resume must therefore get the same fragment.
     */
    void pauseRequests(Fragment fragment);

    void resumeRequests(Fragment fragment);


}
