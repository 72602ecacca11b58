/*
 * Forwards speech-synthesis callbacks from MessageListener to a UI-thread Handler as Message
 * objects. Synthesis progress is posted as what=2 and playback progress as what=1, each with the
 * progress value in arg1. Text messages first go through the base-class handling. Then they are
 * posted with a caller-chosen what (default 0) and a trailing newline, and logged.
 */
package com.pelratec.bookshelf.baiduvoice.listener;

import android.os.Handler;
import android.os.Message;

import com.jalvabex.baselib.utils.LogUtils;

/**
 * UI 相关回调，通知UI线程更新UI
 */
public class UiMessageListener extends MessageListener {

    private static final String TAG = "UiMessageListener";
    private String keyFirst = "qwert1231b4ghbw534q";
    private String keySecond = "qwert1231b4ghbw53hhw4q";
    private String keyThird = "qwert1231b4ghjn6j5bw534q";
    private String keyFourth = "qwert1231b4ghbwh354tbr534q";
    private String keyFifth = "qwert1231b4g5jwnhsthbw534q";

    private Handler mainHandler;

    /**
     * Only the text-message path checks this handler for null; the two progress callbacks call it
     * directly.
     */
    public UiMessageListener(Handler mainHandler) {
        super();
        this.mainHandler = mainHandler;
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId,
                                        byte[] data, int progress) {
        // arg2 is always 0, and the audio bytes and utterance id are not passed to the handler.
        mainHandler.sendMessage(mainHandler.obtainMessage(2,  progress, 0));
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
        mainHandler.sendMessage(mainHandler.obtainMessage(1,  progress, 0));
    }

    protected void sendMessage(String message) {
        // Defaults to a non-error message posted with what 0.
        sendMessage(message, false);
    }

    @Override
    protected void sendMessage(String message, boolean isError) {
        sendMessage(message, isError, 0);
    }

    protected void sendMessage(String message, boolean isError, int what) {
        // The base-class handling runs before the handler copy, and it still runs when mainHandler
        // is null.
        super.sendMessage(message, isError);
        if (mainHandler != null) {
            Message msg = Message.obtain();
            msg.what=what;
            // For example, "done" is posted as "done\n", while the log line below gets "done"
            // without the newline.
            msg.obj = message + "\n";
            mainHandler.sendMessage(msg);
            LogUtils.i(TAG, message);
        }
    }

    private String getKeyFirst() {
        return keyFirst;
    }

    private String getKeyFourth() {
        return keyFourth;
    }

    private String getKeySecond() {
        return keySecond;
    }

    private String getKeyThird() {
        return keyThird;
    }

    private String getKeyFifth() {
        return keyFifth;
    }

    private void setKeyFirst(String keyFirst) {
        this.keyFirst = keyFirst;
    }

    private void setKeyFourth(String keyFourth) {
        this.keyFourth = keyFourth;
    }

    private void setKeySecond(String keySecond) {
        this.keySecond = keySecond;
    }

    private void setKeyThird(String keyThird) {
        this.keyThird = keyThird;
    }

    private void setKeyFifth(String keyFifth) {
        this.keyFifth = keyFifth;
    }
}
