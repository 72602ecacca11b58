/*
 * A reader dialog with two animated ReaderBottomBar panels, one offering download choices and one
 * showing download progress. Opening shows the choice panel and hides the progress one; choosing
 * an option asks the reader activity to start downloading. Dismissing does not close the window at
 * once: it slides out each visible panel, and the panel's hide-finished callback calls
 * superDismiss, so the window closes after the animation. Tapping the root layout takes the same
 * animated dismiss path.
 */
package com.pelratec.bookshelf.ui.childview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.pelratec.R;
import com.pelratec.bookshelf.ui.activity.NovelReaderActivity;
import com.pelratec.common.manager.ThemeManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 阅读页面中的下载弹窗
 *
 */
public class ReaderDownloadDialog extends BaseReaderDialog implements View.OnClickListener {
    public static final String TAG = "ReaderDownloadDialog";
    private Context mContext;
    /**布局根View*/
    private ViewGroup mLayoutRoot;
    /**下载之前可以进行选择的布局*/
    private ReaderBottomBar mLayoutDownloadPrepare;
    /**下载中显示的布局*/
    private ReaderBottomBar mLayoutDownloading;
    /**下载中布局的提示信息*/
    private TextView mTvNotice;
    /**下载中布局的进度百分比*/
    private TextView mTvProgressPercent;
    /**下载中布局的进度条*/
    private ProgressBar mProgressBar;
    /**阅读页面对象，在点击下载按钮的时候用到*/
    private NovelReaderActivity mActivity;

    /**
     * mActivity stays null when the context is not a NovelReaderActivity.
     */
    public ReaderDownloadDialog(Context context) {
        super(context, ThemeManager.getInstance().getCurThemeResId());
        mContext = context;
        if (context instanceof NovelReaderActivity) {
            mActivity = (NovelReaderActivity) context;
        }
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        setContentView(R.layout.dialog_reader_download);
        mLayoutRoot = findViewById(R.id.layout_root);
        mLayoutRoot.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                ReaderDownloadDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mLayoutDownloadPrepare = findViewById(R.id.ll_download_prepare);
        if (mLayoutDownloadPrepare != null) {
            mLayoutDownloadPrepare.findViewById(R.id.button_download_all).setOnClickListener(this);
            mLayoutDownloadPrepare.findViewById(R.id.button_download_after).setOnClickListener(this);
        }
        // Instance field initializers run before the constructor body calls init, so
        // mAnimationShowListener is already set when it is attached here.
        mLayoutDownloading = findViewById(R.id.ll_downloading);
        if (mLayoutDownloading != null) {
            mLayoutDownloading.setOnAnimationShowListener(mAnimationShowListener);
            mProgressBar = mLayoutDownloading.findViewById(R.id.progress_bar_book_downloading);
            mTvProgressPercent = mLayoutDownloading.findViewById(R.id.text_view_downloading_percent);
            mTvNotice = mLayoutDownloading.findViewById(R.id.text_view_book_downloading);
        }
    }

    @Override
    protected void setWindowParams() {
        super.setWindowParams();
    }

    @Override
    public void show() {
        // With neither panel in the layout there is nothing to show, so the dialog stays closed.
        if (mLayoutDownloadPrepare == null && mLayoutDownloading == null) {
            return;
        }
        super.show();
    }

    /**
     * 展示下载之前的布局
     */
    public void showDownloadPrepare() {
        if (mLayoutDownloadPrepare == null) {
            return;
        }
        // super.show is called directly because the null check above already covers the case the
        // overridden show guards against.
        super.show();
        if (!mLayoutDownloadPrepare.isShowing()) {
            mLayoutDownloadPrepare.show();
        }
        hideDownloading();
    }

    /**
     * 隐藏下载中的布局
     */
    private void hideDownloading() {
        if (null != mLayoutDownloading && mLayoutDownloading.isShowing()) {
            mLayoutDownloading.hide();
        }
    }

    /**
     * 隐藏下载之前的布局
     */
    private void hideDownloadPrepare() {
        if (null != mLayoutDownloadPrepare && mLayoutDownloadPrepare.isShowing()) {
            mLayoutDownloadPrepare.hide();
        }
    }

    @Override
    public void dismiss() {
        // Without panels no animation can report its end, so the dialog closes at once.
        if (mLayoutDownloadPrepare == null && mLayoutDownloading == null) {
            superDismiss();
            return;
        }
        if (null != mLayoutDownloadPrepare) {
            // Each panel gets the listener before hiding, since onHideFinish is what finally
            // closes the window through superDismiss; only panels currently showing are hidden.
            mLayoutDownloadPrepare.setOnAnimationShowListener(mAnimationShowListener);
            hideDownloadPrepare();
        }
        if (mLayoutDownloading != null) {
            mLayoutDownloading.setOnAnimationShowListener(mAnimationShowListener);
            hideDownloading();
        }
    }

    /**
     * 关闭弹窗
     */
    private void superDismiss() {
        // Calls BaseReaderDialog's dismiss, bypassing the animated override above.
        super.dismiss();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The full-book button passes true and the other button passes false to startDownload. The
        // call is skipped when ActivityUtils reports the activity destroyed, and the dialog
        // dismisses either way.
        if (vId == R.id.button_download_all) {//全本下载
            if (!ActivityUtils.assertActivityDestroyed(mActivity)) {
                mActivity.startDownload(true);
            }
            dismiss();
        } else if (vId == R.id.button_download_after) {
            if (!ActivityUtils.assertActivityDestroyed(mActivity)) {
                mActivity.startDownload(false);
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only the hide end matters: when a panel finishes sliding out, the dialog window is closed
     * for real.
     */
    IBaseToolView.OnAnimationShowListener mAnimationShowListener = new IBaseToolView.OnAnimationShowListener() {
        @Override
        public void onShowFinish() {
        }

        @Override
        public void onHideFinish() {
            ReaderDownloadDialog.this.superDismiss();
        }
    };
}
