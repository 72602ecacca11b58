/*
 * Drives the reader's read-aloud button by either entering auto-speak mode when the speech plugin
 * is ready or walking the user through downloading it. A click on the button runs onClick, then
 * checkAndStart. That either refreshes the plugin and enters auto-speak, or shows a network-aware
 * confirmation dialog. After a permission check it calls downloadPlugin, which starts the download
 * and shows a progress dialog. The SpeakPluginDownloadListener feeds progress back into
 * setProgress, which updates the dialog, unzips the plugin on completion or dismisses it on
 * failure. The mIsStop flag is shared by all of these and records whether a download is currently
 * meant to be running.
 */
package com.pelratec.bookshelf.ui.childview;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.NetUtils;
import com.jalvabex.baselib.utils.PermissionUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.controller.PluginManager;
import com.pelratec.bookshelf.controller.SpeakPluginManager;
import com.pelratec.bookshelf.mapping.DownloadManagerWrapper;
import com.pelratec.bookshelf.ui.activity.BaseReaderActivity;
import com.pelratec.common.manager.ThemeManager;
import com.pelratec.common.ui.dialog.MessageDialog;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SpeakExtends implements View.OnClickListener {
    private static final String TAG = "SpeakExtends";

    private BaseReaderActivity mReadActivity;
    private View mAutoSpeak;

    private View mDownloadExit;
    private TextView mDownloadTips;
    private ProgressBar mDownloadProgress;
    /**
     * Progress dialog, created lazily by initDownloadView and then reused for every later
     * download, so its views are only looked up once.
     */
    private DownloadDialog mDownload;
    private String mPluginProgressTips2;
    /**
     * Created on the first download and kept, so repeated downloads report through the same
     * listener that release() later stops.
     */
    private PluginManager.DownloadListener mPluginDownloadListener = null;
    /**
     * True while no download is meant to be running. It starts true, downloadPlugin clears it, and
     * stopDownload, a failure or a finished unzip set it again.
     */
    private boolean mIsStop = true;
    /**
     * Gray span built once in init and reapplied to each progress text, so init must run before
     * setProgress formats sizes.
     */
    private ForegroundColorSpan mSpan = null;

    private class DownloadDialog extends BaseReaderDialog {
        public DownloadDialog(Context context) {
            super(context, ThemeManager.getInstance().getCurThemeResId());
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.layout_reader_plugin_downloading);
            // The dialog's views are stored in the outer class's fields so setProgress can update
            // them without holding the dialog.
            mDownloadExit = this.findViewById(R.id.text_view_exit);
            mDownloadTips = (TextView) this.findViewById(R.id.text_view_downloading);
            mDownloadProgress = (ProgressBar) this.findViewById(R.id.progress_bar_downloading);
            mDownloadExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stopping before dismissing sets mIsStop, so the failure report that follows
                    // the cancelled download does not show a failure toast.
                    if (mReadActivity != null) {
                        stopDownload();
                        mDownload.dismiss();
                    }
                }
            });
        }

        @Override
        protected void setWindowParams() {
            super.setWindowParams();
        }
    }

    /**
     * Must be called before any click is handled; until then mReadActivity is null and onClick
     * returns without doing anything.
     */
    public void init(View autoSpeak, BaseReaderActivity act) {
        mAutoSpeak = autoSpeak;
        mReadActivity = act;
        mPluginProgressTips2 = mReadActivity.getResources().getString(R.string.more_setting_plugin_progress_tips_2);
        mAutoSpeak.setOnClickListener(this);
        mSpan = new ForegroundColorSpan(act.getResources().getColor(R.color.gray));
    }

    /**
     * Stops the progress listener and closes the dialog; both may still be null if no download was
     * ever started.
     */
    public void release() {
        if (mPluginDownloadListener != null) {
            mPluginDownloadListener.stop();

        }
        if (mDownload != null) {
            mDownload.dismiss();
        }

    }

    /**
     * Collects only the storage permissions not yet granted and requests them together. The
     * callback is registered on the activity so the result can resume the download. Returns true
     * when nothing was missing, and false when a request is pending.
     */
    private boolean requestAllPermission(PermissionUtils.PermissionCallBack permissionCallBack) {
        List<String> permissions = new ArrayList<>();
        if (!PermissionUtils.checkPermissionForApi23(mReadActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }

        if (!PermissionUtils.checkPermissionForApi23(mReadActivity, "android.permission.READ_EXTERNAL_STORAGE")) {
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        }

        int len = permissions.size();
        if (len > 0) {
            PermissionUtils.requestPermissionForApi23(mReadActivity, permissions.toArray(new String[len]));
            mReadActivity.setOnRequestPermissionsListener(permissionCallBack);
        }
        return len <= 0;
    }

    @Override
    public void onClick(View v) {
        if (mReadActivity == null) {
            return;
        }
        // Devices whose ABI the plugin does not support get a toast and never reach the download
        // path.
        if (!SpeakPluginManager.getInstance().isSupportPlugin()) {
            ToastUtils.showToast(ReaderApplication.getContext(), R.string.cannt_speek_abi_not_support);
            return;
        }
        mReadActivity.hideActionBar();
        checkAndStart();

    }

    /**
     * A ready plugin is refreshed asynchronously, and auto-speak is entered and music paused only
     * in the callback. A plugin that is not ready either resumes an active download or asks the
     * user first.
     */
    private void checkAndStart() {
        boolean isPluginReady = isAutoSpeakPluginReady();
        LogUtils.i(TAG, "isAutoSpeakPluginReady=" + isPluginReady + " mIsStop=" + mIsStop);
        if (isPluginReady) {
            SpeakPluginManager.getInstance().asyncRefreshSpeakPlugin(mReadActivity, new SpeakPluginManager.OnPluginStateCallback() {
                @Override
                public void onFinish() {
                    mReadActivity.enterAutoSpeak();
                    mReadActivity.pauseMusic();
                }
            });
        } else {
            // While a download is still running (mIsStop false), the click reopens the progress
            // dialog instead of asking again.
            if (!mIsStop) {
                LogUtils.i(TAG, "downloadPlugin");
                downloadPlugin();
            } else {
                LogUtils.i(TAG, "showDownloadPluginDialog");
                showDownloadPluginDialog();
            }
        }
        // The click event is reported in each branch, whether or not the plugin was ready.
        UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_readinglisten");
    }

    private boolean isAutoSpeakPluginReady() {
        return SpeakPluginManager.getInstance().isSpeakPluginReady(mReadActivity);
    }

    private void showDownloadPluginDialog() {
        if (mReadActivity == null) {
            return;
        }
        // Without a network connection the dialog is never shown, because the download could not
        // start.
        if (!NetUtils.isNetworkAvailable()) {
            ToastUtils.showToast(ReaderApplication.getContext(), R.string.auto_speak_notice_net_err);
            return;
        }
        MessageDialog dialog = new MessageDialog(mReadActivity);
        dialog.setTitle(mReadActivity.getString(R.string.alert_title));

        SpannableStringBuilder ssb;
        if (NetUtils.isWifiEnable()) {
            String notice = mReadActivity.getString(R.string.auto_speak_notice_wifi);
            ssb = new SpannableStringBuilder(notice);
            // The highlight is green on Wi-Fi and red on mobile data. The fixed range 27 to 33
            // requires the localized notice to be at least 33 characters, or setSpan throws.
            ssb.setSpan(new ForegroundColorSpan(mReadActivity.getResources().getColor(R.color.green)), 27, 33, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            String notice = mReadActivity.getString(R.string.auto_speak_notice_mob);
            ssb = new SpannableStringBuilder(notice);
            ssb.setSpan(new ForegroundColorSpan(mReadActivity.getResources().getColor(R.color.red)), 27, 33, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        dialog.setMessage(ssb);

        dialog.setPositiveButton(mReadActivity.getString(R.string.confirm), (View view) -> {

            // Below Android M, or when all permissions are already held, the short-circuit
            // downloads at once. Otherwise the download waits for the permission callback.
            if ((android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || requestAllPermission((requestCode, permissions, grantResults) -> {
                boolean refuse = false;
                // A null results array counts as not refused, so the download proceeds.
                if (null != grantResults) {
                    for (int result : grantResults) {
                        if (result == PackageManager.PERMISSION_DENIED) {
                            refuse = true;
                            break;
                        }
                    }
                }

                if (refuse) {
                    ToastUtils.showToast(BaseApplication.getContext(),BaseApplication.getContext().getString(R.string.toast_permission_denied_malfunction_app));
                } else {
                    downloadPlugin();
                }
            }))) {
                downloadPlugin();
            }
        });

        dialog.setNegativeButton(mReadActivity.getString(R.string.cancel), null);
        dialog.show();
    }

    /**
     * 插件下载
     */
    private void downloadPlugin() {
        mIsStop = false;
        // The listener is built even when the download manager check below fails, so a later
        // attempt reuses it.
        if (null == mPluginDownloadListener) {
            mPluginDownloadListener = new SpeakPluginDownloadListener(1);
        }
        // If the system download manager is disabled, the user is sent to enable it and nothing
        // starts. mIsStop stays false, so the next click retries downloadPlugin directly.
        if (!DownloadManagerWrapper.isDownloadManagerEnable(mReadActivity)) {
            ToastUtils.showToast(ReaderApplication.getContext(), R.string.more_setting_plugin_downloadmanager_enable);
            DownloadManagerWrapper.openDownloadManagerComponent(mReadActivity);
            return;
        }
        mIsStop = false;
        // Type 1 is passed here and in stopDownload and getProgressInfo, so all three refer to the
        // same download.
        SpeakPluginManager.getInstance().startDownload(1, mPluginDownloadListener);
        if (null != mReadActivity) {
            mReadActivity.hideActionBar();
            initDownloadView();
            // Seeds the dialog with the progress already recorded before the next listener
            // callback arrives.
            setProgress(SpeakPluginManager.getInstance().getProgressInfo(1));
            mDownload.show();
        }
    }

    private void stopDownload() {
        mIsStop = true;
        SpeakPluginManager.getInstance().stopDownload(1);
    }

    /**
     * Null info shows the failure text with an empty bar. A curSize of -1 means failure, and a
     * curSize equal to totalSize means finished. Any other value is shown as progress.
     */
    private void setProgress(PluginManager.PluginDownloadProgressInfo info) {

        if (info == null) {
            if (mDownloadTips != null) {
                mDownloadTips.setText(mReadActivity.getString(R.string.more_setting_plugin_download_fail));
            }

            if (mDownloadProgress != null) {
                mDownloadProgress.setProgress(0);
            }
        } else {
            if (info.curSize == -1) {
                // The failure toast is suppressed when the user stopped the download, since
                // stopDownload already set mIsStop.
                if (!mIsStop) {
                    ToastUtils.showToast(ReaderApplication.getContext(), R.string.more_setting_plugin_download_fail);
                }
                if (mDownload != null && mDownload.isShowing()) {
                    mDownload.dismiss();
                }
                mIsStop = true;
                return;
            }

            // At completion the plugin is unzipped before the dialog closes, and mIsStop is set
            // only once unzipping finishes.
            if (info.curSize == info.totalSize && mReadActivity != null) {
                SpeakPluginManager.getInstance().asyncUnzipSpeakPlugin(mReadActivity, new SpeakPluginManager.OnPluginStateCallback() {
                    @Override
                    public void onFinish() {
                        ToastUtils.showToast(ReaderApplication.getContext(), R.string.more_setting_plugin_finish);
                        if (mDownload != null && mDownload.isShowing()) {
                            mDownload.dismiss();
                        }
                        mIsStop = true;
                    }
                });
                return;
            }

            if (mDownloadTips != null) {
                SpannableStringBuilder sb = new SpannableStringBuilder(mPluginProgressTips2);
                sb.append(Utils.getReadableSize(info.curSize));
                // The offset is taken after the current size is appended, so the gray span covers
                // only "/" and the total size.
                int start = sb.length();
                sb.append("/");
                sb.append(Utils.getReadableSize(info.totalSize));
                sb.setSpan(mSpan, start, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mDownloadTips.setText(sb);
            }

            if (mDownloadProgress != null) {
                // The percentage is computed in float. For example, curSize 512 and totalSize 2048
                // give 512 × 100 / 2048 = 25.
                mDownloadProgress.setProgress((int) ((info.curSize * 100.0f) / info.totalSize));
            }
        }
    }

    /**
     * Only the first call creates the dialog. Later calls keep the existing one and its stored
     * views.
     */
    private void initDownloadView() {
        if (null != mDownload) {
            return;
        }
        mDownload = new DownloadDialog(mReadActivity);
    }

    /**
     * Forwards every progress report straight to setProgress, which handles the failure,
     * completion and in-progress cases.
     */
    private class SpeakPluginDownloadListener extends PluginManager.DownloadListener {

        public SpeakPluginDownloadListener(int downloadType) {
            super(mReadActivity, downloadType);
        }

        @Override
        public void onProgress(PluginManager.PluginDownloadProgressInfo info) {
            setProgress(info);
        }
    }
}
