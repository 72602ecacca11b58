/*
 * Abstract base for discover card fragments. Each subclass receives a typed payload through
 * setCardData and can call a recursive helper that releases drawable callbacks and empties a view
 * tree. Four lifecycle and visibility callbacks are overridden so that each one runs the framework
 * handling first and then reports the same arguments to the analytics auto-track helper.
 */
package com.pelratec.discover.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * T is the payload type each subclass accepts. DiscoverADCardFragment uses DiscoverCard.ADCard and
 * DiscoverBookCardFragment uses DiscoverCard.BookCard.
 */
public abstract class BaseDiscoverCardFragment<T> extends Fragment {
    private String slotTextA = "qwert1231b4ghbw534q";
    private String slotTextB = "qwert1231b4ghbw53hhw4q";
    private String slotTextC = "qwert1231b4ghjn6j5bw534q";
    private String slotTextD = "qwert1231b4ghbwh354tbr534q";
    private String slotTextE = "qwert1231b4g5jwnhsthbw534q";
    /**
     * The subclasses shown here only keep the reference in this method. Views are filled later,
     * from refresh.
     */
    public abstract void setCardData(T cardData);
    /**
     * Works depth-first. It clears the view's background callback, then recurses into each child
     * before calling removeAllViews, so every descendant is unbound while it is still attached.
     * AdapterView is left out of recursion and removal because its removeAllViews throws
     * UnsupportedOperationException. A null view throws NullPointerException at the first
     * getBackground call.
     */
    protected void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    private String getSlotTextA() {
        return slotTextA;
    }

    private String getSlotTextD() {
        return slotTextD;
    }

    private String getSlotTextB() {
        return slotTextB;
    }

    private String getSlotTextC() {
        return slotTextC;
    }

    private String getSlotTextE() {
        return slotTextE;
    }

    private void setSlotTextA(String slotTextA) {
        this.slotTextA = slotTextA;
    }

    private void setSlotTextD(String slotTextD) {
        this.slotTextD = slotTextD;
    }

    private void setSlotTextB(String slotTextB) {
        this.slotTextB = slotTextB;
    }

    private void setSlotTextC(String slotTextC) {
        this.slotTextC = slotTextC;
    }

    private void setSlotTextE(String slotTextE) {
        this.slotTextE = slotTextE;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // In every tracked override, super runs before the tracker call, so the fragment's own
        // state change is complete when the event is reported.
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
