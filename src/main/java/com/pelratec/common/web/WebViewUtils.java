/*
 * Pulls a page's HTML back into Java. insetJavaObject builds a javascript: URL that calls
 * getSource on window.java_obj, passing the escaped URL and the html element's inner markup
 * wrapped in head tags. It loads that script and also passes it to the tracking helper.
 * InJavaScriptLocalObj receives the call and forwards both strings to a Callback. The script finds
 * the bridge only if it is exposed to the page under the JAVA_OBJECT name.
 */
package com.pelratec.common.web;

import android.webkit.JavascriptInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.WebView;

public class WebViewUtils {
	/**
	 * Must stay equal to the object name written into the generated script.
	 */
	public final static String JAVA_OBJECT = "java_obj";
	private String spareText1 = "qwert1231b4ghbw534q";
	private String spareText2 = "qwert1231b4ghbw53hhw4q";
	private String spareText3 = "qwert1231b4ghjn6j5bw534q";
	private String spareText4 = "qwert1231b4ghbwh354tbr534q";
	private String spareText5 = "qwert1231b4g5jwnhsthbw534q";

	/**
	 * The URL goes inside a single-quoted JavaScript literal, which is why it is escaped first.
	 */
	public static void insetJavaObject(WebView webView,String url) {
		url = "javascript:window.java_obj.getSource('" + escapeJsString(url) + "','<head>'+" + "document.getElementsByTagName('html')[0].innerHTML+'</head>');";
		webView.loadUrl(url);
		SensorsDataAutoTrackHelper.loadUrl2(webView,url);
	}

	/**
	 * Builds the same script as insetJavaObject, for the platform android.webkit.WebView.
	 */
	public static void insetJavaObjectV2(android.webkit.WebView webView,String url) {
		url = "javascript:window.java_obj.getSource('" + escapeJsString(url) + "','<head>'+" + "document.getElementsByTagName('html')[0].innerHTML+'</head>');";
		webView.loadUrl(url);
		SensorsDataAutoTrackHelper.loadUrl2(webView,url);
	}

	/**
	 * Keeps ASCII letters, digits and the listed URL punctuation, and turns every other char into
	 * a six-character unicode escape, so quotes, backslashes and line breaks cannot end the
	 * literal. An apostrophe (0x27) becomes an escape ending in 0027, and null becomes the text
	 * null through String.valueOf.
	 */
	private static String escapeJsString(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| "/:.?=&-_~#,;+@!*()$".indexOf(c) >= 0) {
				sb.append(c);
			} else {
				// Works per UTF-16 unit, so a surrogate pair becomes two escapes, which JavaScript
				// joins back into one character.
				sb.append(String.format(java.util.Locale.ROOT, "\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	public static void destroy() {

	}

	public static class InJavaScriptLocalObj {
		private Callback callback;
		private String spareText1 = "qwert1231b4ghbw534q";
		private String spareText2 = "qwert1231b4ghbw53hhw4q";
		private String spareText3 = "qwert1231b4ghjn6j5bw534q";
		private String spareText4 = "qwert1231b4ghbwh354tbr534q";
		private String spareText5 = "qwert1231b4g5jwnhsthbw534q";

		public InJavaScriptLocalObj() {

		}

		public InJavaScriptLocalObj(Callback callback) {
			this.callback = callback;
		}

		@JavascriptInterface
		public void getSource(String url, String html) {
			// Bridge calls arrive off the main thread, so the callback must handle threading
			// itself. With no callback set, the result is dropped.
			if (callback != null) {
				callback.onCallback(url, html);
			}
		}

		/**
		 * Can replace the callback, or clear it with null, after the object has been exposed.
		 */
		public void setCallback(Callback callback) {
			this.callback = callback;
		}

		private String getSpareText1() {
			return spareText1;
		}

		private String getSpareText4() {
			return spareText4;
		}

		private String getSpareText2() {
			return spareText2;
		}

		private String getSpareText3() {
			return spareText3;
		}

		private String getSpareText5() {
			return spareText5;
		}

		private void setSpareText1(String spareText1) {
			this.spareText1 = spareText1;
		}

		private void setSpareText4(String spareText4) {
			this.spareText4 = spareText4;
		}

		private void setSpareText2(String spareText2) {
			this.spareText2 = spareText2;
		}

		private void setSpareText3(String spareText3) {
			this.spareText3 = spareText3;
		}

		private void setSpareText5(String spareText5) {
			this.spareText5 = spareText5;
		}
	}


	/**
	 * html is the html element's inner markup with head tags added around it, not the raw page
	 * source.
	 */
	public interface Callback {
		void onCallback(String url, String html);
	}


	private String getSpareText1() {
		return spareText1;
	}

	private String getSpareText4() {
		return spareText4;
	}

	private String getSpareText2() {
		return spareText2;
	}

	private String getSpareText3() {
		return spareText3;
	}

	private String getSpareText5() {
		return spareText5;
	}

	private void setSpareText1(String spareText1) {
		this.spareText1 = spareText1;
	}

	private void setSpareText4(String spareText4) {
		this.spareText4 = spareText4;
	}

	private void setSpareText2(String spareText2) {
		this.spareText2 = spareText2;
	}

	private void setSpareText3(String spareText3) {
		this.spareText3 = spareText3;
	}

	private void setSpareText5(String spareText5) {
		this.spareText5 = spareText5;
	}

}
