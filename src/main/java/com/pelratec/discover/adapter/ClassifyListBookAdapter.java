/*
 * Supplies the row views for a ranking list of BaseTopListData books. Every row is inflated from
 * item_classify_list_book and wrapped in a ClassifyListBookViewHolder.
 */
package com.pelratec.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.widget.recyclerview.base.BaseAdapter;
import com.pelratec.R;
import com.pelratec.discover.adapter.holder.BaseClassifyListBookViewHolder;
import com.pelratec.discover.adapter.holder.ClassifyListBookViewHolder;
import com.pelratec.discover.search.bean.BaseTopListData;

/**
 * 排行榜书籍适配器
 */
public class ClassifyListBookAdapter extends BaseAdapter<BaseTopListData, BaseClassifyListBookViewHolder> {

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder never reads viewType, so every row gets the same layout whatever type
        // the base returns.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseClassifyListBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies its layout params, while the
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_classify_list_book, parent, false);
        return new ClassifyListBookViewHolder(view);
    }
}
