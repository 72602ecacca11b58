/*
 * Holds the download details for a speech-synthesis plugin archive and unpacks that archive into
 * the app-private directory "jalvabex_ext_files". The singleton's constructor calls
 * refreshSpeakTarget, which registers a PluginInfo for SpeakPluginID in the inherited sPathMap.
 * unzipSpeakPlugin takes the archive from mSDFile's plugin directory and extracts it.
 * isSpeakPluginReady counts the plugin as usable only when every name in PLUGIN_FILES exists in
 * the private directory. Both async methods do their file work on ThreadPoolManagerQuick and then
 * post the callback to the main thread through mHandler.
 */
package com.pelratec.bookshelf.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalvabex.baselib.threadpool.ThreadPoolManagerQuick;
import com.jalvabex.baselib.utils.DeviceUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.ZipUtils;
import com.pelratec.common.constants.HttpRequestConstants;

import java.io.File;

/**
 * @Description: 用于管理语音合成插件的下载信息和解压
 */
public class SpeakPluginManager extends PluginManager {

    /**
     * Used as the key for this plugin's entry in sPathMap and as the first path segment of the
     * download URL.
     */
    public static final int SpeakPluginID = 1;

    private static final String DOWNLOAD_FILE_NAME = "tts.zip";
    private static final String TAG = "SpeakPluginManager";
    private static final String PLUGIN_INFO_MD5 = "3a02905e96ee55ade4bf563f10f5a949";
    private static final String PLUGIN_INFO_QMD5 = "7b8e1957297955cfc3f95aac9a476d59";

    private static SpeakPluginManager speakPluginManager;

    /**
     * Every one of these names must exist in the private directory for isSpeakPluginReady to
     * return true. A single missing name makes the plugin count as not ready.
     */
    private static final String[] PLUGIN_FILES = {
            "libbd_etts.so",
            "libbdtts.so",
            "libgnustl_shared.so",
            "libBDSpeechDecoder_V1.so",
            "bd_etts_text.dat",
            "bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat",
            "bd_etts_common_speech_m15_mand_eng_high_am-mix_v3.0.0_20170505.dat"
    };

    /**
     * isSupportPlugin accepts the device if it supports any entry here. The download URL uses only
     * the first entry.
     */
    private static final String[] SUPPORT_ABI =  new String[]{"armeabi-v7a"};

    /**
     * Bound to the main looper, so callbacks run on the UI thread even though the file work runs
     * on a pool thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 构造方法，列出在线插件的详细信息
     */
    private SpeakPluginManager() {
        refreshSpeakTarget();
    }

    /**
     * The null check is repeated under the class lock, so threads that pass the first check
     * together still construct at most one instance.
     */
    public static SpeakPluginManager getInstance() {
        if (speakPluginManager == null) {
            synchronized (SpeakPluginManager.class) {
                if (speakPluginManager == null) {
                    speakPluginManager = new SpeakPluginManager();
                }
            }
        }

        return speakPluginManager;
    }

    /**
     * 更新TTS的下载地址
     */
    public void refreshSpeakTarget() {
        // Builds the URL from the host constant, the ID, the first ABI, the file name and the
        // current time in milliseconds. With the current values this gives
        // ".../android_ext_file/1/armeabi-v7a/tts.zip?" followed by that time, so every call
        // produces a different URL.
        String downPath = String.format(
                HttpRequestConstants.QINIU_HOST_ONLINE + "/android_ext_file/%d/%s/%s?%d",
                SpeakPluginID, SUPPORT_ABI[0], DOWNLOAD_FILE_NAME, System.currentTimeMillis()
        );
        PluginInfo plugin = new PluginInfo(
                DOWNLOAD_FILE_NAME,
                downPath,
                PLUGIN_INFO_MD5,
                PLUGIN_INFO_QMD5,
                6839022L);
        // Replaces any entry already stored under the same ID, so calling this again swaps in the
        // new URL.
        sPathMap.put(SpeakPluginID, plugin);
    }

