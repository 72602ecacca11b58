/*
 * A full-screen card dialog in the FreeAdEnterCardDialogStyle theme whose only control is a close
 * button. The close button dismisses the dialog and reports the click to the analytics helper.
 * show and dismiss are wrapped so that any Throwable from the platform is printed instead of
 * reaching the caller.
 */
package com.pelratec.common.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class FreeAdEnterCard2Dialog extends BaseDialog {

    public FreeAdEnterCard2Dialog(@NonNull Context context) {
        super(context, R.style.FreeAdEnterCardDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window dimensions are stretched to MATCH_PARENT so that the card layout fills the
        // screen.
        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(attributes);
        }
        setContentView(R.layout.dialog_free_add_enter_card2);

        TextView btnClose = findViewById(R.id.btn_close);
        btnClose.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void show() {
        // Every Throwable, errors included, is caught here, so a caller cannot tell whether the
        // dialog actually appeared.
        try {
            super.show();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
