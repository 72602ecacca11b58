/*
 * Shows a numbered list of group sources, each row giving the item's gname and gauthor, with a
 * checkbox that is visible only in edit mode. Checked marks live in a SparseBooleanArray keyed by
 * adapter position. enterEditMode and exitEditMode wipe those marks and redraw the list. check
 * toggles one position, and getAllCheckedPosition collects every position currently marked true.
 * The isDesc flag reverses the numbering so the first row carries the largest number.
 */
package com.pelratec.QQqun.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelratec.QQqun.bean.GroupSource;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupSourceRecyclerAdapter extends BaseRecyclerAdapter<GroupSource> {


    /**
     * Marks are keyed by row index, not by item, so a mark stays at the same index if the
     * underlying data changes.
     */
    private SparseBooleanArray statue;
    private boolean isInEditMode;
    private boolean isDesc = false;


    public GroupSourceRecyclerAdapter(Context context, boolean isDesc) {
        super(context);
        this.statue = new SparseBooleanArray();
        this.isDesc = isDesc;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        TextView nameTitle = (TextView) holder.getView(R.id.txt_book_name);
        TextView authorTitle = (TextView) holder.getView(R.id.txt_author);
        TextView bookName = (TextView) holder.getView(R.id.book_name);
        TextView bookAuthor = (TextView) holder.getView(R.id.author);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.check_box);

        GroupSource item = getItemData(position);
        bookName.setText(item.gname);
        bookAuthor.setText(item.gauthor);

        TextView numberText = (TextView) holder.getView(R.id.number);
        int bookNumber = getItemCount();
        // For example, with 5 items and isDesc true, position 0 shows "5. " and position 4 shows
        // "1. ". With isDesc false, position 0 shows "1. ".
        String number = isDesc ? (bookNumber - position) + ". " : (position + 1) + ". ";
        numberText.setText(number);

        // Positions that were never put read back as false, the SparseBooleanArray default.
        if (statue.get(position)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        if (isInEditMode) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        holder.bindClickListener(holder.itemView);
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_item_group_source;
    }


    public void enterEditMode() {
        if (isInEditMode) {
            return;
        }
        // Clearing here means every edit session starts with no rows checked; the early return
        // keeps a repeated call from wiping the marks.
        statue.clear();
        isInEditMode = true;
        notifyDataSetChanged();
    }


    public void exitEditMode() {
        if (!isInEditMode) {
            return;
        }
        statue.clear();
        isInEditMode = false;
        notifyDataSetChanged();
    }

    /**
     * Unlike enter and exit, this only drops the marks and leaves the edit mode as it is.
     */
    public void clearState() {
        if (statue != null) {
            statue.clear();
        }
        notifyDataSetChanged();
    }


    /**
     * Flips the stored value, redraws every row, and returns the new value; a position that was
     * never set goes from false to true.
     */
    public boolean check(int position) {
        boolean originValue = statue.get(position);
        statue.put(position, !originValue);
        notifyDataSetChanged();
        return statue.get(position);
    }

    public boolean isCheck(int position) {
        return statue.get(position);
    }


    /**
     * A position toggled twice stays in the array with false, so the loop filters on the value.
     * Keys come back in ascending order, so the list is sorted by position.
     */
    public List<Integer> getAllCheckedPosition() {
        List<Integer> positionList = new ArrayList<>();
        int size = statue.size();
        for (int i = 0; i < size; i++) {
            int keyAt = statue.keyAt(i);
            if (statue.get(keyAt)) {
                positionList.add(keyAt);
            }
        }
        return positionList;
    }


}
