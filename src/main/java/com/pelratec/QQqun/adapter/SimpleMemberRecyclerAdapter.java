/*
 * Lists group members as an avatar plus a nickname. Each row loads the member's avatarUrl into a
 * circular image through the ReaderImageLoader singleton with the user-head display options. The
 * nickname goes into the name TextView of the item layout this adapter names.
 */
package com.pelratec.QQqun.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalvabex.baselib.widget.imageview.CircleImageView;
import com.pelratec.QQqun.bean.GroupMember;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.utils.ReaderImageLoader;

public class SimpleMemberRecyclerAdapter extends BaseRecyclerAdapter<GroupMember> {

    public SimpleMemberRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        CircleImageView circleImage = (CircleImageView) holder.getView(R.id.circle_image);
        TextView memberName = (TextView) holder.getView(R.id.member_name);
        GroupMember item = getItemData(position);
        // The image load is started through the loader, and the nickname is set right after on the
        // same row.
        ReaderImageLoader.getInstance().displayImage(item.avatarUrl,circleImage,ImageDisplayOptions.userHeadOptions);
        memberName.setText(item.nickname);

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_item_simple_member;
    }

}
