/*
 * Shared parent type for the book shelf row holders; it adds no fields and only hands the row view
 * to RecyclerView.ViewHolder.
 */
package com.pelratec.bookshelf.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Class description：主页书架列表ViewHolder基类
 *
 */
public class BaseBookShelfViewHolder extends RecyclerView.ViewHolder {

    public BaseBookShelfViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
