/*
 * Shows the user's own hot topics as a paged list, with a button for posting a new topic. A
 * refresh resets the request params to the first page and asks the presenter for data. The
 * presenter answers through getMyHotTopicSuccess or getMyHotTopicFailure. On success the first
 * page clears the adapter. Every non-empty page moves the cursor in params (last topic id, its
 * sort value and the page number), so onLoadMore and onPreload, which resend the same params, ask
 * for the next page.
 */
package com.pelratec.community.view.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.community.bean.CommunityAnyTalk;
import com.pelratec.community.bean.CommunityRecommendAnyTalkFlag;
import com.pelratec.community.contract.Contract;
import com.pelratec.community.mapping.GetMyHotTopicParams;
import com.pelratec.community.presenter.MyHotTopicPresenterImpl;

import java.util.List;

/**
 * 我的热门话题界面
 */
public class MyHotTopicPageView extends BaseCommunityPageView implements Contract.IMyHotTopicView {

    private String keyFirst = "qwert1231b4ghbw534q";

    private String keySecond = "qwert1231b4ghbw53hhw4q";


    private String keyThird = "qwert1231b4ghjn6j5bw534q";

    private String keyFourth = "qwert1231b4ghbwh354tbr534q";

    private String keyFifth = "qwert1231b4g5jwnhsthbw534q";

    private String getKeyFirst() {
        return keyFirst;
    }

    private void setKeyFirst(String keyFirst) {
        this.keyFirst = keyFirst;
    }

    private String getTokenFour() {
        return keyFourth;
    }

    private void setKeyFourth(String keyFourth) {
        this.keyFourth = keyFourth;
    }


    private String getTokenTwo() {
        return keySecond;
    }

    private void setTokenTwo(String keySecond) {
        this.keySecond = keySecond;
    }

    private String getKeyFifth() {
        return keyFifth;
    }

    private void setKeyFifth(String keyFifth) {
        this.keyFifth = keyFifth;
    }

    private String getTokenThree() {
        return keyThird;
    }

    private void setTokenThree(String keyThird) {
        this.keyThird = keyThird;
    }


    //获取我的热门话题参数
    private GetMyHotTopicParams params = new GetMyHotTopicParams(100, 0, 0L, 0L, 1, "", false);

    //我的热门话题 presenter
    private Contract.IMyHotTopicPresenter iMyHotTopicPresenter;

    public MyHotTopicPageView(Context context) {
        this(context, null);
    }

    public MyHotTopicPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHotTopicPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The presenter is assigned before startRefresh; onRefresh, onLoadMore and onPreload all
        // call it without a null check.
        super(context, attrs, defStyleAttr);

        //添加新话题按钮
        addNewAnyTalkBtn(context);

        //创建 presenter
        iMyHotTopicPresenter = new MyHotTopicPresenterImpl(this);
        //刷新页面
        this.startRefresh();
    }

    @Override
    protected void onRefresh() {
        //刷新页面数据
        params.isRecommend = false;
        // Zeroing pagenum is what makes the success callback clear the adapter instead of
        // appending to it.
        params.pagenum = 0;
        params.anytalkid = 0L;
        params.sort = 0L;

        //获取我的热门话题
        iMyHotTopicPresenter.getMyHotTopic(params);
    }

    @Override
    protected void onLoadMore() {
        //加载更多数据
        iMyHotTopicPresenter.getMyHotTopic(params);
    }

    @Override
    protected void onPreload() {
        //预加载数据
        iMyHotTopicPresenter.getMyHotTopic(params);
    }

    /**
     * 获取我的热门话题成功
     */
    @Override
    public void getMyHotTopicSuccess(List<CommunityAnyTalk> anyTalks, boolean isRecommend) {
        this.stopRefresh();

        // Falls back to a fresh first-page params object if the field has been cleared.
        if (params == null) {
            params = new GetMyHotTopicParams(100, 0, 0L, 0L, 1, "", false);
        }
        params.isRecommend = isRecommend;

        if (allRecommendRecyclerAdapter != null) {
            if (params.pagenum == 0) {
                allRecommendRecyclerAdapter.clearAll();
                // On a recommended first page, a flag item is inserted at index 0 of the returned
                // list itself, so it is added to the adapter and counted in the size check below.
                if (params.isRecommend) {
                    anyTalks.add(0, new CommunityRecommendAnyTalkFlag());
                }
            }
            allRecommendRecyclerAdapter.addAllData(anyTalks);
        }
        //设置参数
        if (!anyTalks.isEmpty()) {
            // Only a non-empty page moves the cursor; an empty page leaves anytalkid, sort and
            // pagenum as they were, so a later load asks for the same position.
            CommunityAnyTalk lastTalk = anyTalks.get(anyTalks.size() - 1);
            params.anytalkid = lastTalk.anyTalkid;
            params.sort = lastTalk.sort;
            params.pagenum++;
        }
        // A page shorter than pagesize means the end was reached: for example, 30 items against a
        // pagesize of 50 stops further loading.
        if (params.pagesize > anyTalks.size()) {
            notMore();
        }

    }

    @Override
    public void getMyHotTopicFailure(String message) {
        this.stopRefresh();
        // params is not touched, so the next load retries from the same cursor.
        ToastUtils.showToast(ReaderApplication.getContext(), message);
    }

    @Override
    protected boolean isDisplayTopDivider() {
        return true;
    }
}
