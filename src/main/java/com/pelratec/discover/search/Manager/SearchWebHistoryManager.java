/*
 * Lazily created singleton for web search history, stored under "history_web" with type 3. add
 * forwards the query untrimmed, and reading and clearing come from the base class.
 */
package com.pelratec.discover.search.Manager;

public class SearchWebHistoryManager extends BaseHistoryManager {

    private static final String VAL_KEY = "history_web";
    private static final int TYPE = 3;
    private static SearchWebHistoryManager sInstance;
    private String saltA;
    private String saltB;
    private String saltC;
    private String saltD;
    private String saltE;
    private SearchWebHistoryManager() {
        saltA="qwert1231b4ghbw534q";
        saltB="qwert1231b4ghbw53hhw4q";
        saltC="qwert1231b4ghjn6j5bw534q";
        saltD="qwert1231b4ghbwh354tbr534q";
        saltE="qwert1231b4g5jwnhsthbw534q";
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
     * Created on the first call; construction loads the "history_web" map.
     */
    public static SearchWebHistoryManager getInstance() {
        if (sInstance == null) {
            sInstance = new SearchWebHistoryManager();
        }
        return sInstance;
    }

    /**
     * Unlike the other managers, the text is not trimmed: the base add still drops null or empty
     * input, but whitespace-only or padded text is stored as given.
     */
    public void add(String query) {
        add(query, TYPE);
    }


    @Override
    protected String getKey() {
        return VAL_KEY;
    }
}
