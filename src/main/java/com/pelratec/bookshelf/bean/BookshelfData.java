/*
 * The main record for one book on the shelf, carrying reading progress, update status, cache state
 * and group. It is built from a ServerBookshelfOldData record, from a Book entity, or from a
 * Parcel, and toBook turns it back into a Book. The Parcel constructor and writeToParcel must
 * handle the same 21 fields in the same order. Name and the two times from the base class are not
 * in that stream, so a parceled copy comes back with name null and both times 0.
 */
package com.pelratec.bookshelf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratec.bookshelf.mapping.ServerBookshelfOldData;
import com.lanrolor.fantasyhouse.data.entities.Book;

/**
 *
 * 书架数据模型
 */
public class BookshelfData extends BaseBookshelfData implements Parcelable, BookshelfGroup, BookshelfType {

    /**
     * descr is only ever set through setDesc or a Parcel; neither source constructor fills it.
     */
    private String bid, descr, cover;

    //阅读地址/目录页
    private String bookUrl;
    //阅读地址/章节
    private String readingUrl;

    //作者
    private String author;

    //上次阅读到的章节
    private String lastReadTitle;
    private String lastReadChapterId;
    //上次阅读章节序号
    private int chapterIndex = 0; // durChapterIndex
    //上次阅读到的页码索引
    private int pageIndex; // durChapterPos
    //书籍状态：0-连载中 1-已完结
    private int bookStatus;
    //最新章节题目
    private String latestTitle;
    //总章节数
    private int totalChapters;
    //更新章节数量
    private int updateChapterCount;
    // 是否添加到书架
    private boolean isInBookshelf;
    // 是否有新章节
    private boolean hasNew; // 是否有更新
    // 分组
    private int group;
    // 最后更新时间
    private int updateTime;
    // 缓存的数量和状态
    private int cacheStatus = 0;
    // 书籍推荐标记
    private boolean isRecommend = false;
    /**
     * From a Book, true only when getOnlyCollected() returns exactly 1. toBook does not write it
     * back.
     */
    private boolean isOnlyCollect;

    private String spareTextOne = "qwert1231b4ghbw534q";
    private String spareTextTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTextThree = "qwert1231b4ghjn6j5bw534q";
    private String spareTextFour = "qwert1231b4ghbwh354tbr534q";
    private String spareTextFive = "qwert1231b4g5jwnhsthbw534q";

    public BookshelfData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and any byte other than 0 means
     * true. A new field must go in at the same position in both methods, or every later field is
     * read from the wrong slot.
     */
    protected BookshelfData(Parcel in) {
        bid = in.readString();
        author = in.readString();
        descr = in.readString();
        bookUrl = in.readString();
        readingUrl = in.readString();
        cover = in.readString();
        latestTitle = in.readString();
        lastReadTitle = in.readString();
        lastReadChapterId = in.readString();
        chapterIndex = in.readInt();
        pageIndex = in.readInt();
        bookStatus = in.readInt();
        totalChapters = in.readInt();
        updateChapterCount = in.readInt();
        isInBookshelf = in.readByte() != 0;
        hasNew = in.readByte() != 0;
        group = in.readInt();
        updateTime = in.readInt();
        cacheStatus = in.readInt();
        isRecommend = in.readByte() != 0;
        isOnlyCollect = in.readByte() != 0;
    }


    /**
     * Maps a server record. Fields the record does not supply, such as descr, latestTitle,
     * lastReadTitle and pageIndex, keep their defaults.
     */
    public BookshelfData(ServerBookshelfOldData searchData) {
        bid = searchData.bookid;
        name = searchData.bookName;
        bookUrl = searchData.catalogUrl;
        readingUrl = searchData.readingUrl;
        author = searchData.author;
        bookStatus = searchData.state;
        chapterIndex = Math.max(searchData.readIndex, 0);
        // max是从0开始的
        totalChapters = searchData.newMaxIndex > 0 ? searchData.newMaxIndex + 1 : 0;
        cover = searchData.cover;
        // readTime is cast to int before it is stored in the long field, so only a value that fits
        // in an int comes through unchanged.
        lastReadingTime = (int)searchData.readTime;
    }

