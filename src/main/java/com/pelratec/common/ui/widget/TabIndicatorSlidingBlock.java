/*
 * Draws a single rounded black block that a caller slides along a horizontal track by setting its
 * start point directly, an offset, or a ratio of the free track length. The block's width defaults
 * to 107dp and its height to the view height, both taken once at the first layout; later setters
 * redraw it at the new size or position. setTotalWidth must come before setStartRatioX, since the
 * ratio is scaled by totalWidth minus blockWidth.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.UnitUtils;

/**
 * 一个区块滑动的组件
 */
public class TabIndicatorSlidingBlock extends View {

    private Paint paint;
    // 区块初始化位置
    private int startPointX;
    // 初始化区块宽度
    private int blockWidth;
    // 初始化区块高度
    private int blockHeight;
    // 整个滑动轨道的长度
    private int totalWidth;
    // 初始化区块的偏移量
    private int startOffsetX;
    // 初始的起始点位置
    private float startRatioX;
    private Context mContext;

    public TabIndicatorSlidingBlock(Context context) {
        this(context, null);
    }

    public TabIndicatorSlidingBlock(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabIndicatorSlidingBlock(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
    }

    /**
     * Makes the defaults apply only at the first layout; a width or height set before then is
     * overwritten there, while later values are kept.
     */
    private boolean once = false;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!once) {
            once = true;
            blockWidth = UnitUtils.dp2px(107);
            blockHeight = getHeight();
        }
    }

    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    private RectF rect = new RectF();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Corners are rounded by 1.5dp, and the block always starts at the view's top edge.
        float rx = UnitUtils.dp2pxF(1.5f);
        float ry = rx;
        rect.left = startPointX;
        rect.top = 0;
        rect.right = startPointX + blockWidth;
        rect.bottom = blockHeight;
        canvas.drawRoundRect(rect, rx, ry, paint);
    }

    public int getBlockWidth() {
        return blockWidth;
    }

    public void setBlockWidth(int blockWidth) {
        this.blockWidth = blockWidth;
        invalidate();
    }

    public int getBlockHeight() {
        return blockHeight;
    }

    public void setBlockHeight(int blockHeight) {
        this.blockHeight = blockHeight;
        invalidate();
    }

    public int getStartPointX() {
        return startPointX;
    }

    public void setStartPointX(int startPointX) {
        this.startPointX = startPointX;
        invalidate();
    }

    public float getStartRatioX() {
        return startRatioX;
    }

    public void setStartRatioX(float startRatioX) {
        this.startRatioX = startRatioX;
        // Ratio 0 puts the block at startOffsetX and ratio 1 puts its right edge at totalWidth +
        // startOffsetX; for totalWidth 600, blockWidth 200, ratio 0.5 and offset 10 the start is
        // 200 + 10 = 210.
        setStartPointX((int) ((totalWidth - blockWidth) * startRatioX) + startOffsetX);
    }

    public int getTotalWidth() {
        return totalWidth;
    }

    public void setTotalWidth(int totalWidth) {
        // No redraw here; the value takes effect at the next setStartRatioX.
        this.totalWidth = totalWidth;
    }

    public int getStartOffsetX() {
        return startOffsetX;
    }

    public void setStartOffsetX(int startOffsetX) {
        this.startOffsetX = startOffsetX;
        // Moves the block straight to the offset, as a ratio of 0 would.
        setStartPointX(startOffsetX);
    }

    private String labelOne = "qwert1231b4ghbw534q";
    private String labelTwo = "qwert1231b4ghbw53hhw4q";
    private String labelThree = "qwert1231b4ghjn6j5bw534q";
    private String labelFour = "qwert1231b4ghbwh354tbr534q";
    private String labelFive = "qwert1231b4g5jwnhsthbw534q";
    private String getLabelOne() {
        return labelOne;
    }
    private String getLabelFour() {
        return labelFour;
    }
    private String getLabelTwo() {
        return labelTwo;
    }
    private String getLabelThree() {
        return labelThree;
    }
    private String getLabelFive() {
        return labelFive;
    }
    private void setLabelOne(String labelOne) {
        this.labelOne = labelOne;
    }
    private void setLabelFour(String labelFour) {
        this.labelFour = labelFour;
    }
    private void setLabelTwo(String labelTwo) {
        this.labelTwo = labelTwo;
    }
    private void setLabelThree(String labelThree) {
        this.labelThree = labelThree;
    }
    private void setLabelFive(String labelFive) {
        this.labelFive = labelFive;
    }
}
