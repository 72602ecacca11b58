/*
 * Draws a coin tab icon that one shared ValueAnimator either spins around its bounds' centre or
 * bounces up and down. startAnim and startHasRewardAnim choose the mode by setting isReward, then
 * load keyframes for a 1000 ms run. onAnimationUpdate stores each animated value in degrees and
 * invalidates. draw applies that value as a rotation angle or as a vertical pixel offset,
 * depending on isReward.
 */
package com.pelratec.store.view.commonview;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;

public class RewardTaskTabIconDrawable extends Drawable implements ValueAnimator.AnimatorUpdateListener {

    private ValueAnimator valueAnimator;
    private Paint mPaint;
    private Bitmap icon;
    private float degrees;
    private float bounceOffset = 0;
    private float onePx = 0;
    private boolean isReward = false;


    public RewardTaskTabIconDrawable() {
        valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(this);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.RED);
        icon = BitmapFactory.decodeResource(ReaderApplication.GRes(), R.drawable.ic_tab_coin);
        // The crop runs before bounceOffset is assigned, so getIntrinsicHeight still adds 0 here
        // and the bitmap is cut to dp2px(44) by dp2px(42). After this line, the reported height
        // also includes bounceOffset.
        icon = Bitmap.createBitmap(icon, 0, 0, getIntrinsicWidth(), getIntrinsicHeight());
        onePx = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp1);
        // The bounce amplitude is four onePx units, and the same amount is reserved as top padding
        // in draw and in getIntrinsicHeight.
        bounceOffset = onePx * 4;
    }

    public void startAnim(boolean toLeft) {
        isReward = false;
        if (toLeft) {
            // Here the keyframes are angles: one full turn, increasing when toLeft is true and
            // decreasing otherwise.
            valueAnimator.setFloatValues(0, 360);
        } else {
            valueAnimator.setFloatValues(360, 0);
        }
        valueAnimator.start();
    }

    /**
     * 有奖励时的上下跳动动画
     */
    public void startHasRewardAnim() {
        isReward = true;
        valueAnimator.setFloatValues(0, bounceOffset, -bounceOffset, bounceOffset, -bounceOffset, 0);
        valueAnimator.start();
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (UnitUtils.dp2px(42) + bounceOffset);
    }

    @Override
    public int getIntrinsicWidth() {
        return UnitUtils.dp2px(44);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (!isReward) {
            canvas.rotate(degrees, getBounds().centerX(), getBounds().centerY());
        } else {
            canvas.translate(0, degrees);
        }
        // The icon top sits at bounceOffset + onePx so an upward bounce stays inside the bounds.
        // With onePx of 3 px it is drawn at y=15, the keyframes 0, 12, -12, 12, -12, 0 move it
        // between 3 and 27, and a -12 px translate lifts it to y=3.
        canvas.drawBitmap(icon, 0, bounceOffset + onePx, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        degrees = (Float) valueAnimator.getAnimatedValue();
        invalidateSelf();
    }
}
