/*
 * A reading-screen settings panel that inflates its layout, wires font-size and brightness seek
 * bars, line-spacing and background radio groups, a custom-background button and a
 * follow-system-brightness toggle, and sets each control from the ReadSetting singleton. User
 * input goes through the click, seek-bar and radio listeners to the hosting BaseReaderActivity
 * (font size, line spacing, night theme, refresh) and back into ReadSetting. The constructor must
 * inflate before init and setOrientation, since both look up views from the inflated layout.
 * Handlers that call into the activity first return if ActivityUtils reports it destroyed.
 */
package com.pelratec.bookshelf.ui.childview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.DeviceUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.constants.Constants;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.bookshelf.ui.activity.BaseReaderActivity;
import com.pelratec.bookshelf.ui.activity.CustomReaderBgActivity;
import com.pelratec.bookshelf.ui.commonview.IRadioGroup;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * A FrameLayout that serves as click listener for its own image buttons and custom-background
 * button, and holds shared seek-bar and radio-group listeners.
 */
public class ReaderSettingPageFirst extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "ReaderSettingPageFirst";

    private Context mContext;

    /**
     * Used only to dismiss the dialog after a background choice leaves night theme.
     */
    private ReaderSettingDialog.IReaderSettingPageListener mSettingPageListener;

    /**
     * Stays null when the context is not a BaseReaderActivity.
     */
    private BaseReaderActivity mActivity;

    private IRadioGroup mRgParagraph, mRgReaderBackground;

    private SeekBar seekBarFontSize;

    private SeekBar seekBarBrightness;
    private ImageView mIvSysBrightness;

    public ReaderSettingPageFirst(@NonNull Context context, ReaderSettingDialog.IReaderSettingPageListener listener) {
        super(context);
        mContext = context;
        this.mSettingPageListener = listener;
        if (mContext instanceof BaseReaderActivity) {
            mActivity = (BaseReaderActivity) mContext;
        }
        inflate(context, R.layout.layout_reader_setting_page1, this);
        setBackgroundResource(R.color.transparent);

        init();

        setOrientation();
    }

    /**
     * Portrait stacks the radio and seek-bar groups vertically; landscape lines them up side by
     * side.
     */
    private void setOrientation() {
        LinearLayout layout_radio = findViewById(R.id.layout_radio_group);
        LinearLayout layout_seekbar = findViewById(R.id.layout_progressbar_group);

        if (DeviceUtils.isOrientationPortrait(mActivity)) {
            layout_seekbar.setOrientation(LinearLayout.VERTICAL);
            layout_radio.setOrientation(LinearLayout.VERTICAL);
        } else {
            //水平方向布局
            layout_seekbar.setOrientation(LinearLayout.HORIZONTAL);
            layout_radio.setOrientation(LinearLayout.HORIZONTAL);
        }

    }

    private void init() {
        ImageView minus = findViewById(R.id.img_seek_bar_font_minus);
        ImageView plus = findViewById(R.id.img_seek_bar_font_plus);
        minus.setOnClickListener(this);
        plus.setOnClickListener(this);
        seekBarFontSize = findViewById(R.id.seek_bar_font_size);
        seekBarFontSize.setOnSeekBarChangeListener(onSeekBarChangeListener);
        seekBarFontSize.setMax(Constants.MAX_CONTENT_TEXT_SIZE_LEVEL);  // 字号等级 0~11
        // Listeners are attached before these initial setProgress calls, but programmatic changes
        // arrive with fromUser false, so they do not push font size or brightness back to the
        // activity.
        seekBarFontSize.setProgress(ReadSetting.getInstance().getReaderFontSizeLevel());

        // 跟随系统亮度
        mIvSysBrightness = findViewById(R.id.img_seek_bar_light_plus);
        mIvSysBrightness.setOnClickListener(this);
        mIvSysBrightness.setSelected(ReadSetting.getInstance().isUseSystemBrightness());

        seekBarBrightness = findViewById(R.id.seek_bar_brightness);
        seekBarBrightness.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // The bar runs from 0 to 242, and the minimum brightness of 13 is added to each progress
        // value before it goes to setActivityBrightness and setBrightness.
        seekBarBrightness.setMax(255 - 13);
        // A stored brightness of 128 gives progress 115; a stored value below 13 gives a negative
        // progress, which SeekBar clamps to 0.
        seekBarBrightness.setProgress(ReadSetting.getInstance().getBrightness() - 13);

        mRgParagraph = findViewById(R.id.radio_group_paragraph);
        mRgParagraph.setOnCheckedChangeListener(onCheckedChangeListener);
        // If check notifies the listener, changeLineSpacing returns at once because the id equals
        // the stored paragraph button id.
        mRgParagraph.check(ReadSetting.getInstance().getParagraphBtnId());

        mRgReaderBackground = findViewById(R.id.rg_reader_setting_reader_bg);
        mRgReaderBackground.setOnCheckedChangeListener(onCheckedChangeListener);
        mRgReaderBackground.check(ReadSetting.getInstance().getThemeMode());

        // 自定义背景
        findViewById(R.id.btn_reader_setting_bg_custom).setOnClickListener(this);

    }

    // 行间距
    private void changeLineSpacing(int id) {

        // 界面已销毁时不处理
        if (ActivityUtils.assertActivityDestroyed(mActivity)) {
            return;
        }

        // 与当前设置相同时不处理
        if (ReadSetting.getInstance().getParagraphBtnId() == id) {
            return;
        }

        // Each of the four spacing buttons maps to level 0 to 3; any other id changes nothing.
        if (id == R.id.radio_button_rowledge_0) {
            mActivity.changeLineSpacing(0);
        } else if (id == R.id.radio_button_rowledge_1) {
            mActivity.changeLineSpacing(1);
        } else if (id == R.id.radio_button_rowledge_2) {
            mActivity.changeLineSpacing(2);
        } else if (id == R.id.radio_button_rowledge_3) {
            mActivity.changeLineSpacing(3);
        }
    }

    /**
     * 书籍阅读界面的背景 和 日夜间模式颜色
     *
     * @param bgMode 阅读界面主题背景模式
     */
    public void changeColorMode(int bgMode) {
        // 界面已销毁时不处理
        if (ActivityUtils.assertActivityDestroyed(mActivity)) {
            return;
        }
        // The night button only turns night theme on; it returns before touching ColorMode, so the
        // day colour is kept for later.
        if (bgMode == R.id.btn_reader_setting_bg_night) {
            if (!ReadSetting.getInstance().isNightTheme()) {
                mActivity.switchNightTheme();
            }
            return;
        }

        // newMode starts as oldMode, so an id outside the list below leaves the colour mode
        // unchanged.
        ReadSetting.ColorMode oldMode = ReadSetting.getInstance().getColorMode();
        ReadSetting.ColorMode newMode = oldMode;
        if (bgMode == R.id.btn_reader_setting_bg_paper) {
            newMode = ReadSetting.ColorMode.PAPER;
        } else if (bgMode == R.id.btn_reader_setting_bg_violet) {
            newMode = ReadSetting.ColorMode.VIOLET;
        } else if (bgMode == R.id.btn_reader_setting_bg_safe_eye) {
            newMode = ReadSetting.ColorMode.SAFE_EYE;
        } else if (bgMode == R.id.reader_setting_bg_custom) {
            newMode = ReadSetting.ColorMode.CUSTOM;
        } else if (bgMode == R.id.btn_reader_setting_bg_gray) {
            newMode = ReadSetting.ColorMode.CLEAN;
        }

        // In day theme a new mode is stored and the reader refreshed; picking the current mode
        // does nothing. In night theme any day background first switches night theme off, hides
        // the action bar, stores the mode even if unchanged, then closes the dialog.
        if (!ReadSetting.getInstance().isNightTheme() && oldMode != newMode) {
            ReadSetting.getInstance().setColorMode(newMode);
            mActivity.refreshReaderView();
            return;
        } else if(ReadSetting.getInstance().isNightTheme()) {//夜间模式情况
            mActivity.switchNightTheme();
            mActivity.hideActionBar();
            ReadSetting.getInstance().setColorMode(newMode);

            if (mSettingPageListener != null) {
                mSettingPageListener.onDismiss();
            }
        }
    }

    /**
     * With no saved custom background yet, the editor opens; with one saved, checking the custom
     * radio lets the radio listener route through changeColorMode to apply CUSTOM. When CUSTOM is
     * already active, a tap reopens the editor.
     */
    public void changeColorModeCustom() {
        if (ReadSetting.getInstance().getColorMode() != ReadSetting.ColorMode.CUSTOM) {
            if (ReadSetting.getInstance().getCustomProgress() == null) {
                startCustomReaderBgActivity();
            } else if (mRgReaderBackground != null) {
                mRgReaderBackground.check(R.id.reader_setting_bg_custom);
                UMengAgentUtils.dot(mContext, "event_select_bgmine");
            }
        } else {
            startCustomReaderBgActivity();
        }
    }

    private void startCustomReaderBgActivity() {
        Intent intent = new Intent(mActivity, CustomReaderBgActivity.class);
        // The result comes back to the activity under BaseReaderActivity.REQUEST_CODE_EDIT_BG.
        ActivityUtils.startActivityForResult(mActivity, intent, BaseReaderActivity.REQUEST_CODE_EDIT_BG);
        UMengAgentUtils.dot(mContext, "event_select_bgeditmine");
    }

    /**
     * Toggles the view's selected state, which stands for following system brightness; the cast of
     * mContext to Activity assumes the panel was built with an activity context.
     */
    public void setSystemBrightness(View view) {
        if (view.isSelected()) {
            // 取消系统亮度
            ToastUtils.showToast(ReaderApplication.getContext(), ReaderApplication.getContext().getString(R.string.reader_system_light_cancel));
            view.setSelected(false);

            // Turning the toggle off reapplies the brightness stored in ReadSetting to the window,
            // so the screen returns to the level last chosen on the seek bar.
            int brightness = ReadSetting.getInstance().getBrightness();
            ReadSetting.getInstance().setUseSystemBrightness(false);
            DeviceUtils.setActivityBrightness((Activity) mContext, brightness);
        } else {
            // 跟随系统亮度
            ToastUtils.showToast(ReaderApplication.getContext(), ReaderApplication.getContext().getString(R.string.reader_system_light_follow));
            view.setSelected(true);
            ReadSetting.getInstance().setUseSystemBrightness(true);
            DeviceUtils.setDefaultBrightness((Activity) mContext);
        }
    }

    /**
     * Writes only when the requested state differs, so a drag that fires many progress events
     * updates the toggle and setting once.
     */
    public void setSystemBrightnessEnabled(boolean enable) {
        if (mIvSysBrightness != null) {
            if (enable != mIvSysBrightness.isSelected()) {
                mIvSysBrightness.setSelected(enable);
                ReadSetting.getInstance().setUseSystemBrightness(enable);
            }
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_reader_setting_bg_custom) {// 自定义阅读器背景
            changeColorModeCustom();
        } else if (viewId == R.id.img_seek_bar_light_plus) {
            setSystemBrightness(view);

        } else if (viewId == R.id.img_seek_bar_font_minus || viewId == R.id.img_seek_bar_font_plus) {
            // 界面已销毁时不处理
            if (!ActivityUtils.assertActivityDestroyed(mActivity)) {
                // Minus subtracts one level and plus adds one, so level 5 becomes 4 or 6.
                int offset = (viewId == R.id.img_seek_bar_font_minus) ? -1 : 1;
                mActivity.changeTextFontSize(ReadSetting.getInstance().getReaderFontSizeLevel() + offset);
                if (seekBarFontSize != null) {
                    // The bar is set from the level re-read from ReadSetting rather than the
                    // requested one; this programmatic setProgress has fromUser false, so it does
                    // not call changeTextFontSize a second time.
                    seekBarFontSize.setProgress(ReadSetting.getInstance().getReaderFontSizeLevel());
                }
            }
        }
        // Runs after every click, whichever branch handled it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * One listener serves both bars and branches on the seek bar's view id.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int id = seekBar.getId();
            if (id == R.id.seek_bar_font_size) {//用户拖动时切换字号
                // The fromUser check keeps the setProgress calls in init and onClick from
                // re-applying the font size.
                if (fromUser && !ActivityUtils.assertActivityDestroyed(mActivity)) {
                    mActivity.changeTextFontSize(progress);
                }
            } else if (id == R.id.seek_bar_brightness) {

                // Dragging the bar turns off system-brightness following, then applies and stores
                // progress plus 13: progress 0 gives 13 and the maximum 242 gives 255.
                if (fromUser && !ActivityUtils.assertActivityDestroyed(mActivity)) {//手动滑动seekbar才生效
                    //关闭系统亮度
                    setSystemBrightnessEnabled(false);

                    // 设置当前界面亮度
                    DeviceUtils.setActivityBrightness(mActivity, progress + 13);

                    ReadSetting.getInstance().setBrightness(progress + 13);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        @SensorsDataInstrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
        }
    };

    /**
     * Shared by both radio groups; the group's own id picks the handler and checkedId names the
     * chosen button.
     */
    IRadioGroup.OnCheckedChangeListener onCheckedChangeListener = new IRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(IRadioGroup group, int checkedId) {
            int id = group.getId();
            if (id == R.id.rg_reader_setting_reader_bg) {
                changeColorMode(checkedId);
            } else if (id == R.id.radio_group_paragraph) {
                changeLineSpacing(checkedId);
            }

        }
    };
}
