// Stand-in for the Baidu speech-synthesis SDK (not served by the registry): a small replacement that
// hands the text to Android's android.speech.tts.TextToSpeech and reports start / progress / finish
// through the app's SpeechSynthesizerListener, so read-aloud page turning runs. Written from the app's calls.
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
    void onSynthesizeStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
