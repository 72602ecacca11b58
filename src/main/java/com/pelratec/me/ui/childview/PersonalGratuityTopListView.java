/*
 * Lists the users who sent flowers to one user. start() creates a presenter that calls back into
 * the Contract view methods. Ranking lists, errors and the no-ranking case all pass through
 * show(), which refreshes the adapter on the UI thread and tells the listener whether any rows
 * exist. Tapping a row opens the sender's page once setActivity has been called.
 */
package com.pelratec.me.ui.childview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.me.adapter.FtTopListRecyclerAdapter;
import com.pelratec.me.bean.BaseFtTopList;
import com.pelratec.me.bean.GratuityRankInfo;
import com.pelratec.me.bean.GratuityRankInfoByWay;
import com.pelratec.me.bean.UserGratuityRankInfo;
import com.pelratec.me.contract.Contract;
import com.pelratec.me.framework.presenter.UserGratuityNumRankPresenterImpl;
import com.pelratec.community.bean.UserBaseResult;
import com.pelratec.me.ui.activity.OtherPersonDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The ranking of who sent flowers to one user. start() asks the server through
 * UserGratuityNumRankPresenterImpl and tells the listener whether a ranking exists; tapping a row
 * opens that sender's page.
 */
public class PersonalGratuityTopListView extends RecyclerView implements Contract.IUserGratuityNumRankView {

    public interface OnTopListExistListener {
        void onHasTopList();

        void onNoTopList();
    }

    /** FtTopListRecyclerAdapter's list type for a user's flower ranking. */
    private static final int TOP_LIST_TYPE_PERSONAL_GRATUITY = 8;

    /**
     * Taps are ignored until setActivity supplies this.
     */
    private Activity mActivity;
    /**
     * Replaced on every start() call.
     */
    private OnTopListExistListener mListener;
    private final FtTopListRecyclerAdapter mAdapter;

    public PersonalGratuityTopListView(Context context) {
        this(context, null);
    }

    public PersonalGratuityTopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new FtTopListRecyclerAdapter(context, TOP_LIST_TYPE_PERSONAL_GRATUITY);
        setAdapter(mAdapter);
        mAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            @Override
            public void onRecyclerItemClick(View view, int position) {
                // The rows hold either GratuityRankInfo or GratuityRankInfoByWay, depending on
                // which callback filled the list; any other item gives null and the tap does
                // nothing.
                BaseFtTopList item = mAdapter.getItemData(position);
                UserBaseResult user = item instanceof GratuityRankInfo ? ((GratuityRankInfo) item).userBaseResult
                        : item instanceof GratuityRankInfoByWay ? ((GratuityRankInfoByWay) item).userBaseResult : null;
                if (mActivity != null && user != null) {
                    OtherPersonDetailActivity.openActivity(mActivity, user.userid);
                }
            }

            @Override
            public boolean onRecyclerItemLongClick(View view, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void start(long userId, int way, OnTopListExistListener listener) {
        mListener = listener;
        // Each start() call builds a new presenter whose results come back to this view.
        UserGratuityNumRankPresenterImpl presenter = new UserGratuityNumRankPresenterImpl();
        presenter.setView(this);
        presenter.asyncGetGratuityNumRank(userId, way);
    }

    private void show(List<? extends BaseFtTopList> list) {
        // View.post runs the refresh on the UI thread, whichever thread delivered the result.
        post(() -> {
            mAdapter.refresh(list);
            if (mListener != null) {
                // Errors and the no-ranking case both arrive as empty lists, so the listener
                // cannot tell them apart.
                if (list.isEmpty()) {
                    mListener.onNoTopList();
                } else {
                    mListener.onHasTopList();
                }
            }
        });
    }

    @Override
    public void handlerError(String status, String msg) {
        show(new ArrayList<BaseFtTopList>());
    }

    @Override
    public void setGratuityNumRank(List<GratuityRankInfo> gratuityInfoList) {
        show(gratuityInfoList);
    }

    @Override
    public void setGratuityNumRankByWay(List<GratuityRankInfoByWay> gratuityInfoList) {
        show(gratuityInfoList);
    }

    @Override
    public void setNoGratuityNumRank() {
        show(new ArrayList<BaseFtTopList>());
    }

    /**
     * The user's own rank is not shown; only the list is.
     */
    @Override
    public void setUserInNumRank(UserGratuityRankInfo userInfo) {
    }

    @Override
    public void setUserNotInNumRank() {
    }
}
