/*
 * Defines view and presenter interface pairs for the instant-messaging screens: the session list,
 * a public group, chat messages, the external book-group entry, the address list, group essence
 * content and group members. A presenter receives its view through a setter and reports results
 * through that view's callbacks. Callbacks marked @UiThread are meant to be called on the main
 * thread. The group chat and single chat interfaces extend the shared chat message view and
 * presenter, so they inherit sending, history loading and destroy.
 */
package com.pelratec.mimc.contract;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.pelratec.mimc.bean.IMChatMsg;
import com.pelratec.mimc.chat.IMSession;
import com.pelratec.mimc.chat.IMSingleSession;
import com.pelratec.mimc.mapping.GetGoodContentResultData;
import com.pelratec.mimc.mapping.GetGroupMemberResultData;

import java.util.List;

/**
 * Nested interfaces are implicitly static, so callers refer to them as IMContract.IIMSessionView
 * and the like without creating an IMContract instance.
 */
public class IMContract {
    /**
     * 主Token
     */
    private String primaryToken = "qwert1231b4ghbw534q";

    private String getPrimaryToken() {
        return primaryToken;
    }

    private void setPrimaryToken(String primaryToken) {
        this.primaryToken = primaryToken;
    }

    /**
     * 四级Token
     */
    private String quaternaryToken = "qwert1231b4ghbwh354tbr534q";

    private String getQuaternaryToken() {
        return quaternaryToken;
    }

    private void setQuaternaryToken(String quaternaryToken) {
        this.quaternaryToken = quaternaryToken;
    }

    /**
     * 二级Token
     */
    private String secondaryToken = "qwert1231b4ghbw53hhw4q";

    private String getSecondaryToken() {
        return secondaryToken;
    }

    private void setSecondaryToken(String secondaryToken) {
        this.secondaryToken = secondaryToken;
    }

    /**
     * 三级Token
     */
    private String tertiaryToken = "qwert1231b4ghjn6j5bw534q";

    private String getTertiaryToken() {
        return tertiaryToken;
    }

    private void setTertiaryToken(String tertiaryToken) {
        this.tertiaryToken = tertiaryToken;
    }

    /**
     * 五级Token
     */
    private String quinaryToken = "qwert1231b4g5jwnhsthbw534q";

    private String getQuinaryToken() {
        return quinaryToken;
    }

    private void setQuinaryToken(String quinaryToken) {
        this.quinaryToken = quinaryToken;
    }

    /**
     * IM Session view
     */
    public interface IIMSessionView {

        /**
         * 加载在线会话
         *
         * @param sessions 在线会话
         */
        @UiThread
        void setSessions(@NonNull List<IMSession> sessions);

        /**
         * MIMC登陆成功
         */
        @UiThread
        void loginMIMISuccess();

        /**
         * MIMC登陆失败
         */
        @UiThread
        void loginMIMCFailed(@NonNull String msg);
    }

    /**
     * IM Session presenter
     */
    public interface IIMSessionPresenter {
        /**
         * 设置Session view
         *
         * @param iImSessionView IM会话回调
         */
        void setIMSessionView(IIMSessionView iImSessionView);

        /**
         * 获取会话
         */
        void requestSession();

        /**
         * 清除最新消息状态
         */
        void clearNewestState(IMSession session);

        /**
         * 隐藏会话
         */
        void hiddenSession(IMSession session);

        /**
         * 销毁
         */
        void destroy();
    }

    /**
     * IM public group view
     */
    public interface IIMGroupView {
        /**
         * 设置群在线人数
         */
        void setGroupOnlineCount(int onlineCount);

        /**
         * 获取用户信息错误
         */
        void requestUserInfoFail(@NonNull String error);

        /**
         * 签到失败
         */
        void singInFail(@NonNull String error);

        /**
         * 签到成功
         */
        void singInSuccess();

        /**
         * 签到状态：已签到
         */
        void alreadySignIn();

        /**
         * 签到状态：未签到
         */
        void notSignIn();
    }

    /**
     * IM public group presenter
     */
    public interface IIMGroupPresenter {
        /**
         * 设置manage view
         *
         * @param manageView 管理view
         */
        void setChantManageView(IIMGroupView manageView);

