// Stand-in for the Baidu speech-synthesis SDK (not served by the registry): a small replacement that
// hands the text to Android's android.speech.tts.TextToSpeech and reports start / progress / finish
// through the app's SpeechSynthesizerListener, so read-aloud page turning runs. Written from the app's calls.
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {
    private static boolean sPrintable;

    /**
     * Only the flag is stored; this stub writes no SDK logs.
     */
    public static void printable(boolean printable) {
        sPrintable = printable;
    }

    public static boolean isPrintable() {
        return sPrintable;
    }
}
