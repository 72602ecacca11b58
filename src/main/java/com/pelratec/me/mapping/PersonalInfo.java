/*
 * Holds a signed-in user's profile as fastjson maps it. Each @JSONField name ties a public field
 * to a JSON key, and plain getters and setters read and write those fields. Several getters also
 * fill gaps on first read and store the result: getUserName builds a default name from a string
 * resource plus the masked phone number, and the three image getters prefix relative paths with an
 * image host constant. getLevelInfo never returns null, getReadDays derives a day count from the
 * creation time, and clone gives a shallow copy that shares the LevelInfo reference.
 */
package com.pelratec.me.mapping;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.me.utils.LoginUtils;

/**
 * 个人信息实体
 *
 */
public class PersonalInfo implements Cloneable {

    /**
     * Expected values of mSex; getSexString maps 1 and 2 to their own strings and every other
     * value, 0 included, to the unknown string.
     */
    public static final int SEX_UNKNOWN = 0;
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;

    /**
     * Parsing goes by the name attribute, not the field name, so a field can be renamed without
     * changing which JSON key fills it, while editing a name attribute changes that key.
     */
    @JSONField(name = "userid")
    public String mUserId;

    @JSONField(name = "nickname")
    public String mUserName;

    @JSONField(name = "userimgurl")
    public String mHeadImgPath;

    @JSONField(name = "bgUrl")
    public String mHeadBgImgPath;

    @JSONField(name = "headframeid")
    public int mPendantThemeId;

    @JSONField(name = "pendantUrl")
    public String mPendantUrl;

    @JSONField(name = "sex")
    public int mSex;

    @JSONField(name = "phone")
    public String mPhoneNum;

    /**
     * Millisecond timestamp that getReadDays subtracts from System.currentTimeMillis; 0 is treated
     * as not set.
     */
    @JSONField(name = "createtime")
    public long mCreateTime;

    @JSONField(name = "signature")
    public String mUserSignature;

    @JSONField(name = "secret")
    public String mUserSecret;

    @JSONField(name = "themeid")
    public int mThemeid;

    /**
     * Filled from the JSON key isPwEmpty; isPasswordValid returns this flag unchanged.
     */
    @JSONField(name = "isPwEmpty")
    public boolean mPasswordValid;
    @JSONField(name = "isCleanAdvertisement")
    public boolean isCleanAdvertisement;
    @JSONField(name = "advertisementCleanTime")
    public long advertisementCleanTime;
    public String levelName;

    /**
     * serialize = false keeps the level info out of JSON output; it is reached only through
     * getLevelInfo and setLevelInfo.
     */
    @JSONField(serialize = false)
    private LevelInfo mLevelInfo;

