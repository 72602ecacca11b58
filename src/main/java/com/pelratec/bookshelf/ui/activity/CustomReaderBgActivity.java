/*
 * Lets the reader build a custom reading theme from a background photo picked through PhotoDialog,
 * a background color set with hue, saturation and alpha bars, and a sample-text color set with hue
 * and saturation bars. All five bar values live in mLastProgress. initData seeds them from
 * ReadSetting, resetBgColor and resetTextColor update them whenever the shared seek bar listener
 * fires, and Save hands them back to ReadSetting together with a copy of the current photo. Steps
 * 2 and 3 choose which color the bars edit through editBg, and onActivityResult carries the photo
 * flow through to a decoded bitmap.
 */
package com.pelratec.bookshelf.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalvabex.baselib.threadpool.ThreadPoolManagerNormal;
import com.jalvabex.baselib.utils.ActivityUtils;
import com.pelratec.R;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.bookshelf.ui.childview.PhotoDialog;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.ui.dialog.WaitingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.ColorUtil;
import com.utils.io.FileUtils;

/**
 * 自定义阅读背景
 */
public class CustomReaderBgActivity extends BaseActivity implements OnClickListener {

    public static final String TAG = "CustomReaderBgActivity";
    /**
     * File name of the saved background photo; it is always paired with the "config" data
     * directory when checked, read or written.
     */
    public static final String CUSTOM_READER_BG_BITMAP ="read_bg.bitmap";

    private View mStep1;
    private View mStep2;
    private View mStep3;
    private View mBgBm;
    private View mBgColor;
    private View mColorPanel;
    private SeekBar mSBColor;
    private SeekBar mSBSaturation;
    private SeekBar mSBAlpha;
    private View mMaskSaturation;
    private View mMaskAlpha;
    private ImageView mIndictor1;
    private ImageView mIndictor2;
    private View mSaveBtn;
    private View mDefaultBtn;
    private View mRootLayout;
    private TextView mText;
    private TextView mTitle;
    private View mLayoutActionBar;
    private Toolbar mToolbar;
    private PhotoDialog mPhotoDialog;

    /**
     * Set while showBgColorPanel moves the bars itself, so the listener does not take those moves
     * for user edits.
     */
    private volatile boolean isInitProgress;
    /**
     * True while the panel edits the background (step 2) and false for text color (step 3); the
     * shared listener reads it on every change.
     */
    private boolean editBg;

    /**
     * Step currently open, 1 to 3, or 0 when none is open; tapping the open step again is ignored.
     */
    private int mSelectIndex;
    private int mLastBgColor;

    /**
     * Bitmap shown behind the sample; it is replaced by a new photo or the default, and recycled
     * in onDestroy.
     */
    private Bitmap mBitmap = null;

