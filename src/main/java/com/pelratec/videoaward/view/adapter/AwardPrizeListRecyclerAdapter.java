/*
 * Binds each award prize to a row with a cover image, a level title and a remarks line, and gives
 * the first row a different colour scheme from every other row.
 */
package com.pelratec.videoaward.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.videoaward.bean.AwardPrize;
import com.utils.ReaderImageLoader;

public class AwardPrizeListRecyclerAdapter extends BaseRecyclerAdapter<AwardPrize>{

    public AwardPrizeListRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, int position) {
        AwardPrize prizeInfo = getItemData(position);

        ImageView coverIcon = (ImageView) baseViewHolder.getView(R.id.award_prize_cover);
        TextView mainTitleText = (TextView) baseViewHolder.getView(R.id.award_prize_title);
        TextView subTitleText = (TextView) baseViewHolder.getView(R.id.award_prize_content);

        // The cover loads through the shared image loader with the empty display options.
        ReaderImageLoader.getInstance().displayImage(prizeInfo.rewardbgimg, coverIcon, ImageDisplayOptions.empty);
        mainTitleText.setText(prizeInfo.rewardlevel);
        subTitleText.setText(prizeInfo.rewardremarks);

        // Colours are set in both branches because rows are recycled, so a view that once showed
        // position 0 must be reset when it shows any other position. Row 0 uses a fixed ARGB title
        // colour with white remarks, and other rows use black titles with a fixed ARGB remarks
        // colour.
        if (position == 0){
            mainTitleText.setTextColor(0xfffecb15);
            subTitleText.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            mainTitleText.setTextColor(mContext.getResources().getColor(R.color.black));
            subTitleText.setTextColor(0xff5f607a);
        }

    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.layout_item_award_prize;
    }
}
