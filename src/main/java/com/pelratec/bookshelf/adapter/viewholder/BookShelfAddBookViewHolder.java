/*
 * Holds the cover, title and subtitle views of the add-book grid cell, found once in the row view
 * when the holder is built.
 */
package com.pelratec.bookshelf.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelratec.R;

/**
 * Class description：添加书籍的Grid
 */
public class BookShelfAddBookViewHolder extends BaseBookShelfViewHolder {
    public ImageView ivCover;
    public TextView tvTitle, tvSubTitle;

    public BookShelfAddBookViewHolder(@NonNull View itemView) {
        super(itemView);
        ivCover = (ImageView) itemView.findViewById(R.id.shelf_book_cover_image);
        tvSubTitle = (TextView) itemView.findViewById(R.id.book_author_and_statue);
        tvTitle = (TextView) itemView.findViewById(R.id.shelf_book_name_text);
        // findViewById returns null when the layout lacks this id, so the title is blanked only if
        // present, and a new cell starts with empty title text.
        if (tvTitle != null)
            tvTitle.setText("");
    }
}
