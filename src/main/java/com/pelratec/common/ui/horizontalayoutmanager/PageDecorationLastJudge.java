/*
 * Lets a caller ask whether an item position is the last in its column, row, or page.
 */
package com.pelratec.common.ui.horizontalayoutmanager;

public interface PageDecorationLastJudge {

    /**
     * @return 是否是最后一列
     */
    boolean isLastColumn(int position);

    /**
     * @return 是否是最后一行
     */
    boolean isLastRow(int position);

    /**
     * @return 是否是最后一页
     */
    boolean isPageLast(int position);
}
