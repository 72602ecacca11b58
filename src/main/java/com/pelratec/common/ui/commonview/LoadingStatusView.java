/*
 * Vertical placeholder that switches between a loading spinner, an empty or failed state with
 * picture and message, and an action button, making itself visible whenever one of those states is
 * entered. Children are created once in the constructor, and only their visibility and content
 * change afterwards. A failed state arms a flag that makes touches on the view call the reload
 * listener. The button forwards clicks to a separate listener and reports them to Sensors Data
 * tracking.
 */
package com.pelratec.common.ui.commonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.common.ui.widget.LoadingImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LoadingStatusView extends LinearLayout {

    private LoadingImageView mLoadingImageView = null;
    private ImageView mIvPicture = null;
    private TextView mTvContent = null;
    private LoadingEmptyButtonView mTvButton = null;
    private View mFillView;
    private IButtonClickListener mButtonClickListener = null;
    private IReLoadListener mReLoadListener = null;
    /**
     * True only between showLoadFailed and the next showLoading, showLoadEmpty or showButton call;
     * while true, onTouchEvent calls the reload listener.
     */
    private boolean mIsClickReLoading = false;
    /**
     * Background from the first styleable attribute; it is null when absent or when the view is
     * built from code, which selects the default background.
     */
    private Drawable mBgDrawable;


    public LoadingStatusView(Context context) {
        this(context, null);
    }

    public LoadingStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (null != attrs) {
            TypedArray attributes = this.getResources().obtainAttributes(attrs, R.styleable.LoadingStatusViewStyle);
            mBgDrawable = attributes.getDrawable(0);
            attributes.recycle();
        }

        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(LinearLayout.VERTICAL);

        if (null == mBgDrawable) {
            // Color resource loaded as a drawable, which gives a plain color fill.
            setBackground(context.getResources().getDrawable(R.color.background_light));
        } else {
            setBackground(mBgDrawable);
        }

        mIsClickReLoading = false;

        initView();
    }

    private void initView() {
        Context context = getContext();
        if (null == context) {
            return;
        }

        //1. 填充View
        LayoutParams fillViewParams = new LayoutParams(0, 0);
        // The filler has zero size, so only its dp_50 top margin takes effect, pushing every later
        // child down.
        int topDis = context.getResources().getDimensionPixelOffset(R.dimen.dp_50);
        fillViewParams.topMargin = topDis;

        mFillView = new View(context);
        mFillView.setLayoutParams(fillViewParams);
        // Children are added in display order from top to bottom: filler, spinner, picture,
        // message, button.
        addView(mFillView);

        // 2. 加载View
        int loadingSize = context.getResources().getDimensionPixelOffset(R.dimen.dp_36);
        LayoutParams loadingParams = new LayoutParams(loadingSize, loadingSize);
        // Square dp_36 spinner, hidden until showLoading starts it.
        mLoadingImageView = new LoadingImageView(context);
        mLoadingImageView.setLayoutParams(loadingParams);
        mLoadingImageView.setVisibility(GONE);
        addView(mLoadingImageView);

        // 3. 图片
        LayoutParams ivParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mIvPicture = new ImageView(context);
        mIvPicture.setLayoutParams(ivParams);
        mIvPicture.setVisibility(GONE);
        addView(mIvPicture);

        // 4. 提示文字
        LayoutParams tvParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvParams.topMargin = UnitUtils.dp2px(context,13);
        mTvContent = new TextView(context);

        mTvContent.setEllipsize(TextUtils.TruncateAt.END);
        // Default of two lines with a trailing ellipsis; setLoadEmptySingleLine later changes only
        // the line count.
        mTvContent.setMaxLines(2);
        mTvContent.setGravity(Gravity.CENTER);
        mTvContent.setMaxWidth(UnitUtils.dp2px(context,300));
        mTvContent.setTextColor(context.getResources().getColor(R.color.text_gray2_FF));

        // 15sp here matches the default size that showPictureAndContent applies.
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        mTvContent.setLayoutParams(tvParams);
        mTvContent.setVisibility(GONE);
        addView(mTvContent);

        // 5. 按钮
        LayoutParams llButtonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        llButtonParams.topMargin = UnitUtils.dp2px(context,36);

        RelativeLayout llButton = new RelativeLayout(context);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = UnitUtils.dp2px(context,36);
        // These params, with a 36 top margin, replace the wrap-content by dp_80 params the button
        // view sets for itself.
        mTvButton = new LoadingEmptyButtonView(context);
        mTvButton.setGravity(Gravity.CENTER);
        mTvButton.setLayoutParams(buttonParams);
        mTvButton.setVisibility(View.GONE);
        addView(mTvButton);
    }



    /**
     * While the flag is set, each touch event that reaches this method calls onReLoad, not only a
     * completed tap, and the flag is not cleared here. Later events of a gesture arrive only if
     * super.onTouchEvent returns true for ACTION_DOWN, which View does only for clickable views.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(mIsClickReLoading == true){
            if(null != mReLoadListener){
                mReLoadListener.onReLoad();
            }
        }

        return super.onTouchEvent(event);
    }

    private void showPictureAndContent(int resPicture, String content) {
        // The two-argument form always uses 15sp, so it also resets a size set by an earlier
        // three-argument call.
        showPictureAndContent(resPicture, content, 15f);
    }

    /**
     * Stops and hides the spinner, hides the button, and shows the picture and message only when
     * given. A resPicture of 0 or less, or an empty content, leaves that child as it was: after
     * showLoading both stay hidden, but after an earlier call that showed a picture, that picture
     * stays visible.
     */
    private void showPictureAndContent(int resPicture, String content, float textSize) {
        this.setVisibility(VISIBLE);

        if (null != mLoadingImageView) {
            mLoadingImageView.stop();
            mLoadingImageView.setVisibility(GONE);
        }

        if (null != mIvPicture && resPicture > 0) {
            mIvPicture.setVisibility(VISIBLE);
            mIvPicture.setBackgroundResource(resPicture);
        }

        if (null != mTvContent && !TextUtils.isEmpty(content)) {
            mTvContent.setVisibility(VISIBLE);
            mTvContent.setText(content);
            mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
        }

        if (null != mTvButton) {
            mTvButton.setVisibility(GONE);
        }
    }

    /**
     * Clears the reload flag so touches during loading do nothing, then shows and starts the
     * spinner and hides the picture, message and button.
     */
    public void showLoading() {
        this.setVisibility(VISIBLE);

        mIsClickReLoading = false;
        if (null != mLoadingImageView) {
            mLoadingImageView.setVisibility(VISIBLE);
            mLoadingImageView.start();
        }

        if (null != mIvPicture) {
            mIvPicture.setVisibility(GONE);
        }

        if (null != mTvContent) {
            mTvContent.setVisibility(GONE);
        }

        if (null != mTvButton) {
            mTvButton.setVisibility(GONE);
        }
    }

    /**
     * Hides the whole view, whatever state it is in.
     */
    public void hideLoading() {
        this.setVisibility(GONE);
    }

    /**
     * Empty state: the same display as a failure, but touches do not trigger a reload.
     */
    public void showLoadEmpty(int resPicture, String content) {
        mIsClickReLoading = false;
        showPictureAndContent(resPicture, content);
    }

    public void showLoadEmpty(int resPicture, String content, float textSize) {
        mIsClickReLoading = false;
        showPictureAndContent(resPicture, content, textSize);
    }

    /**
     * true limits the message to one line and false removes the limit with Integer.MAX_VALUE;
     * either replaces the default of two, and the END ellipsis still applies.
     */
    public void setLoadEmptySingleLine(boolean singleLine) {
        if (null != mTvContent) {
            if (singleLine) {
                mTvContent.setMaxLines(1);
            } else {
                mTvContent.setMaxLines(Integer.MAX_VALUE);
            }
        }
    }

    /**
     * The only method that arms the reload flag; there is no text-size variant, so the message
     * uses 15sp.
     */
    public void showLoadFailed(int resPicture, String content) {
        mIsClickReLoading = true;
        showPictureAndContent(resPicture, content);
    }

    /**
     * Unlike showPictureAndContent, this leaves the picture and message as they were, so a button
     * can appear under an empty or failed message. With empty text the view is still shown and the
     * spinner stopped, but the button stays in its previous state and no listener is set.
     */
    public void showButton(String text) {
        this.setVisibility(VISIBLE);

        mIsClickReLoading = false;

        if (null != mLoadingImageView) {
            mLoadingImageView.stop();
            mLoadingImageView.setVisibility(GONE);
        }

        if (null != mTvButton && !TextUtils.isEmpty(text)) {
            mTvButton.setVisibility(VISIBLE);
            mTvButton.setText(text);
            // Each call replaces the previous click listener; it reads mButtonClickListener when
            // clicked, so setButtonClickListener works before or after showButton.
            mTvButton.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (null != mButtonClickListener) {
                        mButtonClickListener.onClick();
                    }
                    // Tracking runs after the callback, even when no listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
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
            });
        }
    }

    /**
     * Stored for the button's click handler; null makes clicks do nothing except tracking.
     */
    public void setButtonClickListener(IButtonClickListener listener) {
        mButtonClickListener = listener;
    }

    /**
     * Called from onTouchEvent only while the failed state is armed; null means touches are
     * ignored.
     */
    public void setReLoadListener(IReLoadListener reLoadListener) {
        this.mReLoadListener = reLoadListener;
    }

    public interface IButtonClickListener {
        void onClick();
    }

    public interface IReLoadListener {
        void onReLoad();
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
