/*
 * Shows the list of users the current user follows, inside a MyAttentionActivity that supplies the
 * starting data and loads further pages. onCreateView inflates the layout and then runs findView
 * before initView, because initView wires listeners onto the views findView looks up. Scrolling to
 * the end is passed on to the host activity until setFinish(true) is called. Tapping an avatar
 * opens that user's detail page, and tapping the status asks for confirmation before an
 * asynchronous unfollow request. A successful unfollow updates the care type, drops the row and
 * switches to the empty view once no rows are left; a not-logged-in case shows a dialog that logs
 * the user out.
 */
package com.pelratec.me.ui.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.ui.dialog.BottomSelectDialog;
import com.pelratec.common.ui.dialog.MessageDialog;
import com.pelratec.common.ui.widget.PullUpUpdateRecyclerView;
import com.pelratec.common.utils.LocationIsolateUtils;
import com.pelratec.me.adapter.AttentionRecyclerAdapter;
import com.pelratec.me.framework.network.AttentionHttpUtils;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.AttentionPersonalInfo;
import com.pelratec.me.ui.activity.InviteFriendActivity;
import com.pelratec.me.ui.activity.LoginActivity;
import com.pelratec.me.ui.activity.MyAttentionActivity;
import com.pelratec.me.ui.activity.OtherPersonDetailActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.Utils;
import com.utils.log.Log;

/**
 * 功能：vp中我的关注list页面
 */
public class MyAttentionListFragment extends Fragment implements PullUpUpdateRecyclerView.BottomOutCallback {

    /**
     * log tag
     */
    private static final String TAG = "MyAttentionListFragment";

    /**
     * fragment布局
     */
    private View mRootView;
    /**
     * 点击去邀请好友
     */
    private TextView goInviteFriendBtn;
    // 关注人data
    private AttentionRecyclerAdapter attentionRecyclerAdapter;
    /**
     * 关注list
     */
    private PullUpUpdateRecyclerView mAttentionRecyclerView;
    /**
     * 底部显示选择的dialog
     */
    private BottomSelectDialog bottomSelectDialog;
    /**
     * 取消关注了人的异步任务
     */
    private AsyncTask mUnCareUserTask;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.info(TAG,"onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.info(TAG,"onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Log.info(TAG,"onCreateView");

        // attachToRoot is false because the fragment returns the view and the container attaches
        // it; mRootView must be assigned before findView runs, or findView throws.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_attention_list,container,false);
        findView();
        initView();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.info(TAG,"onActivityCreate");
    }

