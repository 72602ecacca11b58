/*
 * Holds the response of a label query. It extends the non-generic HttpBaseResult and declares its
 * own data field, which wraps a list of GroupTag. Each toString nests the next: the result prints
 * its data, the data prints its list, and the list prints each GroupTag. This gives one log line
 * that also carries the inherited errCode and msg.
 */
package com.pelratec.QQqun.bean;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

import java.util.List;

/**
 * desc: 群标签结果实体类
 */
public class GroupTagResult extends HttpBaseResult {

    /**
     * Null until assigned. A response without data leaves it null, so check it before reading
     * labelList.
     */
    public GroupTagResultData data;

    public static class GroupTagResultData {
        /**
         * Null and empty are different states. A missing list stays null, while an empty one has
         * zero tags.
         */
        public List<GroupTag> labelList;

        @Override
        public String toString() {
            // List.toString calls each GroupTag.toString. Example: one tag with id 1 and name "a"
            // gives GroupTagResultData{labelList=[GroupTag{id=1, name='a'}]}. A null list prints
            // labelList=null.
            return "GroupTagResultData{" +
                    "labelList=" + labelList +
                    '}';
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

    @Override
    public String toString() {
        // The label "message" shows the inherited msg field; it does not name a field of its own.
        // A null data prints data=null.
        return "GroupTagResult{" +
                "data=" + data +
                ", errCode='" + errCode + '\'' +
                ", message='" + msg + '\'' +
                '}';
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
