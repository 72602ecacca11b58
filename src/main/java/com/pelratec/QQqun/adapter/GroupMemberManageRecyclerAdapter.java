/*
 * Lists group members with an avatar, nickname, optional role label and a checkbox shown in edit
 * mode. Selection lives in statue, keyed by list position: check toggles it and
 * getAllCheckedPosition reads it back, while entering or leaving edit mode clears it. The add,
 * delete and setting modes all enter the same edit mode and bind rows alike. Each state change
 * calls notifyDataSetChanged so visible rows rebind.
 */
package com.pelratec.QQqun.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalvabex.baselib.widget.imageview.CircleImageView;
import com.pelratec.QQqun.bean.GroupMember;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.utils.ReaderImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberManageRecyclerAdapter extends BaseRecyclerAdapter<GroupMember> {

    /**
     * Fixed at construction; when false, the role label is hidden on every row.
     */
    private boolean isDisplayPost;

    public GroupMemberManageRecyclerAdapter(Context context, boolean isDisplayPost) {
        super(context);
        this.isDisplayPost = isDisplayPost;
    }

    /**
     * Maps list position to checked flag. The keys are positions, not member ids, so a stored
     * selection refers to whichever member sits at that index when it is read.
     */
    private SparseBooleanArray statue = new SparseBooleanArray();

    private boolean isInEditMode;

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        GroupMember member = getItemData(position);
        CheckBox checkBox = holder.getView(R.id.check_box);
        CircleImageView memberHeadUrl = holder.getView(R.id.member_head);
        TextView memberName = holder.getView(R.id.member_name);
        TextView memberType = holder.getView(R.id.member_type);

        ReaderImageLoader.getInstance().displayImage(member.avatarUrl, memberHeadUrl,
                                                     ImageDisplayOptions.userHeadOptions);
        memberName.setText(member.nickname);
        String memberTypeText = "";
        // Type 1 shows the owner string and type 2 the manager string; any other type leaves the
        // label empty.
        switch (member.type) {
            case 1:
                memberTypeText = mContext.getString(R.string.group_owner);
                break;

            case 2:
                memberTypeText = mContext.getString(R.string.group_manager);
                break;
        }
        memberType.setText(memberTypeText);
        if (!isDisplayPost) memberType.setVisibility(View.GONE);
        
        // A position never put into statue reads as false, so rows start unchecked.
        if (statue.get(position)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        // Owners (type 1) never get a checkbox, even in edit mode, and outside edit mode no row
        // shows one.
        if (isInEditMode && (member.type != 1)) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        holder.bindClickListener(holder.itemView);
    }

    /**
     * 进去编辑模式
     */
    private void enterEditMode() {
        // The early return makes a repeated enter a no-op. Calling changeToAddMode and then
        // changeToDelMode keeps the current selection instead of clearing it.
        if (isInEditMode) return;
        statue.clear();
        isInEditMode = true;
        notifyDataSetChanged();
    }

    /**
     * 退出编辑模式
     */
    private void exitEditMode() {
        if (!isInEditMode) return;
        statue.clear();
        isInEditMode = false;
        notifyDataSetChanged();
    }

    /**
     * 切换单个成员选中状态
     * @return  设置后的状态
     */
    public boolean check(int position) {
        // Toggles the flag: the first call on position 3 stores true and the second stores false.
        // The flag flips whether or not edit mode is on and whatever the member's type, and the
        // method returns the new value.
        boolean oldState = statue.get(position);
        statue.put(position, !oldState);

        notifyDataSetChanged();

        return statue.get(position);
    }

    /**
     * 获取所有被选中的群成员在列表的索引
     */
    public List<Integer> getAllCheckedPosition() {
        // Walks every stored key. Positions toggled back off remain as false entries and are
        // skipped. SparseBooleanArray keeps its keys ascending, so positions come back sorted.
        List<Integer> positionList = new ArrayList<>();
        int size = statue.size();
        for (int i = 0; i < size; i++) {
            int position = statue.keyAt(i);
            if (statue.get(position)) {
                positionList.add(position);
            }
        }
        
        return positionList;
    }

    /**
     * 切换至默认状态
     */
    public void changeToNoneMode() {
        exitEditMode();
    }

    /**
     * 切换至添加模式
     */
    public void changeToAddMode() {
        enterEditMode();
    }

    /**
     * 切换至删除成员模式
     */
    public void changeToDelMode() {
        enterEditMode();
    }
    
    /**
     * 切换至成员设置模式
     */
    public void changeToSettingMode() {
        enterEditMode();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_item_group_member_manage;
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
