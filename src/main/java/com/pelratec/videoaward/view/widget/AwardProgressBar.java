/*
 * Draws a horizontal progress bar as a white capsule whose right end follows the progress value,
 * with a narrower yellow-to-red gradient capsule drawn on top of it. setProgress clamps the value
 * to 0..100 and invalidates, and onDraw recomputes the right end from the current width on every
 * pass, so the bar grows from the left edge and is centred vertically. The coloured end circles
 * share centres with the white ones, so the white shows as a ring around the coloured ends.
 */
package com.pelratec.videoaward.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelratec.R;
import com.pelratec.ReaderApplication;

/**
 * 奖励进度条控件
 */
public class AwardProgressBar extends View {
    private int dp1 = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp1);
    //绘制背景时起点和终点圆形的半径
    private int mBgStartRadius = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp5);
    /**
     * The end circle is larger than the start circle, so the white capsule widens slightly toward
     * its moving end.
     */
    private int mBgEndRadius = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp7);

    //绘制背景时中间线段的宽度
    private int mBgLineWidth = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp6);

    //进度条的起点和终点的圆形的半径
    private int mFgStartRadius = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp3);
    private int mFgEndRadius = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp5);
    //进度条中间部分的宽度
    private int mFgLineWidth = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp4);

    private int mPaddingLeft = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp70);
    private int mPaddingRight = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp70);

    //进度条当前得到的值
    private float progress = 0f;

    private int[] colors = new int[]{
            Color.parseColor("#FCD059"),
            Color.parseColor("#F9455A")};

    /**
     * Paired with colors, the first color sits at the gradient start and the second at its
     * midpoint, and CLAMP keeps the second half solid.
     */
    private float[] positions = new float[]{0f, 0.5f};

    private Paint mProgressBgPaint;
    private Paint mProgressFgPaint;
    private Paint mImgPaint;

    //设置进度
    public void setProgress(float progress) {
        // Clamps to the 0..100 range that onDraw treats as a percentage, so 130 becomes 100 and -5
        // becomes 0.
        this.progress = progress > 100f ? 100f : progress;
        this.progress = this.progress < 0f ? 0f : this.progress;
        invalidate();
    }


    public AwardProgressBar(Context context) {
        this(context, null);
    }

    public AwardProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AwardProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mProgressBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressFgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mImgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mProgressBgPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        int contentCenter = height / 2;

        // Right end of the bar in pixels, so width 300 at progress 40 gives 120. At 100 it equals
        // the width, and the end circle, centred one radius to the left, just touches the right
        // edge.
        float progressCenter = width * (progress / 100f);

        //进度为0时至少绘制出两端的圆点
        if (progressCenter <= 0)
            progressCenter = mBgEndRadius * 2;

        //进度较小时稍微加长绘制长度
        if (progress < 10) {
            // Short bars move right by half the end radius plus half a dp, using integer division.
            // If dp7 is 21 px and dp1 is 3 px, a zero-progress end of 42 becomes 42 + 10 + 1 = 53.
            progressCenter += (mBgEndRadius / 2 + dp1 / 2);
        }

        // Rebuilt on each draw so the gradient spans the coloured line's current length, keeping
        // the color stops relative to what is visible.
        LinearGradient mGradient = new LinearGradient(
                mFgStartRadius,
                contentCenter,
                progressCenter - mFgEndRadius,
                contentCenter,
                colors,
                positions,
                Shader.TileMode.CLAMP
        );

        // Stroke width only affects drawLine; the circles use the paint's default fill, so their
        // size comes from the radius alone.
        mProgressBgPaint.setStrokeWidth(mBgLineWidth);

        /* 绘制背景线段 */
        canvas.drawLine(
                mBgStartRadius,
                contentCenter,
                progressCenter - mBgEndRadius,
                contentCenter,
                mProgressBgPaint
        );
        /* 绘制背景起点、终点圆点 */
        canvas.drawCircle(mBgStartRadius, contentCenter,
                mBgStartRadius, mProgressBgPaint);
        canvas.drawCircle(progressCenter - mBgEndRadius, contentCenter,
                mBgEndRadius, mProgressBgPaint);

        mProgressFgPaint.setShader(mGradient);

        /* 绘制进度条渐变色的起点、终点还有中间线段 */
        canvas.drawCircle(
                mBgStartRadius,
                contentCenter,
                mFgStartRadius,
                mProgressFgPaint);
        canvas.drawCircle(
                progressCenter - mBgEndRadius,
                contentCenter,
                mFgEndRadius,
                mProgressFgPaint);
        mProgressFgPaint.setStrokeWidth(mFgLineWidth);
        canvas.drawLine(
                mFgStartRadius,
                contentCenter,
                progressCenter - mFgEndRadius,
                contentCenter,
                mProgressFgPaint);
    }
}
