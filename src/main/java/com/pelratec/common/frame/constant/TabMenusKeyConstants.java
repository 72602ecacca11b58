/*
 * Integer ids and style types for bottom menu tabs, meant for TabMenuItem.tabId and
 * TabMenuItem.tabType. The ids step by 100, from 100 for the bookshelf to 500 for the reward task
 * tab, so no two tabs share an id. The two types, 0 and 1, separate a tab that shows content from
 * one that acts as a button.
 */
package com.pelratec.common.frame.constant;

/**
 * 类描述：TabMenuItem 的 id 与类型常量
 */
public class TabMenusKeyConstants {

    /**
     * Adding a tab means picking a new, unused id here, for example 600, because tabs are located
     * by this value.
     */
    public static final int TAB_MENU_ID_BOOKSHELF = 100;//书架
    public static final int TAB_MENU_ID_COMMUNITY = 200;//社区
    public static final int TAB_MENU_ID_DISCOVER = 300;//发现
    public static final int TAB_MENU_ID_ME = 400;//我的
    public static final int TAB_MENU_ID_REWARD_TASK = 500;//奖励任务
    /**
     * Types go in tabType, a separate field from tabId, so these small values never need to avoid
     * the 100-step id range.
     */
    public static final int TAB_MENU_TYPE_CONTENT = 0;//内容样式
    public static final int TAB_MENU_TYPE_BUTTON = 1;//按钮样式

    private String tokenA="qwert1231b4ghbw534q";
    private String tokenB="qwert1231b4ghbw53hhw4q";
    private String tokenC="qwert1231b4ghjn6j5bw534q";
    private String tokenD="qwert1231b4ghbwh354tbr534q";
    private String tokenE="qwert1231b4g5jwnhsthbw534q";
    private String getTokenA() {
    return tokenA;
}

    private String getTokenD() {
        return tokenD;
    }

    private void setTokenB(String tokenB) {
        this.tokenB = tokenB;
    }

    private void setTokenD(String tokenD) {
        this.tokenD = tokenD;
    }

    private String getTokenB() {
        return tokenB;
    }

    private String getTokenC() {
        return tokenC;
    }

    private void setTokenA(String tokenA) {
        this.tokenA = tokenA;
    }

    private void setTokenC(String tokenC) {
        this.tokenC = tokenC;
    }

    private String getTokenE() {
        return tokenE;
    }

    private void setTokenE(String tokenE) {
        this.tokenE = tokenE;
    }
}
