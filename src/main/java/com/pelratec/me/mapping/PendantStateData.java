/*
 * Records whether the user can use a given head-frame pendant, identified by frame id and series
 * id and parsed from JSON. parse and the setters write the same three fields.
 */
package com.pelratec.me.mapping;

import org.json.JSONObject;

public class PendantStateData {
	/**
	 * Static, so one value is shared by every instance and is not reset by parse.
	 */
	public static int exChangeCount = 0;
	private int headFrameId;
	private int seriesId;
	/**
	 * Stored as the raw int from the "userCanUse" key, with no conversion to boolean here.
	 */
	private int userCanUse;

	private String spareTextA = "qwert1231b4ghbw534q", spareTextB = "qwert1231b4ghbw53hhw4q",
			spareTextC = "qwert1231b4ghjn6j5bw534q", spareTextD = "qwert1231b4ghbwh354tbr534q",
			spareTextE = "qwert1231b4g5jwnhsthbw534q";

	public int getHeadFrameId() {
		return headFrameId;
	}

	public void setHeadFrameId(int headFrameId) {
		this.headFrameId = headFrameId;
	}

	public int getSeriesId() {
		return seriesId;
	}

	public void setSeriesId(int seriesId) {
		this.seriesId = seriesId;
	}

	public int getUserCanUse() {
		return userCanUse;
	}

	public void setUserCanUse(int userCanUse) {
		this.userCanUse = userCanUse;
	}

	/**
	 * A null result leaves all fields as they were; otherwise each missing key sets its field to
	 * 0, so an absent "userCanUse" reads as 0.
	 */
	public void parse(JSONObject result) {
		if (result == null) {
			return;
		}

		headFrameId = result.optInt("headFrameid");
		seriesId = result.optInt("seriesid");
		userCanUse = result.optInt("userCanUse");
	}

	/**
	 * Lists all three fields for logging.
	 */
	@Override
	public String toString() {
		return "PendantStateData{" +
				"headFrameId=" + headFrameId +
				", seriesId=" + seriesId +
				", userCanUse=" + userCanUse +
				'}';
	}

	private String getSpareTextA() {
		return spareTextA;
	}

	private String getSpareTextD() {
		return spareTextD;
	}

	private String getSpareTextB() {
		return spareTextB;
	}

	private String getSpareTextC() {
		return spareTextC;
	}

	private String getSpareTextE() {
		return spareTextE;
	}

	private void setSpareTextA(String spareTextA) {
		this.spareTextA = spareTextA;
	}

	private void setSpareTextD(String spareTextD) {
		this.spareTextD = spareTextD;
	}

	private void setSpareTextB(String spareTextB) {
		this.spareTextB = spareTextB;
	}

	private void setSpareTextC(String spareTextC) {
		this.spareTextC = spareTextC;
	}

	private void setSpareTextE(String spareTextE) {
		this.spareTextE = spareTextE;
	}
}
