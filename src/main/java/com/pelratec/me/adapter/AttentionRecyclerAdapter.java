/*
 * Shows the user's followed accounts in a RecyclerView, with one extra footer row after them for
 * "load more". Raw page entries sit in originAttentions. parser copies the entries with care type
 * 0 or 2 into attentionPersonalInfos, putting type 2 at the front, and refresh then notifies the
 * view. Positions below the display list's size are user rows and the next position is the footer.
 * Creating the footer holder stores its view so that showBottomItemView and hideBottomItemView can
 * toggle it. Taps on a row's avatar or status label go to the registered listener together with
 * the row position.
 */
package com.pelratec.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.me.mapping.AttentionPersonalInfo;
import com.pelratec.me.ui.childview.PendantCircleHeadView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.ReaderImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表适配器
 */
public class AttentionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for positions below attentionPersonalInfos.size(); getItemViewType returns it and
     * onCreateViewHolder inflates a user row for it.
     */
    private final static int TYPE_NORMAL_ITEM = 0x0;//普通条目
    /**
     * View type for the single position equal to attentionPersonalInfos.size(), which getItemCount
     * adds beyond the user rows.
     */
    private final static int TYPE_BOTTOM_REFRESH_ITEM = 0x1;//底部加载更多条目
    private Context mContext;
    /**
     * Only parser reads these entries, by index, so any range passed to refresh must lie inside
     * this list.
     */
    private List<AttentionPersonalInfo> originAttentions = new ArrayList<>();//原始分页数据
    /**
     * Rows actually shown, in display order; adapter positions below its size map directly to its
     * indices.
     */
    private List<AttentionPersonalInfo> attentionPersonalInfos = new ArrayList<>();//解析完毕后的待显示的关注列表数据
    /**
     * Set by the BottomViewHolder constructor; stays null until RecyclerView creates a footer
     * holder, and until then show/hide do nothing.
     */
    private View mBottomItemView;//底部视图
    private AttentionRecyclerClickListener attentionRecyclerClickListener;

    public void setAttentionRecyclerClickListener(AttentionRecyclerClickListener listener) {
        attentionRecyclerClickListener = listener;
    }

    public AttentionRecyclerAdapter(Context context) {
        mContext = context;
    }

    public AttentionRecyclerAdapter(final Context context, List<AttentionPersonalInfo> list) {
        this.mContext = context;
        // The caller's list reference is kept, so later changes the caller makes to it are seen by
        // the next parse.
        originAttentions = list;
    }

    public void setOriginAttentions(List<AttentionPersonalInfo> originAttentions) {
        this.originAttentions = originAttentions;
    }

    /**
     * 解析各条目对象
     *
     * @param start  originAttentions中的起始位置
     * @param length originAttentions中要解析的长度
     * @return 解析出的条目数
     */
    private int parser(int start, int length) {
        // Number of entries this call added to the display list; entries that are skipped are not
        // counted.
        int count = 0;
        // With no origin list, nothing is added and 0 is returned.
        if (originAttentions == null) return count;
        if (attentionPersonalInfos == null) {
            attentionPersonalInfos = new ArrayList<>();
        }
        // Walks indices start to start + length - 1; an index past the origin list's end makes get
        // throw.
        for (int i = start; i < start + length; i++) {
            AttentionPersonalInfo item = originAttentions.get(i);
            // Null entries and every care type other than 0 and 2 are dropped here, so switchStyle
            // only ever sees 0 or 2.
            if (item != null && (item.getCareType() == 0 || item.getCareType() == 2)) {//只解析已关注和互相关注的类型
                if (item.getCareType() == 2) {//互相关注，置于列表前部
                    // Inserting at index 0 reverses the arrival order of mutual entries, for
                    // example origin types [0 A, 2 B, 1 C, 2 D] give [D, B, A] and return 3; on an
                    // append, new mutual entries also go ahead of older rows.
                    attentionPersonalInfos.add(0, item);
                } else {
                    attentionPersonalInfos.add(item);
                }
                count++;
            }
        }
        return count;
    }

    private int parser() {
        // Parses the whole origin list from index 0.
        return parser(0, originAttentions.size());
    }


    /**
     * With clearPre true, the displayed list is rebuilt from the whole origin list. With false,
     * the given range is parsed and appended.
     */
    public void refresh(int start, int length, boolean clearPre) {
        if (clearPre) {
            // Clearing first matters because parser only adds, so a full reparse without it would
            // show every entry twice.
            attentionPersonalInfos.clear();
            parser();
        } else {
            // Append mode leaves existing rows in place, so passing a range that was already
            // parsed adds those entries again.
            parser(start, length);
        }
        // A full change notice rebinds every row, including the footer.
        notifyDataSetChanged();
    }

    /**
     * With false, no parsing happens: the display list stays as it is and only a redraw is
     * requested.
     */
    public void refresh(boolean clearPre) {
        if (clearPre) {
            attentionPersonalInfos.clear();
            parser();
        }
        notifyDataSetChanged();
    }

    public AttentionPersonalInfo getData(int position) {
        // Returns null for any index outside the display list, including the footer position,
        // which equals its size.
        return (attentionPersonalInfos == null || position < 0 || position >= attentionPersonalInfos.size()) ? null : attentionPersonalInfos.get(position);
    }

    /**
     * id is a display position, not an origin index. Only the shown row is removed, so a later
     * refresh(true) brings it back if it is still in the origin list.
     */
    public void delData(int id) {
        if (attentionPersonalInfos == null || id < 0 || id >= attentionPersonalInfos.size()) return;
        attentionPersonalInfos.remove(id);
        // A removal notice instead of a full refresh lets the rows below, and the footer, move up
        // by one.
        notifyItemRemoved(id);
    }

    @Override
    public int getItemViewType(int position) {
        // Because getItemCount is size + 1, exactly one position, index size, falls through to the
        // footer type.
        if (position < attentionPersonalInfos.size()) {
            return TYPE_NORMAL_ITEM;
        }
        return TYPE_BOTTOM_REFRESH_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL_ITEM) {
            // Inflating with attachToRoot false gives the row the parent's layout params and
            // leaves attaching to RecyclerView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_my_attention, parent, false);
            return new ViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_attention_bottom_item, parent, false);
        // The holder's constructor records this view in mBottomItemView as a side effect.
        return new BottomViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has no data to bind.
        if (holder instanceof BottomViewHolder) return;
        ViewHolder itemHolder = (ViewHolder) holder;
        // The footer case has already returned, so position is always a valid index here.
        AttentionPersonalInfo personalInfo = attentionPersonalInfos.get(position);
        if (personalInfo == null) return;
        // Each bind sets the row back to visible.
        holder.itemView.setVisibility(View.VISIBLE);
        // The avatar loads with userHeadOptions and the pendant frame with the empty option set.
        ReaderImageLoader.getInstance().displayImage(personalInfo.getHeadImg(), itemHolder.userHead.getHeadImage(), ImageDisplayOptions.userHeadOptions);
        ReaderImageLoader.getInstance().displayImage(personalInfo.getPendantUrl(), itemHolder.userHead.getPendantImage(), ImageDisplayOptions.empty);
        itemHolder.userNickName.setText(personalInfo.getUserName());
        switchStyle(itemHolder.status, personalInfo.getCareType());
    }

    /**
     * Sets label text, color and background for care type 0 or 2; both use the same color and
     * drawable, so only the text differs. Any other type leaves the view as it was.
     */
    private void switchStyle(TextView view, int careType) {
        if (careType == 0) {//已关注
            view.setText(mContext.getString(R.string.already_attention));
            view.setTextColor(mContext.getResources().getColor(R.color.gray));
            view.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_rect_round2dp_bordercolor999999));
        } else if (2 == careType) {//互相关注
            view.setText(mContext.getString(R.string.text_mutual_attention));
            view.setTextColor(mContext.getResources().getColor(R.color.gray));
            view.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_rect_round2dp_bordercolor999999));
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer, so an empty display list still reports one item: the footer alone.
        return attentionPersonalInfos == null ? 0 : attentionPersonalInfos.size() + 1;
    }

    /**
     * Makes the most recently created footer view visible; does nothing if no footer holder exists
     * yet.
     */
    public void showBottomItemView() {//显示加载更多
        if (mBottomItemView == null) return;
        mBottomItemView.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the footer also stops taking up space.
     */
    public void hideBottomItemView() {//隐藏加载更多
        if (mBottomItemView == null) return;
        mBottomItemView.setVisibility(View.GONE);
    }

    /**
     * Receives the clicked view (avatar or status label) and the row's adapter position, which
     * suits getData or delData.
     */
    public interface AttentionRecyclerClickListener {
        void onClick(View view, int position);
    }


    /********************************************
     * 占位字段
     *******************************************/
    private String placeholderText1 = "qwert1231b4ghbw534q";
    private String placeholderText2 = "qwert1231b4ghbw53hhw4q";
    private String placeholderText3 = "qwert1231b4ghjn6j5bw534q";
    private String placeholderText4 = "qwert1231b4ghbwh354tbr534q";
    private String placeholderText5 = "qwert1231b4g5jwnhsthbw534q";

    private String getPlaceholderText1() {
        return placeholderText1;
    }

    private String getPlaceholderText4() {
        return placeholderText4;
    }

    private String getPlaceholderText2() {
        return placeholderText2;
    }

    private String getPlaceholderText3() {
        return placeholderText3;
    }

    private String getPlaceholderText5() {
        return placeholderText5;
    }

    private void setPlaceholderText1(String placeholderText1) {
        this.placeholderText1 = placeholderText1;
    }

    private void setPlaceholderText4(String placeholderText4) {
        this.placeholderText4 = placeholderText4;
    }

    private void setPlaceholderText2(String placeholderText2) {
        this.placeholderText2 = placeholderText2;
    }

    private void setPlaceholderText3(String placeholderText3) {
        this.placeholderText3 = placeholderText3;
    }

    private void setPlaceholderText5(String placeholderText5) {
        this.placeholderText5 = placeholderText5;
    }

    /**
     * A non-static inner class, so its constructor can write the outer adapter's mBottomItemView.
     */
    private class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(View itemView) {
            super(itemView);
            mBottomItemView = itemView;
        }


        /********************************************
         * 占位字段
         *******************************************/
        private String bottomPlaceholderText1 = "qwert1231b4ghbw534q";
        private String bottomPlaceholderText2 = "qwert1231b4ghbw53hhw4q";
        private String bottomPlaceholderText3 = "qwert1231b4ghjn6j5bw534q";
        private String bottomPlaceholderText4 = "qwert1231b4ghbwh354tbr534q";
        private String bottomPlaceholderText5 = "qwert1231b4g5jwnhsthbw534q";

        private String getBottomPlaceholderText1() {
            return bottomPlaceholderText1;
        }

        private String getBottomPlaceholderText4() {
            return bottomPlaceholderText4;
        }

        private String getBottomPlaceholderText2() {
            return bottomPlaceholderText2;
        }

        private String getBottomPlaceholderText3() {
            return bottomPlaceholderText3;
        }

        private String getBottomPlaceholderText5() {
            return bottomPlaceholderText5;
        }

        private void setBottomPlaceholderText1(String bottomPlaceholderText1) {
            this.bottomPlaceholderText1 = bottomPlaceholderText1;
        }

        private void setBottomPlaceholderText4(String bottomPlaceholderText4) {
            this.bottomPlaceholderText4 = bottomPlaceholderText4;
        }

        private void setBottomPlaceholderText2(String bottomPlaceholderText2) {
            this.bottomPlaceholderText2 = bottomPlaceholderText2;
        }

        private void setBottomPlaceholderText3(String bottomPlaceholderText3) {
            this.bottomPlaceholderText3 = bottomPlaceholderText3;
        }

        private void setBottomPlaceholderText5(String bottomPlaceholderText5) {
            this.bottomPlaceholderText5 = bottomPlaceholderText5;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        PendantCircleHeadView userHead;
        TextView userNickName, status;

        public ViewHolder(View itemView) {
            super(itemView);
            userHead = (PendantCircleHeadView) itemView.findViewById(R.id.img_user_head);
            userNickName = (TextView) itemView.findViewById(R.id.text_user_name);
            status = (TextView) itemView.findViewById(R.id.text_attention_status);
            // The avatar and the status label share one handler; the listener tells them apart by
            // the view it gets.
            status.setOnClickListener(this);
            userHead.setOnClickListener(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (attentionRecyclerClickListener != null) {
                // getPosition gives the holder's current adapter position, so the listener gets
                // the row as it is now placed.
                attentionRecyclerClickListener.onClick(v, getPosition());
            }
            // The click is reported to the analytics helper whether or not a listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /********************************************
         * 占位字段
         *******************************************/
        private String viewHolderPlaceholderText1 = "qwert1231b4ghbw534q";
        private String viewHolderPlaceholderText2 = "qwert1231b4ghbw53hhw4q";
        private String viewHolderPlaceholderText3 = "qwert1231b4ghjn6j5bw534q";
        private String viewHolderPlaceholderText4 = "qwert1231b4ghbwh354tbr534q";
        private String viewHolderPlaceholderText5 = "qwert1231b4g5jwnhsthbw534q";

        private String getViewHolderPlaceholderText1() {
            return viewHolderPlaceholderText1;
        }

        private String getViewHolderPlaceholderText4() {
            return viewHolderPlaceholderText4;
        }

        private String getViewHolderPlaceholderText2() {
            return viewHolderPlaceholderText2;
        }

        private String getViewHolderPlaceholderText3() {
            return viewHolderPlaceholderText3;
        }

        private String getViewHolderPlaceholderText5() {
            return viewHolderPlaceholderText5;
        }

        private void setViewHolderPlaceholderText1(String viewHolderPlaceholderText1) {
            this.viewHolderPlaceholderText1 = viewHolderPlaceholderText1;
        }

        private void setViewHolderPlaceholderText4(String viewHolderPlaceholderText4) {
            this.viewHolderPlaceholderText4 = viewHolderPlaceholderText4;
        }

        private void setViewHolderPlaceholderText2(String viewHolderPlaceholderText2) {
            this.viewHolderPlaceholderText2 = viewHolderPlaceholderText2;
        }

        private void setViewHolderPlaceholderText3(String viewHolderPlaceholderText3) {
            this.viewHolderPlaceholderText3 = viewHolderPlaceholderText3;
        }

        private void setViewHolderPlaceholderText5(String viewHolderPlaceholderText5) {
            this.viewHolderPlaceholderText5 = viewHolderPlaceholderText5;
        }
    }
}
