/*
 * Draws a circular progress indicator: a background bitmap, a gradient arc, and the percentage as
 * centred text. The arc starts at twelve o'clock and sweeps clockwise in proportion to progress
 * over max. The bitmap and arc use a fixed dp40 box at the view's top-left, while the text is
 * centred on the view's actual size, so they line up only when the view is laid out at that size.
 * setProgress and setMax just store the value and redraw, with no clamping.
 */
package com.pelratec.videoaward.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.manager.GlobalSourceGetter;

/**
 * 带背景图片和百分比文字的圆形进度条
 */
public class CircleHotProgressBar extends View {

    private Bitmap mBgBitmap;


    private Paint mBgPaint;
    private Paint mProgressPaint;
    private Paint mTextPaint;


    //绘制区域的矩形
    private Rect mBgRect;
    private RectF mProgressRect;
    private Rect mTextRect;

    //当前进度
    private float mCurrentProgress;

    private LinearGradient mProgressGradient;

    private int max;

    //背景图片的默认尺寸
    private int mDefaultBgWidth = GlobalSourceGetter.getSize(R.dimen.dp40);
    private int dp3 = GlobalSourceGetter.getSize(R.dimen.dp3);

    public CircleHotProgressBar(Context context) {
        this(context, null);
    }

    public CircleHotProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleHotProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBgBitmap = BitmapFactory.decodeResource(ReaderApplication.GRes(), R.drawable.ic_progress);
        // Inset by the stroke width so the 3 dp round-capped stroke, which is centred on the arc's
        // path, stays inside the 40 dp box.
        mProgressRect = new RectF(dp3, dp3, mDefaultBgWidth - dp3, mDefaultBgWidth - dp3);
        mBgRect = new Rect(0, 0, mDefaultBgWidth, mDefaultBgWidth);
        mTextRect = new Rect();

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        max = 100;
        mCurrentProgress = 0f;

        mProgressPaint.setColor(Color.RED);
        mProgressPaint.setStrokeWidth(dp3);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);

        mTextPaint.setColor(Color.parseColor("#F77824"));
        mTextPaint.setTextSize(GlobalSourceGetter.getSize(R.dimen.dp11));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Horizontal gradient running from #FCD059 at 1/1.8 of the width to #F9455A at the left
        // edge, with CLAMP keeping the part to the right solid #FCD059. A 120 px wide view puts
        // that stop at about 66.7 px.
        mProgressGradient = new LinearGradient(
                getWidth() / 1.8f,
                0,
                0,
                0,
                Color.parseColor("#FCD059"),
                Color.parseColor("#F9455A"),
                Shader.TileMode.CLAMP
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制背景
        if (!mBgBitmap.isRecycled()) {
            // Source and destination rectangles are equal, so the bitmap's top-left region is
            // copied unscaled.
            canvas.drawBitmap(mBgBitmap, mBgRect, mBgRect, mBgPaint);
        }

        //绘制进度条
        mProgressPaint.setShader(mProgressGradient);
        // Sweep in degrees, so progress 25 with max 100 gives 90, a quarter circle. Values above
        // max give sweeps past 360, which draws the full oval.
        canvas.drawArc(mProgressRect, -90, mCurrentProgress / max * 360, false, mProgressPaint);

        //绘制文字
        String text = (int) (mCurrentProgress / max * 100) + "%";
        // The baseline sits half the measured text height below the centre, so the digits appear
        // roughly centred. 25 of 100 prints 25%, and any fraction is truncated.
        mTextPaint.getTextBounds(text, 0, text.length(), mTextRect);
        canvas.drawText(text, getWidth() / 2, getHeight() / 2 + mTextRect.height() / 2, mTextPaint);
    }

    public void setProgress(float progress) {
        mCurrentProgress = progress;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (mBgBitmap != null && !mBgBitmap.isRecycled()) {
            mBgBitmap.recycle();
            mBgBitmap = null;
        }
    }
}
