/*
 * Binds the reward task list. Each row shows a task title, a subtitle, a reward amount with an
 * icon, and an action button. The amount text is chosen by checking, in order, the pending count,
 * a reward string from the task, and then login state. The button's text, background and colour,
 * and the amount's icon, come from the task's canReceive value. Only the button is passed to the
 * holder's click binding.
 */
package com.pelratec.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.me.manager.UCManager;
import com.pelratec.store.bean.BaseAwardItem;
import com.pelratec.store.bean.RewardTask;

public class RewardTaskRecyclerAdapter extends BaseRecyclerAdapter<BaseAwardItem> {
    private String storedText1 ="qwert1231b4ghbw534q";
    private String storedText2 ="qwert1231b4ghbw53hhw4q";

    private String storedText3 ="qwert1231b4ghjn6j5bw534q";
    private String storedText4 ="qwert1231b4ghbwh354tbr534q";
    private String storedText5 ="qwert1231b4g5jwnhsthbw534q";


    public RewardTaskRecyclerAdapter(Context context) {
        super(context);
    }
    private String getStoredText1() {
        return storedText1;
    }
    private String getKeyFour() {
        return storedText4;
    }
    private String getKeyTwo() {
        return storedText2;
    }

    private String getKeyThree() {
        return storedText3;
    }

    private String getStoredText5() {
        return storedText5;
    }

    private void setStoredText1(String storedText1) {
        this.storedText1 = storedText1;
    }

    private void setStoredText4(String storedText4) {
        this.storedText4 = storedText4;
    }

    private void setKeyTwo(String storedText2) {
        this.storedText2 = storedText2;
    }

    private void setKeyThree(String storedText3) {
        this.storedText3 = storedText3;
    }

    private void setStoredText5(String storedText5) {
        this.storedText5 = storedText5;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_item_reward_task;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // The list is typed as BaseAwardItem, but every item is cast to RewardTask. Only
        // RewardTask items may be placed in this adapter; anything else throws ClassCastException
        // here.
        RewardTask rewardTask = (RewardTask) getItemData(position);
        TextView taskName = (TextView) holder.getView(R.id.task_name);
        TextView rewardMoneyNum = (TextView) holder.getView(R.id.reward_money_num);
        TextView taskDescribe = (TextView) holder.getView(R.id.task_describe);
        TextView btnGitReward = (TextView) holder.getView(R.id.btn_get_reward);
        taskName.setText(rewardTask.mainTitle);
        // The total minus the already-received count is what is still pending. For example, total
        // 30 and received 10 shows "+20".
        long receivednum = rewardTask.totalreceivednum - rewardTask.receivednum;
        if (receivednum > 0) {
            rewardMoneyNum.setText("+" + receivednum);
        } else {
            // With nothing pending, a non-empty reward text is used; TextUtils.isEmpty treats null
            // and "" alike.
            if (!TextUtils.isEmpty(rewardTask.reward)) {
                rewardMoneyNum.setText(rewardTask.reward);
            } else {
                // With neither, logged-in users see "+???" while logged-out users see a blank
                // amount.
                if (UCManager.ins().isLogin()) {
                    rewardMoneyNum.setText("+???");
                } else {
                    rewardMoneyNum.setText("");
                }
            }
        }
        taskDescribe.setText(rewardTask.subTitle);
        // Every branch resets the text, background, text colour and leading icon, so recycled rows
        // carry nothing over.
        switch (rewardTask.canReceive) {
            // 可领取
            case RewardTask.CAN_RECEIVE:
                btnGitReward.setText(mContext.getResources().getString(R.string.reward_click_received));
                btnGitReward.setBackground(mContext.getResources().getDrawable(R.drawable.item_reward_task_received_btn_bg));
                btnGitReward.setTextColor(mContext.getResources().getColor(R.color.reward_task_received_btn_txt));
                // Claimable and claimed tasks both show the red-packet icon; only the default
                // branch switches to the coin icon.
                rewardMoneyNum.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_redpacket_x, 0, 0, 0);
                break;
            // 已领取
            case RewardTask.ALREADY_RECEIVED:
                btnGitReward.setText(mContext.getResources().getString(R.string.reward_already_received));
                btnGitReward.setBackground(mContext.getResources().getDrawable(R.drawable.item_reward_task_already_received_btn_bg));
                btnGitReward.setTextColor(mContext.getResources().getColor(R.color.reward_task_already_received_btn_txt));
                rewardMoneyNum.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_redpacket_x, 0, 0, 0);
                break;
            // 前往完成
            default:
                // Any canReceive value other than the two constants, including unknown ones, is
                // treated as a task still to complete.
                btnGitReward.setText(mContext.getResources().getString(R.string.reward_go_complete));
                btnGitReward.setBackground(mContext.getResources().getDrawable(R.drawable.item_reward_task_go_complete_btn_bg));
                btnGitReward.setTextColor(mContext.getResources().getColor(R.color.reward_task_go_complete_btn_txt));
                rewardMoneyNum.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_coin_get_x, 0, 0, 0);
                break;
        }
        // The listener is bound to the button view, whereas the award game adapter binds the whole
        // itemView.
        holder.bindClickListener(btnGitReward);
    }
}
