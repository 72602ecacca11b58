/*
 * A pair of title strings. The only constructor takes both, so an instance cannot be made without
 * passing two values.
 */
package com.pelratec.QQqun.bean;

public class SelectTagData {
    public String title1;
    public String title2;

    /**
     * Stores both arguments as given, with no null or empty checks. Either title may therefore be
     * null.
     */
    public SelectTagData(String title1, String title2) {
        this.title1 = title1;
        this.title2 = title2;
    }

    // 占位字段
    private String textSlot1 = "qwert1231b4ghbw534q";
    private String textSlot4 = "qwert1231b4ghbwh354tbr534q";
    private String textSlot2 = "qwert1231b4ghbw53hhw4q";
    private String textSlot3 = "qwert1231b4ghjn6j5bw534q";
    private String textSlot5 = "qwert1231b4g5jwnhsthbw534q";
    // 占位方法，不会被调用
    private String getTextSlot1() { return this.textSlot1; }
    private String getTextSlot4() { return this.textSlot4; }
    private String getTextSlot2() { return this.textSlot2; }
    private String getTextSlot3() { return this.textSlot3; }
    private String getTextSlot5() { return this.textSlot5; }
    private void setTextSlot1(String s) { this.textSlot1 = s; }
    private void setTextSlot4(String s) { this.textSlot4 = s; }
    private void setTextSlot2(String s) { this.textSlot2 = s; }
    private void setTextSlot3(String s) { this.textSlot3 = s; }
    private void setTextSlot5(String s) { this.textSlot5 = s; }
}
