/*
 * Caches the views of one grid cell on the main shelf, found once from the row view so binding
 * code can reuse them. Its fields and ids match the area grid holder, so both can be bound from
 * one layout shape.
 */
package com.pelratec.bookshelf.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelratec.R;

/**
 * Class description：采用grid形式的Item
 *
 */
public class BookShelfGridViewHolder extends BaseBookShelfViewHolder {
    public ImageView ivCover;
    public CheckBox cbSelect;
    public TextView tvName, tvCacheStatue, tvMsgDot, tvStatue;
    /**
     * Neither padding view is set by the constructor; both start as null.
     */
    public View paddingLeft, paddingRight;

    public BookShelfGridViewHolder(@NonNull View itemView) {
        super(itemView);
        // Generic findViewById infers CheckBox here; any missing id leaves its field null.
        cbSelect = itemView.findViewById(R.id.img_view_select);
        ivCover = (ImageView) itemView.findViewById(R.id.shelf_book_cover_image);
        tvName = (TextView) itemView.findViewById(R.id.shelf_book_name_text);
        tvCacheStatue = (TextView) itemView.findViewById(R.id.local_flag);
        tvMsgDot = (TextView) itemView.findViewById(R.id.to_read_chapter_num);
        tvStatue = (TextView) itemView.findViewById(R.id.text_view_serial_flag);
    }
}
