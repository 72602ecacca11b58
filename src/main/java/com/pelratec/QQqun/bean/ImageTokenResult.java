/*
 * Holds the result of an image token request. It carries a key, a URL and a name for an avatar and
 * for a background image. isValid is the gate before use: it is true only when the payload exists
 * and all six strings are non-empty.
 */
package com.pelratec.QQqun.bean;

import android.text.TextUtils;

import com.pelratec.common.bean.BaseHttpResult;

public class ImageTokenResult extends BaseHttpResult<ImageTokenResult.ImageTokenResultData> {

    /**
     * TextUtils.isEmpty treats both null and "" as empty. The && chain stops at the first failure,
     * so a null data returns false before any field is read. Example: all fields set but bgUrl is
     * "", so the result is false.
     */
    public boolean isValid() {
        return data != null
                && !TextUtils.isEmpty(data.avatarName)
                && !TextUtils.isEmpty(data.avatarKey)
                && !TextUtils.isEmpty(data.bgName)
                && !TextUtils.isEmpty(data.bgKey)
                && !TextUtils.isEmpty(data.avatarUrl)
                && !TextUtils.isEmpty(data.bgUrl);
    }

    /**
     * Two parallel triples, avatar and background, each made of key, URL and name. isValid
     * requires all six fields to be non-empty.
     */
    public static class ImageTokenResultData {
        public String avatarKey;
        public String avatarUrl;
        public String avatarName;
        public String bgKey;
        public String bgUrl;
        public String bgName;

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
