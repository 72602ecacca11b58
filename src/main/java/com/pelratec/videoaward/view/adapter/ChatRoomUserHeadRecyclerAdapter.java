/*
 * Fills a row of chat-room participants in which each item is either a user head, shown as a
 * circular avatar, or a user count, shown as text. Both views share one layout, and bindData
 * toggles which one is visible.
 */
package com.pelratec.videoaward.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvabex.baselib.widget.imageview.CircleImageView;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.videoaward.bean.UserCount;
import com.pelratec.videoaward.bean.UserHead;
import com.utils.ReaderImageLoader;

public class ChatRoomUserHeadRecyclerAdapter extends BaseRecyclerAdapter<Object> {

    public ChatRoomUserHeadRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, int position) {
        CircleImageView imgHead = (CircleImageView) baseViewHolder.getView(R.id.img_user_head);
        TextView txtViewCount = (TextView) baseViewHolder.getView(R.id.txt_user_count);
        Object data = getItemData(position);
        if (data instanceof UserHead) {
            UserHead userHead = (UserHead) data;
            imgHead.setVisibility(View.VISIBLE);
            txtViewCount.setVisibility(View.GONE);
            ReaderImageLoader.getInstance().displayImage(userHead.headUrl, imgHead, ImageDisplayOptions.userHeadOptions);
        } else if (data instanceof UserCount) {
            UserCount userCount = (UserCount) data;
            imgHead.setVisibility(View.GONE);
            txtViewCount.setVisibility(View.VISIBLE);
            if (data != null) {
                int count = userCount.userCount;
                String countStr;
                // Counts of 10000 or more collapse to a fixed label. For example, 12000 shows
                // 9999+, while 9999 is shown as it is.
                if (count >= 10000) {
                    countStr = "9999+";
                } else {
                    countStr = String.valueOf(count);
                }
                txtViewCount.setText(countStr);
            }
        }else {
            ReaderImageLoader.getInstance().displayImage(null, imgHead, ImageDisplayOptions.userHeadOptions);
            txtViewCount.setText("");
        }
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.layout_item_char_root_user;
    }
}
