/*
 * Shows an error or empty-state overlay with an image, a message, a refresh button, a back button
 * and an extra text button, placed over the hosting activity's content with margins. Either the
 * Activity constructor or layout inflation runs findView, which inflates the children and then
 * setView wires the refresh click and a looping spin animation. A refresh click, while refresh is
 * enabled, locks further refresh clicks and shows a spinning icon with "refreshing" text until the
 * next show call resets them. After the refresh handling, the click goes to the listener from
 * setRefreshButtonListener. show adds the view to the activity the first time it is called and
 * only updates its layout params after that.
 */
package com.pelratec.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvabex.baselib.utils.DeviceUtils;
import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ErrorView extends LinearLayout {
    private Activity mActivity;
    private Context mContext;
    private ImageView mImageView;
    private TextView mTextView;
    private ImageView mRefreshImage;
    private Button mRefreshButton;
    private View mBackButton;
    private TextView mOtherTextView;
    /**
     * Default message that show restores; setView takes it from the layout's text and setText
     * replaces it.
     */
    private String mText;
    private Animation mRefreshAnimation;
    private Handler mHandler;
    private View.OnClickListener mRefreshOnClickListner;
    /**
     * Set by a refresh click and cleared by the delayed reset in show or by hide; while set,
     * refresh clicks are only tracked and never reach the listener.
     */
    private boolean mRefreshLock = false;
    /**
     * Becomes true once addContentView has run; setText updates the visible text only after that.
     */
    private boolean mIsAdd = false;
    /**
     * Chooses the refresh or refresh_again label in show; hide sets it back to true.
     */
    private boolean mIsFirstClick = true;
    private boolean mEnableRefresh = true;
    /**
     * MATCH_PARENT by default; any other value is a total height from which show subtracts both
     * margins.
     */
    private int mHeight;

    /**
     * This constructor and the layout constructor set mActivity, which show() and getTopMargin()
     * use to add the view and read the status bar height.
     */
    public ErrorView(Activity context) {
        super(context);
        mActivity = context;
        mContext = context;
        findView();

    }

    /**
     * Inflation path: findView runs later, in onFinishInflate, after this constructor has set
     * mContext.
     */
    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findView();
    }

    protected void findView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children join this layout and the returned view is
        // this layout itself.
        View layout = inflater.inflate(R.layout.view_error, this, true);
        mImageView = layout.findViewById(R.id.imageview_error);
        mTextView = layout.findViewById(R.id.textview_error);
        mRefreshImage = layout.findViewById(R.id.imageview_error_refresh);
        mRefreshButton = layout.findViewById(R.id.button_error_refresh);
        mBackButton = layout.findViewById(R.id.button_error_back);
        mOtherTextView = layout.findViewById(R.id.button_error_other);
        setView();
        mHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected void setView() {
        mText = (String) mTextView.getText();
        mRefreshButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mEnableRefresh) {
                    // A repeat click during a refresh is still tracked, but it returns before the
                    // listener runs.
                    if (mRefreshLock) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    mRefreshLock = true;
                    mTextView.setText(mContext.getString(R.string.refresh) + "中...");
                    mRefreshImage.startAnimation(mRefreshAnimation);
                    mRefreshImage.setVisibility(View.VISIBLE);
                    mIsFirstClick = false;
                }
                // The listener runs even when refresh is disabled; it is only the lock, text and
                // spinner that are skipped then.
                if (mRefreshOnClickListner != null) {
                    mRefreshOnClickListner.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mHandler = new Handler();
        // One full turn about the icon's centre, lasting 1000 ms.
        mRefreshAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRefreshAnimation.setDuration(1000);
        mRefreshAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRefreshImage.clearAnimation();
                if (mRefreshImage.isShown()) {
                    mRefreshImage.startAnimation(mRefreshAnimation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    // Clicks on the view itself are ignored.
    @Override
    public void setOnClickListener(OnClickListener listener) {
    }

    public void show() {
        show(getTopMargin());
    }

    /**
     * Action bar height plus the status bar height on KitKat and later; for example 168 px plus 75
     * px gives a 243 px top margin.
     */
    public int getTopMargin() {
        return getResources().getDimensionPixelSize(R.dimen.actionbar_height)
                + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? (int) DeviceUtils.getStatusBarHeight(mActivity) : 0);
    }

    public void show(int topMargin) {
        show(topMargin, 0);
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void show(int topMargin, int bottomMargin) {
        // The reset runs 200 ms later, so the refreshing text and spinner stay a little longer and
        // refresh clicks remain locked until then.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTextView.setText(mText);
                mRefreshImage.clearAnimation();
                mRefreshImage.setVisibility(View.GONE);
                mRefreshLock = false;
            }
        }, 200);
        // Shows refresh until the first refresh click, then refresh_again; this replaces any label
        // set by setRefreshButtonText.
        if (mEnableRefresh) {
            mRefreshButton.setText(mIsFirstClick ? mContext.getString(R.string.refresh) : mContext.getString(R.string.refresh_again));
        }
        FrameLayout.LayoutParams params;
        if (mHeight == LayoutParams.MATCH_PARENT) {
            params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.bottomMargin = bottomMargin;
        } else {
            // Example: mHeight 1000, top 243 and bottom 0 give a 757 px tall view. bottomMargin is
            // left unset here because the height already takes it into account.
            params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, mHeight - topMargin - bottomMargin);
        }
        params.topMargin = topMargin;
        // The view is added to the activity only when it has no parent. Later
        // calls only swap its layout params.
        if (getParent() == null) {
            // addContentView places the view over the activity's existing content, which is why
            // FrameLayout params are used.
            mActivity.addContentView(this, params);
            mIsAdd = true;
        } else {
            setLayoutParams(params);
        }
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        mIsFirstClick = true;
        mRefreshLock = false;
        setVisibility(View.GONE);
    }

    public void setImage(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
    }

    public void setImage(Bitmap bitmap) {
        mImageView.setImageBitmap(bitmap);
    }

    public void setImage(int res) {
        mImageView.setImageResource(res);
    }

    /**
     * When the view is not showing, the new text only appears on the next show, through the
     * delayed reset.
     */
    public void setText(String text) {
        this.mText = text;
        if (mIsAdd && isShown()) {
            mTextView.setText(mText);
        }
    }

    public void setRefreshButtonListener(OnClickListener onClickListener) {
        mRefreshOnClickListner = onClickListener;
    }

    /**
     * When this is false, refresh clicks no longer lock or spin, and show keeps the current button
     * label.
     */
    public void setRefreshButtonEnable(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setRefreshButtonText(int res) {
        mRefreshButton.setText(res);
    }

    public void setBackButtonLisntener(OnClickListener listener) {
        mBackButton.setOnClickListener(listener);
    }

    public void setBackButtonVisibility(boolean visibility) {
        mBackButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setOtherButtonOnClickListener(OnClickListener onClickListener) {
        mOtherTextView.setOnClickListener(onClickListener);
    }

    public void setOtherButtonText(int res) {
        mOtherTextView.setText(res);
    }

    /**
     * Expects one of the View visibility constants, such as View.VISIBLE or View.GONE.
     */
    public void setOtherButtonVisiable(int visiable) {
        mOtherTextView.setVisibility(visiable);
    }

}
