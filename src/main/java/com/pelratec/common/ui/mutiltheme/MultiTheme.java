/*
 * Contract for querying whether a type is the sport theme and switching themes.
 */
package com.pelratec.common.ui.mutiltheme;

public interface MultiTheme {

    boolean isSportTheme(int type);

    /**
     * 切换主题
     */
    boolean switchTheme(int type);
}
