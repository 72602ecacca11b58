/*
 * Keeps basic profile fields with string defaults and turns an experience count into a level, the
 * experience needed for the next level and a title. Experience is clamped to 0..MAX_EXP by both
 * setExperience and getExperience. getLevel and getNextLevelExp use inverse formulas, so the
 * threshold one returns is the point where the other steps up. getTitle picks from a string array
 * resource loaded on first use, and getUserName prefers the nickname over the user name.
 */
package com.pelratec.me.mapping;

import android.text.TextUtils;

import com.pelratec.R;
import com.pelratec.ReaderApplication;

public class PersonalInfoBase {
    /**
     * Upper bound for experience; with exp at most this value, exp * 4 + 225 in getLevel stays
     * well within int range.
     */
    protected static final int MAX_EXP = 10000000;

    /**
     * Name and image fields start empty rather than null, while mPhoneNum and mMail start as null.
     */
    protected String mUserName = "";
    protected String mNickName = "";
    protected int mThemeid = 0;
    protected String mHeadImgPath = "";
    protected String mHeadBgImgPath = "";
    protected int mPendantThemeId = 0;
    protected String mPendantUrl = "";
    protected int mSex = 0;
    protected String mPhoneNum = null;
    protected String mMail = null;
    protected int mExperience = 0;
    /**
     * Title names, loaded from resources on the first getTitle call and then kept for this
     * instance.
     */
    protected String[] gTitles;

    public String getUserName() {
        // Any non-empty nickname wins; only a null or empty nickname falls back to mUserName.
        if (!TextUtils.isEmpty(mNickName)) {
            return mNickName;
        }

        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getHeadImg() {
        return mHeadImgPath;
    }

    public void setHeadImg(String headimg) {
        mHeadImgPath = headimg;
    }

    public String getHeadBgImg() {
        return mHeadBgImgPath;
    }

    public void setHeadBgImg(String headimg) {
        mHeadBgImgPath = headimg;
    }

    public int getThemeid() {
        return mThemeid;
    }

    public void setThemeid(int themeid) {
        mThemeid = themeid;
    }

    public int getPendantThemeId() {
        return mPendantThemeId;
    }

    public void setPendantThemeId(int mPendantBubblesId) {
        this.mPendantThemeId = mPendantBubblesId;
    }
    public void setPendantUrl(String mPendantUrl) {
        this.mPendantUrl = mPendantUrl;
    }
    public String getPendantUrl(){
        return mPendantUrl;
    }
    public void setSex(int sex) {
        mSex = sex;
    }

    public String getSex() {
        // 0 and any value outside 1..2 give the sex_secret string.
        switch (mSex) {
            case 0:
                return ReaderApplication.getContext().getString(R.string.sex_secret);
            case 1:
                return ReaderApplication.getContext().getString(R.string.sex_male);
            case 2:
                return ReaderApplication.getContext().getString(R.string.sex_female);
            default:
                return ReaderApplication.getContext().getString(R.string.sex_secret);
        }
    }
    public int getSexInt() {
        // Out-of-range values such as -1 or 3 are reported as 0.
        if (mSex>=0&&mSex<3) {
            return mSex;
        }
        return 0;
    }
    public void setMail(String mailAddress) {
        mMail = mailAddress;
    }

    public String getMail() {
        return mMail;
    }

    public void setPhone(String phonenumber) {
        mPhoneNum = phonenumber;
    }

    public String getPhone() {
        return mPhoneNum;
    }

    public void setExperience(int exp) {
        // Clamped before storing: -5 becomes 0 and 20,000,000 becomes MAX_EXP.
        mExperience = getValidExp(exp);
    }

    public int getExperience() {
        return getValidExp(mExperience);
    }

    /**
     * Level n starts at experience (n*n + n - 2) * 25: exp 0 gives sqrt(2.25) - 0.5 = 1, exp 100
     * gives sqrt(6.25) - 0.5 = 2, exp 250 gives sqrt(12.25) - 0.5 = 3; the int cast truncates in
     * between, so exp 99 gives 1.99 and stays level 1.
     */
    public int getLevel() {
        // 由经验值换算等级
        return (int) ((Math.sqrt((mExperience * 4 + 225) / 100.0f) - 0.5));
    }

    /**
     * Applies (L*L + L - 2) * 25 to L = current level + 1: level 1 returns 100 and level 2 returns
     * 250, the exact points where getLevel steps up.
     */
    public int getNextLevelExp() {
        int level = getLevel() + 1;

        return (level * level + level - 2) * 25;
    }

    public String getTitle() {
        if (null == gTitles) {
            gTitles = ReaderApplication.getContext().getResources().getStringArray(R.array.title_name);
        }

        // Five levels share each title: levels 1 to 4 give index 0 and 5 to 9 give index 1, while
        // levels past the array's end keep the last title.
        int index = getLevel() / 5;
        if (index >= gTitles.length) {
            index = gTitles.length - 1;
        }

        return gTitles[index];
    }

    /**
     * Shared by setter and getter so both the stored and the returned experience stay within
     * 0..MAX_EXP.
     */
    protected int getValidExp(int exp) {
        if (exp < 0) {
            exp = 0;
        } else if (exp > MAX_EXP) {
            exp = MAX_EXP;
        }

        return exp;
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
