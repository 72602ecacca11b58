/*
 * Shows chat-room messages as rows with an avatar and text, keeps the list to a bounded length as
 * messages arrive, and gives system messages of certain types their own background.
 */
package com.pelratec.videoaward.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.mimc.bean.IMChatMsg;
import com.pelratec.mimc.bean.IMSystemChatMsg;
import com.utils.ReaderImageLoader;

public class ChatRoomMsgRecyclerAdapter extends BaseRecyclerAdapter<IMChatMsg> {

    public ChatRoomMsgRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public void addItemData(IMChatMsg imChatMsg) {
        int itemCount = getItemCount();
        // Once 100 messages are held, the oldest is dropped before the new one is appended. At 100
        // items, one is removed and the new one added, which leaves 100 again.
        if (itemCount >= 100){
            removeItemData(0);
        }
        super.addItemData(imChatMsg);
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, int position) {
        IMChatMsg imChatMsg = getItemData(position);

        View convertView = baseViewHolder.itemView;
        // These views are found through itemView directly rather than through the holder's getView
        // lookup.
        ImageView imgHead = (ImageView) convertView.findViewById(R.id.system_message_icon);
        TextView txtMsg = (TextView) convertView.findViewById(R.id.system_message);
        txtMsg.setText(imChatMsg.msg);
        ReaderImageLoader.getInstance().displayImage(imChatMsg.userAvatar, imgHead, ImageDisplayOptions.empty);

        if (imChatMsg instanceof IMSystemChatMsg) {
            IMSystemChatMsg sysMessage = (IMSystemChatMsg) imChatMsg;

            // Type 1 gets the award background and type 2 gets the countdown background. Other
            // types, and messages that are not system messages, set no background in this method.
            switch (sysMessage.type) {
                case 1:
                    convertView.setBackgroundResource(R.drawable.shape_mimc_push_message_award);
                    break;
                case 2:
                    convertView.setBackgroundResource(R.drawable.shape_mimc_push_message_count_down);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.layout_item_award_system_notify;
    }
}
