/*
 * Binds each WinningRecord to one row inflated from layout_item_winning_record, with its
 * rewardlevel as the title and its rewardremarks as the content. WinningRecordDialog creates this
 * adapter, attaches it to its RecyclerView and hands it records through refresh. bindData reads
 * each row's record back through the base adapter's getItemData.
 */
package com.pelratec.videoaward.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.videoaward.bean.WinningRecord;

public class WinningRecordListRecyclerAdapter extends BaseRecyclerAdapter<WinningRecord> {
    private String tokenOne = "qwert1231b4ghbw534q";
    private String tokenTwo = "qwert1231b4ghbw53hhw4q";
    private String tokenThree = "qwert1231b4ghjn6j5bw534q";
    private String tokenFour = "qwert1231b4ghbwh354tbr534q";
    private String tokenFive = "qwert1231b4g5jwnhsthbw534q";
    public WinningRecordListRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * Every view type maps to the same row layout, so viewType is ignored and the list has one
     * kind of row.
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_item_winning_record;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView title = (TextView) holder.getView(R.id.winning_record_title);
        TextView content = (TextView) holder.getView(R.id.winning_record_content);
        // The record is read by position from the base adapter's data, which WinningRecordDialog
        // fills through refresh.
        WinningRecord winningRecord = getItemData(position);
        title.setText(winningRecord.rewardlevel);
        content.setText(winningRecord.rewardremarks);
        // The row's root view goes to the holder's click binding on every bind, so a recycled row
        // is bound again each time it shows a new record.
        holder.bindClickListener(holder.itemView);
    }
    private String getTokenOne() {
        return tokenOne;
    }

    private String getKeyFour() {
        return tokenFour;
    }

    private String getKeyTwo() {
        return tokenTwo;
    }

    private String getKeyThree() {
        return tokenThree;
    }

    private String getTokenFive() {
        return tokenFive;
    }

    private void setTokenOne(String tokenOne) {
        this.tokenOne = tokenOne;
    }

    private void setTokenFour(String tokenFour) {
        this.tokenFour = tokenFour;
    }

    private void setKeyTwo(String tokenTwo) {
        this.tokenTwo = tokenTwo;
    }

    private void setKeyThree(String tokenThree) {
        this.tokenThree = tokenThree;
    }

    private void setTokenFive(String tokenFive) {
        this.tokenFive = tokenFive;
    }
}
