/*
 * Callback handed an HTML string through the disk cache.
 */
package com.jalvabex.webcache;

public interface OnUpdateStringListener {

    void onUpdateString(String html);

}
