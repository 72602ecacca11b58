/*
 * Groups ranked book lists for the male channel into twelve public lists of
 * LocationTopListBookDate, one per genre. The fields have no annotations, so any name-based
 * mapping uses the snake_case names as written. Lists that are never set stay null. toString
 * prints all twelve, but in its own order rather than declaration order. Five private spare
 * strings with private accessors come along.
 */
package com.pelratec.discover.mapping;

import java.util.List;

public class LocalMaleTopListData {

    public List<LocationTopListBookDate> mysterious_fantasy; //玄幻魔法
    public List<LocationTopListBookDate> god_heroic; //武侠修真
    /**
     * Kept apart from god_heroic above, and the two lists are never merged.
     */
    public List<LocationTopListBookDate> skill_heroic;
    public List<LocationTopListBookDate> city; //都市小说
    public List<LocationTopListBookDate> supernatural;
    public List<LocationTopListBookDate> odd_fantasy;
    public List<LocationTopListBookDate> dualistic_culture; //二次元文化
    public List<LocationTopListBookDate> game; //游戏竞技
    public List<LocationTopListBookDate> history; //历史小说
    public List<LocationTopListBookDate> military;
    /**
     * A different field from game even though both carry the same trailing note, so their data
     * stays separate.
     */
    public List<LocationTopListBookDate> sports; //游戏竞技
    public List<LocationTopListBookDate> science_fiction;

    /**
     * Prints in this order: game, dualistic_culture, sports, city, supernatural, military,
     * mysterious_fantasy, history, odd_fantasy, god_heroic, skill_heroic, science_fiction. Each of
     * the twelve fields appears once, and a new field has to be added here by hand.
     */
    @Override
    public String toString() {
        return "LocalMaleTopListData{" +
                "game=" + game +
                ", dualistic_culture=" + dualistic_culture +
                ", sports=" + sports +
                ", city=" + city +
                ", supernatural=" + supernatural +
                ", military=" + military +
                ", mysterious_fantasy=" + mysterious_fantasy +
                ", history=" + history +
                ", odd_fantasy=" + odd_fantasy +
                ", god_heroic=" + god_heroic +
                ", skill_heroic=" + skill_heroic +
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
