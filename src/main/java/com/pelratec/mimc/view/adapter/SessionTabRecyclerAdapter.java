/*
 * Draws a tab strip of chat sessions, with separate layouts for group and single sessions. One
 * index is selected: its row gets the chosen background colour, and its new-message mark is
 * cleared on the session object. setCurrentSelected and setSelectedColorResId redraw all rows.
 * Taps and long presses on every row go through the base holder's bindings.
 */
package com.pelratec.mimc.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.mimc.chat.IMGroupSession;
import com.pelratec.mimc.chat.IMSession;
import com.pelratec.mimc.chat.IMSingleSession;
import com.utils.ReaderImageLoader;

import java.util.List;

public class SessionTabRecyclerAdapter extends BaseRecyclerAdapter<IMSession> {
    private static final int TYPE_GROUP = 0x01;
    private static final int TYPE_SINGLE = 0x02;
    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";
    /**
     * This holds an index, not a session, so if the list changes the selection stays at the same
     * position.
     */
    private int mCurrentSelected = 0;
    @ColorRes
    private int mSelectedColorResId = R.color.mimc_im_bg_color;

    public SessionTabRecyclerAdapter(Context context, List<IMSession> data, int currentSelected) {
        super(context, data);
        this.mCurrentSelected = currentSelected;
    }

    /**
     * A full refresh is needed because only rows that are rebound pick up the new colour.
     */
    public void setSelectedColorResId(@ColorRes int selectedColorResId) {
        this.mSelectedColorResId = selectedColorResId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        IMSession item = getItemData(position);
        if (item instanceof IMGroupSession) {
            return TYPE_GROUP;
        } else if (item instanceof IMSingleSession) {
            return TYPE_SINGLE;
        }
        return super.getItemViewType(position);
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, int position) {
        int itemViewType = getItemViewType(position);

        // Both branches set the background because rows are recycled between positions.
        if (mCurrentSelected == position) {
            viewHolder.itemView.setBackgroundResource(mSelectedColorResId);
        } else {
            viewHolder.itemView.setBackgroundResource(R.color.transparent);
        }

        if (itemViewType == TYPE_GROUP) {
            IMGroupSession item = (IMGroupSession) getItemData(position);
            TextView tab_name = viewHolder.itemView.findViewById(R.id.tab_name);
            ImageView tab_img = viewHolder.itemView.findViewById(R.id.tab_img);
            TextView check_new_msg = viewHolder.itemView.findViewById(R.id.check_new_msg);

            ReaderImageLoader.getInstance().displayImage(item.imgFullUrl, tab_img, ImageDisplayOptions.bookCoverImageOptionsV2);
            tab_name.setText(item.groupName);

            // Binding the selected tab clears hasNewestMessage on the stored session itself. For
            // example, if the tab at index 2 has a new message, setCurrentSelected(2) rebinds it
            // and hides the mark. The mark stays hidden after the selection moves away unless
            // something sets the flag again.
            if (position == mCurrentSelected) {
                item.hasNewestMessage = false;
            }

            if (item.hasNewestMessage) {
                check_new_msg.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the mark's space, so tab widths do not change.
                check_new_msg.setVisibility(View.INVISIBLE);
            }
        } else if (itemViewType == TYPE_SINGLE) {
            IMSingleSession item = (IMSingleSession) getItemData(position);
            TextView tab_name = viewHolder.itemView.findViewById(R.id.tab_name);
            ImageView tab_img = viewHolder.itemView.findViewById(R.id.tab_img);
            TextView check_new_msg = viewHolder.itemView.findViewById(R.id.check_new_msg);

            // Single sessions use the user-head image options, while group tabs above use the
            // book-cover options.
            ReaderImageLoader.getInstance().displayImage(item.userAvatar, tab_img, ImageDisplayOptions.userHeadOptions);
            tab_name.setText(item.name);
            if (position == mCurrentSelected) {
                item.hasNewestMessage = false;
            }

            if (item.hasNewestMessage) {
                check_new_msg.setVisibility(View.VISIBLE);
            } else {
                check_new_msg.setVisibility(View.INVISIBLE);
            }
        }

        // These are bound for every row, including rows whose view type is neither group nor
        // single.
        viewHolder.bindClickListener(viewHolder.itemView);
        viewHolder.bindLongClickListener(viewHolder.itemView);
    }

    /**
     * There is no range check, so an index outside the list simply leaves no row highlighted.
     */
    public void setCurrentSelected(int location) {
        this.mCurrentSelected = location;
        notifyDataSetChanged();
    }

    public int getCurrentSelected() {
        return mCurrentSelected;
    }

    private String getPlaceholderOne() {
        return placeholderOne;
    }

    private String getPlaceholderFour() {
        return placeholderFour;
    }

    private String getPlaceholderTwo() {
        return placeholderTwo;
    }

    private String getPlaceholderThree() {
        return placeholderThree;
    }

    private String getPlaceholderFive() {
        return placeholderFive;
    }

    private void setPlaceholderOne(String placeholderOne) {
        this.placeholderOne = placeholderOne;
    }

    private void setPlaceholderFour(String placeholderFour) {
        this.placeholderFour = placeholderFour;
    }

    private void setPlaceholderTwo(String placeholderTwo) {
        this.placeholderTwo = placeholderTwo;
    }

    private void setPlaceholderThree(String placeholderThree) {
        this.placeholderThree = placeholderThree;
    }

    private void setPlaceholderFive(String placeholderFive) {
        this.placeholderFive = placeholderFive;
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case TYPE_GROUP:
                return R.layout.layout_mimc_group_mession_tab_item;
            case TYPE_SINGLE:
                return R.layout.layout_mimc_single_mession_tab_item;
        }
        // Any view type not listed here returns 0.
        return 0;
    }
}
