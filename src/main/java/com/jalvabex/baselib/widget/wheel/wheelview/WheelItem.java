/*
 * Builds one wheel row in code. A frame holds a horizontal, centered row with a hidden image
 * followed by a single-line black text that is cut off with an ellipsis when too long. Only the
 * constructor that takes an item height sets a fixed row height. Every other constructor, and any
 * non-positive height, gives a row that wraps its content. setText fills the label and setImage
 * shows the icon.
 */
package com.jalvabex.baselib.widget.wheel.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvabex.baselib.utils.UnitUtils;

public class WheelItem extends FrameLayout {
    private TextView mText;
    private ImageView mImage;
    /**
     * Holds the requested height until init runs. After that it holds the value used for layout: a
     * pixel size or WRAP_CONTENT.
     */
    private int mItemHeight = 0;

    public WheelItem(Context context) {
        super(context);
        init();
    }

    public WheelItem(Context context, int itemHeight) {
        super(context);
        init(itemHeight);
    }

    public WheelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Example: 40 is stored and then converted for the row, while 0 or -5 leaves the field at 0,
     * so the row wraps its content.
     */
    private void init(int itemHeight) {
        if (itemHeight > 0) {
            this.mItemHeight = itemHeight;
        }
        init();
    }

    /**
     * Overwrites mItemHeight with the converted value, so it must run only once per instance. The
     * constructors are its only callers, each calling it once.
     */
    private void init() {
        LinearLayout actualView = new LinearLayout(getContext());
        // mItemHeight is given in dp; 0 means wrap content
        mItemHeight = mItemHeight == 0 ? LayoutParams.WRAP_CONTENT : UnitUtils.dp2px(getContext(), mItemHeight);
        LayoutParams actualParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, mItemHeight);
        actualView.setOrientation(LinearLayout.HORIZONTAL);
        // The padding and the image's right margin are raw pixel values, unlike the height, so
        // their on-screen size changes with screen density.
        actualView.setPadding(30, 30, 30, 30);
        actualView.setGravity(Gravity.CENTER);
        addView(actualView, actualParams);

        mImage = new ImageView(getContext());
        mImage.setTag(100);
        mImage.setVisibility(View.GONE);
        LayoutParams imageParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.rightMargin = 20;
        actualView.addView(mImage, imageParams);

        mText = new TextView(getContext());
        mText.setTag(101);
        mText.setEllipsize(TextUtils.TruncateAt.END);
        mText.setSingleLine();
        mText.setIncludeFontPadding(false);
        mText.setGravity(Gravity.CENTER);
        mText.setTextColor(Color.BLACK);
        LayoutParams textParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        actualView.addView(mText, textParams);
    }

    public void setText(CharSequence text){
        mText.setText(text);
    }
    /**
     * Once shown, the image is never hidden again by this class. A later call only swaps the
     * drawable resource.
     */
    public void setImage(int resId){
        mImage.setVisibility(View.VISIBLE);
        mImage.setImageResource(resId);
    }
}
