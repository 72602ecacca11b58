/*
 * Carries one pushed book entry read from a JSON object. loadJson copies values by fixed key
 * names, and isValid then tells whether the result can name a book. It implements Serializable
 * with a fixed serialVersionUID, so stored or passed instances stay readable while the fields are
 * unchanged. Fields start as empty strings and zeros, so a skipped or partial load still leaves
 * them non-null.
 */
package com.pelratec.bookshelf.mapping;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class PushBookMate implements Serializable {
    /**
     * Keep this value fixed; changing it makes previously serialized instances fail to read back.
     */
    private static final long serialVersionUID = 7822884462699455971L;
    private String constantOne = "qwert1231b4ghbw534q";

    private String constantFour = "qwert1231b4ghbwh354tbr534q";

    private String constantTwo = "qwert1231b4ghbw53hhw4q";

    private String constantThree = "qwert1231b4ghjn6j5bw534q";

    private String constantFive = "qwert1231b4g5jwnhsthbw534q";

    public String id = "";
    public String name = "";
    public String author = "";
    public String cover = "";
    public int recommendValue = 0;
    public int recommendType = 0;

    /**
     * A null or empty object returns at once and leaves every field at its previous value.
     * Otherwise optString gives an empty string for a missing key, and the two optInt calls fall
     * back to 0. A second call therefore overwrites all six fields rather than merging.
     */
    public void loadJson(JSONObject jsonObj) {
        if (jsonObj == null || jsonObj.length() == 0) {
            return;
        }
        id = jsonObj.optString("bookid");
        name = jsonObj.optString("bookName");
        author = jsonObj.optString("author");
        cover = jsonObj.optString("imgSourceUrl");
        recommendValue = jsonObj.optInt("recommendValue", 0);
        recommendType = jsonObj.optInt("recommendType", 0);
        // The cover falls back to bookImgurl only when imgSourceUrl is empty. For example,
        // {"imgSourceUrl":"","bookImgurl":"b.jpg"} ends with cover "b.jpg", while a non-empty
        // imgSourceUrl always wins.
        if (!TextUtils.isEmpty(cover))
            return;
        cover = jsonObj.optString("bookImgurl");
    }

    /**
     * Either one is enough. An entry with id "" and name "X" is valid, and only an entry with both
     * empty is not.
     */
    public boolean isValid() {
        boolean hasId = !TextUtils.isEmpty(id);
        boolean hasName = !TextUtils.isEmpty(name);
        return hasId || hasName;
    }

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
}
