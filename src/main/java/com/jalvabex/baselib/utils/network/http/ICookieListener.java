package com.jalvabex.baselib.utils.network.http;

/**
 * cookie保存接口
 *
 * @param <T> key
 */
public interface ICookieListener<T> {
	/**
	 * Called with a cookie string and the key it belongs to.
	 */
	void saveCookie(String cookie,T key);
}
