/*
 * Contract for fetching a URL and returning the response as a string.
 */
package com.qihoo.cn.common;

public interface HttpInterface {

    public String getString(String url);

}
