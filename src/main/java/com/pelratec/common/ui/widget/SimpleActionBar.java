/*
 * A title bar built on LinearLayout. It inflates a header layout into itself, takes the back icon
 * and background from the theme, and then lets XML attributes override the title text, colour and
 * size, the icon, the background colour and whether the right-hand button shows. The default back
 * handler finishes the hosting Activity with a configurable transition pair and reports the click
 * to the analytics helper. Callers can replace handlers, toggle the search, indicator, divider and
 * back views, and append extra icon buttons to a right-hand container. All initialisation is
 * skipped in the layout editor, so there every child view field stays null and the methods that
 * touch them fail.
 */
package com.pelratec.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.discover.search.ui.activity.SearchActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.log.Log;

public class SimpleActionBar extends LinearLayout {
    static final String TAG = "SimpleActionBar";
    /**
     * This is the back icon used when neither the theme nor the XML attributes name one.
     */
    static final int DEFAULT_SRC_ID = R.drawable.icon_nav_backleft;
    static final int DEFAULT_TEXT_COLOR = R.color.black;
    /**
     * This dimension resource is read in pixels as the default title size.
     */
    static final int DEFAULT_TEXT_SIZE = R.dimen.large_text_size;
    static final int DEFAULT_BACKGROUND_COLOR = R.drawable.background_actionbar;
    /**
     * Kept for the search click, which needs an Activity, and for creating the extra buttons in
     * addRightImgBtn.
     */
    private Context mContext;
    private View mParent;
    private ImageButton mLeftButton;
    private View mIndicator;
    private View mMoreButton;
    private ImageView mSearchButton;
    private TextView mText;
    private TextView mTextMore;
    private View bottomDivider;
    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * These are the enter and exit animations passed to overridePendingTransition when the default
     * back handler finishes the activity. The handler reads the fields at click time, so setAnim
     * takes effect even after init.
     */
    int mAnimIn = R.anim.push_left_in;
    int mAnimOut = R.anim.push_right_out;

    /**
     * isInEditMode guards init so that inflating the layout and starting analytics-backed
     * listeners do not run in the layout preview.
     */
    public SimpleActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public SimpleActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    /**
     * Passes null attributes, so init runs but skips the attribute block. The back button then
     * gets no default click listener and the more button keeps the visibility set in the layout.
     */
    public SimpleActionBar(Context context) {
        this(context, null);
    }

