/*
 * A Discover card shown when the network is unstable; it carries no data and ignores setCardData.
 * A tap anywhere on the card asks DiscoverCardController to call the next group of cards. The
 * back-to-bookshelf button instead calls MainActivity.actionStart with 100. Each of the two
 * listeners reports its click to Sensors analytics after its action.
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @DESCRIPTION: 发现 - 网络不稳定
 */
public class DiscoverNetworkInstabilityCardFragment extends BaseDiscoverCardFragment {

    /**
     * Holds the inflated root; it is assigned only in onCreateView.
     */
    private View mRootView;

    /**
     * Nothing from the card data is shown, so whatever value is passed in is dropped.
     */
    @Override
    public void setCardData(Object cardData) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater is rebuilt from the fragment's context; attachToRoot is false because the
        // fragment manager attaches the returned view.
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        mRootView = layoutInflater.inflate(R.layout.fragment_discover_network_instability, container, false);

        // The whole card acts as a retry target. A tap on the button registered below is handled
        // by the button's own listener instead.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override@SensorsDataInstrumented
            public void onClick(View v) {
                // The action comes before the tracking call, so the card request is made before
                // the click is reported.
                DiscoverCardController.ins().callNextGroupCard();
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

        // The layout must contain text_view_back_book_shelf; if it does not, findViewById returns
        // null and this call throws during onCreateView.
        mRootView.findViewById(R.id.text_view_back_book_shelf).setOnClickListener(new View.OnClickListener() {
            @Override@SensorsDataInstrumented
            public void onClick(View v) {
                // It passes the fragment's context along with the fixed value 100 to
                // MainActivity.actionStart.
                MainActivity.actionStart(getContext(), 100);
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
        return mRootView;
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
