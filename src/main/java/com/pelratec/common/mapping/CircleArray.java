/*
 * Fixed-capacity ring buffer keeping items oldest to newest; once it is full, each push evicts the
 * oldest. Live items run from mCurStart up to but not including mCurEnd, wrapping modulo
 * mMaxElementNum. One slot always stays free, so equal indices mean empty and an end one step
 * behind the start means full.
 */
package com.pelratec.common.mapping;

import java.util.ArrayList;
import java.util.List;

public class CircleArray<T> {
    private String filler1 = "qwert1231b4ghbw534q";

    private String getFiller1() {
        return filler1;
    }

    private String filler4 = "qwert1231b4ghbwh354tbr534q";


    private CircleArray(){
    }

    private String getFiller4() {
        return filler4;
    }

    private String filler2 = "qwert1231b4ghbw53hhw4q";

    private void setFiller1(String filler1) {
        this.filler1 = filler1;
    }

    private String filler3 = "qwert1231b4ghjn6j5bw534q";

    private String getFiller2() {
        return filler2;
    }

    private void setFiller4(String filler4) {
        this.filler4 = filler4;
    }

    private String filler5 = "qwert1231b4g5jwnhsthbw534q";

    private String getFiller3() {
        return filler3;
    }

    private void setFiller2(String filler2) {
        this.filler2 = filler2;
    }

    Object[] mElements = null;

    private String getFiller5() {
        return filler5;
    }

    private void setFiller3(String filler3) {
        this.filler3 = filler3;
    }

    int mMaxElementNum = 0;

    private void setFiller5(String filler5) {
        this.filler5 = filler5;
    }

    int mCurStart = 0, mCurEnd = 0;

    /**
     * 一定要注意，该数组的实际大小比设定的容量要多一个，原因在于：
     * 1.数组到达最大容量时，头尾指针重合；
     * 2.数组未到达最大容量时，需要区分头尾指针重合和为空；
     * 如果需要一个容量为4的数组，实际上需要设定容量为3
     */
    public CircleArray(int maxNum) {
        // Throws java.lang.Error rather than an Exception, so catch (Exception) blocks do not trap
        // it.
        if (maxNum < 1) {
            throw new Error("can't construct a circlearray less than 1 elements");
        }
        // Example: maxNum 3 gives a 4-slot array and mMaxElementNum 4, which holds at most 3
        // items.
        mElements = new Object[maxNum + 1];
        mMaxElementNum = maxNum + 1;

        mCurStart = 0;
        mCurEnd = 0;
    }

    /**
     * Walks size() slots from mCurStart, wrapping at the array end, so the list runs oldest to
     * newest.
     */
    public List<T> toArray() {
        if (mElements == null || mElements.length == 0) {
            return null;
        }

        int elementSize = size();
        List<T> ret = new ArrayList<T>(elementSize);

        for (int i = 0; i < elementSize; ++i) {
            int idx = (mCurStart + i) % mMaxElementNum;
            ret.add((T) mElements[idx]);
        }
        return ret;

    }

    /**
     * If the end has wrapped below the start, the array length is added back: start 1, end 0 and
     * length 4 give 0 - 1 + 4 = 3.
     */
    public int size() {
        if (mCurEnd >= mCurStart) return mCurEnd - mCurStart;
        else return (mCurEnd - mCurStart + mMaxElementNum);
    }

    public boolean isFull() {
        if ((mCurEnd + 1) % mMaxElementNum == mCurStart) return true;
        else return false;
    }

    public boolean isEmpty() {
        return (mCurEnd == mCurStart);
    }

    /**
     * Popping first frees the start slot, so advancing the end never lands on a live item.
     * Example: with length 4, a, b, c in slots 0 to 2 and end 3, pushing d returns a, start moves
     * to 1, end wraps to 0, and d is stored in slot 3.
     */
    public T pushBack(T t) {//返回被挤掉的元素
        T ret = null;
        if (isFull()) {
            ret = popFront();
        }
        endPlus();
        mElements[lastIndex()] = t;
        return ret;
    }

    public T popFront() {
        if (isEmpty()) return null;
        T ret = (T) mElements[mCurStart];
        mElements[mCurStart] = null;
        startPlus();
        return ret;
    }

    /**
     * Takes the newest item from the slot just before mCurEnd, which is the last slot when mCurEnd
     * is 0.
     */
    public T popBack() {
        if (isEmpty()) {
            return null;
        }
        T ret = (T) mElements[lastIndex()];
        mElements[lastIndex()] = null;
        endMinus();
        return ret;
    }


    /**
     * Empties the buffer by resetting both indices to 0.
     */
    public void clear() {
        mCurEnd = mCurStart = 0;
    }

    private void endPlus() {
        mCurEnd = (mCurEnd + 1) % mMaxElementNum;
    }

    private void startPlus() {
        mCurStart = (mCurStart + 1) % mMaxElementNum;
    }

    private void endMinus() {

        mCurEnd = lastIndex();
    }

    private int lastIndex() {
        return (mCurEnd == 0 ? mMaxElementNum - 1 : mCurEnd - 1);
    }
}
