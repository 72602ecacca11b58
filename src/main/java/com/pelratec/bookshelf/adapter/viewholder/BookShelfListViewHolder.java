/*
 * Caches the views of one list row on the main shelf: selection box, cover, name, author, message
 * dot, cache status, description, a more button image and the layout around the name. Every view
 * is looked up once in the constructor, so later binding only reads these fields.
 */
package com.pelratec.bookshelf.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelratec.R;

/**
 * Class description：采用列表形式的ViewHolder
 *
 */
public class BookShelfListViewHolder extends BaseBookShelfViewHolder {
    public ImageView ivCover, ivMoreBtn;
    public CheckBox cbSelect;
    public TextView tvName, tvAuthor, tvMsgDot, tvCacheStatue;
    public TextView tvDesc;
    public LinearLayout nameParent;

    public BookShelfListViewHolder(@NonNull View itemView) {
        super(itemView);
        // No cast here, since the generic findViewById infers CheckBox; a missing id yields null.
        cbSelect = itemView.findViewById(R.id.img_view_select);
        ivCover = (ImageView) itemView.findViewById(R.id.shelf_book_cover_image);
        tvName = (TextView) itemView.findViewById(R.id.shelf_book_name_text);
        tvAuthor = (TextView) itemView.findViewById(R.id.book_author_and_statue);
        tvMsgDot = (TextView) itemView.findViewById(R.id.to_read_chapter_num);
        tvCacheStatue = (TextView) itemView.findViewById(R.id.local_flag);
        tvDesc = (TextView) itemView.findViewById(R.id.book_newest_chapter);
        ivMoreBtn = (ImageView) itemView.findViewById(R.id.image_btn_more_select);
        // The cast throws ClassCastException if the view with this id is not a LinearLayout, so
        // the layout must keep that type.
        nameParent = (LinearLayout) itemView.findViewById(R.id.shelf_book_name_parent);
    }
}
