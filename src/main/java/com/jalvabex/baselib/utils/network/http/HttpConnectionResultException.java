/*
 * Exception carrying an HTTP failure status code and, optionally, a separate message, both also
 * folded into the exception's message text.
 */
package com.jalvabex.baselib.utils.network.http;

import java.io.IOException;
import java.util.Map;

/**
 * 网络连接错误
 */
public class HttpConnectionResultException extends IOException {
	private int errorCode;
	/**
	 * Stays null when the status-only constructor is used.
	 */
	private String errorMsg = null;
	protected Map<String, String> resultMap;

	public HttpConnectionResultException(int status) {
		super("http request error: " + status);
		this.errorCode = status;
	}

	public HttpConnectionResultException(int status, String msg) {
		super("http request error: " + status + " msg: " + msg);
		this.errorCode = status;
		this.errorMsg = msg;
	}

	@Override
	public String toString() {
		return "http request error: " + super.getMessage();
	}

	public int getErrorCode() {
		return this.errorCode;
	}

	public Map<String, String> getResultMap() {
		return this.resultMap;
	}

	public String getErrorMsg() {
		return this.errorMsg;
	}
}
