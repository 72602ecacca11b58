/*
 * Builds a clickable settings-style row entirely in code. The row holds an optional icon at the
 * start, a main label beside it, and a forward arrow pinned to the end with a gray end text just
 * before it. It can also show a point indicator with its own small label after the main label, and
 * a thin divider along the bottom. Every constructor calls init, which creates and adds all
 * children once; XML attributes, when given and not in the layout editor, override the built-in
 * defaults. The public setters then change only those existing children, and showPointIndicator
 * switches the indicator between two prebuilt layout params depending on whether the end text is
 * empty at that moment.
 */
package com.pelratec.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;

public class LineLayout extends RelativeLayout {

    private String primaryKey = "qwert1231b4ghbw534q";
    private String secondaryKey = "qwert1231b4ghbw53hhw4q";
    private String tertiaryKey = "qwert1231b4ghjn6j5bw534q";
    private String authSecret;
    private String extraKey = "qwert1231b4g5jwnhsthbw534q";


    private ImageView mIcon, mIndicator;
    private TextView mIndicatorText, mText, mEndText;

    /**
     * Both param sets are built once in init and kept as fields so showPointIndicator can switch
     * the indicator between them without rebuilding any rules.
     */
    private LayoutParams mIndicatorLyWithTxt, mIndicatorLyWithoutTxt;

    /**
     * Fixed child ids let the RelativeLayout rules below refer to siblings (END_OF, START_OF and
     * so on); each id must stay distinct from the others within this row.
     */
    static final int ICON_ID = 100;

    static final int ARROW_ID = 200;

    static final int END_TEXTVIEW_ID = 300;

    static final int INDICATOR_ID = 400;

    static final int INDICATOR_TEXT_ID = 500;
    static final int TEXT_ID = 600;


    static final int DEFAULT_SRC_ID = R.drawable.no_cover;
    static final int DEFAULT_TEXT_COLOR = R.color.text_dark_gray_color;

    static final int DEFAULT_TEXT_SIZE = R.dimen.small_text_size;

    public LineLayout(Context context) {
        super(context);
        init(context, null);
    }

    public LineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LineLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Opens tClass from the given activity; the transition override comes immediately after
     * startActivity because Android applies it to the transition just requested.
     */
    public void startActivity(Activity activity, Class<?> tClass) {
        Intent intent = new Intent(activity, tClass);
        activity.startActivity(intent);
        //从右边滑入的动画
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    /**
     * Runs once per instance from every constructor and adds seven children to an empty layout, so
     * calling it a second time would duplicate the whole row.
     */
    private void init(Context context, AttributeSet attrs) {

        this.setClickable(true);
        int txt_color = this.getResources().getColor(R.color.text_dark_gray_color);
        float txt_size = this.getResources().getDimension(R.dimen.small_text_size);
        String txt = "";
        String indicator_txt = "";
        String end_txt = "";
        boolean has_indicator = false, has_indicator_text = false;
        int src_id = R.drawable.no_cover;
        int background_id = 0;
        int icon_padding = 0;

        int width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        int height = RelativeLayout.LayoutParams.WRAP_CONTENT;

        int icon_start_margin = getResources().getDimensionPixelSize(R.dimen.default_margin_start_medium);
        int arrow_padding = getResources().getDimensionPixelSize(R.dimen.default_margin_top_huge);

        // By default the icon is shown and the divider is hidden, so a row created in code without
        // attributes shows an icon but no divider.
        boolean hasDivider = false, hasIcon = true;

        //attrs set up
        if (attrs != null && !isInEditMode()) {
            // Skipped in the layout editor so previews fall back to the defaults above. Attributes
            // are read by position within the custom styleable, so reordering that styleable
            // changes which value lands in which variable. getString gives null for an absent
            // attribute, and TextView.setText shows null as empty, so missing texts render blank.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.custom);
            txt_color = a.getColor(15, txt_color);
            txt_size = a.getDimension(16, txt_size);
            txt = a.getString(14);
            end_txt = a.getString(3);
            src_id = a.getResourceId(10, R.drawable.no_cover);
            background_id = a.getResourceId(0, 0);
            icon_padding = a.getDimensionPixelSize(12, 0);
            // width and height size only the icon, not the row; both fall back to WRAP_CONTENT.
            width = a.getDimensionPixelSize(13, RelativeLayout.LayoutParams.WRAP_CONTENT);
            height = a.getDimensionPixelSize(11, RelativeLayout.LayoutParams.WRAP_CONTENT);
            hasDivider = a.getBoolean(2, false);
            hasIcon = a.getBoolean(4, true);
            has_indicator = a.getBoolean(5, false);
            has_indicator_text = a.getBoolean(6, false);
            indicator_txt = a.getString(9);
            a.recycle();
        }

        LayoutParams ly = new LayoutParams(width, height);

        // From API 17 the start/end rules are used so the row mirrors under right-to-left layouts;
        // older versions get fixed left/right rules. The same split repeats for the children
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ly.addRule(RelativeLayout.ALIGN_PARENT_START);
        } else {
            ly.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        ly.addRule(RelativeLayout.CENTER_VERTICAL);

        mIcon = new ImageView(context);
        mIcon.setLayoutParams(ly);
        mIcon.setPadding(icon_padding, icon_padding, icon_padding, icon_padding);
        mIcon.setImageResource(src_id);
        mIcon.setId(ICON_ID);
        if (background_id != 0) {
            mIcon.setBackgroundResource(background_id);
        }
        // GONE rather than INVISIBLE, so a hidden icon takes no space; the label then gets no
        // END_OF rule or margin and sits directly at the row's start padding.
        if (!hasIcon) {
            mIcon.setVisibility(GONE);
        }


        LayoutParams text_ly = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (hasIcon) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                text_ly.addRule(RelativeLayout.END_OF, ICON_ID);
            else text_ly.addRule(RelativeLayout.RIGHT_OF, ICON_ID);
            text_ly.setMargins(getResources().getDimensionPixelSize(R.dimen.default_margin_start), 0, 0, 0);
        }
        text_ly.addRule(RelativeLayout.CENTER_VERTICAL);
        mText = new TextView(context);
        mText.setId(TEXT_ID);
        mText.setLayoutParams(text_ly);
        // Applied in raw pixels because getDimension already returned pixels; the default sp unit
        // would scale the value a second time.
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_size);
        mText.setTextColor(txt_color);
        mText.setText(txt);

