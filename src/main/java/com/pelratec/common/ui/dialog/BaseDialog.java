/*
 * Base for the app's dialogs that guards show and dismiss against a destroyed host activity and
 * against exceptions from the window system. Failures are logged as a RuntimeException that names
 * the dialog class and the host context class, and they are not rethrown. The context passed at
 * construction is kept for those checks and messages. Once attached to its window, the dialog
 * calls the overridable setWindowParams hook so subclasses can adjust the window layout.
 * setNightOverlay swaps the night overlay and dim amount to match the reading theme; this class
 * never calls it itself.
 */
package com.pelratec.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.widget.NightOverlay;
import com.jalvabex.baselib.widget.ViewUtils;
import com.pelratec.bookshelf.framework.cache.ReadSetting;

public abstract class BaseDialog extends Dialog{
	private String seedAlpha = "qwert1231b4ghbw534q";
	private String seedDelta = "qwert1231b4ghbw53hhw4q";
	private String seedBeta = "qwert1231b4ghjn6j5bw534q";
	private String seedGamma = "qwert1231b4ghbwh354tbr534q";
	private String seedOmega = "qwert1231b4g5jwnhsthbw534q";
	/**
	 * Host context; the destroyed-state check applies only when this is an Activity.
	 */
	private Context mContext;
	private NightOverlay mNightOverlay;
	public BaseDialog(@NonNull Context context) {
		super(context);
		init(context);
	}
	
	public BaseDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		init(context);
	}
	
	public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);
	}
	
	/**
	 * Every constructor routes here, so mContext is set whichever super constructor ran.
	 */
	private void init(Context context) {
		this.mContext = context;
	}
	
	@Override
	public void show() {
		// If the host activity is already destroyed, the show request is dropped silently and
		// nothing is logged.
		if(isActivityDestroyed()){
			return;
		}
		try{
			super.show();
		}catch (Exception e){
				// For example, a BottomSelectDialog hosted by MainActivity logs "show
				// ParentName=MainActivity; Name=BottomSelectDialog; " with the original exception
				// as its cause.
				String thisName = this.getClass().getSimpleName();
				String parentName = "null";
				if(mContext != null) parentName = mContext.getClass().getSimpleName();
				LogUtils.error(new RuntimeException("show ParentName="+parentName+"; Name="+thisName+"; ",e));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	public void dismiss() {
		// When the host is destroyed, super.dismiss is skipped, so the dialog's own showing state
		// is left as it was.
		if(isActivityDestroyed()){
			return;
		}
		try{
			super.dismiss();
		}catch (Exception e){
				String thisName = this.getClass().getSimpleName();
				String parentName = "null";
				if(mContext != null) parentName = mContext.getClass().getSimpleName();
				LogUtils.error(new RuntimeException("dismiss ParentName="+parentName+"; Name="+thisName+"; ",e));
		}
	}
	
	@Override
	public void onAttachedToWindow() {
		try{
			super.onAttachedToWindow();
			// This runs inside the try and after super, so the window already exists, and an
			// exception from a subclass override is logged instead of propagating.
			setWindowParams();
		}catch (Exception e){
				String thisName = this.getClass().getSimpleName();
				String parentName = "null";
				if(mContext != null) parentName = mContext.getClass().getSimpleName();
				LogUtils.error(new RuntimeException("OnAttachedToWindow ParentName="+parentName+"; Name="+thisName+"; ",e));
		}
	}
	
	/**
	 * 设置弹窗属性等
	 */
	protected void setWindowParams() {
	
	}
	
	/**
	 * 根据阅读主题，设置遮罩
	 */
	protected void setNightOverlay() {
		// Any earlier overlay is removed first, so repeated calls never leave more than one
		// overlay.
		if (mNightOverlay != null) {
			ViewUtils.destroyNightViewImmediate(mNightOverlay);
		}
		Window window = getWindow();
		// In night theme the overlay supplies the darkening, so the window's background dim is set
		// to 0; otherwise a dim of 0.4 darkens what lies behind by 40 percent.
		if(ReadSetting.getInstance().isNightTheme()){
			mNightOverlay = ViewUtils.initNightViewImmediate(this);
			if(window!=null){
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.dimAmount = 0.0f;
				window.setAttributes(lp);
			}
		}else{
			if(window!=null){
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.dimAmount = 0.4f;
				window.setAttributes(lp);
			}
		}
	}
	
	private boolean isActivityDestroyed(){
		// Non-Activity contexts, such as an application context, never count as destroyed.
		if(mContext instanceof Activity && ActivityUtils.assertActivityDestroyed((Activity) mContext)){
			return true;
		}
		return false;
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
