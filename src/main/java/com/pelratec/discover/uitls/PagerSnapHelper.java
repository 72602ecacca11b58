/*
 * Adds page-change reporting to the AndroidX pager snap helper, which snaps a RecyclerView so that
 * one item settles at a time. Snapping is left to the base class. The findSnapView override reads
 * the layout-manager position of the view the base class picks and passes it to the listener
 * registered through setPagerChangeListener. The scroller and fling-target overrides only
 * delegate, so findSnapView is the only place the listener is notified.
 */
package com.pelratec.discover.uitls;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的分页帮助类
 * 也就是ViewPager的效果
 */

public class PagerSnapHelper extends androidx.recyclerview.widget.PagerSnapHelper{
    private static final String TAG = "PagerSnapHelper";
    private String keyAlpha = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";
    /**
     * Stays null until set; while it is null, snapping works as usual but no index is reported.
     */
    private PagerChangeListener pagerChangeListener = null;

    @Override
    protected LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        return super.createSnapScroller(layoutManager);
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // The base class can return null when it finds no view to snap to, and then nothing is
        // reported.
        View view = super.findSnapView(layoutManager);
        if (view != null){
            // The index comes from the layout manager's position for the snapped view, not from a
            // counter kept here. No previous value is stored, so repeated calls for the same page
            // report the same index again.
            int index = layoutManager.getPosition(view);
            if (pagerChangeListener != null){
                pagerChangeListener.onPagerChange(index);
            }
        }
        return view;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Chooses the target adapter position for a fling; the listener is not told about it here.
        int index = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        return index;
    }

    public interface PagerChangeListener{
        void onPagerChange(int index);
    }
    /**
     * Only one listener is kept, so a new one replaces the old, and passing null stops further
     * notifications.
     */
    public void setPagerChangeListener(PagerChangeListener listener){
        pagerChangeListener = listener;
    }

    private String getKeyAlpha() {
        return keyAlpha;
    }

    private String getKeyDelta() {
        return keyDelta;
    }

    private String getKeyBravo() {
        return keyBeta;
    }

    private String getKeyCharlie() {
        return keyGamma;
    }

    private String getKeyEpsilon() {
        return keyEpsilon;
    }

    private void setKeyAlpha(String keyAlpha) {
        this.keyAlpha = keyAlpha;
    }

    private void setKeyDelta(String keyDelta) {
        this.keyDelta = keyDelta;
    }

    private void setKeyBravo(String keyBeta) {
        this.keyBeta = keyBeta;
    }

    private void setKeyCharlie(String keyGamma) {
        this.keyGamma = keyGamma;
    }

    private void setKeyEpsilon(String keyEpsilon) {
        this.keyEpsilon = keyEpsilon;
    }
}
