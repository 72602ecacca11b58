/*
 * Binds an ordered list of resources, and each row shows a 1-based index, the resource name and
 * its author.
 */
package com.pelratec.QQqun.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelratec.QQqun.bean.GroupSource;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;

public class GroupSourceAddRecyclerAdapter extends BaseRecyclerAdapter<GroupSource> {

	public GroupSourceAddRecyclerAdapter(Context context) {
		super(context);
	}

	@Override
	protected void bindData(BaseViewHolder holder, int i) {
		((TextView) holder.getView(R.id.number)).setText(i + 1 + ". ");
		TextView objName = (TextView) holder.getView(R.id.book_name);
		TextView objAuthor = (TextView) holder.getView(R.id.author);
		// The item is used without a null check, so every entry in the list must be non-null.
		GroupSource item = getItemData(i);
		objName.setText(item.gname);
		objAuthor.setText(item.gauthor);
	}

	@Override
	public int getLayoutId(int viewType) {
		return R.layout.layout_item_group_source_display;
	}
}
