package com.pelratec.common.animation;

import android.graphics.Bitmap;

/**
 * 翻页动画的两张页面位图：当前页与目标页
 */
public class BitmapManager {

    private final Bitmap[] mBitmaps = new Bitmap[2];
    private int mWidth;
    private int mHeight;

    public void setSize(int width, int height) {
        if (mWidth != width || mHeight != height) {
            mWidth = width;
            mHeight = height;
            mBitmaps[0] = null;
            mBitmaps[1] = null;
        }
    }

    /** @param index 0 当前页，1 目标页 */
    public Bitmap getBitmap(int index) {
        if (mBitmaps[index] == null) {
            mBitmaps[index] = Bitmap.createBitmap(Math.max(1, mWidth), Math.max(1, mHeight), Bitmap.Config.RGB_565);
        }
        return mBitmaps[index];
    }
}
