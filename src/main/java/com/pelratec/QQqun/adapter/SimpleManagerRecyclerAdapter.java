/*
 * Lists group members as avatar images only. Each row's circular image is filled by loading the
 * member's avatarUrl through the ReaderImageLoader singleton with the user-head display options,
 * inside the item layout this adapter names.
 */
package com.pelratec.QQqun.adapter;

import android.content.Context;

import com.jalvabex.baselib.widget.imageview.CircleImageView;
import com.pelratec.QQqun.bean.GroupMember;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.utils.ReaderImageLoader;

public class SimpleManagerRecyclerAdapter extends BaseRecyclerAdapter<GroupMember> {

    public SimpleManagerRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        CircleImageView circleImage = (CircleImageView) holder.getView(R.id.circle_image);
        GroupMember item = getItemData(position);
        // No text is bound here; the row consists of the image alone.
        ReaderImageLoader.getInstance().displayImage(item.avatarUrl,circleImage,ImageDisplayOptions.userHeadOptions);

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_item_circle_image;
    }

}
