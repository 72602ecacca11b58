/*
 * Gives the shared generic HTTP result type a payload that holds a list of GroupSource entries.
 * The nested data class is the type argument, so the inherited payload is read as
 * GroupSourceResultData with no cast. The list then sits one level down, inside that payload.
 */
package com.pelratec.QQqun.bean;

import com.pelratec.common.bean.BaseHttpResult;

import java.util.List;

/**
 * The type argument ties the base result's payload to the nested class below. Code that reads the
 * payload therefore gets resourcesList directly, with no cast.
 */
public class GroupSourceResult extends BaseHttpResult<GroupSourceResult.GroupSourceResultData> {

    /**
     * A plain holder for the list. It has no constructor logic and no validation, so whatever is
     * assigned to resourcesList is kept exactly as given.
     */
    public static class GroupSourceResultData {
        /**
         * The field has no initializer, so it stays null rather than empty until it is assigned.
         * Callers must null-check it before they iterate.
         */
        public List<GroupSource> resourcesList; // source列表
        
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
