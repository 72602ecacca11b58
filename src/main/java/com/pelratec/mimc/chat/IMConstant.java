/*
 * Collects the chat module's shared constants: page tags, scene names and value-passing keys as
 * strings, plus numeric codes for group authorities, member roles, session states and types, group
 * types, push and payload types, message types and statuses, session actions and ban durations.
 * Each numeric group restarts from small values, so one number means different things in different
 * groups; for example, 1 is a group session, a reward group, a member role and an online action.
 * The nested annotation types use the androidx IntDef, LongDef and StringDef annotations to list
 * allowed values, so lint can flag a wrong constant passed where they are applied.
 */
package com.pelratec.mimc.chat;

import androidx.annotation.IntDef;
import androidx.annotation.LongDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 聊天常量类，整合了聊天过程中需要使用的常量
 */

public class IMConstant {

    /**
     * 聊天页面的Tag
     */
    public static final String TAG_PAGE_IM_ADDRESS_LIST = "tag_page_im_address_list";   //通讯录
    /**
     * Each tag's value is its constant name in lower case, and tags are compared as strings, so
     * every value must stay distinct. PageTagDef below lists all twelve.
     */
    public static final String TAG_PAGE_IM_MEMBER = "tag_page_im_member";
    public static final String TAG_PAGE_IM_SINGLE_SESSION = "tag_page_im_single_session";
    public static final String TAG_PAGE_IM_GROUP_SESSION = "tag_page_im_group_session";
    public static final String TAG_PAGE_IM_SESSION = "tag_page_im_session";   //最近联系人
    public static final String TAG_PAGE_IM_AWARD_GROUP_CHAT = "tag_page_im_award_group_chat";
    public static final String TAG_PAGE_IM_SESSION_AWARD_GROUP_CHAT = "tag_page_im_session_award_group_chat";
    public static final String TAG_PAGE_IM_GROUP_CHAT = "tag_page_im_group_chat";
    public static final String TAG_PAGE_IM_SINGLE_CHAT = "tag_page_im_single_chat";
    public static final String TAG_PAGE_IM_ESSENCE = "tag_page_im_essence";   //精华
    public static final String TAG_PAGE_IM_ESSENCE_RECOMMEND_TAB = "tag_page_im_essence_recommend_tab";
    public static final String TAG_PAGE_IM_ESSENCE_BOOK_TAB = "tag_page_im_essence_book_tab";

    //开放场景，用于对消息进行区分
    public static final String SCENE_NONE = "scene_none";   //无
    /**
     * No annotation type below lists the scene strings, so lint does not check them where they are
     * used.
     */
    public static final String SCENE_MAIN = "scene_main";   //主页
    public static final String SCENE_AWARD = "scene_award";   //打赏

    //传值Key
    public static final String KEY_TARGET_TAG = "key_target_tag";
    /**
     * Like the tags, each key's value is its lower-cased name. Sender and receiver must use the
     * same constant for a value to be found.
     */
    public static final String KEY_SESSION_ID = "key_session_id";
    public static final String KEY_GROUP_ID = "key_group_id";
    public static final String KEY_GROUP_TYPE = "key_group_type";
    public static final String KEY_ICON_URL = "key_icon_url";
    public static final String KEY_NAME = "key_name";
    public static final String KEY_FIRST_MESSAGE = "key_first_message";
    public static final String KEY_SCENE = "key_scene";


    /**
     * 群组权限
     */
    public static final int AUTHORITY_ESSENCE = 1;          //设置精华
    /**
     * Authority codes run from 1 to 5 with no gap, and GroupAuthorityDef accepts exactly these
     * five.
     */
    public static final int AUTHORITY_BANNED_TO_POST = 2;   //群禁言
    public static final int AUTHORITY_SPEAK = 3;            //群组发言
    public static final int AUTHORITY_SELF_BANNED_TO_POST = 4;   //设置禁言
    public static final int AUTHORITY_DELETE_CHAT_MESSAGE = 5;   //删除聊天消息

    /**
     * 角色
     */
    public static final int ROLE_MEMBER = 1;     //成员
    public static final int ROLE_MANAGER = 2;    //管理员
    public static final int ROLE_OWNER = 3;      //群主

    /**
     * 会话状态
     */
    public static final int STATE_ACTIVE_NORM = 0;    //会员激活自正常状态
    public static final int STATE_ACTIVE_DEL = 1;     //会员激活自删除状态
    public static final int STATE_ACTIVE_HIDDEN = 2;  //会员激活自隐藏状态


