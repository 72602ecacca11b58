/*
 * Sends GET and POST requests and turns their responses into strings or keyed result maps. GET and
 * POST calls all pass through getResponseWithErrCode, which picks a BaseHttpUtils request variant
 * from the URL's configured type and, when that type is neither 0 nor 1, from the current proxy
 * model. The POST helpers first enrich the payload for hosts accepted by isFtHost, adding common
 * parameters, a debug flag and an optional signature. They then hand the prepared HttpPost to
 * postData, which turns some status codes into synthetic JSON bodies and otherwise requires status
 * 200.
 */
package com.pelratec.common.framework.network;

import com.alibaba.fastjson.JSON;
import com.jalvabex.baselib.utils.DebugUtils;
import com.pelratec.common.manager.ProxyGetter;
import com.pelratec.common.utils.DevRegisterSecurityUtil;
import com.pelratec.me.manager.UCManager;
import com.utils.config.UrlConfigManager;
import com.utils.http.client.EntityUtils;
import com.utils.log.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * http请求工具类
 */
@Deprecated
public class HttpUtils {
	
	private static final String TAG = "HttpUtil";

	/**
	 * Default connect timeout. Overloads that take no wait argument also pass it to BaseHttpUtils
	 * as the wait time span.
	 */
	public static final int CONNECT_TIMEOUT = 5000;
	/**
	 * Retry count given to BaseHttpUtils by every overload that does not take a retryMax argument.
	 */
	private static final int RETRY_MAX = 3;
	
	private static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
	private static final String ENCODING_GZIP = "gzip";

	/**
	 * Keys of the HashMap results built by getHttpResult and postData: the cookie store, the
	 * errCode, the body string (POSTDATA_TAG) and the raw HttpResponse (RESPONSE_TAG).
	 */
	public static final String COOKIE_TAG = "cookie";
	public static final String ERRCODE_TAG = "err";
	public static final String POSTDATA_TAG = "postdata";
	public static final String RESPONSE_TAG = "response";

	/**
	 * GET with forceProxy true, the default timeout and no cookie store; any failure is thrown to
	 * the caller.
	 */
	public static String getString(String url) throws Exception {
		return HttpUtils.getString(url, true, CONNECT_TIMEOUT, null);
	}

	public static String getString(String url, CookieStore cookieStore) throws Exception {
		return HttpUtils.getString(url, true, CONNECT_TIMEOUT, cookieStore);
	}

	public static String getStringWithNoException(String url) {
		return getStringWithNoException(url, null);
	}