    /**
     * Object.clone copies field values one by one, so the strings and mLevelInfo are shared with
     * the original; the catch path would return null, but Object.clone throws
     * CloneNotSupportedException only for classes that don't implement Cloneable.
     */
    @Override
    public PersonalInfo clone() {

        PersonalInfo clone = null;
        try {
            clone = (PersonalInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    public String getUserName() {
        // A null or empty name is replaced and written back, so the field itself changes on first
        // read and later reads and serialization see the generated default.
        if (TextUtils.isEmpty(mUserName)) {
            mUserName = ReaderApplication.getContext().getString(R.string.default_user_name) + LoginUtils.mosaicPhone(mPhoneNum);
        }
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setUserSignature(String userSignature) {
        mUserSignature = userSignature;
    }

    public String getUserSignature() {

        return mUserSignature;
    }

    public void setHeadImg(String headimg) {
        mHeadImgPath = headimg;
    }

    public String getHeadImg() {
        // Only a non-empty path that doesn't start with http gets the host prefix, and the
        // prefixed string is stored back into the field; a null or empty path is returned as it
        // is.
        if (!TextUtils.isEmpty(mHeadImgPath) && !mHeadImgPath.startsWith("http")) {
            mHeadImgPath = HttpRequestConstants.QINIU_HOST_ONLINE + mHeadImgPath;
        }
        return mHeadImgPath;
    }

    public void setHeadBgImg(String headbg) {
        mHeadBgImgPath = headbg;
    }

    public String getHeadBgImg() {
        // Same prefixing and write-back as getHeadImg, applied to the background image path.
        if (!TextUtils.isEmpty(mHeadBgImgPath) && !mHeadBgImgPath.startsWith("http")) {
            mHeadBgImgPath = HttpRequestConstants.QINIU_HOST_ONLINE + mHeadBgImgPath;
        }
        return mHeadBgImgPath;
    }

    public void setPendantUrl(String pendantUrl) {
        this.mPendantUrl = pendantUrl;
    }
    public String getPendantUrl(){
        // Same prefixing and write-back as getHeadImg, applied to the pendant URL.
        if (!TextUtils.isEmpty(mPendantUrl) && !mPendantUrl.startsWith("http")) {
            mPendantUrl = HttpRequestConstants.QINIU_HOST_ONLINE + mPendantUrl;
        }
        return mPendantUrl;
    }
    public void setThemeId(int themeId) {
        mThemeid = themeId;
    }

    public int getThemeId() {
        return mThemeid;
    }

    public void setPendantThemeId(int pendantThemeId) {
        this.mPendantThemeId = pendantThemeId;
    }

    public int getPendantThemeId() {
        return mPendantThemeId;
    }

    public void setSex(int sex) {
        mSex = sex;
    }

    public int getSex() {
        return mSex;
    }

    public String getSexString() {

        if (mSex == SEX_MALE) {
            return ReaderApplication.getContext().getString(R.string.personal_info_male);
        } else if (mSex == SEX_FEMALE) {
            return ReaderApplication.getContext().getString(R.string.personal_info_female);
        } else {
            return ReaderApplication.getContext().getString(R.string.personal_info_unknown);
        }
    }

    public void setPhone(String phone) {
        mPhoneNum = phone;
    }

    public String getPhone() {
        return mPhoneNum;
    }

    public boolean getCleanAdvertisement() {
        return isCleanAdvertisement;
    }

    public void setCleanAdvertisement(boolean advertisement) {
        isCleanAdvertisement = advertisement;
    }

    public long getAdvertisementCleanTime() {
        return advertisementCleanTime;
    }

    public void setAdvertisementCleanTime(long advertisementCleanTime) {
        this.advertisementCleanTime = advertisementCleanTime;
    }

    @NonNull
    public LevelInfo getLevelInfo() {
        // With no level info set, each call builds a new default LevelInfo without storing it, so
        // changes to that returned object are lost; setLevelInfo is the way to keep one.
        if (mLevelInfo == null) {
            return new LevelInfo();
        }
        return mLevelInfo;
    }

    public void setLevelInfo(LevelInfo levelInfo) {
        mLevelInfo = levelInfo;
    }

    /**
     * Goes through getLevelInfo, so it still returns a value when no level info was set.
     */
    public int getValidLevel() {
        return getLevelInfo().getValidLevel();
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    /**
     * 阅读天数
     */

    public int getReadDays() {
        long createTime = getCreateTime();
        // A creation time of 0 means not set and gives 0 days instead of a count since 1970.
        if (createTime == 0){
            return 0;
        }
        // Whole elapsed days plus one, so the creation day counts as day 1: created 36 hours ago
        // gives 129,600,000 / 86,400,000 = 1, plus 1 = 2; the divisor fits in an int and the
        // subtraction is done in long.
        return (int) ((System.currentTimeMillis() - createTime) / (1000 * 60 * 60 * 24)) + 1;
    }

    /**
     * 注册时间
     */
    public long getCreateTime() {
        return mCreateTime;
    }

    public String getUserSecret() {
        return mUserSecret;
    }

    public void setUserSecret(String mUserSecret) {
        this.mUserSecret = mUserSecret;
    }

    public boolean isPasswordValid() {
        return mPasswordValid;
    }

    public void setPasswordValid(boolean passwordValid) {
        this.mPasswordValid = passwordValid;
    }


    private String junkKeyOne = "qwert1231b4ghbw534q";

    private String getJunkKeyOne() {
        return junkKeyOne;
    }

    private String junkKeyTwo = "qwert1231b4ghbw53hhw4q";

    private String junkKeyFour = "qwert1231b4ghbwh354tbr534q";

    private String getJunkKeyFour() {
        return junkKeyFour;
    }

    private String getJunkKeyTwo() {
        return junkKeyTwo;
    }

    private String junkKeyThree = "qwert1231b4ghjn6j5bw534q";

    private String getJunkKeyThree() {
        return junkKeyThree;
    }

    private String junkKeyFive = "qwert1231b4g5jwnhsthbw534q";

    private String getJunkKeyFive() {
        return junkKeyFive;
    }

    private void setJunkKeyOne(String junkKeyOne) {
        this.junkKeyOne = junkKeyOne;
    }

    private void setJunkKeyFour(String junkKeyFour) {
        this.junkKeyFour = junkKeyFour;
    }

    private void setJunkKeyTwo(String junkKeyTwo) {
        this.junkKeyTwo = junkKeyTwo;
    }

    private void setJunkKeyThree(String junkKeyThree) {
        this.junkKeyThree = junkKeyThree;
    }

    private void setJunkKeyFive(String junkKeyFive) {
        this.junkKeyFive = junkKeyFive;
    }


}
