/*
 * Persists the user's level data in a private SharedPreferences file and reads it back, with a
 * default for every value. setData takes a parsed UserLevelData and writes each value through its
 * own setter, one edit per key. Scalars are stored as ints and strings. Each LevelBean is
 * serialised to a JSON string through JsonUtils and parsed back on read. getLevelInfo gathers
 * every stored value into one LevelInfo, and getValidLevel turns the stored level label into the
 * number used to index BIG_GRADE_ICON.
 */
package com.pelratec.me.mapping;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvabex.baselib.utils.JsonUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;

/**
 * Only the lazily created singleton can be used; there is no public constructor.
 */
public class UserLevelSharedPreferences {

    // 下标与等级数字一一对应
    public static final int[]  BIG_GRADE_ICON = {
            R.drawable.icon_show_lv0, R.drawable.icon_show_lv1, R.drawable.icon_show_lv2, R.drawable.icon_show_lv3,
            R.drawable.icon_show_lv4, R.drawable.icon_show_lv5, R.drawable.icon_show_lv6, R.drawable.icon_show_lv7,
            R.drawable.icon_show_lv8, R.drawable.icon_show_lv9, R.drawable.icon_show_lv10};

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static UserLevelSharedPreferences instance;
    /**
     * Every read and write in this class goes through this one handle to the "level-info" file.
     */
    private SharedPreferences mSp;

    private static final String PREFS_NAME = "level-info";
    /**
     * Key strings are part of the stored format; changing one orphans any value already saved
     * under the old key.
     */
    private final String LEVELINFO_SCORE = "level-score";
    private final String LEVELINFO_LEVEL_NAME = "level-name";
    private final String LEVELINFO_CUR_LEVEL_SCORE = "level-cur-level-score";
    private final String LEVELINFO_NEXT_LEVEL_SCORE = "level-next-level-score";
    private final String LEVELINFO_NEXT_LEVEL_NAME = "level-next-level-name";

    private final String LEVELINFO_INVITE_BEAN = "level-bean-invite";
    private final String LEVELINFO_LOGIN_BEAN = "level-bean-login";
    private final String LEVELINFO_READ_BEAN = "level-bean-read";
    private final String LEVELINFO_SHARE_BEAN = "level-bean-share";
    private final String LEVELINFO_SEND_MSG_BEAN = "level-bean-send-message";
    private final String LEVELINFO_REPLY_MSG_BEAN = "level-bean-reply-message";
    private final String LEVELINFO_LIKE_BEAN = "level-bean-like";
    private final String LEVELINFO_RETURN_MSG_BEAN = "level-bean-return-message";
    private final String LEVELINFO_RETURN_LIKE_BEAN = "level-bean-return-like";

