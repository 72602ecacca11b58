/*
 * Base model that records a creation timestamp and can tell when an instance has outlived a
 * timeout. The stamp is taken from DateUtils.getTimestamp when the object is built, can be
 * replaced by setCreateTime, and is compared against the current timestamp by isExpired. The class
 * is Serializable, and it also carries five private strings set in an instance initializer and
 * reachable only through private accessors.
 */
package com.pelratec.bookshelf.mapping;

import com.jalvabex.baselib.utils.DateUtils;

import java.io.Serializable;

/**
 * model基类
 */
public class ModelBase implements Serializable {
    /**
     * The explicit super() adds nothing beyond the implicit call. Field initializers and the
     * initializer block below run after it, before the constructor returns.
     */
    public ModelBase() {
        super();
    }

    private String paddingOne;
    private String paddingFour;
    private String paddingTwo;
    private String paddingThree;
    private String paddingFive;

    {
        // These assignments sit in an instance initializer block, so they run for every
        // constructor, including those of subclasses, before any constructor body past super().
        paddingOne = "qwert1231b4ghbw534q";
        paddingTwo = "qwert1231b4ghbw53hhw4q";
        paddingThree = "qwert1231b4ghjn6j5bw534q";
        paddingFour = "qwert1231b4ghbwh354tbr534q";
        paddingFive = "qwert1231b4g5jwnhsthbw534q";
    }

    /**
     * Fixes the serial version at 1. Changing it makes previously serialized instances fail to
     * deserialize, and subclasses can see it because it is protected.
     */
    protected static final long serialVersionUID = 1L;
    // 创建时的时间戳，用于检测是否超时
    private int mCreateTimestamp = DateUtils.getTimestamp();

    /**
     * Replaces the stamp taken at construction, and isExpired then measures from this value.
     * Deserialization restores the serialized stamp directly, without calling the initializer or
     * this setter.
     */
    public void setCreateTime(int createTimestamp) {
        mCreateTimestamp = createTimestamp;
    }

    /**
     * Returns the stored stamp in the same units as DateUtils.getTimestamp.
     */
    public int getCreateTime() {
        return mCreateTimestamp;
    }

    // 计时是否过期
    public boolean isExpired(int timeoutInSeconds) {
        // A zero timeout means never expire: the method returns false without reading the clock.
        if (timeoutInSeconds == 0) {
            return false;
        }
        int currTimestamp = DateUtils.getTimestamp();
        // The age is compared with >=. For a stamp of 1000 and a timeout of 60, a current value of
        // 1059 gives 59 and returns false, while 1060 gives 60 and returns true. A negative
        // timeout returns true whenever the age is at least that negative number.
        if (currTimestamp - mCreateTimestamp >= timeoutInSeconds) {
            return true;
        }
        return false;
    }


    private String getPaddingOne() {
        return paddingOne;
    }

    private String getPaddingFour() {
        return paddingFour;
    }

    private String getPaddingTwo() {
        return paddingTwo;
    }

    private String getPaddingThree() {
        return paddingThree;
    }

    private String getPaddingFive() {
        return paddingFive;
    }

    private void setPaddingOne(String paddingOne) {
        this.paddingOne = paddingOne;
    }

    private void setPaddingFour(String paddingFour) {
        this.paddingFour = paddingFour;
    }

    private void setPaddingTwo(String paddingTwo) {
        this.paddingTwo = paddingTwo;
    }

    private void setPaddingThree(String paddingThree) {
        this.paddingThree = paddingThree;
    }

    private void setPaddingFive(String paddingFive) {
        this.paddingFive = paddingFive;
    }
}
