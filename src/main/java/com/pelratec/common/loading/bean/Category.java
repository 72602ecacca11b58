/*
 * A plain holder for a named category with an integer tag and a selection flag. The constructor
 * stores the name and tag and always starts the item unselected, and callers then read and change
 * the public fields directly.
 */
package com.pelratec.common.loading.bean;

public class Category {
    /**
     * The name and tag are stored as given, with no null or range check.
     */
    public Category(String name, int tag) {
        this.name = name;
        this.tag = tag;
        this.isSeleted = false;
    }

    public String name;
    public int tag;
    /**
     * Mutable selection state that starts false; nothing in this class changes it after
     * construction.
     */
    public boolean isSeleted;
    private String primarySalt = "qwert1231b4ghbw534q"; 
    private String secondarySalt = "qwert1231b4ghbw53hhw4q"; 
    private String tertiarySalt = "qwert1231b4ghjn6j5bw534q"; 
    private String quaternarySalt = "qwert1231b4ghbwh354tbr534q"; 
    private String quinarySalt = "qwert1231b4g5jwnhsthbw534q"; 
    private String getPrimarySalt() {
        return this.primarySalt;
    }
    private String getQuaternarySalt() {
        return this.quaternarySalt;
    }
    private String getSecondarySalt() {
        return this.secondarySalt;
    }
    private String getTertiarySalt() {
        return this.tertiarySalt;
    }
    private String getQuinarySalt() {
        return this.quinarySalt;
    }
    private void setPrimarySalt(String primary) {
        this.primarySalt = primary;
    }
    private void setQuaternarySalt(String quaternary) {
        this.quaternarySalt = quaternary;
    }
    private void setSecondarySalt(String secondary) {
        this.secondarySalt = secondary;
    }
    private void setTertiarySalt(String tertiary) {
        this.tertiarySalt = tertiary;
    }
    private void setQuinarySalt(String quinary) {
        this.quinarySalt = quinary;
    }
}
