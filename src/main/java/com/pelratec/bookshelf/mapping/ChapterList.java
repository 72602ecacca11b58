/*
 * Deprecated serializable model of one site's chapter catalog: a list of ChapterMeta entries plus
 * the catalog URL, site sid and name, and a stored total count. The reading position and
 * newest-only flag are transient, so they are not written out, and readObject resets them after
 * loading. size, isEmpty, lastChapterTitle and getChapter guard against a null list and return 0,
 * true, an empty string or null instead of throwing.
 */
package com.pelratec.bookshelf.mapping;

import android.text.TextUtils;

import java.io.IOException;
import java.io.NotActiveException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

@Deprecated
public class ChapterList extends ModelBase implements BookInterface {
    private static final long serialVersionUID = -667053835978241465L;
    /**
     * Because this field is transient, default deserialization would leave it at 0, so readObject
     * puts -1 back to mean no chapter.
     */
    public transient int mReadingChapterNo = -1; //记录阅读窗口所在章节的位置
    public transient boolean mOnlyNewest = false;
    public ArrayList<ChapterMeta> mChapters;
    /**
     * Stored apart from mChapters.size() and never updated here, so the two counts can differ.
     */
    public int mTotalChapterSize;
    public String mCatalogUrl; //章节地址
    public String mSid;//站点sid
    public String mSiteName; // 站点名称
    /**
     * Returned by getChapterListMemSize; nothing in this class changes it from 16.
     */
    public int mObjectSize = 16;

    public int mCachedStart = -1;
    public int mCachedEnd = -1;

    public ChapterList() {
        mChapters = new ArrayList<>();
        mTotalChapterSize = 0;
        mCatalogUrl = "";
        mSid = "";
        mSiteName = "";

    }

    public String getSiteName() {
        return mSiteName;
    }

    /**
     * Java serialization calls this in place of the default read. Read errors are only printed and
     * not rethrown, so the object can come back partly filled while the two transient fields still
     * get -1 and false.
     */
    private void readObject(ObjectInputStream in)  {
        try {
            in.defaultReadObject();
        } catch (NotActiveException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.mReadingChapterNo = -1;
        this.mOnlyNewest = false;
    }

    /**
     * Compares the argument with each chapter's id field, not its url field, and stops at the
     * first match.
     */
    public boolean isContain(String url) {
        for (int i = 0; i < this.mChapters.size(); i++) {
            if (this.mChapters.get(i).id.equals(url)) {
                return true;
            }
        }
        return false;
    }
    public String lastChapterTitle() {
        // Returns the title of the last chapter in list order, or an empty string for a null or
        // empty list.
        if(mChapters != null && mChapters.size() > 0){
            return mChapters.get(mChapters.size() - 1 ).title;
        }
        return "";
    }

    public int size() {
        if (mChapters == null)
            return 0;
        return mChapters.size();
    }

    public boolean isEmpty() {
        if (mChapters == null)
            return true;
        return mChapters.isEmpty();
    }

    public int getReadingChn() {
        return mReadingChapterNo;
    }

    public ChapterMeta getChapter(int position) {
        ChapterMeta chapter = null;

        // For example, with 5 chapters positions 0 to 4 return an entry, while 5 or -1 return
        // null; size() also lets a null list count as empty.
        if(position < 0 || position >= this.size()){
            return null;
        }

        chapter = mChapters.get(position);

        return chapter;
    }

    public int getTotalChapterSize() {
        return mTotalChapterSize;
    }

    public boolean isOnlyNewest() {
        return mOnlyNewest;
    }

    public void setOnlyNewest(boolean onlyNewest) {
        mOnlyNewest = onlyNewest;
    }

    public void setReadChn(int readingPosition) {
        mReadingChapterNo = readingPosition;
    }

    public int getChapterListMemSize() {
        return mObjectSize;
    }

    public String getSid() {
        // Maps a null sid to an empty string so callers can compare without a null check.
        return TextUtils.isEmpty(mSid) ? "" : mSid;
    }

    public String getSite() {
        return mCatalogUrl;
    }

    private String spareTokenA = "qwert1231b4ghbw534q";
    private String spareTokenB = "qwert1231b4ghbw53hhw4q";
    private String spareTokenC = "qwert1231b4ghjn6j5bw534q";
    private String spareTokenD = "qwert1231b4ghbwh354tbr534q";
    private String spareTokenE = "qwert1231b4g5jwnhsthbw534q";

    private String getSpareTokenA() {
        return spareTokenA;
    }

    private String getSpareTokenD() {
        return spareTokenD;
    }

    private String getSpareTokenB() {
        return spareTokenB;
    }

    private String getSpareTokenC() {
        return spareTokenC;
    }

    private String getSpareTokenE() {
        return spareTokenE;
    }

    private void setSpareTokenA(String spareTokenA) {
        this.spareTokenA = spareTokenA;
    }

    private void setSpareTokenD(String spareTokenD) {
        this.spareTokenD = spareTokenD;
    }

    private void setSpareTokenB(String spareTokenB) {
        this.spareTokenB = spareTokenB;
    }

    private void setSpareTokenC(String spareTokenC) {
        this.spareTokenC = spareTokenC;
    }

    private void setSpareTokenE(String spareTokenE) {
        this.spareTokenE = spareTokenE;
    }
}
