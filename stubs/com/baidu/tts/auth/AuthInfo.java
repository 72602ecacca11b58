// Stand-in for the Baidu speech-synthesis SDK (not served by the registry): a small replacement that
// hands the text to Android's android.speech.tts.TextToSpeech and reports start / progress / finish
// through the app's SpeechSynthesizerListener, so read-aloud page turning runs. Written from the app's calls.
package com.baidu.tts.auth;

/** Result of the SDK's offline licence check; the stand-in holds no licence, so it reports failure. */
public class AuthInfo {
    private final TtsError mError;

    public AuthInfo(TtsError error) {
        mError = error;
    }

    public boolean isSuccess() {
        return mError == null;
    }

    public TtsError getTtsError() {
        return mError;
    }

    public static class TtsError {
        private final String mMessage;

        public TtsError(String message) {
            mMessage = message;
        }

        public String getDetailMessage() {
            return mMessage;
        }
    }
}
