/*
 * Shows the community recommendation feed as a paged list, covered by a full-size loading view
 * until the first response or failure arrives. Refresh, load-more and preload all go through
 * appendListData. It sends the shared GetRecommendListParams to the presenter only when no request
 * is pending and the static CommunityRecItem.pageStart is not -1. The inner RecommendViewImpl
 * receives each result, derives the next cursor from the smallest sort id or update time per item
 * type, and feeds the adapter, moving a leading activity item into the top banner. Banner swipes
 * come back through onPageSelected, which reports the selected slide's background color to the
 * registered listener.
 */
package com.pelratec.community.view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.pelratec.R;
import com.pelratec.common.ui.childview.AwardView;
import com.pelratec.common.ui.commonview.LoadingStatusView;
import com.pelratec.community.bean.CommunityAnyTalk;
import com.pelratec.community.bean.CommunityAwardItem;
import com.pelratec.community.bean.CommunityBookBookItem;
import com.pelratec.community.bean.CommunityBookListItem;
import com.pelratec.community.bean.CommunityBookReviewItem;
import com.pelratec.community.bean.CommunityNewestActivityItem;
import com.pelratec.community.bean.CommunityRecItem;
import com.pelratec.community.bean.Information;
import com.pelratec.community.contract.Contract;
import com.pelratec.community.mapping.GetRecommendListParams;
import com.pelratec.community.presenter.RecommendPresenterImpl;
import com.pelratec.community.view.adapter.CommunityAllRecommendRecyclerAdapter;
import com.pelratec.me.ui.childview.ListFooterView;
import com.pelratec.me.ui.childview.ListHeaderView;

import java.util.List;

/**
 * 推荐页面
 */
public class RecommendPageView extends BaseCommunityPageView implements ViewPager.OnPageChangeListener {
    public static final String TAG = "RecommendPageView";
    private LoadingStatusView mLoadingStatusView;
    /**
     * Guards against overlapping requests. It is cleared when a request is sent and set again by
     * either callback or by resetState.
     */
    private boolean mLastLoadComplete = true;                //上次加载是否完成
    /**
     * Paging cursor reused across requests; resetState rewinds it and each successful response
     * advances it.
     */
    private final GetRecommendListParams recommendListParams = new GetRecommendListParams();
    /**
     * Records whether the pending request was a reset or an append, so the success callback knows
     * whether to clear the adapter first.
     */
    private int mFlag;
    private Contract.IRecommendPresenter iRecommendPresenter;
    /**
     * The current callback receiver; responses delivered to any other RecommendViewImpl instance
     * are ignored.
     */
    private RecommendViewImpl mRecommendView;
    private ListHeaderView mListHeaderView;                  //顶部banner背景色变化  - 文字变白色
    private OnBannerChangeListener onBannerChangeListener;   //顶部banner背景色变化
    /**
     * Five private strings, each reached only through the private accessors further down.
     */
    private String tokenOne = "qwert1231b4ghbw534q";
    private String tokenTwo = "qwert1231b4ghbw53hhw4q";
    private String tokenThree = "qwert1231b4ghjn6j5bw534q";
    private String tokenFour = "qwert1231b4ghbwh354tbr534q";
    private String tokenFive = "qwert1231b4g5jwnhsthbw534q";

    public RecommendPageView(@NonNull Context context) {
        this(context, null);
    }

