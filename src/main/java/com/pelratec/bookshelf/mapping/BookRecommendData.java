/*
 * Holds one recommendation payload parsed from a JSON object: a list of book comments, a list of
 * suggested books and a list of book lists. loadJson fills the first two lists entry by entry
 * through each element type's own loadJson and appends to what the lists already hold. It replaces
 * the third list outright with a fastjson parse of that key's raw text. The three getters never
 * return null and give an immutable empty list in its place.
 */
package com.pelratec.bookshelf.mapping;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.pelratec.bookshelf.bookintro.bean.ContainBookList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookRecommendData implements Serializable {
    private static final String TAG = BookRecommendData.class.getSimpleName();
    /**
     * An explicit serialVersionUID keeps Java serialization from computing one from the class
     * shape, so stored instances stay readable while field changes remain compatible.
     */
    private static final long serialVersionUID = 4769321575336295188L;

    private List<BookCommentData> commentDatas;
    private List<PushBookMate> suggestDatas;
    /**
     * Not created by the constructor, so it stays null until loadJson runs; getPushBooklistList
     * hides that by returning an empty list.
     */
    private List<ContainBookList> pushBooklistList;

    private String spareTokenA = "qwert1231b4ghbw534q";
    private String spareTokenB = "qwert1231b4ghbw53hhw4q";
    private String spareTokenC = "qwert1231b4ghjn6j5bw534q";
    private String spareTokenD = "qwert1231b4ghbwh354tbr534q";
    private String spareTokenE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Creates only the two lists that loadJson appends to; pushBooklistList is left null.
     */
    public BookRecommendData() {
        commentDatas = new ArrayList<>();
        suggestDatas = new ArrayList<>();
    }

    /**
     * Returns false only for a null object or one with no keys, and then leaves state untouched.
     * Otherwise it returns true even if none of the three keys is present. Calling it twice on one
     * instance adds the comments and suggestions a second time rather than replacing them.
     */
    public boolean loadJson(JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.length() == 0) {
            return false;
        }

        // Re-creates the lists if a setter stored null, so the add calls below cannot fail on a
        // null list.
        if (commentDatas == null) {
            commentDatas = new ArrayList<>();
        }

        if (suggestDatas == null) {
            suggestDatas = new ArrayList<>();
        }

        JSONArray commentArray = jsonObject.optJSONArray("bookComment");
        // A missing or non-array bookComment key gives a null array, and the null check in the
        // loop condition turns that into zero passes. Every comment entry is kept with no
        // filtering, unlike the suggestions below.
        for (int i = 0; commentArray != null && i < commentArray.length(); i++) {
            BookCommentData data = new BookCommentData();
            data.loadJson(commentArray.optJSONObject(i));
            commentDatas.add(data);
        }

        JSONArray suggestArray = jsonObject.optJSONArray("pushBookInfoList");
        for (int i = 0; suggestArray != null && i < suggestArray.length(); i++) {
            PushBookMate suggestData = new PushBookMate();
            suggestData.loadJson(suggestArray.optJSONObject(i));
            // Drops suggestions whose id is null or empty after parsing; for example, three
            // entries where one lacks an id yield two items.
            if (!TextUtils.isEmpty(suggestData.id)) {
                suggestDatas.add(suggestData);
            }
        }

        // optString turns a JSON array value into its text form, and that text is handed to
        // fastjson to be parsed again into typed objects.
        String str = jsonObject.optString("pushBooklistList");
        // The anonymous TypeReference subclass records the generic type List<ContainBookList> so
        // fastjson knows the element class. This assignment replaces any earlier list instead of
        // appending, and if the parse yields null the getter still returns an empty list.
        pushBooklistList = com.alibaba.fastjson.JSONObject.parseObject(str, new TypeReference<List<ContainBookList>>() {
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
        });

        return true;
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes show up here; when the field
     * is null the empty list returned rejects add.
     */
    public List<BookCommentData> getCommentDatas() {
        return commentDatas == null ? Collections.emptyList(): commentDatas;
    }

    /**
     * Accepts null; the getter then returns an empty list, and a later loadJson creates a fresh
     * list before appending.
     */
    public void setCommentDatas(List<BookCommentData> commentDatas) {
        this.commentDatas = commentDatas;
    }

    public List<PushBookMate> getSuggestDatas() {
        return suggestDatas == null ? Collections.emptyList():suggestDatas;
    }

    public void setSuggestDatas(List<PushBookMate> suggestDatas) {
        this.suggestDatas = suggestDatas;
    }

    public List<ContainBookList> getPushBooklistList() {
        return pushBooklistList == null ? Collections.emptyList(): pushBooklistList;
    }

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
