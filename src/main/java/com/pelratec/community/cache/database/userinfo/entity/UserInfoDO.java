/*
 * OrmLite entity for the user_info table, one row per user keyed by userId, holding a nickname, a
 * head image URL and a pendant URL. The public column-name constants are used both in the field
 * annotations and by the DAO's query builders, so renaming one changes the schema and the queries
 * together.
 */
package com.pelratec.community.cache.database.userinfo.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "user_info")
public class UserInfoDO {
    private String keyAlpha,keyBeta,keyGamma,keyDelta,keyEpsilon;
    private String getKeyAlpha() {return this.keyAlpha;}
    private String getKeyDelta() {return this.keyDelta;}
    private String getKeyBeta() {return this.keyBeta;}
    private String getKeyGamma() {return this.keyGamma;}
    private String getKeyEpsilon() {return this.keyEpsilon;}
    private void setKeyAlpha(String keyAlpha) {this.keyAlpha = keyAlpha;}
    private void setKeyDelta(String keyDelta) {this.keyDelta = keyDelta;}
    private void setKeyBeta(String keyBeta) {this.keyBeta = keyBeta;}
    private void setKeyGamma(String keyGamma) {this.keyGamma = keyGamma;}
    private void setKeyEpsilon(String keyEpsilon) {this.keyEpsilon = keyEpsilon;}

    public static final String HEAD_IMG_URL = "head_img_url";
    public static final String USER_ID = "user_id";
    public static final String PENDANT_URL = "pendant_url";
    public static final String NICKNAME = "nickname";

    /**
     * OrmLite builds entities through this no-argument constructor when reading rows and then
     * fills the annotated fields. The constructor also sets the five private literal fields.
     */
    public UserInfoDO() {
        keyAlpha="qwert1231b4ghbw534q";
        keyBeta="qwert1231b4ghbw53hhw4q";
        keyGamma="qwert1231b4ghjn6j5bw534q";
        keyDelta="qwert1231b4ghbwh354tbr534q";
        keyEpsilon="qwert1231b4g5jwnhsthbw534q";
    }

    /**
     * 标识userId唯一
     */
    @DatabaseField(id = true, canBeNull = false, columnName = USER_ID)
    private long userId;

    /**
     * The nickname and the two URL columns have no canBeNull limit, so they may be null after a
     * read, unlike userId.
     */
    @DatabaseField(columnName = NICKNAME)
    private String nickname;

    @DatabaseField(columnName = HEAD_IMG_URL)
    private String headImgUrl;

    @DatabaseField(columnName = PENDANT_URL)
    private String pendantUrl;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getPendantUrl() {
        return pendantUrl;
    }

    public void setPendantUrl(String pendantUrl) {
        this.pendantUrl = pendantUrl;
    }

    /**
     * Builds a debug string from the four stored columns only and leaves out the private literal
     * fields.
     */
    @Override
    public String toString() {
        return "UserInfoDO{" +
                ", userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", pendantUrl='" + pendantUrl + '\'' +
                '}';
    }
}
