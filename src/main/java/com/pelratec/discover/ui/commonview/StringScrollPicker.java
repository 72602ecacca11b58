/*
 * Supplies the drawing step for a ScrollPickerView of text entries, scaling each entry's size and
 * colour by its distance from the selection. drawItem is called once per entry with its position
 * relative to the selected one. Positions -1, 0 and +1 get a size between mMinTextSize and
 * mMaxTextSize, and a colour derived from mStartColor and mEndColor, both set by the ratio of
 * mSelectPos to getItemSize(). All other positions use the minimum size and mEndColor. In
 * horizontal mode entries keep their own measured widths, so mOffsetFront and mOffsetBack carry
 * running edges from one drawItem call to the next, and a small rounded bar is drawn under each
 * entry.
 */
package com.pelratec.discover.ui.commonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.pelratec.R;
import com.pelratec.discover.uitls.ColorUtils;

import java.util.List;

public class StringScrollPicker extends ScrollPickerView<CharSequence> {
    /**
     * Cached in onSizeChanged; mMeasureHeight places the scroll bar's bottom edge.
     */
    private int mMeasureWidth;
    private int mMeasureHeight;
    // 未被使用的字符串字段
    private String spareTextPrimary = "qwert1231b4ghbw534q";
    private String spareTextSecondary = "qwert1231b4ghbw53hhw4q";
    private String spareTextTertiary = "qwert1231b4ghjn6j5bw534q";
    private String spareTextQuaternary = "qwert1231b4ghbwh354tbr534q";
    private String spareTextQuinary = "qwert1231b4g5jwnhsthbw534q";
    private TextPaint mPaint;
    private int mMinTextSize = 24; //最小字体px
    private int mMaxTextSize = 32; //最大字体px
    private int mStartColor = Color.BLACK;
    private int mEndColor = Color.GRAY;

    private Paint mScrollPaint;    //滚动条
    private RectF mScrollRect;     //滚动条位置
    /**
     * Running left and right edges, relative to the centre, of the entries laid out so far in
     * horizontal mode; reset by the position 0 entry and extended by each entry drawn after it.
     */
    private float mOffsetFront = 0;
    private float mOffsetBack = 0;

    /**
     * A negative value means no gap was configured; onSizeChanged then replaces it with 5dp.
     */
    private int mInterval = -1;//px

    private Layout.Alignment mAlignment = Layout.Alignment.ALIGN_CENTER;

    private int mScrollBarHeight = 2;// px, height of scroll bar
    private int mScrollBarWidth = 9; // px, width of scroll bar
    private int mScrollBarPaddingBottom = 0;   // px, padding bottom of scroll bar

