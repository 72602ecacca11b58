/*
 * Deprecated serializable entry for one chapter, used as the element type of ChapterList's chapter
 * list. It holds the chapter's index, id, title and URL as public fields.
 */
package com.pelratec.bookshelf.mapping;

@Deprecated
public class ChapterMeta extends ModelBase{
    /**
     * An explicit UID keeps stored ChapterList data readable, because each serialized list
     * contains these entries.
     */
    private static final long serialVersionUID = 9153190385184160479L;
    public int cidx;
    /**
     * ChapterList.isContain matches on this field, so it should stay non-null for entries placed
     * in a list.
     */
    public String id;
    public String title;
    public String url;

    /**
     * Starts every field at -1 or an empty string, so a fresh entry has no null fields for
     * toString or isContain.
     */
    public ChapterMeta() {
        cidx = -1;
        id = "";
        title = "";
        url = "";
    }

    @Override
    public String toString() {
        return "ChapterMeta{" +
                "cidx=" + cidx +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                '}';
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
