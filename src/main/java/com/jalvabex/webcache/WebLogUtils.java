/*
 * Forwards log lines to WebSessionClient's log listener; without one, they are dropped.
 */
package com.jalvabex.webcache;

public class WebLogUtils {

    public static void log(String tag, String msg) {
        OnLogListener listener = WebSessionClient.getInstance().getOnLogListener();
        if (listener != null) {
            listener.onLog(tag, msg);
        }
    }

}
