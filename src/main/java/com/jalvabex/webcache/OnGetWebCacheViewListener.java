/*
 * Callback that supplies the view to use for a URL.
 */
package com.jalvabex.webcache;

public interface OnGetWebCacheViewListener {

    IWebCacheView getWebCacheView(String url);

}
