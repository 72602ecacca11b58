/*
 * Title bar with a back icon at the bottom-left and a single-line title centred across the full
 * width, both sized to actionbar_height. Title size, color, text and the translucent-status-bar
 * flag are read from attributes in the constructor, and the setters change the title and the back
 * listener afterwards. With the translucent flag set on KITKAT or later, the bar pads its top by
 * StatusBarUtil.getStatusBarHeight so its content sits lower.
 */
package com.pelratec.common.ui.commonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.common.utils.StatusBarUtil;

public class StandardActionBar extends FrameLayout {
    private ImageView back;
    private TextView pvTitleView;

    public StandardActionBar(Context context) {
        this(context, null);
    }

    public StandardActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indices 0 to 3 are the positions of the entries in the styleable, used here as
        // translucent flag, text, color and size.
        TypedArray typedValue = context.obtainStyledAttributes(attrs, R.styleable.StandardActionBar, defStyleAttr, 0);
        // Read as pixels, defaulting to the dp17 dimension, which is why the title uses
        // COMPLEX_UNIT_PX below.
        int textSize = typedValue.getDimensionPixelSize(3,
                getResources().getDimensionPixelSize(R.dimen.dp17));
        int textColor = typedValue.getColor(2,
                getResources().getColor(R.color.black));
        String text = typedValue.getString(1);
        // A missing text attribute gives null, which is replaced by an empty title.
        if (text == null) {
            text = "";
        }
        boolean translucentStatusBar = typedValue.getBoolean(0, false);
        // Recycled only after all four values are read; the array must not be read after this.
        typedValue.recycle();

        back = new ImageView(context);
        back.setId(R.id.standardActionBar);
        back.setBackgroundResource(R.drawable.clickable);
        back.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_backleft));
        back.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Square back button of actionbar_height per side, pinned bottom-left.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.actionbar_height),
                getResources().getDimensionPixelSize(R.dimen.actionbar_height));
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        addView(back, layoutParams);

        pvTitleView = new TextView(context);
        pvTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        pvTitleView.setTextColor(textColor);
        pvTitleView.setMaxLines(1);
        pvTitleView.setGravity(Gravity.CENTER);
        pvTitleView.setEllipsize(TextUtils.TruncateAt.END);
        pvTitleView.setText(text);
        // Side padding equal to the back button width keeps the centred title clear of the icon
        // and centred on the whole bar; for example, with a 48px button the text gets the bar
        // width minus 96px. This must run before layoutParams is reassigned below.
        pvTitleView.setPadding(layoutParams.width, 0, layoutParams.width, 0);

        layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.actionbar_height));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addView(pvTitleView, layoutParams);

        if (translucentStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Replaces any top padding with StatusBarUtil.getStatusBarHeight; bottom gravity keeps
            // both children at the lower edge.
            setPadding(getPaddingLeft(), StatusBarUtil.getStatusBarHeight(context), getPaddingRight(), getPaddingBottom());
        }
    }

    /**
     * setTextSize without a unit uses sp, unlike the pixel size from the attribute, so 17 here
     * means 17sp.
     */
    public void setTitleTextSize(int textSize) {
        pvTitleView.setTextSize(textSize);
    }

    public void setTitleTextColor(int textColor) {
        pvTitleView.setTextColor(textColor);
    }

    public void setPvTitle(String title) {
        pvTitleView.setText(title);
    }

    /**
     * Replaces any earlier listener on the back icon; null removes it.
     */
    public void setBackClickListener(OnClickListener clickListener) {
        if (back == null) {
            return;
        }
        back.setOnClickListener(clickListener);
    }

    private String reservedKeyOne = "qwert1231b4ghbw534q";

    private String getReservedKeyOne() {
        return reservedKeyOne;
    }

    private void setReservedKeyOne(String reservedKeyOne) {
        this.reservedKeyOne = reservedKeyOne;
    }

    private String reservedKeyFour = "qwert1231b4ghbwh354tbr534q";

    private String getReservedKeyFour() {
        return reservedKeyFour;
    }

    private void setReservedKeyFour(String reservedKeyFour) {
        this.reservedKeyFour = reservedKeyFour;
    }

    private String reservedKeyTwo = "qwert1231b4ghbw53hhw4q";

    private String getReservedKeyTwo() {
        return reservedKeyTwo;
    }

    private void setReservedKeyTwo(String reservedKeyTwo) {
        this.reservedKeyTwo = reservedKeyTwo;
    }

    private String reservedKeyThree = "qwert1231b4ghjn6j5bw534q";

    private String getReservedKeyThree() {
        return reservedKeyThree;
    }

    private void setReservedKeyThree(String reservedKeyThree) {
        this.reservedKeyThree = reservedKeyThree;
    }

    private String reservedKeyFive = "qwert1231b4g5jwnhsthbw534q";

    private String getReservedKeyFive() {
        return reservedKeyFive;
    }

    private void setReservedKeyFive(String reservedKeyFive) {
        this.reservedKeyFive = reservedKeyFive;
    }
}
