/*
 * Plain data holder for one bottom menu tab, with public fields for its id, its type, the class
 * name of the Fragment it shows, its icon, its label resource and the View built for it, and no
 * behaviour of its own.
 */
package com.pelratec.common.frame.bean;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 类描述：底部菜单实体对象
 */
public class TabMenuItem {

    /**
     * Expected to hold one of the TAB_MENU_ID_* values in TabMenusKeyConstants, such as 100 for
     * the bookshelf tab, and to differ from every other tab's id.
     */
    public int tabId;// 唯一的id，用于定位
    /**
     * Holds TAB_MENU_TYPE_CONTENT (0) for a content-style tab or TAB_MENU_TYPE_BUTTON (1) for a
     * button-style tab.
     */
    public int tabType;// 类型
    public String tabFragmentClassName;// 菜单对应的Fragment类名
    public Drawable tabIconDrawable;// 菜单图标
    /**
     * String resource id of the tab label, not the label text itself.
     */
    public int tabNameResId;
    public View tabView;// 当前的View对象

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