    /**
     * Copies progress and status from a Book entity. descr, readingUrl, lastReadChapterId,
     * bookStatus, updateChapterCount, isInBookshelf, updateTime and isRecommend are not set here
     * and keep their defaults.
     */
    public BookshelfData(Book book) {
        bid = book.getBookId();
        bookUrl = book.getBookUrl();
        author = book.getAuthor();

        name = book.getName();
        cover = book.getCoverUrl();
        cacheStatus = book.getCacheStatus();
        latestTitle = book.getLatestChapterTitle();
        lastReadTitle = book.getDurChapterTitle();
        lastReadingTime = book.getDurChapterTime();
        chapterIndex = book.getDurChapterIndex();
        pageIndex = book.getDurChapterPos();
        group = book.getGroup();
        isOnlyCollect = book.getOnlyCollected() == 1;
        totalChapters = book.getTotalChapterNum();
        hasNew = book.getLastCheckCount() > 0;
    }

    /**
     * Android's Parcelable mechanism uses this to rebuild objects: createFromParcel hands the
     * stream to the Parcel constructor, and newArray returns an array of the given size holding
     * only nulls.
     */
    public static final Creator<BookshelfData> CREATOR = new Creator<BookshelfData>() {
        private String spareTextOne = "qwert1231b4ghbw534q";
        private String spareTextTwo = "qwert1231b4ghbw53hhw4q";
        private String spareTextThree = "qwert1231b4ghjn6j5bw534q";
        private String spareTextFour = "qwert1231b4ghbwh354tbr534q";
        private String spareTextFive = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public BookshelfData createFromParcel(Parcel in) {
            return new BookshelfData(in);
        }

        @Override
        public BookshelfData[] newArray(int size) {
            return new BookshelfData[size];
        }

        private String getSpareTextOne() {
            return spareTextOne;
        }

        private String getSpareTextFour() {
            return spareTextFour;
        }

        private String getSpareTextTwo() {
            return spareTextTwo;
        }

        private String getSpareTextThree() {
            return spareTextThree;
        }

        private String getSpareTextFive() {
            return spareTextFive;
        }

        private void setSpareTextOne(String spareTextOne) {
            this.spareTextOne = spareTextOne;
        }

        private void setSpareTextFour(String spareTextFour) {
            this.spareTextFour = spareTextFour;
        }

        private void setSpareTextTwo(String spareTextTwo) {
            this.spareTextTwo = spareTextTwo;
        }

        private void setSpareTextThree(String spareTextThree) {
            this.spareTextThree = spareTextThree;
        }

        private void setSpareTextFive(String spareTextFive) {
            this.spareTextFive = spareTextFive;
        }
    };

