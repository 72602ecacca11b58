/*
 * Base type for bookshelf item kinds. Each subclass inflates its own holder and binds a
 * BookshelfType bean into it. The base keeps a display-type number fixed at construction and an
 * edit-mode flag that subclasses read while binding.
 */
package com.pelratec.bookshelf.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelratec.R;
import com.pelratec.bookshelf.adapter.viewholder.BaseBookShelfViewHolder;
import com.pelratec.bookshelf.bean.BookshelfType;

/**
 * 书架条目基类
 * <p>
 * 提供两个泛型类型，数据bean和持有者holder
 */
public abstract class BaseBookShelfItem<bean extends BookshelfType, holder extends BaseBookShelfViewHolder> {
    //内存保存 Holder 的key
    public static final int VIEW_TAG_BOOK_ITEM_HOLDER = R.id.view_tag_bookshelf_view_holder;
    //内存保存的 Holder 在 RecyclerView 的 Position
    public static final int VIEW_TAG_BOOK_ITEM_POS = R.id.view_tag_bookshelf_pos;

    /**
     * 设置Item显示类型
     */
    private int itemDisplayType = 0;

    /**
     * Starts false; BookShelfAreaGridItem shows its selection checkbox only while this is true.
     */
    private boolean isEditModel = false;

    public  BaseBookShelfItem(int itemDisplayType) {
        this.itemDisplayType = itemDisplayType;
    }

    /**
     * Called to inflate and wrap a new row view; the inflater and parent come from the caller.
     */
    public abstract holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    /**
     * Position is passed through so subclasses can lay out by column, as the area grid item does.
     */
    public abstract void onBindViewHolder(Context context, holder holder, bean bean, int position);

    /**
     * There is no setter, so this is fixed for the item's lifetime.
     */
    public int getItemDisplayType() {
        return itemDisplayType;
    }

    public void setEditModel(boolean editModel) {
        isEditModel = editModel;
    }

    public boolean isEditModel() {
        return isEditModel;
    }

}
