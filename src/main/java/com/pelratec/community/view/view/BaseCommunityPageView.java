/*
 * Builds the shared base for community feed pages: a refreshable vertical list backed by a
 * recommendation adapter, with a floating scroll-to-top button and an optional floating button for
 * posting a new topic. The constructor needs an Activity context, because login and web pages are
 * launched from it, and adds the scroll-to-top button at once. Two scroll listeners drive the
 * rest: one calls onPreload when the reader is half a page from the end, the other shows the
 * scroll-to-top button only after the list has moved far enough down.
 */
package com.pelratec.community.view.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.common.listener.SmartRecyclerViewScrollListener;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.community.view.adapter.CommunityAllRecommendRecyclerAdapter;
import com.pelratec.community.view.widget.CommunityItemDecoration;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.ui.activity.LoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.config.UrlConfigManager;

public abstract class BaseCommunityPageView extends BaseRecyclerRefreshLayout {
    public static final String TAG = "BaseCommunityPageView";
    /**
     * Page length used for preloading; the trigger sits half of it, 15 items, before the end of
     * the adapter.
     */
    public static final int MAX_PAGE_SIZE = 30;
    /**
     * Last visible position that already fired a preload, so scrolling back and forth over the
     * same position does not request the same page twice.
     */
    private int mPassPosition = 0;
    /**
     * 回到顶部按钮
     */
    private ImageView mBtnTop;
    /**
     * 添加话题按钮
     */
    private ImageView mBtnAddNewAnyTalk;
    private Activity activity;
    protected CommunityAllRecommendRecyclerAdapter allRecommendRecyclerAdapter;

    public BaseCommunityPageView(Context context) {
        this(context, null);
    }

    public BaseCommunityPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCommunityPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast throws ClassCastException for any context that is not an Activity, such as the
        // application context.
        activity = (Activity) context;
        // Created before any data is loaded and starts hidden until the scroll-state listener
        // reveals it.
        addScrollToTopBtn(context);
    }

    protected void addScrollToTopBtn(Context context) {
        mBtnTop = new ImageView(context);
        addView(mBtnTop, getScrollToTopBtnLayoutParams());
        mBtnTop.setScaleType(ImageView.ScaleType.FIT_XY);
        mBtnTop.setBackgroundResource(R.drawable.btn_top);
        mBtnTop.setVisibility(View.GONE);
        mBtnTop.setOnClickListener(new OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                scrollToTop();
                // Hidden at once instead of waiting for the next scroll-state change to re-measure
                // the offset.
                mBtnTop.setVisibility(GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The constructor does not add this button, so it appears only on pages that call this method
     * themselves.
     */
    protected void addNewAnyTalkBtn(Context context) {
        mBtnAddNewAnyTalk = new ImageView(context);
        addView(mBtnAddNewAnyTalk, getNewAnyTalkBtnLayoutParams());
        mBtnAddNewAnyTalk.setScaleType(ImageView.ScaleType.FIT_XY);
        mBtnAddNewAnyTalk.setBackgroundResource(R.drawable.icon_editcomment);


        mBtnAddNewAnyTalk.setOnClickListener(new OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                addNewAnyTalk();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * A 48dp square pinned bottom-right; with a 50dp bottom margin it spans 50dp to 98dp, below
     * the posting button at 118dp, so the two stack without overlapping.
     */
    protected FrameLayout.LayoutParams getScrollToTopBtnLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp48), getResources().getDimensionPixelSize(R.dimen.dp48));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp50);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp25);
        return layoutParams;
    }

    protected FrameLayout.LayoutParams getNewAnyTalkBtnLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp48), getResources().getDimensionPixelSize(R.dimen.dp48));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_118);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp25);
        return layoutParams;
    }

    protected void addNewAnyTalk() {
        // Guests are sent to login; only a logged-in user reaches the posting page, whose address
        // is looked up by key in the URL configuration.
        if (!UCManager.ins().isLogin()) {
            LoginActivity.openLoginActivity(activity);
        } else {
            WebViewActivity.openActivity(activity, UrlConfigManager.getInstance().getUrl("WEB_NEW_ANY_TALK"));
        }
    }

    @Override
    protected void initCommunityRecyclerAdapter(Context context, RecyclerView recyclerView) {
        allRecommendRecyclerAdapter = new CommunityAllRecommendRecyclerAdapter(context);
        final LinearLayoutManager communityLayoutManager = new LinearLayoutManager(context);
        communityLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(communityLayoutManager);
        recyclerView.setAdapter(allRecommendRecyclerAdapter);
        recyclerView.addOnScrollListener(new SmartRecyclerViewScrollListener());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = communityLayoutManager.findLastVisibleItemPosition();

                // A last visible position of 1 means the list is back at the top, so the guard is
                // cleared and preloading can fire again from the first page.
                if (lastVisibleItemPosition == 1) {
                    mPassPosition = 0;
                }
                // Fires when the last visible item lands exactly on itemCount minus 15: with 30
                // items it fires at 15 and records it; after the next page makes 60 items it fires
                // at 45, which is above 15. A fling that skips that exact position does not
                // preload.
                if (lastVisibleItemPosition > mPassPosition && lastVisibleItemPosition == allRecommendRecyclerAdapter.getItemCount() - (MAX_PAGE_SIZE / 2)) {
                    mPassPosition = lastVisibleItemPosition;
                    onPreload();
                }
            }
        });
        recyclerView.addItemDecoration(new CommunityItemDecoration(context));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The threshold is the screen height divided by 0.7, about 1.43 screens; on a
                // 1920-pixel-tall screen it is 2742 pixels of scroll offset.
                int space = (int) (getResources().getDisplayMetrics().heightPixels / 0.7f);
                // Checked only when the scroll state changes, such as at the start of a drag or
                // when the list settles, not on every scrolled pixel.
                boolean needShow = recyclerView.computeVerticalScrollOffset() > space;
                if (needShow) {
                    mBtnTop.setVisibility(View.VISIBLE);
                } else {
                    mBtnTop.setVisibility(View.GONE);
                }
            }
        });
    }


}
