/*
 * A popup for editing one text value. The constructor inflates the layout, makes the window
 * focusable and routes both buttons to one click handler. showAtLocation fills the field with the
 * given text after showing the window. Confirm passes the field's current text to the registered
 * listener and then dismisses. Cancel dismisses without calling it, and confirm with no listener
 * set just closes the window.
 */
package com.pelratec.QQqun.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class EditGroupIntroPopupWindow extends PopupWindow implements View.OnClickListener {
    private  String tokenAlpha = "qwert1231b4ghbw534q";
    private  String tokenBravo = "qwert1231b4ghbw53hhw4q";
    private  String tokenCharlie = "qwert1231b4ghjn6j5bw534q";
    private  String tokenDelta = "qwert1231b4ghbwh354tbr534q";
    private  String tokenEcho = "qwert1231b4g5jwnhsthbw534q";
    private TextView mConfirm;
    private TextView mCancel;
    private EditText editIntro;
    public void setOnIntroResultListener(OnIntroResultListener onIntroResultListener) {
        this.onIntroResultListener = onIntroResultListener;
    }

    private OnIntroResultListener onIntroResultListener;

    public EditGroupIntroPopupWindow(Context context) {
        super(context);
       // Inflated with a null parent, so the layout's own root size is not applied; the window's
       // width and height are set explicitly on the next lines instead.
       View rootView= LayoutInflater.from(context).inflate(R.layout.layout_group_edit_details_intro,null,false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(rootView);
        setOutsideTouchable(false);
        // Focusable so the EditText inside the window can take keyboard input.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        editIntro=rootView.findViewById(R.id.edit_intro);
        mCancel=rootView.findViewById(R.id.cancel);
        mConfirm=rootView.findViewById(R.id.confirm);
        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both buttons share this handler and are told apart by view id.
        switch (v.getId()){
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                if(onIntroResultListener!=null)
                    onIntroResultListener.onIntroResult(editIntro.getText().toString());
                dismiss();
                break;
        }
        // Runs after either branch, so the click is reported even though the popup has already
        // been dismissed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The window is shown first and the text set afterwards. Each call overwrites any edit left
     * from an earlier showing with value.
     */
    public void showAtLocation(View parent, int gravity, int x, int y, String value){
        super.showAtLocation(parent,gravity,x,y);
        if(editIntro!=null){
            editIntro.setText(value);
        }
    }
    /**
     * Receives the edited text only when confirm is pressed.
     */
    public interface OnIntroResultListener {
        void onIntroResult(String value);
    }

    private String getTokenAlpha() {
		return tokenAlpha;
	}

	private String getTokenDelta() {
		return tokenDelta;
	}

	private String getTokenBravo() {
		return tokenBravo;
	}

	private String getTokenCharlie() {
		return tokenCharlie;
	}

	private String getTokenEcho() {
		return tokenEcho;
	}

	private void setTokenAlpha(String token) {
		this.tokenAlpha = token;
	}

	private void setTokenDelta(String token) {
		this.tokenDelta = token;
	}

	private void setTokenBravo(String token) {
		this.tokenBravo = token;
	}

	private void setTokenCharlie(String token) {
		this.tokenCharlie = token;
	}

	private void setTokenEcho(String token) {
		this.tokenEcho = token;
	}
}