        /**
         * 设置群ID
         *
         * @param groupId 群ID
         */
        void setGroupId(long groupId);

        /**
         * The group presenter holds both a group ID and a session ID as long values. The single
         * chat presenter instead takes its session ID as a String.
         */
        void setSessionId(long sessionId);

        /**
         * 获取群信息
         */
        void requestGroupInfo();


        /**
         * 获取用户信息
         */
        void requestUserInfo();

        /**
         * 签到
         */
        void singIn();

        /**
         * 销毁
         */
        void destroy();
    }

    /**
     * IM public chat Message presenter
     */
    public interface IIMChatMessagePresenter {
        /**
         * In the shown contract this is the only way the chat presenter receives its view. Both
         * the group chat presenter and the single chat presenter inherit it, so they also pass
         * their more specific views through this method.
         */
        void setIMMessageView(IIMChatMessageView chatView);

        /**
         * 发送消息
         *
         * @param sendMsg     发送的消息
         * @param messageType 消息类型
         */
        void sendMsg(String sendMsg, int messageType);

        /**
         * 发送消息
         *
         * @param sendMsg 发送的消息
         */
        void sendMsg(String sendMsg);

        /**
         * 请求历史消息记录
         */
        void requestChatHistory();

        /**
         * 销毁
         */
        void destroy();
    }

    /**
     * IM public chat Message view
     */
    public interface IIMChatMessageView {
        /**
         * 加载历史消息
         */
        void setChatHistory(@NonNull List<IMChatMsg> chatMsgs);

        /**
         * 消息未发送
         */
        void messageUnSend(@NonNull String fromAccount);

        /**
         * 消息发送成功
         */
        void sendMessageSuccess(@NonNull String fromAccount);

        /**
         * 消息发送失败
         */
        void sendMessageFail(@NonNull String fromAccount,
                             @NonNull String errorMsg);

        /**
         * 添加一条消息
         */
        void addMessage(@NonNull IMChatMsg chatMsg);

        /**
         * 添加多条消息
         *
         * @param chatMsgs 聊天记录
         */
        void addMessages(@NonNull List<IMChatMsg> chatMsgs);

        /**
         * 已发送消息
         */
        void messageSent(@NonNull IMChatMsg chatMsg);

        /**
         * 自动滚动到底部
         */
        void setAutoScrollDown(boolean autoScroll);
    }

    /**
     * IM public group chat Message view
     */
    public interface IIMGroupChatMessageView extends IMContract.IIMChatMessageView {

        /**
         * 可发送消息
         */
        void canSendMessage();

        /**
         * 设置状态：可发言
         */
        void setCanSpeak();

        /**
         * 设置状态：禁言
         */
        void setBannedToPost();

        /**
         * 设置解锁数量
         */
        void setUnlockCount(@IntRange(from = 1, to = Integer.MAX_VALUE) int count);

        /**
         * 设置无解锁次数
         */
        void setNoUnlockCount();

        /**
         * 长按：可举报
         */
        void canReport(@NonNull IMChatMsg chatMsg);

        /**
         * 长按：权限检查结果
         */
        void longPressCheckAuthorityResult(@NonNull IMChatMsg chatMsg,
                                           @NonNull List<Integer> checkResult);

        /**
         * 禁言成功
         */
        void setBannedToPostSuccess(@NonNull String userId, long second);

        /**
         * 禁言失败
         */
        void setBannedToPostFail(String userId, String userName, long second);

        /**
         * 设置内容为精华内容成功
         */
        void setToBoutiqueContentSuccess(@NonNull String contentId);

        /**
         * 设置内容为精华内容失败
         */
        void setToBoutiqueContentFail(String contentId, String errorMsg);

        /**
         * 举报消息成功
         */
        @UiThread
        void reportMessageSuccess(@NonNull IMChatMsg chatMsg);

        /**
         * 举报消息失败
         */
        @UiThread
        void reportMessageFailed(@NonNull IMChatMsg chatMsg,
                                 @NonNull String error);

