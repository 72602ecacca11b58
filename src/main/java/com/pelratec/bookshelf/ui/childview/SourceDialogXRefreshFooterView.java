/*
 * Footer for XRefreshView that shows one centred hint line with vertical margins. Most
 * IFooterCallBack state hooks are empty, so the text only changes through setTextResId,
 * setRefreshing, notMore and onStateComplete. textResId keeps the last resource text so
 * setRefreshing can bring it back after notMore replaced it with a plain string.
 */
package com.pelratec.bookshelf.ui.childview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;
import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;

public class SourceDialogXRefreshFooterView extends LinearLayout implements IFooterCallBack {
    private TextView hintText;
    /**
     * Default text; it is assigned before initViews reads it in the constructor.
     */
    private int textResId = R.string.reader_source_search_loading;
    private boolean isComplete;

    /**
     * Saves the id and, once the TextView exists, shows it at once.
     */
    public void setTextResId(int resId) {
        this.textResId = resId;
        if (hintText != null) {
            hintText.setText(resId);
        }
    }

    public SourceDialogXRefreshFooterView(Context context) {
        this(context, null);
    }

    public SourceDialogXRefreshFooterView(Context context, int textResId) {
        // Delegating first builds hintText, so the following setTextResId updates the visible
        // text.
        this(context);
        setTextResId(textResId);
    }

    public SourceDialogXRefreshFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SourceDialogXRefreshFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.transparent);
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        // 15dp above and below the hint text.
        lp.topMargin = UnitUtils.dp2px (15);
        lp.bottomMargin = UnitUtils.dp2px (15);
        hintText = new TextView (context);
        int color = context.getResources().getColor(R.color.personal_bill_list_footer_hint_text_color);
        hintText.setTextColor(color);
        hintText.setText(textResId);
        // TextView.setTextSize with a plain number uses sp units.
        hintText.setTextSize(14);
        addView(hintText, lp);
    }

    public void notMore(String msg) {
        if (hintText != null) {
            hintText.setText (msg);
        }
    }

    @Override
    public void show(boolean show) {
    }

    /**
     * Restores the saved resource text, undoing any notMore message.
     */
    public void setRefreshing() {
        if (hintText != null) {
            hintText.setText(textResId);
        }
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
    public boolean isShowing() {
        // Always reports the footer as not showing.
        return false;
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
    public void onStateComplete() {
        isComplete = true;
        // Shows the no-more message without touching textResId, so setRefreshing can still restore
        // the earlier text.
        notMore("没有更多了~");
    }

    @Override
    public int getFooterHeight() {
        // Reports a fixed 50dp height to XRefreshView, whatever the measured size.
        return UnitUtils.dp2px (50);
    }

    @Override
    public void callWhenNotAutoLoadMore(XRefreshView xRefreshView) {

    }

}