    /**
     * 初始化寻找view
     */
    private void findView() {

        // Fails fast with a clear message if findView is called before onCreateView has set the
        // root view.
        if (mRootView == null) throw new NullPointerException("fragment root布局不能为空，检查一下是不是没有在onCreateView初始化!");
        goInviteFriendBtn = mRootView.findViewById(R.id.text_view_inviting_friends);

        // 关注人列表
        mAttentionRecyclerView = mRootView.findViewById(R.id.recycler_attention);
        // Registers this fragment so that onBottom receives the list's scrolled-to-end events.
        mAttentionRecyclerView.setBottomOutCallback(this);
        ImageView imgFtTsapp = mRootView.findViewById(R.id.img_fttsapp);
        // Under an isolated location the image is removed from the layout; otherwise it keeps the
        // visibility set in the layout file.
        if (LocationIsolateUtils.isIsolateLocation()){
            imgFtTsapp.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化view
     */
    private void initView() {

        //点击 “ 去邀请好友 ”跳转到邀请好友页面
        goInviteFriendBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Navigation happens first and the click is reported to SensorsData afterwards;
                // the values 1 and 16 are passed as they stand to InviteFriendActivity.
                InviteFriendActivity.openActivityOfResult(getActivity(), 1, 16);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

        });

        // 关注人列表
        attentionRecyclerAdapter = new AttentionRecyclerAdapter(getContext());
        // The adapter is seeded with the host's original list; the cast means this fragment only
        // works inside MyAttentionActivity, and the step is skipped while detached.
        if (getActivity() != null)
            attentionRecyclerAdapter.setOriginAttentions(((MyAttentionActivity)getActivity()).getOriginPersonInfos());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置recyclerView的LayoutManager
        mAttentionRecyclerView.setLayoutManager(linearLayoutManager);
        mAttentionRecyclerView.setAdapter(attentionRecyclerAdapter);
        // 点击关注的人list点击监听
        attentionRecyclerAdapter.setAttentionRecyclerClickListener(new AttentionRecyclerAdapter.AttentionRecyclerClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Dispatches on the id of the tapped child view; any other id is ignored.
                switch (view.getId()) {
                    case R.id.img_user_head: // 点击头像跳转到个人详情

                        // 没有登录则提示重新登录
                        if (!UCManager.ins().isLogin()) {
                            // Reuses the not-logged-in path of isError, which shows a dialog whose
                            // confirm button logs out and opens the login page.
                            MyAttentionListFragment.this.isError("200001");
                            return;
                        }
                        //跳转到个人页
                        OtherPersonDetailActivity.openActivityForResult(getActivity(),attentionRecyclerAdapter.getData(position).getUserId(),
                                17);
                        break;
                    case R.id.text_attention_status: // 取消关注了人
                        // Unfollowing never starts directly; it first goes through a confirmation
                        // dialog.
                        MyAttentionListFragment.this.showCloseCareUser(position);
                        break;
                }
            }
        });
    }

    /**
     * 隐藏底部加载视图
     */
    public void hideLoadItemView(){
        // These methods can be called by the host before onCreateView has created the adapter, so
        // a null adapter is a no-op.
        if(attentionRecyclerAdapter == null) return;
        attentionRecyclerAdapter.hideBottomItemView();
    }

    /**
     * 显示底部加载视图
     */
    public void showLoadItemView(){
        if(attentionRecyclerAdapter == null) return;
        attentionRecyclerAdapter.showBottomItemView();
    }

    /**
     * 显示暂无关注了人视图
     */
    public void noContent(){
        // Shows the empty-state layout and hides the list; hasContent does the reverse.
        mRootView.findViewById(R.id.layout_nobody_for_attention).setVisibility(View.VISIBLE);
        if(mAttentionRecyclerView == null) return;
        mAttentionRecyclerView.setVisibility(View.GONE);
    }

    /**
     * 显示recyclerView关注了人
     */
    public void hasContent(){
        mRootView.findViewById(R.id.layout_nobody_for_attention).setVisibility(View.GONE);
        if(mAttentionRecyclerView == null) return;
        mAttentionRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新
     */
    public void refresh(boolean isEditor){
        if(attentionRecyclerAdapter == null) return;
        attentionRecyclerAdapter.refresh(isEditor);
        // The code treats one item as the bottom loading item rather than a data row, so with 3
        // items (2 users) the list is shown; with only that one item, the current visibility is
        // left unchanged.
        if(attentionRecyclerAdapter.getItemCount()-1  > 0){
            hasContent();
        }
    }

    public void setFinish(boolean finish) {
        // After finish is set, onBottom stops forwarding scroll events, so no more pages are
        // requested, and the loading item is hidden at once.
        isFinish = finish;

        if(attentionRecyclerAdapter!=null)
        {
            attentionRecyclerAdapter.hideBottomItemView();
        }
    }

    public boolean isFinish() {
        return isFinish;
    }

    /**
     * Starts false, so paging is active until the host marks the list finished.
     */
    private boolean isFinish = false;

    /**
     * 取消对某人关注提醒dialog
     * @param position  取消对那一个人关注
     */
    private void showCloseCareUser(final int position) {

        // Item 0 is the prompt text and item 1 is the confirm action; only index 1 is acted on in
        // the listener.
        bottomSelectDialog = new BottomSelectDialog(
                getContext(), new String[]{"确定不再关注此人?", "确定"});
        bottomSelectDialog.setOnClickLinstener(new BottomSelectDialog.OnClickListener() {
            @Override
            public void onClick(int index) {
                switch (index) {
                    case 1:
                        // position is the one captured when the dialog opened and is read again
                        // when the user confirms.
                        unCareUser(position);
                        break;
                }
            }
        });
        bottomSelectDialog.show(1);
    }

    /**
     * 取消关注某人
     * @param position  取消关注的人
     */
    private void unCareUser(final int position) {
        // 防止在释放时，再调用
        if(attentionRecyclerAdapter == null) return;

        // Checks login before any request is sent, with the same dialog flow as the avatar tap.
        if (!UCManager.ins().isLogin()) {
            MyAttentionListFragment.this.isError("200001");
            return;
        }

        // 显示dialog
        ((BaseActivity) getActivity()).showWaitingDialog();
        // Read after the waiting dialog is shown; a null entry returns before any request is made.
        final AttentionPersonalInfo personalInfo = attentionRecyclerAdapter.getData(position);

        if (personalInfo == null)
            return;

        // 取消关注
        mUnCareUserTask = AttentionHttpUtils.ins().asyncUnCareUser(personalInfo.getUserId(),
                new AttentionHttpUtils.AttentionHttpCallback() {
                    @Override
                    public void success(Object map) {
                        ((BaseActivity) getActivity()).hideWaitingDialog();

                        // 取消关注后更新关注类型：2改为1，0改为-1
                        if (personalInfo.getCareType() == MyAttentionActivity.FOLLOW_EACH) {
                            // FOLLOW_EACH becomes FOLLOW_ME and FOLLOW_HER becomes FOLLOW_NONE;
                            // any other care type is left as it is.
                            personalInfo.setCareType(MyAttentionActivity.FOLLOW_ME);
                        } else if (personalInfo.getCareType() == MyAttentionActivity.FOLLOW_HER) {
                            personalInfo.setCareType(MyAttentionActivity.FOLLOW_NONE);
                        }

                        // 防止在释放时，再调用
                        if(attentionRecyclerAdapter == null) return;
                        // Removes the row at the captured position; with 2 items (1 user plus the
                        // loading item), removing it leaves 1, so 1 - 1 == 0 and the empty view is
                        // shown.
                        attentionRecyclerAdapter.delData(position);
                        if(attentionRecyclerAdapter.getItemCount()-1 == 0){
                            noContent();
                        }

                    }

                    @Override
                    public void failure(String errCode) {
                        ((BaseActivity) getActivity()).hideWaitingDialog();
                        // The toast is shown only while the fragment is still added to an
                        // activity, since getContext needs a live host.
                        if(isAdded() && getActivity().getResources()!=null)
                            ToastUtils.showToast(getContext(), ErrCode.getErrStringResId(errCode));
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // SensorsData tracking hooks are called after the super method, the same way here and in
        // onHiddenChanged, onViewCreated and setUserVisibleHint.
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the last started unfollow task to Utils.finishAsyncTask when the fragment is
        // destroyed; the field holds only the most recent task.
        Utils.finishAsyncTask(mUnCareUserTask);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * 是否是错误信息
     * @param errCode
     */
    private void isError(String errCode) {
        // Codes 200002 and 200001 get a blocking dialog that leads to logout; every other code is
        // shown as a toast with the mapped string.
        if (errCode.equals("200002")) {
            showMsgDialog(getString(ErrCode.getErrStringResId(errCode)));
        } else if (errCode.equals("200001")) {
            showMsgDialog(getString(ErrCode.getErrStringResId(errCode)));
        } else {
            ToastUtils.showToast(getContext(), ErrCode.getErrStringResId(errCode));
        }
    }


    /**
     * 显示错误msg
     * @param msg
     */
    private void showMsgDialog(String msg) {
        MessageDialog dialog = new MessageDialog(getContext());
        dialog.setTitle(R.string.alert_title);
        dialog.setMessage(msg);
        dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Confirming clears the user session before opening the login page.
                UCManager.ins().onUserLogout();
                LoginActivity.openLoginActivity(getActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Touching outside cannot close the dialog, so the user has to go through the confirm
        // button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * 底部滑出事件
     *
     * @param recyclerView
     * @param isBottom
     */
    @Override
    public void onBottom(RecyclerView recyclerView, boolean isBottom) {

        // Forwards to the host only while more pages may exist; the cast again requires
        // MyAttentionActivity as host.
        if(!isFinish)
        {
            Log.info("TEST","attention-bottom");
            ((MyAttentionActivity) getActivity()).onBottom(recyclerView,isBottom);
        }


    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
