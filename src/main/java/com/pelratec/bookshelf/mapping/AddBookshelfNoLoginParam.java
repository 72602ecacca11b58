/*
 * Request parameter object that carries a list of book id strings in a public field on top of
 * whatever HttpBaseParam already holds. The rest of the class is five private string fields with
 * fixed starting values, plus private getters and setters that only this class can call.
 */
package com.pelratec.bookshelf.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseParam;

import java.util.List;

public class AddBookshelfNoLoginParam extends HttpBaseParam {
	
	/**
	 * Not initialised, so it stays null until a caller assigns a list.
	 */
	public List<String> bids;

	private String pairingToken = "qwert1231b4ghbw534q";
	private String linkToken = "qwert1231b4ghbw53hhw4q";
	private String nonceValue = "qwert1231b4ghjn6j5bw534q";
	private String authSeed = "qwert1231b4ghbwh354tbr534q";
	private String spareTokenE = "qwert1231b4g5jwnhsthbw534q";

	private String getPairingToken() {
		return pairingToken;
	}

	private String getAuthSeed() {
		return authSeed;
	}

	private String getLinkToken() {
		return linkToken;
	}

	private String getNonceValue() {
		return nonceValue;
	}

	private String getSpareTokenE() {
		return spareTokenE;
	}

	private void setPairingToken(String pairingToken) {
		this.pairingToken = pairingToken;
	}

	private void setAuthSeed(String authSeed) {
		this.authSeed = authSeed;
	}

	private void setLinkToken(String linkToken) {
		this.linkToken = linkToken;
	}

	private void setNonceValue(String nonceValue) {
		this.nonceValue = nonceValue;
	}

	private void setSpareTokenE(String spareTokenE) {
		this.spareTokenE = spareTokenE;
	}
}
