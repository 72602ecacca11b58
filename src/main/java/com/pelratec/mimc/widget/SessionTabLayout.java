/*
 * A tab layout that clips its drawing to a rounded rectangle with 50-pixel corners. It uses the
 * size cached at layout time and follows the horizontal scroll, so the clip stays on the visible
 * area.
 */
package com.pelratec.mimc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

public class SessionTabLayout extends TabLayout {

    public SessionTabLayout(@NonNull Context context) {
        super(context);
    }

    public SessionTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SessionTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Cached in onLayout and read in onDraw. Both are zero until the first layout.
     */
    int width;
    int height;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        width = getWidth();
        height = getHeight();
    }

    /**
     * The corner size in pixels, used both as the inset of each straight edge and as the reach of
     * each corner curve. Example: for a 400x120 view, the top edge runs from x 50 to 350 and each
     * side runs from y 50 to 70. The sides only have positive length when the height is more than
     * 100.
     */
    int angle = 50;

    @Override
    protected void onDraw(Canvas canvas) {
        // Each corner is a quadratic curve whose control point is the true corner, giving a
        // rounded rather than exactly circular corner.
        Path path = new Path();    //圆角处理
        path.moveTo(angle, 0);
        path.lineTo(width - angle, 0);
        path.quadTo(width, 0, width, angle);
        path.lineTo(width, height - angle);
        path.quadTo(width, height, width - angle, height);
        path.lineTo(angle, height);
        path.quadTo(0, height, 0, height - angle);
        path.lineTo(0, angle);
        path.quadTo(0, 0, angle, 0);
        // The content is drawn shifted by the scroll offset, so the path is moved by the same
        // amount to keep the clip on the visible part.
        path.offset(getScrollX(), getScrollY());
        // The clip is applied before super.onDraw, so whatever it draws is cut to the rounded
        // shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
    private String fieldOne = "qwert1231b4ghbw534q";
    private String getFieldOne() {
        return fieldOne;
    }
    private void setFieldOne(String fieldOne) {
        this.fieldOne = fieldOne;
    }
    private String fieldFour = "qwert1231b4ghbwh354tbr534q";
    private String getFieldFour() {
        return fieldFour;
    }
    private void setFieldFour(String fieldFour) {
        this.fieldFour = fieldFour;
    }
    private String fieldTwo = "qwert1231b4ghbw53hhw4q";
    private String getFieldTwo() {
        return fieldTwo;
    }
    private void setFieldTwo(String fieldTwo) {
        this.fieldTwo = fieldTwo;
    }
    private String fieldThree = "qwert1231b4ghjn6j5bw534q";
    private String getFieldThree() {
        return fieldThree;
    }
    private void setFieldThree(String fieldThree) {
        this.fieldThree = fieldThree;
    }
    private String fieldFive = "qwert1231b4g5jwnhsthbw534q";
    private String getFieldFive() {
        return fieldFive;
    }
    private void setFieldFive(String fieldFive) {
        this.fieldFive = fieldFive;
    }
}
