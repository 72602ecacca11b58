/*
 * Turns a view into an auto-refresh button. A tap asks the reader activity to enter auto-refresh.
 * Nothing is wired until init runs, and init stores the view and activity and installs the click
 * listener.
 */
package com.pelratec.bookshelf.ui.childview;

import android.view.View;

import com.pelratec.bookshelf.ui.activity.BaseReaderActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * className AutoRefreshExtends
 * <pre>
 *    desc   : 自动刷新
 * </pre>
 */
public class AutoRefreshExtends {
    /**
     * Activity asked to start auto-refresh; it may be null, and taps then only reach the tracking
     * call.
     */
    private BaseReaderActivity mReadActivity;
    private View mAutoRefresh;
    private String placeholderKeyOne = "qwert1231b4ghbw534q";
    private String placeholderKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderKeyFive = "qwert1231b4g5jwnhsthbw534q";
    /**
     * The object does nothing until init is called.
     */
    public AutoRefreshExtends() {
    }

    /**
     * Replaces any click listener already on the view. autoRefresh must not be null, since the
     * listener is set on it directly. Calling init again rebinds both the view and the activity.
     */
    public void init(View autoRefresh, BaseReaderActivity activity) {
        mAutoRefresh = autoRefresh;
        mReadActivity = activity;

        mAutoRefresh.setOnClickListener(new View.OnClickListener() {
            private String placeholderKeyFive = "qwert1231b4g5jwnhsthbw534q";
            private String placeholderKeyOne = "qwert1231b4ghbw534q";
            private String placeholderKeyFour = "qwert1231b4ghbwh354tbr534q";
            private String placeholderKeyTwo = "qwert1231b4ghbw53hhw4q";
            private String placeholderKeyThree = "qwert1231b4ghjn6j5bw534q";
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The field is read at tap time, so a later init with another activity changes who
                // is asked.
                if (mReadActivity != null) {
                    mReadActivity.enterAutoRefresh();
                }
                // Tracking runs on every tap, even when no activity is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            private String getPlaceholderKeyOne() {
                return placeholderKeyOne;
            }

            private String getPlaceholderKeyFour() {
                return placeholderKeyFour;
            }

            private String getPlaceholderKeyTwo() {
                return placeholderKeyTwo;
            }

            private String getPlaceholderKeyThree() {
                return placeholderKeyThree;
            }

            private String getPlaceholderKeyFive() {
                return placeholderKeyFive;
            }

            private void setPlaceholderKeyOne(String value) {
                this.placeholderKeyOne = value;
            }

            private void setPlaceholderKeyFour(String value) {
                this.placeholderKeyFour = value;
            }

            private void setPlaceholderKeyTwo(String value) {
                this.placeholderKeyTwo = value;
            }

            private void setPlaceholderKeyThree(String value) {
                this.placeholderKeyThree = value;
            }

            private void setPlaceholderKeyFive(String value) {
                this.placeholderKeyFive = value;
            }
        });
    }

    public void release() {
    }


    private String getPlaceholderKeyOne() {
        return placeholderKeyOne;
    }


    private String getPlaceholderKeyFour() {
        return placeholderKeyFour;
    }


    private String getPlaceholderKeyTwo() {
        return placeholderKeyTwo;
    }


    private String getPlaceholderKeyThree() {
        return placeholderKeyThree;
    }


    private String getPlaceholderKeyFive() {
        return placeholderKeyFive;
    }

    private void setPlaceholderKeyOne(String value) {
        this.placeholderKeyOne = value;
    }

    private void setPlaceholderKeyFour(String value) {
        this.placeholderKeyFour = value;
    }

    private void setPlaceholderKeyTwo(String value) {
        this.placeholderKeyTwo = value;
    }

    private void setPlaceholderKeyThree(String value) {
        this.placeholderKeyThree = value;
    }

    private void setPlaceholderKeyFive(String value) {
        this.placeholderKeyFive = value;
    }
}
