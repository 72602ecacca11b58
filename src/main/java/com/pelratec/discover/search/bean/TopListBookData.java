/*
 * Book entry in a top list, carrying the book's identity, metadata and popularity figures. The
 * base constructor tags it DISPLAY_TYPE_BOOK.
 */
package com.pelratec.discover.search.bean;

public class TopListBookData extends BaseTopListData {

    /**
     * This field has no initialiser, so it stays null until set, unlike the other string fields,
     * which start empty.
     */
    public String tabDataId;

    public String id="";//书籍id

    public String siteBookId="";//书籍siteid

    public String name="";//书名

    public String author="";//作者

    public String description = "";//描述

    public String classify = "";//分类

    public String cover="";//封面

    public String site="";//源站

    public int updatetime=0;//最后修改时间

    public int sourceCount = 0;//来源数

    public String newestChapterName = "";//新章节

    public int status = 0;//是否完结

    public double score = 0;//评分

    public int collector = 0;//收藏数

    public int scorer = 0;//评分数

    public String readuv = "";//阅读人数

    /**
     * Held as a string here, while SearchBookInfo holds the monthly count as an int.
     */
    public String monthuv = "";//月阅读人数

    public int num = 0;//人气值

    public TopListBookData() {
        super();
    }

    @Override
    public String toString() {
        // Prints only name, author, classify and status, so ids and counters do not appear in the
        // output.
        return "TopListBookData{" +
            ", name='" + name + '\'' +
            ", author='" + author + '\'' +
            ", classify=" + classify +
            ", status=" + status +
            '}';
    }

    /**
     * Returns a constant because the base constructor calls it before this class's fields are
     * initialised.
     */
    @Override
    public int getDisplayType() {
        return DISPLAY_TYPE_BOOK;
    }
}
