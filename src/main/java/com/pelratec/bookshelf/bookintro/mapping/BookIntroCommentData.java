/*
 * Carries one discussion comment on a book, bound from JSON by fastjson through the @JSONField
 * names. Several of those names differ from the Java names, for example nickname maps to userName
 * and yd maps to userId, so renaming a Java field is safe but changing an annotation changes the
 * wire format. The class also formats the creation time for display: getTimeDate always gives a
 * full date-time, and getShortTimeDate gives a shorter form for comments from the current year.
 * Both return an empty string when no time is set.
 */
package com.pelratec.bookshelf.bookintro.mapping;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalvabex.baselib.utils.DateUtils;

/**
 * 书籍讨论信息
 */
public class BookIntroCommentData {

    @JSONField(name = "bookImgurl")
    public String bookImgUrl;
    @JSONField(name = "commentid")
    public long commentId;
    @JSONField(name = "content")
    public String content;
    /**
     * createTime is held in seconds, as getShortTimeDate shows by multiplying it by 1000L before
     * comparing it with the millisecond clock; storing milliseconds here would overflow the int.
     */
    @JSONField(name = "createtime")
    public int createTime;
    @JSONField(name = "headFrameUrl")
    public String headFrameUrl;
    @JSONField(name = "islike")
    public int isLike;
    @JSONField(name = "likecount")
    public int likeCount;
    @JSONField(name = "nickname")
    public String userName;
    @JSONField(name = "replycount")
    public int replyCount;
    @JSONField(name = "replyUserCount")
    public int replyUserCount;
    @JSONField(name = "simpleReplyName")
    public String simpleReplyName;
    @JSONField(name = "yd")
    public long userId;
    @JSONField(name = "userImgurl")
    public String userImgUrl;

    public boolean isShield;

    private String reserved1 = "qwert1231b4ghbw534q";
    private String reserved2 = "qwert1231b4ghbw53hhw4q";
    private String reserved3 = "qwert1231b4ghjn6j5bw534q";
    private String reserved4 = "qwert1231b4ghbwh354tbr534q";
    private String reserved5 = "qwert1231b4g5jwnhsthbw534q";

    public String getTimeDate(){
        // Any nonzero value, negative included, is formatted here, whereas getShortTimeDate needs
        // a positive value; zero gives an empty string.
        return createTime !=0 ? DateUtils.toDateTimeString(createTime) :"";
    }

    public String getShortTimeDate(){
        if ( createTime>0){
            // The 1000L literal forces long arithmetic. For example, 3,000,000 seconds times 1000
            // is 3,000,000,000, which is past int's maximum of 2,147,483,647 but fits in a long.
            if (DateUtils.isSameYear(createTime*1000L,DateUtils.getTimestampMs())){
                return DateUtils.toShortDateString(createTime);
            }else {
                // Times from any other year keep the full date-time form, so the year stays
                // visible.
                return DateUtils.toDateTimeString(createTime);
            }
        }else {
            return "";
        }
    }

    @Override
    public String toString() {
        // The output omits content, userId and isShield, so logging a comment leaves out its text
        // and user id; userName is printed under the label nickName.
        return "BookIntroCommentData{" +
                "bookImgUrl='" + bookImgUrl + '\'' +
                ", commentId=" + commentId +
                ", createTime=" + createTime +
                ", headFrameUrl=" + headFrameUrl +
                ", isLike=" + isLike +
                ", likeCount=" + likeCount +
                ", nickName='" + userName + '\'' +
                ", replyCount=" + replyCount +
                ", replyUserCount=" + replyUserCount +
                ", simpleReplyName='" + simpleReplyName + '\'' +
                ", userImgUrl='" + userImgUrl + '\'' +
                '}';
    }

    private String getReserved1() {
        return reserved1;
    }

    private String getReserved4() {
        return reserved4;
    }

    private String getReserved2() {
        return reserved2;
    }

    private String getReserved3() {
        return reserved3;
    }

    private String getReserved5() {
        return reserved5;
    }

    private void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    private void setReserved4(String reserved4) {
        this.reserved4 = reserved4;
    }

    private void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    private void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }

    private void setReserved5(String reserved5) {
        this.reserved5 = reserved5;
    }
}
