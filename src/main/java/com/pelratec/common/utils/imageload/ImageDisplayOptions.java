/*
 * Shared Universal Image Loader DisplayImageOptions presets, each fixing which drawable shows
 * while loading, for an empty URI and on failure. Every preset caches in memory and on disk and
 * decodes as RGB_565, which uses 2 bytes per pixel instead of 4 for ARGB_8888 and has no alpha
 * channel, so transparent areas of the source are not kept. The fields are public, static and not
 * final, so any caller can swap a preset for every later user. Each preset is built once, when the
 * class is initialized.
 */
package com.pelratec.common.utils.imageload;

import android.graphics.Bitmap;

import com.pelratec.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片显示配置
 */
@Deprecated
public class ImageDisplayOptions {
    /**
     * Book covers: img_jiazaida while loading, no_cover when the URI is empty or the load fails.
     */
    @Deprecated
    public static DisplayImageOptions bookCoverImageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.img_jiazaida).showImageForEmptyUri(R.drawable.no_cover)
            .showImageOnFail(R.drawable.no_cover).cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Same as bookCoverImageOptions except that img_book_bg replaces no_cover for the empty and
     * failed states.
     */
    public static DisplayImageOptions bookCoverImageOptionsV2 = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.img_jiazaida).showImageForEmptyUri(R.drawable.img_book_bg)
            .showImageOnFail(R.drawable.img_book_bg).cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * default_head is used in all three states, so loading, a missing URI and a failed load all
     * show the same avatar; UserHeadImageUtils.loadHead applies the same rule.
     */
    public static DisplayImageOptions userHeadOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_head).showImageForEmptyUri(R.drawable.default_head)
            .showImageOnFail(R.drawable.default_head).cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    //用户头部背景
    public static DisplayImageOptions userHeadBgOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.background_gradient_9d8bf2_to_6453e1).showImageForEmptyUri(R.drawable.background_gradient_9d8bf2_to_6453e1)
            .showImageOnFail(R.drawable.background_gradient_9d8bf2_to_6453e1).cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    //商城封面
    public static DisplayImageOptions storeGoodsCover = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.shape_store_goods_cover).showImageForEmptyUri(R.drawable.img_commodity_em)
            .showImageOnFail(R.drawable.img_commodity_em).cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    //默认加载图
    public static DisplayImageOptions normImageOption = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.shape_store_goods_cover).showImageForEmptyUri(R.drawable.img_find_wr)
            .showImageOnFail(R.drawable.img_find_wr).cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Passes resource id 0 for the loading, empty and failed states, so unlike the other presets
     * it names no drawable for any of them.
     */
    public static DisplayImageOptions empty = new DisplayImageOptions.Builder()
            .showImageOnLoading(0).showImageForEmptyUri(0)
            .showImageOnFail(0).cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();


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
