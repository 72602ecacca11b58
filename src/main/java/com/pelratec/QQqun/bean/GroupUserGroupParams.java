/*
 * Request parameters that pick which of the user's groups to list, by the user's role in them. The
 * constants give the allowed codes 0 to 3 for type.
 */
package com.pelratec.QQqun.bean;

public class GroupUserGroupParams extends BaseHttpRequestParams {
    public static final int TYPE_ALL = 0;// 所有类型群
    public static final int TYPE_MASTER = 1;// 群主
    public static final int TYPE_MANAGER = 2;// 管理
    public static final int TYPE_MEMBER = 3;// 成员
    /**
     * The no-arg constructor leaves type at 0, which equals TYPE_ALL. Neither constructor checks
     * the range, so any int is stored as given.
     */
    public int type;// 0:所有，1:群主，2:管理，3:成员

    public GroupUserGroupParams() {
    }

    /**
     * Example: new GroupUserGroupParams(TYPE_MANAGER) sets type to 2.
     */
    public GroupUserGroupParams(int type) {
        this.type = type;
    }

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
