/*
 * Bookshelf entry that invites adding a book. It inflates either a grid layout or a list layout,
 * depending on itemModel. Binding then fills in the same fixed text and add icon whatever the bean
 * holds.
 */
package com.pelratec.bookshelf.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelratec.R;
import com.pelratec.bookshelf.adapter.viewholder.BookShelfAddBookViewHolder;
import com.pelratec.bookshelf.bean.AddBookBean;

/**
 * 书架添加书籍条目
 */
public class BookShelfAddBookItem
        extends BaseBookShelfItem<AddBookBean, BookShelfAddBookViewHolder> {
    /**
     * 2 selects the grid layout; any other value selects the list add layout.
     */
    private int itemModel;

    /**
     * i becomes the base class's display type.
     */
    public BookShelfAddBookItem(int i, int itemModel) {
        super(i);
        this.itemModel = itemModel;
    }

    @Override
    public BookShelfAddBookViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View v;
        if (itemModel == 2) {
            v = inflater.inflate(R.layout.item_bookshelf_grid, parent, false);
        } else {
            v = inflater.inflate(R.layout.item_bookshelf_list_add, parent, false);
        }
        return new BookShelfAddBookViewHolder(v);
    }

    @Override
    public void onBindViewHolder(Context context, BookShelfAddBookViewHolder holder, AddBookBean bean, int position) {
        // The bean is never read; the per-view null checks let layouts that lack a subtitle or a
        // cover still bind.
        if (holder == null) return;
        if (holder.tvSubTitle != null) {
            holder.tvSubTitle.setText(R.string.bookshelf_add_book_text);
        }
        if (holder.ivCover != null) {
            holder.ivCover.setBackgroundResource(R.color.bg_color);
            holder.ivCover.setImageResource(R.drawable.ic_bo_add_s);
            // CENTER keeps the add icon unscaled in the middle of the cover's background colour.
            holder.ivCover.setScaleType(ImageView.ScaleType.CENTER);
        }
    }

}
