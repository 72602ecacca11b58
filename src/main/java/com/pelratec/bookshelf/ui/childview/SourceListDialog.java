/*
 * A bottom sheet dialog that hosts a two-page LockableViewPager, where position 0 is the
 * change-source pager and position 1 is the search-source pager. Page selection, the tab radio
 * buttons and button clicks all pass through setCurrentItem and the page listener. mCurrentPage
 * and mSearchState decide which bottom buttons and status label are visible. Opening and closing
 * both play slide animations on the root layout, and the real dismiss runs only when the exit
 * animation ends.
 */
package com.pelratec.bookshelf.ui.childview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.utils.DeviceUtils;
import com.jalvabex.baselib.utils.UnitUtils;
import com.jalvabex.baselib.widget.viewpager.LockableViewPager;
import com.pelratec.R;
import com.pelratec.bookshelf.adapter.SourceDialogPagerAdapter;
import com.pelratec.bookshelf.framework.cache.BookSearchSourceSharedPreferences;
import com.pelratec.common.manager.ThemeManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Both child pagers receive this dialog, so they can call back into the public visibility setters
 * and setSearchStateView.
 */
public class SourceListDialog extends BaseReaderDialog implements View.OnClickListener {

    public static final String TAG = "SourceListDialog";

    private Context mContext;
    private View mLayoutBackground;
    private LinearLayout mLayoutRoot;
    private TextView mTvSearchMoreSource;
    private View mRlSearchMoreSource;
    private TextView mTvClearSource;
    private LockableViewPager mViewPager;
    private RadioButton mTvChangeTitle;
    private RadioButton mTvSearchTitle;
    private TextView mTvSearchState;

    private SourceDialogSearchPager mSearchSourcePager;
    private SourceDialogChangePager mChangeSourcePager;
    private SourceDialogPagerAdapter mPagerAdapter;

    /**
     * Updated only from onPageSelected, so it can lag behind a setCurrentItem call until the pager
     * reports the change.
     */
    private int mCurrentPage = 0;
    /**
     * Remembered so that returning to page 0 restores the search status label, which page 1 always
     * hides.
     */
    private boolean mSearchState = false;

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            mCurrentPage = position;
            if (position == 1) {
                if (mSearchSourcePager != null) {
                    if (!mSearchSourcePager.hasSources()) {
                        // No results yet, so a fetch starts with false. The clear button is not
                        // shown here.
                        mSearchSourcePager.getSourceDates(false);
                    } else {
                        setClearBtnVisibility(View.VISIBLE);
                        // When the shared preferences report no further page for the current
                        // query, the load-more footer is switched to its finished text.
                        if (BookSearchSourceSharedPreferences.getInstance().isNotNext(mSearchSourcePager.getQuery())) {
                            mSearchSourcePager.setLoadMoreViewTextFinish();
                        }
                    }
                    setSearchMoreBtnVisibility(View.VISIBLE);
                }
                if (mTvSearchState != null) {
                    mTvSearchState.setVisibility(View.GONE);
                }
            } else {
                setClearBtnVisibility(View.GONE);
                hideSearchMoreBar();
                setSearchStateView(mSearchState);
            }
            // Re-syncs the tab radio buttons after a swipe, because swiping does not check them.
            setCurrentItem(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    };

    public SourceListDialog(Context context, boolean isThemeNight) {
        // Night mode uses the current theme resource. Otherwise the theme looked up by the fixed
        // key is used.
        super(context, isThemeNight ? ThemeManager.getInstance().getCurThemeResId() : ThemeManager.getInstance().getThemeResId(2001));
        setCanceledOnTouchOutside(true);
        mContext = context;
        init();
    }