    /**
     * 会话类型
     */
    public static final int TYPE_SINGLE_SESSION = 2;  //单对单聊天
    public static final int TYPE_GROUP_SESSION = 1;   //群聊天

    /**
     * 群类型
     */
    public static final int TYPE_GROUP_SESSION_AWARD = 1;   //打赏群
    /**
     * These group types reuse 1 to 3, so a groupType of 1 (reward group) is a different code from
     * TYPE_GROUP_SESSION, which is also 1.
     */
    public static final int TYPE_GROUP_SESSION_BOOK = 2;    //书友群
    public static final int TYPE_GROUP_SESSION_AWARD_PUSH = 3;  //打赏非好友群


    /**
     * 注册服务推送消息类型
     */
    public static final int TYPE_PUSH_MESSAGE_AWARD = 1;  //打赏成功
    public static final int TYPE_PUSH_MESSAGE_COUNT_DOWN = 2;     //倒计时

    /**
     * 消息负载类型
     */
    public static final int TYPE_CHAT_PAYLOAD_USER = 1;     //用户自定义
    public static final int TYPE_CHAT_PAYLOAD_SYSTEM = 2;   //系统通知

    /**
     * 同步结果表差异化类型
     */
    public static final int TYPE_CHAT_MESSAGE = 0;          //聊天消息
    public static final int TYPE_CHAT_MESSAGE_BOOK = 1;     //创建群组，同步书友群name、icon字段

    /**
     * 消息状态
     */
    public static final int STATUS_CHAT_MESSAGE_DISPLAY = 0; //正常显示
    /**
     * Status 0 means shown, so a status field left at its default displays the message.
     */
    public static final int STATUS_CHAT_MESSAGE_MASKING = 1; //蒙版，点击后可显示
    public static final int STATUS_CHAT_MESSAGE_DELETE = 2;  //删除

    /**
     * Action
     */
    public static final int ACTION_ONLINE = 1;                 //用户上线
    public static final int ACTION_OFFLINE = 2;                //用户离线
    public static final int ACTION_RECEIVE_MESSAGE = 3;        //收到消息
    public static final int ACTION_SEND_MESSAGE_SUCCESS = 4;   //发送消息成功
    public static final int ACTION_SEND_MESSAGE_FAIL = 5;      //发送消息失败
    public static final int ACTION_LOGIN = 8;                  //登陆成功
    public static final int ACTION_LOGOUT = 9;                 //登出成功
    public static final int ACTION_JOIN_SESSION_SUCCESS = 6;   //已加入群聊（成功）
    public static final int ACTION_JOIN_SESSION_FAIL = 7;      //已加入群聊（失败）
    public static final int ACTION_CREATE = 10;                //创建对话
    public static final int ACTION_DESTROY = 11;               //销毁对话

    /**
     * 禁言
     */
    public static final long BANNED_TO_POST_DURATION_FIRST_STAGE = 10 * 60;         //10min
    public static final long BANNED_TO_POST_DURATION_SECOND_STAGE = 2 * 3600;       //2h
    public static final long BANNED_TO_POST_DURATION_THIRDLY_STAGE = 24 * 3600;     //24h
    public static final long BANNED_TO_POST_DURATION_FOURTHLY_STAGE = 3650 * 86400; //10年
    /**
     * 检举
     */
    public static final int MAX_CHAT_MESSAGE_REPORT_COUNT = 2;  //一条聊天信息最多只能被检举两次

