/*
 * A placeholder Discover card that shows only an animated loading image and ignores any card data.
 * onCreateView inflates the layout and keeps the LoadingImageView in loadImg. onResume starts the
 * animation and onStop stops it, and both check for null because the view exists only once
 * onCreateView has run.
 */
package com.pelratec.discover.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratec.R;
import com.pelratec.common.ui.widget.LoadingImageView;

/**
 * @DESCRIPTION: 发现 - 加载Fragment
 */
public class DiscoverLoadingCardFragment extends BaseDiscoverCardFragment {
    private static final String TAG = "DiscoverLoadingCardFragment";

    /**
     * Package-private and null until onCreateView assigns it, so every lifecycle use must check it
     * for null first.
     */
    LoadingImageView loadImg;

    /**
     * Left empty on purpose in effect: the loading card draws nothing from data, so any value
     * passed by the base class is dropped.
     */
    @Override
    public void setCardData(Object cardData) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflater is rebuilt from the fragment's context rather than taken from the
        // parameter; attachToRoot is false because the fragment manager adds the returned view to
        // container itself.
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View rootView = layoutInflater.inflate(R.layout.fragment_loading_card, container, false);

        loadImg = rootView.findViewById(R.id.image_view_anim);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The animation restarts on every resume, but it is only stopped in onStop, so a pause
        // that is not followed by a stop leaves it running.
        if (loadImg != null) {
            loadImg.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This pairs with the start in onResume, so a hidden card does not keep animating.
        if (loadImg != null) {
            loadImg.stop();
        }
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