	/**
	 * Any exception, including a missing response or a non-200 status, becomes a null return, so
	 * callers must treat null as failure.
	 */
	public static String getStringWithNoException(String url, CookieStore cookieStore) {
		try {
			return HttpUtils.getString(url, true, CONNECT_TIMEOUT, cookieStore);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getString(String url, int connectTimeout) throws Exception {
		return HttpUtils.getString(url, true, connectTimeout, null);
	}

	/** return http response data. */
	public static String getString(String url, boolean forceProxy, int connectTimeout, CookieStore cookieStore)
			throws Exception {
		// forceProxy is passed on as stickToWorkProxy, so the request goes through the same proxy
		// dispatch and retries as every other call.
		HttpResponse response = getResponse(url, new HttpGet(url), connectTimeout, forceProxy, cookieStore);

		// A null response and any status other than 200 both become exceptions, the second
		// carrying the status line text; onHttpFinish is logged only after a body was read.
		if (response == null)
			throw new Exception("get http response error");
		int code = response.getStatusLine().getStatusCode();
		if (code != 200)
			throw new Exception(response.getStatusLine().toString());
		String result = EntityUtils.toString(response.getEntity());
		onHttpFinish();
		return result;
	}

	/**
	 * If no HttpResult comes back the map is returned empty rather than null, so callers see a
	 * missing RESPONSE_TAG entry.
	 */
	public static HashMap<String, Object> getHttpResult(String url, CookieStore cookieStore) {
		HashMap<String, Object> result = new HashMap<>();

		HttpResult keyedResult = getHttpResult(url, new HttpGet(url), CONNECT_TIMEOUT, cookieStore);
		if (keyedResult != null) {
			result.put(ERRCODE_TAG, keyedResult.errCode);
			result.put(RESPONSE_TAG, keyedResult.response);
			result.put(COOKIE_TAG, keyedResult.cookieStore);
		}
		return result;
	}

	/**
	 * @return null or available response.
	 */
	public static HttpResponse getResponse(String url, HttpUriRequest method, int connectTimeout) {
		// stickToWorkProxy defaults to true; only the response field is kept, so the errCode is
		// lost.
		return getResponse(url, method, connectTimeout, true);
	}

	public static HttpResponse getResponse(String url, HttpUriRequest method, int connectTimeout, boolean stickToWorkProxy) {
		return getResponseWithErrCode(url, method, connectTimeout, stickToWorkProxy).response;
	}

	/**
	 * Unlike the four-argument overload, this one passes the cookie store through; forceGzip stays
	 * false.
	 */
	public static HttpResponse getResponse(String url, HttpUriRequest method, int connectTimeout, boolean stickToWorkProxy, CookieStore cookieStore) {
		return getResponseWithErrCode(url, method, connectTimeout, CONNECT_TIMEOUT, RETRY_MAX, stickToWorkProxy, false, cookieStore).response;
	}

	public static HttpResult getHttpResult(String url, HttpUriRequest method, int connectTimeout, CookieStore cookieStore) {
		return getResponseWithErrCode(url, method, connectTimeout, cookieStore);
	}

	/**
	 * Fills in the default wait time span and retry count, with no cookie store.
	 */
	public static HttpResult getResponseWithErrCode(String url, HttpUriRequest method, int connectTimeout, boolean stickToWorkProxy) {
		return getResponseWithErrCode(url, method, connectTimeout, CONNECT_TIMEOUT, RETRY_MAX, stickToWorkProxy);
	}

	public static HttpResult getResponseWithErrCode(String url, HttpUriRequest method, int connectTimeout, CookieStore cookieStore) {
		return getResponseWithErrCode(url, method, connectTimeout, CONNECT_TIMEOUT, RETRY_MAX, true, false, cookieStore);
	}

	public static HttpResult getResponseWithErrCode(String url, HttpUriRequest method, int connectTimeout, int waitTimespan,
			int retryMax, boolean stickToWorkProxy) {
		return getResponseWithErrCode(url, method, connectTimeout, waitTimespan, retryMax, stickToWorkProxy, false, null);
	}

	public static HttpResult getResponseWithErrCode(String url, HttpUriRequest method, int connectTimeout, int waitTimespan,
			int retryMax, boolean stickToWorkProxy, boolean forceGzip, CookieStore cookieStore) {
		Log.info(TAG, url);

		HttpResult result = null;
		// 代理策略
		int type = UrlConfigManager.getUrlType(url);
		int model = ProxyGetter.getInstance().getModel();
		// URL type 0 uses the plain BaseHttpUtils call and type 1 the serial variant. Any other
		// type falls back to the proxy model: 2 gives the plain call, 1 the serial variant and any
		// other model the parallel variant. For example, type 5 with model 0 runs in parallel.
		switch (type) {
			case 0:
				result = BaseHttpUtils.getResponseWithErrCode(url, method, connectTimeout, waitTimespan, retryMax, stickToWorkProxy, forceGzip, cookieStore, false);
				break;
			case 1:
				result = BaseHttpUtils.getResponseWithDoubleThreadOfSerial(url, method, connectTimeout, waitTimespan, retryMax, stickToWorkProxy, forceGzip, cookieStore);
				break;
			default:
				Log.error(TAG, "request:" + url + ". thread id: " + Thread.currentThread().getId() + "  proxyModel: "
						+ model);
				if (model == 2) {
					result = BaseHttpUtils.getResponseWithErrCode(url, method, connectTimeout, waitTimespan, retryMax, stickToWorkProxy, forceGzip, cookieStore, false);
				} else if (model == 1) {
					result = BaseHttpUtils.getResponseWithDoubleThreadOfSerial(url, method, connectTimeout, waitTimespan, retryMax, stickToWorkProxy, forceGzip, cookieStore);
				} else {
					result = BaseHttpUtils.getResponseWithDoubleThreadOfParallel(url, method, connectTimeout, waitTimespan, retryMax, stickToWorkProxy, forceGzip, cookieStore);
				}
		}
		return result;
	}

	/**
	 * Signing is on by default; only the body string under POSTDATA_TAG is returned, and both
	 * request and response are logged.
	 */
	public static String postJsonData(String url, String jsonData, CookieStore cookieStore) throws Exception {
		HashMap<String, Object> resultMap = HttpUtils.postJsonData(url, jsonData, CONNECT_TIMEOUT, cookieStore, true);
		String resultString = (String) resultMap.get(HttpUtils.POSTDATA_TAG);
		Log.info("http_result", "request_params: " + jsonData + " \nurl: " + url + " \ncontent: " + resultString);
		return resultString;
	}

	public static String postJsonData(String url, String jsonData, CookieStore cookieStore, boolean needEncrypt) throws Exception {
		HashMap<String, Object> resultMap = HttpUtils.postJsonData(url, jsonData, CONNECT_TIMEOUT, cookieStore, needEncrypt);
		String resultString = (String) resultMap.get(HttpUtils.POSTDATA_TAG);
		Log.info("http_result", "request_params: " + jsonData + " \nurl: " + url + " \ncontent: " + resultString);
		return resultString;
	}

	/**
	 * Takes the cookie store from UCManager.
	 */
	public static String postJsonData(String url, String jsonData) throws Exception {
		return postJsonData(url, jsonData, UCManager.ins().getCookieStore());
	}

	/**
	 * Posts an empty JSON object as the body.
	 */
	public static String postJsonData(String url, CookieStore cookieStore) throws Exception {
		JSONObject jo = new JSONObject();
		return postJsonData(url, jo.toString(), cookieStore);
	}

	public static HashMap<String, Object> postJsonData(String url, String jsonData, int connectTimeout, CookieStore cookieStore,
			boolean needEncrypt) throws Exception {
		// A null jsonData gives a null map, not an exception.
		if (jsonData == null)
			return null;
		String requestData = jsonData;
		// Common parameters, the debug flag and the signature are added only for hosts accepted by
		// isFtHost; other URLs send jsonData unchanged, even when needEncrypt is true.
		if (UrlConfigManager.getInstance().isFtHost(url)) {
			// Common parameters are copied first and request keys after, so the request wins on a
			// clash: common {"ver":1} with request {"ver":2,"id":7} sends {"ver":2,"id":7}.
			JSONObject json = new JSONObject(UrlConfigManager.getCommonParams());
			JSONObject jsonObj = new JSONObject(requestData);
			Iterator it = jsonObj.keys();
			while (it.hasNext()) {
				String key = (String) it.next();
				json.put(key, jsonObj.get(key));
			}

			// An incoming "sign" is dropped before signing so the new signature never covers an
			// old one; with needEncrypt false the body goes out with no sign.
			if (json.has("sign"))
				json.remove("sign");

			// The debug flag is added before signing, so in debug mode it is among the signed
			// parameters.
			if (DebugUtils.isDebugMode)
				json.put("debug", 1);

			if (needEncrypt) {
				// Round-trips through fastjson to get a plain Map for signForParameters.
				Map<String, Object> map = (Map) JSON.parse(json.toString());
				String sign = DevRegisterSecurityUtil.signForParameters(map);
				json.put("sign", sign);
			}

			requestData = json.toString();
			Log.info(TAG, url + " - " + requestData.toString());
		}

		StringEntity reqEntity = new StringEntity(requestData, "UTF-8");
		reqEntity.setContentType("application/json");
		reqEntity.setContentEncoding("UTF-8");

		HttpPost req = new HttpPost(url);
		req.setEntity(reqEntity);

		return HttpUtils.postData(url, req, connectTimeout, cookieStore);
	}

	/**
	 * Changes the caller's map in place: "sign" may be removed, and common parameters and a new
	 * sign added. A null map becomes a fresh empty one.
	 */
	public static HashMap<String, Object> postEncodedData(String url, Map<String, Object> data, boolean needEncrypt,
			int connectTimeout, CookieStore cookieStore) throws Exception {
		if (data == null)
			data = new HashMap<String, Object>();
		if (UrlConfigManager.getInstance().isFtHost(url)) {
			if (data.containsKey("sign"))
				data.remove("sign");

			// Here common parameters are written after the caller's data, so the common value wins
			// on a clash, the opposite of postJsonData; caller {"ver":2} with common {"ver":1}
			// sends ver=1.
			data.putAll(UrlConfigManager.getCommonParams());
			if (DebugUtils.isDebugMode)
				data.put("debug", 1);
		}

		// Unlike the JSON path, signing applies to any host when needEncrypt is true.
		if (needEncrypt) {
			String sign = DevRegisterSecurityUtil.signForParameters(data);
			data.put("sign", sign);
		}

		Log.info(TAG, url + " - " + JSON.toJSONString(data));
		List<BasicNameValuePair> postData = new ArrayList<BasicNameValuePair>();
		if (data != null || data.size() > 0) {
			for (Map.Entry<String, Object> entry : data.entrySet()) {
				String key = entry.getKey();
				// Each value is stringified with + "", so a null value is sent as the text "null".
				postData.add(new BasicNameValuePair(key, entry.getValue() + ""));
			}
		}

		UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(postData, "UTF-8");
		reqEntity.setContentType("application/x-www-form-urlencoded");
		reqEntity.setContentEncoding("UTF-8");

		HttpPost req = new HttpPost(url);
		req.setEntity(reqEntity);

		return HttpUtils.postData(url, req, connectTimeout, cookieStore);
	}

	/**
	 * Signing defaults to true; the timeout is given by the caller.
	 */
	public static HashMap<String, Object> postEncodedData(String url, Map<String, Object> data, int connectTimeout,
			CookieStore cookieStore) throws Exception {
		return HttpUtils.postEncodedData(url, data, true, connectTimeout, cookieStore);
	}

	public static HashMap<String, Object> postEncodedData(String url, Map<String, Object> data, boolean needEncrypt,
			CookieStore cookieStore) throws Exception {
		return HttpUtils.postEncodedData(url, data, needEncrypt, CONNECT_TIMEOUT, cookieStore);
	}

	public static HashMap<String, Object> postEncodedData(String url, Map<String, Object> data, CookieStore cookieStore) throws Exception {
		return HttpUtils.postEncodedData(url, data, true, CONNECT_TIMEOUT, cookieStore);
	}

	/**
	 * Shared by both POST forms; the map always carries the cookie store and errCode next to the
	 * body.
	 */
	private static HashMap<String, Object> postData(String url, HttpUriRequest request, int connectTimeout,
			CookieStore cookieStore) throws Exception {
		HashMap<String, Object> result = new HashMap<String, Object>();
		HttpResult keyedResult = getHttpResult(url, request, connectTimeout, cookieStore);
		HttpResponse res = keyedResult.response;

		// Codes 203 and 204 mean the network is unavailable and 302 means a badly formed address.
		// Both return a synthetic body {"message":..., "errCode":"40000204"} instead of throwing.
		// This check runs before the response is read, so these cases succeed even with a null
		// response.
		if (keyedResult.errCode == HttpStatus.SC_NON_AUTHORITATIVE_INFORMATION || keyedResult.errCode == HttpStatus.SC_NO_CONTENT) {
			// 网络问题
			JSONObject jo = new JSONObject();
			jo.put("message", "网络不可用");
			jo.put("errCode", "40000204");
			result.put(POSTDATA_TAG, jo.toString());
			result.put(COOKIE_TAG, keyedResult.cookieStore);
			result.put(ERRCODE_TAG, keyedResult.errCode);
			// Nothing is closed here; passing null only logs the end of the request through
			// onHttpFinish.
			freeStream(null);
			return result;
		} else if (keyedResult.errCode == HttpStatus.SC_MOVED_TEMPORARILY) {
			JSONObject jo = new JSONObject();
			jo.put("message", "地址格式错误");
			jo.put("errCode", "40000204");
			result.put(POSTDATA_TAG, jo.toString());
			result.put(COOKIE_TAG, keyedResult.cookieStore);
			result.put(ERRCODE_TAG, keyedResult.errCode);
			freeStream(null);
			return result;
		}

		// Any other failure throws: a null response, or a status other than 200 with the status
		// line as the message.
		if (res == null) {
			freeStream(null);
			throw new Exception("response is null");
		}

		int code = res.getStatusLine().getStatusCode();
		if (code != 200) {
			freeStream(null);
			throw new Exception(res.getStatusLine().toString());
		}

		Log.debug(TAG, "post succeed:" + url + ". thread id: " + Thread.currentThread().getId());
		freeStream(null);

		// The body is read after the end-of-request log line.
		String data = EntityUtils.toString(res.getEntity());

		result.put(POSTDATA_TAG, data);
		result.put(COOKIE_TAG, keyedResult.cookieStore);
		result.put(ERRCODE_TAG, keyedResult.errCode);
		return result;
	}

	/**
	 * Closes the stream if one is given, printing any IOException instead of throwing, then logs
	 * the end of the request in every case.
	 */
	public static void freeStream(InputStream is) {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		onHttpFinish();
	}

	/**
	 * Only writes a debug log with the thread id; no resources are released.
	 */
	private static void onHttpFinish() {
		Log.debug(TAG, "request end:" + Thread.currentThread().getId());
	}

	private String seedOne = "qwert1231b4ghbw534q";
	private String seedTwo = "qwert1231b4ghbw53hhw4q";
	private String seedThree = "qwert1231b4ghjn6j5bw534q";
	private String seedFour = "qwert1231b4ghbwh354tbr534q";
	private String seedFive = "qwert1231b4g5jwnhsthbw534q";

	private String getSeedOne() {
		return seedOne;
	}

	private String getSeedFour() {
		return seedFour;
	}

	private String getSeedTwo() {
		return seedTwo;
	}

	private String getSeedThree() {
		return seedThree;
	}

	private String getSeedFive() {
		return seedFive;
	}

	private void setSeedOne(String seedOne) {
		this.seedOne = seedOne;
	}

	private void setSeedFour(String seedFour) {
		this.seedFour = seedFour;
	}

	private void setSeedTwo(String seedTwo) {
		this.seedTwo = seedTwo;
	}

	private void setSeedThree(String seedThree) {
		this.seedThree = seedThree;
	}

	private void setSeedFive(String seedFive) {
		this.seedFive = seedFive;
	}
}
