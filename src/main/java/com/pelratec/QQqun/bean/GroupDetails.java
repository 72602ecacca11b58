/*
 * Plain holder for one group's details, with managers and ordinary members kept in separate
 * GroupMember lists next to its tags and privilege codes. It has no logic, so whoever fills it
 * sets every field.
 */
package com.pelratec.QQqun.bean;

import java.util.List;

/**
 * 群详情，由 GroupDetailsResult 整理而来，管理员和普通成员分开存放
 */
public class GroupDetails {
    public int groupid;
    public String name;
    public String intro;
    public int type;
    public String avatarUrl;
    public String bgUrl;
    public int booknum;
    public int num;
    public int maxnum;
    public int adminNum;
    public int reputationPoint;
    public String qqGroupId;
    public String qqGroupKey;
    public List<GroupTag> tagList;
    public List<GroupMember> managerList;
    public List<GroupMember> memberList;
    public List<Integer> privilegeList;
}
