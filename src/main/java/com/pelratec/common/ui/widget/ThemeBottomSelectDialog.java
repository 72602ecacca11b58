/*
 * Builds a bottom-anchored selection sheet. resetItems fills a vertical layout with one centered
 * text row per item, separated by thin divider views, while the cancel row and an optional title
 * come from the inflated layout. Tapping a row recolors it, reports its item position to the
 * single OnClickListener and dismisses; the cancel row reports to a separate listener and also
 * dismisses. Because a divider sits between each pair of rows, item i lives at child position 2*i,
 * and select and setAllTextViewDefaultColor rely on that. Colors, padding, text size and divider
 * height are resolved once in init and reused on every rebuild.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.common.ui.dialog.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ThemeBottomSelectDialog extends BaseDialog implements View.OnClickListener {

	private View mCancleView;
	private TextView mTitleView;
	private View mTitleDividerView;
	private LinearLayout mItemsLayout;
    private OnClickListener mClickListener = null;
    private OnClickListener mCancelClickListener = null;
    private boolean mHideCancelBtn = false;
    /**
     * Read by the pre-KitKat branch of init and by dividerView; only the four-argument constructor
     * sets it, and it does so before init so that branch already sees it.
     */
    private boolean mIsNightTheme = false;
    private Context mContext;
    /**
     * Pixel values resolved in init: the padding is 20dp on every side of each row, and for the
     * divider height the (int) cast drops any fraction of the converted 0.5dp.
     */
    private int mDefaultPadding;
    private int mDefaultTextColor;
    private int mSelectedTextColor;
    private int mDefaultTextSize;
    private int mDividerHeight;

    public ThemeBottomSelectDialog(Context context) {
        super(context);
        init(context);
    }

    public ThemeBottomSelectDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public ThemeBottomSelectDialog(Context context, String title, String[] items, boolean isNightTheme) {
        super(context);
        this.mIsNightTheme = isNightTheme;
        init(context);
        // Passing -1 as the selected index leaves every row in the default color.
        resetItems(title, items, -1, mIsNightTheme);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Forwards the clicked view's id rather than an item index, then dismisses.
        if (mClickListener != null) {
            mClickListener.onClick(v.getId());
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    
    public void hideCancelBtn() {
    	// Only read in show(), so it must be called before show to take effect; nothing here makes
    	// the cancel row visible again.
    	mHideCancelBtn = true;
    }

    @Override
    protected void setWindowParams() {
        super.setWindowParams();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the dialog to the bottom edge at full width, with height fitting its content;
        // clearing the background drawable leaves only the layout's own backgrounds visible.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.BottomPopupAnimation);
        window.setBackgroundDrawable(null);
    }

    private void init(Context context) {
        mContext = context;
        // The no-title feature must be requested before setContentView, or the window rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_bottom_theme);
        mCancleView = findViewById(R.id.textview_cancle);
        mTitleView = (TextView) findViewById(R.id.textview_title);
        mTitleDividerView = findViewById(R.id.textview_title_divider);
        mItemsLayout = (LinearLayout) findViewById(R.id.layout_items);

        mCancleView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick(v.getId());
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

	    Resources res = mContext.getResources();
	    mDefaultPadding = UnitUtils.dp2px(20);
        mDefaultTextColor = res.getColor(R.color.text_dark_gray_color);
        mSelectedTextColor = res.getColor(R.color.violet);
        mDefaultTextSize = res.getDimensionPixelSize(R.dimen.medium_text_size);
        mDividerHeight = (int) UnitUtils.dp2pxF(0.5f);
	    // Besides the background colors, the root loses its padding and gets a gap color, and the
	    // cancel row gets an 8dp top margin so that color shows between it and the items.
	    if (Build.VERSION.SDK_INT <= 19) {// 4.4及以下设备手动设置背景色
		    TextView tvCancel = (TextView) findViewById(R.id.textview_cancle);
		    tvCancel.setBackgroundColor(getContext().getResources().getColor(mIsNightTheme ? R.color.background_dialog_dark : R.color.white));
		    mItemsLayout.setBackgroundColor(getContext().getResources().getColor(mIsNightTheme ? R.color.background_dialog_dark : R.color.white));
		    mTitleView.setBackgroundColor(getContext().getResources().getColor(mIsNightTheme ? R.color.background_dialog_dark : R.color.white));
		    View rootView = findViewById(R.id.layout_root);
		    rootView.setPadding(0, 0, 0, 0);
		    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvCancel.getLayoutParams();
		    params.setMargins(0, UnitUtils.dp2px(8), 0, 0);
		    tvCancel.setLayoutParams(params);
		    rootView.setBackgroundColor(getContext().getResources().getColor(mIsNightTheme ? R.color.background_dark : R.color.divider5_color));
	    }
    }

    @Override
    public void show() {
    	if (mHideCancelBtn) {
    		mCancleView.setVisibility(View.GONE);
    	}
        super.show();
    }

    public void show(int selectIndex) {
        select(selectIndex);
        show();
    }
    
    public void show(String[] items, int selectIndex) {
        resetItems("", items, selectIndex, mIsNightTheme);
        show();
    }

    /***
     * 重置列表
     * @param items
     * @param selectIndex
     */
    public void resetItems(String title, String[] items, int selectIndex, boolean isNightTheme) {
        // A null or empty array returns before anything is cleared, so the previous rows and title
        // stay as they were.
        if (items == null || items.length == 0) {
            return;
        }
        mItemsLayout.removeAllViews();

        // An empty title hides both the title and its divider; show(items, index) always passes an
        // empty title.
        if (TextUtils.isEmpty(title)) {
            mTitleView.setVisibility(View.GONE);
            mTitleDividerView.setVisibility(View.GONE);
        } else {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleDividerView.setVisibility(View.VISIBLE);
            mTitleView.setText(title);
        }
        
        for (int i = 0; i < items.length; i++) {
        	TextView tv = new TextView(mContext);
            tv.setText(items[i]);
            if (i == selectIndex) {
                tv.setTextColor(mSelectedTextColor);
            } else {
                tv.setTextColor(mDefaultTextColor);
            }
            // The pixel unit is needed because mDefaultTextSize already holds pixels from
            // getDimensionPixelSize; the default sp unit would scale it a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultTextSize);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(mDefaultPadding, mDefaultPadding ,mDefaultPadding ,mDefaultPadding);
	        tv.setBackgroundColor(Color.TRANSPARENT);
            // Copied into a final local so the listener reports this row's item index, not its
            // child position.
            final int curIdx = i;
            tv.setOnClickListener(new View.OnClickListener() {

                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Only the tapped row is recolored as selected, then its index is reported and
                    // the dialog dismissed.
                    if (v instanceof TextView) {
                        ((TextView) v).setTextColor(mSelectedTextColor);
                    }
                    if (mClickListener != null) {
                        mClickListener.onClick(curIdx);
                    }
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mItemsLayout.addView(tv);

            // Dividers go only between rows, so n items give 2n-1 children; e.g. 3 items put rows
            // at 0, 2 and 4 and dividers at 1 and 3.
            if (i + 1 != items.length) {// 不是最后一个条目
                View divider = dividerView();
                mItemsLayout.addView(divider);
            }
        }
    }

    /***
     * @return 创建分割线
     */
    private View dividerView() {
        View view = new View(mContext);
        // The shade follows mIsNightTheme; the height comes from mDividerHeight and the width
        // fills the parent.
        String dividerColor = mIsNightTheme ? "#2F2F2F" : "#ebebeb";
        view.setBackgroundColor(Color.parseColor(dividerColor));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams (
                ViewGroup.LayoutParams.MATCH_PARENT, mDividerHeight);
        view.setLayoutParams(params);
        return view;
    }

    public void select(int selectIndex) {
        // Converts an item index to its child position. With 3 items (5 children), index 2 becomes
        // 4 and that row is highlighted; index 3 becomes 6 >= 5 and returns without changing any
        // color; -1 becomes -2, matches no row, and every row turns default.
        selectIndex *= 2;
        int count = mItemsLayout.getChildCount();
        if (selectIndex >= count) {
            return;
        }
        // Visits even positions only, stepping over the dividers in between.
        for (int i = 0; i < count; i += 2) {
        	View child = mItemsLayout.getChildAt(i);
            if (!(child instanceof TextView)) {
                continue;
            }
			if (i == selectIndex) {
				((TextView) child).setTextColor(mSelectedTextColor);
			} else {
				((TextView) child).setTextColor(mDefaultTextColor);
			}
        }
    }

    /***
     * 设置所有条目上字体默认颜色
     */
    public void setAllTextViewDefaultColor(int color) {
        // Applies the color to every row and to the cancel row without storing it, so a later
        // select or resetItems brings mDefaultTextColor back on the rows.
        int count = mItemsLayout.getChildCount();
        for (int i = 0; i < count; i += 2) {
        	View child = mItemsLayout.getChildAt(i);
            if(!(child instanceof TextView)) {
                continue;
            }
            ((TextView)child).setTextColor(color);
        }
        ((TextView) mCancleView).setTextColor(color);
    }

    public void setDefaultTextColor(int color) {
        // Affects only rows colored afterwards by resetItems or select; existing rows keep their
        // current color.
        mDefaultTextColor = color;
    }

    public void setOnClickLinstener(OnClickListener listener) {
        mClickListener = listener;
    }

    public void setOnCancelClickLinstener(OnClickListener listener) {
        mCancelClickListener = listener;
    }

    /**
     * Receives an item index for row taps, but a view id for the cancel row and the dialog-level
     * onClick.
     */
    public interface OnClickListener {
        void onClick(int index);
    }

}
