/*
 * A deprecated login entry point that only forwards to LoginVerifyActivity. Its two static methods
 * map a plain start and a start-for-result onto LoginVerifyActivity.openActivity and
 * openActivityForResult.
 */
package com.pelratec.me.ui.activity;

import android.app.Activity;

/**
 *
 * @deprecated 直接使用{@link LoginVerifyActivity#openActivity(Activity)}使用
 */
@Deprecated
public class LoginActivity  {


	/**
	 * Opens LoginVerifyActivity with no result expected.
	 */
	public static void openLoginActivity(Activity activity) {
		LoginVerifyActivity.openActivity(activity);
	}

	/**
	 * Passes returnCode as the request code, so the caller's onActivityResult receives it back
	 * with LoginVerifyActivity's result.
	 */
	public static void openLoginActivity(Activity activity, int returnCode) {
		LoginVerifyActivity.openActivityForResult(activity, returnCode);
	}

	private String seedAlpha = "qwert1231b4ghbw534q";

	private String getSeedAlpha() {
		return seedAlpha;
	}

	private String seedDelta = "qwert1231b4ghbwh354tbr534q";

	private String getSeedDelta() {
		return seedDelta;
	}

	private String seedBeta = "qwert1231b4ghbw53hhw4q";

	private String getSeedBeta() {
		return seedBeta;
	}

	private String seedGamma = "qwert1231b4ghjn6j5bw534q";

	private String getSeedGamma() {
		return seedGamma;
	}

	private String seedEpsilon = "qwert1231b4g5jwnhsthbw534q";

	private String getSeedEpsilon() {
		return seedEpsilon;
	}

	private void setSeedAlpha(String seedAlpha) {
		this.seedAlpha = seedAlpha;
	}

	private void setSeedDelta(String seedDelta) {
		this.seedDelta = seedDelta;
	}

	private void setSeedBeta(String seedBeta) {
		this.seedBeta = seedBeta;
	}

	private void setSeedGamma(String seedGamma) {
		this.seedGamma = seedGamma;
	}

	private void setSeedEpsilon(String seedEpsilon) {
		this.seedEpsilon = seedEpsilon;
	}
}
