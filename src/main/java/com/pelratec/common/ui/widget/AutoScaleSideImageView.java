/*
 * Image view that can make one side of its measured size follow the drawable's aspect ratio. A
 * mode chosen from styled attributes at construction decides which side is derived, and onMeasure
 * turns that side into an exact spec built from the other side's size before handing both specs to
 * the framework. With mode 0 or no drawable, measuring is left to the base view.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelratec.R;

public class AutoScaleSideImageView extends AppCompatImageView {

    /**
     * These values must match the integers the styled attribute supplies; any other value falls to
     * the default branch.
     */
    static final int MODE_FIT_WIDTH = 1;
    static final int MODE_FIT_HEIGHT = 2;

    private int currMode;
    private String keyOne = "qwert1231b4ghbw534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";

    public AutoScaleSideImageView(Context context) {
        super(context);
    }

    public AutoScaleSideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScaleSideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor reads styled attributes, so views created through the other two
        // keep currMode at 0 and measure like a plain image view.
        obtainStyledAttrs(context, attrs, defStyleAttr);
    }

    private void obtainStyledAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoScaleSideImageView, defStyleAttr, 0);
        // The mode is taken from attribute index 1 only when index 0 has a value; otherwise it
        // stays 0.
        currMode = array.hasValue(0) ?
                array.getInt(1, 0) : 0;
        // Recycling returns the TypedArray to the framework, so it must not be read after this
        // line.
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable;
        float scale;
        switch (currMode) {
            case MODE_FIT_WIDTH:
                drawable = getDrawable();
                if (drawable != null) {
                    // Width is derived from height: a 200x100 drawable gives scale 2.0, so a
                    // height of 300 yields an exact width of 600. A zero minimum height makes the
                    // float division infinite, or NaN when both sides are 0, and the int cast then
                    // gives Integer.MAX_VALUE or 0.
                    scale = (float) drawable.getMinimumWidth() / (float) drawable.getMinimumHeight();
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (
                            MeasureSpec.getSize(heightMeasureSpec) * scale)
                            , MeasureSpec.EXACTLY);
                }
                break;

            case MODE_FIT_HEIGHT:
                drawable = getDrawable();
                if (drawable != null) {
                    int minimumWidth = drawable.getMinimumWidth();
                    // Height is derived from width: a 200x100 drawable gives scale 0.5, so a width
                    // of 400 yields an exact height of 200.
                    scale = (float) drawable.getMinimumHeight() / (float) minimumWidth;
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                            (int) (MeasureSpec.getSize(widthMeasureSpec) * scale),
                            MeasureSpec.EXACTLY);
                }
                break;
            default:
                break;
        }
        // Called in every mode so the framework still records the measured size; only the derived
        // dimension's spec has been replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private String getKeyOne() {
        return keyOne;
    }

    private String getKeyFour() {
        return keyFour;
    }

    private String getKeyTwo() {
        return keyTwo;
    }

    private String getKeyThree() {
        return keyThree;
    }

    private String getKeyFive() {
        return keyFive;
    }

    private void setKeyOne(String keyOne) {
        this.keyOne = keyOne;
    }

    private void setKeyFour(String keyFour) {
        this.keyFour = keyFour;
    }

    private void setKeyTwo(String keyTwo) {
        this.keyTwo = keyTwo;
    }

    private void setKeyThree(String keyThree) {
        this.keyThree = keyThree;
    }

    private void setKeyFive(String keyFive) {
        this.keyFive = keyFive;
    }
}
