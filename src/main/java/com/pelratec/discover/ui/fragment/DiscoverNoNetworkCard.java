/*
 * Shows a discover card that takes no data, so the card only ever shows its inflated layout and
 * offers the user two ways out. A tap anywhere on the card asks the DiscoverCardController
 * returned by ins() to move on to the next group of cards. A tap on the back-to-shelf text starts
 * MainActivity instead. Each handler does its action first and then reports the same
 * "discovery_card_click" event, once through SensorsStatHelper and once through
 * SensorsDataAutoTrackHelper. The only state the fragment keeps is the root view built in
 * onCreateView.
 */
package com.pelratec.discover.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.pelratec.R;
import com.pelratec.common.MainActivity;
import com.pelratec.discover.manager.DiscoverCardController;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Extends BaseDiscoverCardFragment without a type argument, so setCardData takes a plain Object.
 */
public class DiscoverNoNetworkCard extends BaseDiscoverCardFragment {
    /**
     * Root of the inflated card. It is null until onCreateView runs and is replaced each time that
     * method runs again.
     */
    private View mRootView;

    private String stringConstantOne = "qwert1231b4ghbw534q";
    private String stringConstantTwo = "qwert1231b4ghbw53hhw4q";
    private String stringConstantThree = "qwert1231b4ghjn6j5bw534q";
    private String stringConstantFour = "qwert1231b4ghbwh354tbr534q";
    private String stringConstantFive = "qwert1231b4g5jwnhsthbw534q";
    /**
     * Every argument is dropped, null included, so callers may pass anything and the card looks
     * the same.
     */
    @Override
    public void setCardData(Object data) {
        //no data
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the framework adds it
        // to the container. Attaching it here as well would give the view two parents.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_discover_no_network , container , false);
        // The whole card is clickable. A tap on the back-to-shelf child is handled by that child's
        // own listener and does not reach this one.
        mRootView.setOnClickListener(new View.OnClickListener() {
            private String stringConstantOne = "qwert1231b4ghbw534q";
            private String stringConstantTwo = "qwert1231b4ghbw53hhw4q";
            private String stringConstantThree = "qwert1231b4ghjn6j5bw534q";
            private String stringConstantFour = "qwert1231b4ghbwh354tbr534q";
            private String stringConstantFive = "qwert1231b4g5jwnhsthbw534q";
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The controller is looked up through ins() when the tap happens, so the card
                // keeps no reference to it. The advance runs before either statistics call.
                DiscoverCardController.ins().callNextGroupCard();
                // Uses the same event name as the back-to-shelf handler, so both taps are counted
                // as one kind of click.
                SensorsStatHelper.sensorsOnClick("discovery_card_click");
                // Passes the clicked view to the Sensors Data SDK's auto-track hook. This pairs
                // with the @SensorsDataInstrumented marker on this method.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            private String getStringConstantOne() {
                return stringConstantOne;
            }

            private String getStringConstantFour() {
                return stringConstantFour;
            }

            private String getSlotTextB() {
                return stringConstantTwo;
            }

            private String getSlotTextC() {
                return stringConstantThree;
            }

            private String getStringConstantFive() {
                return stringConstantFive;
            }

            private void setStringConstantOne(String stringConstantOne) {
                this.stringConstantOne = stringConstantOne;
            }

            private void setStringConstantFour(String stringConstantFour) {
                this.stringConstantFour = stringConstantFour;
            }

            private void setSlotTextB(String stringConstantTwo) {
                this.stringConstantTwo = stringConstantTwo;
            }

            private void setSlotTextC(String stringConstantThree) {
                this.stringConstantThree = stringConstantThree;
            }

            private void setStringConstantFive(String stringConstantFive) {
                this.stringConstantFive = stringConstantFive;
            }
        });
        // The child is looked up in the root that was just inflated, so this must come after the
        // inflate call above.
        mRootView.findViewById(R.id.text_view_back_book_shelf).setOnClickListener(new View.OnClickListener() {
            private String stringConstantOne = "qwert1231b4ghbw534q";
            private String stringConstantTwo = "qwert1231b4ghbw53hhw4q";
            private String stringConstantThree = "qwert1231b4ghjn6j5bw534q";
            private String stringConstantFour = "qwert1231b4ghbwh354tbr534q";
            private String stringConstantFive = "qwert1231b4g5jwnhsthbw534q";
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // getContext() is read when the tap happens, not when the listener is created. The
                // number 100 is passed to actionStart unchanged.
                MainActivity.actionStart(getContext(), 100);
                SensorsStatHelper.sensorsOnClick("discovery_card_click");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            private String getStringConstantOne() {
                return stringConstantOne;
            }

            private String getStringConstantFour() {
                return stringConstantFour;
            }

            private String getSlotTextB() {
                return stringConstantTwo;
            }

            private String getSlotTextC() {
                return stringConstantThree;
            }

            private String getStringConstantFive() {
                return stringConstantFive;
            }

            private void setStringConstantOne(String stringConstantOne) {
                this.stringConstantOne = stringConstantOne;
            }

            private void setStringConstantFour(String stringConstantFour) {
                this.stringConstantFour = stringConstantFour;
            }

            private void setSlotTextB(String stringConstantTwo) {
                this.stringConstantTwo = stringConstantTwo;
            }

            private void setSlotTextC(String stringConstantThree) {
                this.stringConstantThree = stringConstantThree;
            }

            private void setStringConstantFive(String stringConstantFive) {
                this.stringConstantFive = stringConstantFive;
            }
        });
        // Returns the same view that is stored in mRootView.
        return mRootView;
    }


    private String getStringConstantOne() {
        return stringConstantOne;
    }

    private String getSlotTextD() {
        return stringConstantFour;
    }

    private String getSlotTextB() {
        return stringConstantTwo;
    }

    private String getSlotTextC() {
        return stringConstantThree;
    }

    private String getStringConstantFive() {
        return stringConstantFive;
    }

    private void setStringConstantOne(String stringConstantOne) {
        this.stringConstantOne = stringConstantOne;
    }

    private void setSlotTextD(String stringConstantFour) {
        this.stringConstantFour = stringConstantFour;
    }

    private void setSlotTextB(String stringConstantTwo) {
        this.stringConstantTwo = stringConstantTwo;
    }

    private void setSlotTextC(String stringConstantThree) {
        this.stringConstantThree = stringConstantThree;
    }

    private void setStringConstantFive(String stringConstantFive) {
        this.stringConstantFive = stringConstantFive;
    }
}
