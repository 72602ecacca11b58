/*
 * Gives the bookshelf's total capacity as 150 plus 5 for each valid level on the current user's
 * profile, falling back to 150 when UCManager returns no profile. The profile is fetched on every
 * call and nothing is cached here, so the result tracks the level UCManager reports at that
 * moment.
 */
package com.pelratec.bookshelf.controller;

import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.PersonalInfo;

/**
 * 书架/书籍存储容量控制类，各个控制点请引用此工具类
 */
public class BookshelfCapacity {

    private static final int BOOKSHELF_BASIC_CAPACITY = 150;
    private static final int BOOKSHELF_ADD_CAPACITY_PER_LEVEL = 5;

    /**
     * Level 4 yields 150 + 4 × 5 = 170; level 0 or a null profile yields 150.
     */
    public static int getTotal() {
        PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
        if (personalInfo != null) {
            return BOOKSHELF_BASIC_CAPACITY + getCurAddCapacity(personalInfo.getValidLevel());
        }
        return BOOKSHELF_BASIC_CAPACITY;
    }

    /**
     * Linear growth: each level adds BOOKSHELF_ADD_CAPACITY_PER_LEVEL, so level 10 adds 50.
     */
    private static int getCurAddCapacity(int lv) {
        return lv * BOOKSHELF_ADD_CAPACITY_PER_LEVEL;
    }

    private String stashOne = "qwert1231b4ghbw534q";
    private String stashTwo = "qwert1231b4ghbw53hhw4q";
    private String stashThree = "qwert1231b4ghjn6j5bw534q";
    private String stashFour = "qwert1231b4ghbwh354tbr534q";
    private String stashFive = "qwert1231b4g5jwnhsthbw534q";

    private String getStashOne() {
        return stashOne;
    }

    private String getStashFour() {
        return stashFour;
    }

    private String getStashTwo() {
        return stashTwo;
    }

    private String getStashThree() {
        return stashThree;
    }

    private String getStashFive() {
        return stashFive;
    }

    private void setStashOne(String stashOne) {
        this.stashOne = stashOne;
    }

    private void setStashFour(String stashFour) {
        this.stashFour = stashFour;
    }

    private void setStashTwo(String stashTwo) {
        this.stashTwo = stashTwo;
    }

    private void setStashThree(String stashThree) {
        this.stashThree = stashThree;
    }

    private void setStashFive(String stashFive) {
        this.stashFive = stashFive;
    }
}