    /**
     * Used to hide the dim backdrop while leaving tap-to-dismiss on it intact.
     */
    public void setBackgroundTransparent() {
        if (mLayoutBackground != null) {
            mLayoutBackground.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * Builds both pagers before the adapter, because the adapter takes them in change-then-search
     * order.
     */
    private void init() {
        setContentView(R.layout.dialog_change_source);
        mTvSearchState = findViewById(R.id.tv_search_state);
        mLayoutBackground = findViewById(R.id.background);
        mLayoutBackground.setOnClickListener(this);
        mLayoutRoot = findViewById(R.id.layout_root);
        findViewById(R.id.fl_search_more).setOnClickListener(this);
        mRlSearchMoreSource = findViewById(R.id.ll_search_more_bar);
        mTvSearchMoreSource = findViewById(R.id.tv_search_more);
        mTvSearchMoreSource.setOnClickListener(this);
        mTvClearSource = findViewById(R.id.tv_clear_source);
        mTvClearSource.setOnClickListener(this);
        mTvChangeTitle = findViewById(R.id.tv_title_change);
        mTvChangeTitle.setOnClickListener(this);
        mTvSearchTitle = findViewById(R.id.tv_title_search);
        mTvSearchTitle.setOnClickListener(this);
        mViewPager = findViewById(R.id.view_pager);
        mSearchSourcePager = new SourceDialogSearchPager(mContext, this);
        mChangeSourcePager = new SourceDialogChangePager(mContext, this);
        mPagerAdapter = new SourceDialogPagerAdapter(mContext, mChangeSourcePager, mSearchSourcePager);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    @Override
    public void show() {
        // The plain show() opens on page 0.
        show(0);
    }

    public void show(int item) {
        // super.show() must run first so the views exist and are attached before switching pages
        // or animating them.
        super.show();
        setCurrentItem(item);
        hideSearchMoreBar();
        startEnterAnimation();
    }

    @Override
    protected void setWindowParams() {
        super.setWindowParams();
        Window window = getWindow();
        if (window == null) {
            return;
        }
    }

    /**
     * Checks the matching radio button. Any item other than 1 checks the change tab, so 0 or an
     * out-of-range value both select it.
     */
    private void setCurrentItem(int item) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(item);
        }
        if (item == 1) {
            if (mTvSearchTitle != null) {
                mTvSearchTitle.setChecked(true);
            }
        } else {
            if (mTvChangeTitle != null) {
                mTvChangeTitle.setChecked(true);
            }
        }
    }

    /**
     * Requires mContext to be an Activity, or the cast throws. Portrait sets 383dp and landscape
     * sets 214dp, converted to pixels.
     */
    public void onConfigChange() {
        if (DeviceUtils.isOrientationPortrait((Activity) mContext)) {
            setDialogHeight(UnitUtils.dp2px(383));
        } else {
            setDialogHeight(UnitUtils.dp2px(214));
        }
    }

    private void setDialogHeight(int dialogHeight) {
        if (mLayoutRoot != null) {
            ViewGroup.LayoutParams layoutParams = mLayoutRoot.getLayoutParams();
            // The width is reset to MATCH_PARENT on each call, so only the height differs between
            // orientations.
            layoutParams.height = dialogHeight;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mLayoutRoot.setLayoutParams(layoutParams);
        }
    }


    @Override
    public void dismiss() {
        if (mSearchSourcePager != null) {
            mSearchSourcePager.dismiss();
        }
        startQuitAnimation(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                superDismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Needed because super.dismiss() cannot be called from inside the anonymous listener. This
     * path skips the animation.
     */
    private void superDismiss() {
        super.dismiss();
    }

    public SourceDialogSearchPager getSearchPagerView() {
        return mSearchSourcePager;
    }

    public SourceDialogChangePager getChangePagerView() {
        return mChangeSourcePager;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the backdrop goes through the animated dismiss.
        if (id == R.id.background) {
            dismiss();
        } else if (id == R.id.tv_title_change) {
            // Only the page is changed here. The page listener then updates mCurrentPage and the
            // checked tab.
            mViewPager.setCurrentItem(0, false);

        } else if (id == R.id.tv_clear_source) {
            if (mSearchSourcePager != null) {
                mSearchSourcePager.clearData();
            }

        } else if (id == R.id.fl_search_more || id == R.id.tv_search_more) {
            // On the change page this button jumps to the search page and checks the tab directly.
            // On the search page it requests more sources, passing true only when the preferences
            // report no next page for the query.
            if (mCurrentPage == 0) {
                mViewPager.setCurrentItem(1, false);
                mTvChangeTitle.setChecked(false);
                mTvSearchTitle.setChecked(true);
            } else if (mCurrentPage == 1 && mSearchSourcePager != null) {
                if (BookSearchSourceSharedPreferences.getInstance().isNotNext(mSearchSourcePager.getQuery())) {
                    mSearchSourcePager.getSourceDates(true);
                } else {
                    mSearchSourcePager.getSourceDates(false);
                }
            }

        } else if (id == R.id.tv_title_search) {
            mViewPager.setCurrentItem(1, false);

        }
        // Reports every click to the analytics helper, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    public void setClearBtnVisibility(int visibility) {
        // A request to show the clear button is ignored while on page 0, but hiding it always goes
        // through.
        if (mCurrentPage == 0 && visibility == View.VISIBLE) {
            return;
        }
        if (mTvClearSource != null) {
            mTvClearSource.setVisibility(visibility);
        }
    }

    public void setSearchMoreBtnVisibility(int visibility) {
        // Skips setVisibility when the value is unchanged, to avoid a redundant layout pass.
        if (mRlSearchMoreSource != null && mRlSearchMoreSource.getVisibility() != visibility) {
            mRlSearchMoreSource.setVisibility(visibility);
        }
    }

    private void hideSearchMoreBar() {
        // Hides the bar only when the change pager holds more than 4 sources. For example, 5
        // sources hides it, while 4 or fewer leaves its visibility untouched.
        if (mChangeSourcePager != null && mChangeSourcePager.getSourceSize() > 4) {
            setSearchMoreBtnVisibility(View.GONE);
        }
    }

    private void startEnterAnimation() {
        if (mContext == null) {
            return;
        }
        Animation transAnimation = AnimationUtils.loadAnimation(mContext, R.anim.read_action_bottom_in);
        transAnimation.setDuration(300);
        transAnimation.setRepeatCount(0);
        // Fill-after keeps the panel at its final slide position instead of snapping back.
        transAnimation.setFillAfter(true);
        if (mLayoutRoot != null) {
            mLayoutRoot.startAnimation(transAnimation);
        }
    }

    private void startQuitAnimation(Animation.AnimationListener listener) {
        if (mContext == null) {
            // With no context there is nothing to animate, so the listener is completed at once
            // and dismissal still happens.
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
            return;
        }
        // False means each child animation keeps its own interpolator rather than sharing one.
        AnimationSet animationSet = new AnimationSet(false);
        Animation transAnimation = AnimationUtils.loadAnimation(mContext, R.anim.read_action_bottom_out);
        transAnimation.setDuration(300);
        transAnimation.setRepeatCount(0);
        transAnimation.setFillAfter(true);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        // The fade starts 100ms after the slide begins, so the panel is partly moved before it
        // turns transparent.
        alpha.setStartOffset(100);
        alpha.setRepeatCount(0);
        alpha.setFillAfter(true);
        animationSet.addAnimation(transAnimation);
        animationSet.addAnimation(alpha);
        animationSet.setAnimationListener(listener);
        animationSet.setRepeatCount(0);
        // The set's duration of 300ms is applied to both children.
        animationSet.setDuration(300);
        if (mLayoutRoot == null) {
            // Same fallback as for a missing context, so the dialog still dismisses without a root
            // view.
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
            return;
        }
        mLayoutRoot.startAnimation(animationSet);
    }

    public LockableViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Stores the flag even when the label view is missing, so onPageSelected can restore it later.
     */
    public void setSearchStateView(boolean searching) {
        mSearchState = searching;
        if (mTvSearchState != null) {
            mTvSearchState.setVisibility(searching ? View.VISIBLE : View.GONE);
        }
    }


}
