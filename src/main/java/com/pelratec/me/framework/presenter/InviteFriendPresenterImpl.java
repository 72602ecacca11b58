/*
 * Drives the invite-friend screen. It loads the user's guide and score info and pages through the
 * invited-friend list, pushing each result to IInviteFriendView. Paging state lives in mPage,
 * isFinish and loadingState. initData starts both loads, and loadMoreInviteData asks for the next
 * page. Following a friend starts a task that release finishes.
 */
package com.pelratec.me.framework.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.me.framework.network.AttentionHttpUtils;
import com.pelratec.me.framework.network.InviteHttpApi;
import com.pelratec.me.framework.view.IInviteFriendView;
import com.pelratec.me.mapping.BaseInviteMap;
import com.pelratec.me.mapping.InviteFriendMap;
import com.pelratec.me.mapping.MyInviteFriendResult;
import com.pelratec.me.mapping.ScoreAndGuideMap;
import com.utils.Utils;

import java.util.List;

public class InviteFriendPresenterImpl implements IInviteFriendPresenter {
    public static final String TAG = "InviteFriendPresenterImpl";
    private static final int PAGE_SIZE = 50;
    private IInviteFriendView mInviteFriendView;
    private Context mContext;
    /**
     * 1-based page number. It advances only after a full page arrives.
     */
    private int mPage = 1;
    private AsyncTask mCareUserTask;
    /**
     * Set once the list is exhausted. After that, getMyInviteFriend never sends another request.
     */
    private boolean isFinish = false;
    /**
     * True while a list request is pending. It keeps requests from overlapping, and both the
     * success and failure callbacks clear it.
     */
    private boolean loadingState = false;


    public InviteFriendPresenterImpl(IInviteFriendView fragment, Context mContext) {
        mInviteFriendView = fragment;
        this.mContext = mContext;
    }

    @Override
    public void initData() {
        getInviteInfo();
        getMyInviteFriend();
    }

    @Override
    public void refreshGuideAndScoreData() {
        getInviteInfo();
    }

    @Override
    public void setCareFriend(final BaseInviteMap baseInviteMap, final int tabFragment, final int position) {
        // The task is kept so that release can finish it.
        mCareUserTask = AttentionHttpUtils.ins().asyncCareUser(baseInviteMap.userid, new AttentionHttpUtils.AttentionHttpCallback() {
            @Override
            public void success(Object result) {
                // Marks the item as followed before handing it back with its tab and position, so
                // the view can update that row. A failure leaves the item unchanged.
                baseInviteMap.iscare = 1;
                mInviteFriendView.careFriendSuccess(baseInviteMap, tabFragment, position);
            }

            @Override
            public void failure(String error) {

            }
        });

    }

    private void getInviteInfo() {
        InviteHttpApi.asyncMyGuideAndMyScore(new IGetCommonListener<ScoreAndGuideMap>() {
            @Override
            public void onFailed(String error) {

            }

            @Override
            public void onSuccess(ScoreAndGuideMap map) {
                int score = 0;
                int invitesum = 0;
                // Missing parts fall back to score 0, invite count 0 and a null short code. Guide
                // and banner are passed on only when present.
                if(null != map.infoMap){
                    score = map.infoMap.score;
                    invitesum = map.infoMap.invitesum;
                }
                String shortCode = null;
                if(null != map.shortCodeMap){
                    shortCode = map.shortCodeMap.shortCode;
                }
                mInviteFriendView.setInviteInfo(score,invitesum,shortCode);
                if(null != map.friendMap){
                    mInviteFriendView.setGuidePerson(map.friendMap);
                }

                if(null != map.bannerMap){
                    mInviteFriendView.addInviteBanner(map.bannerMap);
                }
            }
        });
    }

    @Override
    public boolean loadMoreInviteData() {
        getMyInviteFriend();
        // isFinish is read straight after the request call. It becomes true only once a reply
        // reaches finishLoadMoreInvite.
        return isFinish;
    }


    private void getMyInviteFriend() {
        // Returning here when a request is already pending drops duplicate calls instead of
        // queuing them.
        if (isFinish || loadingState)
            return;
        loadingState = true;
        InviteHttpApi.asyncMyInviteFriend(mPage, PAGE_SIZE, new IGetCommonListener<MyInviteFriendResult>() {
            @Override
            public void onSuccess(MyInviteFriendResult map) {
                loadingState = false;
                List<InviteFriendMap> inviteFriendMapList = map.list;
                // A null or empty page ends paging without changing the list shown.
                if (inviteFriendMapList == null||inviteFriendMapList.isEmpty()) {
                    finishLoadMoreInvite();
                    return;
                }
                // For example, 50 items gives 50 % 50 == 0, so they are added and the next page is
                // requested later. 30 items is a short page, so they are added and paging stops.
                // Any size that is a multiple of 50 counts as full.
                if (inviteFriendMapList.size()%PAGE_SIZE!=0) {
                    addInviteData(inviteFriendMapList);
                    finishLoadMoreInvite();
                } else {
                    addInviteData(inviteFriendMapList);
                    mPage++;
                }


            }

            @Override
            public void onFailed(String error) {
                loadingState = false;
            }
        });

    }

    private void finishLoadMoreInvite() {
        isFinish = true;
        if (mInviteFriendView != null) {
            mInviteFriendView.stopLoadMoreInviteFriend();
        }
    }

    private void addInviteData(List<InviteFriendMap> inviteFriendMapList) {
        // The first page replaces the list. Later pages are appended.
        if (mPage > 1) {
            mInviteFriendView.addInviteList(inviteFriendMapList);
        } else {
            mInviteFriendView.setInviteList(inviteFriendMapList);
        }
    }

    @Override
    public void release() {
        // Finishes only the follow task. List and info requests are not tracked here.
        Utils.finishAsyncTask(mCareUserTask);
    }
}
