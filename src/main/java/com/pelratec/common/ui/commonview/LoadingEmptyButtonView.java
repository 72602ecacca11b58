/*
 * Single-line button label inside a transparent RelativeLayout, used by the loading status view as
 * its action button. The label comes from the first attribute of the styleable when inflated from
 * XML, or from setText later. The inner TextView is built once in the constructor, and all later
 * label changes go through setText.
 */
package com.pelratec.common.ui.commonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;

public class LoadingEmptyButtonView extends RelativeLayout {

    /**
     * Label shown on the button; it stays null when the view is built from code, until setText is
     * called.
     */
    private String text;
    private Context context;
    private TextView tvButton = null;

    public LoadingEmptyButtonView(Context context) {
        this(context, null);
    }

    public LoadingEmptyButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingEmptyButtonView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (null != attrs) {
            // Resources.obtainAttributes reads the XML attributes without the theme, so theme
            // references and styles are not resolved; index 0 is the first entry of the styleable.
            TypedArray attributes = this.getResources().obtainAttributes(attrs, R.styleable.LoadingEmptyButtonViewStyle);

            text = attributes.getString(0);

            attributes.recycle();
        }

        // Must be stored before initView, which creates the TextView from this field.
        this.context = context;

        initView();
    }

    private void initView() {
        // Own size is wrap-content width by dp_80 height; a parent that sets its own params, as
        // LoadingStatusView does, replaces these.
        LayoutParams rlp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                (int) getResources().getDimension(R.dimen.dp_80));

        this.setBackgroundResource(R.color.transparent);

        this.setLayoutParams(rlp);

        tvButton = new TextView(context);
        tvButton.setId(R.id.tv_empty);
        tvButton.setBackgroundResource(R.drawable.btn_theme_hollow_corner);
        tvButton.setGravity(Gravity.CENTER);
        tvButton.setPadding((int) getResources().getDimension(R.dimen.dp_22), 0, (int) getResources().getDimension(R.dimen.dp_22), 0);
        tvButton.setEllipsize(TextUtils.TruncateAt.END);
        tvButton.setMaxLines(1);
        // This later call replaces the END setting above, so a long label limited to one line is
        // cut in the middle.
        tvButton.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        tvButton.setText(text);
        tvButton.setMaxWidth(UnitUtils.dp2px(context,300));
        // Replaces the hollow-corner background set above; only this drawable is shown.
        tvButton.setBackgroundResource(R.drawable.clickable_addbookshelf_btn);
        tvButton.setTextColor(getResources().getColor(R.color.text_white_FF));
        tvButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);

        // The TextView is dp_44 high, centred horizontally in the dp_80 container, with dp_14 side
        // margins.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.dp_44));

        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins((int) getResources().getDimension(R.dimen.dp_14), 0, (int) getResources().getDimension(R.dimen.dp_14), 0);
        tvButton.setLayoutParams(params);
        addView(tvButton);
    }

    public void setText(String text) {
        // Both the field and the visible label are updated so they stay the same.
        this.text = text;
        if (null != tvButton) {
            tvButton.setText(this.text );
        }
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
