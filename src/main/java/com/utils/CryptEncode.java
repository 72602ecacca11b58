/*
 * Percent-encodes a URL, leaving delimiters such as / ? & = intact.
 */
package com.utils;

import android.net.Uri;

public class CryptEncode {

    public static String encodeUrl(String url){
        return Uri.encode(url, "-![.:/,%?&=]");
    }
}
