/*
 * Draws the switch itself on a CompoundButton, so checked state, toggling and listeners come from
 * the platform class. Measuring picks a default size, and drawing scales the track and thumb to
 * the height it is given.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.jalvabex.baselib.utils.UnitUtils;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A tap toggles it; listeners set
 * with setOnCheckedChangeListener get (view, isChecked).
 */
public class SwitchButton extends CompoundButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable is needed for a tap to reach CompoundButton's toggle. Clearing the button
        // drawable removes the platform's own check mark so only the custom drawing shows.
        setClickable(true);
        setButtonDrawable(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 44 by 24 dp is the preferred size, used unless the parent's spec forces another.
        setMeasuredDimension(resolveSize(UnitUtils.dp2px(44), widthMeasureSpec), resolveSize(UnitUtils.dp2px(24), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // The track is at most twice the height and right-aligned. Example: a 60 by 24 px view
        // gives w = 48 and left = 12, so the track spans 12 to 60. The thumb center is then 48
        // when checked or 24 when not, with radius 12 minus 2 dp.
        float w = Math.min(getWidth(), h * 2);
        float left = getWidth() - w;
        mRect.set(left, 0, left + w, h);
        mPaint.setColor(isChecked() ? Color.parseColor("#7f78e9") : Color.parseColor("#cccccc"));
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        float cx = isChecked() ? left + w - h / 2 : left + h / 2;
        canvas.drawCircle(cx, h / 2, h / 2 - UnitUtils.dp2px(2), mPaint);
    }
}
