/*
 * Shows a chat conversation as two kinds of rows: time separators built from IMChatMsgTime items,
 * and message bubbles for every other IMChatMsg. getItemViewType picks the kind with an instanceof
 * check, getLayoutId maps that kind to a layout, and bindData fills the row. Long presses on the
 * message text go to an optional OnMsgLongClickListener. Row long presses and taps on the
 * failed-state icon go through the base holder's bindings. setIMChatMsgStateByPackedId changes the
 * state of a stored item in place and redraws only that row, so the sending and failed icons
 * follow the send result.
 */
package com.pelratec.mimc.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.utils.imageload.UserHeadImageUtils;
import com.pelratec.me.ui.childview.PendantCircleHeadView;
import com.pelratec.mimc.bean.IMChatMsg;
import com.pelratec.mimc.bean.IMChatMsgTime;

public class IMChatMessageRecyclerAdapter extends BaseRecyclerAdapter<IMChatMsg> {

    /**
     * Any item that is not an IMChatMsgTime gets TYPE_MESSAGE, and so does a null item, because
     * instanceof is false for null.
     */
    private final static int TYPE_MESSAGE = 0X01;
    private final static int TYPE_TIME = 0X02;

    private String placeholderOne = "qwert1231b4ghbw534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";
    public IMChatMessageRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        IMChatMsg item = getItemData(position);
        if (item instanceof IMChatMsgTime) {
            return TYPE_TIME;
        }
        return TYPE_MESSAGE;
    }

    /**
     * The callback receives the whole row, the view that was pressed (the message text) and the
     * adapter position. Its return value becomes the long-click result, so returning true consumes
     * the press.
     */
    public interface OnMsgLongClickListener {
        boolean onMsgLongClick(View viewItem, View view, int position);
    }

    /**
     * While this is null, long presses on the message text return false and are not consumed.
     */
    private OnMsgLongClickListener onMsgLongClickListener;
    public void setOnMsgLongClickListener(OnMsgLongClickListener onMsgLongClickListener) {
        this.onMsgLongClickListener = onMsgLongClickListener;
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, int position) {
        int itemViewType = getItemViewType(position);

        if (itemViewType == TYPE_MESSAGE) {
            PendantCircleHeadView user_head = viewHolder.getView(R.id.img_user_head);
            TextView user_name = viewHolder.getView(R.id.txt_user_name);
            TextView message = viewHolder.getView(R.id.txt_msg);
            View state_sending = viewHolder.getView(R.id.state_sending);
            View state_failed = viewHolder.getView(R.id.state_failed);

            IMChatMsg item = getItemData(position);
            if (item != null) {
                // Auto-link rule: items with version below 1 always get web links. From version 1
                // on, only type 1 gets them, and every other type clears the mask. For example,
                // version 2 with type 3 gives mask 0. The mask is set on every bind because a
                // recycled row would otherwise keep the previous message's links.
                if (item.version >= 1) {
                    if (item.type == 1) {
                        message.setAutoLinkMask(Linkify.WEB_URLS);
                    } else {
                        message.setAutoLinkMask(0);
                    }
                } else {
                    message.setAutoLinkMask(Linkify.WEB_URLS);
                }
                user_name.setText(item.userName);
                // The head and the pendant are loaded separately into the two image views of the
                // same PendantCircleHeadView, using the application context.
                UserHeadImageUtils.loadHead(ReaderApplication.getContext(), user_head.getHeadImage(), item.userAvatar);
                UserHeadImageUtils.loadPendant(ReaderApplication.getContext(), user_head.getPendantImage(), item.pendantUrl);

                viewHolder.bindLongClickListener(viewHolder.itemView);

                // A new listener is created on every bind. It captures the position of this bind
                // and reports that index until the row is bound again.
                message.setOnLongClickListener(new View.OnLongClickListener() {
                    private String placeholderOne = "qwert1231b4ghbw534q";
                    private String keyTwo = "qwert1231b4ghbw53hhw4q";
                    private String keyThree = "qwert1231b4ghjn6j5bw534q";
                    private String keyFour = "qwert1231b4ghbwh354tbr534q";
                    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

                    @Override
                    public boolean onLongClick(View v) {
                        return onMsgLongClickListener != null && onMsgLongClickListener.onMsgLongClick(viewHolder.itemView, v, position);
                    }

                    private String getPlaceholderOne() {
                        return placeholderOne;
                    }

                    private String getKeyFour() {
                        return keyFour;
                    }

                    private String getKeyTwo() {
                        return keyTwo;
                    }

                    private String getKeyThree() {
                        return keyThree;
                    }

                    private String getPlaceholderFive() {
                        return placeholderFive;
                    }

                    private void setPlaceholderOne(String placeholderOne) {
                        this.placeholderOne = placeholderOne;
                    }

                    private void setKeyFour(String keyFour) {
                        this.keyFour = keyFour;
                    }

                    private void setKeyTwo(String keyTwo) {
                        this.keyTwo = keyTwo;
                    }

                    private void setKeyThree(String keyThree) {
                        this.keyThree = keyThree;
                    }

                    private void setPlaceholderFive(String placeholderFive) {
                        this.placeholderFive = placeholderFive;
                    }
                });
                // Three or more reported user ids replace the text with the limit string and the
                // illegality colour. For example, a size of 2 still shows item.msg. Both branches
                // set the text and the colour so that a recycled row never keeps the other look.
                if (null != item.extra && null != item.extra.reportedUserIds && item.extra.reportedUserIds.size() > 2) {
                    message.setText(ReaderApplication.GRes().getString(R.string.mimc_chat_report_exceed_limit_text));
                    message.setTextColor(ReaderApplication.GRes().getColor(R.color.mimc_chat_message_illegality_text));
                } else {
                    message.setText(item.msg);
                    message.setTextColor(ReaderApplication.GRes().getColor(R.color.mimc_chat_message_text));
                }

                // Failed shows only the failed icon, sending shows only the sending indicator, and
                // any other state hides both. INVISIBLE keeps their layout space, so the bubble
                // does not shift when the state changes.
                switch (item.state) {
                    case IMChatMsg.STATE_SEND_FAILED:
                        state_sending.setVisibility(View.INVISIBLE);
                        state_failed.setVisibility(View.VISIBLE);
                        break;
                    case IMChatMsg.STATE_SENDING:
                        state_sending.setVisibility(View.VISIBLE);
                        state_failed.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        state_sending.setVisibility(View.INVISIBLE);
                        state_failed.setVisibility(View.INVISIBLE);
                        break;
                }
                // The tap on the failed icon is bound on every bind, even while the icon is
                // hidden, and goes to the base adapter's click handling.
                viewHolder.bindClickListener(state_failed);
            }
        } else if (itemViewType == TYPE_TIME) {
            // This cast holds because getItemViewType returns TYPE_TIME only for IMChatMsgTime.
            // When the item or its time is null, the text view is left as it is.
            IMChatMsgTime item = (IMChatMsgTime) getItemData(position);
            if (item != null && item.lastMessageTime != null) {
                TextView time = viewHolder.getView(R.id.time);
                time.setText(item.lastMessageTime);
            }
        }

    }

    /**
     * Scans from the top and updates only the first item whose packedId matches, changing the
     * shared item object directly. An empty id returns at once. If notifyItemChanged throws, the
     * catch falls back to a full refresh, so the new state is still drawn.
     */
    public void setIMChatMsgStateByPackedId(int newState, @NonNull String packedId) {
        if (TextUtils.isEmpty(packedId)) {
            return;
        }
        int itemCount = this.getItemCount();
        for (int i = 0; i < itemCount; ++i) {
            IMChatMsg item = getItemData(i);
            if (item != null && packedId.equals(item.packedId)) {
                item.state = newState;
                try {
                    notifyItemChanged(i);
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyDataSetChanged();
                }
                break;
            }
        }
    }

    private String getPlaceholderOne() {
        return placeholderOne;
    }

    private String getKeyFour() {
        return keyFour;
    }

    private String getKeyTwo() {
        return keyTwo;
    }

    private String getKeyThree() {
        return keyThree;
    }

    private String getPlaceholderFive() {
        return placeholderFive;
    }

    private void setPlaceholderOne(String placeholderOne) {
        this.placeholderOne = placeholderOne;
    }

    private void setKeyFour(String keyFour) {
        this.keyFour = keyFour;
    }

    private void setKeyTwo(String keyTwo) {
        this.keyTwo = keyTwo;
    }

    private void setKeyThree(String keyThree) {
        this.keyThree = keyThree;
    }

    private void setPlaceholderFive(String placeholderFive) {
        this.placeholderFive = placeholderFive;
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case TYPE_MESSAGE:
                return R.layout.layout_item_mimc_chat_message_bubble;
            case TYPE_TIME:
                return R.layout.layout_item_mimc_chat_last_message_time;
        }

        return 0;
    }
}
