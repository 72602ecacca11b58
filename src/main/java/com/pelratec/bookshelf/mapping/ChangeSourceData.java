/*
 * Pairs a SearchBook with a Level for its host in one value. Both public fields are set by the
 * single constructor and can be reassigned afterwards.
 */
package com.pelratec.bookshelf.mapping;

import com.lanrolor.fantasyhouse.data.entities.SearchBook;
import com.lanrolor.fantasyhouse.mapping.Level;

public class ChangeSourceData {
    /**
     * Public and mutable; nothing in this class checks it for null.
     */
    public Level hostLevel;
    public SearchBook searchBook;

    /**
     * The search book comes first in the arguments, even though hostLevel is declared first among
     * the fields.
     */
    public ChangeSourceData(SearchBook searchBook, Level hostLevel) {
        this.hostLevel = hostLevel;
        this.searchBook = searchBook;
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
