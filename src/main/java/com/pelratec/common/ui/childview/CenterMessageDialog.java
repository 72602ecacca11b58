/*
 * Shows a centred confirm/cancel dialog on top of BaseDialog. The constructor inflates the layout,
 * makes the window full-screen and centred, and stops taps outside from closing it. Callers then
 * set the title, the message, and the text, colour, visibility and callback of each button. Both
 * buttons share one click listener: it runs the stored callback, if any, dismisses the dialog and
 * reports the click to Sensors Data. Callbacks are read when the click happens, so the setters can
 * be called in any order before the user taps.
 */
package com.pelratec.common.ui.childview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pelratec.R;
import com.pelratec.common.ui.dialog.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CenterMessageDialog extends BaseDialog {
    private TextView mTitle;
    private TextView mMsg;
    private TextView  mPositiveBtn;
    private TextView mNegativeBtn;
    /**
     * Either may stay null; the button still dismisses the dialog.
     */
    private View.OnClickListener mPositiveOnClickListener;
    private View.OnClickListener mNegativeOnClickListener;

    public CenterMessageDialog(@NonNull Context context) {
        super(context, R.style.center_dialog);

        // initView must run before any setter, because every setter uses the views it finds.
        // mBtnOnClickListener is a field initializer, so it is already set when this runs.
        initView();

        // Leaves only the two buttons, and any cancel handling in BaseDialog, to close the dialog.
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        // The content must be set first, or the findViewById calls below return null.
        setContentView(R.layout.dialog_center);
        // 隐藏状态栏，显示window在全屏
        setCenterStyle();

        mTitle = findViewById(R.id.tv_title);
        mMsg = findViewById(R.id.tv_message);
        mPositiveBtn = findViewById(R.id.tv_confirm);
        mPositiveBtn.setOnClickListener(mBtnOnClickListener);
        mNegativeBtn = findViewById(R.id.tv_cancel);
        mNegativeBtn.setOnClickListener(mBtnOnClickListener);
    }

    /**
     * 设置dialog布局样式
     */
    private void setCenterStyle() {

        final Window window = getWindow();
        // FLAG_FULLSCREEN hides the status bar while the dialog is showing.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog spans the full screen width and is only as tall as its content.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.getAttributes().gravity = Gravity.CENTER;
    }

    /**
     * 设置按钮只显示确定按钮
     */
    public void setOnlyShowEnsure() {
        mNegativeBtn.setVisibility(View.GONE);
        // The cast assumes both buttons sit in a LinearLayout. Setting weight to 0 makes the fixed
        // dp_226 width apply instead of a share of the row.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPositiveBtn.getLayoutParams();
        layoutParams.weight = 0;
        layoutParams.width = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_226);
        mPositiveBtn.setLayoutParams(layoutParams);
    }

    public void setOnlyShowNegative() {
        mPositiveBtn.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mNegativeBtn.getLayoutParams();
        layoutParams.weight = 0;
        // The negative button's right margin is also cleared; setOnlyShowEnsure leaves the
        // positive button's margins as they are.
        layoutParams.rightMargin = 0;
        layoutParams.width = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_226);
        mNegativeBtn.setLayoutParams(layoutParams);
    }

    public void setTitle(String title) {
        // The title is made visible whenever text is set, so calling either setTitle overload is
        // what reveals it.
        if (mTitle.getVisibility() != View.VISIBLE) {
            mTitle.setVisibility(View.VISIBLE);
        }
        mTitle.setText(title);
    }

    @Override
    public void setTitle(int resId) {
        if (mTitle.getVisibility() != View.VISIBLE) {
            mTitle.setVisibility(View.VISIBLE);
        }
        mTitle.setText(resId);
    }

    public void setMessage(String message) {
        mMsg.setText(message);
    }

    /**
     * Gives callers the message TextView so they can set properties that these setters do not
     * cover.
     */
    public TextView getMessageView() {
        return mMsg;
    }

    public void setMessage(int resId) {
        mMsg.setText(resId);
    }

    /**
     * Accepts any CharSequence, so styled text can be shown in the message.
     */
    public void setMessage(CharSequence message) {
        mMsg.setText(message);
    }

    /**
     * 设置确定按钮文字及事件
     */
    public void setPositiveButton(String text, View.OnClickListener listener) {
        mPositiveBtn.setText(text);
        mPositiveOnClickListener = listener;
    }

    /**
     * Keeps the button's current text from the layout or an earlier call.
     */
    public void setPositiveButton(View.OnClickListener listener){
        mPositiveOnClickListener = listener;
    }

    public void setPositiveButton(int resId, View.OnClickListener listener) {
        mPositiveBtn.setText(resId);
        mPositiveOnClickListener = listener;
    }

    /**
     * 给Positive按钮的字体设置颜色
     *
     * @param color 必须是ContextCompat.getColor(this,R.color.xx)
     */
    public void setPositiveButtonTextColor(int color) {
        mPositiveBtn.setTextColor(color);
    }

    /**
     * 设置取消按钮文字及事件
     */
    public void setNegativeButton(String text, View.OnClickListener listener) {
        mNegativeBtn.setText(text);
        mNegativeOnClickListener = listener;
    }

    public void setNegativeButton(int resId, View.OnClickListener listener) {
        mNegativeBtn.setText(resId);
        mNegativeOnClickListener = listener;
    }

    public void setNegativeButtonTextColor(int color){
        mNegativeBtn.setTextColor(color);
    }

    public void setNegativeButtonNotBright(){
        // 不亮
        setNegativeButtonTextColor(ContextCompat.getColor(getContext(), R.color.black));
    }

    /**
     * 设置Negative按钮事件
     */
    public void setNegativeButton(View.OnClickListener listener) {
       // Replaces only the callback; the button text stays unchanged.
       this.mNegativeOnClickListener = listener;
    }




    private View.OnClickListener mBtnOnClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // The view id tells which button was tapped, because both share this listener.
            switch (v.getId()) {
                case R.id.tv_confirm:
                    //执行event并消失
                    if (mPositiveOnClickListener != null) {
                        // The caller's callback runs before dismiss, so it sees the dialog still
                        // showing.
                        mPositiveOnClickListener.onClick(v);
                    }

                    // The dialog is dismissed whether or not a callback was set.
                    dismiss();
                    break;
                case R.id.tv_cancel:
                    //执行event并消失
                    if (mNegativeOnClickListener != null) {
                        mNegativeOnClickListener.onClick(v);
                    }

                    dismiss();
                    break;
            }
            // Every click on either button is reported after the switch, including after dismiss.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
