/*
 * Shows a group's member list in a pull-to-refresh list, loading pages through a group-member
 * presenter that reports back through this fragment's view callbacks. onCreate binds the fragment
 * to the presenter; onCreateView hands it the session and group ids from the arguments, builds the
 * views, and only then calls startRefresh, after initViews has installed the refresh listener.
 * Pull-down calls reset and then requestGroupMember(true); load-more calls
 * requestGroupMember(false). Results arrive in addGroupMembers, which clears the adapter when
 * asked and appends managers before members. Tapping a member asks the presenter to open a
 * one-to-one session with a greeting.
 */
package com.pelratec.mimc.view.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.me.ui.childview.ListFooterView;
import com.pelratec.me.ui.childview.ListHeaderView;
import com.pelratec.mimc.contract.IMContract;
import com.pelratec.mimc.mapping.GetGroupMemberResultData;
import com.pelratec.mimc.presenter.IMGroupMemberPresenterImpl;
import com.pelratec.mimc.view.adapter.IMMemberRecyclerAdapter;

import java.util.List;

/**
 * @desc : 成员列表页页，展示群友！
 */
public class IMMemberPageFragment extends BaseIMFragment implements IMContract.IIMGroupMemberView {

    // mimc 群 id
    private long mGroupId;
    /**
     * Session id read from the arguments; stays 0 when there are no arguments, because
     * Bundle.getLong returns 0 for a missing key.
     */
    private long mSessionId;

    XRefreshView xRefreshView;
    RecyclerView mMemberRecyclerView;

    private IMMemberRecyclerAdapter mMemberRecyclerAdapter;

    /**
     * Created with the fragment, but it has no view until onCreate registers one.
     */
    private final IMContract.IIMGroupMemberPresenter iimGroupMemberPresenter = new IMGroupMemberPresenterImpl();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment as the view before onCreateView can start any request, so
        // results always have a view to return to.
        iimGroupMemberPresenter.setGroupMemberView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // With no arguments, both ids keep their default of 0 and are still passed to the
        // presenter.
        if (args != null) {
            mSessionId = args.getLong("key_session_id");
            mGroupId = args.getLong("key_group_id");
        }
        iimGroupMemberPresenter.setSessionId(mSessionId);
        iimGroupMemberPresenter.setGroupId(mGroupId);

        View root = inflater.inflate(R.layout.layout_mimc_chat_page_members, container, false);
        initViews(root);
        // Turns on pull-up loading, which drives onLoadMore, before the first refresh is started.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.startRefresh();
        return root;
    }

    private void initViews(@NonNull View root) {
        xRefreshView = root.findViewById(R.id.members_xrefresh);
        mMemberRecyclerView = root.findViewById(R.id.members_recycler);

        mMemberRecyclerAdapter = new IMMemberRecyclerAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mMemberRecyclerView.setLayoutManager(layoutManager);
        mMemberRecyclerView.setAdapter(mMemberRecyclerAdapter);
        // One dp in pixels, used as a unit for the offsets: with 3 px per dp, each item gets 48 px
        // on the left and 30 px below.
        int space = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp_1);
                mMemberRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.left = space * 16;
                        outRect.bottom = space * 10;
                    }
                });
        mMemberRecyclerAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            @Override
            public void onRecyclerItemClick(View view, int position) {
                // Ignores positions outside the adapter's range, such as a stale index after the
                // list was reset.
                if (position < 0 || position >= mMemberRecyclerAdapter.getItemCount()) return;
                GetGroupMemberResultData data = (GetGroupMemberResultData) mMemberRecyclerAdapter.getItemData(position);
                if (data != null) {
                    UCManager uc = UCManager.ins();
                    // Stays empty when nobody is logged in or no personal info is available, so
                    // the greeting then ends right after "hello~我是".
                    String myNickname = "";
                    if (uc.isLogin()) {
                        PersonalInfo personalInfo = uc.getPersonalInfo();
                        if (personalInfo != null) myNickname = personalInfo.mUserName;
                    }
                    // The numeric user id is turned into a string by concatenation; the outcome
                    // arrives in buildSingleSessionSuccess or buildSingleSessionFail.
                    iimGroupMemberPresenter.buildSingleSession("" + data.userId,
                            data.nickname, data.portraitUrl, "hello~我是" + myNickname);
                }
            }

            @Override
            public boolean onRecyclerItemLongClick(View view, int position) {
                return false;
            }
        });
        xRefreshView.setCustomHeaderView(new ListHeaderView(getContext()));
        xRefreshView.setCustomFooterView(new ListFooterView(getContext()));
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onRefresh() {
                // Pull-down resets the presenter first and requests with true; load-more below
                // skips reset and passes false.
                iimGroupMemberPresenter.reset();
                iimGroupMemberPresenter.requestGroupMember(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                iimGroupMemberPresenter.requestGroupMember(false);
            }

            // The remaining listener callbacks are not needed here and are left empty.
            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }
        });
    }

    @Override
    public void addGroupMembers(@NonNull List<GetGroupMemberResultData> memberList,
                                @NonNull List<GetGroupMemberResultData> managerList, boolean needClear) {
        // Clears any "no more data" state set by notMoreGroupMembers, then stops both indicators,
        // since a result may answer either a refresh or a load-more.
        xRefreshView.setLoadComplete(false);
        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh(true);
        // When needClear is set, old rows are dropped so the new page replaces the list instead of
        // being appended to it.
        if(needClear){
            mMemberRecyclerAdapter.reset();
        }
        // Managers are added before members, and empty lists are skipped.
        if(!managerList.isEmpty()){
            mMemberRecyclerAdapter.addManager(managerList);
        }
        if (!memberList.isEmpty()) {
            mMemberRecyclerAdapter.addMembers(memberList);
        }
    }

    @Override
    public void getGroupMembersFail(@NonNull String errorMsg) {
        // stopRefresh(false) ends the refresh as failed, unlike stopRefresh(true) on success.
        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh(false);
        // getContext is null once the fragment is detached, and the toast is then skipped.
        Context context = getContext();
        if (context != null) ToastUtils.showToast(context.getApplicationContext(), errorMsg);
    }

    @Override
    public void notMoreGroupMembers() {
        // Disables further pull-up loading until the next addGroupMembers resets it.
        xRefreshView.setLoadComplete(true);
    }

    /**
     * Nothing to do on success in this fragment.
     */
    @Override
    public void buildSingleSessionSuccess() {
    }

    @Override
    public void buildSingleSessionFail(@NonNull String errorMsg) {
        // Uses the application context, so the toast does not depend on this fragment being
        // attached.
        ToastUtils.showToast(ReaderApplication.getContext(), errorMsg);
    }
}
