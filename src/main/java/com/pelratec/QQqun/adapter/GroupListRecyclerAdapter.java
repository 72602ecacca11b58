/*
 * Binds a list of groups, each row showing an avatar, name, reputation points, member count, intro
 * and a status badge driven by the numeric state. Rows start from an empty list handed to the base
 * adapter. removeGroupDataByGroupId finds a group by id and removes it through the base class's
 * removeItemData. Each row forwards clicks through bindClickListener.
 */
package com.pelratec.QQqun.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.jalvabex.baselib.widget.imageview.CircleImageView;
import com.pelratec.QQqun.bean.GroupData;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.utils.ReaderImageLoader;

import java.util.ArrayList;

public class GroupListRecyclerAdapter extends BaseRecyclerAdapter<GroupData> {

    public GroupListRecyclerAdapter(Context context) {
        super(context, new ArrayList<GroupData>());
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        CircleImageView groupHead = holder.getView(R.id.group_head);
        TextView state = holder.getView(R.id.state);
        TextView groupTitle = holder.getView(R.id.group_title);
        TextView reputation = holder.getView(R.id.group_reputation_value);
        TextView memberNum = holder.getView(R.id.group_member_num);
        TextView groupIntro = holder.getView(R.id.group_intro);

        GroupData group = getItemData(position);

        // Avatar loading goes through the shared ReaderImageLoader instance with the user-head
        // display options.
        ReaderImageLoader.getInstance().displayImage(group.avatarUrl, groupHead,
                                                   ImageDisplayOptions.userHeadOptions);
        groupTitle.setText(group.name);
        // Points and member count are filled into format strings from resources; each placeholder
        // must match the type of the value, or String.format throws.
        reputation.setText(String.format(mContext.getResources().getString(R.string.variate_reputation_value), group.point));
        memberNum.setText(String.format(mContext.getResources().getString(R.string.variate_member_num), group.memberCount));
        groupIntro.setText(group.intro);

        // State 1 hides the badge, and states 2 to 5 show it with their label. State 3 sets no
        // color, so the view keeps whatever text color it already has. Any other value matches no
        // case, so visibility, text and color stay as the view's previous binding left them.
        switch (group.state) {
            case 1:
                state.setVisibility(View.GONE);
                break;

            case 2: // 审核中
                state.setVisibility(View.VISIBLE);
                state.setText("审核中");
                state.setTextColor(Color.parseColor("#A4ADFF"));
                break;

            case 3: // 已解散
                state.setVisibility(View.VISIBLE);
                state.setText("已解散");
                break;

            case 4: // 已禁用
                state.setVisibility(View.VISIBLE);
                state.setText("已禁用");
                state.setTextColor(Color.parseColor("#AAA9A9"));
                break;

            case 5: // 未通过
                state.setVisibility(View.VISIBLE);
                state.setText("未通过");
                state.setTextColor(Color.parseColor("#A4ADFF"));
                break;
        }

        holder.bindClickListener(holder.itemView);
    }

    /**
     * 移除某个社群
     */
    public void removeGroupDataByGroupId(int groupId) {
        // The count is read once before the loop; the method returns right after the first
        // removal, so later indices are never touched. If ids repeat, only the first match is
        // removed, and if none matches, nothing changes.
        int count = getItemCount();
        GroupData groupData;
        for (int i = 0; i < count; i++) {
            groupData = getItemData(i);
            if (groupData.groupid == groupId) {
                removeItemData(groupData);
                return;
            }
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_item_group;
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
