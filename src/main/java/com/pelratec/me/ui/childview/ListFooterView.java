/*
 * A one-line text footer for an XRefreshView list: a horizontal LinearLayout holding one centered
 * TextView whose text switches between a loading message and an end-of-list message. Every
 * constructor chains into the three-argument one, which builds the TextView in initViews, and the
 * int-resource constructor then overwrites the text. Callers change the text directly through
 * setRefreshing and notMore, and the completion callback switches it to the end-of-list text; the
 * other state callbacks leave the view untouched.
 */
package com.pelratec.me.ui.childview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;
import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;

public class ListFooterView extends LinearLayout implements IFooterCallBack {

    private TextView hintText;
    /**
     * Field initializers run after super() returns and before initViews, so the first hint shown
     * is R.string.loading unless the int constructor replaces it afterward.
     */
    private int textResId = R.string.loading;

    public ListFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Only stores the id; the visible text keeps its current value until setRefreshing is next
     * called.
     */
    public void setTextResId(int resId) {
        this.textResId = resId;
    }

    public ListFooterView(Context context) {
        this(context, null);
    }

    public ListFooterView(Context context, int textResId) {
        this(context);
        // This runs after initViews(), so the given text is applied to the hint here.
        this.textResId = textResId;
        hintText.setText(textResId);
    }

    public ListFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.transparent);
        // The text wraps its content and is centered, with 15dp margins above and below to pad it
        // vertically.
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.topMargin = UnitUtils.dp2px(15);
        params.bottomMargin = UnitUtils.dp2px(15);

        hintText = new TextView(context);
        hintText.setTextColor(context.getResources().getColor(R.color.personal_bill_list_footer_hint_text_color));
        hintText.setText(textResId);
        // The one-argument setTextSize uses scaled-pixel units, so 14 follows the user's font-size
        // setting.
        hintText.setTextSize(14);
        addView(hintText, params);
    }

    /**
     * Shows any caller-supplied message; the next setRefreshing call restores the loading
     * resource.
     */
    public void notMore(String text) {
        if (hintText != null)
            hintText.setText(text);
    }

    /**
     * Restores the hint to textResId, which comes from the int constructor or setTextResId, or is
     * R.string.loading otherwise.
     */
    public void setRefreshing() {
        if (hintText != null)
            hintText.setText(textResId);
    }

    public void setTextColor(int color) {
        if (hintText != null) {
            hintText.setTextColor(color);
        }
    }

    @Override
    public void onStateReady() {
    }

    @Override
    public void onStateRefreshing() {
    }

    @Override
    public void onReleaseToLoadMore() {
    }

    @Override
    public void onStateFinish(boolean hideFooter) {

    }

    @Override
    public void onStateComplete() {
        // Completion callback from IFooterCallBack; shows the fixed literal message saying there
        // is no more data, replacing whatever text was set before.
        notMore("没有更多了~");
    }

    @Override
    public void show(boolean show) {

    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public int getFooterHeight() {
        // A fixed 50dp is reported to the refresh view, independent of the measured size of the
        // text and its margins.
        return UnitUtils.dp2px(50);
    }

    @Override
    public void callWhenNotAutoLoadMore(XRefreshView xRefreshView) {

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
