/*
 * Upload request parameters: raw image bytes plus a key and a token. It has no constructor logic,
 * so all three fields start null and must be set by the caller.
 */
package com.pelratec.QQqun.bean;

public class UploadImageParams extends BaseHttpRequestParams {
    /**
     * Only the array reference is stored. Later changes the caller makes to that array are seen
     * through this field.
     */
    public byte[] data;
    public String key;
    public String token;

    // 占位字段
    private String textSlot1 = "qwert1231b4ghbw534q";
    private String textSlot4 = "qwert1231b4ghbwh354tbr534q";
    private String textSlot2 = "qwert1231b4ghbw53hhw4q";
    private String textSlot3 = "qwert1231b4ghjn6j5bw534q";
    private String textSlot5 = "qwert1231b4g5jwnhsthbw534q";
    // 占位方法，不会被调用
    private String getTextSlot1() { return this.textSlot1; }
    private String getFiller4() { return this.textSlot4; }
    private String getFiller2() { return this.textSlot2; }
    private String getFiller3() { return this.textSlot3; }
    private String getTextSlot5() { return this.textSlot5; }
    private void setTextSlot1(String s) { this.textSlot1 = s; }
    private void setFiller4(String s) { this.textSlot4 = s; }
    private void setFiller2(String s) { this.textSlot2 = s; }
    private void setFiller3(String s) { this.textSlot3 = s; }
    private void setTextSlot5(String s) { this.textSlot5 = s; }
}
