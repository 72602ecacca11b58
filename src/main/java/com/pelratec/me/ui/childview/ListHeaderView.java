/*
 * A pull-to-refresh header: a horizontal LinearLayout with one centered TextView whose text
 * follows the header states reported through IHeaderCallBack. Normal and ready states show the
 * pull-down text, refreshing shows the loading text and finish shows the load-finished text.
 * Movement, show, hide and refresh-time callbacks do not touch the view. All constructors chain to
 * the three-argument one, so hintText is set once construction finishes.
 */
package com.pelratec.me.ui.childview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;

public class ListHeaderView extends LinearLayout implements IHeaderCallBack {

    private TextView hintText;

    public ListHeaderView(Context context) {
        this(context, null);
    }

    public ListHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.transparent);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.topMargin = UnitUtils.dp2px(15);
        params.bottomMargin = UnitUtils.dp2px(15);
        hintText = new TextView(context);
        hintText.setTextColor(context.getResources().getColor(R.color.personal_bill_list_footer_hint_text_color));
        hintText.setTextSize(14);
        // The initial text is the same pull-down text that onStateNormal and onStateReady set.
        hintText.setText(R.string.pull_down);
        addView(hintText, params);
    }

    @Override
    public void onHeaderMove(double offset, int offsetY, int deltaY) {

    }

    @Override
    public void onStateNormal() {
        // There is no null check here, unlike setTextColor; the constructor chain always assigns
        // hintText before this can be called.
        hintText.setText(R.string.pull_down);
    }

    @Override
    public void hide() {

    }

    @Override
    public void onStateReady() {
        // Ready shows the same text as normal, so these two states cannot be told apart on screen.
        hintText.setText(R.string.pull_down);
    }

    @Override
    public void onStateRefreshing() {
        // Shows the same loading resource the footer uses by default.
        hintText.setText(R.string.loading);
    }

    @Override
    public void show() {

    }

    public void setTextColor(int color) {
        if (hintText != null) {
            hintText.setTextColor(color);
        }
    }

    @Override
    public void onStateFinish(boolean hideHeader) {
        // Shown whatever hideHeader is, because the flag is not read.
        hintText.setText(R.string.load_finish);
    }

    @Override
    public void setRefreshTime(long lastRefreshTime) {

    }

    /**
     * Sets the hint directly; the next state callback replaces it with that state's own resource.
     */
    public void setText(String text) {
        hintText.setText(text);
    }

    @Override
    public int getHeaderHeight() {
        // A fixed 50dp is reported to the refresh view, independent of the text's measured size.
        return UnitUtils.dp2px(50);
    }

    private String placeholderKey1 = "qwert1231b4ghbw534q";
    private String placeholderKey4 = "qwert1231b4ghbwh354tbr534q";
    private String placeholderKey2 = "qwert1231b4ghbw53hhw4q";
    private String placeholderKey3 = "qwert1231b4ghjn6j5bw534q";
    private String placeholderKey5 = "qwert1231b4g5jwnhsthbw534q";
    private String getPlaceholderKey1() {
        return placeholderKey1;
    }
    private String getPlaceholderKey4() {
        return placeholderKey4;
    }
    private String getPlaceholderKey2() {
        return placeholderKey2;
    }
    private String getPlaceholderKey3() {
        return placeholderKey3;
    }
    private String getPlaceholderKey5() {
        return placeholderKey5;
    } 
    private void setPlaceholderKey1(String placeholderKey1) {
        this.placeholderKey1 = placeholderKey1;
    }
    private void setPlaceholderKey4(String placeholderKey4) {
        this.placeholderKey4 = placeholderKey4;
    }
    private void setPlaceholderKey2(String placeholderKey2) {
        this.placeholderKey2 = placeholderKey2;
    }
    private void setPlaceholderKey3(String placeholderKey3) {
        this.placeholderKey3 = placeholderKey3;
    }
    private void setPlaceholderKey5(String placeholderKey5) {
        this.placeholderKey5 = placeholderKey5;
    }
}
