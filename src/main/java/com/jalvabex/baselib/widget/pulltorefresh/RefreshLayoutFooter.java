/*
 * A load-more footer row that inflates a layout holding a spinner and a message text. The owning
 * list switches it between its loading, failed and finished looks by toggling the spinner and
 * setting the text. Each setter null-checks its child view, so a layout missing those ids causes
 * no crash.
 */
package com.jalvabex.baselib.widget.pulltorefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.R;
import com.jalvabex.baselib.widget.materialprogressdrawable.IndeterminateProgressDrawable;

public class RefreshLayoutFooter extends LinearLayout {

    private ProgressBar mPgFooter;

    private TextView mTvFooterMsg;

    public RefreshLayoutFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RefreshLayoutFooter(Context context) {
        super(context);
        initView();
    }

    @SuppressLint("InflateParams")
    private void initView() {
        inflate(getContext(), R.layout.refreshlayout_footer, this);
        mPgFooter = findViewById(R.id.pg_footer);
        mTvFooterMsg = findViewById(R.id.tv_footer_msg);
        // RecyclerView.LayoutParams let the footer be added directly as a full-width list row.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置进度条状态
     * @param state View.GONE、View.VISIBLE或者View.INVISIBLE
     */
    public void setProgressBarVisible(int state) {
        if (mPgFooter != null) {
            // Any other value is ignored, and the visibility stays as it was.
            if (state == View.GONE || state == View.VISIBLE || state == View.INVISIBLE) {
                mPgFooter.setVisibility(state);
            }
        }
    }

    /***
     * 设置颜色
     * @param color
     */
    public void setProgressColor(int color) {
        if (mPgFooter != null) {
            // API 21 and later tint the existing indeterminate drawable. Older versions replace it
            // with a newly built, tinted IndeterminateProgressDrawable on every call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mPgFooter.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
                mPgFooter.setIndeterminateTintList(ColorStateList.valueOf(color));
            } else {
                if (mPgFooter != null) {
                    IndeterminateProgressDrawable indeterminateDrawable = new IndeterminateProgressDrawable(getContext());
                    indeterminateDrawable.setTintList(ColorStateList.valueOf(color));
                    indeterminateDrawable.setTintMode(PorterDuff.Mode.SRC_ATOP);
                    mPgFooter.setIndeterminateDrawable(indeterminateDrawable);
                }
            }
        }
    }

    /**
     * 设置底部文字
     * @param text
     */
    public void setFooterText(String text) {
        if (mTvFooterMsg != null) {
            mTvFooterMsg.setText(text);
        }
    }

    /**
     * 获取底部文字的TextView
     * @return
     */
    public TextView getFooterTextView() {
        return mTvFooterMsg;
    }
}
