/*
 * Shows a banner image in a transparent, title-less dialog with a close button. Callers use the
 * two-argument show: it opens the dialog, loads the image from the data's URL into the banner
 * view, and connects both views to the listener. A banner click, a close click or a failed image
 * load all dismiss the dialog. The plain show always throws.
 */
package com.pelratec.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.R;
import com.pelratec.common.listener.OnMultiClickListener;
import com.pelratec.common.mapping.PlaqueBannerData;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.ReaderImageLoader;

/**
 * 牌匾Dialog
 */
public class PlaqueBannerDialog extends BaseDialog {
    private Activity mActivity;
    private ImageView plaqueImage;
    private ImageView closeImage;

    public PlaqueBannerDialog(@NonNull Context context) {
        super(context);
        // The cast throws ClassCastException unless the context is an Activity; show later checks
        // this reference before opening.
        mActivity = (Activity) context;
    }

    public PlaqueBannerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_banner_plaque);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        plaqueImage = findViewById(R.id.image_banner_plaque);

        closeImage = findViewById(R.id.image_btn_close_plaque);

        // Touches outside the window leave the dialog open.
        setCanceledOnTouchOutside(false);
    }

    public interface OnBannerClickListener {
        void onClickBanner(Dialog dialog, PlaqueBannerData data);

        void onClickClose(Dialog dialog);
    }

    @Override
    public void show() {
        // Only show(PlaqueBannerData, OnBannerClickListener) may be used
        throw new RuntimeException("Stub");
    }

    public void show(final PlaqueBannerData data, final OnBannerClickListener listener) {
        // Returns without showing when the activity check reports it destroyed or when data is
        // null.
        if (ActivityUtils.assertActivityDestroyed(mActivity) || null == data) {
            return;
        }
        try {
            // Calls Dialog's show directly, bypassing the throwing override. On first show this
            // runs onCreate, so plaqueImage and closeImage are set before the image load and
            // listeners below use them.
            super.show();
            ReaderImageLoader.getInstance().displayImage(data.getImgUrl(), plaqueImage,
                    ImageDisplayOptions.empty, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    // A banner whose image cannot load is closed rather than left empty.
                    dismiss();
                }
            });

            plaqueImage.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The listener may be null; the dialog is still dismissed after the click.
                    if (listener != null) {
                        listener.onClickBanner(PlaqueBannerDialog.this, data);
                    }
                    dismiss();
                }
            });

            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickClose(PlaqueBannerDialog.this);
                    }
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } catch (Exception e) {
            // Any exception while showing or wiring is logged and not rethrown.
            LogUtils.error(e);
        }
    }
}
