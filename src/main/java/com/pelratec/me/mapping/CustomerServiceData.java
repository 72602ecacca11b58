/*
 * Holds one customer-service contact entry, with public fields for its QQ number, name, type,
 * portrait URL and key, and a toString that prints them.
 */
package com.pelratec.me.mapping;

/**
 * 客服实体类
 */
public class CustomerServiceData{

	/**
	 * Values for the type field. An instance whose type was never set holds 0, so it reads as
	 * TYPE_QQ.
	 */
	public static final int TYPE_QQ = 0;
	public static final int TYPE_GROUP = 1;
	public static final int TYPE_OFFICE_QQ = 2;

	public String qq;
	public String name;
	public int type;
	public String portraiturl;
	public String key;

	@Override
	public String toString() {
		// Prints the fields as stored, so unset strings appear as null.
		return "CustomerServiceData{" +
				"name='" + name + '\'' +
				", qq='" + qq + '\'' +
				", type=" + type +
				", portraiturl='" + portraiturl + '\'' +
				", key='" + key + '\'' +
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
