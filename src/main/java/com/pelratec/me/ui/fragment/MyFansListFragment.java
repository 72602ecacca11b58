/*
 * Shows a list of the user's fans inside MyAttentionActivity. From the list the user can follow a
 * fan back, or unfollow a mutual follow after confirming in a bottom dialog. The host activity
 * supplies the original attention list to the adapter and receives scroll-to-bottom events for
 * paging until setFinish marks the list complete. The host also drives the list through refresh,
 * showLoadItemView, hideLoadItemView and noContent. Follow and unfollow requests run as AsyncTasks
 * through AttentionHttpUtils while the host's waiting dialog is shown, and on success they update
 * the item's care type and restyle the tapped label.
 */
package com.pelratec.me.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelratec.me.adapter.FansRecyclerAdapter;
import com.pelratec.me.framework.network.AttentionHttpUtils;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.AttentionPersonalInfo;
import com.pelratec.me.ui.activity.LoginActivity;
import com.pelratec.me.ui.activity.MyAttentionActivity;
import com.pelratec.me.ui.activity.OtherPersonDetailActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.Utils;
import com.utils.log.Log;

public class MyFansListFragment extends Fragment implements PullUpUpdateRecyclerView.BottomOutCallback {
    private static final String TAG = "MyFansListFragment";

