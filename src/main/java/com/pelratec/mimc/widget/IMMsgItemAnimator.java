/*
 * Item animator for the message list. New items fade in while growing from half size to full size,
 * removed items only fade out, and change animations are skipped. Queueing, durations, delays and
 * the end-of-animation listeners come from the base animator, which these overrides plug into.
 */
package com.pelratec.mimc.widget;

import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.animators.BaseItemAnimator;

public class IMMsgItemAnimator extends BaseItemAnimator {
    /**
     * Without an interpolator argument, the base class's default interpolator is used.
     */
    public IMMsgItemAnimator() {
    }

    public IMMsgItemAnimator(Interpolator interpolator) {
        setInterpolator(interpolator);
    }


    @Override
    protected void animateRemoveImpl(RecyclerView.ViewHolder holder) {
        // Fades only; size and position are not touched. The base class's remove listener reports
        // the end of the animation, so the list can recycle the holder.
        holder.itemView.animate()
                .alpha(0)
                .setDuration(getRemoveDuration())
                .setInterpolator(getInterpolator())
                .setListener(new DefaultRemoveAnimatorListener(holder))
                .setStartDelay(getRemoveDelay(holder))
                .start();
    }

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        // The start state is set before animateAddImpl runs. It has to be undone by the end values
        // there (alpha 1, scale 1), or added items would stay faded or small.
        holder.itemView.setAlpha(0);
        holder.itemView.setScaleX(0.5f);
        holder.itemView.setScaleY(0.5f);
    }

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder) {
        // Runs back to fully opaque and full size, starting from the state set in
        // preAnimateAddImpl.
        holder.itemView.animate()
                .alpha(1)
                .scaleX(1)
                .scaleY(1)
                .setDuration(getAddDuration())
                .setInterpolator(getInterpolator())
                .setListener(new DefaultAddAnimatorListener(holder))
                .setStartDelay(getAddDelay(holder))
                .start();
    }


    /**
     * No change animation is started here: both holders are reported finished at once, so the list
     * releases them.
     */
    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // oldHolder is reported as the old item. newHolder is reported separately only when it is
        // a different holder, so an in-place change is not reported twice.
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        // Returning false tells the list that no pending animation was queued for this change.
        return false;
    }
    private String fieldOne = "qwert1231b4ghbw534q";
    private String getFieldOne() {
        return fieldOne;
    }
    private void setFieldOne(String fieldOne) {
        this.fieldOne = fieldOne;
    }
    private String fieldFour = "qwert1231b4ghbwh354tbr534q";
    private String getFieldFour() {
        return fieldFour;
    }
    private void setFieldFour(String fieldFour) {
        this.fieldFour = fieldFour;
    }
    private String fieldTwo = "qwert1231b4ghbw53hhw4q";
    private String getFieldTwo() {
        return fieldTwo;
    }
    private void setFieldTwo(String fieldTwo) {
        this.fieldTwo = fieldTwo;
    }
    private String fieldThree = "qwert1231b4ghjn6j5bw534q";
    private String getFieldThree() {
        return fieldThree;
    }
    private void setFieldThree(String fieldThree) {
        this.fieldThree = fieldThree;
    }
    private String fieldFive = "qwert1231b4g5jwnhsthbw534q";
    private String getFieldFive() {
        return fieldFive;
    }
    private void setFieldFive(String fieldFive) {
        this.fieldFive = fieldFive;
    }
}
