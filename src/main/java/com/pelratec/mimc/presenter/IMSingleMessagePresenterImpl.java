/*
 * Presents a one-to-one chat session. Outgoing text is filtered, handed to IMSessionManager for
 * sending, and echoed to the view as a pending IMChatMsg keyed by the packet id the manager
 * returns. setSessionId registers a state listener for that session. Incoming messages, server and
 * user acks and send timeouts arrive through that listener and reach the view, matched by the same
 * packet id. The view and the session id are shared by every path, so setIMMessageView and
 * setSessionId must run before sending, pulling history or destroy.
 */
package com.pelratec.mimc.presenter;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.mimc.bean.IMChatMsg;
import com.pelratec.mimc.chat.IMSessionManager;
import com.pelratec.mimc.chat.MIMCMessageFilter;
import com.pelratec.mimc.contract.IMContract;
import com.pelratec.mimc.listener.OnIMSessionStateChangedListener;
import com.pelratec.mimc.listener.OnResultListener;

import java.util.List;

public class IMSingleMessagePresenterImpl implements IMContract.IIMSingleChatMessagePresenter {
    private String spareTokenA = "qwert1231b4ghbw534q";
    private String spareTokenB = "qwert1231b4ghbw53hhw4q";
    private String spareTokenC = "qwert1231b4ghjn6j5bw534q";
    private String spareTokenD = "qwert1231b4ghbwh354tbr534q";
    private String spareTokenE = "qwert1231b4g5jwnhsthbw534q";
    private final static String TAG = "IMSingleMessagePresenterImpl";

    /**
     * Session key for sends, history pulls and listener binding; it is null until setSessionId
     * runs.
     */
    private String mSessionId;
    /**
     * Must be set before sendMsg, serverAck or userAck run, since those call it without a null
     * check; the other callbacks skip their work while it is null.
     */
    private IMContract.IIMChatMessageView imChatMsgView;

    public IMSingleMessagePresenterImpl() {
    }

    @Override
    public void setIMMessageView(IMContract.IIMChatMessageView imChatMsgView) {
        this.imChatMsgView = imChatMsgView;
    }

