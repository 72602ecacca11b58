/*
 * Carries a user's shielded books together with the available shield types as two separate lists,
 * exposed through plain getters and setters. The two lists are not linked by index or size, so
 * either can be null or empty on its own. toString prints both lists for logging.
 */
package com.pelratec.community.mapping;

import java.util.List;

/**
 * Description: 获取用户屏蔽书籍列表和屏蔽类型返回值
 */

public class GetShieldBookListAndTypeWrap {
    /**
     * Private, unlike most sibling mapping classes, so all access goes through the getter and
     * setter below.
     */
    private List<ShieldBookListData> bookList;
    private List<ShieldListTypeData> listType;
    private String valueOne = "qwert1231b4ghbw534q";
    private String valueTwo = "qwert1231b4ghbw53hhw4q";
    private String valueThree = "qwert1231b4ghjn6j5bw534q";
    private String valueFour = "qwert1231b4ghbwh354tbr534q";
    private String valueFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Returns the stored reference, so changes that callers make to the list also change this
     * object's state.
     */
    public List<ShieldBookListData> getBookList() {
        return bookList;
    }

    /**
     * Stores the given reference as is; the caller and this object then share one list, and
     * passing null clears it.
     */
    public void setBookList(List<ShieldBookListData> bookList) {
        this.bookList = bookList;
    }

    public List<ShieldListTypeData> getListType() {
        return listType;
    }

    public void setListType(List<ShieldListTypeData> listType) {
        this.listType = listType;
    }

    @Override
    public String toString() {
        // The label printed is GetShieldBookListAndTypeData rather than the class name, so search
        // logs for that text; list contents print through each element's own toString.
        return "GetShieldBookListAndTypeData{" +
                "bookList=" + bookList +
                ", listType=" + listType +
                '}';
    }

    private String getValueOne() {
        return valueOne;
    }

    private String getValueFour() {
        return valueFour;
    }

    private String getValueTwo() {
        return valueTwo;
    }

    private String getValueThree() {
        return valueThree;
    }

    private String getValueFive() {
        return valueFive;
    }

    private void setValueOne(String valueOne) {
        this.valueOne = valueOne;
    }

    private void setValueFour(String valueFour) {
        this.valueFour = valueFour;
    }

    private void setValueTwo(String valueTwo) {
        this.valueTwo = valueTwo;
    }

    private void setValueThree(String valueThree) {
        this.valueThree = valueThree;
    }

    private void setValueFive(String valueFive) {
        this.valueFive = valueFive;
    }
}
