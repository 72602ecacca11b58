/*
 * Binds filter-tag rows as checkboxes whose checked state and text colour come from the public
 * record map, keyed by position. setCheck toggles one position and redraws the list. clearState
 * empties the map without redrawing. getCheckAllTag walks the current items in order and returns
 * those whose position is marked.
 */
package com.pelratec.QQqun.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;

import com.pelratec.QQqun.bean.GroupTag;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupTagRecyclerAdapter extends BaseRecyclerAdapter<GroupTag> {


    public SparseBooleanArray record;

    public GroupTagRecyclerAdapter(Context context) {
        super(context,new ArrayList<>());
        record = new SparseBooleanArray();
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        CheckBox checkTag = (CheckBox) holder.getView(R.id.check_tag);
        GroupTag item = getItemData(position);
        // The state is set first because the colour below is chosen by reading it back through
        // isChecked.
        checkTag.setChecked(record.get(position));
        if (checkTag.isChecked()) {
            checkTag.setTextColor(Color.parseColor("#4837BC"));
        } else {
            checkTag.setTextColor(Color.parseColor("#666666"));
        }
        checkTag.setText(item.name);
        holder.bindClickListener(holder.itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_item_filtrate_tag;
    }

    /**
     * No redraw happens here, so rows already on screen keep their old look until they are bound
     * again.
     */
    public void clearState(){
        record.clear();
    }


    public boolean setCheck(int position) {
        // For example, if position 2 was unset, it reads false, is stored as true, and true is
        // returned.
        boolean checkValue = record.get(position, false);
        record.put(position, !checkValue);
        notifyDataSetChanged();
        return !checkValue;
    }

    /**
     * Only indexes below getItemCount are checked, so marks at positions beyond the current items
     * are ignored.
     */
    public List<GroupTag> getCheckAllTag(){
        List<GroupTag> tagList = new ArrayList<>();
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            GroupTag item = getItemData(i);
            boolean checked = record.get(i);
            if (checked){
                tagList.add(item);
            }
        }
        return tagList;
    }

    public boolean isCheck(int position) {
        return record.get(position);
    }


}
