/*
 * onDraw paints four layers in order: a filled background disc, the full background ring, the
 * progress arc clockwise from the top, and centred text. All layers share one anti-aliased paint,
 * whose shader, style and colour are reset before each layer. Every setter stores its value and
 * calls invalidate, so the next onDraw picks it up.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that shows a value of 0 to 100 as an arc over a background ring, with the value as text
 * in its centre. Setters return this so they can be chained.
 */
public class CircleProgress extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mValue;
    /**
     * When null, the drawn text is the value followed by a percent sign.
     */
    private String mText;
    private int mTextColor = Color.BLACK;
    private float mTextSize = 30;
    private int mCircleBackground = Color.WHITE;
    private int mPreProgressColor = Color.LTGRAY;
    private int mProgressColor = Color.BLUE;
    private Shader mProgressShader;
    private float mProgressWidth = 10;
    /**
     * The fraction of the smaller view side that the ring's outer diameter takes up.
     */
    private float mPaddingScale = 1f;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgress setTextColor(int color) {
        mTextColor = color;
        invalidate();
        return this;
    }

    public CircleProgress setTextSize(float size) {
        mTextSize = size;
        invalidate();
        return this;
    }

    public CircleProgress setCircleBackgroud(int color) {
        mCircleBackground = color;
        invalidate();
        return this;
    }

    /** The colour of the ring behind the arc. */
    public CircleProgress setPreProgress(int color) {
        mPreProgressColor = color;
        invalidate();
        return this;
    }

    /** The colour of the arc. */
    public CircleProgress setProgress(int color) {
        mProgressColor = color;
        invalidate();
        return this;
    }

    /** A gradient for the arc; it wins over the arc colour. */
    public CircleProgress setProgressLp(Shader shader) {
        mProgressShader = shader;
        invalidate();
        return this;
    }

    public CircleProgress setProdressWidth(float width) {
        mProgressWidth = width;
        invalidate();
        return this;
    }

    public CircleProgress setPaddingscale(float scale) {
        mPaddingScale = scale;
        invalidate();
        return this;
    }

    public CircleProgress setText(String text) {
        mText = text;
        invalidate();
        return this;
    }

    public void setValue(int value) {
        // Clamped into 0..100, so e.g. 150 stores 100 and -5 stores 0.
        mValue = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public int getValue() {
        return mValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()) * mPaddingScale;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius reaches the stroke's centre line so the whole stroke fits inside size; e.g. a
        // 200 px view at scale 1 with width 10 gives r 95.
        float r = size / 2f - mProgressWidth / 2f;
        // The shader is cleared first so the disc and ring use plain colours even though the same
        // paint carries the arc shader.
        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mCircleBackground);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mProgressWidth);
        mPaint.setColor(mPreProgressColor);
        canvas.drawCircle(cx, cy, r, mPaint);
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        mPaint.setColor(mProgressColor);
        // A set shader overrides the paint colour, which is how the gradient wins over the arc
        // colour; it is cleared again before the text.
        mPaint.setShader(mProgressShader);
        // Start angle -90 is the top; value 25 sweeps 90 degrees clockwise.
        canvas.drawArc(mRect, -90, 360f * mValue / 100f, false, mPaint);
        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        String text = mText != null ? mText : mValue + "%";
        // Shifting the baseline by half of descent plus ascent centres the text vertically on cy.
        canvas.drawText(text, cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
