// Stand-in for the Baidu speech-synthesis SDK (not served by the registry): a small replacement that
// hands the text to Android's android.speech.tts.TextToSpeech and reports start / progress / finish
// through the app's SpeechSynthesizerListener, so read-aloud page turning runs. Written from the app's calls.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.baidu.tts.auth.AuthInfo;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "spd_speaker";
    public static final String PARAM_SPEED = "spd_speed";
    public static final String PARAM_PITCH = "spd_pitch";
    public static final String PARAM_VOLUME = "spd_volume";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "speech_model_file";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE = "high_speed_synthesize";

    private static SpeechSynthesizer sInstance;

    private Context mContext;
    private TextToSpeech mTts;
    private boolean mReady;
    private String mPendingText;
    private SpeechSynthesizerListener mListener;
    private final Map<String, String> mParams = new HashMap<>();
    private int mUtterance = 0;

    public static synchronized SpeechSynthesizer getInstance() {
        if (sInstance == null) {
            sInstance = new SpeechSynthesizer();
        }
        return sInstance;
    }

    public void setContext(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The app id and keys are ignored here; the Baidu SDK uses them to authorize its online
     * synthesis.
     */
    public void setAppId(String appId) {
    }

    public void setApiKey(String apiKey, String secretKey) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        mListener = listener;
    }

    /**
     * The mode is not looked at: a failed AuthInfo comes back every time, where the Baidu SDK
     * checks the licence for the given mode.
     */
    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(new AuthInfo.TtsError("no offline licence in the stand-in; the system TextToSpeech is used"));
    }

    /** Keeps the value; speed and pitch (0..15, 5 normal in the app) go with each utterance to the system engine. */
    public int setParam(String key, String value) {
        mParams.put(key, value);
        return 0;
    }

    /**
     * No model files are read, and 0 is returned without checking the paths.
     */
    public int loadModel(String modelFile, String textFile) {
        return 0;
    }

    /**
     * The mode makes no difference here; the same system engine is bound for ONLINE, OFFLINE and
     * MIX.
     */
    public int initTts(TtsMode mode) {
        if (mContext == null) {
            return -1;
        }
        if (mTts == null) {
            mTts = new TextToSpeech(mContext, status -> {
                mReady = status == TextToSpeech.SUCCESS;
                if (mReady) {
                    if (mPendingText != null) {
                        String text = mPendingText;
                        mPendingText = null;
                        speak(text);
                    }
                }
            });
            mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    SpeechSynthesizerListener l = mListener;
                    if (l != null) {
                        l.onSynthesizeStart(utteranceId);
                        l.onSpeechStart(utteranceId);
                    }
                }

                @Override
                public void onRangeStart(String utteranceId, int start, int end, int frame) {
                    SpeechSynthesizerListener l = mListener;
                    if (l != null) {
                        l.onSpeechProgressChanged(utteranceId, end);
                    }
                }

                @Override
                public void onDone(String utteranceId) {
                    SpeechSynthesizerListener l = mListener;
                    if (l != null) {
                        l.onSynthesizeFinish(utteranceId);
                        l.onSpeechFinish(utteranceId);
                    }
                }

                @Override
                public void onError(String utteranceId) {
                    onError(utteranceId, TextToSpeech.ERROR);
                }

                @Override
                public void onError(String utteranceId, int errorCode) {
                    SpeechSynthesizerListener l = mListener;
                    if (l != null) {
                        l.onError(utteranceId, new SpeechError(errorCode, "system text-to-speech error"));
                    }
                }
            });
        }
        return 0;
    }

    /** Speaks the text; if the system engine is still binding, the text is kept and spoken once it is ready. */
    public int speak(String text) {
        if (mTts == null) {
            return -1;
        }
        String id = String.valueOf(++mUtterance);
        // per-utterance rate and pitch in percent of normal (the engine's "rate"/"pitch" request keys)
        Bundle params = new Bundle();
        params.putInt("rate", Math.round(level(PARAM_SPEED) * 20));
        params.putInt("pitch", Math.round(level(PARAM_PITCH) * 20));
        if (mTts.speak(text, TextToSpeech.QUEUE_FLUSH, params, id) == TextToSpeech.SUCCESS) {
            return 0;
        }
        if (!mReady) {
            mPendingText = text;
            return 0;
        }
        return -2;
    }

    public int stop() {
        mPendingText = null;
        if (mTts != null) {
            mTts.stop();
        }
        return 0;
    }

    /** The system engine has no pause: speech stops, and the app speaks again from its saved progress. */
    public int pause() {
        return stop();
    }

    /**
     * This does nothing: pause has already stopped the speech, so no paused playback remains to
     * continue, unlike the Baidu SDK's resume.
     */
    public int resume() {
        return 0;
    }

    public int release() {
        if (mTts != null) {
            mTts.shutdown();
            mTts = null;
        }
        mReady = false;
        mPendingText = null;
        return 0;
    }

    private float level(String key) {
        try {
            float v = Float.parseFloat(mParams.get(key));
            return v <= 0 ? 0.5f : v;
        } catch (Exception e) {
            return 5f;
        }
    }
}
