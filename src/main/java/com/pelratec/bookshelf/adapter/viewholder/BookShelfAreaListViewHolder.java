/*
 * Caches the views of one list row in a shelf area: a selection check box, the cover, name,
 * author, message dot, cache status and a description line. All are found once in the constructor,
 * and a field stays null when its id is missing from the row layout.
 */
package com.pelratec.bookshelf.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelratec.R;

/**
 * Class description：书籍分区的采用列表形式的ViewHolder
 *
 */
public class BookShelfAreaListViewHolder extends BaseBookShelfViewHolder {
    public ImageView ivCover;
    public CheckBox cbSelect;
    public TextView tvName, tvAuthor, tvMsgDot, tvCacheStatue;
    public TextView tvDesc;

    public BookShelfAreaListViewHolder(@NonNull View itemView) {
        super(itemView);
        // The CheckBox type is inferred from the generic findViewById, so no cast is needed.
        cbSelect = itemView.findViewById(R.id.img_view_select);
        ivCover = (ImageView) itemView.findViewById(R.id.shelf_book_cover_image);
        tvName = (TextView) itemView.findViewById(R.id.shelf_book_name_text);
        tvAuthor = (TextView) itemView.findViewById(R.id.book_author_and_statue);
        tvMsgDot = (TextView) itemView.findViewById(R.id.to_read_chapter_num);
        tvCacheStatue = (TextView) itemView.findViewById(R.id.local_flag);
        // The description text is read from the view with id book_newest_chapter.
        tvDesc = (TextView) itemView.findViewById(R.id.book_newest_chapter);
    }
}
