/*
 * Collects paged message records for a list view. parseMsgInfo turns each JSON object into a
 * MsgInfo, or into the GroupManagerInvite subclass. addMsg appends a page to mData, inserting
 * section header strings before each group on the first page. hasNext decides from the last page's
 * total and the running mCount whether another page may be requested. mData mixes String headers
 * with MsgInfo objects, so indexes into it, including those passed to delMsg, count the headers,
 * and reset returns all paging state to its first-page values.
 */
package com.pelratec.me.mapping;

import com.jalvabex.baselib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MsgListData {
    /**
     * Page size the server is expected to return; hasNext compares the last reported total against
     * it, and addMsg adds it to mCount for each accepted page.
     */
    public final static int TOPLIST_COUNT = 20;
    /**
     * Upper bound on mCount, after which hasNext reports no more pages; also used as the initial
     * capacity when addMsg creates mData.
     */
    public static final int MAX_TOPLIST_COUNT = 5000;
    /**
     * Marker for no page loaded yet: while mStart equals it, addMsg inserts the section headers.
     */
    private final static int START = 1;
    /**
     * Display list holding both header Strings and MsgInfo entries in display order.
     */
    public List<Object> mData = new ArrayList<>();
    public List<MsgInfo> mMsgInfoList = new ArrayList<>();
    /**
     * Start value of the most recently accepted page, copied from addMsg's argument.
     */
    public int mStart = START;
    public int mTotal = 0;
    /**
     * Grows by TOPLIST_COUNT per accepted page, not by the number of entries received; a page of 7
     * entries still adds 20.
     */
    public int mCount = 0;

    private String spareTextA = "qwert1231b4ghbw534q", spareTextB = "qwert1231b4ghbw53hhw4q",
            spareTextC = "qwert1231b4ghjn6j5bw534q", spareTextD = "qwert1231b4ghbwh354tbr534q",
            spareTextE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Assigns new lists instead of clearing them, so any reference to the old mData held elsewhere
     * keeps its old contents.
     */
    public void reset() {
        mData = new ArrayList<>();
        mMsgInfoList = new ArrayList<>();
        mTotal = 0;
        mStart = START;
        mCount = 0;
    }

    /**
     * Splits the page into two groups: entries whose isRead is not 1 come first and entries whose
     * isRead equals 1 come second, and on the first page each group is preceded by its header. A
     * null or empty list, or a start or total of 0, leaves every field unchanged, including
     * mCount.
     */
    public void addMsg(List<MsgInfo> msgInfoList, int start, int total) {
        if (msgInfoList == null || msgInfoList.size() <= 0 || start == 0 || total == 0) {
            return;
        }
        List<MsgInfo> unReadList = new ArrayList<>();
        List<MsgInfo> readList = new ArrayList<>();
        for (int j = 0; j < msgInfoList.size(); ++j) {
            MsgInfo info = msgInfoList.get(j);
            // Entries with isRead equal to 1 go to unReadList, which is appended after the other
            // group.
            if (info.isRead == 1) {
                unReadList.add(info);
            } else {
                readList.add(info);
            }
        }
        // An empty mData is replaced as well, so a list emptied by delMsg gets a fresh list with
        // capacity 5000.
        if (mData == null || mData.isEmpty()) {
            mData = new ArrayList<>(MAX_TOPLIST_COUNT);
        }
        // Headers are added only while mStart still equals START, that is, before the first
        // accepted page overwrites it; if a caller passes start 1, the next page gets headers too.
        if (readList.size() > 0 && mStart == START) {
            mData.add("最新消息");
        }
        mData.addAll(readList);
        if (unReadList.size() > 0 && mStart == START) {
            mData.add("以往消息");
        }
        mData.addAll(unReadList);
        // Must come after the header checks, because those test the value left by the previous
        // page.
        mStart = start;
        mTotal = total;
        mCount += TOPLIST_COUNT;
    }

    /**
     * pos indexes mData including the header strings; an out-of-range pos makes ArrayList.remove
     * throw IndexOutOfBoundsException. Removing an entry leaves its group's header in place.
     */
    public void delMsg(int pos) {
        if (mData == null || mData.isEmpty()) {
            return;
        }
        mData.remove(pos);
    }

    /**
     * Gives the same result as hasNext.
     */
    public boolean searchNext() {
        if (hasNext()) {
            return true;
        }
        return false;
    }

    /**
     * True only when the last page reported a total of exactly 20 and fewer than 5000 have been
     * counted. With total 20 and mCount 40 it returns true, and with total 13 it returns false.
     * After 250 full pages mCount reaches 5000 and it returns false.
     */
    public boolean hasNext() {
        if (mTotal != 0 && TOPLIST_COUNT == mTotal && mCount < MAX_TOPLIST_COUNT) {
            return true;
        }
        return false;
    }

    /**
     * Returns null for a null or empty object, or if any step throws; missing int keys read as 0
     * and missing string keys without a default read as "".
     */
    public MsgInfo parseMsgInfo(JSONObject info) {
        if (info == null || info.length() == 0) {
            return null;
        }
        try {
            // type 41 is a group invitation
            if (info.optInt("type") == 41) {
                return parseGroupInviteMsgInfo(info);
            } else {
                MsgInfo msgInfo = new MsgInfo();
                msgInfo.userId = info.optInt("userid");
                msgInfo.nickName = info.optString("nickName");
                msgInfo.msgid = info.optInt("msgid");
                msgInfo.typeId = info.optInt("typeid");
                msgInfo.type = info.optInt("type");
                msgInfo.title = info.optString("title", "");
                msgInfo.content = info.optString("content", "");
                // The "userImgUrl" value is converted through StringUtils.string2Integer into the
                // theme id, while the "userImg" value is stored as the image string.
                msgInfo.userThemeId = StringUtils.string2Integer(info.optString("userImgUrl"));
                msgInfo.userImg = info.optString("userImg");
                msgInfo.headFrameid = info.optInt("headFrameid");
                msgInfo.msgImgUrl = info.optString("msgImgUrl", "");
                msgInfo.isRead = info.optInt("isRead", 0);
                msgInfo.createTime = info.optInt("createTime");
                msgInfo.isReport = info.optInt("isReport", 0);
                return msgInfo;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Uses the same field mapping as parseMsgInfo plus state, groupId and invitationCode. The
     * result is a GroupManagerInvite returned as MsgInfo, so callers need an instanceof check to
     * read the extra fields.
     */
    public MsgInfo parseGroupInviteMsgInfo(JSONObject info) {
        if (info == null || info.length() == 0) {
            return null;
        }
        try {
            GroupManagerInvite msgInfo = new GroupManagerInvite();
            msgInfo.state = info.optInt("state");
            msgInfo.userId = info.optInt("userid");
            msgInfo.nickName = info.optString("nickName");
            msgInfo.msgid = info.optInt("msgid");
            msgInfo.typeId = info.optInt("typeid");
            msgInfo.type = info.optInt("type");
            msgInfo.title = info.optString("title", "");
            msgInfo.content = info.optString("content", "");
            msgInfo.userThemeId = StringUtils.string2Integer(info.optString("userImgUrl"));
            msgInfo.userImg = info.optString("userImg");
            msgInfo.headFrameid = info.optInt("headFrameid");
            msgInfo.msgImgUrl = info.optString("msgImgUrl", "");
            msgInfo.isRead = info.optInt("isRead", 0);
            msgInfo.createTime = info.optInt("createTime");
            msgInfo.isReport = info.optInt("isReport", 0);
            msgInfo.groupId = info.optLong("groupId", 0);
            msgInfo.invitationCode = info.optString("invitationCode", "");
            return msgInfo;
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Inner, non-static class, so each instance needs an enclosing MsgListData; that is why the
     * parse methods are instance methods.
     */
    public class MsgInfo {
        //用户id
        public int userId = 0;
        //昵称
        public String nickName = "";
        public int userThemeId = 0;
        //用户头像
        public String userImg = "";

        public int headFrameid;

        public String title = "";
        //消息id
        public int msgid = 0;
        public int typeId = 0;
        //消息类型
        public int type = 0;
        //内容
        public String content = "";
        //图片
        public String msgImgUrl = "";
        //是否阅读
        public int isRead = 0;
        //是否可被举报
        public int isReport = 0;
        //发送时间
        public int createTime = 0;

        private String spareTextA = "qwert1231b4ghbw534q", spareTextB = "qwert1231b4ghbw53hhw4q",
                spareTextC = "qwert1231b4ghjn6j5bw534q", spareTextD = "qwert1231b4ghbwh354tbr534q",
                spareTextE = "qwert1231b4g5jwnhsthbw534q";

        private String getSpareTextA() {
            return spareTextA;
        }

        private String getSpareTextD() {
            return spareTextD;
        }

        private String getSpareTextB() {
            return spareTextB;
        }

        private String getSpareTextC() {
            return spareTextC;
        }

        private String getSpareTextE() {
            return spareTextE;
        }

        private void setSpareTextA(String spareTextA) {
            this.spareTextA = spareTextA;
        }

        private void setSpareTextD(String spareTextD) {
            this.spareTextD = spareTextD;
        }

        private void setSpareTextB(String spareTextB) {
            this.spareTextB = spareTextB;
        }

        private void setSpareTextC(String spareTextC) {
            this.spareTextC = spareTextC;
        }

        private void setSpareTextE(String spareTextE) {
            this.spareTextE = spareTextE;
        }
    }

    /**
     * Also an inner class, built in this file only by parseGroupInviteMsgInfo; invitationCode
     * stays null unless assigned, while state starts at 0.
     */
    public class GroupManagerInvite extends MsgInfo {
        public long groupId;
        public String invitationCode;
        public int state = 0;
        private String spareTextA = "qwert1231b4ghbw534q", spareTextB = "qwert1231b4ghbw53hhw4q",
                spareTextC = "qwert1231b4ghjn6j5bw534q", spareTextD = "qwert1231b4ghbwh354tbr534q",
                spareTextE = "qwert1231b4g5jwnhsthbw534q";

        private String getSpareTextA() {
            return spareTextA;
        }

        private String getSpareTextD() {
            return spareTextD;
        }

        private String getSpareTextB() {
            return spareTextB;
        }

        private String getSpareTextC() {
            return spareTextC;
        }

        private String getSpareTextE() {
            return spareTextE;
        }

        private void setSpareTextA(String spareTextA) {
            this.spareTextA = spareTextA;
        }

        private void setSpareTextD(String spareTextD) {
            this.spareTextD = spareTextD;
        }

        private void setSpareTextB(String spareTextB) {
            this.spareTextB = spareTextB;
        }

        private void setSpareTextC(String spareTextC) {
            this.spareTextC = spareTextC;
        }

        private void setSpareTextE(String spareTextE) {
            this.spareTextE = spareTextE;
        }
    }

    private String getSpareTextA() {
        return spareTextA;
    }

    private String getSpareTextD() {
        return spareTextD;
    }

    private String getSpareTextB() {
        return spareTextB;
    }

    private String getSpareTextC() {
        return spareTextC;
    }

    private String getSpareTextE() {
        return spareTextE;
    }

    private void setSpareTextA(String spareTextA) {
        this.spareTextA = spareTextA;
    }

    private void setSpareTextD(String spareTextD) {
        this.spareTextD = spareTextD;
    }

    private void setSpareTextB(String spareTextB) {
        this.spareTextB = spareTextB;
    }

    private void setSpareTextC(String spareTextC) {
        this.spareTextC = spareTextC;
    }

    private void setSpareTextE(String spareTextE) {
        this.spareTextE = spareTextE;
    }
}
