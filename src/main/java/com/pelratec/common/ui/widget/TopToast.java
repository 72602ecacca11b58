/*
 * Shows a toast pinned to the top of the screen through a custom layout whose message view carries
 * a leading icon for failure or success. The constructor inflates the layout, sizes the outer view
 * to the screen width minus a margin and keeps the message view. makeText then sets the text,
 * icon, duration and top gravity in one call. Both setText overloads are overridden so text always
 * lands in the custom message view.
 */
package com.pelratec.common.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.pelratec.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TopToast extends Toast {

	@IntDef({STATE_FAIL, STATE_SUCCESS})
	@Retention(RetentionPolicy.RUNTIME) @interface StateDef {}

	public static final int STATE_FAIL = 0;
	public static final int STATE_SUCCESS = 1;

	private final TextView mMsgView;
	private final Context context;


	public TopToast(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflate = LayoutInflater.from(context);
		View view = inflate.inflate(R.layout.toast_top, null, false);
		TextView toastView = view.findViewById(R.id.full);
		int dp = context.getResources().getDimensionPixelSize(R.dimen.dp_1);
		DisplayMetrics metric = context.getResources().getDisplayMetrics();
		// Subtracts 12 times the dp_1 dimension; e.g. a 1080px-wide screen with dp_1 of 3px gives
		// 1080 - 36 = 1044px.
		int width = metric.widthPixels - 12 * dp;  // 横向间隔
		toastView.setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));
		setView(view);
		mMsgView = view.findViewById(R.id.msg);
	}

	@NonNull
	public static TopToast makeText(Context context, CharSequence text, int duration, @StateDef int mde) {
		TopToast top = new TopToast(context);
		top.setText(text);
		top.setState(mde);
		top.setDuration(duration);
		top.setGravity(Gravity.TOP, 0, 0);
		return top;
	}

	@SuppressLint("WrongConstant")
	public static TopToast makeTextShort(Context context, CharSequence text, @StateDef int mde) {
		return makeText(context, text, Toast.LENGTH_SHORT, mde);
	}

	@SuppressLint("WrongConstant")
	public static TopToast makeTextLong(Context context, CharSequence text, @StateDef int mde) {
		return makeText(context, text, Toast.LENGTH_LONG, mde);
	}

	@Override
	public void setText(int resId) {
		// Resolves the string through the stored context and routes it to the message view.
		setText(context.getResources().getString(resId));
	}

	@Override
	public void setText(CharSequence s) {
		mMsgView.setText(s);
	}

	public void setState(@StateDef int mde) {
		// On API 17 and up the relative setter puts the icon on the start side, which mirrors
		// under right-to-left layouts; older versions place it on the left. Any other value leaves
		// the icon unchanged.
		switch (mde) {
			case STATE_FAIL:
				if (Build.VERSION.SDK_INT >= 17) {
					mMsgView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_warn,0,0,0);
				}else {
					mMsgView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_warn,0,0,0);
				}
				break;
			case STATE_SUCCESS:
				if (Build.VERSION.SDK_INT >= 17) {
					mMsgView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_cho_pr,0,0,0);
				}else {
					mMsgView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cho_pr,0,0,0);
				}
				break;
			default:
				break;
		}
	}

}
