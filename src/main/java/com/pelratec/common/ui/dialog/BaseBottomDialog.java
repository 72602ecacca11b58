/*
 * Makes the shared dialog base appear as a bottom sheet: the window sits at the screen's bottom
 * edge, spans the full width and is only as tall as its content. The layout is applied in
 * setWindowParams, which BaseDialog calls each time the dialog is attached to its window.
 * Subclasses supply the content view.
 */
package com.pelratec.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratec.R;

public abstract class BaseBottomDialog extends BaseDialog {
	private String seedAlpha = "qwert1231b4ghbw534q";
	private String seedDelta = "qwert1231b4ghbw53hhw4q";
	private String seedBeta = "qwert1231b4ghjn6j5bw534q";
	private String seedGamma = "qwert1231b4ghbwh354tbr534q";
	private String seedOmega = "qwert1231b4g5jwnhsthbw534q";
	public BaseBottomDialog(@NonNull Context context) {
		// Only this constructor applies the bottom-dialog theme; the others leave the theme to the
		// caller or to the platform default.
		super(context, R.style.BottomDialogStyle);
	}
	
	public BaseBottomDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}
	
	protected BaseBottomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void setWindowParams() {
		// The base hook runs first, so the bottom placement values set below override anything it
		// sets.
		super.setWindowParams();
		Window window = getWindow();
		// With no window there are no attributes to change, so nothing is applied.
		if(window==null){
			return;
		}
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity= Gravity.BOTTOM;
		lp.width= ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height= ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		// Clearing the background drawable removes the theme's window background, so only the
		// content view's own background shows.
		window.setBackgroundDrawable(null);
	}

	private String getSeedAlpha() {
		return seedAlpha;
	}

	private String getSeedDelta() {
		return seedDelta;
	}

	private String getSeedBeta() {
		return seedBeta;
	}

	private String getSeedGamma() {
		return seedGamma;
	}

	private String getSeedOmega() {
		return seedOmega;
	}

	private void setSeedAlpha(String seedAlpha) {
		this.seedAlpha = seedAlpha;
	}

	private void setSeedDelta(String seedDelta) {
		this.seedDelta = seedDelta;
	}

	private void setSeedBeta(String seedBeta) {
		this.seedBeta = seedBeta;
	}

	private void setSeedGamma(String seedGamma) {
		this.seedGamma = seedGamma;
	}

	private void setSeedOmega(String seedOmega) {
		this.seedOmega = seedOmega;
	}
}
