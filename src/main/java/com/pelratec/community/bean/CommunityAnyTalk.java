/*
 * A CommunityRecItem subtype that holds one post: author name and image, text, title, image list,
 * like and reply counts, a sort key and a list of BeGratuityWayInfo, all as public fields.
 */
package com.pelratec.community.bean;

import com.pelratec.me.mapping.BeGratuityWayInfo;

import java.util.List;

public class CommunityAnyTalk extends CommunityRecItem{
	/**
	 * Five private strings with fixed starting values, used only by the private accessors below.
	 */
	private String spareText1 = "qwert1231b4ghbw534q";
	private String spareText2 = "qwert1231b4ghbw53hhw4q";
	private String spareText3 = "qwert1231b4ghjn6j5bw534q";
	private String spareText4 = "qwert1231b4ghbwh354tbr534q";
	private String spareText5 = "qwert1231b4g5jwnhsthbw534q";
	public String userImgUrl;
	public String userName;
	/**
	 * Same name and long type as CommunityAnyTalkImg.anyTalkid.
	 */
	public long anyTalkid;
	public long createtime;
	public int likeCount;
	public int replyCount;
	public String content ;
	public List<CommunityAnyTalkImg> imglist ;
	public String simpleReplyName ;
	/**
	 * An int flag; nothing here limits it to 0 or 1.
	 */
	public int isLike;
	public  int replyUserCount;
	public UserBaseResult userBaseResult;

	public String headFrameUrl;
	/**
	 * A long ordering value; it is 0 when unset.
	 */
	public long sort;

	public  String title;
	public long yd;
	public List<BeGratuityWayInfo> gratuityWayInfoList;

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
