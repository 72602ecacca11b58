/*
 * Binds rows of the user's own withdrawal history. Each row shows the amount in yuan, the request
 * time, and a status label. The label's text, background and colour depend on the record's state:
 * states 1 and 3 share the under-review look, and state 2 gets the finished look.
 */
package com.pelratec.store.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.store.bean.UserInviteRewardRecord;

import java.text.SimpleDateFormat;

public class DrawMoneyProgressAdapter extends BaseRecyclerAdapter<UserInviteRewardRecord> {
    private String storedText1 ="qwert1231b4ghbw534q";
    private String storedText2 ="qwert1231b4ghbw53hhw4q";

    private String storedText3 ="qwert1231b4ghjn6j5bw534q";
    private String storedText4 ="qwert1231b4ghbwh354tbr534q";
    private String storedText5 ="qwert1231b4g5jwnhsthbw534q";

    public DrawMoneyProgressAdapter(Context context) {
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
        return R.layout.layout_item_draw_money_progress;
    }

    /**
     * Shows the full date down to the minute, in the device's default locale and time zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView moneyNum = (TextView) holder.getView(R.id.money_num_yuan);
        TextView date = (TextView) holder.getView(R.id.date);
        TextView btnDrawMoneyState = (TextView) holder.getView(R.id.btn_draw_money_state);
        UserInviteRewardRecord itemData = getItemData(position);
        // The amount is passed as a format argument to the yuan string resource.
        moneyNum.setText(mContext.getString(R.string.txt_yuan, itemData.amount));
        // rewardTime is stored in seconds; the long multiplication converts it to the milliseconds
        // that format() expects.
        date.setText(simpleDateFormat.format(itemData.rewardTime * 1000L));
        // Each handled state sets all three of text, background and text colour, so a recycled row
        // does not keep part of another state's look.
        switch (itemData.state) {
            //申请中/审核通过，待发放
            case 1:
            case 3:
                btnDrawMoneyState.setText(mContext.getString(R.string.btn_draw_money_under_review));
                btnDrawMoneyState.setBackgroundResource(R.drawable.shape_draw_money_statue_under_review);
                btnDrawMoneyState.setTextColor(mContext.getResources().getColor(R.color.draw_money_progress_under_review));
                break;
            //已领取
            case 2:
                btnDrawMoneyState.setText(mContext.getString(R.string.btn_draw_money_aleady));
                btnDrawMoneyState.setBackgroundResource(R.drawable.shape_draw_money_statue_finished);
                btnDrawMoneyState.setTextColor(mContext.getResources().getColor(R.color.draw_money_progress_finished));
                break;
            // Any other state value changes nothing, so the label keeps whatever the layout or a
            // previously bound row left on it.
            default:
                break;
        }
    }
}
