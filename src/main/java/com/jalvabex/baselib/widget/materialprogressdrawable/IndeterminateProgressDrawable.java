/*
 * Draws a 270-degree arc inside its bounds. While it is running, each draw works out the arc's
 * start angle from the time since start() and calls invalidateSelf. The animation therefore goes
 * on only as long as a host redraws it on each invalidation. stop() only ends that loop, and the
 * next draw puts the arc back at angle 0. Tint and setColorFilter both set the same paint filter,
 * so whichever was called last decides the colour.
 */
package com.jalvabex.baselib.widget.materialprogressdrawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.content.res.ColorStateList;
import android.os.SystemClock;

/**
 * A turning arc for indeterminate progress on old Android versions, tinted with setTintList.
 */
public class IndeterminateProgressDrawable extends Drawable implements Animatable {

    /**
     * The time for one full turn: the angle goes from 0 to 360 every 1000 ms.
     */
    private static final long TURN_MILLIS = 1000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private ColorStateList mTint;
    private PorterDuff.Mode mTintMode = PorterDuff.Mode.SRC_IN;
    private boolean mRunning;
    private long mStart;

    public IndeterminateProgressDrawable(Context context) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFF888888);
    }

    @Override
    public void draw(Canvas canvas) {
        // Insets by half the stroke width so the stroke stays inside the bounds. With density 2
        // the stroke is 8 px, so each side moves in 4 px.
        float inset = mPaint.getStrokeWidth() / 2;
        mRect.set(getBounds());
        mRect.inset(inset, inset);
        // After 250 ms the angle is 360 * 250 / 1000 = 90. After 1250 ms the remainder is again
        // 250, so the angle is again 90.
        float angle = mRunning ? 360f * ((SystemClock.uptimeMillis() - mStart) % TURN_MILLIS) / TURN_MILLIS : 0;
        canvas.drawArc(mRect, angle, 270, false, mPaint);
        if (mRunning) {
            invalidateSelf();
        }
    }

    @Override
    public void setTintList(ColorStateList tint) {
        mTint = tint;
        applyTint();
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        mTintMode = tintMode;
        applyTint();
    }

    private void applyTint() {
        if (mTint != null) {
            // The colour is taken from the drawable's state at the time of this call. If the tint
            // list has no entry for that state, its default colour is used.
            int color = mTint.getColorForState(getState(), mTint.getDefaultColor());
            mPaint.setColorFilter(new PorterDuffColorFilter(color, mTintMode));
        }
        // Invalidates even when no tint is set, so a mode change alone still triggers a redraw.
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, because only the arc is painted and the rest of the bounds stays clear.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        mRunning = true;
        // Resets the start time so that every start() begins at angle 0.
        mStart = SystemClock.uptimeMillis();
        invalidateSelf();
    }

    @Override
    public void stop() {
        mRunning = false;
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }
}