    /**
     * The theme is read first so that its icon becomes the fallback for the XML icon attribute and
     * its background can be overridden by an XML colour. The icon is applied last, after both
     * sources are known.
     */
    public void init(Context context, AttributeSet attrs) {
        mContext = context;
        // Inflating with this as the root and attaching returns this, so lookups through mParent
        // and through findViewById reach the same children.
        mParent = LayoutInflater.from(context).inflate(R.layout.actionbar_simple_head, this);
        mLeftButton = (ImageButton) mParent.findViewById(R.id.actionbar_imagebutton_left);
        mMoreButton = mParent.findViewById(R.id.actionbar_more_btn);
        mText = (TextView) mParent.findViewById(R.id.actionbar_content);
        mTextMore = (TextView) mParent.findViewById(R.id.actionbar_more_text);
        mSearchButton = (ImageView) mParent.findViewById(R.id.actionbar_image_button_search);
        mIndicator = mParent.findViewById(R.id.indicator);
        bottomDivider = findViewById(R.id.divider);
        // Without an AttributeSet, this overload reads the values from the current theme.
        TypedArray a = context.obtainStyledAttributes(R.styleable.Theme);
        int src_int = a.getResourceId(1, DEFAULT_SRC_ID);
        setBackgroundResource(a.getResourceId(0, DEFAULT_BACKGROUND_COLOR));
        a.recycle();
        if (attrs != null) {
            TypedArray attrS = context.obtainStyledAttributes(attrs, R.styleable.custom);
            int content_color = attrS.getColor(15,
                    getResources().getColor(DEFAULT_TEXT_COLOR));
            // getDimension already returns pixels, so the title size is later applied with
            // COMPLEX_UNIT_PX to avoid scaling it twice.
            float content_size = attrS.getDimension(16, getResources()
                    .getDimensionPixelSize(DEFAULT_TEXT_SIZE));
            String content_text = attrS.getString(14);
            src_int = attrS.getResourceId(10, src_int);
            // The hasValue check keeps the theme background unless the attribute is actually set.
            if (attrS.hasValue(1)) setBackgroundColor(attrS.getColor(1, 0));
            boolean isRightBtn = attrS.getBoolean(4, false);
            attrS.recycle();
            if (mText != null) {
                mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, content_size);
                mText.setTextColor(content_color);
                mText.setText(content_text);
            }

            // This is the default back handler; setLeftOnClickListener replaces it completely,
            // including the analytics call inside.
            mLeftButton.setOnClickListener(new OnClickListener() {
                private String placeholderOne = "qwert1231b4ghbw534q";
                private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
                private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
                private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
                private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Only an Activity context can be finished; any other context just logs an
                    // error and leaves the screen open.
                    Context parent = v.getContext();
                    if (parent instanceof Activity) {
                        Activity activity = (Activity) parent;
                        activity.finish();
                        // Calling this right after finish applies the pair to the closing
                        // transition.
                        activity.overridePendingTransition(mAnimIn, mAnimOut);
                    } else {
                        Log.error(TAG, "context is not a activity");
                    }
                    // The click is reported on both branches, after the handling.
                    com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }

                private String getPlaceholderOne() {
                    return placeholderOne;
                }

                private String getPlaceholderFour() {
                    return placeholderFour;
                }

                private String getPlaceholderTwo() {
                    return placeholderTwo;
                }

                private String getPlaceholderThree() {
                    return placeholderThree;
                }

                private String getPlaceholderFive() {
                    return placeholderFive;
                }

                private void setPlaceholderOne(String placeholderOne) {
                    this.placeholderOne = placeholderOne;
                }

                private void setPlaceholderFour(String placeholderFour) {
                    this.placeholderFour = placeholderFour;
                }

                private void setPlaceholderTwo(String placeholderTwo) {
                    this.placeholderTwo = placeholderTwo;
                }

                private void setPlaceholderThree(String placeholderThree) {
                    this.placeholderThree = placeholderThree;
                }

                private void setPlaceholderFive(String placeholderFive) {
                    this.placeholderFive = placeholderFive;
                }
            });

