/*
 * Turns speech synthesizer callbacks into log lines. The start and finish of synthesis and of
 * playback each produce one message through sendMessage. Errors go out flagged as errors, and the
 * audio data and progress callbacks are ignored. Subclasses override the two-argument sendMessage
 * to send messages elsewhere.
 */
package com.pelratec.bookshelf.baiduvoice.listener;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.jalvabex.baselib.utils.LogUtils;

/**
 * 合成回调的默认实现：把各阶段写成日志消息，子类覆盖 sendMessage 转发给 UI
 */
public class MessageListener implements SpeechSynthesizerListener {
    private static final String TAG = "MessageListener";

    @Override
    public void onSynthesizeStart(String utteranceId) {
        sendMessage("准备开始合成,序列号:" + utteranceId);
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress) {
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        sendMessage("合成结束回调, 序列号:" + utteranceId);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        sendMessage("播放开始回调, 序列号:" + utteranceId);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        sendMessage("播放结束回调, 序列号:" + utteranceId);
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        // A null error yields an empty description, so the message still carries the utterance id.
        String msg = speechError == null ? "" : speechError.description + "（错误码:" + speechError.code + "）";
        sendMessage("错误发生：" + msg + "，序列号:" + utteranceId, true);
    }

    protected void sendMessage(String message) {
        // Delegates with isError false, so overriding only the two-argument form catches every
        // message.
        sendMessage(message, false);
    }

    protected void sendMessage(String message, boolean isError) {
        if (isError) {
            LogUtils.e(TAG, message);
        } else {
            LogUtils.i(TAG, message);
        }
    }
}
