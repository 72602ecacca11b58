/*
 * Holds what a chapter-list parse produces: the chapter list plus the author, the book name and
 * the page title. Each of these is a public field that starts as null and is read and written
 * directly, so callers must null-check whatever the parser may not have filled.
 */
package com.pelratec.bookshelf.mapping;

public class ParseChapterResult {

    /**
     * 章节列表
     */
    public BookChapters chapterList = null;

    /**
     * Stays null when nothing assigns it, because no default other than null is given.
     */
    public String author = null;

    public String bookName = null;

    /**
     * Stored apart from bookName, and nothing here derives one from the other, so the two can
     * differ or one can be null.
     */
    public String htmlTitle = null;

    private String constantOne = "qwert1231b4ghbw534q";

    private String constantFour = "qwert1231b4ghbwh354tbr534q";

    private String constantTwo = "qwert1231b4ghbw53hhw4q";

    private String constantThree = "qwert1231b4ghjn6j5bw534q";

    private String constantFive = "qwert1231b4g5jwnhsthbw534q";

    private String getConstantOne() {
        return constantOne;
    }

    private String getConstantFour() {
        return constantFour;
    }

    private String getConstantTwo() {
        return constantTwo;
    }

    private String getConstantThree() {
        return constantThree;
    }

    private String getConstantFive() {
        return constantFive;
    }

        private void setConstantOne(String constantOne) {
        this.constantOne = constantOne;
    }

    private void setConstantFour(String constantFour) {
        this.constantFour = constantFour;
    }

        private void setConstantTwo(String constantTwo) {
        this.constantTwo = constantTwo;
    }

        private void setConstantThree(String constantThree) {
        this.constantThree = constantThree;
    }

        private void setConstantFive(String constantFive) {
        this.constantFive = constantFive;
    }
}