        /**
         * 删除消息成功
         */
        @UiThread
        void deleteMessageSuccess(@NonNull IMChatMsg chatMsg);

        /**
         * 删除消息失败
         */
        @UiThread
        void deleteMessageFailed(@NonNull IMChatMsg chatMsg,
                                 @NonNull String error);

        /**
         * 屏蔽消息成功
         */
        @UiThread
        void shieldingMessageSuccess(@NonNull IMChatMsg chatMsg);

        /**
         * 屏蔽消息失败
         */
        @UiThread
        void shieldingMessageFailed(@NonNull IMChatMsg chatMsg,
                                    @NonNull String error);

        /**
         * 加入群聊成功
         */
        void joinGroupSuccess();

        /**
         * 加入群聊失败
         */
        void joinGroupFail(@NonNull String error);

        /**
         * 获取用户信息错误
         */
        void requestUserInfoFail(@NonNull String error);

        /**
         * 请求解锁次数失败
         */
        void requestUnlockCountFail(@NonNull String error);
    }

    /**
     * IM public group chat Message presenter
     */
    public interface IIMGroupChatMessagePresenter extends IMContract.IIMChatMessagePresenter {
        /**
         * 设置群ID
         *
         * @param groupId 群ID
         */
        void setGroupId(long groupId);

        /**
         * Same long-typed pair of group ID and session ID as in IIMGroupPresenter, here for the
         * group chat presenter.
         */
        void setSessionId(long sessionId);

        /**
         * 获取解锁次数
         */
        void requestUnlockCount();

        /**
         * 准备发送消息
         */
        void prepareSendMessage();

        /**
         * 加入免费群
         */
        void joinGroupOfFree();

        /**
         * 加入需要书币的群
         */
        void joinGroupOfFtCoin();

        /**
         * 加入广告群
         */
        void joinGroupOfAd();

        /**
         * 禁言
         *
         * @param second     second
         * @param userId     userId
         * @param userName   userName
         */
        void setBannedToPost(String userId, String userName, long second);

        /**
         * 设置为精华消息
         */
        void setToBoutiqueContentOfRecommend(int productType, String messageId);

        /**
         * Counterpart of setToBoutiqueContentOfRecommend that takes a book type instead of a
         * product type. The group chat view declares setToBoutiqueContentSuccess and
         * setToBoutiqueContentFail for the outcome.
         */
        void setToBoutiqueContentOfBook(int bookType, String messageId);

        /**
         * 举报消息
         */
        void reportMessage(@NonNull IMChatMsg chatMsg);

        /**
         * 删除消息
         */
        void deleteMessage(@NonNull IMChatMsg chatMsg);

        /**
         * 屏蔽消息
         */
        void shieldMessage(@NonNull IMChatMsg chatMsg);

        /**
         * 长按后检查权限
         */
        void longPressCheckAuthority(@NonNull IMChatMsg chatMsg);

        /**
         * 用户信息
         */
        void requestUserInfo();

        void joinMIGroup();
    }

    /**
     * IM external message view
     */
    public interface IIMExternalMessageView {
        /**
         * 正在创建群
         *
         * @param second second
         */
        void showWaitCreateGroup(@IntRange(from = 1, to = Integer.MAX_VALUE) int second);

        /**
         * 请求群创建状态失败
         */
        void requestGroupBuildStateFail(@NonNull String error);

        /**
         * 加入群聊成功
         */
        void requestJoinGroupSuccess();

        /**
         * 加入群聊失败
         */
        void requestJoinGroupFail(@NonNull String error);

        /**
         * 展示书籍群聊消息
         */
        void showBookGroupMessage();
    }

    /**
     * IM external message presenter
     */
    public interface IIMExternalMessagePresenter {
        /**
         * 设置views
         */
        void setIIMExternalMessageView(IIMExternalMessageView view);

        /**
         * 设置书籍ID
         */
        void setBookId(String bookId);

        /**
         * 请求群的创建状态
         */
        void requestGroupBuildState();

        /**
         * The view declares requestJoinGroupSuccess and requestJoinGroupFail, which match this
         * request.
         */
        void requestJoinGroup();
    }

