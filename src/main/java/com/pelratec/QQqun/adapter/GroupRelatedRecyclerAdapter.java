/*
 * Binds group search results into rows showing avatar, name, reputation, member count and a
 * highlighted matched-resource line. A non-null item also makes its whole row clickable through
 * the base adapter. A null item skips both the text binding and the click setup.
 */
package com.pelratec.QQqun.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.jalvabex.baselib.widget.imageview.CircleImageView;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.discover.search.mapping.SearchGroupData;
import com.utils.ReaderImageLoader;

public class GroupRelatedRecyclerAdapter extends BaseRecyclerAdapter<SearchGroupData> {
	public GroupRelatedRecyclerAdapter(Context context) {
		super(context);
	}

	@Override
	protected void bindData(BaseViewHolder holder, int i) {
		CircleImageView head = (CircleImageView) holder.getView(R.id.group_head);
		TextView txtTitle = (TextView) holder.getView(R.id.group_title);
		TextView txtReputation = (TextView) holder.getView(R.id.group_reputation_value);
		TextView txtMemberNum = (TextView) holder.getView(R.id.group_member_num);
		TextView txtAuthor = (TextView) holder.getView(R.id.group_intro);

		SearchGroupData searchGroupData = getItemData(i);
		if (null != searchGroupData) {
			ReaderImageLoader.getInstance().displayImage(searchGroupData.avatarUrl, head,
					ImageDisplayOptions.userHeadOptions);
			txtTitle.setText(searchGroupData.name);
			// The string resources are format patterns, and reputationPoint and num fill their
			// placeholders.
			txtReputation.setText(String.format(mContext.getResources().getString(R.string.variate_reputation_value), searchGroupData.reputationPoint));
			txtMemberNum.setText(String.format(mContext.getResources().getString(R.string.variate_member_num), searchGroupData.num));

			// Joins the matched name and author with a bar, so name X and author Y give X|Y.
			String strMatch = searchGroupData.gname + "|" + searchGroupData.gauthor;
			String matchHint = "匹配资源：";
			SpannableString spannableStringMatch = new SpannableString(matchHint + strMatch);
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6864C1"));
			// Colors only the text after the hint prefix. The span runs from the hint's length to
			// the hint's length plus the match length, which is the end of the text. The inclusive
			// flags make text inserted at either edge take the color too.
			spannableStringMatch.setSpan(colorSpan,matchHint.length(),matchHint.length()+strMatch.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			txtAuthor.setText(spannableStringMatch);


			holder.bindClickListener(holder.itemView);
		}

	}

	@Override
	public int getLayoutId(int viewType) {
		return R.layout.layout_item_group;

	}
}
