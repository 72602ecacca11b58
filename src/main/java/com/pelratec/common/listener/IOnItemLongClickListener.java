/*
 * Item long-click callback giving view and position; returns a boolean result.
 */
package com.pelratec.common.listener;

import android.view.View;

public interface IOnItemLongClickListener {
    boolean onLongClick(View view, int position);
}
