/*
 * Fills another user's profile from a JSON object. parse reads each key and pushes it through
 * setters, some inherited from PersonalInfoBase, then decodes the gratuity list with fastjson from
 * the string form of the "gratuityInfoList" value. The getters and setters are plain field access
 * with no validation.
 */
package com.pelratec.me.mapping;

import com.jalvabex.baselib.utils.StringUtils;
import com.pelratec.community.bean.GratuityInfo;

import java.util.List;

import org.json.JSONObject;

public class OtherPersonInfo extends PersonalInfoBase {

	private String userId;
	private String secret;
	private String levelName;
	private String signature;
	private long visitCount;
	private long careCount;
	private long fansCount;
	private int isCare;
	/**
	 * Replaced as a whole by parse; the setter stores the reference it is given.
	 */
	private List<GratuityInfo> gratuityInfoList;

	private String spareTextA = "qwert1231b4ghbw534q", spareTextB = "qwert1231b4ghbw53hhw4q",
			spareTextC = "qwert1231b4ghjn6j5bw534q", spareTextD = "qwert1231b4ghbwh354tbr534q",
			spareTextE = "qwert1231b4g5jwnhsthbw534q";

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public long getVisitCount() {
		return visitCount;
	}

	public void setVisitCount(long visitCount) {
		this.visitCount = visitCount;
	}

	public long getCareCount() {
		return careCount;
	}

	public void setCareCount(long careCount) {
		this.careCount = careCount;
	}

	public long getFansCount() {
		return fansCount;
	}

	public void setFansCount(long fansCount) {
		this.fansCount = fansCount;
	}

	public int getIsCare() {
		return isCare;
	}

	public void setIsCare(int isCare) {
		this.isCare = isCare;
	}

	public List<GratuityInfo> getGratuityInfoList() {
		return gratuityInfoList;
	}

	public void setGratuityInfoList(List<GratuityInfo> gratuityInfoList) {
		this.gratuityInfoList = gratuityInfoList;
	}

	/**
	 * A null result returns without touching any field; otherwise each field read here is
	 * overwritten, with missing keys becoming 0, "" or the defaults given below.
	 */
	public void parse(JSONObject result) {
		if (result == null) {
			return;
		}
		// Read as a long and concatenated into a String, so a missing "yd" key yields "0".
		String userID = "" + result.optLong("yd");
		setUserId(userID);
		setNickName(result.optString("nickName"));
		// -1 marks a missing sex value, keeping it apart from a real 0.
		setSex(result.optInt("sex", -1));
		setSecret(result.optString("secret"));
		setSignature(result.optString("signature"));
		setLevelName(result.optString("levelName", "LV0"));
		// The "userImg" value is converted through StringUtils.string2Integer into the theme id,
		// and the "userImgUrl" value becomes the head image.
		setThemeid(StringUtils.string2Integer(result.optString("userImg")));
		setHeadImg(result.optString("userImgUrl"));
		setHeadBgImg(result.optString("bgurl"));
		setPendantThemeId(result.optInt("headFrameid"));
		setVisitCount(result.optLong("visitCount"));
		setCareCount(result.optLong("careCount"));
		setFansCount(result.optLong("fansCount"));
		setIsCare(result.optInt("isCare"));
		try {
			// optString yields the value's JSON text, which fastjson then parses into GratuityInfo
			// objects.
			List<GratuityInfo> infos = com.alibaba.fastjson.JSONObject.parseArray(result.optString("gratuityInfoList"), GratuityInfo.class);
			setGratuityInfoList(infos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String getSpareTextA() {
		return spareTextA;
	}

	private String getJunkKeyFour() {
		return spareTextD;
	}

	private String getJunkKeyTwo() {
		return spareTextB;
	}

	private String getJunkKeyThree() {
		return spareTextC;
	}

	private String getSpareTextE() {
		return spareTextE;
	}

	private void setSpareTextA(String spareTextA) {
		this.spareTextA = spareTextA;
	}

	private void setJunkKeyFour(String spareTextD) {
		this.spareTextD = spareTextD;
	}

	private void setJunkKeyTwo(String spareTextB) {
		this.spareTextB = spareTextB;
	}

	private void setJunkKeyThree(String spareTextC) {
		this.spareTextC = spareTextC;
	}

	private void setSpareTextE(String spareTextE) {
		this.spareTextE = spareTextE;
	}

}
