/*
 * Throttles the shared Universal Image Loader while a vertical RecyclerView scrolls. onScrolled
 * turns the time between changes of the first visible position into a rate per second. It pauses
 * loading above 6 and resumes it at or below 6, and it resumes outright at the top or bottom edge.
 * onScrollStateChanged resumes when scrolling goes idle, so a pause set mid-fling is lifted once
 * the list stops. The last first visible position and the time it changed persist between
 * callbacks.
 */
package com.pelratec.common.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

//SmartRecyclerViewScrollListener 用来做加载图片优化的
public class SmartRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private static final String TAG = "SmartRecyclerViewScroll";
    private LinearLayoutManager mLinearLayoutManager;
    private String stringKeyOne = "qwert1231b4ghbw534q";
    private String stringKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String stringKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String stringKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String stringKeyFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Both start at 0, so the first position change is timed from 0 and gives a speed near zero,
     * which resumes loading.
     */
    private int previousFirstVisibleItem = 0;
    private long previousEventTime = 0;
    private double speed = 0;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            resumeImageLoad();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(1)) {
            resumeImageLoad();
            return;
        }

        // At either edge the method returns before the tracked position and time are updated, so
        // the first change after leaving an edge is timed from the last change seen before
        // reaching it.
        if (!recyclerView.canScrollVertically(-1)) {
            resumeImageLoad();
            return;
        }
        if (mLinearLayoutManager == null) {
            // Fetched from the first RecyclerView that scrolls and kept for later calls; the cast
            // needs a LinearLayoutManager.
            mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        //获取第一个可见元素的位置
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        //不等标识当前处于滚动状态
        if (previousFirstVisibleItem != firstVisibleItem) {
            //计算滚动速度
            long currentTime = System.currentTimeMillis();
            long timeToScrollOneElement = currentTime - previousEventTime;
            // A position change counts as one item even if several rows passed. A 100 ms gap gives
            // 1/100*1000 = 10, which is above 6, so loading pauses. A 200 ms gap gives 5, so
            // loading resumes, and the cut-off falls near 167 ms. A zero gap divides to Infinity
            // and pauses.
            speed = 1.0 / timeToScrollOneElement * 1000;
            //更新第一个可见位置和滚动时间
            previousFirstVisibleItem = firstVisibleItem;
            previousEventTime = currentTime;
            if (speed > 6) {//滑动过快
                pauseImageLoad();
            } else {
                resumeImageLoad();
            }
        }
    }

    /**
     * 暂停图片加载
     */
    private void pauseImageLoad() {
        // Exceptions from the loader are printed and dropped, so they do not propagate out of a
        // scroll callback.
        try {
            ImageLoader.getInstance().pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复图片加载
     */
    private void resumeImageLoad() {
        try {
            ImageLoader.getInstance().resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getStringKeyOne() {
        return stringKeyOne;
    }

    private String getStringKeyFour() {
        return stringKeyFour;
    }

    private String getStringKeyTwo() {
        return stringKeyTwo;
    }

    private String getStringKeyThree() {
        return stringKeyThree;
    }

    private String getStringKeyFive() {
        return stringKeyFive;
    }

    private void setStringKeyOne(String stringKeyOne) {
        this.stringKeyOne = stringKeyOne;
    }

    private void setStringKeyFour(String stringKeyFour) {
        this.stringKeyFour = stringKeyFour;
    }

    private void setStringKeyTwo(String stringKeyTwo) {
        this.stringKeyTwo = stringKeyTwo;
    }

    private void setStringKeyThree(String stringKeyThree) {
        this.stringKeyThree = stringKeyThree;
    }

    private void setStringKeyFive(String stringKeyFive) {
        this.stringKeyFive = stringKeyFive;
    }
}
