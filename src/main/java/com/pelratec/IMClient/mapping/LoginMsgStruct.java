/*
 * Login request: the common header plus the user's unique id and a verification code, meant to be
 * sent with type MsgType.LOGIN.
 */
package com.pelratec.IMClient.mapping;

public class LoginMsgStruct extends BaseMsgStruct {
	public String ftto;		// 用户唯一标识
	public String sn;		// 验证码


	/**
	 * As with the other structs here, the type is a parameter and is not checked, so passing
	 * MsgType.LOGIN is up to the caller. The base constructor stores the type, id and time before
	 * the two credentials are set.
	 */
	public LoginMsgStruct(int type, int tmp_msg_id, long send_time, String ftto, String sn) {
		super(type, tmp_msg_id, send_time);
		this.ftto = ftto;
		this.sn = sn;
	}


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
