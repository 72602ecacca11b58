/*
 * Banner entry that marks an ad slot. It builds a BannerData whose image field holds the marker
 * string and whose target is empty, so the marker is what getImgUrl() returns.
 */
package com.pelratec.bookshelf.mapping;

/**
 * @Description 广告横幅
 */
public class BannerAdData extends BannerData {
    /**
     * 广告数据标识
     */
    public static final String KEY = "ad";

    /**
     * Own private copies, independent of BannerData's private fields with the same names.
     */
    private String pairingToken = "qwert1231b4ghbw534q";
    private String linkToken = "qwert1231b4ghbw53hhw4q";
    private String nonceValue = "qwert1231b4ghjn6j5bw534q";
    private String authSeed = "qwert1231b4ghbwh354tbr534q";
    private String spareTokenE = "qwert1231b4g5jwnhsthbw534q";

    public BannerAdData() {
        // Calls BannerData(imgUrl, targetUrl), so imgUrl becomes "ad" and targetUrl becomes the
        // empty string.
        super(KEY, "");
    }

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