    /**
     * RUNTIME retention keeps this annotation readable by reflection at run time. The
     * SOURCE-retained definitions below exist only for compile-time lint checks.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @StringDef({IMConstant.TAG_PAGE_IM_ADDRESS_LIST, IMConstant.TAG_PAGE_IM_SESSION,
            IMConstant.TAG_PAGE_IM_SINGLE_CHAT, IMConstant.TAG_PAGE_IM_GROUP_CHAT,
            IMConstant.TAG_PAGE_IM_SINGLE_SESSION, IMConstant.TAG_PAGE_IM_GROUP_SESSION,
            IMConstant.TAG_PAGE_IM_AWARD_GROUP_CHAT, IMConstant.TAG_PAGE_IM_SESSION_AWARD_GROUP_CHAT,
            IMConstant.TAG_PAGE_IM_MEMBER, IMConstant.TAG_PAGE_IM_ESSENCE, IMConstant.TAG_PAGE_IM_ESSENCE_RECOMMEND_TAB,
            IMConstant.TAG_PAGE_IM_ESSENCE_BOOK_TAB})
    public @interface PageTagDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({IMConstant.TYPE_CHAT_MESSAGE, IMConstant.ACTION_ONLINE, IMConstant.ACTION_OFFLINE,
            IMConstant.ACTION_RECEIVE_MESSAGE, IMConstant.ACTION_SEND_MESSAGE_SUCCESS,
            IMConstant.ACTION_SEND_MESSAGE_FAIL, ACTION_LOGIN, ACTION_LOGOUT, ACTION_JOIN_SESSION_SUCCESS,
            ACTION_JOIN_SESSION_FAIL, ACTION_CREATE, ACTION_DESTROY})
    public @interface SessionActionDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({IMConstant.TYPE_SINGLE_SESSION, IMConstant.TYPE_GROUP_SESSION})
    public @interface SessionTypeDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({IMConstant.ROLE_OWNER, IMConstant.ROLE_MANAGER, IMConstant.ROLE_MEMBER})
    public @interface GroupMemberRoleDef {
    }

    /**
     * 本地群权限
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({IMConstant.AUTHORITY_SPEAK, IMConstant.AUTHORITY_ESSENCE, IMConstant.AUTHORITY_BANNED_TO_POST,
            IMConstant.AUTHORITY_SELF_BANNED_TO_POST, IMConstant.AUTHORITY_DELETE_CHAT_MESSAGE})
    public @interface GroupAuthorityDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({IMConstant.TYPE_CHAT_PAYLOAD_USER, IMConstant.TYPE_CHAT_PAYLOAD_SYSTEM})
    public @interface ChatPayLoadTypeDef {
    }

    /**
     * Restricts values to the two push message types, 1 and 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({IMConstant.TYPE_PUSH_MESSAGE_AWARD, IMConstant.TYPE_PUSH_MESSAGE_COUNT_DOWN})
    public @interface GroupSessionTypeDef {
    }

    /**
     * Uses LongDef because the durations are long. A target annotated with it accepts only 600,
     * 7200, 86400 and 315,360,000.
     */
    @Retention(RetentionPolicy.SOURCE)
    @LongDef({BANNED_TO_POST_DURATION_FIRST_STAGE, BANNED_TO_POST_DURATION_SECOND_STAGE,
            BANNED_TO_POST_DURATION_THIRDLY_STAGE, BANNED_TO_POST_DURATION_FOURTHLY_STAGE})
    public @interface BannedToPostDurationDef {
    }

    /**
     * Accepts only message statuses 0, 1 and 2, so lint flags any other literal.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({IMConstant.STATUS_CHAT_MESSAGE_DISPLAY, IMConstant.STATUS_CHAT_MESSAGE_MASKING,
            IMConstant.STATUS_CHAT_MESSAGE_DELETE})
    public @interface UnlimitedGroupChatMessageStatusDef {
    }

    /**
     * 聊天消息类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({IMConstant.TYPE_CHAT_MESSAGE, IMConstant.TYPE_CHAT_MESSAGE_BOOK})
    public @interface ChatMessageTypeDef {
    }

    private String encodedSeedOne = "qwert1231b4ghbw534q";
    private String encodedSeedFour = "qwert1231b4ghbwh354tbr534q";
    private String encodedSeedTwo = "qwert1231b4ghbw53hhw4q";
    private String encodedSeedThree = "qwert1231b4ghjn6j5bw534q";
    private String encodedSeedFive = "qwert1231b4g5jwnhsthbw534q";

    private String getEncodedSeedOne() {
        return this.encodedSeedOne;
    }

    private String getEncodedSeedFour() {
        return this.encodedSeedFour;
    }

    private String getEncodedSeedTwo() {
        return this.encodedSeedTwo;
    }

    private String getEncodedSeedThree() {
        return this.encodedSeedThree;
    }

    private String getEncodedSeedFive() {
        return this.encodedSeedFive;
    }

    private void setEncodedSeedOne(String encodedSeedOne) {
        this.encodedSeedOne = encodedSeedOne;
    }

    private void setEncodedSeedFour(String encodedSeedFour) {
        this.encodedSeedFour = encodedSeedFour;
    }

    private void setEncodedSeedTwo(String encodedSeedTwo) {
        this.encodedSeedTwo = encodedSeedTwo;
    }

    private void setEncodedSeedThree(String encodedSeedThree) {
        this.encodedSeedThree = encodedSeedThree;
    }

    private void setEncodedSeedFive(String encodedSeedFive) {
        this.encodedSeedFive = encodedSeedFive;
    }


}
