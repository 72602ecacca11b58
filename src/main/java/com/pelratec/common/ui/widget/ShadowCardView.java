/*
 * A FrameLayout that paints a filled rounded card with a blurred drop shadow behind its children.
 * The constructor reads the corner radius, colours, blur radius, offsets and four edge widths from
 * XML. It applies the edge widths as padding so that children sit inside the shadow margin, and it
 * sets up one Paint that carries both the card colour and a shadow layer. The setters keep the
 * fields, the paint and the padding in step and then invalidate. dispatchDraw draws the card,
 * inset by those same edge widths, before the children are drawn.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import com.pelratec.R;

public class ShadowCardView extends FrameLayout {
    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * 默认圆角 0
     */
    private static final int DEFAULT_VALUE_SHADOW_ROUND = 0;
    /**
     * 默认阴影颜色 #1a000000
     */
    @ColorInt
    private static final int DEFAULT_VALUE_SHADOW_COLOR = 0x1A000000;
    /**
     * 默认卡片背景颜色 #ffffffff
     */
    @ColorInt
    private static final int DEFAULT_VALUE_SHADOW_CARD_COLOR = 0xffffffff;
    /**
     * 默认阴影模糊半径 10
     */
    private static final int DEFAULT_VALUE_SHADOW_RADIUS = 10;
    /**
     * 默认阴影在 Y 轴偏移为 0
     */
    private static final int DEFAULT_VALUE_SHADOW_OFFSET_Y = 0;
    /**
     * 默认阴影在 X 轴偏移为 1
     */
    private static final int DEFAULT_VALUE_SHADOW_OFFSET_X = 1;
    /**
     * 默认顶部阴影宽度 5dp
     */
    private static final int DEFAULT_VALUE_SHADOW_TOP = 5;
    /**
     * 默认右部阴影宽度 5dp
     */
    private static final int DEFAULT_VALUE_SHADOW_RIGHT = 5;
    /**
     * 默认左部阴影宽度 5dp
     */
    private static final int DEFAULT_VALUE_SHADOW_LEFT = 5;
    /**
     * 默认底部阴影宽度 5dp
     */
    private static final int DEFAULT_VALUE_SHADOW_BOTTOM = 5;

    /**
     * One paint is reused for every frame. Its fill colour is the card colour and its shadow layer
     * holds the radius, offsets and shadow colour. A change to any of those four values needs
     * setShadowLayer again, which each related setter does with all current values.
     */
    private Paint mShadowPaint;
    /**
     * This rectangle is reused by dispatchDraw, so drawing allocates nothing.
     */
    private RectF mRectF;

    /**
     * 圆角
     */
    private int shadowRound;
    /**
     * 阴影颜色
     */
    @ColorInt
    private int shadowColor;
    /**
     * 阴影卡片背景颜色
     */
    @ColorInt
    private int shadowCardColor;
    /**
     * 阴影模糊半径
     */
    private int shadowRadius;
    /**
     * 阴影在 X 轴的偏移
     */
    private int shadowOffsetX;
    /**
     * 阴影在 Y 轴的偏移
     */
    private int shadowOffsetY;
    /**
     * 阴影顶边宽度
     */
    private int shadowTop;
    /**
     * 阴影右边宽度
     */
    private int shadowRight;
    /**
     * 阴影左边宽度
     */
    private int shadowLeft;
    /**
     * 阴影底边宽度
     */
    private int shadowBottom;

    /**
     * Passes null attributes down the chain, so every default constant applies.
     */
    public ShadowCardView(Context context) {
        this(context, null);
    }

    /**
     * Passes a zero default style attribute down the chain; all setup happens in initView.
     */
    public ShadowCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Edge widths and offsets fall back to dp defaults converted by dp2px. The corner default is
     * used as raw pixels, and the blur radius is read as a plain integer with no unit conversion.
     * For example, at density 2.0 the 5dp edge default becomes (int)(5 * 2.0 + 0.5) = 10 px, and
     * the padding and card inset then use that value.
     */
    private void initView(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowCardView);
        shadowRound = a.getDimensionPixelSize(8, DEFAULT_VALUE_SHADOW_ROUND);
        shadowColor = a.getColor(2, DEFAULT_VALUE_SHADOW_COLOR);
        shadowCardColor = a.getColor(1, DEFAULT_VALUE_SHADOW_CARD_COLOR);
        shadowTop = a.getDimensionPixelSize(9, dp2px(context, DEFAULT_VALUE_SHADOW_TOP));
        shadowRight = a.getDimensionPixelSize(7, dp2px(context, DEFAULT_VALUE_SHADOW_RIGHT));
        shadowLeft = a.getDimensionPixelSize(3, dp2px(context, DEFAULT_VALUE_SHADOW_LEFT));
        shadowBottom = a.getDimensionPixelSize(0, dp2px(context, DEFAULT_VALUE_SHADOW_BOTTOM));
        shadowOffsetY = a.getDimensionPixelSize(5, dp2px(context, DEFAULT_VALUE_SHADOW_OFFSET_Y));
        shadowOffsetX = a.getDimensionPixelSize(4, dp2px(context, DEFAULT_VALUE_SHADOW_OFFSET_X));
        shadowRadius = a.getInteger(6, DEFAULT_VALUE_SHADOW_RADIUS);
        // Every value is copied into fields before recycling, because the TypedArray must not be
        // read after recycle.
        a.recycle();

        // Padding
        setPadding(shadowLeft, shadowTop, shadowRight, shadowBottom);
        // set software for shadow
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The card colour is the fill and the shadow is attached to the same paint. One
        // drawRoundRect therefore produces both the card and its shadow, and anti-aliasing smooths
        // the rounded corners.
        mShadowPaint = new Paint();
        mShadowPaint.setColor(shadowCardColor);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setAntiAlias(true);
        mShadowPaint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);

        mRectF = new RectF();
    }

    public int getShadowRound() {
        return shadowRound;
    }

    /**
     * The corner radius is read only at draw time, so this setter just invalidates and leaves the
     * paint untouched.
     */
    public void setShadowRound(int shadowRound) {
        this.shadowRound = shadowRound;
        invalidate();
    }

    public int getShadowColor() {
        return shadowColor;
    }

    /**
     * The shadow layer is rebuilt from all four current values, since setShadowLayer replaces the
     * whole layer.
     */
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        mShadowPaint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
        invalidate();
    }

    public int getShadowCardColor() {
        return shadowCardColor;
    }

    /**
     * Only the fill colour changes; the shadow layer keeps its own colour.
     */
    public void setShadowCardColor(int shadowCardColor) {
        this.shadowCardColor = shadowCardColor;
        mShadowPaint.setColor(shadowCardColor);
        invalidate();
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        mShadowPaint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
        invalidate();
    }

    public int getShadowOffsetY() {
        return shadowOffsetY;
    }

    public void setShadowOffsetY(int shadowOffsetY) {
        this.shadowOffsetY = shadowOffsetY;
        mShadowPaint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
        invalidate();
    }

    public int getShadowOffsetX() {
        return shadowOffsetX;
    }

    public void setShadowOffsetX(int shadowOffsetX) {
        this.shadowOffsetX = shadowOffsetX;
        mShadowPaint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
        invalidate();
    }

    public int getShadowTop() {
        return shadowTop;
    }

    /**
     * setPadding moves the children inward by the new width, and dispatchDraw insets the card by
     * the same field, so the content and the card stay aligned. The left, right and bottom setters
     * below follow the same pattern.
     */
    public void setShadowTop(int shadowTop) {
        this.shadowTop = shadowTop;
        setPadding(shadowLeft, shadowTop, shadowRight, shadowBottom);
        invalidate();
    }

    public int getShadowLeft() {
        return shadowLeft;
    }

    public void setShadowLeft(int shadowLeft) {
        this.shadowLeft = shadowLeft;
        setPadding(shadowLeft, shadowTop, shadowRight, shadowBottom);
        invalidate();
    }

    public int getShadowRight() {
        return shadowRight;
    }

    public void setShadowRight(int shadowRight) {
        this.shadowRight = shadowRight;
        setPadding(shadowLeft, shadowTop, shadowRight, shadowBottom);
        invalidate();
    }

    public int getShadowBottom() {
        return shadowBottom;
    }

    public void setShadowBottom(int shadowBottom) {
        this.shadowBottom = shadowBottom;
        setPadding(shadowLeft, shadowTop, shadowRight, shadowBottom);
        invalidate();
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel. For example, 1dp at density 2.75
     * gives 2.75 + 0.5 = 3.25, which becomes 3.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // draw shadow
        mRectF.left = shadowLeft;
        mRectF.top = shadowTop;
        // Right and bottom are taken from the current size on every frame, so the card follows
        // resizes. For example, width 300 with shadowRight 10 gives right = 290.
        mRectF.right = getWidth() - shadowRight;
        mRectF.bottom = getHeight() - shadowBottom;
        // Using the same radius for x and y gives circular corners; a radius of 0 gives square
        // corners.
        canvas.drawRoundRect(mRectF, shadowRound, shadowRound, mShadowPaint);

        // draw children
        canvas.save();
        // Children are drawn after the card, so they appear on top of it and its shadow.
        super.dispatchDraw(canvas);
    }

    private String getPlaceholderOne() {
        return placeholderOne;
    }

    private String getPlaceholderFour() {
        return placeholderFour;
    }

    private String getPlaceholderTwo() {
        return placeholderTwo;
    }

    private String getPlaceholderThree() {
        return placeholderThree;
    }

    private String getPlaceholderFive() {
        return placeholderFive;
    }

    private void setPlaceholderOne(String placeholderOne) {
        this.placeholderOne = placeholderOne;
    }

    private void setPlaceholderFour(String placeholderFour) {
        this.placeholderFour = placeholderFour;
    }

    private void setPlaceholderTwo(String placeholderTwo) {
        this.placeholderTwo = placeholderTwo;
    }

    private void setPlaceholderThree(String placeholderThree) {
        this.placeholderThree = placeholderThree;
    }

    private void setPlaceholderFive(String placeholderFive) {
        this.placeholderFive = placeholderFive;
    }
}