    public StringScrollPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StringScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);

        mScrollPaint = new Paint();
        mScrollPaint.setColor(Color.BLACK);
        mScrollRect = new RectF(0, 0, 0, 0);

        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.BLACK);
    }

    /**
     * Each attribute falls back to the field's current value, so missing attributes keep the
     * defaults above; dimensions are read as whole pixels.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.StringScrollPicker);
            mMinTextSize = ta.getDimensionPixelSize(R.styleable.StringScrollPicker_spsv_min_text_size, mMinTextSize);
            mMaxTextSize = ta.getDimensionPixelSize(R.styleable.StringScrollPicker_spsv_max_text_size, mMaxTextSize);
            mStartColor = ta.getColor(R.styleable.StringScrollPicker_spsv_start_color, mStartColor);
            mEndColor = ta.getColor(R.styleable.StringScrollPicker_spsv_idle_color, mEndColor);
            mScrollBarHeight = ta.getDimensionPixelSize(R.styleable.StringScrollPicker_spsv_scroll_bar_height, mScrollBarHeight);
            mScrollBarWidth = ta.getDimensionPixelSize(R.styleable.StringScrollPicker_spsv_scroll_bar_width, mScrollBarWidth);
            mScrollBarPaddingBottom = ta.getDimensionPixelSize(R.styleable.StringScrollPicker_spsv_scroll_bar_padding_bottom, mScrollBarPaddingBottom);
            mInterval = ta.getDimensionPixelSize(R.styleable.StringScrollPicker_spsv_gap, mInterval);

            // Gravity value 2 selects ALIGN_NORMAL and 3 selects ALIGN_OPPOSITE; 1, the default,
            // or any other value selects ALIGN_CENTER.
            int alignment = ta.getInt(R.styleable.StringScrollPicker_spsv_gravity, 1);

            if (alignment == 2) {
                mAlignment = Layout.Alignment.ALIGN_NORMAL;
            } else if (alignment == 3) {
                mAlignment = Layout.Alignment.ALIGN_OPPOSITE;
            } else {
                mAlignment = Layout.Alignment.ALIGN_CENTER;
            }

            // The TypedArray must be recycled once read so the framework can reuse it.
            ta.recycle();
        }
    }

    public void setColor(@ColorInt int startColor, @ColorInt int endColor) {
        this.mStartColor = startColor;
        this.mEndColor = endColor;
        invalidate();
    }

    /**
     * No ordering is enforced; if maxSize is below minSize the interpolation runs backwards and
     * the centre entry is drawn smallest.
     */
    public void setTextSize(int minSize, int maxSize) {
        this.mMinTextSize = minSize;
        this.mMaxTextSize = maxSize;
        invalidate();
    }

    public int getStartColor() {
        return mStartColor;
    }

    public int getEndColor() {
        return mEndColor;
    }

    public int getMinTextSize() {
        return mMinTextSize;
    }

    public int getMaxTextSize() {
        return mMaxTextSize;
    }

    public int getItemInterval() {
        return mInterval;
    }

    /**
     * 设置Item间的间隔
     **/
    public void setItemInterval(int px) {
        // Unlike setColor and setTextSize this does not invalidate, so the new gap shows on the
        // next redraw; a negative value set before the first size change is replaced by 5dp.
        this.mInterval = px;
    }

    public Layout.Alignment getAlignment() {
        return mAlignment;
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.mAlignment = alignment;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mMeasureWidth = this.getMeasuredWidth();
        this.mMeasureHeight = this.getMeasuredHeight();
        // Only a still-negative gap is replaced, so a gap from XML or setItemInterval survives
        // later size changes.
        if (mInterval < 0)
            mInterval = dip2px(5);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * draw the item text on the positon
     *
     * @param datas      data sources
     * @param dataIndex  data index of current
     * @param position   position relative to the selected item
     */
    @Override
    public void drawItem(Canvas canvas, @NonNull List<CharSequence> datas, int dataIndex, int position, float mSelectPos, float mOffsetPos) {
        CharSequence text = datas.get(dataIndex);

        // itemSize scales mSelectPos. Example with min 24, max 32, itemSize 100 and
        // mSelectPos -25: the centre item gets 24 + 8*75/100 = 30px, item +1 gets 24 + 8*25/100 =
        // 26px, and item -1 stays at 24px.
        int itemSize = getItemSize();
        // Position -1 grows only while mSelectPos is positive and position +1 only while it is
        // negative, so at most one neighbour is enlarged at a time; with mSelectPos 0 the centre
        // gets exactly mMaxTextSize.
        if (position == -1) {
            mPaint.setTextSize(mMinTextSize);
            if (mSelectPos < 0) {
                mPaint.setTextSize(mMinTextSize);
            } else {
                mPaint.setTextSize(mMinTextSize + ((mMaxTextSize - mMinTextSize) * mSelectPos) / itemSize);
            }

        } else if (position == 0) {// 0
            mPaint.setTextSize(mMinTextSize + ((mMaxTextSize - mMinTextSize) * (itemSize - Math.abs(mSelectPos))) / itemSize);
        } else if (position == 1) {// +1
            if (mSelectPos > 0) {
                mPaint.setTextSize(mMinTextSize);
            } else {
                mPaint.setTextSize(mMinTextSize + ((mMaxTextSize - mMinTextSize) * -mSelectPos) / itemSize);
            }
        } else {
            mPaint.setTextSize(mMinTextSize);
        }

        // The layout width is the measured text width rounded up, so the StaticLayout is never
        // narrower than the text it holds.
        int itemWidth = (int) Math.ceil(mPaint.measureText(text, 0, text.length()));

        StaticLayout layout = new StaticLayout(text, 0, text.length(), mPaint, itemWidth, mAlignment, 1, 0, true, null, 0);


        float offsetX, offsetY;
        if (isHorizontal()) {
            // Horizontal offsets are right only when position 0 is drawn first in a pass and the
            // other positions are then drawn outward in order, since each builds on the edges the
            // last one left. Example with interval 10: a centre of width 60 gives offsetX -30 and
            // edges -30 and 30; +1 of width 40 starts at 30+10=40 and moves mOffsetBack to 70; -1
            // of width 40 moves mOffsetFront to -70 and starts at -70-10=-80.
            if (position == 0) {
                mOffsetBack = itemWidth / 2;
                mOffsetFront = -mOffsetBack;
                offsetX = mOffsetFront;
            } else if (position < 0) {
                mOffsetFront -= itemWidth;
                offsetX = mOffsetFront + mInterval * position;
            } else if (position > 0) {
                offsetX = mOffsetBack + mInterval * position;
                mOffsetBack += itemWidth;
            } else {
                offsetX = 0;

            }

            // The bar is centred under the entry's text and computed before mOffsetPos is added to
            // offsetX: with mOffsetPos 100, offsetX -30, itemWidth 60 and bar width 9, left = 100
            // - 4 - 30 + 30 = 96 and right = 105.
            mScrollRect.left = (int) (mOffsetPos - (mScrollBarWidth / 2) + offsetX + (itemWidth / 2));
            mScrollRect.right = mScrollRect.left + mScrollBarWidth;
            mScrollRect.bottom = mMeasureHeight - mScrollBarPaddingBottom;
            mScrollRect.top = mScrollRect.bottom - mScrollBarHeight;

            offsetX += mOffsetPos;
            offsetY = (getItemHeight() - layout.getHeight()) / 2;
        } else {
            // In vertical mode the text is centred across the item width and moved along the
            // scroll axis by mOffsetPos; mScrollRect is positioned only in the horizontal branch.
            offsetX = (getItemWidth() - itemWidth) / 2;
            offsetY = mOffsetPos + (getItemHeight() - layout.getHeight()) / 2;
        }
        // The colour must be on mPaint before layout.draw, because the StaticLayout draws with
        // that same paint.
        computeColor(position, itemSize, mSelectPos);
        // Translating inside save and restore leaves the canvas origin unchanged for the next
        // entry and for the bar.
        canvas.save();
        canvas.translate(offsetX, offsetY);
        layout.draw(canvas);
        canvas.restore();

        computeColorWithScroll(position, itemSize, mSelectPos);
        canvas.save();
        // The corner radius is a third of the bar height, so the default 2px bar gets corners of
        // about 0.67px.
        float radius = mScrollBarHeight / 3.0f;
        canvas.drawRoundRect(mScrollRect, radius, radius, mScrollPaint);
        canvas.restore();
    }

    /**
     * computes color by the current position
     */
    private void computeColor(int position, int itemSize, float mSelectPos) {
        int color = mEndColor;
        if (position == -1) {
            // A neighbour on the side the selection is not moving toward keeps mEndColor, matching
            // the fixed minimum size drawItem gives it.
            if (mSelectPos < 0) {
                color = mEndColor;
            } else {
                // With itemSize 100 and mSelectPos 25, position -1 gets ratio 0.75, while the
                // centre gets 25/100 = 0.25.
                float ratio = (itemSize - Math.abs(mSelectPos)) / itemSize;
                color = ColorUtils.computeGradientColor(mStartColor, mEndColor, ratio);
            }

        } else if (position == 0) {
            // The centre uses |mSelectPos|/itemSize, which is 0 when settled, while a neighbour uses
            // (itemSize - |mSelectPos|)/itemSize, which is 1 when settled. The two ratios therefore
            // swap as an item moves into the centre.
            float ratio = Math.abs(mSelectPos) / itemSize;
            color = ColorUtils.computeGradientColor(mStartColor, mEndColor, ratio);

        } else if (position == 1) {
            if (mSelectPos > 0) {
                color = mEndColor;
            } else {
                float ratio = (itemSize - Math.abs(mSelectPos)) / itemSize;
                color = ColorUtils.computeGradientColor(mStartColor, mEndColor, ratio);
            }
        } else {
            color = mEndColor;
        }
        mPaint.setColor(color);
    }

    private void computeColorWithScroll(int position, int itemSize, float mSelectPos) {
        // Uses the same ratios as computeColor but with colour 0, which is fully transparent, as
        // the end colour. Positions beyond -1 and +1, and a neighbour on the side that is not
        // growing, therefore get an invisible bar.
        int color = 0;
        if (position == -1) {
            if (mSelectPos < 0) {
                color = 0;
            } else {
                float ratio = (itemSize - Math.abs(mSelectPos)) / itemSize;
                color = ColorUtils.computeGradientColor(mStartColor, color, ratio);
            }

        } else if (position == 0) {
            float ratio = Math.abs(mSelectPos) / itemSize;
            color = ColorUtils.computeGradientColor(mStartColor, color, ratio);
        } else if (position == 1) {
            if (mSelectPos > 0) {
                color = 0;
            } else {
                float ratio = (itemSize - Math.abs(mSelectPos)) / itemSize;
                color = ColorUtils.computeGradientColor(mStartColor, color, ratio);
            }
        } else {
            color = 0;
        }
        mScrollPaint.setColor(color);
    }

    private String getSpareTextPrimary() {
        return spareTextPrimary;
    }

    private String getSpareTextQuaternary() {
        return spareTextQuaternary;
    }

    private String getSpareTextSecondary() {
        return spareTextSecondary;
    }

    private String getSpareTextTertiary() {
        return spareTextTertiary;
    }

    private String getSpareTextQuinary() {
        return spareTextQuinary;
    }

    private void setSpareTextPrimary(String spareTextPrimary) {
        this.spareTextPrimary = spareTextPrimary;
    }

    private void setSpareTextQuaternary(String spareTextQuaternary) {
        this.spareTextQuaternary = spareTextQuaternary;
    }

    private void setSpareTextSecondary(String spareTextSecondary) {
        this.spareTextSecondary = spareTextSecondary;
    }

    private void setSpareTextTertiary(String spareTextTertiary) {
        this.spareTextTertiary = spareTextTertiary;
    }

    private void setSpareTextQuinary(String spareTextQuinary) {
        this.spareTextQuinary = spareTextQuinary;
    }
}