    @Override
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
        // Binds the shared listener under this id. destroy later unbinds using mSessionId, so it
        // unbinds only the id passed here most recently.
        IMSessionManager.getInstance().bindSingleOnIMSessionStateChangedListener(sessionId, onIMSessionStateChangedListener);
    }

    @Override
    public void sendMsg(String msg, int type) {
        // 消息过滤
        String result = MIMCMessageFilter.filtration(msg, type);
        // A non-null filter result is the reason the text was rejected. The reason is shown and
        // nothing is sent, so no packet id exists for this text.
        if (result != null) {
            imChatMsgView.messageUnSend(result);
            return;
        }
        imChatMsgView.setAutoScrollDown(true);//先滑到底部，再显示数据
        // Returns the packet id of the queued message, or null when it was not queued. serverAck,
        // userAck and sendTimeout later receive this id to say how the send ended.
        String id = IMSessionManager.getInstance().sendSingleMessage(mSessionId, msg, type);
        if (id != null) {
            IMChatMsg chatMsg = new IMChatMsg();
            // Sender details, state, type, version and timestamp are filled only for a logged-in
            // user whose profile is available. Otherwise the echoed message carries just the text
            // and packet id, and its other fields keep the IMChatMsg defaults.
            if (UCManager.ins().isLogin()) {
                PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
                if (personalInfo != null) {
                    chatMsg.pendantUrl = personalInfo.getPendantUrl();
                    chatMsg.userName = personalInfo.mUserName;
                    chatMsg.userAvatar = personalInfo.mHeadImgPath;
                    chatMsg.account = personalInfo.mUserId;
                    // Starts as sending; a later ack or timeout with the same packet id resolves
                    // it to success or failure in the view.
                    chatMsg.state = IMChatMsg.STATE_SENDING;
                    chatMsg.type = type;
                    chatMsg.version = 1;
                    chatMsg.timestamp = System.currentTimeMillis();
                }
            }
            chatMsg.msg = msg;
            chatMsg.packedId = id;
            imChatMsgView.messageSent(chatMsg);
        } else {
            imChatMsgView.messageUnSend("没有进入消息队列");
        }
    }

    @Override
    public void sendMsg(String msg) {
        // The one-argument form always sends with type 0.
        sendMsg(msg, 0);
    }

    @Override
    public void requestChatHistory() {
        // Pulls the peer-to-peer history of this session for the current account; the result
        // arrives later in onResult.
        IMSessionManager.getInstance().pullP2PHistory(mSessionId, IMSessionManager.getInstance().getAccount(), new OnResultListener<List<IMChatMsg>>() {
            @Override
            public void onResult(List<IMChatMsg> list, boolean success) {
                // The list may be null, or the view may not be set yet; either case is dropped.
                // success is not used.
                if (list != null && imChatMsgView != null) {
                    imChatMsgView.setChatHistory(list);
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Removes only the listener bound under mSessionId; the view reference stays set.
        IMSessionManager.getInstance().unBindSinglOnIMSessionStateChangedListener(mSessionId);
    }

    //接收消息及发送状态回调
    private OnIMSessionStateChangedListener onIMSessionStateChangedListener = new OnIMSessionStateChangedListener() {
        // Incoming single or batched messages are dropped while no view is attached.
        @Override
        public void receive(@NonNull IMChatMsg message) {
            if (imChatMsgView != null) {
                imChatMsgView.addMessage(message);
            }
        }

        @Override
        public void receives(@NonNull List<IMChatMsg> messages) {
            if (imChatMsgView != null) {
                imChatMsgView.addMessages(messages);
            }
        }

        @Override
        public void serverAck(@NonNull String packetId, int code) {
            // The tag includes the session id, so acks from different sessions can be told apart
            // in the log.
            LogUtils.i(TAG + "_" + mSessionId, "ServerAck_" + code);
            // Codes 0 and 100 count as delivered, and 101 to 105 and 403 fail with a user-facing
            // reason. Any other code is only logged and the view is not told, so that message
            // keeps whatever state it had. For example, code 104 produces a failure with the
            // rate-limit text.
            switch (code) {
                case 100:
                case 0:
                    imChatMsgView.sendMessageSuccess(packetId);
                    break;
                case 101:
                    imChatMsgView.sendMessageFail(packetId, "你已被对方加入黑名单");
                    break;
                case 102:
                    imChatMsgView.sendMessageFail(packetId, "你加入该群");
                    break;
                case 103:
                    imChatMsgView.sendMessageFail(packetId, "你的消息中含有垃圾信息，请检查后重新编辑");
                    break;
                case 104:
                    imChatMsgView.sendMessageFail(packetId, "发送的消息超过qps限制");
                    break;
                case 403:
                    imChatMsgView.sendMessageFail(packetId, "你已经被禁言");
                    break;
                case 105:
                    imChatMsgView.sendMessageFail(packetId, "向群里发送消息的人被群禁言了");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void userAck(@NonNull String packetId, int code) {
            LogUtils.i(TAG + "_" + mSessionId, "UserAck" + code);
            // Codes 0 and 1 mark success and 2 marks a timeout failure; other codes are only
            // logged.
            switch (code) {
                case 0:
                case 1:
                    imChatMsgView.sendMessageSuccess(packetId);
                    break;
                case 2:
                    imChatMsgView.sendMessageFail(packetId, "消息发送超时");
                    break;
                default:
                    break;
            }
        }

        // online, joinFail and joinSuccess are left empty; they change nothing in the view.
        @Override
        public void online() {

        }

        @Override
        public void sendTimeout(@NonNull String packetId) {
            // Reports the same timeout text as userAck code 2, keyed by the packet id.
            LogUtils.i(TAG + "_" + mSessionId, packetId + "_发送超时");
            if (imChatMsgView != null) {
                imChatMsgView.sendMessageFail(packetId, "消息发送超时");
            }
        }

        @Override
        public void joinFail() {

        }

        @Override
        public void joinSuccess() {

        }

    };

    private String getSpareTokenA() {
        return spareTokenA;
    }

    private String getSpareTokenD() {
        return spareTokenD;
    }

    private String getSpareTokenB() {
        return spareTokenB;
    }

    private String getSpareTokenC() {
        return spareTokenC;
    }

    private String getSpareTokenE() {
        return spareTokenE;
    }

    private void setSpareTokenA(String spareTokenA) {
        this.spareTokenA = spareTokenA;
    }

    private void setSpareTokenD(String spareTokenD) {
        this.spareTokenD = spareTokenD;
    }

    private void setSpareTokenB(String spareTokenB) {
        this.spareTokenB = spareTokenB;
    }

    private void setSpareTokenC(String spareTokenC) {
        this.spareTokenC = spareTokenC;
    }

    private void setSpareTokenE(String spareTokenE) {
        this.spareTokenE = spareTokenE;
    }
}
