/*
 * Creates the rows for a list of TabData tabs on the ranking screen. It inflates
 * item_classify_list_tab for every row, whatever the view type, and wraps it in a
 * ClassifyListTabViewHolder.
 */
package com.pelratec.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.widget.recyclerview.base.BaseAdapter;
import com.pelratec.R;
import com.pelratec.discover.adapter.holder.ClassifyListTabViewHolder;
import com.pelratec.discover.mapping.TabData;

/**
 * 排行榜tab适配器
 */
public class ClassifyListTabAdapter extends BaseAdapter<TabData, ClassifyListTabViewHolder> {

    @NonNull
    @Override
    public ClassifyListTabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_classify_list_tab, parent, false);//设置item的View
        return new ClassifyListTabViewHolder(view);
    }
}
