/*
 * Shows a pull-to-refresh list of a chat group's essence messages and lets a long-press remove
 * one. onCreateView gives the presenter this view, the subclass's type and the session and group
 * ids from the arguments, then starts a refresh. The refresh listener resets the presenter and
 * fetches, while load-more fetches without resetting. The presenter answers through addEssences,
 * notEssences or getEssencesFail, which stop the refresh and load indicators. Deletion takes two
 * steps: a long-press stores the item and its row and asks the presenter to prepare;
 * canDeleteEssence shows a popup whose click asks for the delete, and deleteEssenceSuccess drops
 * the stored item from the adapter.
 */
package com.pelratec.mimc.view.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.me.ui.childview.ListFooterView;
import com.pelratec.me.ui.childview.ListHeaderView;
import com.pelratec.mimc.contract.IMContract;
import com.pelratec.mimc.mapping.GetGoodContentResultData;
import com.pelratec.mimc.presenter.IMGroupEssencePresenterImpl;
import com.pelratec.mimc.view.adapter.EssenceMessageRecyclerAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public abstract class BaseIMEssencePageTabFragment extends BaseIMFragment implements IMContract.IMMGroupEssenceView {

    XRefreshView mEssenceXRefreshView;
    RecyclerView mEssenceRecyclerView;

    /**
     * Item from the most recent long-press, kept until deleteEssenceSuccess removes it; a newer
     * long-press replaces it, so only the latest pick is removed.
     */
    private GetGoodContentResultData data;
    private EssenceMessageRecyclerAdapter messageRecyclerAdapter;
    private IMContract.IIMGroupEssencePresenter iimGroupEssencePresenter = new IMGroupEssencePresenterImpl();
    /**
     * Row view from the most recent long-press, used to anchor the delete popup; it stays null
     * until the first long-press.
     */
    private View mDeleteEssenceView;
    // Unused filler strings.
    private String fillerText = "qwert1231b4ghbw534q";
    private String paddingText = "qwert1231b4ghbw53hhw4q";
    private String spareText = "qwert1231b4ghjn6j5bw534q";
    private String extraText = "qwert1231b4ghbwh354tbr534q";
    private String dummyText = "qwert1231b4g5jwnhsthbw534q";


    @Override
    public @Nullable
    View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final android.os.Bundle savedInstanceState) {
        // The presenter needs its view and type before the refresh started below asks it for
        // essences.
        iimGroupEssencePresenter.setIMGroupEssenceView(this);
        iimGroupEssencePresenter.setType(getType());
        final Bundle bundle = getArguments();
        // With no arguments, no session or group id is passed to the presenter.
        if (bundle != null) {
            final long sessionId = bundle.getLong("key_session_id");
            final long groupId = bundle.getLong("key_group_id");
            iimGroupEssencePresenter.setSessionId(sessionId);
            iimGroupEssencePresenter.setGroupId(groupId);
        }
        final View v = inflater.inflate(R.layout.layout_mimc_chat_page_essence_page, container, false);
        initViews(v);
        // Started only after initViews has registered the listener that handles the refresh.
        mEssenceXRefreshView.startRefresh();

        return v;
    }

    private void initViews(final View v) {
        mEssenceXRefreshView = (XRefreshView) v.findViewById(R.id.essence_xrefresh);
        mEssenceRecyclerView = (RecyclerView) v.findViewById(R.id.essence_recycler_view);
        mEssenceXRefreshView.setCustomHeaderView(new ListHeaderView(getContext()));
        mEssenceXRefreshView.setCustomFooterView(new ListFooterView(getContext()));

        mEssenceRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        messageRecyclerAdapter = new EssenceMessageRecyclerAdapter(getContext());
        mEssenceRecyclerView.setAdapter(messageRecyclerAdapter);

        // One dp in pixels; each row gets 16 × dp_1 of top and left space, e.g. 48 px at 3 px per
        // dp.
        final int dp_1 = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp_1);
        mEssenceRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = dp_1 * 16;
                outRect.left = dp_1 * 16;
            }
        });

        messageRecyclerAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {

            @Override
            public void onRecyclerItemClick(final View view, final int position) {

            }

            @Override
            public boolean onRecyclerItemLongClick(final View view, final int position) {
                // If no item is found for the position, nothing is stored, yet the long-press is
                // still consumed by returning true.
                data = messageRecyclerAdapter.getItemData(position);
                if (data != null) {
                    mDeleteEssenceView = view;
                    iimGroupEssencePresenter.prepareDeleteEssence(data.id);

                }
                return true;
            }
        });

        mEssenceXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onRefresh() {
                // A pull-down resets before fetching, while load-more below fetches without reset.
                iimGroupEssencePresenter.reset();
                iimGroupEssencePresenter.getEssences();
            }

            @Override
            public void onRefresh(final boolean isPullDown) {

            }

            @Override
            public void onLoadMore(final boolean isSilence) {
                iimGroupEssencePresenter.getEssences();
            }

            @Override
            public void onRelease(final float direction) {

            }

            @Override
            public void onHeaderMove(final double headerMovePercent, final int offsetY) {

            }
        });

    }


    protected abstract int getType();

    @Override
    public void addEssences(@NonNull List<GetGoodContentResultData> essences) {
        // Any result clears both indicators, and setLoadComplete(false) keeps load-more available
        // for the next page.
        mEssenceXRefreshView.stopRefresh(true);
        mEssenceXRefreshView.stopLoadMore();
        mEssenceXRefreshView.setLoadComplete(false);
        messageRecyclerAdapter.refresh(essences);
    }

    @Override
    public void getEssencesFail(@NonNull String reason) {
        mEssenceXRefreshView.stopRefresh(false);
        mEssenceXRefreshView.stopLoadMore();
        Context context = getContext();
        if (context != null) {
            ToastUtils.showToast(context.getApplicationContext(), reason);
        }
    }

    @Override
    public void notEssences() {
        mEssenceXRefreshView.stopRefresh(false);
        mEssenceXRefreshView.stopLoadMore();
        // Marks the list as fully loaded so the footer stops offering more.
        mEssenceXRefreshView.setLoadComplete(true);
    }

    @Override
    public void deleteEssenceFail(@NonNull String reason) {
        ToastUtils.showToast(getContext(), reason);
    }

    @Override
    public void deleteEssenceSuccess(long messageId) {
        ToastUtils.showToast(getContext(), "删除成功！");
        // Removes the item stored at long-press time rather than looking it up by messageId;
        // clearing it stops a repeated callback from removing again.
        if (data != null && messageRecyclerAdapter != null) {
            messageRecyclerAdapter.removeItemData(data);
            data = null;
        }
    }

    @Override
    public void canDeleteEssence(long messageId) {
        // Nothing to anchor the popup to until a row has been long-pressed.
        if (mDeleteEssenceView == null) {
            return;
        }

        final int base = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp_1);
        final View v = LayoutInflater.from(mDeleteEssenceView.getContext()).inflate(R.layout.layout_popup_window_delete_essence, null, false);
        // Popup is 93 × 54 dp, placed at the row's screen x and 33 dp above its top; at 2 px per
        // dp that is 186 × 108 px, 66 px above the row.
        final PopupWindow popupWindow = new PopupWindow(v, 93 * base, 54 * base);
        popupWindow.setOutsideTouchable(true);
        int[] pos = new int[2];
        mDeleteEssenceView.getLocationOnScreen(pos);
        popupWindow.showAtLocation(mDeleteEssenceView, Gravity.TOP, pos[0], pos[1] - 33 * base);
        v.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(final View v) {
                // The outcome comes back through deleteEssenceSuccess or deleteEssenceFail.
                iimGroupEssencePresenter.deleteEssence(messageId);
                popupWindow.dismiss();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
