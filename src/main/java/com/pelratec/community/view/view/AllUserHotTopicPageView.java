/*
 * Shows a vertically scrolling, paged list of hot topics inside a pull-to-refresh layout and opens
 * a topic's details screen when a row is tapped. Loads go through a presenter that is handed this
 * view, and it reports back through getAllUserHotTopicSuccess or getAllUserHotTopicFailure. A
 * single params object carries the page counter shared by all loads: a refresh sets it to 0,
 * load-more and preload reuse it as it stands, and each success moves it up by one. A reply
 * shorter than the page size calls notMore, which marks the end of the list.
 */
package com.pelratec.community.view.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.community.bean.HotTopic;
import com.pelratec.community.contract.Contract;
import com.pelratec.community.mapping.GetAllUserHotTopicParams;
import com.pelratec.community.presenter.AllUserHotTopicPresenterImpl;
import com.pelratec.community.view.activity.HotTopicDetailsActivity;
import com.pelratec.community.view.adapter.AllUserHotTopicRecyclerAdapter;
import com.pelratec.me.ui.childview.ListFooterView;
import com.pelratec.me.ui.childview.ListHeaderView;

import java.util.List;

public class AllUserHotTopicPageView extends BaseRecyclerRefreshLayout implements Contract.IAllUserHotTopicView {
    private String unusedTokenA = "qwert1231b4ghbw534q";
    private String unusedTokenB = "qwert1231b4ghbw53hhw4q";
    private String unusedTokenC = "qwert1231b4ghjn6j5bw534q";
    private String unusedTokenD = "qwert1231b4ghbwh354tbr534q";
    private String unusedTokenE = "qwert1231b4g5jwnhsthbw534q";
    /**
     * Taken from the constructing Context by a cast, so this view must be built with an Activity
     * context; any other Context makes the constructor throw ClassCastException.
     */
    private Activity activity;
    private Contract.IAllUserHotTopicPresenter iAllUserHotTopicPresenter;
    /**
     * Pixel size of one R.dimen.dp1 unit, read once in the constructor and multiplied in the item
     * decoration to get every margin.
     */
    private int dp1;
    /**
     * Paging state shared by every request; pagenum is the only field changed here, while pagesize
     * is only read, to detect the last page.
     */
    private GetAllUserHotTopicParams params = new GetAllUserHotTopicParams(0, 100);
    private AllUserHotTopicRecyclerAdapter allUserHotTopicRecyclerAdapter;

