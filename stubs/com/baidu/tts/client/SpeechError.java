// Stand-in for the Baidu speech-synthesis SDK (not served by the registry): a small replacement that
// hands the text to Android's android.speech.tts.TextToSpeech and reports start / progress / finish
// through the app's SpeechSynthesizerListener, so read-aloud page turning runs. Written from the app's calls.
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