    private View mRootView;
    private PullUpUpdateRecyclerView mFansRecycler;
    private FansRecyclerAdapter mFansRecyclerAdapter;
    /**
     * Handles of the latest follow and unfollow requests, kept so onDestroy can pass them to
     * Utils.finishAsyncTask. Each is null until its first request and is overwritten by the next
     * one.
     */
    private AsyncTask mCareUserTask;
    private AsyncTask mUnCareUserTask;
    private BottomSelectDialog bottomSelectDialog;
    /**
     * Set by the host once paging has no more data; while true, onBottom stops forwarding
     * scroll-to-bottom events to the activity.
     */
    private boolean isFinish = false;
    /**
     * Hides the adapter's bottom loading row whatever value is passed. If called before
     * onCreateView, the adapter is still null and only the flag changes.
     */
    public void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
        if (mFansRecyclerAdapter == null) {
            return;
        }
        mFansRecyclerAdapter.hideBottomItemView();
    }
    public boolean isFinish() {
        return isFinish;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_fans_list,container,false);
        findView();
        initView();
        return mRootView;
    }
    private void findView() {
        mFansRecycler = mRootView.findViewById(R.id.recycler_fans);
        mFansRecycler.setBottomOutCallback(this);
    }
    private void initView(){
        mFansRecyclerAdapter = new FansRecyclerAdapter(getContext());
        // Assumes the host is MyAttentionActivity, so any other host throws ClassCastException
        // here. The adapter gets the activity's original attention list from it.
        mFansRecyclerAdapter.setOriginAttentions(((MyAttentionActivity) getActivity()).getOriginPersonInfos());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mFansRecycler.setLayoutManager(manager);
        mFansRecycler.setAdapter(mFansRecyclerAdapter);
        mFansRecyclerAdapter.setFansRecyclerClickListener(new FansRecyclerAdapter.FansRecyclerClickListener() {
            @Override
            public void onClick(View v, int position) {
                switch (v.getId()){
                    case R.id.img_user_head:
                        if (mFansRecyclerAdapter == null) {
                            return;
                        }
                        // Opens the tapped user's detail page for a result, with request code 17.
                        OtherPersonDetailActivity.openActivityForResult(getActivity(),mFansRecyclerAdapter.getData(position).getUserId(),17);
                        break;
                    case R.id.text_fans_status:
                        if (mFansRecyclerAdapter == null) {
                            return;
                        }
                        AttentionPersonalInfo personalInfo = mFansRecyclerAdapter.getData(position);
                        if(personalInfo != null){
                            // care type 1: follow this fan, care type 2: ask before unfollowing
                            if(personalInfo.getCareType() == MyAttentionActivity.FOLLOW_ME){
                                // The clicked view is cast to TextView so the adapter can restyle
                                // the same label once the request succeeds.
                                careUser((TextView)v,personalInfo);
                            } else if(personalInfo.getCareType() == MyAttentionActivity.FOLLOW_EACH){
                                showCloseCareUser((TextView)v,position);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
    /**
     * This and the next two methods do nothing before onCreateView, while the adapter is still
     * null.
     */
    public void hideLoadItemView(){
        if (mFansRecyclerAdapter == null) {
            return;
        }
        mFansRecyclerAdapter.hideBottomItemView();
    }
    public void showLoadItemView(){
        if (mFansRecyclerAdapter == null) {
            return;
        }
        mFansRecyclerAdapter.showBottomItemView();
    }
    /**
     * Must be called after onCreateView, since it looks up the empty-state layout in mRootView
     * without a null check. It shows that layout and removes the list from the layout with GONE.
     */
    public void noContent() {
        View view = mRootView.findViewById(R.id.layout_nobody_for_fans);
        view.setVisibility(View.VISIBLE);
        if (mFansRecycler == null) {
            return;
        }
        mFansRecycler.setVisibility(View.GONE);
    }
    public void refresh(boolean isFinish){
        if (mFansRecyclerAdapter == null) {
            return;
        }
        mFansRecyclerAdapter.refresh(isFinish);
    }
    private void showCloseCareUser(final TextView v, final int position) {
        // Only a click reported with index 1 starts the unfollow; any other index leaves the
        // relation unchanged.
        bottomSelectDialog = new BottomSelectDialog(getContext(),new String[] {"确定不再关注此人?","确定"});
        bottomSelectDialog.setOnClickLinstener(new BottomSelectDialog.OnClickListener() {
            @Override
            public void onClick(int index) {
                switch (index){
                    case 1:
                        unCareUser(v,position);
                        break;
                }

            }
        });
        bottomSelectDialog.show(1);
    }
    /**
     * Sends a follow-back request for the given fan. When the user is not logged in, it passes
     * "200001" to isError, which shows the logout-and-login dialog, and no request is sent.
     */
    private void careUser(final TextView v,final AttentionPersonalInfo personalInfo){
        if(!UCManager.ins().isLogin()){
            isError("200001");
            return;
        }
        ((BaseActivity)getActivity()).showWaitingDialog();
        // The waiting dialog shown just above is hidden first in both the success and failure
        // callbacks.
        mCareUserTask = AttentionHttpUtils.ins().asyncCareUser(personalInfo.getUserId(),new AttentionHttpUtils.AttentionHttpCallback() {
            @Override
            public void success(Object obj) {
                ((BaseActivity)getActivity()).hideWaitingDialog();
                if(personalInfo != null){
                    // Updates the model in place so that a later tap on the same item takes the
                    // unfollow branch.
                    personalInfo.setCareType(MyAttentionActivity.FOLLOW_EACH);
                }
                if(mFansRecyclerAdapter != null){
                    mFansRecyclerAdapter.switchStyleForFans(v,MyAttentionActivity.FOLLOW_EACH);
                }
            }

            @Override
            public void failure(String errCode) {
                ((BaseActivity)getActivity()).hideWaitingDialog();
                // The toast is shown only while the fragment is still added to its activity.
                if (isAdded() && getActivity().getResources()!=null){
                    ToastUtils.showToast(getContext(), ErrCode.getErrStringResId(errCode));
                }
            }
        });
    }
    private void unCareUser(final TextView v,final int position){
        if(!UCManager.ins().isLogin()){
            isError("200001");
            return;
        }
        ((BaseActivity)getActivity()).showWaitingDialog();
        // position is the index captured when the confirm dialog was opened, and it is read again
        // when the response arrives.
        AttentionPersonalInfo item = mFansRecyclerAdapter.getData(position);
        if(item != null){
            mUnCareUserTask = AttentionHttpUtils.ins().asyncUnCareUser(item.getUserId(),new AttentionHttpUtils.AttentionHttpCallback(){
                @Override
                public void success(Object obj) {
                    ((BaseActivity)getActivity()).hideWaitingDialog();
                    if(mFansRecyclerAdapter == null){
                        return;
                    }
                    // Re-reads the item at position and flips it back to FOLLOW_ME only if it is
                    // still a mutual follow. An item at that index whose type has meanwhile
                    // changed is left as is.
                    AttentionPersonalInfo personalInfo = mFansRecyclerAdapter.getData(position);
                    if(personalInfo == null){
                        return;
                    }
                    if(personalInfo.getCareType() == MyAttentionActivity.FOLLOW_EACH){
                        personalInfo.setCareType(MyAttentionActivity.FOLLOW_ME);
                        mFansRecyclerAdapter.switchStyleForFans(v,MyAttentionActivity.FOLLOW_ME);
                    }
                }

                @Override
                public void failure(String errCode) {
                    ((BaseActivity)getActivity()).hideWaitingDialog();
                    if (isAdded() && getActivity().getResources()!=null){
                        ToastUtils.showToast(getContext(), ErrCode.getErrStringResId(errCode));
                    }
                }
            });
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Reports the resume to Sensors analytics after super so the fragment's page view is
        // recorded.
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
    public void onDestroy() {
        super.onDestroy();
        // Both task handles go to Utils.finishAsyncTask on destroy, including a null handle when
        // that request was never made.
        Utils.finishAsyncTask(mCareUserTask);
        Utils.finishAsyncTask(mUnCareUserTask);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
    /**
     * Maps an error code to the UI. "200002" and "200001" show the message dialog whose confirm
     * logs the user out; any other code only shows a toast with the code's string resource.
     */
    private void isError(String errCode) {
        if (errCode.equals("200002")) {
            showMsgDialog(getString(ErrCode.getErrStringResId(errCode)));
        } else if (errCode.equals("200001")) {
            showMsgDialog(getString(ErrCode.getErrStringResId(errCode)));
        } else {
            ToastUtils.showToast(getContext(), ErrCode.getErrStringResId(errCode));
        }
    }
    private void showMsgDialog(String msg) {
        MessageDialog dialog = new MessageDialog(getContext());
        dialog.setTitle(R.string.alert_title);
        dialog.setMessage(msg);
        // Confirming logs the user out through UCManager before opening the login screen, then
        // reports the click to Sensors analytics.
        dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                UCManager.ins().onUserLogout();
                LoginActivity.openLoginActivity(getActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Outside taps do not close the dialog, so the prompt stays up.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    @Override
    public void onBottom(RecyclerView recyclerView, boolean isOnBottom) {
        if(!isFinish){
            Log.info("TEST", "fans-bottom");
            ((MyAttentionActivity)getActivity())
                    .onBottom(recyclerView, isOnBottom);
        }
    }
    /**
     * Like onResume, this and the two instrumented overrides below call super first and then hand
     * the event to SensorsDataAutoTrackHelper for fragment tracking.
     */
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