    /**
     * The two shorter constructors chain here. The presenter is created and dp1 is read before
     * startRefresh is called, so whatever that call starts already has both.
     */
    public AllUserHotTopicPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
        iAllUserHotTopicPresenter = new AllUserHotTopicPresenterImpl(this);
        dp1 = getResources().getDimensionPixelSize(R.dimen.dp1);
        startRefresh();
    }

    public AllUserHotTopicPageView(Context context) {
        this(context, null);
    }

    public AllUserHotTopicPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void initCommunityRecyclerAdapter(Context context, RecyclerView recyclerView) {
        // Kept in a field so the click listener and the success callback work on the same adapter
        // instance that is attached to the RecyclerView.
        allUserHotTopicRecyclerAdapter = new AllUserHotTopicRecyclerAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setAdapter(allUserHotTopicRecyclerAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Spacing is added per item, so every card gets the same side margins and the same gap
        // below it.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private String unusedTokenA = "qwert1231b4ghbw534q";
            private String unusedTokenB = "qwert1231b4ghbw53hhw4q";
            private String unusedTokenC = "qwert1231b4ghjn6j5bw534q";
            private String unusedTokenD = "qwert1231b4ghbwh354tbr534q";
            private String unusedTokenE = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = dp1 * 10;
                outRect.left = dp1 * 16;
                outRect.right = dp1 * 16;
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = dp1 * 12;
                }
            }

            private String getUnusedTokenA() {
                return unusedTokenA;
            }

            private String getTokenFour() {
                return unusedTokenD;
            }

            private String getTokenTwo() {
                return unusedTokenB;
            }

            private String getTokenThree() {
                return unusedTokenC;
            }

            private String getUnusedTokenE() {
                return unusedTokenE;
            }

            private void setUnusedTokenA(String unusedTokenA) {
                this.unusedTokenA = unusedTokenA;
            }

            private void setTokenFour(String unusedTokenD) {
                this.unusedTokenD = unusedTokenD;
            }

            private void setTokenTwo(String unusedTokenB) {
                this.unusedTokenB = unusedTokenB;
            }

            private void setTokenThree(String unusedTokenC) {
                this.unusedTokenC = unusedTokenC;
            }

            private void setUnusedTokenE(String unusedTokenE) {
                this.unusedTokenE = unusedTokenE;
            }
        });
        allUserHotTopicRecyclerAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            private String unusedTokenA = "qwert1231b4ghbw534q";
            private String unusedTokenB = "qwert1231b4ghbw53hhw4q";
            private String unusedTokenC = "qwert1231b4ghjn6j5bw534q";
            private String unusedTokenD = "qwert1231b4ghbwh354tbr534q";
            private String unusedTokenE = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onRecyclerItemClick(View v, int position) {
                // A null item is skipped, so a tap on a position without data does nothing;
                // otherwise only the topic name is passed to the details screen.
                HotTopic itemData = (HotTopic) allUserHotTopicRecyclerAdapter.getItemData(position);
                if (itemData != null) {
                    HotTopicDetailsActivity.openActivity(activity, itemData.topicName);
                }
            }

            private String getUnusedTokenA() {
                return unusedTokenA;
            }

            private String getTokenFour() {
                return unusedTokenD;
            }

            private String getTokenTwo() {
                return unusedTokenB;
            }

            private String getTokenThree() {
                return unusedTokenC;
            }

            private String getUnusedTokenE() {
                return unusedTokenE;
            }

            private void setUnusedTokenA(String unusedTokenA) {
                this.unusedTokenA = unusedTokenA;
            }

            private void setTokenFour(String unusedTokenD) {
                this.unusedTokenD = unusedTokenD;
            }

            private void setTokenTwo(String unusedTokenB) {
                this.unusedTokenB = unusedTokenB;
            }

            private void setTokenThree(String unusedTokenC) {
                this.unusedTokenC = unusedTokenC;
            }

            private void setUnusedTokenE(String unusedTokenE) {
                this.unusedTokenE = unusedTokenE;
            }

            @Override
            public boolean onRecyclerItemLongClick(View v, int position) {
                return false;
            }
        });
    }

    @Override
    protected void configListHeaderView(ListHeaderView listHeaderView) {
        // Sets the refresh header's text to the black color resource; the footer below is set the
        // same way.
        listHeaderView.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void configListFooterView(ListFooterView listFooterView) {
        listFooterView.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onRefresh() {
        // Resetting the page to 0 before the request is what makes the success callback clear the
        // adapter instead of appending.
        params.pagenum = 0;
        iAllUserHotTopicPresenter.getAllUserHotTopic(params);
    }

    @Override
    protected void onLoadMore() {
        // Requests whatever page pagenum points to now; the counter moves only after a success, so
        // a failed load-more asks for the same page next time.
        iAllUserHotTopicPresenter.getAllUserHotTopic(params);
    }

    @Override
    protected void onPreload() {
        // Same request as load-more, reusing the current page counter.
        iAllUserHotTopicPresenter.getAllUserHotTopic(params);
    }

    @Override
    public void getAllUserHotTopicSuccess(List<HotTopic> hotTopics) {
        // The loading indicator is stopped first, so it ends whichever branch follows.
        stopRefresh();
        if (params.pagenum == 0) {
            allUserHotTopicRecyclerAdapter.clearAll();
        }
        if (allUserHotTopicRecyclerAdapter != null) {
            allUserHotTopicRecyclerAdapter.addAllData(hotTopics);
        }
        if (params != null) {
            if (hotTopics.size() < params.pagesize) {
                notMore();
            }
            params.pagenum++;
        }
    }

    @Override
    public void getAllUserHotTopicFailure(String message) {
        // Paging state is left unchanged on failure; the indicator stops and the message is shown
        // as a toast through the application context.
        stopRefresh();
        ToastUtils.showToast(ReaderApplication.getContext(), message);
    }

    @Override
    protected boolean isDisplayTopDivider() {
        // Asks the base layout to show its top divider above the list.
        return true;
    }

    private String getUnusedTokenA() {
        return unusedTokenA;
    }

    private String getTokenFour() {
        return unusedTokenD;
    }

    private String getTokenTwo() {
        return unusedTokenB;
    }

    private String getTokenThree() {
        return unusedTokenC;
    }

    private String getUnusedTokenE() {
        return unusedTokenE;
    }

    private void setUnusedTokenA(String unusedTokenA) {
        this.unusedTokenA = unusedTokenA;
    }

    private void setTokenFour(String unusedTokenD) {
        this.unusedTokenD = unusedTokenD;
    }

    private void setTokenTwo(String unusedTokenB) {
        this.unusedTokenB = unusedTokenB;
    }

    private void setTokenThree(String unusedTokenC) {
        this.unusedTokenC = unusedTokenC;
    }

    private void setUnusedTokenE(String unusedTokenE) {
        this.unusedTokenE = unusedTokenE;
    }
}
