/*
 * Binds each BookListTag to a single text view that shows its typename.
 */
package com.pelratec.community.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.community.bean.BookListTag;

/**
 * Description:booklist标签的adapter
 */
public class BookListTagRecyclerAdapter extends BaseRecyclerAdapter<BookListTag> {

    public BookListTagRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_item_community_booklist_tag;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView tag = holder.getView(R.id.booklist_tag);
        BookListTag item = getItemData(position);
        // Only the text is set and no click listener is bound, so these rows do not report clicks
        // through the holder.
        tag.setText(item.typename);
    }
}
