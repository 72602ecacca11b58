/*
 * Builds the shared base for leaderboard pages: a vertical list whose adapter is set up by the
 * subclass's list type, with taps routed either to a follow action or to another user's profile.
 * The constructor needs an Activity context and starts a refresh immediately. Following a user
 * runs asynchronously; on success the row's follow flag is set locally and the whole list is
 * redrawn, with no reload from the server.
 */
package com.pelratec.community.view.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.community.bean.UserBaseResult;
import com.pelratec.me.adapter.FtTopListRecyclerAdapter;
import com.pelratec.me.bean.BaseFtTopList;
import com.pelratec.me.bean.GratuityRankInfo;
import com.pelratec.me.bean.InviteTopListItemData;
import com.pelratec.me.framework.network.AttentionHttpUtils;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.ui.activity.LoginActivity;
import com.pelratec.me.ui.activity.OtherPersonDetailActivity;
import com.pelratec.me.ui.childview.FtTopListItemDecoration;

public abstract class BaseFtTopListPageView extends BaseRecyclerRefreshLayout {
    protected Activity activity;
    protected FtTopListRecyclerAdapter ftTopListRecyclerAdapter;
    /**
     * Request code for opening another user's profile, so the hosting Activity can tell this
     * result apart in onActivityResult.
     */
    public static final int REQUEST_OTHER_USER = 11;

    /**
     * The returned type is handed to the adapter when it is created.
     */
    protected abstract int getTopListType();

    public BaseFtTopListPageView(Context context) {
        this(context, null);
    }

    public BaseFtTopListPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFtTopListPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
        // Loading starts as soon as the view is constructed, with no extra call from the host.
        startRefresh();
    }

    @Override
    protected void initCommunityRecyclerAdapter(Context context, RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(new FtTopListItemDecoration(getContext()));
        recyclerView.setLayoutManager(linearLayoutManager);
        ftTopListRecyclerAdapter = new FtTopListRecyclerAdapter(context, getTopListType());
        recyclerView.setAdapter(ftTopListRecyclerAdapter);
        ftTopListRecyclerAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {

            @Override
            public void onRecyclerItemClick(View view, int position) {
                BaseFtTopList baseFtTopList = ftTopListRecyclerAdapter.getItemData(position);
                // Only invite rows treat a tap on the follow view specially; a tap elsewhere on an
                // invite row falls through to opening the profile below.
                if (baseFtTopList instanceof InviteTopListItemData) {
                    InviteTopListItemData inviteTopListItemData = (InviteTopListItemData) baseFtTopList;
                    //如果是关注按钮，那么点击关注
                    if (view.getId() == R.id.text_view_money_total) {
                        //没有被关注
                        if (inviteTopListItemData != null && inviteTopListItemData.iscare == 0) {
                            careUser(inviteTopListItemData);
                        }
                        // Returns even when the user is already followed (iscare not 0), so a tap
                        // on the follow view never opens the profile.
                        return;
                    }
                }
                //进入他人主页
                if (baseFtTopList instanceof GratuityRankInfo) {
                    // Reward-rank rows carry the user in a nested result; if it is null the tap
                    // does nothing rather than falling back to the outer userid.
                    UserBaseResult userBaseResult = ((GratuityRankInfo) baseFtTopList).userBaseResult;
                    if (userBaseResult != null) {
                        OtherPersonDetailActivity.openActivityForResult(activity, userBaseResult.userid, REQUEST_OTHER_USER);
                    }
                    return;
                }
                OtherPersonDetailActivity.openActivityForResult(activity, baseFtTopList.userid, REQUEST_OTHER_USER);
            }

            @Override
            public boolean onRecyclerItemLongClick(View view, int position) {
                return false;
            }
        });
    }

    /**
     * 关注用户
     */
    private void careUser(final InviteTopListItemData topListItemData) {
        if (topListItemData == null) {
            return;
        }
        // Without a login the user is sent to the login page, and nothing here retries the follow
        // afterwards.
        if (!UCManager.ins().isLogin()) {
            LoginActivity.openLoginActivity(activity);
            return;
        }
        AttentionHttpUtils.ins().asyncCareUser(topListItemData.userid, new AttentionHttpUtils.AttentionHttpCallback() {

            @Override
            public void success(Object obj) {
                // Once set to 1, the click handler's iscare check ignores further taps on this
                // row's follow view.
                topListItemData.iscare = 1;
                ftTopListRecyclerAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(String errString) {
                // Shows nothing when getResources() returns null; otherwise the server's error
                // string is mapped to a message resource before the toast.
                if (getResources() != null) {
                    ToastUtils.showToast(getContext(), ErrCode.getErrStringResId(errString));
                }
            }
        });
    }

    public void onActivityResume() {

    }

    /**
     * Asks the base layout to draw a divider above the list.
     */
    @Override
    protected boolean isDisplayTopDivider() {
        return true;
    }
}
