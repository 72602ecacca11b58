/*
 * Downloads an update APK into the app's external files directory, checks that it belongs to this
 * app and is newer, and reports the outcome. onStartCommand reads the download URL and target
 * version from the Intent. It reuses an existing new.apk when that file already passes
 * checkApkFile, and otherwise hands a DownloadTask to DownloadManager with mCallback. mCallback's
 * onFinish classifies the file, tells any bound BindCallback, posts a result code to mHandler and
 * stops the service. mHandler turns success into an ACTION_UPDATE_APK broadcast carrying the file
 * path, and turns failure or an older file into a toast.
 */
package com.pelratec.common.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.manager.DownloadManager;
import com.pelratec.common.utils.AppUtils;

import java.io.File;

public class UpdateService extends Service {

    /**
     * Result strings of checkApkFile; callers compare them with equals, so only their text
     * matters.
     */
    public static final String CHECK_APK_CODE_ALREADY_NEWEST = "100000";
    public static final String CHECK_APK_CODE_UPDATE         = "000000";
    public static final String CHECK_APK_CODE_EXCEPTION      = "200000"; // 异常

    /**
     * Values of Message.what that mHandler acts on.
     */
    private static final int DOWNLOAD_ALREADY_NEWEST = -2;
    private static final int DOWNLOAD_FAIL           = -1;
    private static final int DOWNLOAD_SUCCESS        = 0;

    private static final String TAG = "update service";

    private String mDownloadUrl;                         // 最新安装包的apk下载地址
    private int    mNewestVersion;                       // 最新安装包的版本号
    private int    mCurVersion;                          // 当前的版本号
    private File   mDestFile;                            // 下载好的文件路径
    /**
     * Set through the binder and read from the download callbacks; while no client has bound and
     * set it, progress and results are not forwarded.
     */
    private BindCallback mBindCallback = null;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_SUCCESS: {
                    Intent intent = new Intent("ACTION_UPDATE_APK");
                    // mDestFile is assigned in onStartCommand before any message can be sent, so
                    // it is set here.
                    intent.putExtra("path", mDestFile.getAbsolutePath());
                    ReaderApplication.getContext().sendBroadcast(intent);
                    break;
                }
                case DOWNLOAD_FAIL: {
                    ToastUtils.showToast(ReaderApplication.getContext(), R.string.download_fail_apk_file, Toast.LENGTH_LONG);
                    break;
                }
                case DOWNLOAD_ALREADY_NEWEST: {
                    ToastUtils.showToast(ReaderApplication.getContext(), R.string.download_newest, Toast.LENGTH_LONG);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    private DownloadManager.DownloadCallback mCallback = new DownloadManager.DownloadCallback() {


        @Override
        public void onSuccess(int len, String key) {
        }

        @Override
        public void onProgress(int percent) {
            if (mBindCallback != null) {
                mBindCallback.onProgress(percent);
            }
        }

        @Override
        public void onFinish(boolean result) {
            // what starts as success and the check may override it: with installed version 10,
            // target 12 and a downloaded version 11, the result is DOWNLOAD_ALREADY_NEWEST.
            Message msg = mHandler.obtainMessage();
            if (result && mDestFile.exists() && mDestFile.isFile()) {
                msg.what = DOWNLOAD_SUCCESS;
                String code = checkApkFile(mDestFile.getPath(), mNewestVersion);
                if (CHECK_APK_CODE_ALREADY_NEWEST.equals(code)) {
                    msg.what = DOWNLOAD_ALREADY_NEWEST;
                } else if (CHECK_APK_CODE_EXCEPTION.equals(code)) {
                    msg.what = DOWNLOAD_FAIL;
                }
                // The bound callback hears onSuccess whenever the file exists, whatever
                // checkApkFile returned; only the handler message reflects the check.
                if (mBindCallback != null) {
                    mBindCallback.onSuccess();
                }
            } else {
                msg.what = DOWNLOAD_FAIL;
                if (mBindCallback != null) {
                    mBindCallback.onFail();
                }
            }
            mHandler.sendMessage(msg);
            // Ends the service after each finished download, though a bound client keeps it alive
            // until it unbinds.
            stopSelf();//关闭服务
        }

        @Override
        public void onFail(int errCode, int count) {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return new UpdateServiceBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null Intent carries no URL or version, so the service stops at once.
        if (intent == null) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        mCurVersion = AppUtils.getVersionCode(ReaderApplication.getContext());
        mDownloadUrl = intent.getStringExtra("downloadUrl");
        // Without the extra the target equals the installed version, so any archive newer than the
        // installed app passes.
        mNewestVersion = intent.getIntExtra("newestVersion", mCurVersion);
        // getExternalFilesDir can return null when shared storage is unavailable; then nothing is
        // downloaded and the service is not stopped.
        File f = ReaderApplication.getContext().getExternalFilesDir(null);
        if (null != f) {
            mDestFile = new File(f.getAbsolutePath(), "new.apk");
            // The cached new.apk is reused only when storage is mounted and checkApkFile returns
            // CHECK_APK_CODE_UPDATE; otherwise a new download targets the same path.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && mDestFile.exists() && mDestFile.isFile()
                && UpdateService.CHECK_APK_CODE_UPDATE.equals(checkApkFile(mDestFile.getPath(), mNewestVersion))) { // 判断本地的升级包的状态
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = DOWNLOAD_SUCCESS;
                    mHandler.sendMessage(msg);
                }
                stopSelf();
            } else {
                DownloadManager.getInstance().download("package update", new DownloadManager.DownloadTask(mDownloadUrl, mDestFile.getAbsolutePath()), mCallback);
            }
        } else {
            ToastUtils.showToast(ReaderApplication.getContext(), "获取文件夹失败！");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Reads the archive's package info without installing it. An unreadable archive or a different
     * package name gives CHECK_APK_CODE_EXCEPTION. A version not above the installed one, or below
     * newestVersionCode, gives CHECK_APK_CODE_ALREADY_NEWEST, and anything else gives
     * CHECK_APK_CODE_UPDATE. With installed 10 and target 12, versions 12 and 13 update while 11
     * and 10 do not, and any exception gives the exception code.
     */
    public String checkApkFile(String path, int newestVersionCode) {
        String code = CHECK_APK_CODE_UPDATE;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            if (packageInfo == null) {
                code = CHECK_APK_CODE_EXCEPTION;
            } else if (!AppUtils.getPackageName(ReaderApplication.getContext()).equals(packageInfo.packageName)) {
                code = CHECK_APK_CODE_EXCEPTION;
            } else if (packageInfo.versionCode <= mCurVersion || packageInfo.versionCode < newestVersionCode) {
                code = CHECK_APK_CODE_ALREADY_NEWEST;
            } else {
                code = CHECK_APK_CODE_UPDATE;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
            code = CHECK_APK_CODE_EXCEPTION;
        }
        return code;
    }

    /**
     * A new one is returned from every onBind; it holds no state and writes straight into the
     * service's callback field.
     */
    public class UpdateServiceBinder extends Binder {
        public void setCallback(BindCallback callback) {
            mBindCallback = callback;
        }
    }

    public interface BindCallback {
        void onProgress(int percent);
        void onSuccess();
        void onFail();
    }
}
