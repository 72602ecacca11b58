/*
 * Holder for a compact ranked book row, which looks up the rank, title, reader-count and divider
 * views once from the row's root view.
 */
package com.pelratec.discover.search.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.pelratec.R;

public class SimpleTopBookViewHolder  extends BaseTopListViewHolder {

    public TextView mNumber;
    public TextView mBookName;
    public TextView mBookUV;
    public View mDivider;

    public SimpleTopBookViewHolder(View view) {
        super(view);

        // findViewById returns null when the layout has no view with that id, so a layout without
        // one of these ids leaves the matching field null.
        mNumber = view.findViewById(R.id.text_rank);
        mBookName = view.findViewById(R.id.text_book_name);
        mBookUV = view.findViewById(R.id.text_book_uv);
        mDivider = view.findViewById(R.id.divider);
    }

}
