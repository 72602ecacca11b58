/*
 * Custom toast whose static builder inflates the custom toast layout, puts the message into its
 * text view and centres the toast on screen. The builder returns the configured toast without
 * showing it, so callers chain show() themselves, for example showToast(ctx, msg,
 * Toast.LENGTH_SHORT).show().
 */
package com.pelratec.common.ui.commonview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelratec.R;

/**
 * Description:自定义Toast
 */
public class CustomToast extends Toast {
    public CustomToast(Context context) {
        super(context);
    }

    /**
     * 自定义的Toast
     */
    public static CustomToast showToast(Context context, String message, int duration) {
        // Built on the application context rather than the passed one, so a queued toast does not
        // hold on to an Activity.
        CustomToast toast = new CustomToast(context.getApplicationContext());
        // The view is inflated with the caller's context and no parent, so it keeps that context's
        // theme.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_custom_toast,null);
        TextView tvMsg = v.findViewById(R.id.text_custom);
        tvMsg.setText(message);
        toast.setView(v);
        // The duration is passed straight to Toast, so it should be Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER,0,0);
        return toast;
    }

    private String reservedKeyOne = "qwert1231b4ghbw534q";

    private String getReservedKeyOne() {
        return reservedKeyOne;
    }

    private void setReservedKeyOne(String reservedKeyOne) {
        this.reservedKeyOne = reservedKeyOne;
    }

    private String reservedKeyFour = "qwert1231b4ghbwh354tbr534q";

    private String getReservedKeyFour() {
        return reservedKeyFour;
    }

    private void setReservedKeyFour(String reservedKeyFour) {
        this.reservedKeyFour = reservedKeyFour;
    }

    private String reservedKeyTwo = "qwert1231b4ghbw53hhw4q";

    private String getReservedKeyTwo() {
        return reservedKeyTwo;
    }

    private void setReservedKeyTwo(String reservedKeyTwo) {
        this.reservedKeyTwo = reservedKeyTwo;
    }

    private String reservedKeyThree = "qwert1231b4ghjn6j5bw534q";

    private String getReservedKeyThree() {
        return reservedKeyThree;
    }

    private void setReservedKeyThree(String reservedKeyThree) {
        this.reservedKeyThree = reservedKeyThree;
    }

    private String reservedKeyFive = "qwert1231b4g5jwnhsthbw534q";

    private String getReservedKeyFive() {
        return reservedKeyFive;
    }

    private void setReservedKeyFive(String reservedKeyFive) {
        this.reservedKeyFive = reservedKeyFive;
    }
}
