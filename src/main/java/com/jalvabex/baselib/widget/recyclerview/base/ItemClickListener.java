/*
 * Receives the tapped row's view and its adapter position at the moment of the tap.
 */
package com.jalvabex.baselib.widget.recyclerview.base;

import android.view.View;

/**
 * A tap on a row of a BaseAdapter.
 */
public interface ItemClickListener {
    void onClick(View view, int position);
}
