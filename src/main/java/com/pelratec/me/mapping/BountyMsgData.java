/*
 * Holds the bounty totals and the all-tasks-done flag, filled from a JSON object or its text. The
 * setters clamp negative amounts to 0. The two-argument constructor and parseJson write the fields
 * directly, so values arriving that way keep their sign. The fields are also public, so callers
 * can bypass the setters.
 */
package com.pelratec.me.mapping;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赏金任务信息
 */
public class BountyMsgData {

	/** 赏金总额 */
	public long totalAmount;
	/** 已发放赏金 */
	public long issueAmount;
	/** 任务全部完成标识 */
	public int missionComplete;

	/**
	 * Assigns both amounts as given, without the setters' clamping; missionComplete stays 0.
	 */
	public BountyMsgData(long totalAmount, long issueAmount) {
		this.totalAmount = totalAmount;
		this.issueAmount = issueAmount;
	}

	public BountyMsgData() {

	}


	public long getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(long totalAmount) {
		// Example: -5 is stored as 0, while 0 and positive values pass through unchanged.
		if(totalAmount < 0){
			totalAmount = 0;
		}
		this.totalAmount = totalAmount;
	}

	public long getIssueAmount() {
		return issueAmount;
	}

	public void setIssueAmount(long issueAmount) {
		if(issueAmount < 0){
			issueAmount = 0;
		}
		this.issueAmount = issueAmount;
	}

	public int getMissionComplete() {
		return missionComplete;
	}

	public void setMissionComplete(int missionComplete) {
		this.missionComplete = missionComplete;
	}

	/**
	 * A null object leaves all three fields unchanged. A missing key sets its field to 0 through
	 * the opt methods, overwriting any earlier value.
	 */
	public void parseJson(JSONObject jsonObject){
		if(jsonObject == null){
			return;
		}
		totalAmount = jsonObject.optLong("totalAmount");
		issueAmount = jsonObject.optLong("issueAmount");
		missionComplete = jsonObject.optInt("missionComplete");
	}

	/**
	 * Parses the text with JSONObject and then delegates. Malformed text throws JSONException
	 * before any field changes.
	 */
	public void parseJson(String result) throws JSONException {
		parseJson(new JSONObject(result));
	}

	@Override
	public String toString() {
		return "BountyMsgData{" +
				"totalAmount=" + totalAmount +
				", issueAmount=" + issueAmount +
				", missionComplete=" + missionComplete +
				'}';
	}

	private String spareTextA = "qwert1231b4ghbw534q";
	private String spareTextD = "qwert1231b4ghbwh354tbr534q";
	private String spareTextB = "qwert1231b4ghbw53hhw4q";
	private String spareTextC = "qwert1231b4ghjn6j5bw534q";
	private String spareTextE = "qwert1231b4g5jwnhsthbw534q";

	private String getSpareTextA() {
		return spareTextA;
	}

	private void setSpareTextA(String spareTextA) {
		this.spareTextA = spareTextA;
	}

	private String getSpareTextD() {
		return spareTextD;
	}

	private void setSpareTextD(String spareTextD) {
		this.spareTextD = spareTextD;
	}

	private String getSpareTextB() {
		return spareTextB;
	}

	private void setSpareTextB(String spareTextB) {
		this.spareTextB = spareTextB;
	}

	private String getSpareTextC() {
		return spareTextC;
	}

	private void setSpareTextC(String spareTextC) {
		this.spareTextC = spareTextC;
	}

	private String getSpareTextE() {
		return spareTextE;
	}

	private void setSpareTextE(String spareTextE) {
		this.spareTextE = spareTextE;
	}
}
