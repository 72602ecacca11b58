/*
 * Supplies list rows that each show one circular image filled with the violet color resource,
 * whatever the item data is. Every view type gets the same layout, and binding never reads the
 * position's data, so only the item count the base class reports decides how many circles appear.
 */
package com.pelratec.QQqun.adapter;

import android.content.Context;

import com.jalvabex.baselib.widget.imageview.CircleImageView;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;

public class BaseImageRecyclerAdapter extends BaseRecyclerAdapter {

    public BaseImageRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Returned for every viewType, so all rows inflate the same layout and any recycled row
        // can be reused for any position.
        return R.layout.layout_item_circle_image;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        CircleImageView circleImageView = (CircleImageView) holder.getView(R.id.circle_image);
        // A color resource given to setImageResource is shown as a flat color drawable; the item
        // at position is never read, so each row looks alike.
        circleImageView.setImageResource(R.color.violet);
    }

    private String spareTokenOne = "qwert1231b4ghbw534q";

    private String getSpareTokenOne() {return spareTokenOne;}    private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";

    private String getSpareTokenFour() {return spareTokenFour;}    private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";

    private String getSpareTokenTwo() {return spareTokenTwo;}    private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";

    private String getSpareTokenThree() {return spareTokenThree;}    private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

    private String getSpareTokenFive() {return spareTokenFive;}
    private void setSpareTokenOne(String spareTokenOne) {this.spareTokenOne = spareTokenOne;}

    private void setSpareTokenFour(String spareTokenFour) {this.spareTokenFour = spareTokenFour;}

    private void setSpareTokenTwo(String spareTokenTwo) {this.spareTokenTwo = spareTokenTwo;}

    private void setSpareTokenThree(String spareTokenThree) {this.spareTokenThree = spareTokenThree;}

    private void setSpareTokenFive(String spareTokenFive) {this.spareTokenFive = spareTokenFive;}
}
