/*
 * Decides, for a URL that a Tencent SDK WebView is about to load, whether the WebView keeps it or
 * the app hands it to Android as an intent. Both public entry points lead into one internal
 * method. That method leaves a URL in the WebView when its scheme is accepted. Otherwise it parses
 * the URL as an intent, limits it to browsable activities and starts it through the constructor's
 * Context, trying an app-store details page when nothing resolves. A result of true means the load
 * was taken over.
 */
package com.pelratec.common.web;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import java.net.URISyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebInterceptHelper {
	public static final String TAG = "WebInterceptHelper";
	private static final Pattern ACCEPTED_URI_SCHEME = Pattern.compile("(?i)" + // switch on case insensitive matching
            "((?:" + "http" + "|" + "https" + "|" + "ftp" + "|" + "file" + ")://" + "|(?:inline|data|about|javascript):|" + "(?:.*:.*@)" + ")(.*)");
	private String spareText1 = "qwert1231b4ghbw534q";
	private String spareText2 = "qwert1231b4ghbw53hhw4q";
	private String spareText3 = "qwert1231b4ghjn6j5bw534q";
	private String spareText4 = "qwert1231b4ghbwh354tbr534q";
	private String spareText5 = "qwert1231b4g5jwnhsthbw534q";
	private Context mActivity = null;

	/**
	 * Returns null here, so only ACCEPTED_URI_SCHEME applies. An override may return a regex, and
	 * a full match against the URL then forces the URL to count as accepted.
	 */
	public String customAcceptedUrlSchemeMatcher(){
		return null;
	}

	/**
	 * Used for package lookup and for every startActivity call, so it must not be null once a URL
	 * reaches the intent path.
	 */
	public WebInterceptHelper(Context ctx){
		mActivity = ctx;
	}

	public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url){
		return shouldOverrideUrlLoadingByApp(view,url);
	}

	@TargetApi(24)
	public boolean shouldOverrideUrlLoadingApi24(com.tencent.smtt.sdk.WebView view,
			WebResourceRequest request){
		// Subframe navigations are never intercepted; only top-level loads are checked.
		if (request.isForMainFrame()) {
			String url = request.getUrl().toString();
			return shouldOverrideUrlLoadingByApp(view, url);
		}
		return false;
	}

	public boolean shouldOverrideUrlLoadingByApp(com.tencent.smtt.sdk.WebView view, String url) {
		return shouldOverrideUrlLoadingByAppInternal(view, url, true);
	}

	/**
	 * fallback is returned whenever the URL cannot become a launched intent, so with true the
	 * WebView is told the load was handled even though nothing opened.
	 */
	private boolean shouldOverrideUrlLoadingByAppInternal(com.tencent.smtt.sdk.WebView view, String url, boolean fallback){
		// Accepted schemes return false so the WebView loads them itself.
		if(isAcceptedScheme(url)){
			return false;
		}

		final Intent intent;
		try {
			// URI_INTENT_SCHEME also reads intent: URLs with their #Intent;...;end part into
			// action, package, component and extras.
			intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
		}
		catch (URISyntaxException ex) {
			return fallback;
		}

		// Clearing the component here and the selector below stops the page from naming an exact
		// target, so only intent-filter matching can pick the activity.
		intent.setComponent(null);
		// Only activities that declare themselves browsable may take the URL, and the page sets
		// no launch flags.
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setFlags(0);
		if (Build.VERSION.SDK_INT >= 15 /* Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 */) {
			intent.setSelector(null);
		}

		if (mActivity.getPackageManager().resolveActivity(intent, 0) == null) {
			return tryHandleByMarket(intent) || fallback;
		}

		// A launch failure after resolving is returned as fallback instead of being thrown.
		try {
			mActivity.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			return fallback;
		}
		return true;
	}

	/**
	 * Returns true only when the market details page for the intent's package was started; an
	 * intent without a package gives false.
	 */
	private boolean tryHandleByMarket(Intent intent) {
		final String packagename = intent.getPackage();
		if (packagename != null) {
			Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + packagename));
			try {
				mActivity.startActivity(marketIntent);
				return true;
			} catch (ActivityNotFoundException ex) {
				return false;
			}
		}

		return false;
	}

	/**
	 * The result equals isAutoHandle || isAccepted: a custom regex match forces true, and
	 * otherwise the built-in pattern decides. url must not be null.
	 */
	private boolean isAcceptedScheme(String url){
		boolean isAutoHandle = false;
		boolean isAccepted = true;
		String matcherUrl = customAcceptedUrlSchemeMatcher();
		if(matcherUrl != null){
			Pattern pattern = Pattern.compile(matcherUrl);
			Matcher matcher = pattern.matcher(url);
			isAutoHandle = matcher.matches();
		}

		// The custom regex above sees the original case, while the built-in pattern sees this
		// lowercased copy.
		url = url.toLowerCase();
		final Matcher acceptedUri = ACCEPTED_URI_SCHEME.matcher(url);
		isAccepted = acceptedUri.matches();
		// Example: with no custom regex, tel:123 matches none of the branches, so false is
		// returned and the caller tries it as an intent.
		return !isAutoHandle && isAccepted ? true:isAutoHandle;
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
