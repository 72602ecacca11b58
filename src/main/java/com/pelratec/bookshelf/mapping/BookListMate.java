/*
 * Plain holder for a book list's author, id, name, counts, description and cover image URLs, all
 * in public fields that callers set directly. Only bookImgUrls starts non-null, as an empty
 * ArrayList; the strings start null and the numbers 0. Five private fixed-value string fields with
 * private accessors sit alongside.
 */
package com.pelratec.bookshelf.mapping;

import java.util.ArrayList;
import java.util.List;

public class BookListMate {
    public long authorId;// 作者id
    public String authorName;// 作者名字
    public String id;//书单id
    public String name;//书单名字
    public int bookCount;//书单中书籍数量
    public int collections;//收藏量
    public String description;// 介绍
    /**
     * Starts empty rather than null, so callers can add to it or iterate it without a check,
     * unless another list or null is assigned.
     */
    public List<String> bookImgUrls = new ArrayList<>();//书籍的图片url

    private String pairingToken = "qwert1231b4ghbw534q";
    private String linkToken = "qwert1231b4ghbw53hhw4q";
    private String nonceValue = "qwert1231b4ghjn6j5bw534q";
    private String authSeed = "qwert1231b4ghbwh354tbr534q";
    private String spareTokenE = "qwert1231b4g5jwnhsthbw534q";

    private String getPairingToken() {
        return pairingToken;
    }

    private String getAuthSeed() {
        return authSeed;
    }

    private String getLinkToken() {
        return linkToken;
    }

    private String getNonceValue() {
        return nonceValue;
    }

    private String getSpareTokenE() {
        return spareTokenE;
    }

    private void setPairingToken(String pairingToken) {
        this.pairingToken = pairingToken;
    }

    private void setAuthSeed(String authSeed) {
        this.authSeed = authSeed;
    }

    private void setLinkToken(String linkToken) {
        this.linkToken = linkToken;
    }

    private void setNonceValue(String nonceValue) {
        this.nonceValue = nonceValue;
    }

    private void setSpareTokenE(String spareTokenE) {
        this.spareTokenE = spareTokenE;
    }
}
