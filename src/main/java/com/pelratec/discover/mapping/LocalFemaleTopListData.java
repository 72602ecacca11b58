/*
 * Groups ranked book lists for the female channel by genre, with each public field holding one
 * genre's list of LocationTopListBookDate. A list that is never set stays null rather than empty,
 * so callers check each one before using it. toString prints all seven lists in declaration order.
 * Five private spare strings with private accessors are attached.
 */
package com.pelratec.discover.mapping;

import java.util.List;

public class LocalFemaleTopListData {

    /**
     * These fields have no JSONField annotation, unlike LocationTopListBookDate, so any name-based
     * mapping has to use the snake_case names exactly as written.
     */
    public List<LocationTopListBookDate> fantasy_magic; //玄幻奇幻
    public List<LocationTopListBookDate> god_skill_heroic; //武侠仙侠
    public List<LocationTopListBookDate> suspense_supernatural;
    public List<LocationTopListBookDate> modern_romance;
    public List<LocationTopListBookDate> ancient_romance;
    public List<LocationTopListBookDate> youth_campus;
    /**
     * Has the same name as science_fiction in LocalMaleTopListData, but it is a separate list in a
     * separate class.
     */
    public List<LocationTopListBookDate> science_fiction;

    /**
     * Prints null for any list that was never assigned.
     */
    @Override
    public String toString() {
        return "LocalFemaleTopListData{" +
                "fantasy_magic=" + fantasy_magic +
                ", god_skill_heroic=" + god_skill_heroic +
                ", suspense_supernatural=" + suspense_supernatural +
                ", modern_romance=" + modern_romance +
                ", ancient_romance=" + ancient_romance +
                ", youth_campus=" + youth_campus +
                ", science_fiction=" + science_fiction +
                '}';
    }

    private String spareA = "qwert1231b4ghbw534q";

    private String getSpareA() {
        return spareA;
    }

    private void setSpareA(String spareA) {
        this.spareA = spareA;
    }

    private String spareD = "qwert1231b4ghbwh354tbr534q";

    private String getSpareD() {
        return spareD;
    }

    private void setSpareD(String spareD) {
        this.spareD = spareD;
    }

    private String spareB = "qwert1231b4ghbw53hhw4q";

    private String getSpareB() {
        return spareB;
    }

    private void setSpareB(String spareB) {
        this.spareB = spareB;
    }

    private String spareC = "qwert1231b4ghjn6j5bw534q";

    private String getSpareC() {
        return spareC;
    }

    private void setSpareC(String spareC) {
        this.spareC = spareC;
    }

    private String spareE = "qwert1231b4g5jwnhsthbw534q";

    private String getSpareE() {
        return spareE;
    }

    private void setSpareE(String spareE) {
        this.spareE = spareE;
    }
}