    /**
     * IM single session chat Message view
     */
    public interface IIMSingleChatMessageView extends IMContract.IIMChatMessageView {
    }

    /**
     * IM single session chat Message presenter
     */
    public interface IIMSingleChatMessagePresenter extends IMContract.IIMChatMessagePresenter {
        /**
         * The only member this presenter adds to the base chat presenter. Its session ID is a
         * String, unlike the long session IDs used by the group presenters.
         */
        void setSessionId(String sessionId);
    }

    /**
     * IM address list view
     */
    public interface IIMAddressListView {
        /**
         * @param iimSessions 所有会话
         */
        void setSessions(@NonNull List<IMSession> iimSessions);

        /**
         * 删除了一个会话
         */
        void deleteSessionSuccess(IMSingleSession iimSingleSession);

        /**
         * 删除了一个会话失败
         */
        void deleteSessionFail(IMSingleSession iimSingleSession, String errorMsg);
    }

    /**
     * IM address list presenter
     */
    public interface IIMAddressListPresenter {
        /**
         * 设置ui回调
         */
        void setIIMAddressListView(IIMAddressListView imAddressListView);

        /**
         * 获取所有会话
         */
        void getSessions();

        /**
         * 删除会话
         */
        void deleteSession(IMSingleSession session);
    }

    /**
     * 群精华view
     */
    public interface IMMGroupEssenceView {
        /**
         * Gives the presenter a callback for the no-essence case that is separate from
         * addEssences.
         */
        void notEssences();

        void addEssences(@NonNull List<GetGoodContentResultData> essences);

        void getEssencesFail(@NonNull String error);

        /**
         * The removed ID is passed back so the view can find the matching item among the essences
         * it has already received.
         */
        void deleteEssenceSuccess(long deleteId);

        void deleteEssenceFail(@NonNull String error);

        /**
         * Takes the same long ID as the presenter's prepareDeleteEssence and deleteEssence.
         */
        void canDeleteEssence(long id);
    }

    /**
     * 群精华p
     */
    public interface IIMGroupEssencePresenter {
        /**
         * Essence results are reported only through the view set here.
         */
        void setIMGroupEssenceView(IMMGroupEssenceView view);

        void setGroupId(long groupId);

        void getEssences();

        void prepareDeleteEssence(long id);

        void deleteEssence(long id);

        void setType(int type);

        /**
         * Both the essence presenter and the member presenter declare reset, next to their ID
         * setters.
         */
        void reset();

        void setSessionId(long sessionId);
    }

    /**
     * 群成员view
     */
    public interface IIMGroupMemberView {

        /**
         * Together with buildSingleSessionSuccess, this reports the outcome of the presenter's
         * buildSingleSession.
         */
        void buildSingleSessionFail(@NonNull String error);

        void buildSingleSessionSuccess();

        /**
         * canUsePull comes with each batch and sits beside the pullAction flag of the presenter's
         * requestGroupMember. The member data arrives as two separate lists.
         */
        void addGroupMembers(@NonNull List<GetGroupMemberResultData> headInvalid,
                             @NonNull List<GetGroupMemberResultData> memberData, boolean canUsePull);

        /**
         * A separate callback from addGroupMembers and getGroupMembersFail.
         */
        void notMoreGroupMembers();

        void getGroupMembersFail(@NonNull String error);
    }

    /**
     * 群成员p
     */
    public interface IIMGroupMemberPresenter {
        void setGroupMemberView(IIMGroupMemberView view);

        void setGroupId(long groupId);

        void setSessionId(long sessionId);

        /**
         * pullAction is the only parameter. The results come back through addGroupMembers,
         * notMoreGroupMembers or getGroupMembersFail on the view set by setGroupMemberView.
         */
        void requestGroupMember(boolean pullAction);

        /**
         * All four arguments are Strings. The view declares buildSingleSessionSuccess, which takes
         * no arguments, and buildSingleSessionFail, which takes an error text.
         */
        void buildSingleSession(String toAccount, String avatar, String nickname, String avatarPendantUrl);

        void reset();
    }

}
