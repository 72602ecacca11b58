/*
 * Lists the posts of one topic, with the topic's own info as the first row of the first page, and
 * pages through more posts using a cursor. startRefresh(String) stores the topic and resets
 * params. onRefresh resets them and links them. Each success adds the returned rows and moves the
 * cursor forward, and onLoadMore and onPreload reuse that cursor. Tapping a different topic in a
 * row opens a new details screen for it.
 */
package com.pelratec.community.view.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.common.DataLinker;
import com.pelratec.community.bean.CommunityAnyTalk;
import com.pelratec.community.mapping.GetTopicDetailsParams;
import com.pelratec.community.mapping.GetTopicDetailsResult;
import com.pelratec.community.model.TopicDetailsModel;
import com.pelratec.community.presenter.TopicDetailsPresenter;
import com.pelratec.community.view.activity.HotTopicDetailsActivity;
import com.pelratec.community.view.adapter.CommunityAllRecommendRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotTopicDetailsPageView extends BaseCommunityPageView implements CommunityAllRecommendRecyclerAdapter.OnTopicClickListener {
    /**
     * Used only to open another details screen. It stays null if the three-argument path receives
     * a non-Activity context.
     */
    private Activity activity;

    @Override
    protected boolean isDisplayTopDivider() {
        return true;
    }

    public HotTopicDetailsPageView(Context context) {
        this(context, null);
        // This constructor sets activity again after the whole chain has run. The cast
        // requires an Activity context.
        activity = (Activity)context;
    }

    public HotTopicDetailsPageView(Context context, AttributeSet attrs) {
        this(context, attrs , 0);
    }

    public HotTopicDetailsPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        addNewAnyTalkBtn(context);

        allRecommendRecyclerAdapter.setOnTopicClickListener(this);
    }

    @Override
    protected void onPreload() {
        dataLinker.link(params);
    }

    private DataLinker.IView<GetTopicDetailsResult.Data> iView = new DataLinker.IView<GetTopicDetailsResult.Data>() {
        @Override
        public void success(@NonNull GetTopicDetailsResult.Data data) {
            stopRefresh();
            if (null != allRecommendRecyclerAdapter) {
                // Page 0 means a fresh load, so old rows are cleared first; later pages are
                // appended.
                if (params.pagenum == 0) {
                    allRecommendRecyclerAdapter.clearAll();
                }
                List<Object> topicDetailsList = new ArrayList<>();
                if (null != data.topicInfo) {
                    // The topic info goes in front of the posts so it appears above them.
                    topicDetailsList.add(0, data.topicInfo);
                }
                for (int i = 0; i < data.anytalkList.size(); i ++) {
                    topicDetailsList.add(data.anytalkList.get(i));
                }
                allRecommendRecyclerAdapter.addAllData(topicDetailsList);
            }

            // A short page ends paging. With pagesize 100, a reply of 40 posts calls notMore,
            // while exactly 100 keeps load-more on.
            if (params.pagesize > data.anytalkList.size()) {
                notMore();
            }

            if (!data.anytalkList.isEmpty()) {
                // The last post becomes the cursor: its id and sort go into params and pagenum
                // increases, so the next link continues after it. An empty reply leaves params
                // unchanged.
                CommunityAnyTalk communityAnyTalk = data.anytalkList.get(data.anytalkList.size() - 1);
                if (null != params && null != communityAnyTalk) {
                    params.anytalkid = communityAnyTalk.anyTalkid;
                    params.sort = communityAnyTalk.sort;
                    params.pagenum ++;
                }
            }
        }

        @Override
        public void failure(@NonNull String code, @NonNull String msg) {
            stopRefresh();
            ToastUtils.showToast(ReaderApplication.getContext(), msg);
        }
    };
    private DataLinker dataLinker = new DataLinker(iView, TopicDetailsPresenter.class, TopicDetailsModel.class);
    /**
     * Stays null until resetParams runs, which both startRefresh(String) and onRefresh do.
     */
    private GetTopicDetailsParams params = null;

    @Override
    protected void onRefresh() {
        resetParams();
        dataLinker.link(params);
    }

    /**
     * Reuses one params object and restores the first-page values for the current topic.
     */
    private void resetParams(){
        if (params == null) {
            params = new GetTopicDetailsParams();
        }
        params.anytalkid = 0;
        params.pagenum = 0;
        params.pagesize = 100;
        params.sort = 0;
        params.type = 1;
        params.topicName = mTopicName;
    }

    @Override
    protected void onLoadMore() {
        dataLinker.link(params);
    }

    /**
     * Null until startRefresh(String) sets it; resetParams copies it into the request.
     */
    private String mTopicName;

    public void startRefresh(String topicName) {
        mTopicName = topicName;
        resetParams();
        super.startRefresh();
    }

    @Override
    public void onTopicClick(View view, String topicName) {
        // A null topic or the topic already shown does nothing, so tapping the current topic does
        // not open another screen for it.
        if(topicName != null && !topicName.equals(mTopicName)) {
            HotTopicDetailsActivity.openActivity(activity, topicName);
        }
    }
}
