/*
 * Gathers shelf entries under one numeric area id, so a folder can sit among single books and
 * report DISPLAY_TYPE_DIR. The list is created in a constructor and filled through add or handed
 * in whole. The name is not stored but looked up from AreaManager by the area id on each getName
 * call. The selected count and red-dot flag are plain state that callers set and read.
 */
package com.pelratec.bookshelf.bean;

import com.pelratec.bookshelf.framework.manager.AreaManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架中的分区结构
 *
 */
public class AreaRecord extends BaseBookshelfData implements BookshelfType {

    // 分区id
    private int area;

    // 书籍列表
    private List<BaseBookshelfData> books;

    // 选中的数量
    private int selectedCount;

    private boolean needShowRedDot;

    private String spareTextOne = "qwert1231b4ghbw534q";
    private String spareTextTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTextThree = "qwert1231b4ghjn6j5bw534q";
    private String spareTextFour = "qwert1231b4ghbwh354tbr534q";
    private String spareTextFive = "qwert1231b4g5jwnhsthbw534q";

    public AreaRecord(int area) {
        this.area = area;
        books = new ArrayList<>();
    }

    public AreaRecord(int area, List<BaseBookshelfData> books) {
        this.area = area;
        // A null list becomes a new empty ArrayList, so books is never null after either
        // constructor. A non-null list is kept as the same object, so later changes made through
        // the caller's reference show up here.
        this.books = books == null ? new ArrayList<>() : books;
    }

    public void add(BaseBookshelfData bookshelfData) {
        books.add(bookshelfData);
    }

    @Override
    public String getName() {
        // Ignores the inherited name field: the result comes from AreaManager for this area id, so
        // setName does not change what this returns.
        return AreaManager.ins().getDirName(area);
    }

    public int size() {
        // An empty list gives 0, the same as books.size() would.
        if (books == null || books.isEmpty())
            return 0;
        return books.size();
    }

    public List<BaseBookshelfData> getBooks() {
        return books;
    }

    public BaseBookshelfData getBook(int index) {
        // No bounds check here; an index outside 0 to size() - 1 makes the list throw
        // IndexOutOfBoundsException.
        return books.get(index);
    }

    public int getArea() {
        return area;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public boolean isNeedShowRedDot() {
        return needShowRedDot;
    }

    public void setNeedShowRedDot(boolean needShowRedDot) {
        this.needShowRedDot = needShowRedDot;
    }

    private String getSpareTextOne() {
        return spareTextOne;
    }

    private String getSpareTextFour() {
        return spareTextFour;
    }

    private String getSpareTextTwo() {
        return spareTextTwo;
    }

    private String getSpareTextThree() {
        return spareTextThree;
    }

    private String getSpareTextFive() {
        return spareTextFive;
    }

    private void setSpareTextOne(String spareTextOne) {
        this.spareTextOne = spareTextOne;
    }

    private void setSpareTextFour(String spareTextFour) {
        this.spareTextFour = spareTextFour;
    }

    private void setSpareTextTwo(String spareTextTwo) {
        this.spareTextTwo = spareTextTwo;
    }

    private void setSpareTextThree(String spareTextThree) {
        this.spareTextThree = spareTextThree;
    }

    private void setSpareTextFive(String spareTextFive) {
        this.spareTextFive = spareTextFive;
    }

    @Override
    public int getDisplayType() {
        // Returns 1003 so list code draws this entry as a folder rather than a book.
        return DISPLAY_TYPE_DIR;
    }

}
