/*
 * Shows a dialog whose text is an HTML asset rendered into a TextView, with a close button that
 * dismisses it. onCreateView inflates the layout, binds the views and then fills the text.
 * onCreateDialog clears the window background, and onStart sizes the window once it is shown. The
 * remaining overrides forward lifecycle and visibility events to SensorsDataAutoTrackHelper for
 * analytics.
 */
package com.pelratec.store.view.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jalvabex.baselib.utils.file.AssetsFileUtils;
import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DrawMoneyExplainFragmentDialog extends DialogFragment {

    TextView mExplainTxt;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_draw_money_explain, container, false);
        initViews(contentView);
        // initViews must run first so that mExplainTxt is bound. The asset is read on the calling
        // thread every time the view is created.
        String string = AssetsFileUtils.getStringFromAssets(getContext(), "提现说明.html");
        mExplainTxt.setText(Html.fromHtml(string));
        return contentView;
    }

    private void initViews(View contentView) {
        mExplainTxt = contentView.findViewById(R.id.explain_txt);
        contentView.findViewById(R.id.btn_close).setOnClickListener(view ->
        {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // A ColorDrawable of 0 is fully transparent, which lets the inflated layout supply the
            // visible background and shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // This runs after super.onStart, which shows the dialog, so the new layout is kept.
            // The width is the screen width minus the dp_86 dimension (for example 1080 - 258 =
            // 822 px), and the current height is kept.
            getDialog().getWindow().setLayout(getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.dp_86), getDialog().getWindow().getAttributes().height);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
