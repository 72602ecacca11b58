/*
 * Binds a bookshelf area (AreaRecord) into the list-style row. onCreateViewHolder inflates the row
 * layout, and onBindViewHolder fills the cover, name, book count, red dot and edit checkbox on
 * every bind.
 */
package com.pelratec.bookshelf.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratec.R;
import com.pelratec.bookshelf.adapter.viewholder.BookShelfAreaListViewHolder;
import com.pelratec.bookshelf.bean.AreaRecord;
import com.pelratec.bookshelf.ui.commonview.SplitDrawable;
import com.pelratec.bookshelf.utils.AreaRecordCoverUtils;

/**
 * 书架列表样式的分区（收藏夹）
 */
public class BookShelfAreaListItem extends BaseBookShelfItem<AreaRecord, BookShelfAreaListViewHolder> {

    public BookShelfAreaListItem(int i) {
        super(i);
    }

    @Override
    public BookShelfAreaListViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_bookshelf_area_list, parent, false);
        return new BookShelfAreaListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(Context context, BookShelfAreaListViewHolder holder, AreaRecord bean, int position) {
        if (holder == null || bean == null) {
            return;
        }
        // The composed cover is set as the background and the image is cleared, so an image left
        // by an earlier bind of a recycled holder cannot hide it.
        SplitDrawable splitDrawable = AreaRecordCoverUtils.getSplitDrawable(context, bean, true);
        splitDrawable.setImageView(holder.ivCover);
        holder.ivCover.setImageDrawable(null);
        holder.ivCover.setBackgroundDrawable(splitDrawable);
        holder.tvName.setText(bean.getName());
        holder.tvAuthor.setText(context.getString(R.string.bookshelf_area_book_count, bean.size()));
        // Areas have no description or cache state, so these are reset explicitly; otherwise a
        // recycled holder would keep a book's values.
        holder.tvDesc.setText("");
        holder.tvCacheStatue.setVisibility(View.GONE);
        holder.tvMsgDot.setVisibility(bean.isNeedShowRedDot() ? View.VISIBLE : View.GONE);
        // The checkbox follows the item's edit mode on every bind.
        holder.cbSelect.setVisibility(isEditModel() ? View.VISIBLE : View.GONE);
    }
}
