/*
 * Process-wide entry point for image loading that forwards each call to the current
 * BaseImageLoaderStrategy, a GlideImageLoaderStrategy unless setLoadImgStrategy replaces it.
 * getInstance creates the singleton lazily and release drops it. After release, the next
 * getInstance builds a fresh instance with the Glide strategy again, so any strategy set before is
 * lost. Five load methods first skip the call when the context is null or is an Activity that
 * ActivityUtils reports as destroyed; the remaining methods pass straight through.
 */
package com.jalvabex.baselib.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.target.SimpleTarget;
import com.jalvabex.baselib.utils.ActivityUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片加载工具类
 *  策略模式：决定使用具体的图片加载框架
 *
 */
public class ImageLoaderUtils {
    public static final int LOAD_STRATEGY_NORMAL = 0;    //正常加载模式
    public static final int LOAD_STRATEGY_ONLY_WIFI = 1; //仅在wifi下加载
    public static final int PIC_LARGE = 0; //原图
    public static final int PIC_MEDIUM = 1; //中图
    public static final int PIC_SMALL = 2; //小图

    /**
     * Shared by every caller of the singleton, so replacing it changes loads made from anywhere in
     * the process.
     */
    private BaseImageLoaderStrategy mStrategy;
    private static ImageLoaderUtils mInstance;

    private ImageLoaderUtils() {
        mStrategy = new GlideImageLoaderStrategy();
    }

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from each building one.
     */
    public static ImageLoaderUtils getInstance() {
        if (mInstance == null) {
            synchronized (ImageLoaderUtils.class) {
                if (mInstance == null) {
                    mInstance = new ImageLoaderUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Affects only calls made after it. A null strategy would make later calls throw
     * NullPointerException.
     */
    public void setLoadImgStrategy(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    /**
     * Returns without loading when the context is null or is a destroyed Activity, because
     * Glide.with throws for a destroyed Activity. Application and other non-Activity contexts
     * always pass the second check.
     */
    public void loadImg(Context context, ImageLoader img) {
        if(context==null){
            return ;
        }
        if(context instanceof Activity && ActivityUtils.assertActivityDestroyed((Activity)context)){
            return;
        }
        mStrategy.loadImg(context, img);
    }

    public void loadGif(Context context, ImageLoader img) {
        if(context==null){
            return ;
        }
        if(context instanceof Activity && ActivityUtils.assertActivityDestroyed((Activity)context)){
            return;
        }
        mStrategy.loadGif(context, img);
    }
    public void loadImgBottomCrop(Context context, ImageLoader img) {
        if(context==null){
            return ;
        }
        if(context instanceof Activity && ActivityUtils.assertActivityDestroyed((Activity)context)){
            return;
        }
        mStrategy.loadImgBottomCrop(context, img);
    }

    public void loadImgCacheResult(Context context, ImageLoader img) {
        if(context==null){
            return ;
        }
        if(context instanceof Activity && ActivityUtils.assertActivityDestroyed((Activity)context)){
            return;
        }
        mStrategy.loadImgCacheResult(context, img);
    }

    public void loadImgNoMemoryCache(Context context, ImageLoader img) {
        if(context==null){
            return ;
        }
        if(context instanceof Activity && ActivityUtils.assertActivityDestroyed((Activity)context)){
            return;
        }
        mStrategy.loadImgNoMemoryCache(context, img);
    }

    /**
     * From here on no method checks the context; the strategy receives it as passed.
     */
    public void loadImg(Context context, ImageLoader img,SimpleTarget<Drawable> target) {
        mStrategy.loadImg(context, img,target);
    }

    public void loadImgCenterCrop(Context context, ImageLoader img) {
        mStrategy.loadImgCenterCrop(context, img);
    }

    public void loadCircleImg(Context context, ImageLoader img) {
        mStrategy.loadCircleImg(context, img);
    }

    public void loadCircleImg(Context context, ImageLoader img,SimpleTarget<Drawable> target) {
        mStrategy.loadCircleImg(context,img,target);
    }


    public void loadBlurImage(Context context, ImageLoader img) {
        mStrategy.loadBlurImage(context, img);
    }

    public void loadMaskImage(Context context, ImageLoader img) {
        mStrategy.loadMaskImage(context, img);
    }

    public void loadNoCacheImg(Context context, ImageLoader loader) {
        mStrategy.loadNoCacheImg(context, loader);
    }

    public void loadRoundedCornersImg(Context context, ImageLoader img, RoundedCornersTransformation.CornerType type, int ivWidth, int ivHeight) {
        mStrategy.loadRoundedCornersImg(context, img, type, ivWidth, ivHeight);
    }

    public void loadRoundedCornersImg(Context context, ImageLoader img, int radius, RoundedCornersTransformation.CornerType type, int ivWidth, int ivHeight) {
        mStrategy.loadRoundedCornersImg(context, img, radius, type, ivWidth, ivHeight);
    }

    public void pauseRequests(Context context) {
        mStrategy.pauseRequests(context);
    }

    public void resumeRequests(Context context) {
        mStrategy.resumeRequests(context);
    }

    public void pauseRequests(Fragment fragment) {
        mStrategy.pauseRequests(fragment);
    }

    public void resumeRequests(Fragment fragment) {
        mStrategy.resumeRequests(fragment);
    }
    
    /**
     * Clears only the static reference. Requests already started keep running, and callers still
     * holding the old instance keep its strategy.
     */
    public static void release() {
        mInstance = null;
    }
}
