/*
 * Maps an older server bookshelf record, read with fastjson, and converts it into the newer
 * ServerBookcaseInfo through toServerBookcaseInfo. The conversion carries over only the fields the
 * newer type has. sid, readingUrl, state and newMaxIndex are dropped, and groupName comes out
 * null. toString prints every public field, including those not carried over.
 */
package com.pelratec.bookshelf.mapping;

import com.alibaba.fastjson.annotation.JSONField;

public class ServerBookshelfOldData {
    public String bookid;

    @Deprecated
    public String sid;

    public String bookName;

    public String catalogUrl;

    /**
     * 书籍当前阅读的url
     */
    @Deprecated
    public String readingUrl;

    public String author;

    @Deprecated
    public int state;

    public int readIndex;

    /**
     * Not copied by toServerBookcaseInfo, so it is lost after conversion.
     */
    public int newMaxIndex;

    public long readTime;

    /**
     * fastjson binds the JSON key imgurl to this field, not a key named cover. Renaming the field
     * does not change the key that is read.
     */
    @JSONField(name = "imgurl")
    public String cover;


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

    @Override
    public String toString() {
        return "GetBookshelf{" +
                "bookid='" + bookid + '\'' +
                ", sid='" + sid + '\'' +
                ", bookName='" + bookName + '\'' +
                ", catalogUrl='" + catalogUrl + '\'' +
                ", readingUrl='" + readingUrl + '\'' +
                ", author='" + author + '\'' +
                ", state=" + state +
                ", readIndex=" + readIndex +
                ", newMaxIndex=" + newMaxIndex +
                ", readTime=" + readTime +
                ", cover='" + cover + '\'' +
                '}';
    }

    /**
     * Copies field by field, renaming cover to coverImageUrl and bookid to bookId. No value is
     * checked, so an empty name or author only shows later, when ServerBookcaseInfo.toBook returns
     * null.
     */
    public ServerBookcaseInfo toServerBookcaseInfo() {
        ServerBookcaseInfo info = new ServerBookcaseInfo();
        info.bookName = this.bookName;
        info.author = this.author;
        info.catalogUrl = this.catalogUrl;
        info.readIndex = this.readIndex;
        info.coverImageUrl = this.cover;
        info.readTime = this.readTime;
        info.groupName = null;
        info.bookId = this.bookid;
        return info;
    }
}