    /**
     * Uses the application context from ReaderApplication, so it must already be available before
     * the first getInstance call.
     */
    private UserLevelSharedPreferences() {
        mSp = ReaderApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads racing on the first call cannot both see null and create
     * separate instances.
     */
    public static synchronized UserLevelSharedPreferences getInstance() {
        if (instance == null) {
            instance = new UserLevelSharedPreferences();
        }
        return instance;
    }

    /**
     * Removes every key in the file, so each getter then falls back to its default, for example
     * getLevelName returns "LV0" and getNextLevelScore returns 20.
     */
    public void clearData() {
        mSp.edit().clear().apply();
    }

    /**
     * A null argument or a null section writes nothing, so values stored earlier for that section
     * remain and are read back unchanged.
     */
    public void setData(UserLevelData data){
        if (data == null) {
            return;
        }

        // Each setter commits its own edit with apply, so the three values are written as separate
        // edits rather than one atomic update.
        if (data.nowLevel != null) {
            setScore(data.nowLevel.score);
            setLevelName(data.nowLevel.level);
            setCurLevelScore(data.nowLevel.levelScore);
        }

        // A null next-level name passed to putString removes that key, so reads then fall back to
        // "LV1".
        if (data.nextLevel != null) {
            setNextLevelScore(data.nextLevel.score);
            setNextLevelName(data.nextLevel.name);
        }

        // The task beans are written one after another. A null bean is handed to JsonUtils, and
        // what is stored then depends on that helper.
        if (data.levelTaskInfo != null) {
            setInviteBean(data.levelTaskInfo.invite);
            setLoginBean(data.levelTaskInfo.login);
            setReadBean(data.levelTaskInfo.read);
            setShareBean(data.levelTaskInfo.Shared);
            setSendMsgBean(data.levelTaskInfo.sendMsg);
            setReplyMsgBean(data.levelTaskInfo.replyMsg);
            setLikeBean(data.levelTaskInfo.like);
            setReturnMsgBean(data.levelTaskInfo.returnMsg);
            setReturnLikeBean(data.levelTaskInfo.returnLike);
        }

    }

    /**
     * Each setter opens and applies its own editor. apply updates the in-memory values at once and
     * writes to disk in the background.
     */
    public void setScore(int score) {
        mSp.edit().putInt(LEVELINFO_SCORE, score).apply();
    }

    public void setLevelName(String levelName) {
        mSp.edit().putString(LEVELINFO_LEVEL_NAME, levelName).apply();
    }

    public void setNextLevelScore(int score) {
        mSp.edit().putInt(LEVELINFO_NEXT_LEVEL_SCORE, score).apply();
    }

    public void setCurLevelScore(int score) {
        mSp.edit().putInt(LEVELINFO_CUR_LEVEL_SCORE, score).apply();
    }

    public void setNextLevelName(String name) {
        mSp.edit().putString(LEVELINFO_NEXT_LEVEL_NAME, name).apply();
    }

    /**
     * The bean is stored as JSON text because SharedPreferences has no object type. The matching
     * getter parses it back with the same helper.
     */
    public void setInviteBean(LevelBean invite) {
        String inviteStr = JsonUtils.parseObj2Json(invite);
        mSp.edit().putString(LEVELINFO_INVITE_BEAN, inviteStr).apply();
    }

    public void setLikeBean(LevelBean like) {
        String likeStr = JsonUtils.parseObj2Json(like);
        mSp.edit().putString(LEVELINFO_LIKE_BEAN, likeStr).apply();
    }

    public void setLoginBean(LevelBean login) {
        String loginStr = JsonUtils.parseObj2Json(login);
        mSp.edit().putString(LEVELINFO_LOGIN_BEAN, loginStr).apply();
    }

    public void setReadBean(LevelBean read) {
        String readStr = JsonUtils.parseObj2Json(read);
        mSp.edit().putString(LEVELINFO_READ_BEAN, readStr).apply();
    }

    public void setReplyMsgBean(LevelBean replyMsg) {
        String replyMsgStr = JsonUtils.parseObj2Json(replyMsg);
        mSp.edit().putString(LEVELINFO_REPLY_MSG_BEAN, replyMsgStr).apply();
    }

    public void setReturnLikeBean(LevelBean returnLike) {
        String returnLikeStr = JsonUtils.parseObj2Json(returnLike);
        mSp.edit().putString(LEVELINFO_RETURN_LIKE_BEAN, returnLikeStr).apply();
    }

    public void setReturnMsgBean(LevelBean returnMsg) {
        String returnMsgStr = JsonUtils.parseObj2Json(returnMsg);
        mSp.edit().putString(LEVELINFO_RETURN_MSG_BEAN, returnMsgStr).apply();
    }

    public void setSendMsgBean(LevelBean sendMsg) {
        String sendMsgStr = JsonUtils.parseObj2Json(sendMsg);
        mSp.edit().putString(LEVELINFO_SEND_MSG_BEAN, sendMsgStr).apply();
    }

    public void setShareBean(LevelBean share) {
        String shareStr = JsonUtils.parseObj2Json(share);
        mSp.edit().putString(LEVELINFO_SHARE_BEAN, shareStr).apply();
    }

    /**
     * Takes the stored label, or "LV0" when none is stored, drops its first two characters and
     * parses the rest. For example "LV7" becomes "7", which gives 7. A label without that
     * two-character prefix and trailing digits throws NumberFormatException. Only results from 0
     * to 10 index BIG_GRADE_ICON.
     */
    public int getValidLevel() {
        String levelName = getLevelName();
        return Integer.parseInt(levelName.substring(2));
    }

    public int getCurLevelScore() {
        return mSp.getInt(LEVELINFO_CUR_LEVEL_SCORE, 0);
    }

    public int getNextLevelScore() {
        // Defaults to 20 until a next-level score has been stored, or after clearData.
        return mSp.getInt(LEVELINFO_NEXT_LEVEL_SCORE, 20);
    }

    public int getScore() {
        return mSp.getInt(LEVELINFO_SCORE, 0);
    }

    public String getLevelName() {
        // The default "LV0" makes getValidLevel return 0 when no level name has been stored.
        return mSp.getString(LEVELINFO_LEVEL_NAME, "LV0");
    }

    public String getNextLevelName() {
        return mSp.getString(LEVELINFO_NEXT_LEVEL_NAME, "LV1");
    }

    /**
     * When nothing is stored, the empty-string default is passed to JsonUtils.parseJson2Obj. The
     * same pattern applies to every bean getter below.
     */
    public LevelBean getInviteBean() {
        String inviteStr = mSp.getString(LEVELINFO_INVITE_BEAN, "");
        return JsonUtils.parseJson2Obj(inviteStr, LevelBean.class);
    }

    public LevelBean getLoginBean() {
        String loginStr = mSp.getString(LEVELINFO_LOGIN_BEAN, "");
        return JsonUtils.parseJson2Obj(loginStr, LevelBean.class);
    }

    public LevelBean getLikeBean() {
        String likeStr = mSp.getString(LEVELINFO_LIKE_BEAN, "");
        return JsonUtils.parseJson2Obj(likeStr, LevelBean.class);
    }

    public LevelBean getReadBean() {
        String readStr = mSp.getString(LEVELINFO_READ_BEAN, "");
        return JsonUtils.parseJson2Obj(readStr, LevelBean.class);
    }

    public LevelBean getReplyMsgBean() {
        String replyMsgStr = mSp.getString(LEVELINFO_REPLY_MSG_BEAN, "");
        return JsonUtils.parseJson2Obj(replyMsgStr, LevelBean.class);
    }

    public LevelBean getReturnLikeBean() {
        String returnLikeStr = mSp.getString(LEVELINFO_RETURN_LIKE_BEAN, "");
        return JsonUtils.parseJson2Obj(returnLikeStr, LevelBean.class);
    }

    public LevelBean getReturnMsgBean() {
        String returnMsgStr = mSp.getString(LEVELINFO_RETURN_MSG_BEAN, "");
        return JsonUtils.parseJson2Obj(returnMsgStr, LevelBean.class);
    }

    public LevelBean getSendMsgBean() {
        String sendMsgStr = mSp.getString(LEVELINFO_SEND_MSG_BEAN, "");
        return JsonUtils.parseJson2Obj(sendMsgStr, LevelBean.class);
    }

    public LevelBean getShareBean() {
        String shareStr = mSp.getString(LEVELINFO_SHARE_BEAN, "");
        return JsonUtils.parseJson2Obj(shareStr, LevelBean.class);
    }

    /**
     * Builds a fresh LevelInfo on each call, and the caller can change it without affecting what
     * is stored. Each value is read with its own getter, so a write running on another thread at
     * the same moment can leave the result with a mix of old and new values.
     */
    public LevelInfo getLevelInfo(){
        LevelInfo levelInfo = new LevelInfo();

        // Scalar values come first, each falling back to the default its getter defines.
        levelInfo.score = getScore();
        levelInfo.levelName = getLevelName();
        levelInfo.curLevelScore = getCurLevelScore();
        levelInfo.nextLevelScore = getNextLevelScore();
        levelInfo.nextLevelName = getNextLevelName();

        // Each bean is parsed again from its stored JSON on every call, so the returned objects
        // are not shared between calls.
        levelInfo.inviteBean = getInviteBean();
        levelInfo.loginBean = getLoginBean();
        levelInfo.readBean = getReadBean();
        levelInfo.shareBean = getShareBean();
        levelInfo.sendMsgBean = getSendMsgBean();
        levelInfo.replyMsgBean = getReplyMsgBean();
        levelInfo.likeBean = getLikeBean();
        levelInfo.returnMsgBean = getReturnMsgBean();
        levelInfo.returnLikeBean = getReturnLikeBean();

        return levelInfo;
    }
    private String unusedKeyOne = "qwert1231b4ghbw534q";
    private String unusedKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String unusedKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String unusedKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String unusedKeyFive = "qwert1231b4g5jwnhsthbw534q";
    private String getUnusedKeyOne() {return unusedKeyOne;}
    private String getUnusedKeyFour() {return unusedKeyFour;}
    private String getUnusedKeyTwo() {return unusedKeyTwo;}
    private String getUnusedKeyThree() {return unusedKeyThree;}
    private String getUnusedKeyFive() {return unusedKeyFive;}
    private void setUnusedKeyOne(String unusedKeyOne) {this.unusedKeyOne = unusedKeyOne;}
    private void setUnusedKeyFour(String unusedKeyFour) {this.unusedKeyFour = unusedKeyFour;}
    private void setUnusedKeyTwo(String unusedKeyTwo) {this.unusedKeyTwo = unusedKeyTwo;}
    private void setUnusedKeyThree(String unusedKeyThree) {this.unusedKeyThree = unusedKeyThree;}
    private void setUnusedKeyFive(String unusedKeyFive) {this.unusedKeyFive = unusedKeyFive;}
}
