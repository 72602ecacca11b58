/*
 * Holds one book's details for a discover card and converts them to and from DBBookMeta. The
 * fields sit at the bottom of the class and are reached through getters and setters, some of which
 * use names different from the field they touch, such as getCatalogUrl for siteUrl and getBookDesc
 * for intro. getBookMeta copies the shared fields into a new DBBookMeta, and setBookMeta copies
 * them back unless the source has neither an id nor a name. isValid, isComplete and isDisplay only
 * read the stored values.
 */
package com.pelratec.discover.bean;

import android.text.TextUtils;

import com.jalvabex.baselib.utils.UrlUtils;
import com.pelratec.bookshelf.mapping.DBBookMeta;
import com.pelratec.bookshelf.mapping.OtherBookInfo;

import java.io.Serializable;
import java.util.List;

public class DiscoverCardBookData implements Serializable {

  /**
   * Java serialization rejects a stream whose UID differs from the class's, so changing this value
   * stops previously serialized instances from loading.
   */
  private static final long serialVersionUID = -5900017268577420257L;

  private String keyOne = "qwert1231b4ghbw534q";
  private String keyTwo = "qwert1231b4ghbw53hhw4q";
  private String keyThree = "qwert1231b4ghjn6j5bw534q";
  private String keyFour = "qwert1231b4ghbwh354tbr534q";
  private String keyFive = "qwert1231b4g5jwnhsthbw534q";

  private  String getKeyOne() {
    return keyOne;
  }

  private  String getKeyFour() {
    return keyFour;
  }

  private  String getKeyTwo() {
    return keyTwo;
  }

  private  String getKeyThree() {
    return keyThree;
  }

  private  String getKeyFive() {
    return keyFive;
  }

  private  void setKeyOne(String keyOne) {
    this.keyOne = keyOne;
  }

  private  void setKeyFour(String keyFour) {
    this.keyFour = keyFour;
  }

  private  void setKeyTwo(String keyTwo) {
    this.keyTwo = keyTwo;
  }

  private  void setKeyThree(String keyThree) {
    this.keyThree = keyThree;
  }

  private  void setKeyFive(String keyFive) {
    this.keyFive = keyFive;
  }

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

  public String getSid() {
    return sid;
  }

