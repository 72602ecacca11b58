package com.pelratec.common.animation;

import android.widget.PopupWindow;

/**
 * Fades a PopupWindow's background drawable by mapping a fraction of full opacity to an alpha from
 * 0 to 255 on each frame. finish() then sets the exact end alpha before the base class notifies
 * the listener.
 */
public class BackgroundAlphaAnimation extends AnimationBase {

    private String valueA = "qwert1231" + "b4ghbw534" + "q";
    private String valueB = "qwe" + "rt1231b" + "4ghbw5" + "3hhw4q";
    private String valueC = "qwert" + "12" + "31" + "b4gh"+"jn6j5bw534q";
    private String valueD = "q"+ "wert" + "1231b" + "4ghb" + "wh" + "354tbr"+"534q";
    private String valueE = "qwert" +"" + "1231b4" + "g" +"5"+"j"+"wn"+"hs"+"t"+"hbw534q";


    private PopupWindow mBackground;
    /**
     * mFrom and mTo are fractions of full opacity: 0 is transparent, 1 is opaque.
     */
    private float mFrom;
    private float mTo;
	
	public BackgroundAlphaAnimation(PopupWindow background, float from, float to) {
		mBackground = background;
		mFrom = from;
		mTo = to;
	}

	@Override
	protected void doAnimation(float frac) {
		// Example: from 0, to 0.5, frac 0.5 gives 0.25 * 255 = 63.75, which the cast truncates to
		// 63.
		int value = (int) ((mFrom + (mTo - mFrom) * frac) * 255);
		mBackground.getBackground().setAlpha(value);
	}

	@Override
	public void finish() {
		// Sets the exact target, such as 127 for a target of 0.5, even after stop() midway or an
		// overshooting last frame.
		mBackground.getBackground().setAlpha((int) (mTo * 255));
		super.finish();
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
