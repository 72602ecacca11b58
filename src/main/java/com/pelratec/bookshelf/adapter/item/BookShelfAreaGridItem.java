/*
 * Binds an AreaRecord into one cell of a bookshelf grid. The cover is a SplitDrawable built by
 * AreaRecordCoverUtils and set as the cover's background. The name, a red dot and an edit-mode
 * checkbox come from the record and from the base edit flag. Optional left and right padding views
 * are toggled by column, treating the grid as three columns.
 */
package com.pelratec.bookshelf.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratec.R;
import com.pelratec.bookshelf.adapter.viewholder.BookShelfAreaGridViewHolder;
import com.pelratec.bookshelf.bean.AreaRecord;
import com.pelratec.bookshelf.ui.commonview.SplitDrawable;
import com.pelratec.bookshelf.utils.AreaRecordCoverUtils;

public class BookShelfAreaGridItem
    extends BaseBookShelfItem<AreaRecord, BookShelfAreaGridViewHolder> {

    public BookShelfAreaGridItem(int i) {
        super(i);
    }

    @Override
    public BookShelfAreaGridViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_bookshelf_area_grid, parent, false);
        return new BookShelfAreaGridViewHolder(v);
    }

    @Override
    public void onBindViewHolder(Context context, BookShelfAreaGridViewHolder holder, AreaRecord bean, int position) {
        if (holder == null) {
            return;
        }
        // The bean is not null-checked, so a null record fails here or at getName. The drawable is
        // handed the image view before it is attached.
        SplitDrawable splitDrawable = AreaRecordCoverUtils.getSplitDrawable(context, bean, false);
        splitDrawable.setImageView(holder.ivCover);
        // Clearing the foreground image keeps a recycled holder's old image from covering the new
        // background cover.
        holder.ivCover.setImageDrawable(null);
        holder.ivCover.setBackgroundDrawable(splitDrawable);
        holder.tvName.setText(bean.getName());
        //关闭书籍状态显示
        holder.tvStatue.setVisibility(View.GONE);
        // Area cells never show the reading or cache status views.
        holder.tvCacheStatue.setVisibility(View.GONE);
        if (bean.isNeedShowRedDot()) {
            holder.tvMsgDot.setVisibility(View.VISIBLE);
        } else {
            holder.tvMsgDot.setVisibility(View.GONE);
        }
        // Every cell bound by this item shares one edit flag, so all checkboxes show or hide
        // together.
        if (isEditModel()) {
            holder.cbSelect.setVisibility(View.VISIBLE);
        } else {
            holder.cbSelect.setVisibility(View.GONE);
        }
        // Layouts without the padding views skip the column adjustment.
        if (holder.paddingLeft != null && holder.paddingRight != null) {
            // Column is position % 3: position 4 gives 1, a middle cell with no padding; position
            // 5 gives 2, which shows only the right padding.
            switch (position % 3) {
                case 0:
                    holder.paddingLeft.setVisibility(View.VISIBLE);
                    holder.paddingRight.setVisibility(View.GONE);

                    break;
                case 1:
                    holder.paddingLeft.setVisibility(View.GONE);
                    holder.paddingRight.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.paddingLeft.setVisibility(View.GONE);
                    holder.paddingRight.setVisibility(View.VISIBLE);
                    break;
                // Reached only for negative positions; -1 % 3 is -1 in Java.
                default:
                    holder.paddingLeft.setVisibility(View.GONE);
                    holder.paddingRight.setVisibility(View.GONE);
                    break;
            }
        }
    }

}
