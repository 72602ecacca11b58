/*
 * Draws a battery icon in one colour: a rounded outline, an inner bar filled in proportion to a
 * 0–100 progress value, and a half-oval terminal on the right. onSizeChanged derives the
 * rectangles from the view size, and onDraw widens the fill rectangle from the current progress,
 * so drawing needs a size to have been set first.
 */
package com.pelratec.bookshelf.ui.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pelratec.R;

/**
 * 电池电量进度条
 */
public class BatteryCapacityProgressView extends View {

    private int color = Color.BLACK;

    private Paint paint;

    private RectF borderRect;

    private RectF progressRect;

    private RectF progressRectX;

    private RectF batteryRectF = new RectF();

    private float progress = 0f;

    /**
     * Field initialisers run after the View super constructor, so getResources() is already usable
     * here; dp1 is the pixel unit behind every inset below.
     */
    private int dp1 = getResources().getDimensionPixelSize(R.dimen.dp1);

    private int poleRadius = dp1 * 4;

    public BatteryCapacityProgressView(Context context) {
        this(context, null);
    }

    public BatteryCapacityProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryCapacityProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamps to 0–100, so 150 becomes 100 and -5 becomes 0, then requests a redraw.
        this.progress = progress >= 100 ? 100 : progress;
        this.progress = this.progress < 0 ? 0 : this.progress;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //边框，右侧留出电池正极的宽度
        borderRect = new RectF(dp1, dp1, w - dp1 - poleRadius, h - dp1);

        // The fill area sits 2*dp1 inside the border horizontally and dp1*3/2 vertically, using
        // integer division. With dp1 = 3 in a 120x60 view, the border is (3,3,105,57) and this is
        // (9,7,99,53).
        progressRect = new RectF(borderRect.left + dp1 * 2, borderRect.top + dp1 * 3 / 2, borderRect.right - dp1 * 2, borderRect.bottom - dp1 * 3 / 2);

        this.progressRectX = new RectF(progressRect);//拷贝一份

        // The copy starts with zero width; onDraw resets its right edge on every draw, while
        // progressRect keeps the full width as the reference.
        progressRectX.right = progressRectX.left;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //1.画边框
        paint.setStrokeWidth(dp1);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(borderRect, dp1 * 2, dp1 * 2, paint);

        //2.画进度
        paint.setStyle(Paint.Style.FILL);
        // In the example above, a progress of 50 over a 90 px wide fill area gives right = 9 + 45
        // = 54.
        progressRectX.right = progressRectX.left + (progress / 100) * (progressRect.right - progressRect.left);
        canvas.drawRoundRect(progressRectX, dp1, dp1, paint);

        //3.画弧形
        batteryRectF.top = borderRect.bottom / 2 - poleRadius / 2;
        // The pole box has height poleRadius around borderRect.bottom / 2, so bottom 57 and
        // poleRadius 12 give 22.5 to 34.5. It spans from the border's right edge to 2*dp1 short of
        // the view's width.
        batteryRectF.left = borderRect.right;
        batteryRectF.right = getWidth() - dp1 * 2;
        batteryRectF.bottom = borderRect.bottom / 2 + poleRadius / 2;

        // Starting at 270 degrees (the top) and sweeping 180 clockwise draws the right half of the
        // oval, filled because the paint style is still FILL.
        canvas.drawArc(batteryRectF, 270, 180, false, paint);
    }

}
