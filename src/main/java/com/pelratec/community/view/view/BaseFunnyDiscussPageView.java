/*
 * Shows a refreshable list of discussion posts of the kind returned by the subclass's
 * getAnyTalkType, loading pages through an AnyTalkPresenterImpl that reports back through the
 * IAnyTalkView callbacks. Pull-down refresh asks the presenter for data with a true flag, while
 * load-more and preload pass false. Results go into the inherited allRecommendRecyclerAdapter,
 * with any hot topics folded into a single header item ahead of the posts. Each data callback ends
 * the refresh spinner, and stopLoad switches the footer to its no-more state.
 */
package com.pelratec.community.view.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.community.bean.CommunityAnyTalk;
import com.pelratec.community.bean.CommunityTopicItem;
import com.pelratec.community.bean.HotTopic;
import com.pelratec.community.presenter.AnyTalkPresenterImpl;
import com.pelratec.community.presenter.IAnyTalkPresenter;
import com.pelratec.community.view.IAnyTalkView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFunnyDiscussPageView extends BaseCommunityPageView implements IAnyTalkView {
    private static final String TAG = "BaseFunnyDiscussPageView";

    public static final int TYPE_NEWEST = 1;
    public static final int TYPE_HOT = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AnyTalkType {
    }

    IAnyTalkPresenter mAnyTalkPresenter;

    public BaseFunnyDiscussPageView(Context context) {
        this(context, null);
    }

    public BaseFunnyDiscussPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Runs only after the three-argument constructor returns, so views built through the one-
        // or two-argument constructors get the new-post button, while a direct three-argument
        // construction does not.
        addNewAnyTalkBtn(context);
    }

    public BaseFunnyDiscussPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The presenter is assigned after the super constructor, so the null checks in the load
        // hooks cover any hook call that arrives before this point; startRefresh then begins the
        // first load.
        mAnyTalkPresenter = new AnyTalkPresenterImpl(this);
        startRefresh();
        setBackgroundColor(getResources().getColor(R.color.system_bg));
    }

    @Override
    protected boolean isDisplayTopDivider() {
        return true;
    }

    @Override
    protected void onRefresh() {
        if (mAnyTalkPresenter != null) {
            mAnyTalkPresenter.getData(getAnyTalkType(), true);
        }
    }

    @Override
    protected void onLoadMore() {
        if (mAnyTalkPresenter != null) {
            mAnyTalkPresenter.getData(getAnyTalkType(), false);
        }
    }

    @Override
    protected void onPreload() {
        if (mAnyTalkPresenter != null) {
            mAnyTalkPresenter.getData(getAnyTalkType(), false);
        }
    }

    @Override
    public void showData(boolean clearAll, List<CommunityAnyTalk> anyTalks, List<HotTopic> hotTopics) {
        stopRefresh();
        if (allRecommendRecyclerAdapter != null) {
            // A true clearAll drops earlier items so the result replaces the list; a false one
            // appends the new items after what is already shown.
            if (clearAll) {
                allRecommendRecyclerAdapter.clearAll();
            }
            List<Object> list = new ArrayList<>();
            if (hotTopics != null && !hotTopics.isEmpty()) {
                // All hot topics become one CommunityTopicItem at the front; for example 2 hot
                // topics and 3 posts give a 4-item list, the topic item followed by the 3 posts.
                list.add(0, new CommunityTopicItem(hotTopics));
            }
            // anyTalks must not be null because its size is read without a check; an empty post
            // list with hot topics still adds the topic item.
            for (int i = 0; i < anyTalks.size(); i++) {
                list.add(anyTalks.get(i));
            }
            allRecommendRecyclerAdapter.addAllData(list);
        }
    }

    @Override
    public void getDataFailed(String failed) {
        stopRefresh();
        ToastUtils.showToast(ReaderApplication.getContext(), failed);
    }

    @Override
    public void stopLoad() {
        // Shows the default no-more text in the footer and marks loading as complete on the
        // XRefreshView.
        notMore();
    }


    // 由子类实现具体的模块类型
    @AnyTalkType
    protected abstract int getAnyTalkType();
}