    /**
     * 通过当前的abi判断是否能使用语音插件
     * @return
     */
    public boolean isSupportPlugin() {
        for (String temp : SUPPORT_ABI) {
            if (DeviceUtils.isSupportAbi(temp)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 在子线程中解压语音插件，完成后在主线程回调
     *
     * @param context
     */
    public void asyncUnzipSpeakPlugin(final Context context, final OnPluginStateCallback callback) {
        // The callback is posted only after unzipSpeakPlugin returns. That includes the cases
        // where extraction was skipped or failed, because that method catches its own errors. A
        // null callback is allowed.
        ThreadPoolManagerQuick.execute(() -> {
            unzipSpeakPlugin(context);
            mHandler.post(() -> {
                if (callback != null) {
                    callback.onFinish();
                }
            });
        });
    }

    /**
     * 解压TTS插件文件
     *
     * @param context
     */
    private void unzipSpeakPlugin(Context context) {
        LogUtils.i(TAG, "unSpeakPlugin");
        // Returns early when all plugin files are present, so files that were already extracted
        // are not overwritten.
        if (isSpeakPluginReady(context)) {
            LogUtils.w(TAG, "已有插件，无需重新解压。");
            return;
        }

        PluginInfo plugin = getPluginInfo(SpeakPluginID);

        // getDir creates the private directory if it does not exist yet. isSpeakPluginReady checks
        // this same directory.
        File soDirFile = context.getDir("jalvabex_ext_files", Context.MODE_PRIVATE);
        File zipFile = new File(mSDFile.getPluginAbsoluteDir() + File.separator + plugin.name);
        LogUtils.i(TAG, "unSpeakPlugin\n" +
                "so文件路径 soDirFile=" + soDirFile + "\n" +
                "zip文件路径 zipFile=" + zipFile
        );

        // Any exception is only logged and the method returns normally, so a caller learns the
        // outcome only by calling isSpeakPluginReady afterwards.
        try {
            ZipUtils.UnZipFolder(zipFile.getAbsolutePath(), soDirFile.getAbsolutePath());
        } catch (Exception e) {
            LogUtils.e(TAG, "解压出错");
        }
    }

    /**
     * 仅判断是否能使用语音功能，使用语音功能必须有完整的插件
     * 缺少任一插件文件即视为不可用
     *
     * @param context
     * @return
     */
    public boolean isSpeakPluginReady(Context context) {
        // Stops at the first missing file. A file counts as present whatever its size or content.
        boolean isNoDamage = true;
        File extDir = context.getDir("jalvabex_ext_files", Context.MODE_PRIVATE);
        for (String temp : PLUGIN_FILES) {
            File targetFile = new File(extDir.getAbsoluteFile() + File.separator + temp);
            if (!targetFile.exists()) {
                isNoDamage = false;
                break;
            }
        }

        LogUtils.i(TAG, "isSpeakPluginOk" +
                " extDir=" + extDir +
                " isNoDamage=" + isNoDamage
        );

        return isNoDamage;
    }

    /**
     * tts文件刷新，插件不完整且tts.zip已存在时进行解压
     *
     * @param context
     */
    public void asyncRefreshSpeakPlugin(final Context context, final OnPluginStateCallback callback) {
        LogUtils.i(TAG, "asyncRefreshSpeakPlugin");
        ThreadPoolManagerQuick.execute(() -> {
            // Unpacks only when the plugin is incomplete and the archive is already on disk.
            // Otherwise it goes straight to the callback, which is posted on every path.
            boolean isNoDamage = isSpeakPluginReady(context);
            if (!isNoDamage) {
                String ttsFilePath = mSDFile.getPluginAbsoluteDir() + File.separator + DOWNLOAD_FILE_NAME;
                File ttsFile = new File(ttsFilePath);
                LogUtils.i(TAG, "asyncRefreshSpeakPlugin ttsFile.exists=" + ttsFile.exists());
                if (ttsFile.exists()) {
                    unzipSpeakPlugin(context);
                }
            }

            mHandler.post(() -> {
                if (callback != null) {
                    callback.onFinish();
                }
            });
        });
    }

    /**
     * Called on the main thread once for each async call, whether or not anything was extracted.
     */
    public interface OnPluginStateCallback {
        void onFinish();
    }

    private String tokenAlpha = "qwert1231b4ghbw534q";

    private String getTokenAlpha() {
        return tokenAlpha;
    }

    private String tokenDelta = "qwert1231b4ghbwh354tbr534q";

    private String getUnusedTokenD() {
        return tokenDelta;
    }

    private String tokenBravo = "qwert1231b4ghbw53hhw4q";

    private String getUnusedTokenB() {
        return tokenBravo;
    }

    private String tokenCharlie = "qwert1231b4ghjn6j5bw534q";

    private String getUnusedTokenC() {
        return tokenCharlie;
    }

    private String tokenEcho = "qwert1231b4g5jwnhsthbw534q";

    private String getTokenEcho() {
        return tokenEcho;
    }

    private void setTokenAlpha(String tokenAlpha) {
        this.tokenAlpha = tokenAlpha;
    }

    private void setTokenDelta(String tokenDelta) {
        this.tokenDelta = tokenDelta;
    }

    private void setUnusedTokenB(String tokenBravo) {
        this.tokenBravo = tokenBravo;
    }

    private void setUnusedTokenC(String tokenCharlie) {
        this.tokenCharlie = tokenCharlie;
    }

    private void setTokenEcho(String tokenEcho) {
        this.tokenEcho = tokenEcho;
    }
}
