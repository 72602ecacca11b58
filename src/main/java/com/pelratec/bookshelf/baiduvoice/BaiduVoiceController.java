/*
 * Wraps the Baidu SpeechSynthesizer in a lazily created singleton that holds at most one engine at
 * a time. Callers get the instance from ins() and call init() to build and configure the engine,
 * which covers credentials, logging and the mixed-mode offline model files. They then use speak,
 * stop, pause and the parameter setters. release() tears the engine down and nulls the field so
 * that a later init() builds a new one. The engine field is shared state with no locking, and only
 * init() and release() assign it.
 */
package com.pelratec.bookshelf.baiduvoice;

import android.content.Context;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.baiduvoice.util.OfflineResource;
import com.pelratec.common.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

//对百度Tts 的简单封装
public class BaiduVoiceController {

    private static final String TAG_LOG = "BaiduVoiceController";
    /**
     * volatile is what makes the double-checked locking in ins() correct, because without it
     * another thread could see the reference before the constructor has finished.
     */
    private static volatile BaiduVoiceController baiduVoicePresenter;
    private SpeechSynthesizer mSpeechSynthesizer;
    private String unusedTokenA = "qwert1231b4ghbw534q";
    private String unusedTokenB = "qwert1231b4ghbw53hhw4q";
    private String unusedTokenC = "qwert1231b4ghjn6j5bw534q";
    private String unusedTokenD = "qwert1231b4ghbwh354tbr534q";
    private String unusedTokenE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * The credentials are read once, when the singleton is constructed, so values that change
     * later are not picked up while this instance lives.
     */
    protected String appId = AppUtils.getBaiduAppId(ReaderApplication.getContext());
    protected String appKey = AppUtils.getBaiduVoiceAppkey(ReaderApplication.getContext());
    protected String secretKey = AppUtils.getBaiduVoiceSecretkey(ReaderApplication.getContext());
    /**
     * Nothing shown reassigns ttsMode, and init() recomputes isMix from it on every run.
     */
    protected TtsMode ttsMode = TtsMode.MIX;
    /**
     * 是否为混合模式
     */
    protected boolean isMix = true;
    /**
     * 离线发音人
     */
    protected String offlineVoice = "F";

    /**
     * This context is captured at construction and is handed to the engine in init() and to
     * OfflineResource there.
     */
    private Context context = ReaderApplication.getContext();

    /**
     * The outer check skips the lock once the instance exists, and the inner check inside the lock
     * stops two racing threads from each constructing one.
     */
    public static BaiduVoiceController ins() {
        if (baiduVoicePresenter == null) {
            synchronized (BaiduVoiceController.class) {
                if (baiduVoicePresenter == null) {
                    baiduVoicePresenter = new BaiduVoiceController();
                }
            }
        }
        return baiduVoicePresenter;
    }

    /**
     * init() assigns the field before initTts and release() clears it on failure, so this returns
     * true only after a successful init() and before release().
     */
    public boolean isSuccess() {
        return mSpeechSynthesizer != null;
    }

