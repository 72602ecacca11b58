/*
 * Fragment for an ad card. It inflates a layout with one container and keeps the ADCard payload it
 * is given. It calls refresh on every resume. On destroy it unbinds drawables across the
 * container's subtree. The activity and context are captured once in onCreate.
 */
package com.pelratec.discover.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.pelratec.R;
import com.pelratec.discover.bean.DiscoverCard;

public class DiscoverADCardFragment extends BaseDiscoverCardFragment<DiscoverCard.ADCard> {
    private static final String TAG = "DiscoverADCardFragment";
    private View rootView;
    private ViewGroup bannerContainer;

    private Activity mParent;
    private Context mContext;

    private DiscoverCard.ADCard cardData = null;
    private String slotTextA = "qwert1231b4ghbw534q";
    private String slotTextB = "qwert1231b4ghbw53hhw4q";
    private String slotTextC = "qwert1231b4ghjn6j5bw534q";
    private String slotTextD = "qwert1231b4ghbwh354tbr534q";
    private String slotTextE = "qwert1231b4g5jwnhsthbw534q";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs after the fragment is attached, so both values come from the host at that
        // point and are kept for the fragment's lifetime.
        mParent = getActivity();
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is inflated from the fragment's own context rather than the supplied
        // inflater. attachToRoot is false because the fragment manager adds the returned view to
        // container itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_discover_activity_card, container,false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        bannerContainer = rootView.findViewById(R.id.container);
    }

    /**
     * Only stores the reference. Nothing reads it until a later refresh, and onResume calls
     * refresh on each resume.
     */
    @Override
    public void setCardData(DiscoverCard.ADCard cardData) {
        this.cardData = cardData;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bannerContainer stays null if onCreateView never ran. The guard keeps unbindDrawables
        // from failing on null, and when the view does exist its whole subtree is emptied.
        if (bannerContainer != null) {
            unbindDrawables(bannerContainer);
        }
    }


    public void refresh() {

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
}
