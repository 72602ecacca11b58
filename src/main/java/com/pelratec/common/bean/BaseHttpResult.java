/*
 * Wraps a response payload of type T with a string error code and a message, and isBaseValid
 * decides whether the result can be used. Validation hands code checks and message lookup to
 * ErrCode and rewrites errCode and msg in place. Callers should therefore read those fields only
 * after calling isBaseValid.
 */
package com.pelratec.common.bean;

import com.pelratec.common.constants.ErrCode;

public class BaseHttpResult<T> {

    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Null data fails validation even when errCode passes ErrCode.isOk.
     */
    public T data;
    public String errCode;
    public String msg;

    /**
     * Returns true only when ErrCode.isOk accepts the code and data is non-null; otherwise it
     * returns false after normalising errCode and msg. A missing code is replaced by "100999"
     * before the check. For example, with errCode "" and msg "timeout", errCode becomes "100999".
     * If isOk rejects that code, msg stays "timeout" because it is non-empty.
     */
    public boolean isBaseValid() {
        // The local copy only tests the original value. Later steps use the field, which may have
        // just been replaced.
        String errCode = this.errCode;
        if (errCode == null || errCode.isEmpty()) {
            this.errCode = "100999";
        }
        if (!ErrCode.isOk(this.errCode)) {
            String msg = this.msg;
            // A message sent with the response takes priority, and the lookup fills msg only when
            // none was provided.
            if (msg == null || msg.isEmpty()) {
                this.msg = ErrCode.getErrString(this.errCode);
            }
            return false;
        } else if (this.data == null) {
            this.errCode = "40000000";
            this.msg = ErrCode.getErrString(this.errCode);
            return false;
        } else {
            // data is known to be non-null in this branch, so this yields true.
            return this.data != null;
        }
    }

    private String getPlaceholderOne() {
        return placeholderOne;
    }

    private String getPlaceholderFour() {
        return placeholderFour;
    }

    private String getPlaceholderTwo() {
        return placeholderTwo;
    }

    private String getPlaceholderThree() {
        return placeholderThree;
    }

    private String getPlaceholderFive() {
        return placeholderFive;
    }

    private void setPlaceholderOne(String placeholderOne) {
        this.placeholderOne = placeholderOne;
    }

    private void setPlaceholderFour(String placeholderFour) {
        this.placeholderFour = placeholderFour;
    }

    private void setPlaceholderTwo(String placeholderTwo) {
        this.placeholderTwo = placeholderTwo;
    }

    private void setPlaceholderThree(String placeholderThree) {
        this.placeholderThree = placeholderThree;
    }

    private void setPlaceholderFive(String placeholderFive) {
        this.placeholderFive = placeholderFive;
    }
}
