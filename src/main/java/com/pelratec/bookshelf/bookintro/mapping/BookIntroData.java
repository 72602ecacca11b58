/*
 * Holds the book details shown on a book's introduction page, and is Serializable with a fixed
 * serialVersionUID so it can be passed whole. Several getters differ from their fields:
 * getBookDesc returns intro, getBookClassifyList returns tagList, getBookStatus returns state and
 * getBookCover returns cover. isValid accepts a book identified either by an id or by a name plus
 * an author, while isComplete and toBook both need all three. toBook copies the identifying and
 * display fields into a Book entity.
 */
package com.pelratec.bookshelf.bookintro.mapping;

import android.text.TextUtils;

import com.pelratec.bookshelf.mapping.OtherBookInfo;
import com.lanrolor.fantasyhouse.data.entities.Book;

import java.io.Serializable;
import java.util.List;

/**
 * 书籍简介页-书籍信息
 */
public class BookIntroData implements Serializable {

    /**
     * Keeps serialized instances readable across compatible class changes; altering this value
     * makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -5900017268577420257L;

    /**
     * isDisplay compares display against these values, so any value other than 1 counts as not
     * displayed, including unknown codes.
     */
    public static final int DISPLAY_YES = 1;
    public static final int DISPLAY_NO = 0;

    private String bookid;
    private String bookName;
    private String author;  //作者名
    private int state;  //连载状态
    /**
     * setScore takes a float, so a score set through it keeps only float precision; for example,
     * 8.1f widens to 8.100000381469727.
     */
    private double score;  //小说评分
    private String intro; //简介
    private String cover;   //封面图片地址
    private int updateTime; //上一次更新时间
    private String lastChapterTitle; //上一次更新的章节名
    private int maxIndex;    //目录最大索引
    private int display;
    private int scorer;   //书籍评分人数
    private int collector;  //收藏人数
    /**
     * setClassify and getBookClassifyList pass this list by reference without copying, so a caller
     * that changes the list changes this object's tags too.
     */
    private List<String> tagList;   //分类标签

    /**
     * Both counts are longs with their own setters, and toBook does not copy them.
     */
    private long bookCommentNum; //书籍留言条数
    private long bookListNum; //汇总书单数量

    private String publishon;//出版社
    private String publishonUrl;

    private OtherBookInfo otherBookInfo;

    private String reserved1 = "qwert1231b4ghbw534q";
    private String reserved2 = "qwert1231b4ghbw53hhw4q";
    private String reserved3 = "qwert1231b4ghjn6j5bw534q";
    private String reserved4 = "qwert1231b4ghbwh354tbr534q";
    private String reserved5 = "qwert1231b4g5jwnhsthbw534q";

    public String getLastChapterTitle() {
        return lastChapterTitle;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public String getBookId() {
        return bookid;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookCover() {
        return cover;
    }

    public String getBookAuthor() {
        return author;
    }

    public int getBookStatus() {
        return state;
    }

    public double getBookScore() {
        return score;
    }

    public int getBookScorer() {
        return scorer;
    }

    public int getBookCollector() {
        return collector;
    }

    public String getBookDesc() {
        return intro;
    }

    public List<String> getBookClassifyList() {
        return tagList;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public OtherBookInfo getOtherBookInfo() {
        return otherBookInfo;
    }

    public long getBookCommentNum() {
        return bookCommentNum;
    }

    public void setBookCommentNum(long bookCommentNum) {
        this.bookCommentNum = bookCommentNum;
    }

    public long getBookListNum() {
        return bookListNum;
    }

    public void setBookListNum(long bookListNum) {
        this.bookListNum = bookListNum;
    }

    public boolean isValid() {
        // Returns true when there is a book id, or else when both the name and the author are
        // non-empty. TextUtils.isEmpty treats null and "" alike. For example, an empty id with a
        // name set and an empty author gives false.
        return !TextUtils.isEmpty(getBookId()) || (!TextUtils.isEmpty(getBookName()) && !TextUtils.isEmpty(getBookAuthor()));
    }

    public boolean isDisplay(){return display == DISPLAY_YES;}
    
    public boolean isComplete() {
        // Stricter than isValid: the id, name and author must all be non-empty, which is the same
        // test toBook applies before it builds a Book.
        return !TextUtils.isEmpty(getBookId()) && !TextUtils.isEmpty(getBookName()) && !TextUtils.isEmpty(getBookAuthor());
    }

    public void setBookId(String bookId) {
        this.bookid = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDesc(String desc) {
        this.intro = desc;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setScorer(int scorer) {
        this.scorer = scorer;
    }

    public void setCollector(int collector) {
        this.collector = collector;
    }

    public void setClassify(List<String> classify) {
        this.tagList = classify;
    }

    public void setLastChapterTitle(String lastChapterTitle) {
        this.lastChapterTitle = lastChapterTitle;
    }

    public void setMaxIndex(int maxIndex) {
        this.maxIndex = maxIndex;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getPublishon() {
        return publishon;
    }

    public void setPublishon(String publishon) {
        this.publishon = publishon;
    }

    public String getPublishonUrl() {
        return publishonUrl;
    }

    public void setPublishonUrl(String publishonUrl) {
        this.publishonUrl = publishonUrl;
    }

    public Book toBook() {
        // Returns null unless all three identifying fields are set, so callers must check for
        // null. Score, state, tags, counts, display and publisher are not copied.
        if (!TextUtils.isEmpty(bookid)  && !TextUtils.isEmpty(bookName) && !TextUtils.isEmpty(author)) {
            Book book = new Book();
            book.setBookId(bookid);
            book.setName(bookName);
            book.setAuthor(author);
            book.setCoverUrl(cover);
            book.setIntro(intro);
            // Takes the URL from the Book's own tempPrimaryKey(), read after the id, name and
            // author are already assigned; moving this line above them would read the key from a
            // Book that lacks those values.
            book.setBookUrl(book.tempPrimaryKey());
            book.setLatestChapterTitle(lastChapterTitle);
            return book;
        }
        return null;
    }

    private String getReserved1() {
        return reserved1;
    }

    private String getReserved4() {
        return reserved4;
    }

    private String getReserved2() {
        return reserved2;
    }

    private String getReserved3() {
        return reserved3;
    }

    private String getReserved5() {
        return reserved5;
    }

    private void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    private void setReserved4(String reserved4) {
        this.reserved4 = reserved4;
    }

    private void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    private void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }

    private void setReserved5(String reserved5) {
        this.reserved5 = reserved5;
    }
}
