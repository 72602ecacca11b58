/*
 * Describes one book list nested in a BookListItemData: its id, title and content, a shield flag,
 * the user's id, name, image and head-frame URLs, three book image URLs, and the
 * ContainBookListView bound to it. All data sits in public fields that callers fill. The class
 * reports DISPLAY_TYPE_CONTAIN_BOOKLIST (7) and overrides toString to print most fields.
 */
package com.pelratec.bookshelf.bookintro.bean;

import com.pelratec.common.ui.childview.ContainBookListView;

public class ContainBookList extends BookIntro{

    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";


    /**
     * Held directly on the data object, so the data keeps a reference to its view for as long as
     * the data lives. It is null until assigned.
     */
    public ContainBookListView view;
    public long id;
    public String title;
    public String content;
    /**
     * Defaults to false and is left out of toString.
     */
    public boolean isShield;

    public int userid;
    public String username;
    public String userimg;
    public String headFrameUrl;

    public String bookimgurli;
    public String bookimgurlii;
    public String bookimgurliii;

    /**
     * Builds the text by plain concatenation, so null fields print as "null" and view is printed
     * through its own toString. isShield and the fields inherited from BookIntro are not included.
     * For example, with only id 5 set, the result begins ContainBookList{view=null, id=5,
     * title='null'.
     */
    @Override
    public String toString() {
        return "ContainBookList{" +
                "view=" + view +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", userid=" + userid +
                ", username='" + username + '\'' +
                ", userimg='" + userimg + '\'' +
                ", headFrameUrl='" + headFrameUrl + '\'' +
                ", bookimgurli='" + bookimgurli + '\'' +
                ", bookimgurlii='" + bookimgurlii + '\'' +
                ", bookimgurliii='" + bookimgurliii + '\'' +
                '}';
    }

    public ContainBookList() {
        super();
    }

    private String getPlaceholderOne() {
        return placeholderOne;
    }

    private String getPlaceholderTwo() {
        return placeholderTwo;
    }

    private String getPlaceholderThree() {
        return placeholderThree;
    }

    private String getPlaceholderFour() {
        return placeholderFour;
    }

    private String getPlaceholderFive() {
        return placeholderFive;
    }

    private void setPlaceholderOne(String placeholderOne) {
        this.placeholderOne = placeholderOne;
    }

    private void setPlaceholderTwo(String placeholderTwo) {
        this.placeholderTwo = placeholderTwo;
    }

    private void setPlaceholderThree(String placeholderThree) {
        this.placeholderThree = placeholderThree;
    }

    private void setPlaceholderFour(String placeholderFour) {
        this.placeholderFour = placeholderFour;
    }

    private void setPlaceholderFive(String placeholderFive) {
        this.placeholderFive = placeholderFive;
    }

    /**
     * Returns 7 without reading any field, because BookIntro's constructor calls it before the
     * fields above are initialized.
     */
    @Override
    public int getDisplayType() {
        return DISPLAY_TYPE_CONTAIN_BOOKLIST;
    }

}
