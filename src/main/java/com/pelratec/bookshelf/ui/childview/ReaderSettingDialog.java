/*
 * A bottom settings panel for the reader. It inflates a layout holding a two-page ViewPager and a
 * row of indicator dots, sizes the panel and the dot strip by screen orientation, and slides the
 * panel in when shown. Page changes go from the pager listener to selectedPagerDot, which repaints
 * every dot in mDotViewList. Closing is deferred: dismiss plays a slide-and-fade exit animation,
 * and only that animation's end callback runs the base dismiss. Both settings pages share one
 * listener, so either page can close the panel through the same animated path.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.utils.DeviceUtils;
import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.adapter.ReaderSettingPagerAdapter;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.common.manager.ThemeManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读页设置dialog
 *
 */

public class ReaderSettingDialog extends BaseReaderDialog {
    public static final String TAG = "ReaderSettingDialog";
    private ViewPager mViewPager;
    private ViewGroup mViewPagerDot;
    private LinearLayout mLayoutRoot;
    private ReaderSettingPagerAdapter mPagerAdapter;
    private ReaderSettingPageFirst mPageFirst;
    private ReaderSettingPageSecond mPageSecond;
    private Context mContext;

    /**
     * The dialog theme is the current ThemeManager resource id. init must run before
     * setOrientation, because setOrientation resizes mLayoutRoot and mViewPagerDot, which init
     * assigns; if the order were swapped, the null guards would silently skip the sizing.
     */
    public ReaderSettingDialog(Context context) {
        super(context, ThemeManager.getInstance().getCurThemeResId());
        mContext = context;
        init();
        setOrientation();
    }

    private void init() {
        setContentView(R.layout.layout_reader_setting);
        View view = findViewById(R.id.layout_bg);
        // A click on the layout_bg view closes the dialog through the animated dismiss override,
        // not directly; the tracking call then reports the click to the Sensors Data SDK.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mLayoutRoot = (LinearLayout) findViewById(R.id.layout_root);
        mViewPagerDot = (ViewGroup) findViewById(R.id.layout_dot_group);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        List<View> viewList = initPageViews();
        mPagerAdapter = new ReaderSettingPagerAdapter(viewList);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        // Builds one dot per adapter view, two here since initPageViews returns two pages; dot 0
        // starts highlighted, which matches show resetting the pager to item 0.
        for (int i = 0; i < mPagerAdapter.getViews().size(); i++) {
            initViewPagerDot(i);
        }
    }

    private void setOrientation() {
        // Casts mContext to Activity, so the dialog must be built with an Activity context or this
        // throws ClassCastException. Portrait gives a 324dp panel with a 48dp dot strip, landscape
        // 214dp and 28dp.
        if (DeviceUtils.isOrientationPortrait((Activity) mContext)) {
            setViewPagerHeight(R.dimen.dp_324);
            setViewPagerDotHeight(R.dimen.dp_48);
        } else {
            setViewPagerHeight(R.dimen.dp_214);
            setViewPagerDotHeight(R.dimen.dp_28);
        }
    }

    /**
     * Resolves the dimension through the application context's resources and truncates it to whole
     * pixels; width is forced to MATCH_PARENT. Returns without change if the root view was not
     * found.
     */
    private void setViewPagerHeight(int id) {
        if (mLayoutRoot == null) {
            return;
        }
        ViewGroup.LayoutParams params = mLayoutRoot.getLayoutParams();
        params.height = (int) ReaderApplication.getContext().getResources().getDimension(id);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mLayoutRoot.setLayoutParams(params);
    }

    private void setViewPagerDotHeight(int id) {
        if (mViewPagerDot == null) {
            return;
        }
        ViewGroup.LayoutParams params = mViewPagerDot.getLayoutParams();
        params.height = (int) ReaderApplication.getContext().getResources().getDimension(id);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mViewPagerDot.setLayoutParams(params);
    }

    /**
     * Handed to both pages, so a request from either one goes through the animated dismiss below.
     */
    private IReaderSettingPageListener mSettingPageListener = new IReaderSettingPageListener() {
        @Override
        public void onDismiss() {
            dismiss();
        }
    };

    private List<View> initPageViews() {
        mPageFirst = new ReaderSettingPageFirst(mContext, mSettingPageListener);
        mPageSecond = new ReaderSettingPageSecond(mContext, mSettingPageListener);
        List<View> list = new ArrayList<>();
        list.add(mPageFirst);
        list.add(mPageSecond);
        return list;
    }

