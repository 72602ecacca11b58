/*
 * Gives the drawable id used as a banner's background.
 */
package com.pelratec.common.utils.imageload;

import com.pelratec.R;

/**
 * 轮播图占位背景
 */
public class BannerImageUtils {

    public static int getBackgroundDrawableId() {
        return R.drawable.page_background_color;
    }
}