  public String getCatalogUrl() {
    return siteUrl;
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

  public int getSourceType() {
    return sourceType;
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

  /**
   * Because && binds tighter than ||, this is id-present OR (name-present AND author-present). For
   * example, an empty id with name "A" and an empty author gives false, while any non-empty id
   * gives true whatever the name and author. TextUtils.isEmpty counts both null and "" as empty.
   */
  public boolean isValid() {
    return (!TextUtils.isEmpty(getBookId()))
        || (!TextUtils.isEmpty(getBookName()))
        && !TextUtils.isEmpty(getBookAuthor());
  }

  /**
   * True only when display equals DISPLAY_YES. The field starts at 0, which is DISPLAY_NO, so a
   * new object is not displayed until setDisplay(1) is called.
   */
  public boolean isDisplay(){
    return display == DISPLAY_YES;
  }

  /**
   * Stricter than isValid: id, name, author and siteUrl must all be non-empty, so any one of them
   * being null or "" gives false.
   */
  public boolean isComplete() {
    return (!TextUtils.isEmpty(getBookId()))
        && !TextUtils.isEmpty(getBookName())
        && !TextUtils.isEmpty(getBookAuthor())
        && !TextUtils.isEmpty(siteUrl);
  }

  /**
   * Builds a fresh DBBookMeta on each call. maxIndex, display, sourceType, otherBookInfo,
   * publishon, publishonUrl, bookCommentNum and bookListNum are not carried over.
   */
  public DBBookMeta getBookMeta() {
    DBBookMeta newbookMeta = new DBBookMeta();
    newbookMeta.setId(bookid);
    newbookMeta.setName(bookName);
    newbookMeta.setAuthor(author);
    newbookMeta.setStatus(state);
    newbookMeta.setDesc(intro);
    newbookMeta.setCover(cover);
    newbookMeta.setScore(score);
    newbookMeta.setScorer(scorer);
    newbookMeta.setCollector(collector);
    newbookMeta.setClassify(tagList);
    newbookMeta.setSid(sid);
    newbookMeta.setCatalogUrl(siteUrl);
    newbookMeta.setSiteName(siteName);
    newbookMeta.setLatestTitle(lastChapterTitle);
    newbookMeta.setUpdateTime(updateTime);
    return newbookMeta;
  }

  public void setBookMeta(DBBookMeta newbookMeta) {
    // Returns without changing anything for null, or when both id and name are empty. Otherwise
    // every field below is overwritten, including with null values from the source.
    if (newbookMeta == null || (TextUtils.isEmpty(newbookMeta.getId())
        && TextUtils.isEmpty(newbookMeta.getName()))) {
      return;
    }
    bookid = newbookMeta.getId();
    bookName = newbookMeta.getName();
    author = newbookMeta.getAuthor();
    state = newbookMeta.getStatus();
    intro = newbookMeta.getDesc();
    cover = newbookMeta.getCover();
    score = newbookMeta.getScore();
    scorer = newbookMeta.getScorer();
    collector = newbookMeta.getCollector();
    tagList = newbookMeta.getClassifyList();
    sid = newbookMeta.getSid();
    siteUrl = newbookMeta.getCatalogUrl();
    siteName = newbookMeta.getSiteName();
    lastChapterTitle = newbookMeta.getLatestTitle();
    updateTime = newbookMeta.getUpdateTime();
    // Stores one less than the source's update chapter count, floored at 0. A count of 10 gives 9,
    // while 1, 0 or -3 all give 0.
    maxIndex = newbookMeta.getUpdateChapterCount() <= 0 ? 0 : newbookMeta.getUpdateChapterCount() - 1;
  }

  public String getSiteName() {
    // Falls back to the host taken from siteUrl when siteName is null or empty.
    return TextUtils.isEmpty(siteName) ? getHost() : siteName;
  }

  public String getHost() {
    return UrlUtils.getHost(siteUrl);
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

  public void setState(int state){
    this.state = state;
  }

  public void setDesc(String desc) {
    this.intro = desc;
  }

  public void setCover(String cover) {
    this.cover = cover;
  }

  /**
   * The float is widened into the double field, so getBookScore can show float rounding; for
   * example, 8.1f reads back as about 8.100000381.
   */
  public void setScore(float score) {
    this.score = score;
  }

  public void setScorer(int scorer) {
    this.scorer = scorer;
  }

  public void setCollector(int collector) {
    this.collector = collector;
  }

  /**
   * Stores the caller's list itself rather than a copy, so later changes to that list show through
   * getBookClassifyList.
   */
  public void setClassify(List<String> classifyList) {
    this.tagList = classifyList;
  }

  public void setSid(String sid) {
    this.sid = sid;
  }

  /**
   * Writes siteUrl, the same field that getCatalogUrl, getHost, getSiteName's fallback and
   * isComplete read.
   */
  public void setCatalogUrl(String catalogUrl) {
    this.siteUrl = catalogUrl;
  }

  public void setSiteName(String siteName) {
    this.siteName = siteName;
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

  /**
   * Values for display. isDisplay checks only DISPLAY_YES, so any value other than 1 counts as not
   * displayed.
   */
  public static final int DISPLAY_YES = 1;
  public static final int DISPLAY_NO = 0;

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

  public void setSourceType(int sourceType) {
    this.sourceType = sourceType;
  }

  private String bookid;

  private String bookName;

  private String author;

  private String cover;

  private long bookCommentNum;

  private long bookListNum;

  private double score;

  private int scorer, collector;

  private int state;

  private List<String> tagList;

  private String sid;

  private String siteUrl;

  private String siteName;

  private String intro;

  private String lastChapterTitle;

  private int maxIndex;

  private int sourceType;

  private int updateTime;

  private int display;

  private OtherBookInfo otherBookInfo;

  private String publishon;
  private String publishonUrl;
}
