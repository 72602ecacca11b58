/*
 * Shows a dialog with an optional title and a vertical list of text rows built from a string
 * array, one of which can carry a check icon. Each row is an MItem TextView whose view id is its
 * index. Tapping a row passes that id to the registered OnClickListener and then dismisses the
 * dialog. selected moves the check mark between rows; it lazily creates the icon bitmap and a Rect
 * that every row's onDraw shares. The protected constructor sets no content and does not look up
 * views, so title and item methods need those views to be provided first.
 */
package com.pelratec.common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SelectDialog extends Dialog implements View.OnClickListener {
    /**
     * Row paddings in dp, passed to UnitUtils.dp2px when a row is built and when the icon is
     * placed.
     */
    private static final int ITEM_START_PADDING = 10;
    private static final int ITEM_TOP_PADDING = 17;

    /**
     * Rows implement this; onClick treats only Item views as row taps.
     */
    public interface Item {
        void setText(CharSequence text);
        void setOnClickListener(View.OnClickListener l);
        void selected(boolean selected);
    }

    /**
     * Receives the index of the tapped row, taken from its view id.
     */
    public interface OnClickListener {
        public void onClick(int idx);
    }

    private String unusedKeyOne = "qwert1231b4ghbw534q";
    private String unusedKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String unusedKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String unusedKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String unusedKeyFive = "qwert1231b4g5jwnhsthbw534q";

    protected Context mContext;
    protected TextView mTitle;
    protected View mDivider;
    protected LinearLayout mItemsLayout;
    /**
     * Decoded once in selected and shared by all rows in onDraw.
     */
    protected Bitmap mIcon = null;
    /**
     * One Rect reused by every row's onDraw to place the icon.
     */
    protected Rect mIconTarget = null;
    /**
     * Kept so the next selected call can clear the previous row's mark.
     */
    protected Item mSelectedItem = null;
    protected Object mTag = null;
    /**
     * When true, an empty title also hides the divider.
     */
    protected  boolean mHideTitleDivider = true;

    private OnClickListener mClickListener = null;

    protected SelectDialog(Context context) {
        super(context);

        mContext = context;
    }

    public SelectDialog(Context context, String title, String[] items) {
        this(context, title, items, -1);
    }

    /**
     * requestWindowFeature must come before setContentView, or Android throws. findView needs the
     * inflated layout, and rows must be added before selected so its range check sees them. A
     * selected index of -1 marks no row.
     */
    public SelectDialog(Context context, String title, String[] items, int selected) {
        super(context);
        mContext = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_single_select);

        findView();

        //先清除原来的子元素
        mItemsLayout.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            Item item = new MItem(context, i);
            mItemsLayout.addView((View) item);
            item.setText(items[i]);
            item.setOnClickListener(this);
        }
        selected(selected);

        // Done after the rows so the title and divider views already exist.
        setTitle(title);
        // Removes the window background so only the layout's own background shows.
        getWindow().setBackgroundDrawable(null);
    }

    public void setTitle(String title) {
        // A null or empty title hides the title view. The divider is made INVISIBLE, keeping its
        // space. A non-empty title always shows the divider, whatever mHideTitleDivider says.
        if (TextUtils.isEmpty(title)) {
            mTitle.setVisibility(View.GONE);

            if (mHideTitleDivider) {
                mDivider.setVisibility(View.INVISIBLE);
            }
        } else {
            mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setTitleSize(float size) {
        // Size is taken in pixels, not sp.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setItemText(int position, String text) {
        View item = mItemsLayout.getChildAt(position);
        // Rows are TextViews, so they pass; a position out of range gives null and is ignored.
        if (null != item && item instanceof TextView) {
            ((TextView) item).setText(text);
        }
    }

    public View getItemView(int location) {
        // Returns null when no layout was looked up, as after the protected constructor.
        return null != mItemsLayout ? mItemsLayout.getChildAt(location) : null;
    }

    public void setOnClickLinstener(OnClickListener l) {
        mClickListener = l;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The row's id is its index, set in MItem. The dialog is dismissed for any clicked view,
        // row or not.
        if (v instanceof Item) {
            if (null != mClickListener) {
                mClickListener.onClick(v.getId());
            }
        }

        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void selected(int idx) {
        // Indices out of range leave the current mark unchanged.
        if (idx < 0 || idx >= mItemsLayout.getChildCount()) {
            return;
        }

        if (null == mIcon) {
            mIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.path_selacted);
        }

        if (null == mIconTarget) {
            mIconTarget = new Rect();
        }

        if (null != mSelectedItem) {
            // Each row only stores a flag, which its next onDraw reads.
            mSelectedItem.selected(false);
        }

        View child = mItemsLayout.getChildAt(idx);
        if (child instanceof Item) {
            mSelectedItem = (Item) child;
            mSelectedItem.selected(true);
        }
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }

    /**
     * Applies at once. A later setTitle with a non-empty title shows the divider again.
     */
    public void setOptionHideDivider(boolean hideTitleDivider){
        mHideTitleDivider = hideTitleDivider;

        if(mHideTitleDivider){
            mDivider.setVisibility(View.INVISIBLE);
        }else {
            mDivider.setVisibility(View.VISIBLE);
        }
    }

    private void findView() {
        mTitle = (TextView) this.findViewById(R.id.text_view_title);
        mDivider = this.findViewById(R.id.divider);
        mItemsLayout = (LinearLayout) this.findViewById(R.id.layout_items);
    }

    private String getUnusedKeyOne() {
        return unusedKeyOne;
    }
    private String getUnusedKeyFour() {
        return unusedKeyFour;
    }
    private String getUnusedKeyTwo() {
        return unusedKeyTwo;
    }
    private String getUnusedKeyThree() {
        return unusedKeyThree;
    }
    private String getUnusedKeyFive() {
        return unusedKeyFive;
    }
    private void setUnusedKeyOne(String unusedKeyOne) {
        this.unusedKeyOne = unusedKeyOne;
    }
    private void setUnusedKeyFour(String unusedKeyFour) {
        this.unusedKeyFour = unusedKeyFour;
    }
    private void setUnusedKeyTwo(String unusedKeyTwo) {
        this.unusedKeyTwo = unusedKeyTwo;
    }
    private void setUnusedKeyThree(String unusedKeyThree) {
        this.unusedKeyThree = unusedKeyThree;
    }
    private void setUnusedKeyFive(String unusedKeyFive) {
        this.unusedKeyFive = unusedKeyFive;
    }

    /**
     * The first row has no border and later rows get a top border, which draws separators between
     * rows. setId(idx) links each tap to its row index.
     */
    private class MItem extends TextView implements Item {

        public MItem(Context context, int idx) {
            super(context);

            setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.medium_text_size));

            int padding = UnitUtils.dp2px(SelectDialog.ITEM_START_PADDING);
            int padding_top = UnitUtils.dp2px(SelectDialog.ITEM_TOP_PADDING);

            if (0 == idx) {
                setBackgroundResource(R.drawable.clickable_no_border);
            } else {
                setBackgroundResource(R.drawable.clickable_top_border);
            }
            setPadding(padding, padding_top, padding, padding_top);

            setClickable(true);
            setId(idx);
        }

        @Override
        public void selected(boolean selected) {
            mIsSelected = selected;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Scales the icon to the text height and aligns it right, inside the start padding.
            // With text size 42, a 48x48 icon, width 600 and padding 30 px, iw is 42, left is 528,
            // top is (120-42)/2+1 = 40 for height 120, and bottom is 82. The icon is drawn before
            // super, so text paints over it.
            if (mIsSelected && null != mIcon && null!= mIconTarget) {
                int h = this.getMeasuredHeight();
                int w = this.getMeasuredWidth();

                int size = (int) getTextSize();
                int iw =  (int)(mIcon.getWidth() * (size / (float)mIcon.getHeight()));

                mIconTarget.left = w - iw - UnitUtils.dp2px(ITEM_START_PADDING);
                mIconTarget.top = (h - size) / 2 + 1;
                mIconTarget.bottom = mIconTarget.top + size;
                mIconTarget.right = mIconTarget.left + iw;

                canvas.drawBitmap(mIcon, null, mIconTarget, getPaint());
            }

            super.onDraw(canvas);
        }

        private boolean mIsSelected = false;

        private String unusedKeyOne = "qwert1231b4ghbw534q";
        private String unusedKeyTwo = "qwert1231b4ghbw53hhw4q";
        private String unusedKeyThree = "qwert1231b4ghjn6j5bw534q";
        private String unusedKeyFour = "qwert1231b4ghbwh354tbr534q";
        private String unusedKeyFive = "qwert1231b4g5jwnhsthbw534q";
        private String getUnusedKeyOne() {
            return unusedKeyOne;
        }
        private String getUnusedKeyFour() {
            return unusedKeyFour;
        }
        private String getUnusedKeyTwo() {
            return unusedKeyTwo;
        }
        private String getUnusedKeyThree() {
            return unusedKeyThree;
        }
        private String getUnusedKeyFive() {
            return unusedKeyFive;
        }
        private void setUnusedKeyOne(String unusedKeyOne) {
            this.unusedKeyOne = unusedKeyOne;
        }
        private void setUnusedKeyFour(String unusedKeyFour) {
            this.unusedKeyFour = unusedKeyFour;
        }
        private void setUnusedKeyTwo(String unusedKeyTwo) {
            this.unusedKeyTwo = unusedKeyTwo;
        }
        private void setUnusedKeyThree(String unusedKeyThree) {
            this.unusedKeyThree = unusedKeyThree;
        }
        private void setUnusedKeyFive(String unusedKeyFive) {
            this.unusedKeyFive = unusedKeyFive;
        }
    }

}
