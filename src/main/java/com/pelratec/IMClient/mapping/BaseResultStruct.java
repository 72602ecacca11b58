/*
 * Common fields of every reply: the message kind, the client id to match against the request, and
 * an error code. There is no constructor, so the default one is used and the fields start at 0 and
 * null until they are filled.
 */
package com.pelratec.IMClient.mapping;

public class BaseResultStruct {

	/**
	 * Compare this with the MsgType codes to tell which reply this is.
	 */
	public int type;				// 消息类型
	public int tmp_msg_id;			// 客户端内部生成用于客户端内部验证的随机值
	/**
	 * Check this with Error.isOk. Any value other than ERROR_OK, including null, counts as a
	 * failure.
	 */
	public String errorcode;			// 服务器端错误码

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
