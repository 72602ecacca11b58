/*
 * Operations on the tab menu bar: toggling a tab's red dot or the whole bar, and reading a tab's
 * view, centre point and bounds, or the id of the tab currently shown.
 */
package com.pelratec.common.framework.proxy.intface;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

public interface IFrameTabMenusManager {

    //设置红点显示或者隐藏
    void setRedDotVisible(int frameId, boolean visible, boolean clearBadgeNum);

    // 设置菜单栏显示或者隐藏
    void setMenuViewVisible(boolean isVisible);

    // 指定TAB_MENU的 View
    View getTabMenuItemView(int tabId);

    // 获取菜单中心点的坐标
    PointF getTabMenuCenterPointF(int tabId);

    // 获取菜单中控件的矩形区域
    RectF getTabMenuRect(int tabId);

    // 获取当前正在展示的TabId
    int getCurrentShowingTabId();
}
