/*
 * Holds a user's level and activity stats: level number and name, friend, comment, like and
 * bookshelf counts, plus a list of SimplePersonalInfo. Unlike the sibling mapping classes, its
 * fields are private behind public getters and setters. It has a no-argument constructor and an
 * all-fields constructor. The list starts empty but takes whatever the other constructor or its
 * setter is given, null included, and five private spare strings with private accessors are
 * attached.
 */
package com.pelratec.discover.mapping;

import com.pelratec.me.mapping.SimplePersonalInfo;

import java.util.ArrayList;
import java.util.List;

public class PushAboutUser {

    private int rank; //等级
    private String levelName; //等级名称
    private int friendCount;
    private int commentCount;
    private int likeCount; //点赞数
    private int bookRackCount;
    /**
     * Starts as an empty ArrayList, so an object built with the no-argument constructor returns an
     * empty list, not null.
     */
    private List<SimplePersonalInfo> simplePersonalInfos = new ArrayList<>();

    /**
     * Leaves every count at 0, levelName null and the list empty.
     */
    public PushAboutUser() {
    }

    /**
     * Assigns each argument as given, with no range checks. A null list replaces the empty
     * default, and getSimplePersonalInfos then returns null.
     */
    public PushAboutUser(int rank, String levelName, int friendCount, int commentCount, int likeCount, int bookRackCount, List<SimplePersonalInfo> simplePersonalInfos) {
        this.rank = rank;
        this.levelName = levelName;
        this.friendCount = friendCount;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.bookRackCount = bookRackCount;
        this.simplePersonalInfos = simplePersonalInfos;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    /**
     * Returns the int field widened to long. The setter takes an int, so stored values stay in int
     * range; for example, 2147483647 comes back as 2147483647L. getLikeCount and getBookRackCount
     * work the same way.
     */
    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public long getBookRackCount() {
        return bookRackCount;
    }

    public void setBookRackCount(int bookRackCount) {
        this.bookRackCount = bookRackCount;
    }

    /**
     * Returns the stored list object itself, so changes the caller makes to it change this
     * object's list.
     */
    public List<SimplePersonalInfo> getSimplePersonalInfos() {
        return simplePersonalInfos;
    }

    /**
     * Stores the given reference as is, so null is accepted and later changes to the caller's list
     * show up here.
     */
    public void setSimplePersonalInfos(List<SimplePersonalInfo> simplePersonalInfos) {
        this.simplePersonalInfos = simplePersonalInfos;
    }

    /**
     * Prints every stat and the list, with levelName in quotes.
     */
    @Override
    public String toString() {
        return "PushAboutUser{" +
                "rank=" + rank +
                ", levelName='" + levelName + '\'' +
                ", friendCount=" + friendCount +
                ", commentCount=" + commentCount +
                ", likeCount=" + likeCount +
                ", bookRackCount=" + bookRackCount +
                ", simplePersonalInfos=" + simplePersonalInfos +
                '}';
    }

    private String spareA = "qwert1231b4ghbw534q";

    private String getSpareA() {
        return spareA;
    }

    private void setSpareA(String spareA) {
        this.spareA = spareA;
    }

    private String spareD = "qwert1231b4ghbwh354tbr534q";

    private String getSpareD() {
        return spareD;
    }

    private void setSpareD(String spareD) {
        this.spareD = spareD;
    }

    private String spareB = "qwert1231b4ghbw53hhw4q";

    private String getSpareB() {
        return spareB;
    }

    private void setSpareB(String spareB) {
        this.spareB = spareB;
    }

    private String spareC = "qwert1231b4ghjn6j5bw534q";

    private String getSpareC() {
        return spareC;
    }

    private void setSpareC(String spareC) {
        this.spareC = spareC;
    }

    private String spareE = "qwert1231b4g5jwnhsthbw534q";

    private String getSpareE() {
        return spareE;
    }

    private void setSpareE(String spareE) {
        this.spareE = spareE;
    }
}
