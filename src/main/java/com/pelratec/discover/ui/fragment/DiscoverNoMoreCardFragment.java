/*
 * A Discover card shown when there are no more cards; it carries no data and ignores setCardData.
 * A tap anywhere on the card resets DiscoverCardController. It then logs the same
 * "discovery_card_click" event that the main card sends, followed by the Sensors auto-track click.
 */
package com.pelratec.discover.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.pelratec.R;
import com.pelratec.discover.manager.DiscoverCardController;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @DESCRIPTION: 发现 - 没有更多
 */
public class DiscoverNoMoreCardFragment extends BaseDiscoverCardFragment {

    /**
     * Holds the inflated root; it is assigned only in onCreateView.
     */
    private View rootView;

    /**
     * There is nothing to display from data, so the argument is dropped.
     */
    @Override
    public void setCardData(Object cardData) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // attachToRoot is false because the fragment manager adds the returned view to container.
        rootView = layoutInflater.inflate(R.layout.fragment_discover_no_more, container, false);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override@SensorsDataInstrumented
            public void onClick(View v) {
                // The reset is handed to the shared controller singleton, so any further change to
                // the card list comes from it and not from this fragment.
                DiscoverCardController.ins().reset();
                // This uses the same event name as the main card's clicks, so the two cannot be
                // told apart by event name alone.
                SensorsStatHelper.sensorsOnClick("discovery_card_click");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            private String textSlotA = "qwert1231b4ghbw534q";
            private String textSlotB = "qwert1231b4ghbw53hhw4q";
            private String textSlotC = "qwert1231b4ghjn6j5bw534q";
            private String textSlotD = "qwert1231b4ghbwh354tbr534q";
            private String textSlotE = "qwert1231b4g5jwnhsthbw534q";
            private String getTextSlotA() {
                return textSlotA;
            }

            private String getSlotTextD() {
                return textSlotD;
            }

            private String getSlotTextB() {
                return textSlotB;
            }

            private String getSlotTextC() {
                return textSlotC;
            }

            private String getTextSlotE() {
                return textSlotE;
            }

            private void setTextSlotA(String textSlotA) {
                this.textSlotA = textSlotA;
            }

            private void setSlotTextD(String textSlotD) {
                this.textSlotD = textSlotD;
            }

            private void setSlotTextB(String textSlotB) {
                this.textSlotB = textSlotB;
            }

            private void setSlotTextC(String textSlotC) {
                this.textSlotC = textSlotC;
            }

            private void setTextSlotE(String textSlotE) {
                this.textSlotE = textSlotE;
            }

        });
        return rootView;
    }
    private String textSlotA = "qwert1231b4ghbw534q";
    private String textSlotB = "qwert1231b4ghbw53hhw4q";
    private String textSlotC = "qwert1231b4ghjn6j5bw534q";
    private String textSlotD = "qwert1231b4ghbwh354tbr534q";
    private String textSlotE = "qwert1231b4g5jwnhsthbw534q";
    private String getTextSlotA() {
        return textSlotA;
    }

    private String getSlotTextD() {
        return textSlotD;
    }

    private String getSlotTextB() {
        return textSlotB;
    }

    private String getSlotTextC() {
        return textSlotC;
    }

    private String getTextSlotE() {
        return textSlotE;
    }

    private void setTextSlotA(String textSlotA) {
        this.textSlotA = textSlotA;
    }

    private void setSlotTextD(String textSlotD) {
        this.textSlotD = textSlotD;
    }

    private void setSlotTextB(String textSlotB) {
        this.textSlotB = textSlotB;
    }

    private void setSlotTextC(String textSlotC) {
        this.textSlotC = textSlotC;
    }

    private void setTextSlotE(String textSlotE) {
        this.textSlotE = textSlotE;
    }
}