    /**
     * 初始化引擎
     */
    public boolean init() {
        // The early return makes init() idempotent, so a second call does not reapply any
        // parameters. Call release() first to reconfigure.
        if (mSpeechSynthesizer != null) {
            return true;
        }
        // If getInstance yields null, init() returns false and the field stays null.
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        if (mSpeechSynthesizer == null) {
            return false;
        }

        mSpeechSynthesizer.setContext(context);

        //设置appId，appKey.secretKey
        mSpeechSynthesizer.setAppId(appId);
        mSpeechSynthesizer.setApiKey(appKey, secretKey);

        isMix = ttsMode == TtsMode.MIX;

        LoggerProxy.printable(DebugUtils.isLogDebugMode); // 日志打印在logcat中

        if (isMix) {
            // 检查离线授权文件是否可用，结果仅用于日志
            check();

            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE,
                    SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE);

            // 离线资源文件
            OfflineResource offlineResource = createOfflineResource(context, offlineVoice);
            // createOfflineResource returns null when OfflineResource throws, so the model paths
            // are skipped and initTts still runs.
            if (offlineResource != null) {
                // 文本模型和声学模型文件路径 (离线引擎使用)
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE,
                        offlineResource.getTextFilename());
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE,
                        offlineResource.getModelFilename());
            }
        }


        // initTts reports success as 0. For any other value, release() stops the engine, detaches
        // the listener, releases it and nulls the field, so isSuccess() turns false and the next
        // init() starts fresh.
        int result = mSpeechSynthesizer.initTts(ttsMode);
        LogUtils.i(TAG_LOG, result + " initData");
        if (result != 0) {
            release();
            return false;
        }
        return true;
    }

    /**
     * 验证离线语音合成鉴权
     */
    private boolean check() {
        // The boolean result is discarded by init(), and on failure the log line carries
        // getTtsError().getDetailMessage().
        AuthInfo authInfo = mSpeechSynthesizer.auth(ttsMode);
        if (!authInfo.isSuccess()) {
            String errorMsg = "\u9274\u6743\u5931\u8d25 =" + authInfo.getTtsError().getDetailMessage();
            LogUtils.i(TAG_LOG,errorMsg);
            return false;
        } else {
            LogUtils.i(TAG_LOG,"验证通过，离线正式授权文件存在。");
        }
        return true;
    }

    /**
     * Any exception is printed and turned into null, and both callers check for null before using
     * the result.
     */
    private OfflineResource createOfflineResource(Context context, String voiceType) {
        OfflineResource offlineResource = null;
        try {
            offlineResource = new OfflineResource(context, voiceType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return offlineResource;
    }

    /**
     * @param context 上下文
     * @param speaker 发言人。0-女声，1-男生
     */
    public boolean setSpeaker(Context context, String speaker) {
        // Precondition: init() must have set mSpeechSynthesizer, since it is dereferenced without
        // a check. The same holds for the speed, pitch and volume methods.
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, speaker);
        // The map turns the speaker code into an offline voice type. For example, "1" becomes "M",
        // which then loads that voice's model. Any other code maps to null, and that null is
        // passed on as the voice type.
        Map<String, String> speakerMap = new HashMap<>();
        speakerMap.put("0", "F");
        speakerMap.put("1", "M");

        if (ttsMode == TtsMode.MIX) {
            OfflineResource offlineResource = createOfflineResource(context, speakerMap.get(speaker));
            if (offlineResource != null) {
                // loadModel swaps the models on the live engine and takes the model file first and
                // the text file second. init() sets them through setParam in the opposite order.
                mSpeechSynthesizer.loadModel(offlineResource.getModelFilename(), offlineResource.getTextFilename());
            }
        }
        // The result is always true, whatever loadModel did or whether a resource was found.
        return true;
    }

    public boolean setSpeakSpeed(String speed) {
        // setParam reports success as 0, and the value is passed through as a string.
        return mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, speed) == 0;
    }

    /**
     * The string argument is sent as PARAM_PITCH.
     */
    public boolean setSpeakPitch(String speed) {
        return mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, speed) == 0;
    }

    /**
     * Unlike the setters, speak is guarded, so it returns false instead of throwing when no engine
     * exists.
     */
    public boolean speak(String text) {
        if (mSpeechSynthesizer == null) {
            return false;
        }
        int result = mSpeechSynthesizer.speak(text);
        return result == 0;
    }

    public boolean setVolume(String volumn) {
        return mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, volumn) == 0;
    }

    /**
     * The field is nulled after release, so repeated calls are no-ops and init() can build a new
     * engine afterwards.
     */
    public void release() {
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.stop();
            mSpeechSynthesizer.setSpeechSynthesizerListener(null);
            mSpeechSynthesizer.release();
            mSpeechSynthesizer = null;
        }
    }

    /**
     * A null listener is ignored here, so only release() clears the listener. A listener passed
     * before init() is dropped because no engine exists yet.
     */
    public void setSpeechSynthesizerListener(SpeechSynthesizerListener l){
        if (mSpeechSynthesizer != null && l!= null){
            mSpeechSynthesizer.setSpeechSynthesizerListener(l);
        }
    }

    /*=========
    错误码相关
    =============*/
    public static final int EC_OK = 0;
    /**
     * EC_OK has the same value as the literal 0 that init, speak and the setters compare results
     * against.
     */
    public static final int EC_ONLINE_ENGINE_AUTHORIZATION_FAILURE = -1;
    public static final int EC_ONLINE_SYNTHESIS_REQUEST_FAILURE = -2;
    public static final int EC_ONLINE_SYNTHESIS_RESULT_ERROR_MSG = -7;
    public static final int EC_OFFLINE_EXEC_AUTHORIZATION_FAILURE = -106;

    /**
     * stop and pause do nothing when there is no engine.
     */
    public void stop() {
        if (mSpeechSynthesizer == null) {
            return;
        }
        mSpeechSynthesizer.stop();
    }

    public void pause() {
        if (mSpeechSynthesizer == null) {
            return;
        }
        mSpeechSynthesizer.pause();
    }

    private String getUnusedTokenA() {
        return unusedTokenA;
    }

    private String getUnusedTokenD() {
        return unusedTokenD;
    }

    private String getUnusedTokenB() {
        return unusedTokenB;
    }

    private String getUnusedTokenC() {
        return unusedTokenC;
    }

    private String getUnusedTokenE() {
        return unusedTokenE;
    }

    //最大重试次数
    public static final int MAX_RETRY_COUNT = 6;

    private void setUnusedTokenA(String unusedTokenA) {
        this.unusedTokenA = unusedTokenA;
    }

    private void setUnusedTokenD(String unusedTokenD) {
        this.unusedTokenD = unusedTokenD;
    }

    private void setUnusedTokenB(String unusedTokenB) {
        this.unusedTokenB = unusedTokenB;
    }

    private void setUnusedTokenC(String unusedTokenC) {
        this.unusedTokenC = unusedTokenC;
    }

    private void setUnusedTokenE(String unusedTokenE) {
        this.unusedTokenE = unusedTokenE;
    }
}