            // The more button shows only when the attribute is true; otherwise it is removed from
            // layout with GONE.
            mMoreButton.setVisibility(isRightBtn ? View.VISIBLE : View.GONE);
        }

        // The icon is set outside the attribute block, so a view built without attributes still
        // gets the theme or default icon.
        if (mLeftButton != null) {
            mLeftButton.setImageResource(src_int);
        }
    }

    public TextView getTitleView() {
        return mText;
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        mLeftButton.setOnClickListener(listener);
    }

    public void setBackgroundColorRes(int resId) {
    }


    public void setMoreBtnOnClickListener(OnClickListener listener) {
        mMoreButton.setOnClickListener(listener);
    }

    public View getActionBarMoreBtn() {
        return mMoreButton;
    }

    public void showMoreIndicator(boolean isShow) {
        mIndicator.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 设置右侧点击文字
     */
    public void setMoreText(String resId, OnClickListener listener) {
        // The String argument is used as the text itself. Each call also replaces the click
        // listener, forces black text and makes the view visible.
        mTextMore.setText(resId);
        mTextMore.setOnClickListener(listener);
        mTextMore.setTextColor(getResources().getColor(R.color.black));
        mTextMore.setVisibility(View.VISIBLE);
    }

    public void showSearchButton() {
        mSearchButton.setVisibility(View.VISIBLE);
        // The default search handler is installed only when none exists, so a listener set earlier
        // through setImageBtnOnClickListener is kept. hasOnClickListeners exists only from API 15,
        // so on older versions the check short-circuits and the default handler is always set.
        if (Build.VERSION.SDK_INT < 15 || !mSearchButton.hasOnClickListeners()) {
            mSearchButton.setOnClickListener(new OnClickListener() {
                private String placeholderOne = "qwert1231b4ghbw534q";
                private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
                private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
                private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
                private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // If mContext is not an Activity, nothing opens but the click is still
                    // reported.
                    if (mContext instanceof Activity) {
                        ActivityUtils.startActivity((Activity) mContext, SearchActivity.class);
                    }
                    com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }

                private String getPlaceholderOne() {
                    return placeholderOne;
                }

                private String getPlaceholderFour() {
                    return placeholderFour;
                }

                private String getPlaceholderTwo() {
                    return placeholderTwo;
                }

                private String getPlaceholderThree() {
                    return placeholderThree;
                }

                private String getPlaceholderFive() {
                    return placeholderFive;
                }

                private void setPlaceholderOne(String placeholderOne) {
                    this.placeholderOne = placeholderOne;
                }

                private void setPlaceholderFour(String placeholderFour) {
                    this.placeholderFour = placeholderFour;
                }

                private void setPlaceholderTwo(String placeholderTwo) {
                    this.placeholderTwo = placeholderTwo;
                }

                private void setPlaceholderThree(String placeholderThree) {
                    this.placeholderThree = placeholderThree;
                }

                private void setPlaceholderFive(String placeholderFive) {
                    this.placeholderFive = placeholderFive;
                }
            });
        }
    }

    public void setLeftButtonGone() {
        mLeftButton.setVisibility(GONE);
    }

    public void showLeftButton() {
        mLeftButton.setVisibility(VISIBLE);
    }

    public void setAnim(int in, int out) {
        mAnimIn = in;
        mAnimOut = out;
    }

    public void setText(CharSequence text) {
        mText.setText(text);
    }

    /**
     * This reuses the search image view with another icon and makes it visible; the click handler
     * it already has stays in place.
     */
    public void setImageBtnResource(int resId) {
        if (mSearchButton != null) {
            mSearchButton.setVisibility(View.VISIBLE);
            mSearchButton.setImageResource(resId);
        }
    }

    public void setImageBtnOnClickListener(OnClickListener listener) {
        if (mSearchButton != null) {
            mSearchButton.setOnClickListener(listener);
        }
    }

    public void hideImageBtn() {
        if (mSearchButton != null) {
            mSearchButton.setVisibility(View.GONE);
        }
    }

    public ImageView getImageBtn() {
        return mSearchButton;
    }

    /**
     * A resId of 0 adds nothing. Every other call appends one more button with no de-duplication,
     * so calling this twice with the same icon gives two buttons.
     */
    public void addRightImgBtn(int resId, OnClickListener listener) {
        if (resId == 0) return;

        ImageView imgBtn = new ImageView(mContext);
        imgBtn.setImageResource(resId);

        imgBtn.setOnClickListener(listener);
        // The button wraps its width and fills the bar's height, and 15dp of horizontal padding
        // widens its touch area.
        ViewGroup.LayoutParams rbtnLayoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int p = UnitUtils.dp2px(15);
        imgBtn.setPadding(p, 0, p, 0);

        imgBtn.setBackgroundResource(R.drawable.clickable);

        // The container is looked up on every call rather than cached; buttons are appended after
        // any children it already has.
        LinearLayout layoutRbtns = (LinearLayout) findViewById(R.id.layout_rbtns);
        layoutRbtns.addView(imgBtn, rbtnLayoutParams);
    }

    /**
     * GONE also frees the divider's space in the layout, not just its pixels.
     */
    public void hideBottomDivider() {
        bottomDivider.setVisibility(GONE);
    }

    private String getPlaceholderOne() {
        return placeholderOne;
    }

    private String getPlaceholderFour() {
        return placeholderFour;
    }

    private String getPlaceholderTwo() {
        return placeholderTwo;
    }

    private String getPlaceholderThree() {
        return placeholderThree;
    }

    private String getPlaceholderFive() {
        return placeholderFive;
    }

    private void setPlaceholderOne(String placeholderOne) {
        this.placeholderOne = placeholderOne;
    }

    private void setPlaceholderFour(String placeholderFour) {
        this.placeholderFour = placeholderFour;
    }

    private void setPlaceholderTwo(String placeholderTwo) {
        this.placeholderTwo = placeholderTwo;
    }

    private void setPlaceholderThree(String placeholderThree) {
        this.placeholderThree = placeholderThree;
    }

    private void setPlaceholderFive(String placeholderFive) {
        this.placeholderFive = placeholderFive;
    }
}
