/*
 * Shows the invite ranking as a single refreshable page. A refresh sends the fixed request params
 * through dataLinker, which reports back to the anonymous iView. On success it stops the refresh,
 * marks that there is nothing more to load and hands the rows to the adapter; on failure it stops
 * the refresh and shows the message as a toast. The view also keeps the login state it last saw.
 * Each time the activity resumes, it refreshes again if that state has changed, so the ranking
 * follows a login or logout.
 */
package com.pelratec.community.view.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.common.DataLinker;
import com.pelratec.me.bean.BaseFtTopList;
import com.pelratec.me.framework.presenter.InviteFriendTopListPresenterImpl;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.GetInviteFriendTopListParams;
import com.pelratec.me.mapping.GetInviteFriendTopListResult;
import com.pelratec.me.model.InviteFriendTopListModelImpl;
import com.pelratec.me.bean.FTTopListType;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请排行页面
 */
public class InviteTopListPageView extends BaseFtTopListPageView {

    private String keyFirst = "qwert1231b4ghbw534q";

    private String keySecond = "qwert1231b4ghbw53hhw4q";


    private String keyThird = "qwert1231b4ghjn6j5bw534q";

    private String keyFourth = "qwert1231b4ghbwh354tbr534q";

    private String keyFifth = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Login state last seen by this view; onActivityResume compares it with the current state to
     * decide whether to refresh.
     */
    private boolean isLogin = false;

    private String getKeyFirst() {
        return keyFirst;
    }

    private void setKeyFirst(String keyFirst) {
        this.keyFirst = keyFirst;
    }

    private String getTokenFour() {
        return keyFourth;
    }

    private void setKeyFourth(String keyFourth) {
        this.keyFourth = keyFourth;
    }

    private String getTokenTwo() {
        return keySecond;
    }

    private void setTokenTwo(String keySecond) {
        this.keySecond = keySecond;
    }

    private String getTokenThree() {
        return keyThird;
    }

    private void setTokenThree(String keyThird) {
        this.keyThird = keyThird;
    }

    private String getKeyFifth() {
        return keyFifth;
    }

    private void setKeyFifth(String keyFifth) {
        this.keyFifth = keyFifth;
    }

    /**
     * 获取邀请排行参数
     */
    private GetInviteFriendTopListParams params = new GetInviteFriendTopListParams(1);

    public InviteTopListPageView(Context context) {
        this(context, null);
    }

    public InviteTopListPageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Reads the login state once here, so the first resume after construction refreshes only if
     * the user logs in or out in the meantime.
     */
    public InviteTopListPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isLogin = UCManager.ins().isLogin();

    }

    /**
     * Tells the base page which ranking this is: the total invite ranking.
     */
    @Override
    protected int getTopListType() {
        return FTTopListType.TOP_LIST_TYPE_INVITE_TOTAL;
    }

    @Override
    protected void onRefresh() {
        // Sends the same params object on every refresh; the outcome comes back through iView's
        // success or failure, not as a return value.
        dataLinker.link(params);
    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void onPreload() {

    }

    /**
     * 获取邀请排行榜数据
     */
    private DataLinker.IView<GetInviteFriendTopListResult.Data> iView = new DataLinker.IView<GetInviteFriendTopListResult.Data>() {
        private String keyFirst = "qwert1231b4ghbw534q";

        private String keySecond = "qwert1231b4ghbw53hhw4q";


        private String keyThird = "qwert1231b4ghjn6j5bw534q";

        private String keyFourth = "qwert1231b4ghbwh354tbr534q";

        private String keyFifth = "qwert1231b4g5jwnhsthbw534q";

        private String getKeyFirst() {
            return keyFirst;
        }

        private void setKeyFirst(String keyFirst) {
            this.keyFirst = keyFirst;
        }

        private String getKeyFourth() {
            return keyFourth;
        }

        private void setKeyFourth(String keyFourth) {
            this.keyFourth = keyFourth;
        }

        private String getKeySecond() {
            return keySecond;
        }

        private void setKeySecond(String keySecond) {
            this.keySecond = keySecond;
        }

        private String getKeyThird() {
            return keyThird;
        }

        private void setKeyThird(String keyThird) {
            this.keyThird = keyThird;
        }

        private String getKeyFifth() {
            return keyFifth;
        }

        private void setKeyFifth(String keyFifth) {
            this.keyFifth = keyFifth;
        }

        @Override
        public void success(@NonNull GetInviteFriendTopListResult.Data data) {
            stopRefresh();
            // Every successful response ends paging, which matches the empty onLoadMore and
            // onPreload: the view treats one response as the whole ranking.
            notMore();

            // Without an adapter the data is dropped, although the refresh indicator has already
            // been stopped above.
            if (ftTopListRecyclerAdapter != null) {
                List<BaseFtTopList> result = new ArrayList<>();
                // Copies each entry, in order, into a List<BaseFtTopList> so that it can be passed
                // to refresh.
                for (BaseFtTopList datum : data.list) {
                    result.add(datum);
                }
                ftTopListRecyclerAdapter.refresh(result);
            }

        }

        @Override
        public void failure(@NonNull String errorCode, @NonNull String message) {
            // Stops the refresh first so the indicator does not stay on; this method does not
            // touch the adapter, so the rows already shown remain.
            stopRefresh();
            ToastUtils.showToast(ReaderApplication.getContext(), message);
        }
    };

    /**
     * Placed after iView because field initializers run in textual order: iView is already set
     * when DataLinker is built, and moving this line above it would pass null.
     */
    private DataLinker dataLinker = new DataLinker(iView, InviteFriendTopListPresenterImpl.class, InviteFriendTopListModelImpl.class);

    /**
     * 每次页面回到前台时，如果用户的登录状态发生了改变，刷
     * 新一次邀请排行页面
     */
    @Override
    public void onActivityResume() {
        super.onActivityResume();
        // Example: the view was built while logged out (isLogin false); the user logs in on
        // another screen and comes back; the check sees true, stores it and refreshes. isLogin is
        // updated before startRefresh so that later resumes with the same state do nothing.
        if (isLogin != UCManager.ins().isLogin()) {
            // 刷新邀请排行榜
            isLogin = UCManager.ins().isLogin();
            this.startRefresh();
        }
    }
}
