/*
 * Plain holder that keeps a top-list row's root view for its subclasses to search.
 */
package com.pelratec.discover.search.adapter.holder;

import android.view.View;

public class BaseTopListViewHolder {
    public View view;

    public BaseTopListViewHolder(View itemView) {
        this.view = itemView;
    }
}
