/*
 * Plain data holder for one book list: counts, cover image URLs, author details, tags and the
 * books shown, all in public fields that callers set and read directly.
 */
package com.pelratec.community.bean;

import java.util.List;

public class BookList {
	/**
	 * Five private strings with fixed starting values, read and replaced only through the private
	 * accessors below.
	 */
	private String spareText1 = "qwert1231b4ghbw534q";
	private String spareText2 = "qwert1231b4ghbw53hhw4q";
	private String spareText3 = "qwert1231b4ghjn6j5bw534q";
	private String spareText4 = "qwert1231b4ghbwh354tbr534q";
	private String spareText5 = "qwert1231b4g5jwnhsthbw534q";
	/**
	 * bookCount and bookcount are separate fields that differ only in case; a value written to one
	 * is not seen through the other. The same holds for iscare/isCare, replycount/replyCount and
	 * iscollections/isCollections.
	 */
	public int bookCount;
	public int bookcount;
	public String bookimgurli;
	public String bookimgurlii;
	public String bookimgurliii;
	public int collections;
	public String content;
	public long createTime;
	public int grade;
	public String headFrameUrl;
	public long id;
	public int iscare;
	public int replycount;
	public int isCare;
	public int recommend;
	public int replyCount;
	public boolean isbookrackall;
	public boolean iscollections;
	public boolean isCollections;
	/**
	 * Tags use BookListTag, whose fields are typeid and typename.
	 */
	public List<BookListTag> typeList;
	public int shares;
	public List<SimpleBook> showBookList;
	public String title;
	public long userId;
	public String userimg;
	public String userName;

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
