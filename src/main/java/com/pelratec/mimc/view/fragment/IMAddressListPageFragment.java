/*
 * Shows the user's chat sessions as one flat list: a title string, then the group sessions, then a
 * second title string and the single sessions. The presenter loads the sessions and calls back
 * setSessions, which builds the mixed list of String titles and IMSession items on the main
 * thread. Tapping a row recolors the activity's session tab list and hands sessions to
 * IMSessionManager for display. A long press opens a popup that asks the presenter to delete a
 * single session, and deleteSessionSuccess later removes that row from the list. It uses the index
 * and session saved at the time of the request.
 */
package com.pelratec.mimc.view.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.mimc.chat.IMGroupSession;
import com.pelratec.mimc.chat.IMSession;
import com.pelratec.mimc.chat.IMSessionManager;
import com.pelratec.mimc.chat.IMSingleSession;
import com.pelratec.mimc.contract.IMContract;
import com.pelratec.mimc.presenter.IMAddressListPresenterImpl;
import com.pelratec.mimc.view.adapter.IMAddressListRecyclerAdapter;
import com.pelratec.mimc.view.adapter.SessionTabRecyclerAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class IMAddressListPageFragment extends BaseIMFragment implements IMContract.IIMAddressListView {

    RecyclerView mAddressListRecyclerView;
    private IMAddressListRecyclerAdapter imAddressListRecyclerAdapter;

    /**
     * The presenter is created with the fragment, but it only gets this view in onCreateView,
     * before any session request is made.
     */
    private IMContract.IIMAddressListPresenter iimAddressListPresenter = new IMAddressListPresenterImpl();
    /**
     * imSession and mDeleteIndex hold the most recent delete request; deleteSessionSuccess reads
     * these fields, not its own argument.
     */
    private IMSession imSession;
    private int mDeleteIndex;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view must be attached before getSessions, because the presenter delivers its result
        // through setSessions on this object.
        iimAddressListPresenter.setIIMAddressListView(this);
        View inflate = inflater.inflate(R.layout.layout_mimc_chat_page_address_list, container, false);
        initViews(inflate);
        iimAddressListPresenter.getSessions();
        return inflate;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Activity activity = getActivity();
        if (null != activity) {
            RecyclerView sessionTabList = activity.findViewById(R.id.recycler_session_tab);
            SessionTabRecyclerAdapter adapter = null;
            if (null != sessionTabList) {
                adapter = (SessionTabRecyclerAdapter) sessionTabList.getAdapter();
            }
            if (null != adapter) {
                if (!hidden) {
                    adapter.setSelectedColorResId(R.color.transparent);
                } else {
                    adapter.setSelectedColorResId(R.color.mimc_im_bg_color);
                }
            }
        }
    }

    private void initViews(@NonNull View inflate) {
        mAddressListRecyclerView = inflate.findViewById(R.id.address_list_recycler);
        imAddressListRecyclerAdapter = new IMAddressListRecyclerAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mAddressListRecyclerView.setLayoutManager(linearLayoutManager);
        mAddressListRecyclerView.setAdapter(imAddressListRecyclerAdapter);

        // dp1 is one dp in pixels, and every offset below is a multiple of it. For example, at
        // density 2, dp1 is 2, so the left inset of 16 dp is 32 px.
        final int dp1 = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp_1);
        mAddressListRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // A child that is being removed can report a position of -1, or one past the
                // current count, so such children get no offsets.
                if (childAdapterPosition < 0 || childAdapterPosition >= imAddressListRecyclerAdapter.getItemCount()) return;
                int itemViewType = imAddressListRecyclerAdapter.getItemViewType(childAdapterPosition);
                // view types 3 and 2 get left and bottom spacing, type 1 also gets top spacing
                if (itemViewType == IMAddressListRecyclerAdapter.TYPE_SINGLE
                || itemViewType == IMAddressListRecyclerAdapter.TYPE_GROUP
                ) {
                    outRect.left = dp1 * 16;
                    outRect.bottom = dp1 * 10;
                } else if (itemViewType == IMAddressListRecyclerAdapter.TYPE_TITLE) {
                    outRect.left = dp1 * 16;
                    outRect.bottom = dp1 * 10;
                    outRect.top = dp1 * 10;
                }
            }
        });
        imAddressListRecyclerAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            @Override
            public void onRecyclerItemClick(View view, int pos) {
                // Any tap, even on a title row, sets the tab highlight; only IMSession items go on
                // to be displayed.
                Activity activity = getActivity();
                if (null != activity) {
                    RecyclerView sessionTabList = activity.findViewById(R.id.recycler_session_tab);
                    SessionTabRecyclerAdapter adapter = null;
                    if (null != sessionTabList) {
                        adapter = (SessionTabRecyclerAdapter) sessionTabList.getAdapter();
                    }
                    if (null != adapter) {
                        adapter.setSelectedColorResId(R.color.mimc_im_bg_color);
                    }
                }
                Object itemData = imAddressListRecyclerAdapter.getItemData(pos);
                if (itemData instanceof IMSession) {
                    IMSessionManager.getInstance().notifyDisplaySession((IMSession)itemData);
                }
            }

            @Override
            public boolean onRecyclerItemLongClick(View view, final int pos) {
                // Each size is a multiple of 1 dp: the popup is 93 by 54 dp. It is placed at the
                // row's on-screen x, 40 dp above the row's top.
                final int horizontalDimen = getContext().getResources().getDimensionPixelSize(R.dimen.dp_1);
                View popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popup_window_del_friend, null, false);
                final PopupWindow popupWindow = new PopupWindow(popupView, horizontalDimen * 93, horizontalDimen * 54);
                popupWindow.setOutsideTouchable(true);
                // pos is captured at long-press time. Only IMSingleSession rows start a delete;
                // for group rows and titles, a tap simply dismisses the popup.
                popupView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Object itemData = imAddressListRecyclerAdapter.getItemData(pos);
                        if (itemData instanceof IMSingleSession) {
                            // The index and session are stored before the request, because the
                            // success callback relies on them to find the row.
                            mDeleteIndex = pos;
                            imSession = (IMSession) itemData;
                            iimAddressListPresenter.deleteSession((IMSingleSession) imSession);
                        }
                        popupWindow.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                popupWindow.showAtLocation(view, Gravity.TOP, location[0], location[1] - horizontalDimen * 40);
                return true;
            }
        });
    }

    @Override
    public void deleteSessionSuccess(IMSingleSession imSingleSession) {
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public void run() {
                // Section titles are the only String items. If the row above is a title and no session
                // follows, the title and the session are removed as one range of two starting at the title.
                Object itemData = imAddressListRecyclerAdapter.getItemData(mDeleteIndex - 1);
                boolean lastInSection = mDeleteIndex + 1 >= imAddressListRecyclerAdapter.getItemCount()
                        || !(imAddressListRecyclerAdapter.getItemData(mDeleteIndex + 1) instanceof IMSession);
                if (itemData instanceof String && lastInSection) {
                    imAddressListRecyclerAdapter.removeItemData(itemData, false);
                    imAddressListRecyclerAdapter.removeItemData(imSession, false);
                    // A single range notification starting at the title's index reports both
                    // removals.
                    imAddressListRecyclerAdapter.notifyItemRangeRemoved(mDeleteIndex - 1, 2);
                } else {
                    imAddressListRecyclerAdapter.removeItemData(imSession, false);
                    imAddressListRecyclerAdapter.notifyItemRemoved(mDeleteIndex);
                }
            }
        });
    }

    @Override
    public void deleteSessionFail(IMSingleSession imSingleSession, String msg) {
        // On failure the list stays unchanged, and the presenter's message is shown as a toast.
        ToastUtils.showToast(ReaderApplication.getContext(), msg);
    }

    @Override
    public void setSessions(@NonNull final List<IMSession> imSessions) {
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public void run() {
                // 所有的群聊在前
                // 所有的单聊在后
                List<Object> imSessionObjects = new ArrayList<>();
                List<Object> imGroupSessionObjects = new ArrayList<>();
                List<Object> imSingleSessionObjects = new ArrayList<>();
                // Sessions that are neither group nor single are left out of the list.
                for (int i = 0; i < imSessions.size(); i++) {
                    IMSession imSession = imSessions.get(i);
                    if (imSession instanceof IMGroupSession) {
                        imGroupSessionObjects.add(imSession);
                    } else if (imSession instanceof IMSingleSession){
                        imSingleSessionObjects.add(imSession);
                    }
                }
                // A title is added only when its section has items. For example, two groups and no
                // friends give [groups title, g1, g2], and an empty input adds no titles.
                if (!imGroupSessionObjects.isEmpty()) {
                    imSessionObjects.add("我的群聊");
                    imSessionObjects.addAll(imGroupSessionObjects);
                }
                if (!imSingleSessionObjects.isEmpty()) {
                    imSessionObjects.add("我的好友");
                    imSessionObjects.addAll(imSingleSessionObjects);
                }
                imAddressListRecyclerAdapter.addAllData(imSessionObjects);
            }
        });
    }
}
