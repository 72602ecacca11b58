/*
 * Callbacks the bookshelf screen implements so its logic can push banners, the book list, counts,
 * refresh and empty states, and edit and selection changes, and ask it to open a book or show a
 * book's option menu.
 */
package com.pelratec.bookshelf.framework.view;

import com.pelratec.bookshelf.bean.BaseBookshelfData;
import com.pelratec.bookshelf.mapping.BannerData;
import com.pelratec.common.ui.dialog.BottomSelectDialog;

import java.util.List;
import java.util.Map;

/**
 * 书架页面
 */
public interface IBookShelfView {
    void showToast(String msg);

    void showBannerView(List<BannerData> bannerDataList);

    void showBookListView(List<BaseBookshelfData> bookList);

    void finishRefresh();

    void showBookShelfEmpty();

    void showBookShelfNumber(int bookNumber, int shelfNumber, int freeNumber);

    /**
     * 分区内选中的书籍，bookshelfPosition 为分区在书架中的位置
     */
    void addSelectedAreaBooks(int bookshelfPosition, Map<Integer, BaseBookshelfData> selectedBooks);

    void hideAreaRecordView();

    void openBook(BaseBookshelfData data);

    void setSelectedAllViewText(boolean selectAll);

    /**
     * The listener receives the choice made in the bottom menu for the book at position.
     */
    void showBookMoreSelect(int position, BaseBookshelfData data, BottomSelectDialog.OnClickListener listener);

    void showBookShelfEditView();

    void updateSelectedNum();
}
