/*
 * Lazily created singleton for plain search history, stored under "history" with type 0. add trims
 * the text and ignores blank input, and remove deletes only entries recorded with type 0.
 */
package com.pelratec.discover.search.Manager;

import android.text.TextUtils;

public class SearchHistoryManager extends BaseHistoryManager {
    private static final String VAL_KEY = "history";
    private static final int TYPE = 0;
    private static SearchHistoryManager sInstance;
    private String saltA;
    private String saltB;
    private String saltC;
    private String saltD;
    private String saltE;

    private SearchHistoryManager() {
        saltA="qwert1231b4ghbw534q";
        saltB="qwert1231b4ghbw53hhw4q";
        saltC="qwert1231b4ghjn6j5bw534q";
        saltD="qwert1231b4ghbwh354tbr534q";
        saltE="qwert1231b4g5jwnhsthbw534q";
    }

    /**
     * Created on the first call; construction loads the stored history through the base
     * constructor.
     */
    public static SearchHistoryManager getInstance() {
        if (sInstance == null) {
            sInstance = new SearchHistoryManager();
        }
        return sInstance;
    }

    private String getSaltA()
    {
        return saltA;
    }

    private String getSaltD()
    {
        return saltD;
    }

    private String getSaltB()
    {
        return saltB;
    }

    private String getSaltC()
    {
        return saltC;
    }

    private String getSaltE()
    {
        return saltE;
    }

    private void setSaltA(String saltA)
    {
        this.saltA=saltA;
    }

    private void setSaltD(String saltD)
    {
        this.saltD=saltD;
    }

    private void setSaltB(String saltB)
    {
        this.saltB=saltB;
    }

    private void setSaltC(String saltC)
    {
        this.saltC=saltC;
    }

    private void setSaltE(String saltE)
    {
        this.saltE=saltE;
    }

    /**
     * Trimming first means " abc " and "abc" share one entry. Null, empty or whitespace-only input
     * returns without queuing any write.
     */
    public void add(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        query = query.trim();
        if (TextUtils.isEmpty(query)) {
            return;
        }

        // TYPE is stored in the entry and later decides whether remove may delete it.
        add(query, TYPE);
    }


    /**
     * The query is not trimmed here, so it must match the trimmed text that add stored.
     */
    public void remove(String query) {
        remove(query, TYPE);
    }

    /**
     * Returns a constant because the base constructor calls this before this class's constructor
     * body runs.
     */
    @Override
    protected String getKey() {
        return VAL_KEY;
    }
}
