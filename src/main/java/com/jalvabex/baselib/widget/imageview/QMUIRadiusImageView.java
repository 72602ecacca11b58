/*
 * Clips the canvas to a rounded rectangle covering the whole view, padding included, before the
 * image view draws. The corner radius is fixed in pixels when the view is built, so it does not
 * change with later configuration changes.
 */
package com.jalvabex.baselib.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture has rounded corners of 8dp.
 */
public class QMUIRadiusImageView extends AppCompatImageView {

    private final Path mClip = new Path();
    private final RectF mRect = new RectF();
    private final int mCornerRadius;

    public QMUIRadiusImageView(Context context) {
        this(context, null);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The (int) cast truncates. At density 2.625, 8 * 2.625 = 21.0 gives 21 px; at density 1.5
        // it gives 12 px.
        mCornerRadius = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClip.reset();
        // The rectangle is rebuilt on every draw so that it follows size changes.
        mRect.set(0, 0, getWidth(), getHeight());
        float radius = mCornerRadius;
        mClip.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // save and restore keep the clip from affecting later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
