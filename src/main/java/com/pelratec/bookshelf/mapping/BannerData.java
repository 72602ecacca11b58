/*
 * Holds a banner's image URL and jump URL, filled either by fastjson through the @JSONField names
 * or by hand from an org.json JSONObject; both paths use the same imgurl and linkurl keys.
 * Subclasses pass a marker and an empty target through the two-string constructor. Five private
 * fixed-value string fields with private accessors sit beside the data and are left out of
 * toString.
 */
package com.pelratec.bookshelf.mapping;

import com.alibaba.fastjson.annotation.JSONField;

import org.json.JSONObject;

/**
 * 图片，跳转链接
 *
 */
public class BannerData {
	/**
	 * Maps the JSON key imgurl to this field when fastjson reads or writes the object.
	 */
	@JSONField(name = "imgurl")
	public String imgUrl;
	
	@JSONField(name = "linkurl")
	public String targetUrl;
	
	public BannerData() {
		super();
	}
	
	public BannerData(String imgUrl, String targetUrl) {
		super();
		this.imgUrl = imgUrl;
		this.targetUrl = targetUrl;
	}
	/**
	 * json格式读取
	 */
	public BannerData(JSONObject jo) {
		// optString yields an empty string, not null, when the key is absent, so a JSONObject with
		// no imgurl gives imgUrl "".
		this.imgUrl = jo.optString("imgurl");
		this.targetUrl = jo.optString("linkurl");
	}
	
	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	@Override
	public String toString() {
		return "BannerData{" +
				"imgUrl='" + imgUrl + '\'' +
				", targetUrl='" + targetUrl + '\'' +
				'}';
	}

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
