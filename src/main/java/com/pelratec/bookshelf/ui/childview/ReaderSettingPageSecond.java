/*
 * Second page of the reader settings dialog, built by inflating its layout into this frame and
 * then wiring it up. Two radio groups are seeded from the ReadSetting singleton. The page-flip
 * group forwards the chosen mode to the hosting reader activity, and the screen-off group stores a
 * minute count back into ReadSetting. A "more settings" button opens the settings screen for a
 * result and closes the dialog through the page listener. A rotation button flips the stored
 * portrait flag and asks the activity to apply it. The constructor must inflate before the other
 * setup steps, since those look up child views.
 */
package com.pelratec.bookshelf.ui.childview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.DeviceUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.bookshelf.ui.activity.BaseReaderActivity;
import com.pelratec.bookshelf.ui.activity.SuperReadViewActivity;
import com.pelratec.bookshelf.ui.commonview.IRadioGroup;
import com.pelratec.me.ui.activity.SettingActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ReaderSettingPageSecond extends FrameLayout implements View.OnClickListener {

    Context mContext;
    /**
     * Receives onDismiss when this page leaves the dialog; may be null, which dismiss() tolerates.
     */
    private ReaderSettingDialog.IReaderSettingPageListener mSettingPageListener;
    private ImageView mIvRotation;
    private View mBtnRotation;
    private TextView mTvRotation;
    /**
     * Stays null when the context is not a BaseReaderActivity; the flip-mode handler and
     * setOrientation pass it on as is.
     */
    private BaseReaderActivity mActivity;

    public ReaderSettingPageSecond(@NonNull Context context, ReaderSettingDialog.IReaderSettingPageListener listener) {
        super(context);
        mContext = context;
        if (mContext instanceof BaseReaderActivity) {
            mActivity = (BaseReaderActivity) mContext;
        }
        mSettingPageListener = listener;
        inflate(context, R.layout.layout_reader_setting_page2, this);
        setBackgroundResource(R.color.transparent);
        init();
        setOrientation();
        // Runs after init() because it uses the rotation text and image views that init() looks
        // up.
        setOrientationInfo();
    }

    private void setOrientation() {
        LinearLayout layoutRadioGroup = findViewById(R.id.layout_radio_group);
        LinearLayout buttonLayoutGroup = findViewById(R.id.layout_button_group);
        // Portrait screens stack both groups vertically for the narrow width; landscape lays them
        // side by side.
        if (DeviceUtils.isOrientationPortrait(mActivity)) {
            buttonLayoutGroup.setOrientation(LinearLayout.VERTICAL);
            layoutRadioGroup.setOrientation(LinearLayout.VERTICAL);
        } else {
            buttonLayoutGroup.setOrientation(LinearLayout.HORIZONTAL);
            layoutRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
        }
    }

    private void init() {
        findViewById(R.id.btn_reader_setting_more_setting).setOnClickListener(this);
        mBtnRotation = findViewById(R.id.btn_reader_setting_rotation);
        mBtnRotation.setOnClickListener(this);
        mTvRotation = (TextView) mBtnRotation.findViewById(R.id.tv_rotation);
        mIvRotation = (ImageView) mBtnRotation.findViewById(R.id.img_rotation);
        IRadioGroup turningPageGroup = (IRadioGroup) findViewById(R.id.radio_group_flip_over);
        turningPageGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        // Pre-selects the stored choice; ReadSetting supplies the matching radio button id
        // directly.
        turningPageGroup.check(ReadSetting.getInstance().getAnimationResId());
        IRadioGroup screenGroup = (IRadioGroup) findViewById(R.id.radio_group_bright_time);
        screenGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        screenGroup.check(ReadSetting.getInstance().getScreenOffResId());
    }


    /**
     * Shared by both radio groups and tells them apart by the group's view id.
     */
    IRadioGroup.OnCheckedChangeListener onCheckedChangeListener = new IRadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(IRadioGroup group, int checkedId) {
            int id = group.getId();
            if (id == R.id.radio_group_flip_over) {
                // Skips the mode change once the activity is being torn down.
                if (!ActivityUtils.assertActivityDestroyed(mActivity)) {
                    mActivity.changeFlipOverMode(checkedId);
                }
            } else if (id == R.id.radio_group_bright_time) {
                changeScreenOffTime(checkedId);
            }
        }
    };

    /**
     * Maps a radio button id to minutes. The "always" button gives 0, the short button gives 1,
     * and any other id falls back to 5.
     */
    private void changeScreenOffTime(int checkedId) {
        int minute = 5;
        if (checkedId == R.id.radio_button_bright_always) {
            minute = 0;
        } else if (checkedId == R.id.radio_button_bright_short_min) {
            minute = 1;
        }
        ReadSetting.getInstance().setScreenOffTime(minute);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_reader_setting_more_setting) {
            if (mContext instanceof Activity) {
                Intent intent = new Intent(mContext, SettingActivity.class);
                // Uses the reader activity's settings request code, so the activity can recognise
                // the result when it comes back.
                ActivityUtils.startActivityForResult((Activity) mContext, intent, BaseReaderActivity.REQUEST_CODE_SETTING);
                // Dismisses only when an activity could be launched; a non-Activity context leaves
                // the dialog open.
                dismiss();
            }
        } else if (i == R.id.btn_reader_setting_rotation) {
            if (mContext instanceof SuperReadViewActivity) {
                boolean portrait = ReadSetting.getInstance().isPortrait();
                // Persists the toggled flag first, so requestOrientation() reads the new value.
                ReadSetting.getInstance().setPortrait(!portrait);
                ((SuperReadViewActivity) mContext).requestOrientation();
            }
        }
        // Reports every click to the analytics helper, including clicks that match neither branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void dismiss() {
        if (mSettingPageListener != null) {
            mSettingPageListener.onDismiss();
        }
    }

    /**
     * The label names the orientation the button switches to: when portrait is stored it shows the
     * landscape text and icon, and otherwise the portrait ones. The night theme swaps in the "_n"
     * drawable variants.
     */
    private void setOrientationInfo() {
        if (mTvRotation != null && mBtnRotation != null) {
            if (ReadSetting.getInstance().isPortrait()) {
                mTvRotation.setText(ReaderApplication.getContext().getString(R.string.more_setting_rotation_horizontal));
                mIvRotation.setImageResource(ReadSetting.getInstance().isNightTheme() ? R.drawable.icon_landscape_n : R.drawable.icon_landscape);
            } else {
                mTvRotation.setText(ReaderApplication.getContext().getString(R.string.more_setting_rotation_vertical));
                mIvRotation.setImageResource(ReadSetting.getInstance().isNightTheme() ? R.drawable.icon_portrait_n : R.drawable.icon_portrait);
            }
        }
    }
}
