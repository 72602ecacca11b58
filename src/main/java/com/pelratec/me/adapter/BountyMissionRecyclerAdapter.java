/*
 * Lists bounty tasks with a trailing footer on top of BaseRecyclerAdapter. The item list mixes
 * BountyMissionItemData rows with a String marker, which refresh appends as the last element.
 * getItemViewType chooses each row's type from the element's class and getLayoutId maps that type
 * to a layout. bindData fills only the task rows and leaves the footer layout as inflated.
 */
package com.pelratec.me.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.me.mapping.BountyMissionItemData;
import com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 赏金任务列表Adapter
 */
public class BountyMissionRecyclerAdapter extends BaseRecyclerAdapter<Object> {
    private static final int TYPE_ITEM_TASK = 0;//普通任务
    private static final int TYPE_ITEM_FOOTER = 1;//底部
    private List<Integer> mType = new ArrayList<>();

    public BountyMissionRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public void refresh(List<Object> data) {
        // A null or empty list gets no footer and is passed to the base class unchanged.
        if (data != null && data.size() > 0) {
            // The marker is added to the caller's own list, so refreshing twice with the same list
            // object adds a second footer.
            data.add("type_footer");
            for (int i = 0; i < data.size(); i++) {
                // For 3 tasks the list becomes size 4: indices 0 to 2 are recorded as task and
                // index 3 as footer.
                if (i == (data.size() - 1)) {
                    mType.add(TYPE_ITEM_FOOTER);
                } else {
                    mType.add(TYPE_ITEM_TASK);
                }
            }

        }
        super.refresh(data);
    }

    @Override
    public int getItemViewType(int position) {
        Object object = getItemData(position);
        // The type comes from the element's class, not its index, so the String marker is what
        // makes the footer row.
        if (object instanceof BountyMissionItemData) {
            return TYPE_ITEM_TASK;
        } else if (object instanceof String) {
            return TYPE_ITEM_FOOTER;
        }
        // Elements that are neither type fall back to the base class's view type.
        return super.getItemViewType(position);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // Only task rows are filled; a footer position matches no branch and binds nothing.
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_ITEM_TASK) {
            BountyMissionItemData data = (BountyMissionItemData) getItemData(position);
            TextView title = (TextView) holder.getView(R.id.text_title);
            title.setText(data.getTitle());
            TextView reward = (TextView) holder.getView(R.id.text_tasklist_award_num);
            reward.setText(data.getReward());
            TextView toReceive = (TextView) holder.getView(R.id.text_num_unclaimed);
            // Amounts go through Utils.getFormatOfMoney and get a "$" prefix.
            toReceive.setText("$" + Utils.getFormatOfMoney(data.getToReceiveNum()));
            TextView receiveNum = (TextView) holder.getView(R.id.text_num_already_received);
            receiveNum.setText("$" + Utils.getFormatOfMoney(data.getReceivedNum()));
            ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progress_bar_money_reward);
            progressBar.setMax(100);
            // The bar runs from 0 to the total received, with progress at the received amount,
            // both cast to int; for example, received 40 of 200 fills a fifth of the bar.
            progressBar.setMax((int) data.getTotalReceivedNum());
            progressBar.setProgress((int) (data.getReceivedNum()));
            ImageView btn = (ImageView) holder.getView(R.id.image_btn_get_bg);
            // The button, task icon and border images all come from drawable resource ids carried
            // by each item.
            btn.setImageDrawable(mContext.getResources().getDrawable(data.getBtnImgResId()));
            ImageView task_icon = (ImageView) holder.getView(R.id.image_view_tasklist_icon);
            task_icon.setImageDrawable(mContext.getResources().getDrawable(data.getTaskIcon()));
            ImageView border = (ImageView) holder.getView(R.id.image_view_item_border);
            border.setImageDrawable(mContext.getResources().getDrawable(data.getBorderImgResId()));
            // Registers the claim button and the question icon with the base class's click
            // handling.
            holder.bindClickListener(R.id.image_btn_get_bg);
            holder.bindClickListener(R.id.image_view_question);
        }
    }

    /********************************************
     * 占位字段
     *******************************************/
    private String missionPlaceholderText1 = "qwert1231b4ghbw534q";
    private String missionPlaceholderText2 = "qwert1231b4ghbw53hhw4q";
    private String missionPlaceholderText3 = "qwert1231b4ghjn6j5bw534q";
    private String missionPlaceholderText4 = "qwert1231b4ghbwh354tbr534q";
    private String missionPlaceholderText5 = "qwert1231b4g5jwnhsthbw534q";

    private String getMissionPlaceholderText1() {
        return missionPlaceholderText1;
    }

    private String getKeyFour() {
        return missionPlaceholderText4;
    }

    private String getKeyTwo() {
        return missionPlaceholderText2;
    }

    private String getKeyThree() {
        return missionPlaceholderText3;
    }

    private String getMissionPlaceholderText5() {
        return missionPlaceholderText5;
    }

    private void setMissionPlaceholderText1(String missionPlaceholderText1) {
        this.missionPlaceholderText1 = missionPlaceholderText1;
    }

    private void setKeyFour(String missionPlaceholderText4) {
        this.missionPlaceholderText4 = missionPlaceholderText4;
    }

    private void setKeyTwo(String missionPlaceholderText2) {
        this.missionPlaceholderText2 = missionPlaceholderText2;
    }

    private void setKeyThree(String missionPlaceholderText3) {
        this.missionPlaceholderText3 = missionPlaceholderText3;
    }

    private void setMissionPlaceholderText5(String missionPlaceholderText5) {
        this.missionPlaceholderText5 = missionPlaceholderText5;
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_ITEM_TASK) {
            return R.layout.layout_task_list_item;
        } else if (viewType == TYPE_ITEM_FOOTER) {
            return R.layout.layout_bounty_mission_footer;
        }
        // Returns 0 for any view type other than the two defined here.
        return 0;
    }
}
