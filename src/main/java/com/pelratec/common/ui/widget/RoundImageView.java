/*
 * Clips the image to a rounded rectangle with a fixed 4 dp corner radius, rebuilding the clip path
 * from the current size on every draw.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalvabex.baselib.utils.UnitUtils;

/**
 * An ImageView whose picture is clipped to rounded corners.
 */
public class RoundImageView extends AppCompatImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius = UnitUtils.dp2px(4);

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt each draw, so it follows any size change without a separate hook.
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // Saving and restoring around the clip keeps it from affecting whatever else draws on this
        // canvas after the image.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