    @Override
    public int describeContents() {
        // 0 marks that the stream holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bid);
        dest.writeString(author);
        dest.writeString(descr);
        dest.writeString(bookUrl);
        dest.writeString(readingUrl);
        dest.writeString(cover);
        dest.writeString(latestTitle);
        dest.writeString(lastReadTitle);
        dest.writeString(lastReadChapterId);
        dest.writeInt(chapterIndex);
        dest.writeInt(pageIndex);
        dest.writeInt(bookStatus);
        dest.writeInt(totalChapters);
        dest.writeInt(updateChapterCount);
        dest.writeByte((byte) (isInBookshelf ? 1 : 0));
        dest.writeByte((byte) (hasNew ? 1 : 0));
        dest.writeInt(group);
        dest.writeInt(updateTime);
        dest.writeInt(cacheStatus);
        dest.writeByte((byte) (isRecommend ? 1 : 0));
        dest.writeByte((byte) (isOnlyCollect ? 1 : 0));
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getDesc() {
        return descr;
    }

    public void setDesc(String descr) {
        this.descr = descr;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public String getReadingUrl() {
        return readingUrl;
    }

    public void setReadingUrl(String readingUrl) {
        this.readingUrl = readingUrl;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(int bookStatus) {
        this.bookStatus = bookStatus;
    }


    public boolean isBookStatusFinish() {
        return bookStatus == 1;
    }

    public String getLatestTitle() {
        return latestTitle;
    }

    public void setLatestTitle(String latestTitle) {
        this.latestTitle = latestTitle;
    }


    public int getTotalChapters() {
        return totalChapters;
    }

    public void setTotalChapters(int totalChapters) {
        this.totalChapters = totalChapters;
    }

    public int getUpdateChapterCount() {
        return updateChapterCount;
    }

    public void setUpdateChapterCount(int updateChapterCount) {
        this.updateChapterCount = updateChapterCount;
    }

    public boolean isInBookshelf() {
        return isInBookshelf;
    }

    public void setInBookshelf(boolean inBookshelf) {
        isInBookshelf = inBookshelf;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public String getLastReadTitle() {
        return lastReadTitle;
    }

    public void setLastReadTitle(String lastReadTitle) {
        this.lastReadTitle = lastReadTitle;
    }

    public String getLastReadChapterId() {
        return lastReadChapterId;
    }

    public void setLastReadChapterId(String lastReadChapterId) {
        this.lastReadChapterId = lastReadChapterId;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }


    public boolean isCache() {
        return cacheStatus != 0;
    }

    public int getCacheStatus() {
        return cacheStatus;
    }

    public void setCacheStatus(int cacheStatus) {
        this.cacheStatus = cacheStatus;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public boolean isOnlyCollect() {
        return isOnlyCollect;
    }

    public void setOnlyCollect(boolean onlyCollect) {
        isOnlyCollect = onlyCollect;
    }

    /**
     * The value comes from Book.getGroup or a Parcel, and toBook passes it back unchanged.
     */
    @Override
    public int getGroup() {
        return group;
    }

    @Override
    public void setGroup(int group) {
        this.group = group;
    }

    @Override
    public int getDisplayType() {
        // Reports 1001 so list code draws this entry as a book.
        return BookshelfType.DISPLAY_TYPE_BOOK;
    }

    /**
     * Builds a new Book and mostly reverses the Book constructor. isOnlyCollect and hasNew are not
     * written back. Fields the Book constructor never reads, such as readingUrl and bookStatus,
     * are left unset on the Book as well.
     */
    public Book toBook() {
        Book book = new Book();
        book.setBookId(bid);
        book.setBookUrl(bookUrl);
        book.setAuthor(author);
        book.setName(name);
        book.setCoverUrl(cover);
        book.setLatestChapterTitle(latestTitle);
        book.setCacheStatus(cacheStatus);
        book.setDurChapterTitle(lastReadTitle);
        book.setDurChapterTime(lastReadingTime);
        book.setDurChapterIndex(chapterIndex);
        book.setDurChapterPos(pageIndex);
        book.setGroup(group);
        book.setTotalChapterNum(totalChapters);
        return book;
    }

    private String getSpareTextOne() {
        return spareTextOne;
    }

    private String getSpareTextFour() {
        return spareTextFour;
    }

    private String getSpareTextTwo() {
        return spareTextTwo;
    }

    private String getSpareTextThree() {
        return spareTextThree;
    }

    private String getSpareTextFive() {
        return spareTextFive;
    }

    private void setSpareTextOne(String spareTextOne) {
        this.spareTextOne = spareTextOne;
    }

    private void setSpareTextFour(String spareTextFour) {
        this.spareTextFour = spareTextFour;
    }

    private void setSpareTextTwo(String spareTextTwo) {
        this.spareTextTwo = spareTextTwo;
    }

    private void setSpareTextThree(String spareTextThree) {
        this.spareTextThree = spareTextThree;
    }

    private void setSpareTextFive(String spareTextFive) {
        this.spareTextFive = spareTextFive;
    }

}
