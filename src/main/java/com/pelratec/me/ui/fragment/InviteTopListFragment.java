/*
 * Shows a monthly invite leaderboard, either this month or last month as chosen by a fragment
 * argument, in a RecyclerView, and lets the viewer open a listed user's profile or follow them. On
 * first view creation it inflates the layout, reads the list type and sends a request through a
 * DataLinker wired to the invite-top-list presenter and model. The iView callback then builds the
 * adapter, toggles the empty view and reports through OnUserTopListStatueListener whether the
 * logged-in user is on the list. Each row's follow state lives in its item object: the follow
 * callback sets iscare and repaints, and a result from the profile screen copies back a changed
 * care_type.
 */
package com.pelratec.me.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.common.DataLinker;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.ui.dialog.MessageDialog;
import com.pelratec.me.adapter.FtTopListRecyclerAdapter;
import com.pelratec.me.bean.BaseFtTopList;
import com.pelratec.me.bean.FTTopListType;
import com.pelratec.me.bean.InviteTopListItemData;
import com.pelratec.me.framework.network.AttentionHttpUtils;
import com.pelratec.me.framework.presenter.InviteFriendTopListPresenterImpl;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.GetInviteFriendTopListParams;
import com.pelratec.me.mapping.GetInviteFriendTopListResult;
import com.pelratec.me.model.InviteFriendTopListModelImpl;
import com.pelratec.me.ui.activity.LoginActivity;
import com.pelratec.me.ui.activity.OtherPersonDetailActivity;
import com.pelratec.me.ui.childview.FtTopListItemDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.Utils;
import com.utils.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 *
 */
public class InviteTopListFragment extends Fragment {

    private String paddingD = "qwert1231b4ghbwh354tbr534q";
    private String paddingC = "qwert1231b4ghjn6j5bw534q";
    private String paddingB = "qwert1231b4ghbw53hhw4q";
    private String paddingA = "qwert1231b4ghbw534q";
    private String paddingE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Log tag used by initData.
     */
    private static final String TAG = "InviteTopListFragment";
    /**
     * Bundle key for the list type; initData expects TYPE_TOP_LIST_MONTH (2) or
     * TYPE_TOP_LIST_LAST_MONTY (4) under it.
     */
    public static final String ARGUMENTS_PARAM_TOP_LIST_TYPE = "ARGUMENTS_PARAM_TOP_LIST_TYPE";
    /**
     * Passed to the profile screen when an avatar is tapped, and matched in onActivityResult to
     * apply that screen's follow result to the list.
     */
    public static final int REQUEST_CODE = 12;

    /**
     * Receives true only when the logged-in user's id matches a row's userid; every other outcome
     * of checkUserIsOnTopList reports false.
     */
    public interface OnUserTopListStatueListener {
        void onUserTopList(boolean type);
    }

    public void setOnUserTopListStatueListener(OnUserTopListStatueListener onUserTopListStatueListener) {
        this.onUserTopListStatueListener = onUserTopListStatueListener;
    }

    /**
     * When null, checkUserIsOnTopList returns without reporting anything, so the listener must be
     * set before data arrives to hear about the first load.
     */
    private OnUserTopListStatueListener onUserTopListStatueListener;

    private Context mContext;
    private View mRootView;
    private RecyclerView mCoronationRecycler;


