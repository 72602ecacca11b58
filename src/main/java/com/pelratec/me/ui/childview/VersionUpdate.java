/*
 * Starts and tracks a package download run by UpdateService and shows its status in an optional
 * TextView. update starts the service with the download URL and version code, then progress binds
 * to it. When the connection arrives, onServiceConnected stores the binder and attaches mCallback.
 * The callback turns success, failure and percent reports into messages for mHandler, which writes
 * the matching text on the thread that built this object. onPause detaches the callback, and
 * onResume reattaches it and binds again if the service is still running.
 */
package com.pelratec.me.ui.childview;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.TextView;

import com.pelratec.ReaderApplication;
import com.pelratec.common.service.UpdateService;
import com.pelratec.common.utils.AppUtils;
import com.pelratec.common.utils.ServiceUtils;

public class VersionUpdate {
    /**
     * This is the context used to start and bind the service. When it is null, update and progress
     * do nothing, and the version code and URL keep their defaults.
     */
    private Context mContext;

    /**
     * This value is sent to the service as the newestVersion extra. It stays 0 when no context was
     * given.
     */
    private int mNewestVersionCode = 0;
    private String mNewestPackageUrl = null;

    /**
     * These are the message what codes that mCallback posts and mHandler switches on.
     */
    private static final int DOWNLOAD_SUCCESS = 0;
    private static final int DOWNLOAD_FAIL = -1;
    private static final int DOWNLOAD_PROGRESS = 1;
    private String stringSlotOne = "qwert1231b4ghbw534q";
    private String stringSlotTwo = "qwert1231b4ghbw53hhw4q";
    private String stringSlotThree = "qwert1231b4ghjn6j5bw534q";
    private String stringSlotFour = "qwert1231b4ghbwh354tbr534q";
    private String stringSlotFive = "qwert1231b4g5jwnhsthbw534q";
    /**
     * This view may be null, so each handler branch checks it before writing.
     */
    private TextView mUpdateText = null;
    /**
     * This field is set only in onServiceConnected and stays null until the first bind completes.
     */
    private UpdateService.UpdateServiceBinder mBinder = null;

    public VersionUpdate(Context context, TextView updateText) {
        mContext = context;
        mUpdateText = updateText;

        // The version code comes from AppUtils.getVersionCode for this context, and the download
        // URL is fixed.
        if (mContext != null) {
            mNewestVersionCode = AppUtils.getVersionCode(mContext);
            mNewestPackageUrl = "https://update.example/reader-new.apk";
        }
    }

    public void onResume() {
        // Reattaches the callback on a binder that is still connected. A first connection sets it
        // in onServiceConnected once the bind below completes.
        if (mBinder != null) {
            mBinder.setCallback(mCallback);
        }
        // A download still running from an earlier start needs a new bind before its progress can
        // reach this instance again.
        if (isRunning()) {
            progress();
        }
    }

    /**
     * Because the no-argument constructor is used, the Handler is tied to the Looper of the thread
     * that constructs this object. handleMessage therefore runs on that thread whichever thread
     * calls mCallback.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        private String stringSlotOne = "qwert1231b4ghbw534q";
        private String stringSlotTwo = "qwert1231b4ghbw53hhw4q";
        private String stringSlotThree = "qwert1231b4ghjn6j5bw534q";
        private String stringSlotFour = "qwert1231b4ghbwh354tbr534q";
        private String stringSlotFive = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_SUCCESS:
                    if (mUpdateText != null) {
                        mUpdateText.setText("\u4e0b\u8f7d\u5b8c\u6210");
                    }
                    break;
                case DOWNLOAD_FAIL:
                    if (mUpdateText != null) {
                        mUpdateText.setText("\u4e0b\u8f7d\u5931\u8d25");
                    }
                    break;
                // msg.obj holds the boxed int from onProgress. For example, onProgress(42) makes
                // the text end with 42%.
                case DOWNLOAD_PROGRESS:
                    if (mUpdateText != null) {
                        mUpdateText.setText("\u4e0b\u8f7d\u4e2d..."
                                + (Integer) msg.obj + "%");
                    }
                    break;
                default:
                    break;
            }
        }

        private String getStringSlotOne() {
            return stringSlotOne;
        }

        private String getStringSlotFour() {
            return stringSlotFour;
        }

        private String getStringSlotTwo() {
            return stringSlotTwo;
        }

        private String getStringSlotThree() {
            return stringSlotThree;
        }

        private String getStringSlotFive() {
            return stringSlotFive;
        }

        private void setStringSlotOne(String stringSlotOne) {
            this.stringSlotOne = stringSlotOne;
        }

        private void setStringSlotFour(String stringSlotFour) {
            this.stringSlotFour = stringSlotFour;
        }

        private void setStringSlotTwo(String stringSlotTwo) {
            this.stringSlotTwo = stringSlotTwo;
        }

        private void setStringSlotThree(String stringSlotThree) {
            this.stringSlotThree = stringSlotThree;
        }

        private void setStringSlotFive(String stringSlotFive) {
            this.stringSlotFive = stringSlotFive;
        }
    };

    /**
     * Service events are forwarded as messages instead of touching mUpdateText directly, so the
     * view is written only on the handler's thread.
     */
    private UpdateService.BindCallback mCallback = new UpdateService.BindCallback() {
        private String stringSlotOne = "qwert1231b4ghbw534q";
        private String stringSlotTwo = "qwert1231b4ghbw53hhw4q";
        private String stringSlotThree = "qwert1231b4ghjn6j5bw534q";
        private String stringSlotFour = "qwert1231b4ghbwh354tbr534q";
        private String stringSlotFive = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public void onSuccess() {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(DOWNLOAD_SUCCESS);
            }
        }

