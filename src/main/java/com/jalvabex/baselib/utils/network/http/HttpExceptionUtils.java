/*
 * Turns network failures into numeric error codes from 601 to 610, and turns those codes into
 * localized messages from the application's string resources. transformExceptionToNo classifies an
 * exception, and transformErrNoToString maps the code to text. transformExceptionToMessage chains
 * the two and, in debug log mode, appends the request URL. Several codes share one message, and
 * unrecognised exceptions fall back to 601.
 */
package com.jalvabex.baselib.utils.network.http;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.R;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.LogUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

/**
 * 转换http异常为错误码和错误描述
 */
public class HttpExceptionUtils {
	/**
	 * 连接超时（其他未识别异常也归为此类）
	 */
	public static final int HTTP_CONNECT_TIMEOUT = 601;
	/**
	 * Socket超时
	 */
	public static final int HTTP_SOCKET_TIMEOUT = 602;
	/**
	 * 未知host
	 */
	public static final int HTTP_UNKNOWN_HOST = 603;
	/**
	 * json数据结构
	 */
	public static final int HTTP_JSON_EXCEPTION = 604;
	/**
	 * 连接异常
	 */
	public static final int HTTP_CONNECT_EXCEPTION = 605;
	/**
	 * 服务端错误500
	 */
	public static final int HTTP_SERVER_ERROR = 606;
	/**
	 * DNS 错误
	 */
	public static final int HTTP_DNS_ERROR = 607;
	/**
	 * https 错误
	 */
	public static final int HTTP_HTTPS_ERROR = 608;
	/**
	 * 请求的域名返回结果太多
	 */
	public static final int HTTP_CONTENT_TOO_BIG = 609;
	/**
	 * 读取数据失败
	 */
	public static final int HTTP_READ_FAIL = 610;
	/**
	 * 转换errno
	 */
	public static String transformErrNoToString(int no) {
		// Every lookup is logged at error level, including codes that later fall through to the
		// default message.
		LogUtils.e("HttpExceptionUtil", "transformErrNoToString no:" + no);
		// Cases without a return share the next case's string, so 603 and 605 both show the
		// connect-exception text, and 604 and 606 both show the JSON-exception text.
		switch (no){
			case HTTP_SOCKET_TIMEOUT:
				return BaseApplication.getContext().getString(R.string.http_socket_timeout_error);
			case HTTP_CONNECT_TIMEOUT:
				return BaseApplication.getContext().getString(R.string.http_connect_timeout_error);
			case HTTP_UNKNOWN_HOST:
			case HTTP_CONNECT_EXCEPTION:
				return BaseApplication.getContext().getString(R.string.http_connect_exception);
			case HTTP_JSON_EXCEPTION:
			case HTTP_SERVER_ERROR:
				return BaseApplication.getContext().getString(R.string.http_json_exception);
			case HTTP_DNS_ERROR:
				return BaseApplication.getContext().getString(R.string.http_dns_error);
			case HTTP_HTTPS_ERROR:
				return BaseApplication.getContext().getString(R.string.http_https_error);
			case HTTP_CONTENT_TOO_BIG:
				return BaseApplication.getContext().getString(R.string.http_content_too_long_error);
			case HTTP_READ_FAIL:
				return BaseApplication.getContext().getString(R.string.http_read_fail_error);
		}
		// Any int not handled above, such as 0 or 611, gets the no-network text.
		return BaseApplication.getContext().getString(R.string.http_no_net_error);
	}
	
	/**
	 * Checks run in order and the first match wins. A ConnectException gives 605, while a plain
	 * IOException whose message is exactly "Internal Server Error" gives 606. The message-based
	 * IOException checks come before the SSLHandshakeException check, so a handshake exception
	 * whose message contains "DNS Lookup Failed" becomes 607, not 608. The null checks keep
	 * contains from throwing when there is no message.
	 */
	public static int transformExceptionToNo(Exception e) {
		// Default for anything unmatched, so an unrecognised exception shows the connect-timeout
		// text rather than the no-network text.
		int no = HTTP_CONNECT_TIMEOUT;
		if (e instanceof ConnectException) {
			no = HTTP_CONNECT_EXCEPTION;
		} else if (e instanceof SocketTimeoutException) {
			no = HTTP_SOCKET_TIMEOUT;
		} else if (e instanceof UnknownHostException) {
			no = HTTP_UNKNOWN_HOST;
		} else if (e instanceof JSONException) {
			no = HTTP_JSON_EXCEPTION;
		}else if(e instanceof IOException && e.getMessage() != null
				&& e.getMessage().contains("Content is greater than")){
			//请求的域名返回的结果太多
			no = HTTP_CONTENT_TOO_BIG;
		}else if(e instanceof IOException
				&& "Internal Server Error".equals(e.getMessage())){
			no = HTTP_SERVER_ERROR;
		}else if(e instanceof IOException && e.getMessage() != null
				&& e.getMessage().contains("DNS Lookup Failed")){
			no = HTTP_DNS_ERROR;
		}else if(e instanceof SSLHandshakeException){
			no = HTTP_HTTPS_ERROR;
		}
		return no;
	}

	/**
	 * The URL is appended only in debug log mode, but both branches log it.
	 */
	public static String transformExceptionToMessage(Exception e, String url) {
		LogUtils.e("HttpExceptionUtil", "transformExceptionToMessage e:" + e + " url:" + url);
		if (DebugUtils.isLogDebugMode) {
			return transformErrNoToString(transformExceptionToNo(e)) + " url=" + url;
		} else {
			return transformErrNoToString(transformExceptionToNo(e));
		}
	}
}