    /**
     * Null until the first successful load; initTopList replaces it with a new adapter on every
     * success, which is why the other methods check it for null before use.
     */
    private FtTopListRecyclerAdapter adapter;
    // 获取排名榜item 0 正常状态，1错误状态
    private static int flag = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for building the layout manager, adapter and toasts without calling getContext each
        // time.
        mContext = getContext();
    }

    /**
     * Reports view creation to the Sensors analytics helper.
     */
    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated tree is cached, so a later onCreateView for the same instance reuses it and
        // does not fetch the list again; initViews must run before initData because the load
        // callback uses the views it finds.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_coronation_top_list, container, false);
            initViews();
            initData();
        }
        // A cached root may still be attached to its previous container, and a view with a parent
        // cannot be added to another one, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    /**
     * These values are sent as the request type and mapped to adapter types in initTopList.
     */
    public static final int TYPE_TOP_LIST_MONTH = 2; //月
    public static final int TYPE_TOP_LIST_LAST_MONTY = 4; //上月

    private int mCoronationTopListType;
    private View mInviteEmpty;

    /**
     * Without arguments the type stays 0 and only an error is logged; the request is still sent,
     * with type 0.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            //本月 上月
            mCoronationTopListType = bundle.getInt(ARGUMENTS_PARAM_TOP_LIST_TYPE);
            Log.info(TAG, mCoronationTopListType + " = mCoronationTopListType");
        } else {
            Log.error(TAG, "top list 参数错误！");
        }
        refreshTopList();
    }

    /**
     * flag is static, so every instance of this fragment shares it; the failure callback moves it
     * from 0 to 1, and nothing in this class sets it back.
     */
    public synchronized void setFlag(int flags) {
        flag = flags;
    }

    public synchronized int getFlag() {
        return flag;
    }

    /**
     * 加载本月上月排行2，4
     *
     * @param type
     */
    private void getCoronationTopList(int type) {
        ((BaseActivity) getActivity()).showWaitingDialog();
        // One params object is reused for every request, so its type is overwritten just before
        // linking; the waiting dialog shown above is hidden in iView's success or failure, and the
        // host activity must be a BaseActivity for the cast to work.
        params.type = type;
        dataLinker.link(params);
    }

    /**
     * Must run before any load result arrives, since initTopList and iView use both views.
     */
    private void initViews() {
        mCoronationRecycler = (RecyclerView) mRootView.findViewById(R.id.recycler_top_list);
        mInviteEmpty = (View) mRootView.findViewById(R.id.invite_empty);
    }

    /**
     * Runs on each successful load: it reports the viewer's membership, then installs a fresh
     * layout manager and adapter, so the list always shows only the latest response.
     */
    private void initTopList(List<InviteTopListItemData> coronationTopItems) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Membership is checked against the raw response list, before the adapter exists.
        checkUserIsOnTopList(coronationTopItems);

        mCoronationRecycler.setLayoutManager(layoutManager);

        int type = 0;
        // Example: type 2 gives FTTopListType.TOP_LIST_TYPE_INVITE_MONTH and 4 gives
        // TOP_LIST_TYPE_INVITE_LAST_MONTY; any other value leaves the adapter type at 0.
        switch (mCoronationTopListType) {
            case TYPE_TOP_LIST_MONTH:
                type = FTTopListType.TOP_LIST_TYPE_INVITE_MONTH;
                break;
            case TYPE_TOP_LIST_LAST_MONTY:
                type = FTTopListType.TOP_LIST_TYPE_INVITE_LAST_MONTY;
                break;
        }

        this.adapter = new FtTopListRecyclerAdapter(mContext, type);
        mCoronationRecycler.setAdapter(adapter);

        // The adapter takes the base type, so items are copied into a List<BaseFtTopList>; a null
        // or empty response yields an empty adapter, and the caller then shows the empty view.
        List<BaseFtTopList> baseFtTopLists = new ArrayList<>();
        if (coronationTopItems != null && coronationTopItems.size() > 0) {
            for (BaseFtTopList couroantionTopListItem : coronationTopItems) {
                baseFtTopLists.add(couroantionTopListItem);
            }
        }

        adapter.addAllData(baseFtTopLists);
        FtTopListItemDecoration itemDecoration = new FtTopListItemDecoration(getContext());
        mCoronationRecycler.addItemDecoration(itemDecoration);
        adapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {

            private String tokenA = "qwert1231b4ghbw534q";
            private String tokenB = "qwert1231b4ghbw53hhw4q";
            private String tokenC = "qwert1231b4ghjn6j5bw534q";
            private String tokenD = "qwert1231b4ghbwh354tbr534q";
            private String tokenE = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onRecyclerItemClick(View view, int position) {
                // Rows are cast to InviteTopListItemData, matching what initTopList loaded; a null
                // item makes the tap do nothing.
                InviteTopListItemData data = (InviteTopListItemData) adapter.getItemData(position);
                int id = view.getId();
                // A tap on the avatar opens the profile for a result; the follow state that screen
                // returns is applied in onActivityResult.
                if (id == R.id.image_user_head) {
                    if (data != null) {
                        OtherPersonDetailActivity.openActivityForResult(getActivity(), data.userid, REQUEST_CODE);
                    }
                } else if (id == R.id.text_view_money_total) {
                    // 关注
                    if (data != null) {
                        // Only an unfollowed row (iscare 0) starts a follow; tapping the button on
                        // a followed row does nothing here.
                        if (data.iscare == 0) {
                            // 关注该用户
                            careUser(data);
                        }
                    }
                }
            }

            private String getTokenA() {
                return tokenA;
            }

            private String getTokenD() {
                return tokenD;
            }

            private String getTokenB() {
                return tokenB;
            }

            private String getTokenC() {
                return tokenC;
            }

            private String getTokenE() {
                return tokenE;
            }

            private void setTokenA(String tokenA) {
                this.tokenA = tokenA;
            }

            private void setTokenD(String tokenD) {
                this.tokenD = tokenD;
            }

            private void setTokenB(String tokenB) {
                this.tokenB = tokenB;
            }

            private void setTokenC(String tokenC) {
                this.tokenC = tokenC;
            }

            private void setTokenE(String tokenE) {
                this.tokenE = tokenE;
            }

            @Override
            public boolean onRecyclerItemLongClick(View view, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    /**
     * Rebuilds a typed list from the adapter's current rows, casting each one, and reruns the
     * membership check; before the first load it does nothing.
     */
    public void checkUserIsOnTopList() {
        if (adapter != null) {
            List<BaseFtTopList> baseFtTopLists = adapter.getAllData();
            List<InviteTopListItemData> inviteTopListItemData = new ArrayList<>();
            for (BaseFtTopList baseFtTopList : baseFtTopLists) {
                inviteTopListItemData.add((InviteTopListItemData) baseFtTopList);
            }
            checkUserIsOnTopList(inviteTopListItemData);
        }
    }

    /**
     * Outcomes in order: no listener returns silently; logged out reports false; an empty user id
     * reports false; the first row whose userid matches reports true; otherwise, including a null
     * or empty list, false.
     */
    public void checkUserIsOnTopList(List<InviteTopListItemData> coronationTopItems) {
        if (onUserTopListStatueListener == null) {
            return;
        }
        if (!UCManager.ins().isLogin()) {
            onUserTopListStatueListener.onUserTopList(false);
            return;
        }

        // Both ids are turned into strings before comparing, so a personal id 1024 and a row
        // userid 1024 both become "1024" and match.
        String userId = UCManager.ins().getPersonalInfo().getUserId() + "";
        if (TextUtils.isEmpty(userId)) {
            onUserTopListStatueListener.onUserTopList(false);
            return;
        }

        if (coronationTopItems != null) {
            if (!coronationTopItems.isEmpty()) {
                int size = coronationTopItems.size();
                for (int i = 0; i < size; i++) {
                    InviteTopListItemData topListItem = coronationTopItems.get(i);
                    if (topListItem != null) {
                        String itemUserId = topListItem.userid + "";
                        if (userId.equals(itemUserId)) {
                            onUserTopListStatueListener.onUserTopList(true);
                            return;
                        }
                    }
                }
                onUserTopListStatueListener.onUserTopList(false);
                return;
            }
        }
        onUserTopListStatueListener.onUserTopList(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // -1 is the default for missing extras, and either one missing ends handling.
            long userId = data.getLongExtra("userid", -1);
            int careType = data.getIntExtra("care_type", -1);
            if (userId == -1 || careType == -1) {
                return;
            }
            switch (requestCode) {
                case REQUEST_CODE:
                    // Example: the profile returns userid 77 and care_type 1; if row 3 holds user
                    // 77 with iscare 0, it becomes 1 and the list repaints, and if it is already 1
                    // nothing is redrawn.
                    int position = searchInviteUserItemDataIndexFromList(userId);
                    if (position != -1) {
                        InviteTopListItemData topItem = (InviteTopListItemData) adapter.getItemData(position);
                        if (topItem != null) {
                            if (topItem.iscare == careType) {
                                return;
                            }
                            topItem.iscare = careType;
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Linear scan over the adapter's rows; returns the first matching index, so with duplicate
     * user ids only the earliest row is updated, and -1 when there is no adapter or no match.
     */
    private int searchInviteUserItemDataIndexFromList(long userId) {
        if (adapter == null) {
            return -1;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            InviteTopListItemData topItem = (InviteTopListItemData) adapter.getItemData(i);
            if (topItem.userid == userId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Requests again with the type read from the arguments.
     */
    private void refreshTopList() {
        getCoronationTopList(mCoronationTopListType);
    }

    /**
     * A logged-out viewer gets the "200001" path of isError, a dialog leading to login; otherwise
     * the follow request starts and its task is kept so onDestroy can finish it.
     */
    private void careUser(InviteTopListItemData itemData) {
        if (null == itemData) {
            return;
        }
        if (!UCManager.ins().isLogin()) {
            isError("200001");
            return;
        }
        mCareUserTask = AttentionHttpUtils.ins().asyncCareUser(itemData.userid, new AttentionHttpUtils.AttentionHttpCallback() {

            private String tokenA = "qwert1231b4ghbw534q";
            private String tokenB = "qwert1231b4ghbw53hhw4q";
            private String tokenC = "qwert1231b4ghjn6j5bw534q";
            private String tokenD = "qwert1231b4ghbwh354tbr534q";
            private String tokenE = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void success(Object object) {
                // 关注成功
                itemData.iscare = 1;
                // The row object is changed in place and the whole list repaints, so the new state
                // shows without fetching the list again.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failure(String errCode) {
                // Maps the server error code to a string resource and shows it as a toast.
                ToastUtils.showToast(getContext(), ErrCode.getErrStringResId(errCode));
            }

            private String getTokenA() {
                return tokenA;
            }

            private String getTokenD() {
                return tokenD;
            }

            private String getTokenB() {
                return tokenB;
            }

            private String getTokenC() {
                return tokenC;
            }

            private String getTokenE() {
                return tokenE;
            }

            private void setTokenA(String tokenA) {
                this.tokenA = tokenA;
            }

            private void setTokenD(String tokenD) {
                this.tokenD = tokenD;
            }

            private void setTokenB(String tokenB) {
                this.tokenB = tokenB;
            }

            private void setTokenC(String tokenC) {
                this.tokenC = tokenC;
            }

            private void setTokenE(String tokenE) {
                this.tokenE = tokenE;
            }
        });
    }

    /**
     * Mirrors careUser for unfollowing: it shows the same login prompt when logged out, and on
     * success sets the row's iscare to 0 and repaints.
     */
    private void unCareUser(InviteTopListItemData itemData) {
        if (!UCManager.ins().isLogin()) {
            isError("200001");
            return;
        }
        mUnCareUserTask = AttentionHttpUtils.ins().asyncUnCareUser(itemData.userid, new AttentionHttpUtils.AttentionHttpCallback() {

            private String tokenA = "qwert1231b4ghbw534q";
            private String tokenB = "qwert1231b4ghbw53hhw4q";
            private String tokenC = "qwert1231b4ghjn6j5bw534q";
            private String tokenD = "qwert1231b4ghbwh354tbr534q";
            private String tokenE = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void success(Object object) {
                // 取消关注
                itemData.iscare = 0;
                // Repaints all rows after the in-place change to the item.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failure(String errCode) {
                // Same error-code-to-toast mapping as the follow request.
                ToastUtils.showToast(getContext(), ErrCode.getErrStringResId(errCode));
            }

            private String getTokenA() {
                return tokenA;
            }

            private String getTokenD() {
                return tokenD;
            }

            private String getTokenB() {
                return tokenB;
            }

            private String getTokenC() {
                return tokenC;
            }

            private String getTokenE() {
                return tokenE;
            }

            private void setTokenA(String tokenA) {
                this.tokenA = tokenA;
            }

            private void setTokenD(String tokenD) {
                this.tokenD = tokenD;
            }

            private void setTokenB(String tokenB) {
                this.tokenB = tokenB;
            }

            private void setTokenC(String tokenC) {
                this.tokenC = tokenC;
            }

            private void setTokenE(String tokenE) {
                this.tokenE = tokenE;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Reports the resume to the Sensors analytics helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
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

    /**
     * Each stored task is handed to Utils.finishAsyncTask when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.finishAsyncTask(mCoronationTopList);
        Utils.finishAsyncTask(mCareUserTask);
        Utils.finishAsyncTask(mUnCareUserTask);
    }

    private AsyncTask mCoronationTopList;
    private AsyncTask mCareUserTask;
    private AsyncTask mUnCareUserTask;

    /**
     * getString needs an attached fragment, so nothing is shown once it is detached; codes
     * "200002" and "200001" open the logout-and-login dialog, and any other code shows a toast.
     */
    private void isError(String code) {
        if (!isAdded()) {
            return;
        }
        if (code.equals("200002")) {
            showMsgDialog(getString(ErrCode.getErrStringResId(code)));
        } else if (code.equals("200001")) {
            showMsgDialog(getString(ErrCode.getErrStringResId(code)));
        } else {
            ToastUtils.showToast(mContext, ErrCode.getErrStringResId(code));
        }
    }

    /**
     * Receives the leaderboard response; both branches hide the waiting dialog only while the
     * fragment still has an activity, then set the empty view from the adapter's row count.
     */
    private DataLinker.IView<GetInviteFriendTopListResult.Data> iView = new DataLinker.IView<GetInviteFriendTopListResult.Data>() {

        private String tokenA = "qwert1231b4ghbw534q";
        private String tokenB = "qwert1231b4ghbw53hhw4q";
        private String tokenC = "qwert1231b4ghjn6j5bw534q";
        private String tokenD = "qwert1231b4ghbwh354tbr534q";
        private String tokenE = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public void success(@NonNull GetInviteFriendTopListResult.Data text) {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).hideWaitingDialog();
            }

            // text.list may be null; initTopList turns that into an empty adapter, which makes the
            // empty view visible below.
            initTopList(text.list);
            if (null != adapter) {
                // Zero rows shows the empty placeholder; any rows hide it.
                if (adapter.getItemCount() == 0) {
                    mInviteEmpty.setVisibility(View.VISIBLE);
                } else {
                    mInviteEmpty.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void failure(@NonNull String code, @NonNull String error) {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).hideWaitingDialog();
            }
            //标识获取排名榜失败
            if (getFlag() == 0) {
                // Records a failed load in the shared static flag.
                setFlag(1);
            }

            // After a failure the previous adapter, if any, keeps its rows; on a first-load
            // failure the adapter is still null, so the empty view is left as it was.
            if (null != adapter) {
                if (adapter.getItemCount() == 0) {
                    mInviteEmpty.setVisibility(View.VISIBLE);
                } else {
                    mInviteEmpty.setVisibility(View.GONE);
                }
            }
        }

        private String getTokenA() {
            return tokenA;
        }

        private String getTokenD() {
            return tokenD;
        }

        private String getTokenB() {
            return tokenB;
        }

        private String getTokenC() {
            return tokenC;
        }

        private String getTokenE() {
            return tokenE;
        }

        private void setTokenA(String tokenA) {
            this.tokenA = tokenA;
        }

        private void setTokenD(String tokenD) {
            this.tokenD = tokenD;
        }

        private void setTokenB(String tokenB) {
            this.tokenB = tokenB;
        }

        private void setTokenC(String tokenC) {
            this.tokenC = tokenC;
        }

        private void setTokenE(String tokenE) {
            this.tokenE = tokenE;
        }

    };
    /**
     * Field initializers run in textual order, so iView must be assigned above this line or the
     * linker would receive null.
     */
    private DataLinker dataLinker = new DataLinker(iView, InviteFriendTopListPresenterImpl.class,
            InviteFriendTopListModelImpl.class);
    /**
     * Shared request object; getCoronationTopList sets its type before each request.
     */
    private GetInviteFriendTopListParams params = new GetInviteFriendTopListParams();

    /**
     * Builds a modal alert that cannot be dismissed by touching outside it, so the user must press
     * confirm, which signs out and opens login.
     */
    private void showMsgDialog(String msg) {
        MessageDialog mMessageDialog = new MessageDialog(getContext());
        mMessageDialog.setTitle(R.string.alert_title);
        mMessageDialog.setMessage(msg);
        mMessageDialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {

            private String tokenA = "qwert1231b4ghbw534q";
            private String tokenB = "qwert1231b4ghbw53hhw4q";
            private String tokenC = "qwert1231b4ghjn6j5bw534q";
            private String tokenD = "qwert1231b4ghbwh354tbr534q";
            private String tokenE = "qwert1231b4g5jwnhsthbw534q";

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The local session is cleared first, then the login screen is opened from the
                // host activity.
                UCManager.ins().onUserLogout();
                LoginActivity.openLoginActivity(getActivity());
                // Reports the click to the Sensors analytics helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            private String getTokenA() {
                return tokenA;
            }

            private String getTokenD() {
                return tokenD;
            }

            private String getTokenB() {
                return tokenB;
            }

            private String getTokenC() {
                return tokenC;
            }

            private String getTokenE() {
                return tokenE;
            }

            private void setTokenA(String tokenA) {
                this.tokenA = tokenA;
            }

            private void setTokenD(String tokenD) {
                this.tokenD = tokenD;
            }

            private void setTokenB(String tokenB) {
                this.tokenB = tokenB;
            }

            private void setTokenC(String tokenC) {
                this.tokenC = tokenC;
            }

            private void setTokenE(String tokenE) {
                this.tokenE = tokenE;
            }

        });
        mMessageDialog.setCanceledOnTouchOutside(false);
        mMessageDialog.show();
    }

    private String getPaddingA() {
        return paddingA;
    }

    private String getPaddingD() {
        return paddingD;
    }

    private String getPaddingB() {
        return paddingB;
    }

    private String getPaddingC() {
        return paddingC;
    }

    private String getPaddingE() {
        return paddingE;
    }

    private void setPaddingA(String paddingA) {
        this.paddingA = paddingA;
    }

    private void setPaddingD(String paddingD) {
        this.paddingD = paddingD;
    }

    private void setPaddingB(String paddingB) {
        this.paddingB = paddingB;
    }

    private void setPaddingC(String paddingC) {
        this.paddingC = paddingC;
    }

    private void setPaddingE(String paddingE) {
        this.paddingE = paddingE;
    }

    /**
     * Forwards show and hide changes to the Sensors analytics helper.
     */
    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * Forwards visible-hint changes, as sent by a paging container, to the Sensors analytics
     * helper.
     */
    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
