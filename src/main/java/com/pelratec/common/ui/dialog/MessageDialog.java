/*
 * A message dialog with a title, a scrollable message and optional positive and negative buttons.
 * It builds its views in the constructor, so every setter can be called right after construction
 * and before show. Each button setter sets the label, installs a wrapping listener and makes both
 * the button and the buttons bar visible. The wrapper calls the caller's listener, then dismisses
 * the dialog, then reports the click to the analytics helper.
 */
package com.pelratec.common.ui.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 自定义弹窗
 */
public class MessageDialog extends BaseDialog {

    private final static String TAG = "MessageDialog";

    private TextView mTitle;
    private TextView mMsg;
    private TextView mPositiveBtn;
    private TextView mNegativeBtn;
    private View mButtonsBar;

    public MessageDialog(Context context) {
        super(context, R.style.CustomDialog);
        init();
    }

    public MessageDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    /**
     * Runs from both constructors. requestWindowFeature must come before setContentView, because
     * the platform rejects feature requests once content has been added. The views found here are
     * cached in fields for the setters.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        mTitle = findViewById(R.id.tv_title);
        mMsg = findViewById(R.id.tv_message);
        // Lets the message text scroll inside its view when the text is taller than the view.
        mMsg.setMovementMethod(ScrollingMovementMethod.getInstance());

        mPositiveBtn = findViewById(R.id.tv_confirm);
        mNegativeBtn = findViewById(R.id.tv_cancel);
        mButtonsBar = findViewById(R.id.buttons_bar);

        // Replaces the default window background with transparent, so only the background drawn by
        // the layout is visible.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    /**
     * Writes into the layout's own title view rather than a window title, which FEATURE_NO_TITLE
     * has removed.
     */
    @Override
    public void setTitle(int titleId) {
        mTitle.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so a hidden title gives up its space in the layout.
     */
    public void setTitleVisible(boolean show) {

        if(show) {
            mTitle.setVisibility(View.VISIBLE);
        } else {
            mTitle.setVisibility(View.GONE);
        }
    }

    public void setMessage(int msgId) {
        mMsg.setText(msgId);
    }

    /**
     * Toggles the whole message container, not just the text view. Nothing happens if the layout
     * has no message_layout view.
     */
    public void setMessageGone(boolean gone) {
        View messageLayout = findViewById(R.id.message_layout);
        if (messageLayout != null) {
            if (gone) {
                messageLayout.setVisibility(View.GONE);
            } else {
                messageLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setMessage(CharSequence text) {
        mMsg.setText(text);
    }

    /**
     * The caller's listener may be null, in which case the button only dismisses. Unlike the other
     * dialogs, the listener here runs before dismiss, so it executes while the dialog is still
     * showing.
     */
    public void setPositiveButton(CharSequence text, final View.OnClickListener mListener) {
        mPositiveBtn.setText(text);
        mPositiveBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {

                if(mListener != null) {
                    mListener.onClick(v);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mPositiveBtn.setVisibility(View.VISIBLE);
        mButtonsBar.setVisibility(View.VISIBLE);
    }

    /**
     * Same behaviour as the CharSequence form, but the label comes from a string resource id.
     */
    public void setPositiveButton(int resId, final View.OnClickListener mListener) {
        mPositiveBtn.setText(resId);
        mPositiveBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {

                if(mListener != null) {
                    mListener.onClick(v);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mPositiveBtn.setVisibility(View.VISIBLE);
        mButtonsBar.setVisibility(View.VISIBLE);
    }

    public void setNegativeButton(CharSequence text, final View.OnClickListener mListener) {
        mNegativeBtn.setText(text);
        mNegativeBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {

                if(mListener != null) {
                    mListener.onClick(v);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mNegativeBtn.setVisibility(View.VISIBLE);
        mButtonsBar.setVisibility(View.VISIBLE);
        mButtonsBar.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the negative button's text to the black colour resource, read through the application
     * context; the positive variant below does the same for the other button.
     */
    public void setNegativeButtonNotBright(){
        mNegativeBtn.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.black));
    }

    public void setPositiveButtonNotBright(){
        mPositiveBtn.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.black));
    }

    public void setNegativeButton(int resId, final View.OnClickListener mListener) {
        mNegativeBtn.setText(resId);
        mNegativeBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {

                if(mListener != null) {
                    mListener.onClick(v);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mNegativeBtn.setVisibility(View.VISIBLE);
        mButtonsBar.setVisibility(View.VISIBLE);
    }

    public TextView getmMsg() {
        return mMsg;
    }

    /**
     * The float is truncated to whole pixels, for example 280.9 becomes 280. It sets a minimum
     * only, so the content can still make the view wider.
     */
    public void setMinWidth(float width) {
        View dialogView = findViewById(R.id.dialogView);
        dialogView.setMinimumWidth((int) width);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
