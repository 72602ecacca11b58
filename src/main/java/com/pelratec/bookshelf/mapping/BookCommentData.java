/*
 * Parses one comment record from an org.json object into fields and exposes them through getters:
 * text, counts, like state, author info, related book info and a head-frame pendant URL. loadJson
 * picks the content key, URL-decodes the text, then hands the rest to loadParams. A missing or
 * non-numeric commentid aborts parsing with false, leaving the fields read before it already set.
 * The time getters treat the stored creation time as seconds.
 */
package com.pelratec.bookshelf.mapping;

import android.text.TextUtils;

import com.jalvabex.baselib.utils.DateUtils;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.me.manager.UserPendantController;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class BookCommentData {
	
	public boolean isShield = false;

	private String pairingToken = "qwert1231b4ghbw534q";
	private String linkToken = "qwert1231b4ghbw53hhw4q";
	private String nonceValue = "qwert1231b4ghjn6j5bw534q";
	private String authSeed = "qwert1231b4ghbwh354tbr534q";
	private String spareTokenE = "qwert1231b4g5jwnhsthbw534q";

	public int headFrameId = 0;		// 头像挂件id
	public String nickName = "";
	public String userImg = "";
	public String id = "";
	public String name = "";
	public String author = "";    	// 书籍信息
	public String cover = "";
	/**
	 * Stays -1 until a commentid is parsed, which is what isValid() tests.
	 */
	private int mCommentId = -1;
	private int mCreateTime = 0;
	private String mContent = "";
	private long mUid = 0;
	private String mReplyUserName = "";
	private int mReplyCount = 0;
	private int mFavourNum = 0;
	private int mReplyUserCount = 0;
	private int mIsLike = 0;

	
	/**
	 * Returns false for null or an empty object and when loadParams throws. content is preferred
	 * over commentContent, and if neither key exists the previous text is kept.
	 */
	public boolean loadJson(JSONObject json) {
		if (json == null || json.length() == 0) {
			return false;
		}
		
		try {
			// 评论内容
			if (json.has("content")) {
				mContent = json.optString("content", "");
			} else if (json.has("commentContent")) {
				mContent = json.optString("commentContent", "");
			}
			// 解码内容
			decodeContent();

			loadParams(json);
		} catch (JSONException e) {
			return false;
		}

		return true;
	}

	private void decodeContent() {
		if (!TextUtils.isEmpty(mContent)) {
			try {
				// URLDecoder also turns '+' into a space, so "a%20b+c" becomes "a b c". On a
				// malformed escape the exception is printed and mContent keeps the raw text.
				mContent = URLDecoder.decode(mContent, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void loadParams(JSONObject json) throws JSONException {
		// 点赞数
		mFavourNum = json.optInt("likeCount", 0);
		mReplyCount = json.optInt("replyCount", 0);
		mUid = json.optLong("yd");
		// getInt throws JSONException when commentid is missing or not numeric, which makes
		// loadJson return false after the count and uid fields above were already assigned.
		mCommentId = json.getInt("commentid");
		mCreateTime = json.optInt("createTime", 0);
		// 评论回复的用户
		mReplyUserName = json.optString("simpleReplyName");
		// 回复者人数
		mReplyUserCount = json.optInt("replyUserCount");
		mIsLike = json.optInt("isLike");
		setPendantId(json.optInt("headFrameid"));

		nickName = json.optString("nickName");
		userImg = json.optString("userImg");
		id = json.optString("bookid");
		name = json.optString("bookName");
		author = json.optString("author");
		// imgSourceUrl wins over bookImgurl; with neither key, cover keeps its previous value.
		if (json.has("imgSourceUrl")) {
			cover = json.optString("imgSourceUrl", "");
		} else if (json.has("bookImgurl")) {
			cover = json.optString("bookImgurl", "");
		}
	}

	public long getUid() {
		return mUid;
	}

	public String getHeadImageUrl() {
		return userImg;
	}

	public boolean isValid() {
		return mCommentId != -1;
	}

	public String getTimeDate() {
		if (mCreateTime != 0) {
			return DateUtils.toDateTimeString(mCreateTime);
		}
		return "";
	}

	public String getShortTimeDate() {
	    if (mCreateTime > 0) {
	        // mCreateTime is in seconds, and the 1000L operand makes the product a long, since
	        // 2,000,000,000 × 1000 would overflow int. Same-year times use the short format, older
	        // ones the full one.
	        boolean isSameYear = DateUtils.isSameYear(mCreateTime * 1000L, DateUtils.getTimestampMs());
	        if (isSameYear) {
	            return DateUtils.toShortDateString(mCreateTime);
            } else {
                return DateUtils.toDateTimeString(mCreateTime);
            }
        }
        return "";
    }

	public String getContent() {
		return mContent;
	}

	public int getReplyNum() {
		return mReplyCount;
	}

	public int getFavorNum() {
		// Clamps negative counts, so -1 is reported as 0.
		return Math.max(mFavourNum, 0);
	}
	
	public void setFavourNum(int favourNum){
		mFavourNum = favourNum;
	}

	public int getCommentId() {
		return mCommentId;
	}

	public String getReplyUserName() {
		return mReplyUserName;
	}

	public int getReplyUserCount() {
		return mReplyUserCount;
	}

	public String getNickName() {
		return nickName == null ? "" : nickName;
	}

	public String getBookId() {
		return id;
	}

	public String getBookName() {
		return name;
	}

	public String getBookAuthor() {
		return author;
	}

	public String getBookCover() {
		return cover;
	}

	public boolean isLike() {
		// Only the value 1 counts as liked; 0 or any other value is false.
		return mIsLike == 1;
	}

	public void setIsLike(int isLike) {
		this.mIsLike = isLike;
	}

	public int getCreateTime() {
		return mCreateTime;
	}
	
	/**
	 * 设置挂件id
	 * @param pendantId 挂件id
	 */
	public void setPendantId(int pendantId) {
		this.headFrameId = pendantId;
	}
	
	/**
	 * 获取挂件id
	 */
	public int getPendantId() {
		return headFrameId;
	}

	/**
	 * 获取挂件地址
	 * @return 挂件地址
	 */
	public String getPendantUrl() {
		// An empty or null lookup yields "". Values starting with http, including https, are
		// returned as they are. Anything else, such as "/frame/1.png", gets the host constant
		// prefixed.
		final String pendantUrl = UserPendantController.getInstance().getPendantUrl(headFrameId);
		if(TextUtils.isEmpty(pendantUrl)) {
			return "";
		}else if(pendantUrl.startsWith("http")){
			return pendantUrl;
		}else {
			// 拼接域名
			return HttpRequestConstants.QINIU_HOST_ONLINE + pendantUrl;
		}
	}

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
