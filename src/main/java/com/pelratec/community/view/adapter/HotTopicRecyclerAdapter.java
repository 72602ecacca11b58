/*
 * Shows hot topics as clickable rows. The constructor adds one extra entry whose name is the "more
 * topic" string.
 */
package com.pelratec.community.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.community.bean.HotTopic;

import java.util.List;

/**
 * Description: 热门话题适配器
 */
public class HotTopicRecyclerAdapter extends BaseRecyclerAdapter<HotTopic> {
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_MORE_TOPIC = 2;
    public HotTopicRecyclerAdapter(Context context, List<HotTopic> dataList) {
        super(context, dataList);
        // The extra entry sets only topicName, and it is bound like any other topic.
        HotTopic hotTopic = new HotTopic();
        hotTopic.topicName = mContext.getResources().getString(R.string.more_topic);
        addItemData(hotTopic);
    }

    /**
     * Returns TYPE_TOPIC for every position, including the extra "more" entry, so every row is
     * inflated from layout_item_topic.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_TOPIC;
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType){
            case TYPE_TOPIC:
                return R.layout.layout_item_topic;
            case TYPE_MORE_TOPIC:
                return R.layout.layout_item_more_topic;
           // A view type that is not recognised maps to layout id 0.
           default:return 0;
        }
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        HotTopic topic = getItemData(position);
        TextView topicText = holder.getView(R.id.topic_text);
        topicText.setText(topic.topicName);
        holder.bindClickListener(holder.itemView);
    }
}
