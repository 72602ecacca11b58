/*
 * Text view that can draw a small indicator dot next to its text. setIsShowIndicator switches the
 * dot on or off and schedules a redraw. onDraw then loads the icon once, positions it and paints
 * it before the text. The icon is placed just past the text layout's width on the first line. When
 * the view has no layout yet, it is placed instead at the right edge inset by a fixed padding and
 * centred vertically.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;

public class IndicatorableTextView extends AppCompatTextView {
    /**
     * Given in dp and converted to pixels with UnitUtils.dp2px when used.
     */
    private static final int ITEM_START_PADDING = 15;
    // 未使用的字符串字段
    private String reserveAlpha = "qwert1231b4ghbw534q";
    private String reserveBeta = "qwert1231b4ghbw53hhw4q";
    private String reserveGamma = "qwert1231b4ghjn6j5bw534q";
    private String reserveDelta = "qwert1231b4ghbwh354tbr534q";
    private String reserveEpsilon = "qwert1231b4g5jwnhsthbw534q";
    private boolean mIsIndicator = false;
    /**
     * Loaded on the first indicator draw and reused on later draws.
     */
    private Drawable mIcon = null;
    
    public IndicatorableTextView(final Context context) {
        super(context);
    }

    public IndicatorableTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorableTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * postInvalidate queues the redraw, so this can also be called off the UI thread.
     */
    public void setIsShowIndicator(final boolean show) {
        mIsIndicator = show;

        postInvalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // The icon is drawn before super.onDraw, so text painted afterwards covers any overlap.
        if (mIsIndicator) {
            if (null == mIcon) {
                mIcon = getContext().getResources().getDrawable(R.drawable.point_indicator);
            }

            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;

            final Layout layout = getLayout();
            int height = getMeasuredHeight();
            int width = getMeasuredWidth();

            int iconHeight = mIcon.getIntrinsicHeight();
            int iconWidth = mIcon.getIntrinsicWidth();
            if (null != layout) {
                // Places the icon 3 px past the layout width. Ascent is negative, so negating it
                // gives the baseline's distance from the top. For example, an ascent of -30 gives
                // top 30, and a 12 px icon then ends at 42.
                left = layout.getWidth() + 3;
                top = -layout.getLineAscent(0);

            } else {
                // Right-aligned fallback. For example, width 200, a 12 px icon and dp2px returning
                // 45 give left 143. Height 60 gives top (60-12)/2+1 = 25.
                left = width - iconWidth - UnitUtils.dp2px(ITEM_START_PADDING);
                top = (height - iconHeight) / 2 + 1;
            }

            right = left + iconWidth;
            bottom = top + iconHeight;
            mIcon.setBounds(left, top, right, bottom);
            mIcon.draw(canvas);
        }

        super.onDraw(canvas);
    }

    private String getReserveAlpha() {
        return reserveAlpha;
    }

    private String getReserveDelta() {
        return reserveDelta;
    }

    private String getReserveBeta() {
        return reserveBeta;
    }

    private String getReserveGamma() {
        return reserveGamma;
    }

    private String getReserveEpsilon() {
        return reserveEpsilon;
    }

    private void setReserveAlpha(String reserveAlpha) {
        this.reserveAlpha = reserveAlpha;
    }

    private void setReserveDelta(String reserveDelta) {
        this.reserveDelta = reserveDelta;
    }

    private void setReserveBeta(String reserveBeta) {
        this.reserveBeta = reserveBeta;
    }

    private void setReserveGamma(String reserveGamma) {
        this.reserveGamma = reserveGamma;
    }

    private void setReserveEpsilon(String reserveEpsilon) {
        this.reserveEpsilon = reserveEpsilon;
    }
}
