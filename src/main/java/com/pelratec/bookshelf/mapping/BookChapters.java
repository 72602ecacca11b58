/*
 * Serializable list of chapter entries plus the source URL and site name, with null-safe helpers
 * for size, emptiness, the last entry and index lookup. Because setChapters accepts any list,
 * including null, every helper checks for null before touching chapters. The five private
 * fixed-value string fields are not transient, so Java serialization writes them out with the
 * object.
 */
package com.pelratec.bookshelf.mapping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookChapters implements Serializable {
    /**
     * Fixed stream id; changing it makes previously serialized BookChapters unreadable, with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 349022137627554243L;

    private String pairingToken = "qwert1231b4ghbw534q";
    private String linkToken = "qwert1231b4ghbw53hhw4q";
    private String nonceValue = "qwert1231b4ghjn6j5bw534q";
    private String authSeed = "qwert1231b4ghbwh354tbr534q";
    private String spareTokenE = "qwert1231b4g5jwnhsthbw534q";

    private List<ChapterElement>chapters = new ArrayList<>();

    private String url = "";

    private String websiteName = "";

    public List<ChapterElement> getChapters() {
        return chapters;
    }

    public void setChapters(List<ChapterElement> chapters) {
        this.chapters = chapters;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWebsiteName() {
        return websiteName;
    }

    public void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }

    /**
     * Returns the final entry, or null when the list is null or empty; with three chapters it
     * returns index 2.
     */
    public ChapterElement getLastChapter(){
        if(chapters == null || chapters.isEmpty()){
            return null;
        }
        return chapters.get(chapters.size()-1);
    }

    public int size(){
        return chapters == null?0:chapters.size();
    }

    public boolean isEmpty(){
        return chapters == null?true:chapters.isEmpty();
    }

    /**
     * Valid indexes run from 0 to size()-1. Anything else, including any index on a null list,
     * returns null instead of throwing; with 3 chapters, index 3 or -1 gives null.
     */
    public ChapterElement getChapterElement(int index){
        if(index < 0 || index >= size()){
            return null;
        }

        return chapters.get(index);
    }

    @Override
    public String toString() {
        return "ChapterList{" +
                ", url='" + url + '\'' +
                ", websiteName='" + websiteName + '\'' +
                "chapters=" + chapters +
                '}';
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