    /**
     * 当前进度条
     */
    private int[] mLastProgress = new int[] {180, 190, 76, 180, 10};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_reader_bg);

        // findView must run first because initView and initData use the fields it fills.
        findView();
        initView();
        initData();
    }

    private void findView() {
        mStep1 = findViewById(R.id.ll_step_1);
        mStep2 = findViewById(R.id.ll_step_2);
        mStep3 = findViewById(R.id.ll_step_3);
        mBgBm = findViewById(R.id.ll_bg_bm);
        mBgColor = findViewById(R.id.ll_bg_color);
        mColorPanel = findViewById(R.id.ll_color_picker);  // 颜色面板 [调色部分] 控件
        mSBColor = (SeekBar) findViewById(R.id.sb_color);   // 进度条 - 颜色
        mSBSaturation = (SeekBar) findViewById(R.id.sb_saturation); // 进度条 - 饱和度
        mSBAlpha = (SeekBar) findViewById(R.id.sb_alpha);   // 进度条 - 透明度
        mText = (TextView) findViewById(R.id.custom_tv_title);
        mTitle = (TextView) findViewById(R.id.custom_tv_text);
        mMaskSaturation = findViewById(R.id.mask_sb_saturation); // 饱和度进度条的遮罩
        mMaskAlpha = findViewById(R.id.mask_sb_alpha);     // 透明度进度条的遮罩
        mIndictor1 = (ImageView) findViewById(R.id.iv_indicator_1);    // 指示标1
        mIndictor2 = (ImageView) findViewById(R.id.iv_indicator_2);    // 指示标2
        mSaveBtn = findViewById(R.id.tv_save); // 保存按钮
        mDefaultBtn = findViewById(R.id.tv_default); //默认模式
        mRootLayout = findViewById(R.id.root);
        mLayoutActionBar = findViewById(R.id.layout_actionbar);
        mToolbar = findViewById(R.id.action_bar);
    }

    private void initData() {

        //1.获取设置的属性缓存
        int[] pr = ReadSetting.getInstance().getCustomProgress();

        if(pr != null){
            // Only the first five cached values are copied, so a cached array needs at least five
            // entries; the layout is [0] background color bar (used as hue), [1] background
            // saturation, [2] background alpha, [3] text color bar (hue), [4] text saturation.
            System.arraycopy(pr, 0, mLastProgress, 0, 5);
        }

        // Passing true draws from the cached values, because the bars have not been set yet and
        // reading them would overwrite the cache.
        resetBgColor(true);
        resetTextColor(true);
        // A previously saved photo takes priority, and otherwise the bundled image is decoded; if
        // decoding yields null the background view is left as it is.
        if (FileUtils.hasDataFile(CUSTOM_READER_BG_BITMAP, "config")) {
            mBitmap = BitmapFactory.decodeFile(FileUtils.getDataFilePath(CUSTOM_READER_BG_BITMAP, "config"));
        } else {
            mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_pic_bg);
        }

        if (mBitmap != null) {
            mBgBm.setBackgroundDrawable(new BitmapDrawable(mBitmap));
        }
    }

    private void initView() {
        immerseStatusBar(mLayoutActionBar);
        // The color panel starts hidden and only appears through steps 2 and 3.
        mColorPanel.setVisibility(View.GONE);
        mStep1.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onclickStep(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mStep2.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onclickStep(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mStep3.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onclickStep(3);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Save, default and taps on the root layout all go to onClick, which tells them apart by
        // view id.
        mSaveBtn.setOnClickListener(this);
        mDefaultBtn.setOnClickListener(this);
        mRootLayout.setOnClickListener(this);

        // The navigation icon goes through onBackPressed, the same finish path as the back key.
        mToolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /*
     * 保存主题
     */
    private void onClickSaveSetting() {
        // The dialog is shown on the calling thread before the work starts on the pool, and is
        // dismissed from the worker once settings and photo are stored.
        final WaitingDialog mDialog = new WaitingDialog(this);
        mDialog.show();
        ThreadPoolManagerNormal.execute(new Runnable() {
            @Override
            public void run() {
                // Progress is stored before the photo, and RESULT_OK is set ahead of finishing so
                // the caller receives it.
                ReadSetting.getInstance().setCustomProgress(mLastProgress);
                if (mBitmap!=null&&!mBitmap.isRecycled()){
                    // The shown bitmap stays in use, so a copy is written and recycled instead.
                    Bitmap copy = mBitmap.copy(Bitmap.Config.ARGB_8888, false);
                    // Bitmap.copy can return null, for example when it cannot allocate, in which
                    // case no photo is written.
                    if (copy != null) {
                        FileUtils.saveBitmapToDataFileWithRecycle(CUSTOM_READER_BG_BITMAP, "config", copy);
                    }
                }
                mDialog.dismiss();
                setResult(Activity.RESULT_OK);
                onBackPressed();
            }
        });

    }

    private void onclickStep(int i) {
        if (mSelectIndex == i) {
            return;
        }
        // resetStepColor hides the panel and clears every selection, so only the chosen step ends
        // up selected.
        resetStepColor();
        if (i == 1) {
            mStep1.setSelected(true);
            mPhotoDialog = new PhotoDialog(CustomReaderBgActivity.this);
            mPhotoDialog.show();
            // When the photo dialog closes, the step is cleared and mSelectIndex returns to 0, so
            // step 1 can be tapped again.
            mPhotoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    resetStepColor();
                    mSelectIndex = 0;
                }
            });
            // No color is being edited while a photo is picked, so both indicators hide.
            mIndictor1.setVisibility(View.INVISIBLE);
            mIndictor2.setVisibility(View.INVISIBLE);
        } else if (i == 2) {
            mStep2.setSelected(true);
            editBg = true;
            showBgColorPanel();
        } else if (i == 3) {
            mStep3.setSelected(true);
            editBg = false;
            showBgColorPanel();
        }
        mSelectIndex = i;
    }

    private void showBgColorPanel() {
        mColorPanel.setVisibility(View.VISIBLE);
        // Alpha applies only to the background, so its bar row is shown only when editBg is true.
        mColorPanel.findViewById(R.id.ll_sb_alpha).setVisibility(editBg ? View.VISIBLE : View.GONE);
        // Once a listener is attached from an earlier opening, moving the color bar to the text
        // hue would fire it while the saturation bar still shows the background's 190, and
        // resetTextColor would store 190 instead of 10 in mLastProgress[4]; this flag blocks that.
        isInitProgress = true;
        mSBColor.setProgress(editBg ? mLastProgress[0] : mLastProgress[3]);
        mSBSaturation.setProgress(editBg ? mLastProgress[1] : mLastProgress[4]);
        if (editBg) {
            mSBAlpha.setProgress(mLastProgress[2]);
            // The bars now match the stored values, so reading them back redraws the sample and
            // tints the masks for the new mode.
            resetBgColor(false);
            mIndictor1.setVisibility(View.VISIBLE);
            mIndictor2.setVisibility(View.INVISIBLE);
        } else {
            resetTextColor(false);
            mIndictor1.setVisibility(View.INVISIBLE);
            mIndictor2.setVisibility(View.VISIBLE);
        }
        isInitProgress = false;

        // One listener serves all three bars and replaces the one from any earlier opening; it
        // checks editBg on each change, not when it is created.
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic moves fire this too, so they are skipped while isInitProgress is
                // set.
                if (isInitProgress) {
                    return;
                }
                if (editBg) {
                    resetBgColor(false);
                } else {
                    resetTextColor(false);
                }
            }
        };
        mSBColor.setOnSeekBarChangeListener(listener);
        mSBSaturation.setOnSeekBarChangeListener(listener);
        mSBAlpha.setOnSeekBarChangeListener(listener);
    }

    /**
     * 根据进度重置示例文字的颜色
     * @param isInit 是否初始化 (使用已保存的进度)
     */
    private void resetTextColor(boolean isInit) {

        //当前不为初始化状态, 说明由手动控制进度条, 需要重新读取进度
        if(!isInit){
            // Reading the bars keeps mLastProgress in step with what the user sees, so a later
            // save stores the edited text color.
            mLastProgress[3] = mSBColor.getProgress();
            mLastProgress[4] = mSBSaturation.getProgress();
        }

        int hue = mLastProgress[3];
        //根据进度计算文字颜色
        int textColor = ColorUtil.getTextColor(mLastProgress);
        mTitle.setTextColor(textColor);
        mText.setTextColor(textColor);
        resetMaskColor(hue);
    }

    /**
     * 根据进度重置背景颜色
     * @param isInit 是否初始化 (使用已保存的进度)
     */
    private void resetBgColor(boolean isInit) {
        if(!isInit){
            mLastProgress[0] = mSBColor.getProgress();
            mLastProgress[1] = mSBSaturation.getProgress();
            mLastProgress[2] = mSBAlpha.getProgress();
        }
        int hue  = mLastProgress[0];
        // The color is kept in mLastBgColor as well as painted on the swatch view.
        mLastBgColor = ColorUtil.getReadBgColor(mLastProgress);
        mBgColor.setBackgroundColor(mLastBgColor);
        resetMaskColor(hue);
    }

    private void resetMaskColor(int hue) {
        // A hue of 360 is folded to 0, the same point on the color wheel, before conversion.
        if (hue >= 360) {
            hue = 0;
        }
        // Full saturation and brightness give the bare hue, so the saturation and alpha bars show
        // the hue being edited.
        int[] rgb = ColorUtil.hsb2rgb(hue, 1.0f, 1.0f);
        int color = Color.rgb(rgb[0], rgb[1], rgb[2]);
        mMaskSaturation.setBackgroundColor(color);
        mMaskAlpha.setBackgroundColor(color);
    }

    private void resetStepColor() {
        // mSelectIndex is left alone here; each caller sets it itself.
        mColorPanel.setVisibility(View.GONE);
        mStep1.setSelected(false);
        mStep2.setSelected(false);
        mStep3.setSelected(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100: {
                    // Request 100 carries its image URI in the returned intent; nothing happens if
                    // the intent is missing or no photo dialog exists.
                    if (data != null&&mPhotoDialog!=null) {
                        mPhotoDialog.startZoom2(data.getData());
                    }
                }
                break;
                case 101: {
                    if(mPhotoDialog!=null){
                        // Request 101 returns no URI, so the dialog's own cache URI is passed on
                        // instead.
                        mPhotoDialog.startZoom2(mPhotoDialog.getPhotoCacheUri());
                    }
                }
                break;
                case 103: {
                    // Request 103 ends the photo step, clearing the selection the same way the
                    // dialog's dismiss listener does.
                    resetStepColor();
                    mSelectIndex = 0;
                    Bitmap newBitmap = null;
                    try {
                        // Any failure while loading, including a missing photo dialog, is caught
                        // and leaves the current background in place.
                        newBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mPhotoDialog.getPhotoCacheUri());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (newBitmap != null) {
                        mBgBm.setBackgroundDrawable(new BitmapDrawable(newBitmap));
                        // The new bitmap becomes the one that Save writes and onDestroy recycles.
                        mBitmap = newBitmap;
                    }
                }
                break;
                default:
                    break;
            }
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_save) {
            /*
             * 保存
             */
            onClickSaveSetting();

        } else if (id == R.id.tv_default) {
            /*
             * 恢复默认的背景和颜色
             */

            mLastProgress = new int[]{180, 190, 76, 180, 10};
            // The defaults are drawn with init true, so the bars are not read back over the new
            // array; nothing is stored until Save is pressed.
            resetBgColor(true);
            resetTextColor(true);
            // The bundled image is loaded here even when a saved photo exists.
            mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_pic_bg);
            if (mBitmap != null) {
                mBgBm.setBackgroundDrawable(new BitmapDrawable(mBitmap));
            }

            hideColorPanel();

        } else if (id == R.id.root) {
            /*
             * 关闭面板
             */
            hideColorPanel();

        }
        // Every branch, including unmatched ids, ends by reporting the click.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //将调色面板消除
    private void hideColorPanel() {
        // Unlike resetStepColor, this also hides both indicators and resets mSelectIndex, so any
        // step can be opened next.
        mColorPanel.setVisibility(View.GONE);
        mIndictor1.setVisibility(View.INVISIBLE);
        mIndictor2.setVisibility(View.INVISIBLE);
        mStep2.setSelected(false);
        mStep1.setSelected(false);
        mStep3.setSelected(false);
        mSelectIndex = 0;
    }

    @Override
    public void onBackPressed() {
        // Back, the toolbar and a finished save all end here and finish through ActivityUtils.
        ActivityUtils.finish(this);
    }

    @Override
    public String getPVTitle() {
        // Fixed page title returned to BaseActivity.
        return "自定义阅读背景";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so it does not outlive the activity's window.
        if(mPhotoDialog!=null){
            mPhotoDialog.dismiss();
        }

        // The isRecycled check keeps the bitmap from being recycled twice.
        if(mBitmap!=null&&!mBitmap.isRecycled()){
            mBitmap.recycle();
        }
    }
}
