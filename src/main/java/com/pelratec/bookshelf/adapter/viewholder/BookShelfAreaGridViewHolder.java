/*
 * Caches the views of one grid cell in a shelf area: a selection check box, the cover, the name
 * and three status texts. Each view is looked up once in the constructor, so binding code can set
 * them without searching again; any field is null if the inflated layout lacks its id.
 */
package com.pelratec.bookshelf.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelratec.R;

/**
 * Class description：书籍分区的区域grid ViewHolder
 * <p>
 */
public class BookShelfAreaGridViewHolder extends BaseBookShelfViewHolder {
    public ImageView ivCover;
    public CheckBox cbSelect;
    public TextView tvName, tvCacheStatue, tvMsgDot, tvStatue;
    /**
     * The constructor does not look these two views up, so they start as null.
     */
    public View paddingLeft, paddingRight;

    public BookShelfAreaGridViewHolder(@NonNull View itemView) {
        super(itemView);
        // findViewById's generic return type is inferred as CheckBox here, so no cast is written.
        cbSelect = itemView.findViewById(R.id.img_view_select);
        ivCover = (ImageView) itemView.findViewById(R.id.shelf_book_cover_image);
        tvName = (TextView) itemView.findViewById(R.id.shelf_book_name_text);
        tvCacheStatue = (TextView) itemView.findViewById(R.id.local_flag);
        tvMsgDot = (TextView) itemView.findViewById(R.id.to_read_chapter_num);
        tvStatue = (TextView) itemView.findViewById(R.id.text_view_serial_flag);
    }
}
