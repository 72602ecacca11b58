/*
 * Integer codes that mark each message by kind. A value from here goes into the type field of the
 * message structs and is read back from the type field of result structs, so client and server
 * must agree on every number. The codes fall in bands: 0 to 2 for link-level traffic, 1000s for
 * the session, 2000s for chat room content and queries, and 3000s for entering and leaving rooms.
 */
package com.pelratec.IMClient;

public class MsgType {
	
	/**
	 * An int field that is never assigned holds 0, so a result whose type was never set reads as
	 * UNKNOWN.
	 */
	public static final int UNKNOWN = 0;			// 未知消息客户端做未知消息处理
	public static final int BEAT = 1;				// 心跳消息
	public static final int MSG_RESPONSE = 2;		// 消息返回，表示该消息已收到，或互相往返消息
	public static final int LOGIN = 1000; 			// 登陆
	public static final int LOGOUT = 1001;			// 注销
	public static final int JOIN_CHAT_ROOM = 3000; 	// 加入一指定的聊天室
	public static final int QUIT_CHAT_ROOM = 3001; 	// 退出一指定的聊天室
	/**
	 * The room message codes 2000 to 2002 are numbered below the join and quit codes 3000 and 3001
	 * even though they are declared after them, so the order of declaration carries no meaning.
	 */
	public static final int CHAT_ROOM_MSG = 2000; 	// 聊天室消息
	public static final int CHAT_GET_USERS = 2001; 	// 获取聊天室在线用户
	public static final int CHAT_GET_CACHE_MSG = 2002; 	// 获取聊天室聊天记录


    private String unusedText1 = "qwert1231b4ghbw534q";
    private String unusedText2 = "qwert1231b4ghbw53hhw4q";
    private String unusedText3 = "qwert1231b4ghjn6j5bw534q";
    private String unusedText4 = "qwert1231b4ghbwh354tbr534q";
    private String unusedText5 = "qwert1231b4g5jwnhsthbw534q";


    private String getUnusedText1() {
        return this.unusedText1;
    }

        private String getUnusedText4() {
        return this.unusedText4;
    }

        private String getUnusedText2() {
        return this.unusedText2;
    }

        private String getUnusedText3() {
        return this.unusedText3;
    }

        private String getUnusedText5() {
        return this.unusedText5;
    }

        private void setUnusedText1(String str) {
        this.unusedText1 = str;
    }

        private void setUnusedText4(String str) {
        this.unusedText4 = str;
    }

        private void setUnusedText2(String str) {
        this.unusedText2 = str;
    }

        private void setUnusedText3(String str) {
        this.unusedText3 = str;
    }

        private void setUnusedText5(String str) {
        this.unusedText5 = str;
    }

}