    /**
     * Every show resets to the first page, so reopening never keeps the last viewed page; the
     * enter animation starts after super.show so the panel is already attached.
     */
    @Override
    public void show() {
        super.show();
        setCurrentItem(0);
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


    private void setCurrentItem(int index) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index);
        }
    }

    /**
     * current is the page index. Dot 0 gets the checked drawable at 10dp, using the plain checked
     * image for the day or night reader theme and the recommend variant for any other theme; other
     * dots get the plain 7dp dot.
     */
    private void initViewPagerDot(int current) {
        ImageView dot = new ImageView(mContext);
        if (current == 0) {
            int type = ReadSetting.getInstance().getReaderTheme();
            if (type == ReadSetting.READER_THEME_DAY || type == ReadSetting.READER_THEME_NIGHT) {
                dot.setBackgroundResource(R.drawable.icon_circle_dot_checked);
            } else {
                dot.setBackgroundResource(R.drawable.icon_circle_dot_checked_recommend);
            }
            dot.setLayoutParams(getDotParams(true));
        } else {
            dot.setBackgroundResource(R.drawable.icon_circle_dot);
            dot.setLayoutParams(getDotParams(false));
        }
        mViewPagerDot.addView(dot);
        mDotViewList.add(dot);
    }

    /**
     * pos modulo the dot count maps the page onto a dot; with two dots, pos 1 selects dot 1. Every
     * dot is rewritten on each call, so the previously selected dot falls back to the 7dp plain
     * image.
     */
    private void selectedPagerDot(int pos) {
        if (mDotViewList == null || mDotViewList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mDotViewList.size(); i++) {
            if (pos % mDotViewList.size() == i) {
                int type = ReadSetting.getInstance().getReaderTheme();
                if (type == ReadSetting.READER_THEME_DAY || type == ReadSetting.READER_THEME_NIGHT) {
                    mDotViewList.get(i).setBackgroundResource(R.drawable.icon_circle_dot_checked);
                } else {
                    mDotViewList.get(i).setBackgroundResource(R.drawable.icon_circle_dot_checked_recommend);
                }
                mDotViewList.get(i).setLayoutParams(getDotParams(true));
            } else {
                mDotViewList.get(i).setBackgroundResource(R.drawable.icon_circle_dot);
                mDotViewList.get(i).setLayoutParams(getDotParams(false));
            }
        }
    }


    /**
     * Only onPageSelected matters; the scroll callbacks are left empty, so dots switch once a page
     * settles, not while dragging.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectedPagerDot(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Selected dots are 10x10dp, others 7x7dp, each with 7dp left and right margins, so adjacent
     * dots sit 14dp apart edge to edge.
     */
    private LinearLayout.LayoutParams getDotParams(boolean selected) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        params.leftMargin = UnitUtils.dp2px(7);
        params.rightMargin = UnitUtils.dp2px(7);
        if (selected) {
            params.width = UnitUtils.dp2px(10);
            params.height = UnitUtils.dp2px(10);
        } else {
            params.width = UnitUtils.dp2px(7);
            params.height = UnitUtils.dp2px(7);
        }
        return params;
    }

    @Override
    public void dismiss() {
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

    private void superDismiss() {
        super.dismiss();
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Duration comes from an integer resource shared with the toolbar animation; fillAfter keeps
     * the panel at its final frame.
     */
    private void startEnterAnimation() {
        if (mContext == null) {
            return;
        }
        Animation enterAnim = AnimationUtils.loadAnimation(mContext, R.anim.read_action_bottom_in);
        enterAnim.setDuration(ReaderApplication.GRes().getInteger(R.integer.reader_toolbar_show_hide_anim_duration));
        enterAnim.setRepeatCount(0);
        enterAnim.setFillAfter(true);
        if (mLayoutRoot != null) {
            mLayoutRoot.startAnimation(enterAnim);
        }
    }

    /**
     * If there is no context or no root view, the listener's onAnimationEnd is called at once with
     * null so the dialog still closes. AnimationSet(false) lets each child keep its own
     * interpolator; the fade starts 100ms after the slide-out, and fillAfter keeps the panel
     * hidden until the window goes away.
     */
    private void startQuitAnimation(final Animation.AnimationListener listener) {
        if (mContext == null) {
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
            return;
        }
        AnimationSet quitAnim = new AnimationSet(false);
        Animation propertyAnim = AnimationUtils.loadAnimation(mContext, R.anim.read_action_bottom_out);
        propertyAnim.setDuration(300);
        propertyAnim.setRepeatCount(0);
        propertyAnim.setFillAfter(true);
        final AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        alphaAnim.setStartOffset(100);
        alphaAnim.setRepeatCount(0);
        alphaAnim.setFillAfter(true);
        quitAnim.addAnimation(propertyAnim);
        quitAnim.addAnimation(alphaAnim);
        quitAnim.setAnimationListener(listener);
        quitAnim.setRepeatCount(0);
        quitAnim.setDuration(300);
        if (mLayoutRoot == null) {
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
            return;
        }
        mLayoutRoot.startAnimation(quitAnim);
    }

    /**
     * Forwards the theme index to the first page only; the second page is not updated here.
     */
    public void changeColorMode(int themeIndex) {
        if (mPageFirst != null) {
            mPageFirst.changeColorMode(themeIndex);
        }
    }

    /**
     * Although declared last, this field initializer runs before the constructor body, so the list
     * exists when init adds the dots.
     */
    private List<ImageView> mDotViewList = new ArrayList<>();

    /**
     * Callback the pages use to ask the dialog to close.
     */
    public interface IReaderSettingPageListener {
        void onDismiss();
    }
}
