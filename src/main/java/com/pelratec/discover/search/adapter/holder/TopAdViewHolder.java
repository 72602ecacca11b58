/*
 * Holder for an advertisement row; the constructor only stores the root view.
 */
package com.pelratec.discover.search.adapter.holder;

import android.view.View;
import android.widget.FrameLayout;

public class TopAdViewHolder extends BaseTopListViewHolder{
    /**
     * Neither layout field is set by the constructor, so both stay null until assigned elsewhere.
     */
    public FrameLayout layoutAD;
    public FrameLayout divider;

    public TopAdViewHolder(View view) {
        super(view);
    }
}