    public RecommendPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The loading view fills the whole page and starts in the loading state. Either callback
        // hides it once the first response or failure comes back.
        mLoadingStatusView = new LoadingStatusView(context);
        mLoadingStatusView.setBackgroundResource(R.color.white);
        mLoadingStatusView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mLoadingStatusView);
        mLoadingStatusView.showLoading();
        // The presenter is built around this receiver before startRefresh, because requests report
        // back through mRecommendView.
        mRecommendView = new RecommendViewImpl();
        iRecommendPresenter = new RecommendPresenterImpl(mRecommendView);
        startRefresh();

        //顶部广告banner滑动变色
        allRecommendRecyclerAdapter.setOnBannerPageChangeListener(this);
    }

    /**
     * Receives the color int parsed from the selected banner slide, or white when parsing fails.
     */
    public interface OnBannerChangeListener {
        void onSelected(int color);
    }

    public void setOnBannerChangeListener(OnBannerChangeListener onBannerChangeListener) {
        this.onBannerChangeListener = onBannerChangeListener;
    }

    @Override
    protected void configListFooterView(ListFooterView listFooterView) {
        listFooterView.setBackgroundColor(getResources().getColor(R.color.system_bg));
    }

    @Override
    protected void configListHeaderView(ListHeaderView listHeaderView) {
        // Keeps the header so that onPageSelected can later switch its text to white; the text
        // starts in the black_99 color.
        mListHeaderView = listHeaderView;
        mListHeaderView.setTextColor(getResources().getColor(R.color.black_99));
    }

    @Override
    protected boolean isDisplayTopDivider() {
        return false;
    }

    //恢复banner自动播放
    public void resumeBanner() {
        // The adapter is null-checked before use here and in pauseBanner.
        if (null != allRecommendRecyclerAdapter) {
            allRecommendRecyclerAdapter.resumeBanner();
        }
    }

    //暂停banner自动播放
    public void pauseBanner() {
        if (null != allRecommendRecyclerAdapter) {
            allRecommendRecyclerAdapter.pauseBanner();
        }
    }

    @Override
    protected void onRefresh() {
        // A pending load means a response may still arrive for the old cursor. Replacing
        // mRecommendView makes the old receiver's callbacks return early, and the fresh presenter
        // is bound to the new receiver.
        if (!mLastLoadComplete) {
            mRecommendView = new RecommendViewImpl();
            iRecommendPresenter = new RecommendPresenterImpl(mRecommendView);
        }
        // resetState also sets mLastLoadComplete back to true, so the reset request is sent even
        // when a load was pending.
        resetState();
        appendListData(FLAG_RESET_LIST);
    }

    @Override
    protected void onLoadMore() {
        // Load-more and preload share one path. While a request is pending, the guard in
        // appendListData drops the extra call without notice.
        appendListData(FLAG_APPEND_LIST);
    }

    @Override
    protected void onPreload() {
        appendListData(FLAG_APPEND_LIST);
    }

    /**
     * Rewinds the cursor to the first page: booklistSortid starts at -1, the other sort ids, book
     * id and update time at 0, page size 30 and page number 0. Setting the static pageStart back
     * to 1 reopens paging for anything that reads it.
     */
    private void resetState() {
        recommendListParams.booklistSortid = -1;
        recommendListParams.bookcommentSortid = 0;
        recommendListParams.anytalkSortid = 0;
        recommendListParams.pagesize = 30;
        recommendListParams.pagenum = 0;
        recommendListParams.push = 0;
        recommendListParams.bookid = 0;
        recommendListParams.bookUpdatetime = 0;
        CommunityRecItem.pageStart = 1;
        mLastLoadComplete = true;
    }

    //flag：FLAG_APPEND_LIST 和 FLAG_RESET_LIST
    private void appendListData(int flag) {
        appendListData(flag, false);
    }

    /**
     * Has three outcomes. It sends a request when none is pending and more pages exist. It shows
     * the no-more text when paging has ended. It does nothing when a request is still pending and
     * more pages exist.
     */
    private void appendListData(int flag, boolean firstPush) {
        if (mLastLoadComplete && hastNextRec()) {
            mLastLoadComplete = false;
            // Stored before the request because the success callback reads it to decide whether to
            // clear the list.
            mFlag = flag;
            iRecommendPresenter.getRecommendList(recommendListParams);
        } else if (!hastNextRec()) {
            notMore(getContext().getResources().getString(R.string.personal_bill_not_more));
        }

    }

    /**
     * 判断是否还有下一页可以加载
     */
    private boolean hastNextRec() {
        // The end of paging is read from a static field on CommunityRecItem, not from this page's
        // params: an empty page sets it to -1 and resetState sets it back to 1.
        return CommunityRecItem.pageStart != -1;
    }

    private static final int FLAG_APPEND_LIST = 3;//加载更多、预加载，不清除列表数据。
    private static final int FLAG_RESET_LIST = 4;//刷新，需要清除列表数据。

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // The banner is expected as the first adapter item; when position 0 holds any other type,
        // nothing happens.
        Object data = allRecommendRecyclerAdapter.getItemData(0);
        if (data instanceof CommunityNewestActivityItem) {
            CommunityNewestActivityItem item = (CommunityNewestActivityItem) data;
            if (onBannerChangeListener != null) {
                int bgColor = Color.WHITE;
                // Any failure here leaves bgColor at white, such as an index past the end of the
                // slide list, a null bgColor or a string Color.parseColor rejects. A slide whose
                // bgColor is "#FF3366" yields that color, while one with a null bgColor yields
                // Color.WHITE.
                try {
                    String colorUse = item.list.get(i).bgColor;
                    bgColor = Color.parseColor(colorUse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onBannerChangeListener.onSelected(bgColor);
                // Header text turns white on every selection while a listener is set, whether or
                // not the color parsed.
                if (null != mListHeaderView) {
                    mListHeaderView.setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Private accessors for the five string fields declared above.
     */
    private String getTokenOne() {
        return tokenOne;
    }

    private String getTokenFour() {
        return tokenFour;
    }

    private String getTokenTwo() {
        return tokenTwo;
    }

    private String getTokenThree() {
        return tokenThree;
    }

    private String getTokenFive() {
        return tokenFive;
    }

    private void setTokenOne(String tokenOne) {
        this.tokenOne = tokenOne;
    }

    private void setTokenFour(String tokenFour) {
        this.tokenFour = tokenFour;
    }

    private void setTokenTwo(String tokenTwo) {
        this.tokenTwo = tokenTwo;
    }

    private void setTokenThree(String tokenThree) {
        this.tokenThree = tokenThree;
    }

    private void setTokenFive(String tokenFive) {
        this.tokenFive = tokenFive;
    }

    /**
     * Callback receiver for the presenter. Each method first checks that it is still the current
     * mRecommendView, so results for a receiver replaced by onRefresh are dropped.
     */
    private class RecommendViewImpl implements Contract.IRecommendView {

        @Override
        public void getRecommendListSuccess(List<CommunityRecItem> huoDongList) {
            if (this != mRecommendView) {
                return;
            }
            if (null != mLoadingStatusView) {
                mLoadingStatusView.setVisibility(GONE);
            }
            stopRefresh();
            //获取响应接口的各个item下的子item的sortId最小值，用于下次传递给请求参数
            boolean flag_booklistSortId = false;
            // -1 marks "no value yet" for each minimum. The matching flag records whether any item
            // of that type appeared, so types absent from this page keep their previous cursor.
            long min_booklistSortid = -1;

            boolean flag_bookcommentSortId = false;
            long min_bookcommentSortid = -1;

            boolean flag_anytalkSortId = false;
            long min_anytalkSortid = -1;

            boolean flag_bookupdate = false;
            long min_bookupdate = -1;

            boolean flag_bookId = false;
            long bookId_bookupdate = -1;
            // Example: book-list items with sortId 50, 42 and 47 give min_booklistSortid 42, which
            // becomes booklistSortid for the next request.
            for (int i = 0; i < huoDongList.size(); i++) {
                CommunityRecItem item = huoDongList.get(i);
                if (item instanceof CommunityBookListItem) {
                    flag_booklistSortId = true;
                    long sortId = ((CommunityBookListItem) item).sortId;
                    if (sortId < min_booklistSortid || min_booklistSortid == -1) {
                        min_booklistSortid = sortId;
                    }
                } else if (item instanceof CommunityBookReviewItem) {
                    flag_bookcommentSortId = true;
                    long sortId = ((CommunityBookReviewItem) item).sortId;
                    if (sortId < min_bookcommentSortid || min_bookcommentSortid == -1) {
                        min_bookcommentSortid = sortId;
                    }
                } else if (item instanceof CommunityAnyTalk) {
                    flag_anytalkSortId = true;
                    long sortId = ((CommunityAnyTalk) item).sort;
                    if (sortId < min_anytalkSortid || min_anytalkSortid == -1) {
                        min_anytalkSortid = sortId;
                    }
                } else if (item instanceof CommunityBookBookItem) {
                    // Both flags are set as soon as a book item appears, even when its information
                    // is null. If every book item lacks information, bookUpdatetime and bookid are
                    // both written as -1.
                    flag_bookupdate = true;
                    flag_bookId = true;
                    Information information = ((CommunityBookBookItem) item).information;
                    if (null != information) {
                        long updatetime = information.updatetime;
                        if (updatetime < min_bookupdate || min_bookupdate == -1) {
                            min_bookupdate = updatetime;
                            // The book id comes from the same item as the smallest update time, so
                            // the two params describe one book.
                            bookId_bookupdate = ((CommunityBookBookItem) item).bookid;
                        }
                    }
                }
            }
            if (flag_booklistSortId) {
                recommendListParams.booklistSortid = min_booklistSortid;
            }
            if (flag_bookcommentSortId) {
                recommendListParams.bookcommentSortid = min_bookcommentSortid;
            }
            if (flag_anytalkSortId) {
                recommendListParams.anytalkSortid = min_anytalkSortid;
            }
            if (flag_bookupdate) {
                recommendListParams.bookUpdatetime = min_bookupdate;
            }
            if (flag_bookId) {
                recommendListParams.bookid = bookId_bookupdate;
            }
            // The page number advances even when the page comes back empty.
            recommendListParams.pagenum++;
            mLastLoadComplete = true;
            // The list is cleared before the empty check, so a refresh that returns nothing still
            // removes the old entries.
            if (mFlag == FLAG_RESET_LIST) {
                allRecommendRecyclerAdapter.clearAll();
            }
            // An empty page is the end of the feed.
            if (huoDongList.isEmpty()) {
                // pageStart is static, so this stops paging for every view that reads it until the
                // next resetState.
                CommunityRecItem.pageStart = -1;
                notMore(getContext().getResources().getString(R.string.personal_bill_not_more));
                return;
            }
            //也进行置顶操作
            Object object = huoDongList.get(0);
            // A leading activity item gets a fresh award view and is handed to the adapter as the
            // top banner. It is then removed from the list so it is not also added as a regular
            // row.
            if (object instanceof CommunityNewestActivityItem) {
                if (object != null) {
                    CommunityNewestActivityItem newestHuoDongItem = (CommunityNewestActivityItem) object;
                    //有可能会有广告view要绑定。
                    newestHuoDongItem.awardItem = new CommunityAwardItem();
                    newestHuoDongItem.awardItem.adView = new AwardView(getContext(), 2);
                    if (allRecommendRecyclerAdapter instanceof CommunityAllRecommendRecyclerAdapter) {
                        allRecommendRecyclerAdapter.setTopBanner(newestHuoDongItem);
                    }
                    huoDongList.remove(object);
                }
            }
            //进行添加广告位
            if (allRecommendRecyclerAdapter instanceof CommunityAllRecommendRecyclerAdapter) {
                // The adapter inserts ad slots while appending the remaining items.
                allRecommendRecyclerAdapter.insertAdAndAddAllData(huoDongList);
            }
        }

        @Override
        public void getRecommendListFailure(String promptStr) {
            if (this != mRecommendView) {
                return;
            }
            if (null != mLoadingStatusView) {
                mLoadingStatusView.setVisibility(GONE);
            }
            stopRefresh();
            // The cursor is left unchanged, so the next refresh or load-more repeats the same
            // request.
            mLastLoadComplete = true;
        }

        /**
         * These fields shadow the outer class's fields of the same names, so inside
         * RecommendViewImpl the accessors below read and write these copies.
         */
        private String tokenOne = "qwert1231b4ghbw534q";
        private String tokenTwo = "qwert1231b4ghbw53hhw4q";
        private String tokenThree = "qwert1231b4ghjn6j5bw534q";
        private String tokenFour = "qwert1231b4ghbwh354tbr534q";
        private String tokenFive = "qwert1231b4g5jwnhsthbw534q";

        private String getTokenOne() {
            return tokenOne;
        }

        private String getTokenFour() {
            return tokenFour;
        }

        private String getTokenTwo() {
            return tokenTwo;
        }

        private String getTokenThree() {
            return tokenThree;
        }

        private String getTokenFive() {
            return tokenFive;
        }

        private void setTokenOne(String tokenOne) {
            this.tokenOne = tokenOne;
        }

        private void setTokenFour(String tokenFour) {
            this.tokenFour = tokenFour;
        }

        private void setTokenTwo(String tokenTwo) {
            this.tokenTwo = tokenTwo;
        }

        private void setTokenThree(String tokenThree) {
            this.tokenThree = tokenThree;
        }

        private void setTokenFive(String tokenFive) {
            this.tokenFive = tokenFive;
        }
    }
}
