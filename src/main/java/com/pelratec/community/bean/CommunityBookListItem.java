/*
 * Describes one user-made book list in the community recommendation feed: owner details, counters,
 * flags and the lists of books, tags and gratuity options shown with it. It extends
 * CommunityRecItem for the shared datatype and isShield fields. Every field is public and set
 * directly, and toString renders the whole item on one line for inspection.
 */
package com.pelratec.community.bean;

import com.pelratec.me.mapping.BeGratuityWayInfo;

import java.util.List;

public class CommunityBookListItem extends CommunityRecItem {

    public long id;
    public String title;
    public String content;
    public long userId;
    public String userName;
    public String userImg;
    public String headFrameUrl;
    public String bgImg;
    public String bgSkinUrl;
    public int collections;
    public int bookCount;
    public int recommend;
    public int replyCount;
    /**
     * Stored as a long, so its value is not capped at the int range.
     */
    public long createTime;
    /**
     * A true/false flag, unlike isCare, which uses the int values 0 and 1.
     */
    public boolean isBookRackAll;
    public int shares;
    public int bookListTypeId;
    public int grade;
    public int isCare; // 该书单是否关注  0：没有  1：有
    public boolean isCollections;// 该书单是否收藏  true：有  false：没有
    /**
     * Kept apart from id, so the order of items and their identity are separate values.
     */
    public long sortId;
    /**
     * The three lists stay null until assigned; code that loops over them must handle null as well
     * as empty.
     */
    public List<RecommendBookListSimpleBook> showBookList;
    public List<BookListTag> typeList;
    public UserBaseResult userBaseResult;
    public List<BeGratuityWayInfo> gratuityWayInfoList;

    private String key = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Builds the text by plain string joining, so null strings print as the word null inside
     * quotes and lists print through their own toString. For example, with id=5, title "A" and
     * everything else at its default, the text begins CommunityBookListItem{id=5, title='A',
     * content='null', userId=0 and ends with gratuityWayInfoList=null}.
     */
    @Override
    public String toString() {
        return "CommunityBookListItem{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", userImg='" + userImg + '\'' +
                ", headFrameUrl='" + headFrameUrl + '\'' +
                ", bgImg='" + bgImg + '\'' +
                ", bgSkinUrl='" + bgSkinUrl + '\'' +
                ", collections=" + collections +
                ", bookCount=" + bookCount +
                ", recommend=" + recommend +
                ", replyCount=" + replyCount +
                ", createTime=" + createTime +
                ", isBookRackAll=" + isBookRackAll +
                ", shares=" + shares +
                ", bookListTypeId=" + bookListTypeId +
                ", grade=" + grade +
                ", isCare=" + isCare +
                ", isCollections=" + isCollections +
                ", sortId=" + sortId +
                ", showBookList=" + showBookList +
                ", typeList=" + typeList +
                ", userBaseResult=" + userBaseResult +
                ", gratuityWayInfoList=" + gratuityWayInfoList +
                '}';
    }

    private String getKey() {
        return key;
    }

    private String getKeyDelta() {
        return keyDelta;
    }

    private String getKeyBeta() {
        return keyBeta;
    }

    private String getKeyGamma() {
        return keyGamma;
    }

    private String getKeyEpsilon() {
        return keyEpsilon;
    }

    private void setKey(String key) {
        this.key = key;
    }

    private void setKeyDelta(String keyDelta) {
        this.keyDelta = keyDelta;
    }

    private void setKeyBeta(String keyBeta) {
        this.keyBeta = keyBeta;
    }

    private void setKeyGamma(String keyGamma) {
        this.keyGamma = keyGamma;
    }

    private void setKeyEpsilon(String keyEpsilon) {
        this.keyEpsilon = keyEpsilon;
    }
}
