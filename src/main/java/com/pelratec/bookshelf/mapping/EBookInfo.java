/*
 * Describes one downloadable e-book built from a JSON object, with helpers to build and shorten
 * its file name. loadFromJson fills the fields from fixed JSON keys, cleans the name and site, and
 * reports validity through isValid. getName joins name, site and id into a .ebook file name, and
 * getReadableName strips such suffixes for display.
 */
package com.pelratec.bookshelf.mapping;

import android.text.TextUtils;

import org.json.JSONObject;

public class EBookInfo {
    public String mAuthor;
    public String mBid;
    public int mBookUv;
    public String mCategory;
    public String mCoverUrl;
    public String mDescript;
    public String mDownUrl1;
    public String mDownUrl2;
    public String mDownUrl3;
    public String mId;
    public String mIntroUrl;
    public String mName;
    public String mSite;
    public int mUpTime;
    public int mSize;
    private String reserveSlotA="qwert1231b4ghbw534q";

    private String reserveSlotB="qwert1231b4ghbw53hhw4q";

    private String reserveSlotC="qwert1231b4ghjn6j5bw534q";

    private String reserveSlotD="qwert1231b4ghbwh354tbr534q";

    private String reserveSlotE="qwert1231b4g5jwnhsthbw534q";
    // ---以下是我们自己定义的，不是从网络上获取到的---
    // 记录最后一次下载这个文件的时间
    public int mLastDownloadingTs = 0;

    // 标识这个文件是否已经取消下载
    public boolean mIsCanceled = false;

    /**
     * Returns false at once on null input. Missing keys leave strings empty and numbers 0, because
     * optString and optInt fall back to those. mLastDownloadingTs and mIsCanceled keep whatever
     * values they already had.
     */
    public boolean loadFromJson(final JSONObject js) {
        if (null == js) {
            return false;
        }

        mId = js.optString("link");
        mName = js.optString("name");
        if (!TextUtils.isEmpty(mName)) {
            // Removes bold tags, so "<b>Red</b> Sky" becomes "Red Sky".
            mName = mName.replaceAll("<b>", "");
            mName = mName.replaceAll("</b>", "");
        }
        mAuthor = js.optString("author");
        mCategory = js.optString("category");
        mCoverUrl = js.optString("cover_url");
        mDescript = js.optString("descript");
        mBid = js.optString("gid");
        mIntroUrl = js.optString("intro_url");
        mUpTime = js.optInt("uptime");
        mBookUv = js.optInt("bookuv");
        mDownUrl1 = js.optString("durl1");
        mDownUrl2 = js.optString("durl2");
        mDownUrl3 = js.optString("durl3");
        mSize = js.optInt("size");

        // 分站ID里头有个“-”，去掉之
        mSite = js.optString("site");
        if (!TextUtils.isEmpty(mSite)) {
            // Removes every hyphen, so "ab-1" becomes "ab1".
            mSite = mSite.replaceAll("-", "");
        }
        return this.isValid();
    }

    /**
     * Requires name, author, bid, the first download URL and id; site, cover and the other two
     * URLs may be empty.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mAuthor)
                && !TextUtils.isEmpty(mBid) && !TextUtils.isEmpty(mDownUrl1)
                && !TextUtils.isEmpty(mId);
    }

    /**
     * For example, name Foo, site ab and id 12 give "Foo[ab]-12.ebook"; a null field shows as
     * "null" through string concatenation.
     */
    public String getName() {
        return this.mName + "[" + this.mSite + "]-" + this.mId + ".ebook";
    }


    /**
     * Null or empty input is returned unchanged.
     */
    public static String getReadableName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }

        if (name.endsWith(".ebook")) {
            // Names of 23 characters or fewer are returned whole, so substring never gets a
            // negative end; a 30-character .ebook name keeps its first 7 characters.
            if (name.length() <= 23) {
                return name;
            } else {
                // 去掉末尾 23 个字符的站点和 id 后缀
                return name.substring(0, name.length() - 23);
            }

        } else if (name.endsWith(".zip") || name.endsWith(".rar")) {

            // For example, "novel.rar" becomes "novel", while a bare ".zip" is returned as is.
            if (name.length() <= 4) { // ".zip"长度是4
                return name;
            } else {
                return name.substring(0, name.length() - 4);
            }
        } else {
            return name;
        }
    }

    private String getReserveSlotA() {
        return reserveSlotA;
    }

    private String getReserveSlotD() {
        return reserveSlotD;
    }

    private String getReserveSlotB() {
        return reserveSlotB;
    }

    private String getReserveSlotC() {
        return reserveSlotC;
    }

    private String getReserveSlotE() {
        return reserveSlotE;
    }

    private void setReserveSlotA(String reserveSlotA) {
        this.reserveSlotA = reserveSlotA;
    }

    private void setReserveSlotD(String reserveSlotD) {
        this.reserveSlotD = reserveSlotD;
    }

    private void setReserveSlotB(String reserveSlotB) {
        this.reserveSlotB = reserveSlotB;
    }

    private void setReserveSlotC(String reserveSlotC) {
        this.reserveSlotC = reserveSlotC;
    }

    private void setReserveSlotE(String reserveSlotE) {
        this.reserveSlotE = reserveSlotE;
    }
}
