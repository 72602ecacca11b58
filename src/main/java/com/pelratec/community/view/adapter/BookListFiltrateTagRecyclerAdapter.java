/*
 * Shows the book-list category tags as checkboxes and keeps track of which ones the user has
 * ticked. The checked state lives in record, keyed by adapter position, and not in the data items.
 * setCheck toggles one position and redraws the list. getCheckAllTag returns the ticked items, and
 * clearState empties the record.
 */
package com.pelratec.community.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.community.bean.BookListClassifyData;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:书单选择标签时候的adapter
 */

public class BookListFiltrateTagRecyclerAdapter extends BaseRecyclerAdapter<BookListClassifyData> {
    /**
     * A position with no entry reads as false (unchecked). Because the key is the position, a flag
     * belongs to whatever item sits at that index.
     */
    public SparseBooleanArray record = new SparseBooleanArray();

    public BookListFiltrateTagRecyclerAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_item_filtrate_tag;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        CheckBox tag = holder.getView(R.id.check_tag);
        BookListClassifyData item = getItemData(position);
        // The checked state is set again on every bind, so a recycled row does not keep the
        // previous row's tick. The text color then follows the checked state.
        tag.setChecked(record.get(position));
        if (tag.isChecked()) {
            tag.setTextColor(Color.parseColor("#4837BC"));
        } else {
            tag.setTextColor(Color.parseColor("#666666"));
        }
        tag.setText(item.typeName);
        holder.bindClickListener(holder.itemView);
    }


    /**
     * Only the record is cleared; rows keep their checked look until something triggers a rebind.
     */
    public void clearState() {
        record.clear();
    }

    /**
     * Toggles the flag and returns the new state. For example, an unset position 3 becomes true
     * and the method returns true, and a second call stores false and returns false.
     */
    public boolean setCheck(int position) {
        boolean hasCheck = record.get(position, false);
        record.put(position, !hasCheck);
        notifyDataSetChanged();
        return !hasCheck;
    }

    /**
     * Goes through positions 0 to count-1 in order, so the result keeps the list order. An empty
     * adapter gives an empty list.
     */
    public List<BookListClassifyData> getCheckAllTag() {
        List<BookListClassifyData> classifyBeans = new ArrayList<>();
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            BookListClassifyData data = getItemData(i);
            if (record.get(i)) {
                classifyBeans.add(data);
            }
        }
        return classifyBeans;
    }

    public boolean isCheck(int position) {
        return record.get(position);
    }
}
