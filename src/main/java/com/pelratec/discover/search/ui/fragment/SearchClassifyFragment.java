/*
 * Classification variant of the shared search page, with type 2 and the same book-history title
 * string as book search. View creation is left entirely to the base class; unlike
 * SearchBookFragment, no extra init is run. Clicks are handled by the base class first and then
 * logged through Sensors Data.
 */
package com.pelratec.discover.search.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SearchClassifyFragment extends BaseSearchFragment {

    private static final String TAG = "SearchClassifyFragment";

    private String spareTokenOne = "qwert1231b4ghbw534q";
    private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";
    private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";
    private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

    @Override
    public int getType() {
        // Type 2 separates this page from book search, which returns 0.
        return 2;
    }

    @Override
    public int getHistoryTitleResId() {
        // Reuses the same string resource as SearchBookFragment.
        return R.string.search_book_history;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The base click logic runs first, then the click is tracked.
        super.onClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private String getSpareTokenOne() {
        return spareTokenOne;
    }

    private String getTokenFour() {
        return spareTokenFour;
    }

    private String getTokenTwo() {
        return spareTokenTwo;
    }

    private String getTokenThree() {
        return spareTokenThree;
    }

    private String getSpareTokenFive() {
        return spareTokenFive;
    }

    private void setSpareTokenOne(String spareTokenOne) {
        this.spareTokenOne = spareTokenOne;
    }

    private void setSpareTokenFour(String spareTokenFour) {
        this.spareTokenFour = spareTokenFour;
    }

    private void setTokenTwo(String spareTokenTwo) {
        this.spareTokenTwo = spareTokenTwo;
    }

    private void setTokenThree(String spareTokenThree) {
        this.spareTokenThree = spareTokenThree;
    }

    private void setSpareTokenFive(String spareTokenFive) {
        this.spareTokenFive = spareTokenFive;
    }
}