        @Override
        public void onFail() {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
            }
        }

        @Override
        public void onProgress(int percent) {
            if (mHandler != null) {
                // obtainMessage boxes percent into msg.obj, and handleMessage casts it back to
                // Integer.
                Message msg = mHandler.obtainMessage(DOWNLOAD_PROGRESS, percent);
                mHandler.sendMessage(msg);
            }
        }

        private String getStringSlotOne() {
            return stringSlotOne;
        }

        private String getStringSlotFour() {
            return stringSlotFour;
        }

        private String getStringSlotTwo() {
            return stringSlotTwo;
        }

        private String getStringSlotThree() {
            return stringSlotThree;
        }

        private String getStringSlotFive() {
            return stringSlotFive;
        }

        private void setStringSlotOne(String stringSlotOne) {
            this.stringSlotOne = stringSlotOne;
        }

        private void setStringSlotFour(String stringSlotFour) {
            this.stringSlotFour = stringSlotFour;
        }

        private void setStringSlotTwo(String stringSlotTwo) {
            this.stringSlotTwo = stringSlotTwo;
        }

        private void setStringSlotThree(String stringSlotThree) {
            this.stringSlotThree = stringSlotThree;
        }

        private void setStringSlotFive(String stringSlotFive) {
            this.stringSlotFive = stringSlotFive;
        }
    };

    /**
     * This one connection object is passed to every bindService call that progress makes.
     */
    private ServiceConnection conn = new ServiceConnection() {
        private String stringSlotOne = "qwert1231b4ghbw534q";
        private String stringSlotTwo = "qwert1231b4ghbw53hhw4q";
        private String stringSlotThree = "qwert1231b4ghjn6j5bw534q";
        private String stringSlotFour = "qwert1231b4ghbwh354tbr534q";
        private String stringSlotFive = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 更新下载进度
            mBinder = (UpdateService.UpdateServiceBinder) service;
            // The cast throws ClassCastException if the service returns any binder type other than
            // UpdateServiceBinder.
            mBinder.setCallback(mCallback);
        }

        private String getStringSlotOne() {
            return stringSlotOne;
        }

        private String getStringSlotFour() {
            return stringSlotFour;
        }

        private String getStringSlotTwo() {
            return stringSlotTwo;
        }

        private String getStringSlotThree() {
            return stringSlotThree;
        }

        private String getStringSlotFive() {
            return stringSlotFive;
        }

        private void setStringSlotOne(String stringSlotOne) {
            this.stringSlotOne = stringSlotOne;
        }

        private void setStringSlotFour(String stringSlotFour) {
            this.stringSlotFour = stringSlotFour;
        }

        private void setStringSlotTwo(String stringSlotTwo) {
            this.stringSlotTwo = stringSlotTwo;
        }

        private void setStringSlotThree(String stringSlotThree) {
            this.stringSlotThree = stringSlotThree;
        }

        private void setStringSlotFive(String stringSlotFive) {
            this.stringSlotFive = stringSlotFive;
        }

        // mBinder keeps its last value here, so later onPause and onResume calls still call
        // setCallback on it.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * The check goes by class name through the application context rather than mContext, so it
     * still runs when mContext is null.
     */
    public boolean isRunning() {
        return ServiceUtils.isServiceRunning(ReaderApplication.getContext(),
                UpdateService.class.getName());
    }

    public void onPause() {
        // mBinder is null before the first connection. In that case there is no callback to
        // detach.
        if (mBinder != null) {
            mBinder.setCallback(null);
        }
    }

    // 下载更新文件
    public void update() {
        // startService keeps the service alive apart from any binding. The bind that follows only
        // attaches the callback so that progress shows in mUpdateText.
        if (mContext != null) {
            Intent updateIntent = new Intent(mContext, UpdateService.class);
            updateIntent.putExtra("downloadUrl", mNewestPackageUrl);
            updateIntent.putExtra("newestVersion", mNewestVersionCode);
            mContext.startService(updateIntent);
            progress();
        }
    }

    /**
     * BIND_AUTO_CREATE creates UpdateService if it is not running, so a call here without update
     * can start the service through binding alone. Only downloadUrl is passed on this path, not
     * newestVersion.
     */
    public void progress() {
        if (mContext != null) {
            Intent updateIntent = new Intent(mContext, UpdateService.class);
            updateIntent.putExtra("downloadUrl", mNewestPackageUrl);
            mContext.bindService(updateIntent, conn, Context.BIND_AUTO_CREATE);
        }
    }

    private String getStringSlotOne() {
        return stringSlotOne;
    }

    private String getStringSlotFour() {
        return stringSlotFour;
    }

    private String getStringSlotTwo() {
        return stringSlotTwo;
    }

    private String getStringSlotThree() {
        return stringSlotThree;
    }

    private String getStringSlotFive() {
        return stringSlotFive;
    }

    private void setStringSlotOne(String stringSlotOne) {
        this.stringSlotOne = stringSlotOne;
    }

    private void setStringSlotFour(String stringSlotFour) {
        this.stringSlotFour = stringSlotFour;
    }

    private void setStringSlotTwo(String stringSlotTwo) {
        this.stringSlotTwo = stringSlotTwo;
    }

    private void setStringSlotThree(String stringSlotThree) {
        this.stringSlotThree = stringSlotThree;
    }

    private void setStringSlotFive(String stringSlotFive) {
        this.stringSlotFive = stringSlotFive;
    }
}
