/*
 * Callback that receives each tag and message WebLogUtils.log forwards.
 */
package com.jalvabex.webcache;

public interface OnLogListener {

    void onLog(String tag, String message);

}
