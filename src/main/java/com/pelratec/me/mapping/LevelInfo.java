/*
 * Holds a user's experience and level state: the current score, the level name, the score bounds
 * of the current and next level, the next level's name, and one LevelBean per counted activity
 * (invites, logins, reading, sharing, sent and received messages, replies, likes given and
 * received). The code reads the level in two separate ways. getValidLevel takes the number out of
 * a level name, while unlockLevel maps the raw score through fixed thresholds. Nothing here keeps
 * the two readings in step. Every data field is public and is read back through plain getters, and
 * only the two level methods compute anything.
 */
package com.pelratec.me.mapping;

import android.text.TextUtils;

public class LevelInfo {
    private String keySegment1 = "qwert1231b4ghbw534q";

    /**
     * 当前经验值
     */
    public int score = 0;
    /**
     * 当前等级
     */
    public String levelName = "LV0";

    private String keySegment2 = "qwert1231b4ghbw53hhw4q";

    /**
     * 当前等级最小经验值
     */
    public int curLevelScore = 0;
    /**
     * 下个等级最小经验值
     */
    public int nextLevelScore = 20;

    private String keySegment3 = "qwert1231b4ghjn6j5bw534q";

    /**
     * 下个等级名称
     */
    public String nextLevelName = "";

    private String keySegment4 = "qwert1231b4ghbwh354tbr534q";

    private String keySegment5 = "qwert1231b4g5jwnhsthbw534q";

    //邀请
    public LevelBean inviteBean;

    //登录
    public LevelBean loginBean;

    //阅读文章
    public LevelBean readBean;

    //分享
    public LevelBean shareBean;

    //消息
    public LevelBean sendMsgBean;

    //回复别人的
    public LevelBean replyMsgBean;

    //点赞
    public LevelBean likeBean;

    //别人给你发消息
    public LevelBean returnMsgBean;

    //别人对你的赞
    public LevelBean returnLikeBean;

    //获取等级,默认为0
    public int getValidLevel() {
        // Reads the instance's levelName, so an untouched object with the default "LV0" gives 0.
        return getValidLevel(levelName);
    }

    //获取等级,默认为0
    public static int getValidLevel(String level) {
        // 0 is the answer for a null, empty, too short or non-numeric name, so callers cannot tell
        // a bad name from level 0.
        int result = 0;
        if (TextUtils.isEmpty(level)) {
            return result;
        }
        try {
            // Drops the first two characters without checking what they are and parses the rest.
            // "LV7" gives 7, "LV12" gives 12 and "LV-3" gives -3. "LV" leaves an empty string and
            // "L" makes substring throw, and both end in the catch with 0.
            result = Integer.parseInt(level.substring(2));
        } catch (Exception e) {
            // 格式不符时返回默认等级0
            result = 0;
        }
        return result;
    }

    /**
     * 获取当前等级最小经验值
     */
    public int getCurLevelScore() {
        return curLevelScore;
    }

    /**
     * 获取下个等级最小经验值
     */
    public int getNextLevelScore() {
        return nextLevelScore;
    }

    /**
     * 获取当前经验值
     */
    public int getScore() {
        return score;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }

    /**
     * Nothing in this class assigns any LevelBean field, so this getter and the ones below return
     * null until outside code sets the public fields.
     */
    public LevelBean getInviteBean() {
        return inviteBean;
    }

    public LevelBean getLoginBean() {
        return loginBean;
    }

    public LevelBean getLikeBean() {
        return likeBean;
    }

    public LevelBean getReadBean() {
        return readBean;
    }

    public LevelBean getReplyMsgBean() {
        return replyMsgBean;
    }

    public LevelBean getReturnLikeBean() {
        return returnLikeBean;
    }

    public LevelBean getReturnMsgBean() {
        return returnMsgBean;
    }

    public LevelBean getSendMsgBean() {
        return sendMsgBean;
    }

    public LevelBean getShareBean() {
        return shareBean;
    }

    /**
     * 根据经验值判断解锁等级
     */
    public int unlockLevel() {
        // Checks run from the highest threshold down and each bound is inclusive, so the first
        // match wins. A score of 1499 passes 500 and gives 2, while 1500 gives 3. Scores from 20
        // to 99 give 0, and anything below 20, negatives included, gives -1. Only score is read
        // here, not levelName.
        if (getScore() >= 200000) {
            return 10;
        } else if (getScore() >= 100000) {
            return 9;
        } else if (getScore() >= 60000) {
            return 8;
        } else if (getScore() >= 35000) {
            return 7;
        } else if (getScore() >= 20000) {
            return 6;
        } else if (getScore() >= 10000) {
            return 5;
        } else if (getScore() >= 4000) {
            return 4;
        } else if (getScore() >= 1500) {
            return 3;
        } else if (getScore() >= 500) {
            return 2;
        } else if (getScore() >= 100) {
            return 1;
        } else if (getScore() >= 20) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Lists every public field, printing each LevelBean through its own toString and null ones as
     * "null".
     */
    @Override
    public String toString() {
        return "LevelInfo{" +
                "score=" + score +
                ", levelName='" + levelName + '\'' +
                ", curLevelScore=" + curLevelScore +
                ", nextLevelScore=" + nextLevelScore +
                ", nextLevelName='" + nextLevelName + '\'' +
                ", inviteBean=" + inviteBean +
                ", loginBean=" + loginBean +
                ", readBean=" + readBean +
                ", shareBean=" + shareBean +
                ", sendMsgBean=" + sendMsgBean +
                ", replyMsgBean=" + replyMsgBean +
                ", likeBean=" + likeBean +
                ", returnMsgBean=" + returnMsgBean +
                ", returnLikeBean=" + returnLikeBean +
                '}';
    }

    private String getKeySegment1() {
        return keySegment1;
    }

    private String getKeySegment4() {
        return keySegment4;
    }

    private String getKeySegment2() {
        return keySegment2;
    }

    private String getKeySegment3() {
        return keySegment3;
    }

    private String getKeySegment5() {
        return keySegment5;
    }

    private void setKeySegment1(String keySegment1) {
        this.keySegment1 = keySegment1;
    }

    private void setKeySegment4(String keySegment4) {
        this.keySegment4 = keySegment4;
    }

    private void setKeySegment2(String keySegment2) {
        this.keySegment2 = keySegment2;
    }

    private void setKeySegment3(String keySegment3) {
        this.keySegment3 = keySegment3;
    }

    private void setKeySegment5(String keySegment5) {
        this.keySegment5 = keySegment5;
    }
}
