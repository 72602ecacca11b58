/*
 * One post image: an int id, a small and a large image URL, and anyTalkid, the same long key that
 * CommunityAnyTalk carries.
 */
package com.pelratec.community.bean;

public class CommunityAnyTalkImg {
	/**
	 * Five private strings with fixed starting values, used only by the private accessors below.
	 */
	private String spareText1 = "qwert1231b4ghbw534q";
	private String spareText2 = "qwert1231b4ghbw53hhw4q";
	private String spareText3 = "qwert1231b4ghjn6j5bw534q";
	private String spareText4 = "qwert1231b4ghbwh354tbr534q";
	private String spareText5 = "qwert1231b4g5jwnhsthbw534q";
	/**
	 * id is an int while anyTalkid is a long, so the two are not interchangeable keys.
	 */
	public int id;
	public String imgurl;
	public String bigimgurl;
	public long anyTalkid;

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
