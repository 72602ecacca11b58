/*
 * Clips an image either to a circle or to a rounded rectangle, chosen by a type value. Setters
 * store the shape settings and invalidate. onDraw builds the clip path from the current size and
 * draws the image inside it.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形（类型 0）或圆角矩形（类型 1）裁剪的图片
 */
public class ZQImageViewRoundOval extends AppCompatImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private int mType = TYPE_CIRCLE;
    /**
     * Corner radius in pixels, passed as is to the path, so the default 10 is not scaled by
     * density.
     */
    private int mRoundRadius = 10;

    public ZQImageViewRoundOval(Context context) {
        super(context);
    }

    public ZQImageViewRoundOval(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZQImageViewRoundOval(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setType(int type) {
        // Only a real change triggers a redraw; any type other than TYPE_ROUND is drawn as a
        // circle.
        if (mType != type) {
            mType = type;
            invalidate();
        }
    }

    public void setRoundRadius(int roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        if (mType == TYPE_ROUND) {
            mClipPath.addRoundRect(mRect, mRoundRadius, mRoundRadius, Path.Direction.CW);
        } else {
            // The circle is centered with half the shorter side as radius. For example, a 200 by
            // 100 view gets radius 50 at (100, 50), and the rest is cut off.
            mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
