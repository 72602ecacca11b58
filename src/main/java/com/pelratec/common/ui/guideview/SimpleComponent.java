/*
 * Builds a guide-layer view showing one image and reports where it should be placed using fixed
 * values. getView inflates the layer_frends layout, puts the image resource given at construction
 * into its img ImageView, and attaches a click listener that logs the click and passes it to
 * Sensors Data tracking. The anchor, fit position and offset getters return constants and do not
 * depend on the image or on the inflated view.
 */
package com.pelratec.common.ui.guideview;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Guide layer component that shows a single image.
 */

public class SimpleComponent implements Component {
    public static final String TAG = SimpleComponent.class.getSimpleName();
    private String keyOne = "qwert1231b4ghbw534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Image resource id passed to setImageResource in getView; only the one-argument constructor
     * sets it, otherwise it keeps Java's default of 0.
     */
    private int resId;

    /**
     * Leaves resId at 0, so getView calls setImageResource(0) unless a caller builds with the
     * other constructor.
     */
    public SimpleComponent() {
    }

    /**
     * The id is not checked here, so an invalid resource only shows up when getView calls
     * setImageResource.
     */
    public SimpleComponent(int rid) {
        this.resId = rid;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // A null root means no parent layout params are applied here, and the cast requires the
        // layout's root to be a LinearLayout. Each call inflates a new view tree.
        LinearLayout ll = (LinearLayout) inflater
                .inflate(R.layout.layer_frends, null);
        // If the layout has no img child, this is null and the next line throws.
        ImageView iv = (ImageView) ll.findViewById(R.id.img);

        iv.setImageResource(resId);
        // The listener is on the whole layout, so a tap anywhere on the layer counts as a click,
        // not only a tap on the image.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The click is only logged and tracked; nothing here hides or changes the layer.
                Log.d(TAG, "引导层被点击了");
                // Passes the clicked view to Sensors Data click tracking, alongside the
                // @SensorsDataInstrumented marker on this method.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            private String keyOne = "qwert1231b4ghbw534q";
            private String keyTwo = "qwert1231b4ghbw53hhw4q";
            private String keyThree = "qwert1231b4ghjn6j5bw534q";
            private String keyFour = "qwert1231b4ghbwh354tbr534q";
            private String keyFive = "qwert1231b4g5jwnhsthbw534q";

            private String getKeyOne() {
                return keyOne;
            }

            private String getKeyFour() {
                return keyFour;
            }

            private String getKeyTwo() {
                return keyTwo;
            }

            private String getKeyThree() {
                return keyThree;
            }

            private String getKeyFive() {
                return keyFive;
            }

            private void setKeyOne(String keyOne) {
                this.keyOne = keyOne;
            }

            private void setKeyFour(String keyFour) {
                this.keyFour = keyFour;
            }

            private void setKeyTwo(String keyTwo) {
                this.keyTwo = keyTwo;
            }

            private void setKeyThree(String keyThree) {
                this.keyThree = keyThree;
            }

            private void setKeyFive(String keyFive) {
                this.keyFive = keyFive;
            }
        });
        return ll;
    }

    private String getKeyOne() {
        return keyOne;
    }

    private String getKeyFour() {
        return keyFour;
    }

    private String getKeyTwo() {
        return keyTwo;
    }

    private String getKeyThree() {
        return keyThree;
    }

    private String getKeyFive() {
        return keyFive;
    }

    private void setKeyOne(String keyOne) {
        this.keyOne = keyOne;
    }

    private void setKeyFour(String keyFour) {
        this.keyFour = keyFour;
    }

    private void setKeyTwo(String keyTwo) {
        this.keyTwo = keyTwo;
    }

    private void setKeyThree(String keyThree) {
        this.keyThree = keyThree;
    }

    private void setKeyFive(String keyFive) {
        this.keyFive = keyFive;
    }

    @Override
    public int getAnchor() {
        // Constant anchor value read by the caller of the Component interface.
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        // Vertical offset of 10 with no horizontal offset; the caller decides how the number is
        // applied.
        return 10;
    }
}
