/*
 * Describes one head-frame pendant parsed from JSON, with a category label derived from seriesId:
 * 1 gives the first label and any other value gives the second. setSeriesId and parse both derive
 * typeName this way, and compareTo orders pendants by seriesId in descending order.
 */
package com.pelratec.me.mapping;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class PendantData implements Comparable<PendantData>{
	private int headFrameId; //挂件id
	private int seriesId; //系列id
	private String typeName; //挂件类别名称
	private String pendantName; //挂件名称
	private String headFrameUrl  = ""; //挂件url

	private String spareTextA = "qwert1231b4ghbw534q", spareTextB = "qwert1231b4ghbw53hhw4q",
			spareTextC = "qwert1231b4ghjn6j5bw534q", spareTextD = "qwert1231b4ghbwh354tbr534q",
			spareTextE = "qwert1231b4g5jwnhsthbw534q";

	public String getPendantName() {
		return pendantName;
	}

	public void setPendantName(String pendantName) {
		this.pendantName = pendantName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public int getHeadFrameId() {
		return headFrameId;
	}

	public void setHeadFrameId(int headFrameId) {
		this.headFrameId = headFrameId;
	}

	public String getHeadFrameUrl() {
		return headFrameUrl;
	}

	public void setHeadFrameUrl(String headFrameUrl) {
		this.headFrameUrl = headFrameUrl;
	}

	public int getSeriesId() {
		return seriesId;
	}

	public void setSeriesId(int seriesId) {
		this.seriesId = seriesId;
		// Keeps typeName in step with seriesId; a later setTypeName overrides it until the next
		// call.
		typeName = seriesId == 1 ? "官方授予": "挂件商城";
	}
	
	public void parse(JSONObject result) {
		if (result == null) {
			return;
		}

		// Fields are assigned directly rather than through setSeriesId, so typeName is derived
		// again below.
		headFrameId = result.optInt("headFrameid");
		// A missing "headFrameUrl" gives "" via optString, matching the field's initial value.
		headFrameUrl = result.optString("headFrameUrl");
		seriesId = result.optInt("seriesid");
		pendantName = result.optString("headFrameName");
		typeName = seriesId == 1 ? "官方授予" : "挂件商城";
		
	}

	@Override
	public String toString() {
		return "PendantData{" +
				"headFrameId=" + headFrameId +
				", headFrameUrl='" + headFrameUrl + '\'' +
				", seriesId=" + seriesId +
				", typeName='" + typeName + '\'' +
				", pendantName='" + pendantName + '\'' +
				'}';
	}

	@Override
	public int compareTo(@NonNull PendantData pendantData) {
		// Returns the other's seriesId minus this one, so larger seriesIds sort first: this 1
		// against other 3 gives 2, placing this after the other. Equal seriesIds compare as 0 and
		// keep their relative order under a stable sort such as Collections.sort.
		return pendantData.getSeriesId() - seriesId;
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
