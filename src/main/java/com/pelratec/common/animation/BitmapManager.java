/*
 * Keeps up to three page bitmaps of the reader's size together with the page each one holds, so
 * the animation draws only pages not already held. getBitmap(PageIndex) returns a held page or
 * fills a free slot through the reader's drawOnBitmap. shift relabels the slots after a turn,
 * reset marks all of them for redrawing, and a size change drops them.
 */
package com.pelratec.common.animation;

import android.graphics.Bitmap;

import com.pelratec.bookshelf.ui.commonview.HorizontalReaderView;
import com.pelratec.bookshelf.ui.commonview.HorizontalReaderView.PageIndex;

/**
 * 翻页动画循环使用的三张页面位图（上一页、当前页、下一页）：按需由阅读页画出，翻页后下标随之移动
 */
public class BitmapManager {

    private final Bitmap[] mBitmaps = new Bitmap[3];
    /**
     * The page each slot holds; null marks the slot free for reuse even if its bitmap exists.
     */
    private final PageIndex[] mIndexes = new PageIndex[3];
    private final HorizontalReaderView mView;
    private int mWidth;
    private int mHeight;

    public BitmapManager() {
        this(null);
    }

    public BitmapManager(HorizontalReaderView view) {
        mView = view;
    }

    public void setSize(int width, int height) {
        changeSize(width, height);
    }

    public void changeSize(int width, int height) {
        if (mWidth != width || mHeight != height) {
            mWidth = width;
            mHeight = height;
            // The old bitmaps have the wrong size, so all are dropped and created again on next
            // use.
            clearBitmap();
        }
    }

    /** @param index 位图槽位 0..2，不重画内容 */
    public Bitmap getBitmap(int index) {
        if (mBitmaps[index] == null) {
            // At least 1x1 because createBitmap rejects zero sizes, as before a size is set;
            // RGB_565 uses two bytes per pixel and has no alpha.
            mBitmaps[index] = Bitmap.createBitmap(Math.max(1, mWidth), Math.max(1, mHeight), Bitmap.Config.RGB_565);
        }
        return mBitmaps[index];
    }

    /** 该页的位图；还没有时取一个空槽位并让阅读页画上这一页 */
    public Bitmap getBitmap(PageIndex index) {
        for (int i = 0; i < 3; i++) {
            if (mIndexes[i] == index && mBitmaps[i] != null) {
                return mBitmaps[i];
            }
        }
        // When all three slots hold pages, slot 0 is taken.
        int slot = 0;
        for (int i = 0; i < 3; i++) {
            if (mIndexes[i] == null) {
                slot = i;
                break;
            }
        }
        Bitmap bitmap = getBitmap(slot);
        mIndexes[slot] = index;
        // Without a view, as with the no-argument constructor, the slot is labelled but nothing is
        // drawn.
        if (mView != null) {
            mView.drawOnBitmap(bitmap, index);
        }
        return bitmap;
    }

    /** 页面内容变了，所有位图下次使用时重画 */
    public void reset() {
        // The bitmaps are kept, so redrawing reuses them without allocating.
        for (int i = 0; i < 3; i++) {
            mIndexes[i] = null;
        }
    }

    /** 翻到下一页（forward）或上一页后，位图跟着换成相对新当前页的下标 */
    public void shift(boolean forward) {
        for (int i = 0; i < 3; i++) {
            if (mIndexes[i] != null) {
                // A forward turn relabels each slot through getPrevious and a backward one through
                // getNext, so pages already drawn are reused instead of drawn again.
                mIndexes[i] = forward ? mIndexes[i].getPrevious() : mIndexes[i].getNext();
            }
        }
    }

    public void clearBitmap() {
        for (int i = 0; i < 3; i++) {
            mBitmaps[i] = null;
            mIndexes[i] = null;
        }
    }
}
