/*
 * Caches the title, site, source and change views of one row in the source dialog list.
 */
package com.pelratec.bookshelf.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;

/**
 * It extends RecyclerView.ViewHolder directly, not the shelf base type, so it cannot be used where
 * a shelf holder is expected.
 */
public class SourceDialogViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTitle, tvHostName, tvFrom, tvChange;
    public ImageView ivChange;

    public SourceDialogViewHolder(@NonNull View itemView) {
        super(itemView);
        // Each cast fails with ClassCastException if the view with that id is of another type.
        tvTitle = (TextView) itemView.findViewById(R.id.textview_title);
        tvHostName = (TextView) itemView.findViewById(R.id.textview_site);
        tvFrom = (TextView) itemView.findViewById(R.id.textview_site_from);
        tvChange = (TextView) itemView.findViewById(R.id.textview_change);
        ivChange = (ImageView) itemView.findViewById(R.id.iv_change);
    }
}
