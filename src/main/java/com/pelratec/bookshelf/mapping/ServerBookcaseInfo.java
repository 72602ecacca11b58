/*
 * Holds one bookcase entry in the server's form and turns it into a local Book through toBook.
 * toBook rejects an entry that lacks a name or an author. When a catalog URL is present, it
 * derives the book's origin from that URL's host, and it uses the URL itself when no host can be
 * found. It also clamps the read index to zero or more and uses the current timestamp when no read
 * time is set. toString lists every public field for logging.
 */
package com.pelratec.bookshelf.mapping;

import android.text.TextUtils;

import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.UrlUtils;
import com.lanrolor.fantasyhouse.data.entities.Book;

public class ServerBookcaseInfo {
    public String bookName;

    public String author;

    /**
     * 书籍目录
     */
    public String catalogUrl;

    /**
     * 已读章节索引
     */
    public int readIndex;

    public String coverImageUrl;

    /**
     * Zero or a negative value counts as unset, and toBook then uses the current timestamp in its
     * place.
     */
    public long readTime;

    /**
     * Not passed on by toBook, so group membership does not reach the Book it builds.
     */
    public String groupName;

    public String bookId;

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
        return "BookcaseInfo{" +
                "bookName='" + bookName + '\'' +
                ", author='" + author + '\'' +
                ", catalogUrl='" + catalogUrl + '\'' +
                ", readIndex=" + readIndex +
                ", coverImageUrl='" + coverImageUrl + '\'' +
                ", readTime=" + readTime +
                ", groupName='" + groupName + '\'' +
                ", bookId='" + bookId + '\'' +
                '}';
    }

    /**
     * Returns null when bookName or author is empty, so callers must check the result. For
     * example, name "A" with author "" gives null, and no Book is created.
     */
    public Book toBook() {
        if (TextUtils.isEmpty(bookName) || TextUtils.isEmpty(author))
            return null;
        Book book = new Book();
        // Without a catalog URL, bookUrl, origin, originName and tocUrl are left at whatever a new
        // Book holds.
        if (!TextUtils.isEmpty(catalogUrl)) {
            String host = UrlUtils.getHostUrl(catalogUrl);
            book.setBookUrl(catalogUrl);
            book.setOriginName(UrlUtils.getHost(catalogUrl));
            // Uses the raw catalog URL when getHostUrl returns null, so origin is always set
            // whenever catalogUrl is non-empty.
            book.setOrigin(host != null ? host : catalogUrl);
            book.setTocUrl(catalogUrl);
        }
        // Negative indexes are clamped: -1 becomes 0, while 5 stays 5.
        book.setDurChapterIndex(Math.max(readIndex, 0));
        // A readTime of 0 or less is replaced by DateUtils.getTimestamp(), so the Book always has
        // a positive chapter time.
        book.setDurChapterTime(this.readTime > 0 ? this.readTime : DateUtils.getTimestamp());
        book.setCoverUrl(coverImageUrl);
        book.setName(bookName);
        book.setAuthor(author);
        book.setBookId(bookId);
        return book;
    }
}
