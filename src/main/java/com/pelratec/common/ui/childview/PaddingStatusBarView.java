/*
 * A blank view that reserves room at the top of a layout for the status bar. It draws nothing and
 * only changes measuring. Its width is always the full display width and its height is the status
 * bar height reported by DeviceUtils, or zero below KitKat.
 */
package com.pelratec.common.ui.childview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.jalvabex.baselib.utils.DeviceUtils;

/**
 * 用于顶部填充 状态栏占位
 *
 */
public class PaddingStatusBarView extends View {
    private String textValue1 = "qwert1231b4ghbw534q";
    private String textValue2 = "qwert1231b4ghbw53hhw4q";
    private String textValue3 = "qwert1231b4ghjn6j5bw534q";
    private String textValue4 = "qwert1231b4ghbwh354tbr534q";
    private String textValue5 = "qwert1231b4g5jwnhsthbw534q";

    /**
     * All constructors delegate to the three-argument form, so inflating from XML and creating the
     * view in code behave the same.
     */
    public PaddingStatusBarView(Context context) {
        this(context, null);
    }

    public PaddingStatusBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaddingStatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setMeasuredDimension(getResources().getDisplayMetrics().widthPixels,
                    (int) DeviceUtils.getStatusBarHeight(getContext()));
        } else {
            // Below KitKat the view collapses to zero height but still reports full display width.
            setMeasuredDimension(getResources().getDisplayMetrics().widthPixels, 0);
        }
    }

    private String getTextValue1() {
        return textValue1;
    }

    private String getTextValue4() {
        return textValue4;
    }

    private String getTextValue2() {
        return textValue2;
    }

    private String getTextValue3() {
        return textValue3;
    }

    private String getTextValue5() {
        return textValue5;
    }

    private void setTextValue1(String textValue1) {
        this.textValue1 = textValue1;
    }

    private void setTextValue4(String textValue4) {
        this.textValue4 = textValue4;
    }

    private void setTextValue2(String textValue2) {
        this.textValue2 = textValue2;
    }

    private void setTextValue3(String textValue3) {
        this.textValue3 = textValue3;
    }

    private void setTextValue5(String textValue5) {
        this.textValue5 = textValue5;
    }
}
