/*
 * Draws one frame of a page-curl turn from the two page bitmaps that the base class supplies. The
 * drag length between the start and end x decides where the fold sits. The target page fills the
 * uncovered side, and drawBack paints a strip of paper back and a shadow gradient at the fold.
 * drawInternal picks the layout from the scroll direction, and one shadow paint is reused for
 * every frame.
 */
package com.pelratec.common.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.pelratec.bookshelf.ui.commonview.HorizontalReaderView.PageIndex;

/**
 * 仿真翻页：当前页从拖动的一侧折起，折线外侧露出目标页，折起部分画成带阴影的纸背
 */
public class CurlAnimationProvider extends AnimationProvider {
    private final Paint myPaint = new Paint();
    private final Paint myBackPaint = new Paint();
    private final Paint myShadowPaint = new Paint();

    public CurlAnimationProvider(BitmapManager manager) {
        super(manager);
        myBackPaint.setColor(0xFFE8E2D4);
    }

    @Override
    protected void drawInternal(Canvas canvas) {
        Bitmap from = getBitmapFrom();
        Bitmap to = getBitmapTo();
        int moved = Math.abs(myEndX - myStartX);
        PageIndex target = getPageToScrollTo();
        // With no target page or no drag yet, only the unchanged page is shown, so the fold math
        // below never runs with a zero-width move.
        if (target == PageIndex.current || moved == 0) {
            canvas.drawBitmap(from, 0, 0, myPaint);
            return;
        }
        if (target == PageIndex.next) {
            // 当前页右边缘折到 fold 处：fold 左边仍是当前页，右边露出下一页，折起的纸背宽 moved / 2
            int fold = Math.max(0, myWidth - moved);
            canvas.drawBitmap(to, 0, 0, myPaint);
            canvas.save();
            canvas.clipRect(0, 0, fold, myHeight);
            canvas.drawBitmap(from, 0, 0, myPaint);
            canvas.restore();
            // Example: width 1000 and moved 300 give fold 700, a back strip from 550 to 700 (half
            // the drag wide) and the shadow starting at 700 over the revealed next page.
            drawBack(canvas, Math.max(0, fold - moved / 2), fold, fold);
        } else {
            // 上一页从左边展开：fold 左边是上一页，右边仍是当前页
            int fold = Math.min(myWidth, moved);
            canvas.drawBitmap(from, 0, 0, myPaint);
            canvas.save();
            canvas.clipRect(0, 0, fold, myHeight);
            canvas.drawBitmap(to, 0, 0, myPaint);
            canvas.restore();
            // Here the back strip lies right of the fold and is a quarter of the remaining
            // current-page width; e.g. width 1000 and moved 200 give fold 200 and a strip from 200
            // to 400.
            drawBack(canvas, fold, Math.min(myWidth, fold + (myWidth - fold) / 4), fold);
        }
    }

    /** 纸背 [left, right) 与折线 foldX 处的阴影 */
    private void drawBack(Canvas canvas, int left, int right, int foldX) {
        // The strip is empty on a full-width drag, where fold reaches 0 (next) or the width
        // (previous), so no rectangle is drawn then.
        if (right > left) {
            canvas.drawRect(new Rect(left, 0, right, myHeight), myBackPaint);
        }
        // The shadow is a thirtieth of the width but at least 1 px, so the gradient never has zero
        // length.
        int shadow = Math.max(1, myWidth / 30);
        myShadowPaint.setShader(new LinearGradient(foldX, 0, foldX + shadow, 0, 0x66000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawRect(foldX, 0, foldX + shadow, myHeight, myShadowPaint);
    }
}
