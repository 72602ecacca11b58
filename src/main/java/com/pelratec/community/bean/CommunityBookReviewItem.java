/*
 * Represents one book review in the community recommendation feed: who wrote it, which book it is
 * about, its text, and like and reply counters. It extends CommunityRecItem for the shared
 * datatype and isShield fields. All fields are public and filled directly, and isLike is a number
 * rather than a boolean.
 */
package com.pelratec.community.bean;

public class CommunityBookReviewItem extends CommunityRecItem {

    /**
     * A long id, so the user, book and comment ids can exceed the int range.
     */
    public long userId;
    public String nickName;
    public long yd;
    public long bookId;
    /**
     * Identifies the review itself, separate from bookId, which names the book it discusses.
     */
    public long commentId;
    public long createTime;
    /**
     * A separate value from commentId, so ordering does not depend on the id sequence.
     */
    public long sortId;
    public String content;
    public String bookName;
    public String bookImgUrl;
    public String author;
    public int likeCount;
    public int replyCount;
    /**
     * An int rather than a boolean; this class defines no constants for its values.
     */
    public int isLike;
    public String headFrameUrl;
    public String userImgUrl;// 用户头像

    private String key = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    private String getKey() {
        return key;
    }

    private String getKeyDelta() {
        return keyDelta;
    }

    private String getKeyBeta() {
        return keyBeta;
    }

    private String getKeyGamma() {
        return keyGamma;
    }

    private String getKeyEpsilon() {
        return keyEpsilon;
    }

    private void setKey(String key) {
        this.key = key;
    }

    private void setKeyDelta(String keyDelta) {
        this.keyDelta = keyDelta;
    }

    private void setKeyBeta(String keyBeta) {
        this.keyBeta = keyBeta;
    }

    private void setKeyGamma(String keyGamma) {
        this.keyGamma = keyGamma;
    }

    private void setKeyEpsilon(String keyEpsilon) {
        this.keyEpsilon = keyEpsilon;
    }

}
