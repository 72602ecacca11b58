/*
 * Plain public-field data holder for the user profile shown with a daily salary entry: nickname,
 * portrait, state, theme, background, sex, level and head frame. IDs and codes are ints, except
 * the user ID, which is a long.
 */
package com.pelratec.me.bean;

public class EverydaySalaryUserBean {

    /**
     * 用户ID
     */
    public long userid;

    /**
     * 昵称
     */
    public String nickname;

    /**
     * 头像地址
     */
    public String portraiturl;

    /**
     * 状态
     */
    public int state;

    /**
     * 主题ID
     */
    public int themeid;

    /**
     * 背景地址
     */
    public String bgurl;

    /**
     * 性别
     */
    public int sex;

    /**
     * 等级ID
     */
    public int levelid;

    /**
     * 等级名称
     */
    public String levelname;

    /**
     * 等级类型
     */
    public int leveltypeid;

    /**
     * 头饰ID
     */
    public int headframeid;

    /**
     * 头饰地址
     */
    public String headframeurl;

}
