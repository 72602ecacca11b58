/*
 * Binds one shelf entry into a list row, choosing fields by runtime type. A BookshelfData shows
 * its author, latest chapter title, cache flag, update badge and remote cover. A LocalBook shows a
 * fixed label, its file path and the local cover. The more button and checkbox follow edit mode,
 * and all views are reset on every bind because holders are reused.
 */
package com.pelratec.bookshelf.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratec.R;
import com.pelratec.bookshelf.adapter.viewholder.BookShelfListViewHolder;
import com.pelratec.bookshelf.bean.BookshelfData;
import com.pelratec.bookshelf.bean.BookshelfType;
import com.pelratec.bookshelf.localreader.modal.LocalBook;
import com.pelratec.common.utils.imageload.CommonImageLoaderUtils;

/**
 * 书架列表样式的一本书（网络书籍或本地书籍）
 */
public class BookShelfListItem extends BaseBookShelfItem<BookshelfType, BookShelfListViewHolder> {

    public BookShelfListItem(int i) {
        super(i);
    }

    @Override
    public BookShelfListViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_bookshelf_list, parent, false);
        return new BookShelfListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(Context context, BookShelfListViewHolder holder, BookshelfType bean, int position) {
        if (holder == null || bean == null) {
            return;
        }
        holder.cbSelect.setVisibility(isEditModel() ? View.VISIBLE : View.GONE);
        // The more button and the checkbox swap: edit mode shows the checkbox and hides the
        // button, and normal mode does the reverse.
        holder.ivMoreBtn.setVisibility(isEditModel() ? View.GONE : View.VISIBLE);
        if (bean instanceof BookshelfData) {
            BookshelfData book = (BookshelfData) bean;
            holder.tvName.setText(book.getName());
            holder.tvAuthor.setText(book.getAuthor());
            // A null or empty latest title becomes an empty string, which clears any text left
            // from an earlier bind.
            holder.tvDesc.setText(TextUtils.isEmpty(book.getLatestTitle()) ? "" : book.getLatestTitle());
            holder.tvCacheStatue.setVisibility(book.isCache() ? View.VISIBLE : View.GONE);
            holder.tvCacheStatue.setText(R.string.bookshelf_cache_flag);
            // Only a positive update count shows the badge with that number; zero or less hides
            // it.
            if (book.getUpdateChapterCount() > 0) {
                holder.tvMsgDot.setVisibility(View.VISIBLE);
                holder.tvMsgDot.setText(String.valueOf(book.getUpdateChapterCount()));
            } else {
                holder.tvMsgDot.setVisibility(View.GONE);
            }
            // The default cover goes in first, so an empty cover address keeps it and a recycled
            // row never shows the previous cover while loading.
            holder.ivCover.setImageResource(R.drawable.img_default_cover);
            if (!TextUtils.isEmpty(book.getCover())) {
                CommonImageLoaderUtils.load(context, holder.ivCover, book.getCover());
            }
        } else if (bean instanceof LocalBook) {
            LocalBook book = (LocalBook) bean;
            holder.tvName.setText(book.getBname());
            // Local books show a fixed label in place of an author, and their file path as the
            // description.
            holder.tvAuthor.setText(R.string.bookshelf_local_book);
            holder.tvDesc.setText(book.getBookPath());
            holder.tvCacheStatue.setVisibility(View.VISIBLE);
            holder.tvCacheStatue.setText(R.string.bookshelf_local_flag);
            holder.tvMsgDot.setVisibility(View.GONE);
            holder.ivCover.setImageResource(R.drawable.img_local_book_cover);
        }
    }
}
