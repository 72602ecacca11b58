/*
 * Runs one group chat screen, sitting between a group chat view and the session manager, the HTTP
 * APIs and a local authority table. setSessionId binds a state listener, and joinMIGroup shows
 * cached history and asks to join; join success then pulls history and the user's group role. The
 * role's authority codes become boolean flags. These flags decide whether the view may speak,
 * which long-press actions it offers, and whether a filtered message triggers a self-ban. The
 * codes are also written to the local table, which serves as the fallback when the role request
 * fails. Report and delete rewrite a message's Base64 JSON extra on the server and post the
 * outcome to the view through a main-looper handler.
 */
package com.pelratec.mimc.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.threadpool.ThreadPoolManagerNormal;
import com.jalvabex.baselib.utils.Base64Utils;
import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.ReaderApplication;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.mimc.bean.EssencesType;
import com.pelratec.mimc.bean.IMChatMsg;
import com.pelratec.mimc.chat.IMConstant;
import com.pelratec.mimc.chat.IMGroupSession;
import com.pelratec.mimc.chat.IMSessionManager;
import com.pelratec.mimc.chat.MIMCMessageFilter;
import com.pelratec.mimc.contract.IMContract;
import com.pelratec.mimc.db.DBUserSessionAuthority;
import com.pelratec.mimc.db.DBUserSessionAuthorityDao;
import com.pelratec.mimc.listener.OnIMSessionStateChangedListener;
import com.pelratec.mimc.listener.OnResultListener;
import com.pelratec.mimc.mapping.DeleteGroupMsgParams;
import com.pelratec.mimc.mapping.GetGroupUserInfoParams;
import com.pelratec.mimc.mapping.GetGroupUserInfoResult;
import com.pelratec.mimc.mapping.GetUserConfigurationResult;
import com.pelratec.mimc.mapping.GroupMessageExtraResult;
import com.pelratec.mimc.mapping.MarkGoodContentParams;
import com.pelratec.mimc.mapping.MessageExtra;
import com.pelratec.mimc.mapping.RequestJoinGroupParams;
import com.pelratec.mimc.mapping.RequestSignParams;
import com.pelratec.mimc.mapping.Role;
import com.pelratec.mimc.mapping.SetGroupBlackParams;
import com.pelratec.mimc.model.IMSessionHttpApi;
import com.pelratec.mimc.model.MIMCHttpApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IMGroupMessagePresenterImpl implements IMContract.IIMGroupChatMessagePresenter {

    private static final String TAG = "IMGroupMessagePresenterImpl";

    /**
     * Stays null until setIMMessageView is called; most callbacks check it before use because
     * network replies can arrive after it is gone or before it is set.
     */
    private IMContract.IIMGroupChatMessageView iimChatMsgView;
    private long mSessionId;
    /**
     * True only once a user-info reply carries a role, or after joinGroup succeeds; the 1300004
     * error branch sets it false.
     */
    private boolean hasJoinGroup;
    private boolean hasEssenceAuthority;
    private boolean hasPannedToPostAuthority;
    /**
     * Mirrors whether authority code 3 is present; it picks setCanSpeak or setBannedToPost and
     * gates prepareSendMessage.
     */
    private boolean hasSpeakAuthority;
    private boolean hasSelfPannedToPostAuthority; // 自身禁言权限
    private boolean hasDeleteGroupChatMessageAuthority; // 删除聊天信息权限
    /**
     * Every reportMessage and deleteMessage result reaches the view through this handler, and
     * destroy clears whatever is still queued here.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by updateAuthority (server or cache) and by the not-joined error branch; together with
     * isInitSuccess it lets requestUserInfo skip the network call.
     */
    private boolean isInitAuthority;
    /**
     * Set only when a user-info reply has usable data, so cache-only or not-joined states still
     * trigger a fresh request.
     */
    private boolean isInitSuccess;
    private long mGroupId;
    /**
     * Set after the first history list reaches the view, so later online() callbacks do not pull
     * the history again.
     */
    private boolean isInitChatHistory;
    /**
     * Raw authority codes from the last updateAuthority call; handleCheckAuthority tests it and
     * hands it to the view as is.
     */
    private List<Integer> mAuthority;
    /**
     * Holds a long-pressed message while authority is unknown; updateAuthority replays it once the
     * codes arrive.
     */
    private IMChatMsg mLongPressCheckAuthorityChatMsg;
    /**
     * Counts rejoin attempts after joinFail; joinSuccess resets it to zero.
     */
    private int mJoinGroupRetryCount = 0;

    /**
     * Callbacks the session manager delivers for this group's topic id; bound in setSessionId and
     * unbound in destroy.
     */
    private OnIMSessionStateChangedListener onIMSessionStateChangedListener = new OnIMSessionStateChangedListener() {
        @Override
        public void online() {
            // History is pulled here only if joinSuccess has not already delivered it.
            if (!isInitChatHistory) {
                pullP2UHistory();
            }
        }

        @Override
        public void receive(@NonNull IMChatMsg msg) {
            if (iimChatMsgView != null) {
                iimChatMsgView.addMessage(msg);
            }
        }

        @Override
        public void receives(@NonNull List<IMChatMsg> msgList) {
            if (iimChatMsgView != null) {
                iimChatMsgView.addMessages(msgList);
            }
        }

        @Override
        public void joinSuccess() {
            // Resetting here gives a later failure its own three retries.
            mJoinGroupRetryCount = 0;
            pullP2UHistory();
            requestUserInfo();
        }

        @Override
        public void joinFail() {
            // Retries at most three times. Failures one to three raise the count to 1, 2 and 3 and
            // each call joinUnlimitedGroup again; the fourth failure sees 3 and stops.
            if (mJoinGroupRetryCount >= 3) {
                return;
            }
            mJoinGroupRetryCount ++;
            IMSessionManager.getInstance().joinUnlimitedGroup(mSessionId + "");
        }

        @Override
        public void sendTimeout(@NonNull String packetId) {
            if (iimChatMsgView != null) {
                iimChatMsgView.sendMessageFail(packetId, "消息发送超时");
            }
        }

        @Override
        public void serverAck(@NonNull String packetId, int code) {
            // Codes 0 and 100 mark the packet as sent, and each listed code fails it with its own
            // text; any other code leaves the packet's state unchanged.
            switch (code) {
                case 0:
                case 100:
                    iimChatMsgView.sendMessageSuccess(packetId);
                    break;
                case 101:
                    iimChatMsgView.sendMessageFail(packetId, "发送者在黑名单中");
                    break;
                case 102:
                    iimChatMsgView.sendMessageFail(packetId, "发送者不在群列表中");
                    break;
                case 103:
                    iimChatMsgView.sendMessageFail(packetId, "发送的消息中含有垃圾消息");
                    break;
                case 104:
                    iimChatMsgView.sendMessageFail(packetId, "发送的消息超过qps限制");
                    break;
                case 105:
                    iimChatMsgView.sendMessageFail(packetId, "向群里发送消息的人被群禁言了");
                    break;
                case 403:
                    iimChatMsgView.sendMessageFail(packetId, "你已经被禁言");
                    break;
            }
        }

        @Override
        public void userAck(@NonNull String packetId, int code) {
            switch (code) {
                case 0:
                    break;
                case 111:

                    break;
            }
        }
    };

    @Override
    public void setIMMessageView(IMContract.IIMChatMessageView iimMessageView) {
        // The argument must be the group chat view subtype; anything else throws
        // ClassCastException on this cast.
        this.iimChatMsgView = (IMContract.IIMGroupChatMessageView) iimMessageView;
    }

    @Override
    public void setSessionId(long sessionId) {
        mSessionId = sessionId;
        // The session id, turned into a string, is the key for the listener binding; destroy
        // unbinds with the same key, so the id must not change in between.
        IMSessionManager.getInstance().bindGroupOnIMSessionStateChangedListener(mSessionId + "", onIMSessionStateChangedListener);
    }

    @Override
    public void setGroupId(long mGroupId) {
        this.mGroupId = mGroupId;
    }

    @Override
    public void requestChatHistory() {

    }

    @Override
    public void sendMsg(String msg, int sendType) {
        // A non-null result means the message is rejected, and that result is the text shown to
        // the user.
        String illegalMsg = MIMCMessageFilter.filtration(msg, sendType);
        if (illegalMsg != null) {
            if (!TextUtils.isEmpty(msg) && MIMCMessageFilter.isIllegalMessage(msg)) {
                // Only plain text (type 0) from a logged-in user with the self-ban authority (code
                // 4) ends in a ban of that user's own id, for 2 * 60 * 60 = 7200 duration units.
                if (sendType == 0 && UCManager.ins().isLogin()) {
                    // 纯文本禁言评论
                    PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
                    if (personalInfo != null && !TextUtils.isEmpty(personalInfo.mUserId)) {
                        if (hasSelfPannedToPostAuthority) {
                            // 如果有自身禁言权限
                            setBannedToPost(personalInfo.mUserId, msg, 2 * 60 * 60);
                        }
                    }
                }
            }
            // A rejected message never reaches the session manager, and signIn is not attempted.
            iimChatMsgView.messageUnSend(illegalMsg);
            return;
        }
        iimChatMsgView.setAutoScrollDown(true);
        // A null packet id means the message did not enter the send queue.
        String packetId = IMSessionManager.getInstance().sendGroupMessage(mSessionId, msg, sendType);
        if (packetId != null) {
            IMChatMsg imChatMsg = new IMChatMsg();
            // Builds an optimistic local copy with state sending; serverAck or sendTimeout later
            // settles it by packet id. If no one is logged in, only msg and packedId are set.
            if (UCManager.ins().isLogin()) {
                PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
                if (personalInfo != null) {
                    imChatMsg.pendantUrl = personalInfo.getPendantUrl();
                    imChatMsg.userName = personalInfo.mUserName;
                    imChatMsg.userAvatar = personalInfo.mHeadImgPath;
                    imChatMsg.account = personalInfo.mUserId;

                    imChatMsg.state = IMChatMsg.STATE_SENDING;
                    imChatMsg.type = sendType;
                    imChatMsg.version = 1;
                    imChatMsg.timestamp = System.currentTimeMillis();
                }
            }
            imChatMsg.msg = msg;
            imChatMsg.packedId = packetId;
            iimChatMsgView.messageSent(imChatMsg);

        } else {
            iimChatMsgView.messageUnSend("没有进入消息队列");
        }
        // Runs after every message that passes the filter, whether or not it was queued; signIn
        // itself limits the request to once a day.
        signIn();
    }

    @Override
    public void sendMsg(String msg) {
        sendMsg(msg, 0);
    }

    private void signIn() {
        IMGroupSession imGroupSession = IMSessionManager.getInstance().findGroupSessionByTopicId(mSessionId + "");
        // Signing in applies only to book-type group sessions, and only when the last sign-in time
        // falls on an earlier day than now.
        if (imGroupSession == null || imGroupSession.groupType != IMConstant.TYPE_GROUP_SESSION_BOOK || DateUtils.isSameDay(System.currentTimeMillis(), imGroupSession.lastSignInTime)) {
            return;
        }
        RequestSignParams params = new RequestSignParams();
        params.groupId = mGroupId;
        IMSessionHttpApi.requestSign(params, new HttpResponseListener<>(HttpBaseResult.class, new HttpResponseListener.ResponseListener<HttpBaseResult>() {
            @Override
            public void onSuccessResponse(HttpBaseResult response) {
                // Recording the time locally is what makes the same-day check return early on
                // later sends.
                IMSessionManager.getInstance().updateSignInTime(mSessionId);
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult failedResult) {

            }
        }));
    }

    @Override
    public void destroy() {
        // Unbinding stops further session callbacks from reaching this presenter or its view.
        IMSessionManager.getInstance().unBindGroupOnIMSessionStateChangedListener(mSessionId + "");
        // Passing null removes every pending post, so queued report or delete results no longer
        // reach the view.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void requestUnlockCount() {
        IMSessionHttpApi.getUserConfiguration(new HttpResponseListener<>(GetUserConfigurationResult.class, new HttpResponseListener.ResponseListener<GetUserConfigurationResult>() {
            @Override
            public void onSuccessResponse(GetUserConfigurationResult response) {
                if (iimChatMsgView != null) {
                    if (response == null || response.data == null) {
                        iimChatMsgView.requestUnlockCountFail("发生异常，请稍后重试！");
                    } else {
                        // A free count of zero or less is not passed on, and the view keeps
                        // whatever it showed before.
                        if (response.data.freeNum > 0) {
                            iimChatMsgView.setUnlockCount(response.data.freeNum);
                        }
                    }
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult failedResult) {
                if (iimChatMsgView != null) {
                    if (failedResult == null) {
                        iimChatMsgView.requestUnlockCountFail("发生异常，请稍后重试！");
                    } else {
                        // When the failure has no reason text, the generic retry message is shown
                        // instead.
                        iimChatMsgView.requestUnlockCountFail(failedResult.getReason() == null ? "发生异常，请稍后重试！" : failedResult.getReason());
                    }
                }
            }
        }));
    }

    @Override
    public void setToBoutiqueContentOfBook(int uid, String content) {
        MarkGoodContentParams params = new MarkGoodContentParams();
        params.groupId = mGroupId;
        params.content = content;
        // Differs from setToBoutiqueContentOfRecommend only in the mark type sent.
        params.markType = EssencesType.BOOK_RELATED;
        params.contentUserId = uid;
        IMSessionHttpApi.markGoodContent(params, new HttpResponseListener<>(HttpBaseResult.class, new HttpResponseListener.ResponseListener<HttpBaseResult>() {
            @Override
            public void onSuccessResponse(HttpBaseResult response) {
                if (iimChatMsgView == null || response == null) {
                    return;
                }
                // The content is echoed back so the view can tell which entry succeeded.
                iimChatMsgView.setToBoutiqueContentSuccess(content);
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult failedResult) {
                if (iimChatMsgView != null) {
                    if (failedResult == null) {
                        iimChatMsgView.setToBoutiqueContentFail("发生异常，请稍后重试！", content);
                    } else {
                        iimChatMsgView.setToBoutiqueContentFail(failedResult.getReason() == null ? "发生异常，请稍后重试！" : failedResult.getReason(), content);
                    }
                }
            }
        }));
    }

    @Override
    public void setToBoutiqueContentOfRecommend(int uid, String content) {
        MarkGoodContentParams params = new MarkGoodContentParams();
        params.groupId = mGroupId;
        params.content = content;
        params.markType = EssencesType.RECOMMEND;
        params.contentUserId = uid;
        IMSessionHttpApi.markGoodContent(params, new HttpResponseListener<>(HttpBaseResult.class, new HttpResponseListener.ResponseListener<HttpBaseResult>() {
            @Override
            public void onSuccessResponse(HttpBaseResult response) {
                if (iimChatMsgView == null || response == null) {
                    return;
                }
                iimChatMsgView.setToBoutiqueContentSuccess(content);
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult failedResult) {
                // Unlike the book variant, a null failure result is dropped here without telling
                // the view.
                if (iimChatMsgView == null || failedResult == null) {
                    return;
                }
                iimChatMsgView.setToBoutiqueContentFail(failedResult.getReason() == null ? "发生异常，请稍后重试！" : failedResult.getReason(), content);
            }
        }));
    }

    @Override
    public void setBannedToPost(String account, String blackContent, long duration) {
        // An empty account sends no request and gets no callback.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        SetGroupBlackParams params = new SetGroupBlackParams();
        // The account must be a decimal user id; Long.parseLong throws NumberFormatException on
        // anything else, and nothing here catches it.
        params.blackUserId = Long.parseLong(account);
        params.duration = duration;
        params.groupId = mGroupId;
        params.blackContent = blackContent;
        IMSessionHttpApi.setGroupBlack(params, new HttpResponseListener<>(HttpBaseResult.class, new HttpResponseListener.ResponseListener<HttpBaseResult>() {
            @Override
            public void onSuccessResponse(HttpBaseResult response) {
                if (iimChatMsgView == null) {
                    return;
                }
                if (response == null) {
                    // A success callback with a null body is reported to the view as a failure.
                    iimChatMsgView.setBannedToPostFail("发生异常，请稍后重试！", account, params.duration);
                } else {
                    iimChatMsgView.setBannedToPostSuccess(account, params.duration);
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult failedResult) {
                if (iimChatMsgView == null) {
                    return;
                }
                if (failedResult == null) {
                    iimChatMsgView.setBannedToPostFail("发生异常，请稍后重试！", account, params.duration);
                } else {
                    iimChatMsgView.setBannedToPostFail(failedResult.getReason() == null ? "发生异常，请稍后重试！" : failedResult.getReason(), account, params.duration);
                }
            }
        }));
    }

    @Override
    public void requestUserInfo() {
        // Fast path: with authority and a successful fetch already in hand, the view state is
        // rebuilt from the flags with no request. A user who has not joined gets their unlock
        // count fetched instead.
        if (isInitAuthority && isInitSuccess && iimChatMsgView != null) {
            if (!hasJoinGroup) {
                requestUnlockCount();
            } else if (hasSpeakAuthority) {
                iimChatMsgView.setCanSpeak();
            } else {
                iimChatMsgView.setBannedToPost();
            }
            return;
        }
        GetGroupUserInfoParams params = new GetGroupUserInfoParams();
        params.groupId = mGroupId;
        IMSessionHttpApi.getGroupUserInfo(params, new HttpResponseListener<>(GetGroupUserInfoResult.class, new HttpResponseListener.ResponseListener<GetGroupUserInfoResult>() {
            @Override
            public void onSuccessResponse(GetGroupUserInfoResult response) {
                // A missing body falls back to cached authority; the error goes to the view only
                // when no cache row exists.
                if (response == null || response.data == null) {
                    if (iimChatMsgView != null) {
                        if (!userCacheAuthority()) {
                            iimChatMsgView.requestUserInfoFail("发生异常，请稍后重试！");
                        }
                    }
                    return;
                }
                isInitSuccess = true;
                // Group membership is taken to mean the role object is present.
                hasJoinGroup = response.data.role != null;
                if (!hasJoinGroup) {
                    // hasSelfPannedToPostAuthority and hasDeleteGroupChatMessageAuthority keep
                    // their earlier values here, and the view is not notified.
                    hasEssenceAuthority = false;
                    hasPannedToPostAuthority = false;
                    hasSpeakAuthority = false;
                } else {
                    Role role = response.data.role;
                    updateAuthority(role.authority);
                    // The database write runs on the thread pool, off the callback thread. The
                    // flags are already updated by then, so nothing waits for it.
                    ThreadPoolManagerNormal.execute(new Runnable() {
                        @Override
                        public void run() {
                            DBUserSessionAuthority userSessionAuthority = mDBUserSessionAuthorityDao.queryForId(mSessionId + "");
                            if (userSessionAuthority == null) {
                                userSessionAuthority = new DBUserSessionAuthority();
                            }
                            List<Integer> authorityList = role.authority;
                            // Codes are stored joined by commas, for example [1, 3, 5] becomes
                            // "1,3,5". A null or empty list is stored as the empty string, which
                            // userCacheAuthority reads back as no authority.
                            String authority = "";
                            if (authorityList != null && !authorityList.isEmpty()) {
                                StringBuilder sb = new StringBuilder();
                                int size = authorityList.size();
                                for (int i = 0; i < size; i++) {
                                    sb.append(authorityList.get(i));
                                    if (i < size - 1) {
                                        sb.append(",");
                                    }
                                }
                                authority = sb.toString();
                            }
                            userSessionAuthority.miTopicId = mSessionId + "";
                            userSessionAuthority.authority = authority;
                            mDBUserSessionAuthorityDao.addOrUpdate(userSessionAuthority);
                        }
                    });

                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult failedResult) {
                if (iimChatMsgView == null) {
                    return;
                }
                if (failedResult == null) {
                    if (!userCacheAuthority()) {
                        iimChatMsgView.requestUserInfoFail("发生异常，请稍后重试！");
                    }
                } else {
                    // This error code is treated as the user not being in the group: authority
                    // counts as known, and the unlock count is fetched instead of showing an
                    // error.
                    if ("1300004".equals(failedResult.getErrCode())) {
                        // 用户未加入群
                        isInitAuthority = true;
                        hasJoinGroup = false;
                        requestUnlockCount();
                    } else {
                        if (!userCacheAuthority()) {
                            iimChatMsgView.requestUserInfoFail(failedResult.getReason() == null ? "发生异常，请稍后重试！" : failedResult.getReason());
                        }
                    }
                }
            }
        }));
    }

    /**
     * Declared here but created during construction like any field initializer, so it exists
     * before any method uses it.
     */
    private DBUserSessionAuthorityDao mDBUserSessionAuthorityDao = new DBUserSessionAuthorityDao(ReaderApplication.getContext());

    /**
     * Loads this topic's stored codes and applies them through updateAuthority, returning true
     * whenever a row exists. "1,3,5" becomes [1, 3, 5]; entries that fail to parse are skipped, so
     * "1,x,3" becomes [1, 3]. An empty string applies an empty list, so every flag turns false.
     */
    private boolean userCacheAuthority() {
        DBUserSessionAuthority userSessionAuthority = mDBUserSessionAuthorityDao.queryForId(mSessionId + "");
        if (userSessionAuthority != null) {
            String authorityStr = userSessionAuthority.authority;
            List<Integer> list = new ArrayList<>();
            if (TextUtils.isEmpty(authorityStr)) {
                updateAuthority(list);
                return true;
            }

            String[] authorityArr = authorityStr.split(",");
            if (authorityArr == null) {
                updateAuthority(list);
                return true;
            }

            for (int i = 0; i < authorityArr.length; i++) {
                try {
                    list.add(Integer.parseInt(authorityArr[i]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            updateAuthority(list);
            return true;
        }
        return false;
    }

    /**
     * Maps each code to a flag: 3 speak, 2 ban others, 1 mark essence, 4 self-ban, 5 delete. A
     * null list clears every flag. It also sets isInitAuthority, so every caller marks authority
     * as known.
     */
    private void updateAuthority(List<Integer> authority) {
        mAuthority = authority;
        isInitAuthority = true;
        if (authority != null) {
            hasSpeakAuthority = authority.contains(3);
            hasPannedToPostAuthority = authority.contains(2);
            hasEssenceAuthority = authority.contains(1);
            hasSelfPannedToPostAuthority = authority.contains(4);
            hasDeleteGroupChatMessageAuthority = authority.contains(5);
        } else {
            hasEssenceAuthority = false;
            hasPannedToPostAuthority = false;
            hasSpeakAuthority = false;
            hasSelfPannedToPostAuthority = false;
            hasDeleteGroupChatMessageAuthority = false;
        }
        // The speak state and any deferred long-press are pushed only when a view is attached.
        // Without a view the pending message stays stored for a later call.
        if (iimChatMsgView != null) {
            if (hasSpeakAuthority) {
                iimChatMsgView.setCanSpeak();
            } else {
                iimChatMsgView.setBannedToPost();
            }
            if (mLongPressCheckAuthorityChatMsg != null) {
                handleCheckAuthority(mLongPressCheckAuthorityChatMsg);
            }
            mLongPressCheckAuthorityChatMsg = null;
        }

    }

    @Override
    public void longPressCheckAuthority(@NonNull IMChatMsg chatMsg) {
        // While authority is unknown, the message is parked and user info is requested;
        // updateAuthority finishes the check. The not-joined error branch does not replay a parked
        // message.
        if (isInitAuthority && iimChatMsgView != null) {
            handleCheckAuthority(chatMsg);
        } else {
            mLongPressCheckAuthorityChatMsg = chatMsg;
            requestUserInfo();
        }
    }

    private void handleCheckAuthority(@NonNull IMChatMsg chatMsg) {

        // Only users holding all of codes 1, 2 and 5 get the full action menu with their code
        // list. Other logged-in users may only report messages from other accounts, and their own
        // or account-less messages get no callback.
        if (mAuthority != null && mAuthority.contains(1) & mAuthority.contains(2) & mAuthority.contains(5)) {
            iimChatMsgView.longPressCheckAuthorityResult(chatMsg, mAuthority);
        } else if (UCManager.ins().isLogin()) {
            PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
            if (personalInfo == null) {
                return;
            }
            String account = chatMsg.account;
            if (TextUtils.isEmpty(account) || account.equals(personalInfo.mUserId)) {
                return;
            }
            iimChatMsgView.canReport(chatMsg);
        }
    }

    @Override
    public void joinGroupOfFree() {
        // The int passed here is the join type sent to the server; 1, 2 and 3 name free, ad and
        // coin joins.
        joinGroup(1);
    }

    @Override
    public void joinGroupOfAd() {
        joinGroup(2);
    }

    @Override
    public void joinGroupOfFtCoin() {
        joinGroup(3);
    }

    @Override
    public void prepareSendMessage() {
        // If speaking is allowed the view may send. A user who has not joined gets a free join
        // attempt, and a member without speak rights gets no response.
        if (hasSpeakAuthority) {
            if (iimChatMsgView != null) {
                iimChatMsgView.canSendMessage();
            }
        } else if (!hasJoinGroup) {
            joinGroupOfFree();
        }
    }

    @Override
    public void joinMIGroup() {
        // Cached history is shown first, minus any sender on this group's local blacklist. The
        // join result comes back through joinSuccess or joinFail.
        List<IMChatMsg> imChatMsgList = IMSessionManager.getInstance().getGroupChatHistoryCache(mSessionId + "");
        if (imChatMsgList != null) {
            Iterator<IMChatMsg> iterator = imChatMsgList.iterator();
            while (iterator.hasNext()) {
                IMChatMsg chatMsg = iterator.next();
                if (chatMsg != null && IMSessionManager.getInstance().accountInBlacklist(mSessionId + "", chatMsg.account)) {
                    iterator.remove();
                }
            }
        }
        if (imChatMsgList != null && imChatMsgList.size() > 0) {
            if (iimChatMsgView != null) {
                iimChatMsgView.addMessages(imChatMsgList);
            }
        }
        IMSessionManager.getInstance().joinUnlimitedGroup(mSessionId + "");
    }

    @Override
    public void reportMessage(@NonNull IMChatMsg chatMsg) {
        // The check order is no logged-in uid, then three or more prior reporters, then a repeat
        // report by this uid. Each rejection is posted to the main handler with no network call.
        String uid = UCManager.ins().getUid();
        if (TextUtils.isEmpty(uid)) {
            mMainHandler.post(() -> iimChatMsgView.reportMessageFailed(chatMsg, "发生异常，请稍后重试！"));
            return;
        }
        if (chatMsg.extra != null && chatMsg.extra.reportedUserIds != null && chatMsg.extra.reportedUserIds.size() > 2) {
            mMainHandler.post(() -> iimChatMsgView.reportMessageFailed(chatMsg, "该消息不支持举报！"));
            return;
        }
        if (chatMsg.extra != null && chatMsg.extra.reportedUserIds != null && chatMsg.extra.reportedUserIds.contains(uid)) {
            mMainHandler.post(() -> iimChatMsgView.reportMessageFailed(chatMsg, "你已经举报过这条消息，不可以重复举报"));
            return;
        }
        // Works on a copy so the message's own reporter list is unchanged until the server
        // accepts. For example, reporters [a, b] plus uid c send [a, b, c].
        MessageExtra extra = new MessageExtra();
        if (chatMsg.extra != null) {
            extra.chatMessageStatus = chatMsg.extra.chatMessageStatus;
            extra.reportedUserIds = chatMsg.extra.reportedUserIds == null ? null : new ArrayList<>(chatMsg.extra.reportedUserIds);
        }
        if (extra.reportedUserIds == null) {
            extra.reportedUserIds = new ArrayList<>();
        }
        extra.reportedUserIds.add(uid);
        String extraStr = JsonUtils.parseObj2Json(extra);
        // The extra is sent as Base64 of its JSON. If encoding throws, the raw JSON is sent, and
        // if JSON conversion returns null, an empty string is sent.
        if (extraStr != null) {
            try {
                extraStr = Base64Utils.base64(extraStr);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (extraStr == null) {
            extraStr = "";
        }
        MIMCHttpApi.updateGroupMessageExtra(IMSessionManager.getInstance().getToken(), uid, String.valueOf(mSessionId), chatMsg.sequence, extraStr, (response, isSuc) -> {
            if (isSuc) {
                GroupMessageExtraResult result = JsonUtils.parseJson2Obj(response, GroupMessageExtraResult.class);
                // Only a parsed body with code 200 counts as success, even when the transport
                // reported success.
                if (result == null || result.code != 200) {
                    mMainHandler.post(() -> iimChatMsgView.reportMessageFailed(chatMsg, "发生异常，请稍后重试！"));
                    return;
                }
                if (chatMsg.extra == null) {
                    chatMsg.extra = new MessageExtra();
                }
                // The local message takes the new extra only after the server accepts, so a failed
                // report leaves its state as it was.
                chatMsg.extra.chatMessageStatus = extra.chatMessageStatus;
                chatMsg.extra.reportedUserIds = extra.reportedUserIds;
                mMainHandler.post(() -> iimChatMsgView.reportMessageSuccess(chatMsg));
            } else {
                mMainHandler.post(() -> iimChatMsgView.reportMessageFailed(chatMsg, "网络异常，请稍后重试！"));
            }
        });
    }

    @Override
    public void deleteMessage(@NonNull IMChatMsg chatMsg) {
        // Marks the status as deleted and keeps the existing reporter list by reference rather
        // than copying it.
        MessageExtra extra = new MessageExtra();
        if (chatMsg.extra != null) {
            extra.chatMessageStatus = IMConstant.STATUS_CHAT_MESSAGE_DELETE;
            extra.reportedUserIds = chatMsg.extra.reportedUserIds;
        } else {
            extra.chatMessageStatus = IMConstant.STATUS_CHAT_MESSAGE_DELETE;
        }
        String extraStr = JsonUtils.parseObj2Json(extra);
        if (extraStr != null) {
            try {
                extraStr = Base64Utils.base64(extraStr);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (extraStr == null) {
            extraStr = "";
        }
        // Uses the same Base64 JSON encoding and the same code-200 rule as reportMessage.
        MIMCHttpApi.updateGroupMessageExtra(IMSessionManager.getInstance().getToken(), UCManager.ins().getUid(), String.valueOf(mSessionId), chatMsg.sequence, extraStr, (response, isSuc) -> {
            if (isSuc) {
                GroupMessageExtraResult result = JsonUtils.parseJson2Obj(response, GroupMessageExtraResult.class);
                if (result == null || result.code != 200) {
                    mMainHandler.post(() -> iimChatMsgView.deleteMessageFailed(chatMsg, "发生异常，请稍后重试！"));
                    return;
                }
                if (chatMsg.extra == null) {
                    chatMsg.extra = new MessageExtra();
                }
                chatMsg.extra.chatMessageStatus = extra.chatMessageStatus;
                chatMsg.extra.reportedUserIds = extra.reportedUserIds;
                mMainHandler.post(() -> iimChatMsgView.deleteMessageSuccess(chatMsg));
                // 上报服务端
                try {
                    DeleteGroupMsgParams params = new DeleteGroupMsgParams();
                    params.groupId = mGroupId;
                    params.delUserId = Long.parseLong(chatMsg.account);
                    params.delContent = chatMsg.msg;
                    IMSessionHttpApi.reportDeleteGroupMsg(params, null);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                mMainHandler.post(() -> iimChatMsgView.deleteMessageFailed(chatMsg, "网络异常，请稍后重试！"));
            }
        });
    }

    @Override
    public void shieldMessage(@NonNull IMChatMsg chatMsg) {
        // Shielding is local only: the account joins this group's blacklist in the session
        // manager, which joinMIGroup later uses to filter cached history.
        if (TextUtils.isEmpty(chatMsg.account)) {
            iimChatMsgView.shieldingMessageFailed(chatMsg, "屏蔽失败，该用户信息无效！");
            return;
        }
        if (IMSessionManager.getInstance().addGroupUserBlacklist(mSessionId + "", chatMsg.account)) {
            iimChatMsgView.shieldingMessageSuccess(chatMsg);
        } else {
            iimChatMsgView.shieldingMessageFailed(chatMsg, "屏蔽失败");
        }
    }

    /**
     * Joins with the given type. On success the view is told, user info is requested again, and
     * hasJoinGroup is set true after that request is made.
     */
    private void joinGroup(int type) {
        RequestJoinGroupParams params = new RequestJoinGroupParams();
        params.groupId = mGroupId;
        params.type = type;
        IMSessionHttpApi.requestJoinGroup(params, new HttpResponseListener<>(HttpBaseResult.class, new HttpResponseListener.ResponseListener<HttpBaseResult>() {
            @Override
            public void onSuccessResponse(HttpBaseResult response) {
                if (iimChatMsgView != null) {
                    iimChatMsgView.joinGroupSuccess();
                    requestUserInfo();
                    hasJoinGroup = true;
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult failedResult) {
                if (iimChatMsgView == null) {
                    return;
                }
                if (failedResult == null) {
                    iimChatMsgView.joinGroupFail("发生异常，请稍后重试！");
                    return;
                }

                // This error code is treated as having no unlock count left, so the view gets
                // setNoUnlockCount instead of a failure message.
                if ("1300005".equals(failedResult.getErrCode())) {
                    // 暂无解锁次数
                    iimChatMsgView.setNoUnlockCount();

                } else {
                    iimChatMsgView.joinGroupFail(failedResult.getReason() == null ? "发生异常，请稍后重试！" : failedResult.getReason());
                }
            }
        }));
    }

    private void pullP2UHistory() {
        IMSessionManager.getInstance().pullP2UHistory(mSessionId + "", new OnResultListener<List<IMChatMsg>>() {
            @Override
            public void onResult(List<IMChatMsg> data, boolean isSuc) {
                // A failed or empty pull is ignored and isInitChatHistory stays false, so the next
                // online() tries again.
                if (!isSuc || data == null) {
                    return;
                }
                if (iimChatMsgView != null) {
                    iimChatMsgView.setChatHistory(data);
                    // The flag is set only when a view received the history; with no view
                    // attached, a later online() pulls again.
                    isInitChatHistory = true;
                }
            }
        });
    }

    private String paddingKeyA = "qwert1231b4ghbw534q";

    private String getPaddingKeyA() {
        return paddingKeyA;
    }

    private String paddingKeyD = "qwert1231b4ghbwh354tbr534q";

    private String getPaddingKeyD() {
        return paddingKeyD;
    }

    private String paddingKeyB = "qwert1231b4ghbw53hhw4q";

    private String getPaddingKeyB() {
        return paddingKeyB;
    }

    private String paddingKeyC = "qwert1231b4ghjn6j5bw534q";

    private String getPaddingKeyC() {
        return paddingKeyC;
    }

    private String paddingKeyE = "qwert1231b4g5jwnhsthbw534q";

    private String getPaddingKeyE() {
        return paddingKeyE;
    }

    private void setPaddingKeyA(String paddingKeyA) {
        this.paddingKeyA = paddingKeyA;
    }

    private void setPaddingKeyD(String paddingKeyD) {
        this.paddingKeyD = paddingKeyD;
    }

    private void setPaddingKeyB(String paddingKeyB) {
        this.paddingKeyB = paddingKeyB;
    }

    private void setPaddingKeyC(String paddingKeyC) {
        this.paddingKeyC = paddingKeyC;
    }

    private void setPaddingKeyE(String paddingKeyE) {
        this.paddingKeyE = paddingKeyE;
    }
}
