/*
 * Error code strings that are matched against BaseResultStruct.errorcode, plus a single success
 * check. The 1xxxx codes describe problems with what the client sent, and the 2xxxx codes describe
 * problems on the server side.
 */
package com.pelratec.IMClient.mapping;

/**
 * Inside this package the simple name Error refers to this class, not to java.lang.Error.
 */
public class Error {
	
	public static final String ERROR_OK = "ERROR_00000";
	public static final String ERROR_10001 = "ERROR_10001";		// 没有进行登陆，也没有传递正确uno
	public static final String ERROR_10002 = "ERROR_10002";		// 在客户端未收到服务器端回复时，不允许重复发送
	public static final String ERROR_10003 = "ERROR_10003";		// 发送消息时，参数错误，或者聊天室号错误
	public static final String ERROR_20001 = "ERROR_20001";		// 服务器网络错误，或未知错误
	public static final String ERROR_20002 = "ERROR_20002";		// 服务器在一指定时间内未响应客户端
	
	/**
	 * 判断收到的消息没有错误
	 */
	public static boolean isOk(String errcode) {
		// Calling equals on the constant means a null errcode returns false instead of throwing.
		// For example, "ERROR_00000" gives true, while "ERROR_10001" or null gives false.
		return ERROR_OK.equals(errcode);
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