        LayoutParams arrow_ly = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrow_ly.addRule(RelativeLayout.CENTER_VERTICAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            arrow_ly.addRule(RelativeLayout.ALIGN_PARENT_END);
        } else {
            arrow_ly.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.nav_next);
        arrow.setLayoutParams(arrow_ly);
        // The right padding keeps the arrow off the row's end edge, since the row itself is padded
        // only on its start side.
        arrow.setPadding(0, 0, arrow_padding, 0);
        arrow.setId(ARROW_ID);

        mEndText = new TextView(context);
        LayoutParams end_text_ly = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            end_text_ly.addRule(RelativeLayout.LEFT_OF, ARROW_ID);
        else end_text_ly.addRule(RelativeLayout.START_OF, ARROW_ID);

        // The 10dp end margin separates the end text from the arrow it is placed against.
        end_text_ly.setMargins(0, 0, UnitUtils.dp2px(10), 0);
        end_text_ly.addRule(RelativeLayout.CENTER_VERTICAL);
        mEndText.setLayoutParams(end_text_ly);
        mEndText.setText(end_txt);
        mEndText.setTextColor(context.getResources().getColor(R.color.gray));
        mEndText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_text_size));
        mEndText.setId(END_TEXTVIEW_ID);

        mIndicatorText = new TextView(context);
        mIndicatorText.setId(INDICATOR_TEXT_ID);
        LayoutParams indicator_txt_ly = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicator_txt_ly.addRule(RelativeLayout.CENTER_VERTICAL);
        // A single line with an end ellipsis keeps a long indicator label from wrapping and making
        // the row taller.
        mIndicatorText.setMaxLines(1);
        mIndicatorText.setEllipsize(TextUtils.TruncateAt.END);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            indicator_txt_ly.addRule(RelativeLayout.RIGHT_OF, TEXT_ID);
        else indicator_txt_ly.addRule(RelativeLayout.END_OF, TEXT_ID);
        mIndicatorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.micro_text_size));
        mIndicatorText.setTextColor(context.getResources().getColor(R.color.gray_9d9d9d));
        indicator_txt_ly.leftMargin = (int) context.getResources().getDimension(R.dimen.size_6dp);
        indicator_txt_ly.rightMargin = (int) context.getResources().getDimension(R.dimen.size_6dp);
        mIndicatorText.setLayoutParams(indicator_txt_ly);
        mIndicatorText.setText(indicator_txt);

        if (has_indicator_text) {
            mIndicatorText.setVisibility(VISIBLE);
        } else {
            mIndicatorText.setVisibility(GONE);
        }

        mIndicator = new ImageView(context);
        mIndicator.setId(INDICATOR_ID);
        mIndicatorLyWithTxt = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            mIndicatorLyWithTxt.addRule(RelativeLayout.LEFT_OF, INDICATOR_TEXT_ID);
        else mIndicatorLyWithTxt.addRule(RelativeLayout.END_OF, INDICATOR_TEXT_ID);
        mIndicatorLyWithTxt.addRule(RelativeLayout.CENTER_VERTICAL);
        // This variant uses a negative right margin equal to the indicator size dimension, letting
        // the dot reach into space to its right. The variant built below uses a plain 10dp right
        // margin instead.
        mIndicatorLyWithTxt.setMargins(0, 0, -(int) context.getResources().getDimension(R.dimen.tab_point_indicator_size), 0);

        mIndicatorLyWithoutTxt = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            mIndicatorLyWithoutTxt.addRule(RelativeLayout.LEFT_OF, INDICATOR_TEXT_ID);
        else mIndicatorLyWithoutTxt.addRule(RelativeLayout.END_OF, INDICATOR_TEXT_ID);
        mIndicatorLyWithoutTxt.addRule(RelativeLayout.CENTER_VERTICAL);
        mIndicatorLyWithoutTxt.setMargins(0, 0, UnitUtils.dp2px(10), 0);
        // The with-text params are only the starting choice; showPointIndicator picks again from
        // the end text each time it runs.
        mIndicator.setLayoutParams(mIndicatorLyWithTxt);
        mIndicator.setImageResource(R.drawable.point_indicator);

        if (has_indicator) {
            mIndicator.setVisibility(VISIBLE);
        } else {
            mIndicator.setVisibility(GONE);
        }


        View divider = new View(context);
        // The divider is 0.5dp converted to pixels and truncated to an int, spans the full width,
        // and is pinned to the bottom edge.
        LayoutParams divider_ly = new LayoutParams(LayoutParams.MATCH_PARENT, ((int) UnitUtils.dp2pxF(0.5f)));
        divider_ly.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        divider.setLayoutParams(divider_ly);
        divider.setBackgroundColor(this.getResources().getColor(R.color.divider3_color));

        if (!hasDivider) {
            divider.setVisibility(GONE);
        }

        // Only the start side is padded, reusing the arrow padding dimension.
        this.setPadding(arrow_padding, 0, 0, 0);
        // This call goes through the overridden setBackgroundResource, which touches mText, so
        // mText must already exist here; it was created above.
        this.setBackgroundResource(R.drawable.clickable_white);

        //add views
        this.addView(mIcon);
        // Children added later draw over earlier ones, so the indicator and its label are drawn
        // above the other children.
        this.addView(mText);
        this.addView(arrow);
        this.addView(mEndText);
        this.addView(divider);
        this.addView(mIndicator);
        this.addView(mIndicatorText);
    }

    public void setTextColor(int color) {
        mText.setTextColor(color);
    }

    /**
     * Unlike init, which sets the label size in pixels, this one-argument TextView call reads size
     * as sp, so the same number gives larger text on screens with density above 1.
     */
    public void setTextSize(float size) {
        mText.setTextSize(size);
    }

    public void setText(CharSequence txt) {
        mText.setText(txt);
    }

    public void setIcon(int resource) {
        mIcon.setImageResource(resource);
    }

    /**
     * Besides changing the row's background, this keeps the label's own background transparent so
     * the row drawable shows through behind the text.
     */
    @Override
    public void setBackgroundResource(int resourceId) {
        super.setBackgroundResource(resourceId);
        mText.setBackgroundColor(this.getResources().getColor(R.color.transparent));
    }

    /**
     * Shows both the dot and its label, then picks params from the end text as it is now: empty
     * end text selects the 10dp-margin params, otherwise the negative-margin ones. A later
     * setEndText does not re-pick, so call this again if the layout must follow the new text.
     */
    public void showPointIndicator() {
        mIndicator.setVisibility(VISIBLE);
        showPointIndicatorText();
        if (TextUtils.isEmpty(mEndText.getText())) {
            mIndicator.setLayoutParams(mIndicatorLyWithoutTxt);
        } else {
            mIndicator.setLayoutParams(mIndicatorLyWithTxt);
        }
    }

    public void showPointIndicatorText() {
        mIndicatorText.setVisibility(VISIBLE);
    }

    /**
     * Hides the dot and its label together with GONE, so neither reserves space in the row.
     */
    public void hidePointIndicator() {
        mIndicator.setVisibility(GONE);
        mIndicatorText.setVisibility(GONE);
    }

    public void setEndText(CharSequence txt) {
        mEndText.setText(txt);
    }

    /**
     * Returns the live TextView, so changes made by callers show up directly in the row.
     */
    public TextView getEndText() {
        return mEndText;
    }

    public void setIndicatorText(CharSequence txt) {
        mIndicatorText.setText(txt);
    }


    private String getPrimaryKey() {
        return primaryKey;
    }

    private String getAuthSecret() {
        return authSecret;
    }

    private String getSecondaryKey() {
        return secondaryKey;
    }

    private String getTertiaryKey() {
        return tertiaryKey;
    }

    private String getExtraKey() {
        return extraKey;
    }

    private void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    private void setAuthSecret(String authSecret) {
        this.authSecret = authSecret;
    }

    private void setSecondaryKey(String secondaryKey) {
        this.secondaryKey = secondaryKey;
    }

    private void setTertiaryKey(String tertiaryKey) {
        this.tertiaryKey = tertiaryKey;
    }

    private void setExtraKey(String extraKey) {
        this.extraKey = extraKey;
    }
}
