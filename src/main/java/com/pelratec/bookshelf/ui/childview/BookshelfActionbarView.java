/*
 * Bookshelf top bar with a search box and a layout-style button whose look follows the bar's
 * opacity. The constructor inflates the layout, sizes a blank strip to the status-bar height,
 * grows the search background by the same amount and wires both buttons to the event listener.
 * setNavigationBarAlpha fades both views; above 0.3 it switches to the solid look, otherwise to
 * the see-through white look. setIsGridModel and setEditMode only store flags, which take effect
 * at the next alpha change or switchMode call.
 */
package com.pelratec.bookshelf.ui.childview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.SystemBarUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.utils.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 书架 顶部功能栏
 */
public class BookshelfActionbarView extends FrameLayout implements IBookshelfActionbarView {
    /**
     * This is set once in the constructor and may be null if the layout lacks the view, which
     * later methods check.
     */
    private final View mSearchBgView;
    private final ImageView mIvBlank;
    /**
     * Set only by setNavigationBarAlpha; until then the status text colour is never changed.
     */
    private Activity mActivity;
    private ImageView mIvModel;
    private TextView mTvSearch;

    private IBookshelfActionbarEventListener mListener;

    public BookshelfActionbarView(@NonNull Context context) {
        this(context, null);
    }

    public BookshelfActionbarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookshelfActionbarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated without a parent and then added, so the layout params on the XML
        // root are not applied.
        View view = inflater.inflate(R.layout.layout_bookshelf_actionbar, null, false);
        addView(view);
        mSearchBgView = view.findViewById(R.id.iv_search_bar_bg);
        mIvBlank = view.findViewById(R.id.iv_blank);
        if (mIvBlank != null) {
            // The strip's height is the status-bar top margin, and the search background grows by
            // the same amount; for example, 48 + 24 gives 72 px. The cast requires the search
            // background to sit in a RelativeLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SystemBarUtils.getMarginTopForStatusBar(context));
            mIvBlank.setLayoutParams(params);
            if (mSearchBgView != null) {
                RelativeLayout.LayoutParams searchBgParams = (RelativeLayout.LayoutParams) mSearchBgView.getLayoutParams();
                searchBgParams.height += params.height;
                mSearchBgView.setLayoutParams(searchBgParams);
            }
        }
        mIvModel = view.findViewById(R.id.image_btn_change_bookshelf_style_layout);
        // mIvModel and mTvSearch are not null-checked, so the layout must contain both.
        mIvModel.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.switchBookshelfStyle();
            }
            // The click is passed to analytics tracking after the listener runs, including when no
            // listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mTvSearch = view.findViewById(R.id.image_btn_search_book_layout);
        mTvSearch.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSearch();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setEventListener(@NonNull IBookshelfActionbarEventListener listener) {
        mListener = listener;
    }

    public void setNavigationBarAlpha(@NonNull Activity activity, float alpha) {
        mActivity = activity;
        if (mSearchBgView == null || mIvBlank == null) {
            return;
        }
        mSearchBgView.setAlpha(alpha);
        mIvBlank.setAlpha(alpha);
        // The test is strictly greater, so 0.5 gives the solid look and 0.3 the transparent one.
        // switchMode reads this alpha back from mIvBlank with the same threshold, so the two
        // always agree.
        if (alpha > 0.3) {
            mIvBlank.setBackgroundResource(R.color.bookshelf_status_bar_bg);
            openActionBar();
        } else {
            mIvBlank.setBackgroundColor(ReaderApplication.getContext().getResources().getColor(R.color.transparent));
            closeActionBar();
        }
    }

    /**
     * Read only when the icon or status text is redrawn; the setters below do not redraw.
     */
    private boolean isGridMode;
    private boolean isEditMode;

    public void setIsGridModel(boolean isGridMode) {
        this.isGridMode = isGridMode;
    }

    public void switchMode() {
        if (mIvBlank != null) {
            // The blank strip's current alpha stands in for the open or closed state, so the icon
            // is redrawn to match it.
            changeModelView(mIvBlank.getAlpha() > 0.3);
        }
    }

    public void setEditMode(boolean isEdit) {
        isEditMode = isEdit;
    }

    private void openActionBar() {
        mTvSearch.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.color_ccc));
        mTvSearch.setCompoundDrawablesWithIntrinsicBounds(ReaderApplication.getContext().getResources().getDrawable(R.drawable.icon_search), null, null, null);
        mTvSearch.setBackgroundResource(R.drawable.background_corners_10_gray_efeff0);
        changeModelView(true);
        // In edit mode the status text colour is left unchanged.
        if (!isEditMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //沉浸状态栏 设置字体颜色
                if (mActivity != null) {
                    StatusBarUtil.setStatusTextColor(true, mActivity);
                }
            }
        }
    }

    private void closeActionBar() {
        mTvSearch.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.white));
        mTvSearch.setCompoundDrawablesWithIntrinsicBounds(ReaderApplication.getContext().getResources().getDrawable(R.drawable.icon_search_w), null, null, null);
        mTvSearch.setBackgroundResource(R.drawable.background_corners_10_33ffffff);
        changeModelView(false);
        if (!isEditMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //沉浸状态栏 设置字体颜色
                if (mActivity != null) {
                    StatusBarUtil.setStatusTextColor(false, mActivity);
                }
            }
        }
    }

    /**
     * When up is true the plain icon is used, otherwise the _w variant; isGridMode picks between
     * the li pair and the su pair.
     */
    private void changeModelView(boolean up) {
        if (mIvModel == null) {
            return;
        }
        if (up) {
            mIvModel.setImageDrawable( ReaderApplication.getContext().getResources().getDrawable(isGridMode ? R.drawable.ic_booklist_li : R.drawable.ic_booklist_su));
        } else {
            mIvModel.setImageDrawable( ReaderApplication.getContext().getResources().getDrawable(isGridMode ? R.drawable.ic_booklist_li_w : R.drawable.ic_booklist_su_w));
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setSearchVisibility(int visibility) {
        if (mTvSearch != null) {
            mTvSearch.setVisibility(visibility);
        }
    }

    private String tokenAlpha = "qwert1231b4ghbw534q";
    private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
    private String tokenBeta = "qwert1231b4ghbw53hhw4q";
    private String tokenGamma = "qwert1231b4ghjn6j5bw534q";
    private String tokenEpsilon = "qwert1231b4g5jwnhsthbw534q";

    private String getTokenAlpha() {
        return tokenAlpha;
    }

    private String getTokenDelta() {
        return tokenDelta;
    }

    private String getTokenBeta() {
        return tokenBeta;
    }

    private String getTokenGamma() {
        return tokenGamma;
    }

    private String getTokenEpsilon() {
        return tokenEpsilon;
    }

    private void setTokenAlpha(String tokenAlpha) {
        this.tokenAlpha = tokenAlpha;
    }

    private void setTokenDelta(String tokenDelta) {
        this.tokenDelta = tokenDelta;
    }

    private void setTokenBeta(String tokenBeta) {
        this.tokenBeta = tokenBeta;
    }

    private void setTokenGamma(String tokenGamma) {
        this.tokenGamma = tokenGamma;
    }

    private void setTokenEpsilon(String tokenEpsilon) {
        this.tokenEpsilon = tokenEpsilon;
    }
}
