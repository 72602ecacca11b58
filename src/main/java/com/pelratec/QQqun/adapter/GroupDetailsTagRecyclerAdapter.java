/*
 * Shows a group's tag names, one per row in a single layout, and gives the first tag a different
 * background from the rest. Because the adapter is typed on GroupTag, getItemData returns the tag
 * without a cast.
 */
package com.pelratec.QQqun.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelratec.QQqun.bean.GroupTag;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;

public class GroupDetailsTagRecyclerAdapter extends BaseRecyclerAdapter<GroupTag> {

    public GroupDetailsTagRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView tagName = holder.getView(R.id.group_tag);
        tagName.setText(getItemData(position).name);
        // Only position 0 gets the main-tag shape, and every later position gets the deputy shape.
        // Both branches set a background, so a recycled view takes the right one. For example, the
        // view that showed tag 0 and is rebound at position 5 switches to the deputy shape.
        if (position == 0) {
            tagName.setBackgroundResource(R.drawable.shape_group_details_main_tag_bg);
        } else {
            tagName.setBackgroundResource(R.drawable.shape_group_details_deputy_tag_bg);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_item_group_details_tag;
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
