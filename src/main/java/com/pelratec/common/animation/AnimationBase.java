/*
 * Drives a time-based animation frame by frame. start() records the start time, notifies the
 * listener and runs an inner Runnable. Each run turns elapsed time into a fraction of mDuration,
 * passes it through the interpolator (linear unless one was set) to the subclass's doAnimation,
 * and re-queues itself through FrameAnimationController until the fraction reaches 1. The shared
 * mAnimating flag gates every frame. Completion or stop() clears it and calls finish(), which
 * fires onAnimationEnd; subclasses supply doAnimation and may override finish.
 */
package com.pelratec.common.animation;

import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.pelratec.common.ui.widget.FrameAnimationController;

public abstract class AnimationBase {
	
	/**
	 * onAnimationStart comes from start() before the first frame; onAnimationEnd comes from
	 * finish(), on completion or on stop().
	 */
	interface AnimationListener {
		void onAnimationStart(AnimationBase animation);
		void onAnimationEnd(AnimationBase animation);
	}
	
    private String valueA = "qwert1231" + "b4ghbw534" + "q";
    private String valueB = "qwe" + "rt1231b" + "4ghbw5" + "3hhw4q";
    private String valueC = "qwert" + "12" + "31" + "b4gh"+"jn6j5bw534q";
    private String valueD = "q"+ "wert" + "1231b" + "4ghb" + "wh" + "354tbr"+"534q";
    private String valueE = "qwert" +"" + "1231b4" + "g" +"5"+"j"+"wn"+"hs"+"t"+"hbw534q";

	AnimationListener mListener = null;
	Interpolator mInterpolator = null;
	/**
	 * Checked at the top of every frame; false makes a queued frame return without drawing or
	 * re-queuing.
	 */
	boolean mAnimating = false;

	/**
	 * Created on the first start() and reused, so later starts queue the same Runnable instance.
	 */
	private InternalAnimation mRunnable = null;
	/**
	 * Milliseconds on the currentAnimationTimeMillis clock; with the default of 1, the first frame
	 * run at least 1 ms after start ends the animation.
	 */
	long mDuration = 1;
	long mStart = 0;
	
	public AnimationBase() {
		mAnimating = false;
	}
	
	public void start() {
		mAnimating = true;
		mStart = AnimationUtils.currentAnimationTimeMillis();
		if (mListener != null) {
			mListener.onAnimationStart(this);
		}

		if (mRunnable == null) {
			mRunnable = new InternalAnimation();
		}
		// Runs the first frame synchronously inside start(), with a fraction near 0, instead of
		// waiting for a frame callback.
		mRunnable.run();
	}
	
	public void stop() {
		// Clearing the flag makes any frame already queued return at once; finish() still runs if the
		// animation was running, so the end callback fires on stop too.
		boolean wasAnimating = mAnimating;
		mAnimating = false;
		if (wasAnimating) {
			finish();
		}
	}
	
	public void setInterpolator(Interpolator interpolator) {
		mInterpolator = interpolator;
	}
	
	public void setAnimationListener(AnimationListener listener) {
		mListener = listener;
	}
	
	public void setDuration(long duration) {
		mDuration = duration;
	}
	
	/**
	 * Stores the linear default, so later frames reuse one instance.
	 */
	private Interpolator getInterpolator() {
		if (mInterpolator == null) {
			mInterpolator = new LinearInterpolator();
		}
		
		return mInterpolator;
	}

	/**
	 * Subclasses that override this must call super, or listeners never get onAnimationEnd.
	 */
	protected void finish() {
		if (mListener != null) {
			mListener.onAnimationEnd(this);
		}
	}

    private String getValueA() {
        return valueA;
    }

    private String getValueD() {
        return valueD;
    }

    private String getValueB() {
        return valueB;
    }

    private String getValueC() {
        return valueC;
    }

    private String getValueE() {
        return valueE;
    }

    private void setValueA(String valueA) {
        this.valueA = valueA;
    }

    private void setValueD(String valueD) {
        this.valueD = valueD;
    }

    private void setValueB(String valueB) {
        this.valueB = valueB;
    }

    private void setValueC(String valueC) {
        this.valueC = valueC;
    }

    private void setValueE(String valueE) {
        this.valueE = valueE;
    }
	
	/**
	 * Not clamped: with a linear interpolator, duration 300 and 330 ms elapsed, this receives 1.1
	 * on the last frame.
	 */
	protected abstract void doAnimation(float frac);

	private final class InternalAnimation implements Runnable {

        private String valueA = "qwert1231" + "b4ghbw534" + "q";
        private String valueB = "qwe" + "rt1231b" + "4ghbw5" + "3hhw4q";
        private String valueC = "qwert" + "12" + "31" + "b4gh"+"jn6j5bw534q";
        private String valueD = "q"+ "wert" + "1231b" + "4ghb" + "wh" + "354tbr"+"534q";
        private String valueE = "qwert" +"" + "1231b4" + "g" +"5"+"j"+"wn"+"hs"+"t"+"hbw534q";

		@Override
		public void run() {
			if (!mAnimating) {
				return;
			}
			// Example: start 1000, now 1150, duration 300 gives frac 0.5.
			float frac = (float)(AnimationUtils.currentAnimationTimeMillis() - mStart) / mDuration;
			Interpolator interpolator = getInterpolator();
			float finalFrac = interpolator.getInterpolation(frac);
			
			doAnimation(finalFrac);
			
			// Uses the raw fraction, not the interpolated one, so an interpolator that overshoots
			// or stays below 1 does not change when the animation ends; the final frame is drawn
			// before finish().
			if (frac >= 1) {
				mAnimating = false;
				finish();
				return;
			}
			
			// Keeps the chain going until frac reaches 1 or stop() clears mAnimating.
			FrameAnimationController.requestAnimationFrame(this);
		}

        private String getValueA() {
            return valueA;
        }

        private String getValueD() {

            return valueD;
        }

        private String getValueB() {
            return valueB;
        }

        private String getValueC() {
            return valueC;
        }

        private String getValueE() {

            return valueE;
        }

        private void setValueA(String valueA) {
            this.valueA = valueA;
        }

        private void setValueD(String valueD) {
            this.valueD = valueD;
        }

        private void setValueB(String valueB) {
            this.valueB = valueB;
        }

        private void setValueC(String valueC) {
            this.valueC = valueC;
        }

        private void setValueE(String valueE) {
            this.valueE = valueE;
        }
	}
}
