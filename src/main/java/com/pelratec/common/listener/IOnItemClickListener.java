/*
 * Item click callback giving the clicked view and its position.
 */
package com.pelratec.common.listener;

import android.view.View;

public interface IOnItemClickListener {
    void onClick(View view, int position);
}
