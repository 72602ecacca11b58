/*
 * A full-screen card dialog with a tappable card image and a close button. Both controls dismiss
 * the dialog and report the click to the analytics helper, and the image also runs the listener
 * given to setFreeAdClickListener. The constructing context is held only through a soft reference,
 * so getInitContext can hand it back without keeping it alive. show and dismiss print and swallow
 * any Throwable.
 */
package com.pelratec.common.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.SoftReference;

public class FreeAdEnterCardDialog extends BaseDialog {

    /**
     * Soft reference to the constructing context. The garbage collector may clear it, after which
     * getInitContext returns null.
     */
    private SoftReference<Context> contextReference;

    /**
     * Handler bound to the main looper, used only to defer the card-image listener.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private View.OnClickListener freeAdClickListener;

    public FreeAdEnterCardDialog(@NonNull Context context) {
        super(context, R.style.FreeAdEnterCardDialogStyle);
        contextReference = new SoftReference<>(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(attributes);
        }
        setContentView(R.layout.dialog_free_add_enter_card);

        ImageView img_free_ad_card = findViewById(R.id.img_free_ad_card);
        TextView btn_close = findViewById(R.id.btn_close);

        img_free_ad_card.setOnClickListener(v -> {
            // The listener is posted rather than called, so it runs on a later main-thread turn,
            // after dismiss below has returned. The field is read when the posted message runs, so
            // whichever listener is set at that moment is the one used.
            mHandler.post(() -> {
                if (freeAdClickListener != null) {
                    freeAdClickListener.onClick(v);
                }
            });
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btn_close.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void show() {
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

    public void setFreeAdClickListener(View.OnClickListener clickListener) {
        this.freeAdClickListener = clickListener;
    }

    @Nullable
    public Context getInitContext() {
        return contextReference == null ? null : contextReference.get();
    }
}
