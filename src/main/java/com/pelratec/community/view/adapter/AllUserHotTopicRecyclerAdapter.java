/*
 * Binds each hot topic to a row that shows the topic name and its participant count, marks the top
 * three rows with a different icon, and makes the whole row clickable.
 */
package com.pelratec.community.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.community.bean.HotTopic;

/**
 * Description: 全站热讨更多界面的adapter
 */
public class AllUserHotTopicRecyclerAdapter extends BaseRecyclerAdapter<HotTopic> {

    public AllUserHotTopicRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_community_item_hot_topic;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView topic = holder.getView(R.id.topic_title);
        TextView num = holder.getView(R.id.topic_num);
        HotTopic item = getItemData(position);
        // Positions 0, 1 and 2 get the purple icon at the start of the text and every later row
        // gets the black one, so position 3 is the first black row.
        if (position <= 2) {
            topic.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_topic_purple, 0, 0, 0);
        } else {
            topic.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_topic_black, 0, 0, 0);
        }
        topic.setText(item.topicName);
        // The participant count is put into the topic_num format string, and the result becomes
        // the count text.
        num.setText(String.format(mContext.getResources().getString(R.string.topic_num), item.participantsNum));
        holder.bindClickListener(holder.itemView);
    }
}
