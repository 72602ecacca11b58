/*
 * Shows chat sessions as a horizontal tab strip above a ViewPager that holds one chat fragment per
 * session, and keeps the two in step. On resume it clears the pages and asks the presenter for
 * sessions. The presenter answers through setSessions, which picks the session to open and passes
 * it to showPager; showPager finds or creates that session's page, switches to it and selects the
 * matching tab. Session manager callbacks (add, change, remove, display) and new-message callbacks
 * are posted to a main-looper handler, so their view work runs on the main thread. Activity
 * results are held in a record until a chosen session has been shown, then passed to the current
 * page.
 */
package com.pelratec.mimc.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.security.SecurityList;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.base.BaseFragment;
import com.pelratec.mimc.chat.IMConstant;
import com.pelratec.mimc.chat.IMGroupSession;
import com.pelratec.mimc.chat.IMSession;
import com.pelratec.mimc.chat.IMSessionManager;
import com.pelratec.mimc.chat.IMSingleSession;
import com.pelratec.mimc.contract.IMContract;
import com.pelratec.mimc.listener.OnGlobalNewestMessageListener;
import com.pelratec.mimc.listener.OnSessionChangeListener;
import com.pelratec.mimc.presenter.IMSessionPresenterImpl;
import com.pelratec.mimc.view.adapter.IMSessionPagerAdapter;
import com.pelratec.mimc.view.adapter.SessionTabRecyclerAdapter;
import com.pelratec.mimc.view.fragment.BaseIMFragment;
import com.pelratec.mimc.view.fragment.IMGroupSessionFragment;
import com.pelratec.mimc.view.fragment.IMSingleSessionFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SessionDialogFragment extends BaseFragment implements IMContract.IIMSessionView {

    public static final int REQUEST_CODE_BOOK_SELECT = 0x124;

    /**
     * Id of the session to open. It is read from the "key_session_id" argument and overwritten in
     * onPause with the selected tab's topic id. setSessions looks it up first as a group topic id
     * and then as a single-chat account.
     */
    private String mSessionId;
    /**
     * Scene string from the arguments. It is copied into the bundle of every chat page that
     * createSessionFragment builds.
     */
    private String mScene;
    RecyclerView mSessionTab;
    ViewPager mChatViewPager;
    /**
     * Holds the chat pages as BaseIMFragment instances. They are matched to sessions by
     * getSessionId, and the adapter is cleared on each resume.
     */
    private IMSessionPagerAdapter mSessionPagerAdapter;
    /**
     * Built on the session manager's own list, so sorting that list in onSessionChange changes the
     * order of the tabs.
     */
    private SessionTabRecyclerAdapter mSessionTabRecyclerAdapter;
    /**
     * Only close() uses this listener; while it is null the close button has no effect here.
     */
    @Nullable
    private OnCloseListener onCloseListener;

    public void setOnCloseListener(@Nullable OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * Bound to this view in onCreate. Each resume starts a session request, and each pause
     * destroys the presenter again.
     */
    private final IMContract.IIMSessionPresenter iimSessionPresenter = new IMSessionPresenterImpl();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before onResume calls requestSession, because the result comes
        // back through setSessions on this view.
        iimSessionPresenter.setIMSessionView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // This runs each time the view is created, so it replaces an mSessionId saved in onPause.
        // A missing key also sets the field to null.
        if (arguments != null) {
            mScene = arguments.getString("key_scene");
            mSessionId = arguments.getString("key_session_id");
        }
        View view = inflater.inflate(R.layout.layout_mimc_chat, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mSessionPagerAdapter != null) {
            // Drops the old pages so that the pages built after the sessions reload do not
            // duplicate them.
            mSessionPagerAdapter.clear();
        }

        if (null != iimSessionPresenter) {
            // The answer arrives asynchronously through setSessions, which then opens a session.
            iimSessionPresenter.requestSession();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mSessionTabRecyclerAdapter != null) {
            int currentSelected = mSessionTabRecyclerAdapter.getCurrentSelected();
            // The range check skips an unset or out-of-range selection, for example -1, so
            // mSessionId keeps its previous value.
            if (currentSelected >= 0 && currentSelected < mSessionTabRecyclerAdapter.getItemCount()) {
                IMSession sessionData = mSessionTabRecyclerAdapter.getItemData(currentSelected);
                if (sessionData != null) {
                    // Saving the selected topic id makes the next setSessions reopen the same
                    // conversation after resume.
                    mSessionId = sessionData.miTopicId;
                }
            }
        }
        if (null != iimSessionPresenter) {
            iimSessionPresenter.destroy();
        }
    }

    private void initViews(@NonNull View view) {
        mSessionTab = view.findViewById(R.id.recycler_session_tab);
        mChatViewPager = view.findViewById(R.id.im_view_pager);
        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            close();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mSessionPagerAdapter = new IMSessionPagerAdapter(getChildFragmentManager(), 0);
        mChatViewPager.setAdapter(mSessionPagerAdapter);
        // Keeps one page on each side of the visible chat page alive.
        mChatViewPager.setOffscreenPageLimit(1);
        // The manager holds this one change listener until onDestroyView sets it back to null.
        IMSessionManager.getInstance().setOnSessionChangeListener(onSessionChangeListener);

        mSessionTabRecyclerAdapter = new SessionTabRecyclerAdapter(getContext(), IMSessionManager.getInstance().getIMSessions(), 0);
        mSessionTab.setAdapter(mSessionTabRecyclerAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSessionTab.setLayoutManager(linearLayoutManager);
        mSessionTabRecyclerAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            @Override
            public void onRecyclerItemClick(View view, int position) {
                // A tap highlights and selects the tab, then showPager with smooth scrolling
                // switches the page. Through toSessionTab this also clears the session's
                // new-message flag.
                mSessionTabRecyclerAdapter.setSelectedColorResId(R.color.mimc_im_bg_color);
                mSessionTabRecyclerAdapter.setCurrentSelected(position);
                mSessionTab.scrollToPosition(position);
                showPager(mSessionTabRecyclerAdapter.getItemData(position));
            }

            @Override
            public boolean onRecyclerItemLongClick(View view, int position) {
                IMSession imSession = mSessionTabRecyclerAdapter.getItemData(position);
                // Returning false leaves the long press unhandled, so no popup appears.
                if (imSession == null) {
                    return false;
                }
                //群组只有类型为2时才能隐藏
                if (imSession instanceof IMGroupSession) {
                    IMGroupSession imGroupSession = (IMGroupSession) imSession;
                    // Single sessions pass this check; group sessions may be hidden only when they
                    // are of the book group type.
                    if (imGroupSession.groupType != IMConstant.TYPE_GROUP_SESSION_BOOK) {
                        return false;
                    }
                }
                // dp_1 gives the pixel size of one dp, so the popup measures 93 by 54 dp. For
                // example, a value of 3 px gives 279 by 162 px.
                int zoomRatio = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp_1);
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_mimc_hidden_session, null, false);
                PopupWindow popupWindow = new PopupWindow(contentView, 93 * zoomRatio, 54 * zoomRatio);
                popupWindow.setOutsideTouchable(true);
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The tab is removed from the adapter before the presenter hides the
                        // session. The position is the one captured when the long press happened.
                        mSessionTabRecyclerAdapter.removeItemData(position, false);
                        mSessionTabRecyclerAdapter.notifyItemRemoved(position);
                        iimSessionPresenter.hiddenSession(imSession);
                        popupWindow.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                int[] xy = new int[2];
                view.getLocationOnScreen(xy);
                // Places the popup at the tab's left edge, two thirds of the way down it. For
                // example, a top of 100 and a height of 60 give y = 100 + 60 - 20 = 140.
                popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, xy[0], xy[1] + view.getHeight() - view.getHeight() / 3);
                return true;
            }
        });
    }


    /**
     * Every caller of this overload wants the page shown and the tab synced, so it always passes
     * true.
     */
    private void showPager(IMSession session) {
        showPager(session, true);
    }

    /**
     * 展示指定会话
     *
     * @param session 会话
     */
    private void showPager(IMSession session, boolean smoothScroll) {
        // A session without a topic id, or a call made before initViews, does nothing. This covers
        // the null fallback session from setSessions.
        if (session == null || TextUtils.isEmpty(session.miTopicId)) {
            return;
        }
        if (mSessionPagerAdapter == null) {
            return;
        }
        if (mChatViewPager == null) {
            return;
        }
        if (mSessionTabRecyclerAdapter == null) {
            return;
        }
        List<BaseIMFragment> imFragments = mSessionPagerAdapter.getFragments();
        if (imFragments == null) {
            return;
        }
        int index = -1;
        // Searches the existing pages for one whose session id equals the topic id, so a session
        // never gets two pages.
        for (int i = 0, size = imFragments.size(); i < size; i++) {
            BaseIMFragment baseIMFragment = SecurityList.get(imFragments, i);
            if (baseIMFragment == null) {
                continue;
            }
            if (session.miTopicId.equals(baseIMFragment.getSessionId())) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            // When no page exists yet, a new one is appended and its index is taken as the last
            // position of the adapter.
            BaseIMFragment baseIMFragment = createSessionFragment(session);
            mSessionPagerAdapter.addIMFragment(baseIMFragment);
            index = mSessionPagerAdapter.getCount() - 1;
        }
        if (index == -1) {
            return;
        }
        // With smoothScroll false (onSessionAdd with select false) the page is added, but neither
        // the pager nor the tab selection moves.
        if (smoothScroll) {
            mChatViewPager.setCurrentItem(index);
            toSessionTab(session.miTopicId);
        }
    }

    /**
     * Builds a group or single chat page from the session subtype and sets its name, icon and
     * session id, which showPager and removeSessionFragment match on. Any other subtype throws a
     * RuntimeException.
     */
    private BaseIMFragment createSessionFragment(IMSession session) {
        BaseIMFragment baseIMSessionFragment = null;
        if (session instanceof IMGroupSession) {
            baseIMSessionFragment = new IMGroupSessionFragment();
            Bundle bundle = new Bundle();
            IMGroupSession idGroupSession = (IMGroupSession) session;
            // Group pages get the topic id as a long, so a topic id that is not numeric makes
            // Long.parseLong throw NumberFormatException. Single pages keep it as a string.
            bundle.putLong("key_session_id", Long.parseLong(idGroupSession.miTopicId));
            bundle.putLong("key_group_id", idGroupSession.groupId);
            bundle.putInt("key_group_type", idGroupSession.groupType);
            bundle.putString("key_scene", mScene);
            bundle.putString("key_target_tag", mScene);
            baseIMSessionFragment.setName(idGroupSession.groupName);
            baseIMSessionFragment.setIconUrl(idGroupSession.imgFullUrl);
            baseIMSessionFragment.setSessionId(idGroupSession.miTopicId);
            baseIMSessionFragment.setGroupType(idGroupSession.groupType);
            baseIMSessionFragment.setArguments(bundle);
        } else if (session instanceof IMSingleSession) {
            baseIMSessionFragment = new IMSingleSessionFragment();
            Bundle bundle = new Bundle();
            IMSingleSession singleSession = (IMSingleSession) session;
            bundle.putString("key_session_id", singleSession.miTopicId);
            bundle.putString("key_scene", mScene);
            baseIMSessionFragment.setName(singleSession.name);
            baseIMSessionFragment.setIconUrl(singleSession.userAvatar);
            baseIMSessionFragment.setSessionId(singleSession.miTopicId);
            baseIMSessionFragment.setArguments(bundle);
        }
        if (null == baseIMSessionFragment) {
            throw new RuntimeException("IMSession error");
        }
        return baseIMSessionFragment;
    }

    /**
     * Removes only the first page whose session id equals the session's topic id and whose
     * fragment type matches the session subtype. The tabs are then redrawn, but the tab data is
     * not changed here.
     */
    private void removeSessionFragment(IMSession session) {
        if (session == null) {
            return;
        }
        if (mSessionPagerAdapter == null) {
            return;
        }
        if (mChatViewPager == null) {
            return;
        }
        if (mSessionTabRecyclerAdapter == null) {
            return;
        }
        List<BaseIMFragment> imFragments = mSessionPagerAdapter.getFragments();
        if (imFragments == null) {
            return;
        }
        for (int i = 0, size = imFragments.size(); i < size; i++) {
            BaseIMFragment baseIMFragment = SecurityList.get(imFragments, i);
            if (baseIMFragment == null) {
                continue;
            }
            String sessionId = baseIMFragment.getSessionId();
            if (TextUtils.isEmpty(sessionId)) {
                continue;
            }
            if (baseIMFragment instanceof IMSingleSessionFragment) {
                if (!(session instanceof IMSingleSession)) {
                    continue;
                }
                IMSingleSession singleSession = (IMSingleSession) session;
                if (sessionId.equals(singleSession.miTopicId)) {
                    mSessionPagerAdapter.removeIMFragment(i);
                    mSessionTabRecyclerAdapter.notifyDataSetChanged();
                    break;
                }
            } else if (baseIMFragment instanceof IMGroupSessionFragment) {
                if (!(session instanceof IMGroupSession)) {
                    continue;
                }
                IMGroupSession groupSession = (IMGroupSession) session;
                if (sessionId.equals(groupSession.miTopicId)) {
                    mSessionPagerAdapter.removeIMFragment(i);
                    mSessionTabRecyclerAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 根据会话id滚动到会话列表
     */
    private void toSessionTab(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        IMSession session = null;
        for (int i = 0, size = mSessionTabRecyclerAdapter.getItemCount(); i < size; i++) {
            session = mSessionTabRecyclerAdapter.getItemData(i);
            String sessionIdForList;
            if (session instanceof IMGroupSession) {
                IMGroupSession groupSession = (IMGroupSession) session;
                sessionIdForList = groupSession.miTopicId;
            } else if (session instanceof IMSingleSession) {
                IMSingleSession singleSession = (IMSingleSession) session;
                sessionIdForList = singleSession.miTopicId;
            } else {
                // Resetting session on every item that does not match means it is non-null after
                // the loop only when a tab matched.
                session = null;
                continue;
            }
            if (sessionId.equals(sessionIdForList)) {
                mSessionTabRecyclerAdapter.setCurrentSelected(i);
                mSessionTab.scrollToPosition(i);
                break;
            } else {
                session = null;
            }
        }
        if (session != null) {
            // Clears the new-message flag locally and through the presenter for the tab that was
            // just selected.
            session.hasNewestMessage = false;
            iimSessionPresenter.clearNewestState(session);
        }
    }

    /**
     * 跳转到指定会话的界面
     */
    private void toSessionPager(IMSession session) {
        if (session == null) {
            return;
        }
        session.recentlyActiveTime = System.currentTimeMillis();
        if (!(session instanceof IMGroupSession)) {
            if (session instanceof IMSingleSession) {
                IMSingleSession singleSession = (IMSingleSession) session;
                String sessionId = singleSession.miTopicId;
                if (!TextUtils.isEmpty(sessionId)) {
                    for (int i = 0, size = mSessionPagerAdapter.getCount(); i < size; i++) {
                        BaseIMFragment baseIMFragment = (BaseIMFragment) mSessionPagerAdapter.getItem(i);
                        if (baseIMFragment == null) {
                            continue;
                        }
                        if (sessionId.equals(baseIMFragment.getSessionId())) {
                            mChatViewPager.setCurrentItem(i);
                            break;
                        }
                    }
                }
            }
            return;
        }
        IMGroupSession groupSession = (IMGroupSession) session;
        String sessionId = groupSession.miTopicId;
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        for (int i = 0, size = mSessionPagerAdapter.getCount(); i < size; i++) {
            BaseIMFragment baseIMFragment = (BaseIMFragment) mSessionPagerAdapter.getItem(i);
            if (baseIMFragment == null) {
                continue;
            }
            if (sessionId.equals(baseIMFragment.getSessionId())) {
                mChatViewPager.setCurrentItem(i);
                break;
            }
        }
    }

    @Override
    public void setSessions(@NonNull final List<IMSession> sessions) {
        // The body runs on the main thread. It registers the new-message listener, which
        // onDestroyView removes again.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                IMSessionManager.getInstance().addOnGlobalNewestMessageListener(onGlobalNewestMessageListener);
                // Lookup order: first a group by topic id, then a single chat by account, and if
                // both fail the most recently active group.
                IMSession session = IMSessionManager.getInstance().findGroupSessionByTopicId(mSessionId);
                if (session == null) {
                    session = IMSessionManager.getInstance().findSingleSessionByAccount(mSessionId);
                }
                boolean isFound = true;
                if (session == null) {
                    isFound = false;
                    session = IMSessionManager.getInstance().getRecentlyActiveGroupSession();
                }
                showPager(session);
                // A stored result is delivered only when the requested session was found. After a
                // fallback it stays stored for a later setSessions.
                if (isFound) {
                    handleBookSelectRecord();
                }
            }
        });
    }

    @Override
    public void loginMIMISuccess() {

    }

    @Override
    public void loginMIMCFailed(@NonNull String errorMessage) {
        // Uses the application context, so the toast does not depend on this fragment being
        // attached.
        ToastUtils.showToast(ReaderApplication.getContext(), errorMessage);
    }

    private OnSessionChangeListener onSessionChangeListener = new OnSessionChangeListener() {
        @Override
        public void onSessionAdd(final IMSession session, final boolean select) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The select flag decides whether the new page also becomes the visible page
                    // with its tab selected.
                    showPager(session, select);
                }
            });
        }

        @Override
        public void onSessionChange() {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Remembers which session object is selected before sorting, because
                        // sorting moves that object to a new index.
                        int currentSelected = mSessionTabRecyclerAdapter.getCurrentSelected();

                        IMSession currentSessionData = mSessionTabRecyclerAdapter.getItemData(currentSelected);

                        Collections.sort(IMSessionManager.getInstance().getIMSessions(), new Comparator<IMSession>() {
                            @Override
                            public int compare(IMSession session1, IMSession session2) {
                                // Arguments are compared in reverse order, so the most recently
                                // active session comes first.
                                return Long.compare(session2.recentlyActiveTime, session1.recentlyActiveTime);
                            }
                        });

                        int newSelected = 0;

                        // Finds the old selection by reference in the sorted list and falls back
                        // to index 0. For example, with tabs [A(5), B(9)] and A selected, the sort
                        // gives [B, A] and A is found at index 1.
                        for (int i = 0, size = mSessionTabRecyclerAdapter.getItemCount(); i < size; i++) {
                            IMSession sessionData = mSessionTabRecyclerAdapter.getItemData(i);
                            if (currentSessionData == sessionData) {
                                newSelected = i;
                                break;
                            }
                        }
                        mSessionTabRecyclerAdapter.setCurrentSelected(newSelected);
                        mSessionTab.scrollToPosition(newSelected);
                    } catch (Exception e) {
                        // Any failure during the re-sort is logged, and the tab selection stays as
                        // it was.
                        LogUtils.error(new RuntimeException("群排序", e));
                    }
                }
            });
        }

        @Override
        public void onSessionRemove(final IMSession imSession) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so that the page removal runs on the main thread, like the other
                    // callbacks.
                    removeSessionFragment(imSession);
                }
            });
        }

        @Override
        public void onSessionDisplay(final IMSession imSession) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showPager(imSession);
                }
            });
        }
    };

    /**
     * Both callbacks only redraw all tabs so that the new-message markers show the current flags.
     * They are posted to the main thread and skipped once the tab adapter is gone.
     */
    private OnGlobalNewestMessageListener onGlobalNewestMessageListener = new OnGlobalNewestMessageListener() {
        @Override
        public void onHasNewestGroupMessage(String sessionId) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mSessionTabRecyclerAdapter) {
                        mSessionTabRecyclerAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public void onHasNewestSingleMessage(String sessionId) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mSessionTabRecyclerAdapter) {
                        mSessionTabRecyclerAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops the manager from calling this fragment after its views are gone;
        // onDestroyView runs before initViews registers again.
        IMSessionManager.getInstance().removeOnGlobalNewestMessageListener(onGlobalNewestMessageListener);
        IMSessionManager.getInstance().setOnSessionChangeListener(null);
    }

    /**
     * Called by the close button. Closing is left entirely to the registered listener.
     */
    void close() {
        if (null != onCloseListener) {
            onCloseListener.onClose();
        }
    }

    public interface OnCloseListener {
        void onClose();
    }

    //保存页面返回的结果，待会话加载后再分发给当前会话页面
    private BookSelectRecord record;

    private void handleBookSelectRecord() {
        if (record == null) {
            return;
        }
        // The stored result goes to the page currently shown, by calling its onActivityResult
        // directly.
        int currentItem = mChatViewPager.getCurrentItem();
        Fragment fragment = null;
        if (currentItem >= 0 && currentItem < mSessionPagerAdapter.getCount()) {
            fragment = mSessionPagerAdapter.getItem(currentItem);
        }
        if (fragment != null) {
            fragment.onActivityResult(record.requestCode, record.resultCode, record.data);
        }
        // The record is cleared even when there was no page at the current index, so in that case
        // the result is dropped.
        record = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every result is stored, whatever its request code. A newer result overwrites one that
        // has not been delivered yet.
        super.onActivityResult(requestCode, resultCode, data);
        if (record == null) {
            record = new BookSelectRecord();
        }
        record.requestCode = requestCode;
        record.resultCode = resultCode;
        record.data = data;
    }

    /**
     * Holds the three values of the last activity result until handleBookSelectRecord passes them
     * on.
     */
    class BookSelectRecord {
        public int requestCode;
        public int resultCode;
        public Intent data;
    }
}
