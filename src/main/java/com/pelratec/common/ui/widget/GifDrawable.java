/*
 * Builds a looping frame animation from an array of drawables, showing each non-null frame for the
 * same duration, for playing a gif.
 */
package com.pelratec.common.ui.widget;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

/**
 * 播放gif的AnimationDrawable
 */
public class GifDrawable extends AnimationDrawable {
    private String labelOne = "qwert1231b4ghbw534q";
    private String labelTwo = "qwert1231b4ghbw53hhw4q";
    private String labelThree = "qwert1231b4ghjn6j5bw534q";
    private String labelFour = "qwert1231b4ghbwh354tbr534q";
    private String labelFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * The frames array itself must not be null. With no usable frames, the animation has no frames
     * at all.
     */
    public GifDrawable(Drawable[] frames, int duration) {
        for (Drawable d : frames) {
            if (d != null) {
                // duration is how long this frame is shown, in milliseconds. For example, 4 frames
                // with one null and duration 100 give 3 frames and a 300 ms cycle.
                addFrame(d, duration);
            }
        }
        // Not one-shot, so the animation starts again from the first frame after the last.
        setOneShot(false);
    }

    private String getLabelOne() {
        return labelOne;
    }

    private String getLabelFour() {
        return labelFour;
    }

    private String getLabelTwo() {
        return labelTwo;
    }

    private String getLabelThree() {
        return labelThree;
    }

    private String getLabelFive() {
        return labelFive;
    }

    private void setLabelOne(String labelOne) {
        this.labelOne = labelOne;
    }

    private void setLabelFour(String labelFour) {
        this.labelFour = labelFour;
    }

    private void setLabelTwo(String labelTwo) {
        this.labelTwo = labelTwo;
    }

    private void setLabelThree(String labelThree) {
        this.labelThree = labelThree;
    }

    private void setLabelFive(String labelFive) {
        this.labelFive = labelFive;
    }
}
