/*
 * Shows a list of followed or follower users, with one extra footer row at the end that serves as
 * a load-more indicator. Callers hand over a raw list with setOriginAttentions and then call
 * refresh. Refresh filters that list into a separate display list, keeping only care types 1 and 2
 * and moving mutual follows (type 2) to the front. Positions below the display list size bind user
 * rows, and the last position binds the footer, whose view is captured so showBottomItemView and
 * hideBottomItemView can toggle it.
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
 * 关注和粉丝页面recyclerview的适配器
 */

public class FansRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private static final int TYPE_NORMAL_ITEM = 0;

    private static final int TYPE_BOTTOM_REFRESH_ITEM = 1;

    private FansRecyclerClickListener fansRecyclerClickListener;

    /**
     * Raw list as given by the caller; it is stored by reference and only read when refresh parses
     * it.
     */
    private List<AttentionPersonalInfo> originAttentions = new ArrayList<>();

    /**
     * Filtered list that backs every user row; adapter positions map directly to indexes here.
     */
    private List<AttentionPersonalInfo> attentionPersonalInfos = new ArrayList<>();

    /**
     * Footer view recorded when the footer holder is created; it is null until then, so the show
     * and hide calls do nothing before the footer is first laid out.
     */
    private View mBottomItemView;

    public FansRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setFansRecyclerClickListener(FansRecyclerClickListener fansRecyclerClickListener) {
        this.fansRecyclerClickListener = fansRecyclerClickListener;
    }

    public interface FansRecyclerClickListener {
        void onClick(View view, int position);
    }

    /**
     * Replaces the raw source without touching the display list; a refresh call is needed before
     * the change appears.
     */
    public void setOriginAttentions(List<AttentionPersonalInfo> originAttentions){
        this.originAttentions = originAttentions;
    }

    //解析进行过滤 返回添加的条目数
    private int parser(int startPos,int addCount){

        if(originAttentions == null || attentionPersonalInfos == null){
            return 0;
        }
        int addAmount = 0;

        // startPos + addCount must not exceed the origin size, or get throws
        // IndexOutOfBoundsException. Example: origin [A type 1, B type 2, C type 2] gives [C, B,
        // A], since each mutual entry is inserted at index 0 and so ends up in reverse arrival
        // order.
        for (int i = startPos; i < (startPos + addCount); i++) {

            AttentionPersonalInfo ap = originAttentions.get(i);

            // Entries that are null or have any other care type are skipped and not counted.
            if(ap != null && (ap.getCareType() == 1 || ap.getCareType() == 2)){
                //若是相互关注，将其调在最前面
                if(ap.getCareType() == 2){
                    attentionPersonalInfos.add(0,ap);
                }else{
                    attentionPersonalInfos.add(ap);
                }
                addAmount++;
            }
        }

        return addAmount;

    }

    private int parser(){

        // Parses the whole origin list; callers clear the display list first so entries are not
        // added twice.
        return parser(0,originAttentions.size());

    }

    //此处针对的是刷新,更新数据
    public void refresh(int startPos,int addCount,boolean loadReset) {
        // On a reset the display list is rebuilt from the whole origin list. Otherwise the given
        // range is parsed and appended.
        if(loadReset){
            attentionPersonalInfos.clear();
            parser();
        }else{
            // Appending does not clear anything, so parsing the same range twice duplicates its
            // rows.
            parser(startPos,addCount);
        }
        notifyDataSetChanged();

    }

    /**
     * Without a reset this only redraws the current display list.
     */
    public void refresh(boolean loadReset) {

        if(loadReset){
            attentionPersonalInfos.clear();
            parser();
        }

        notifyDataSetChanged();

    }

    public AttentionPersonalInfo getData(int pos) {
        // pos must be below the display list size, so asking for the footer position throws rather
        // than returning null.
        if (pos >= 0 && attentionPersonalInfos != null) {
            return attentionPersonalInfos.get(pos);
        }
        return null;
    }

    public void delData(int pos) {
        if (attentionPersonalInfos != null && pos >= 0) {
            attentionPersonalInfos.remove(pos);
            // Only the removed row is animated; the footer remains the last position.
            notifyItemRemoved(pos);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_NORMAL_ITEM){
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_my_fans,parent,false);
            return new ViewHolder(view);
        }else{
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_attention_bottom_item,parent,false);
            return new BottomViewHolder(view);
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The footer has no data to bind.
        if(holder instanceof BottomViewHolder){
            return;
        }

        FansRecyclerAdapter.ViewHolder viewHolder = (FansRecyclerAdapter.ViewHolder)holder;

        AttentionPersonalInfo a = attentionPersonalInfos.get(position);
        if(a == null){
            return;
        }

        ReaderImageLoader.getInstance().displayImage(a.getHeadImg(),viewHolder.userHead.getHeadImage(), ImageDisplayOptions.userHeadOptions);

        ReaderImageLoader.getInstance().displayImage(a.getPendantUrl(),viewHolder.userHead.getPendantImage(), ImageDisplayOptions.empty);



        viewHolder.userNickName.setText(a.getUserName());

        switchStyleForFans(viewHolder.status,a.getCareType());
    }

    /**
     * Type 1 shows the add-attention text in violet with a violet-bordered shape, and type 2 shows
     * the mutual-attention text in gray. Any other value leaves the view's text and style as they
     * were, which for a recycled holder is whatever the previous row set.
     */
    public void switchStyleForFans(TextView status, int careType) {


        if(1 == careType){
            status.setText(mContext.getString(R.string.add_attention));
            status.setTextColor(mContext.getResources().getColor(R.color.violet));
            status.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_rect_round2dp_bordercolor7f78e9));
        }else if(2 == careType){
            status.setText(mContext.getString(R.string.text_mutual_attention));
            status.setTextColor(mContext.getResources().getColor(R.color.gray));
            status.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_rect_round2dp_bordercolor999999));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 users, positions 0 to 2 are user rows and position 3 is the footer.
        if (position < attentionPersonalInfos.size()) {
            return TYPE_NORMAL_ITEM;
        } else {
            return TYPE_BOTTOM_REFRESH_ITEM;

        }

    }

    @Override
    public int getItemCount() {
        // The extra one is the footer row, which is present even when the display list is empty.
        return attentionPersonalInfos == null ? 0 : attentionPersonalInfos.size() + 1;
    }


    /**
     * Holds one user row; taps on the head image and on the status text both go to onClick.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        PendantCircleHeadView userHead;

        TextView status, userNickName;


        public ViewHolder(View view) {
            super(view);

            userHead = (PendantCircleHeadView) view.findViewById(R.id.img_user_head);
            userNickName = (TextView) view.findViewById(R.id.text_user_name);
            status = (TextView) view.findViewById(R.id.text_fans_status);



            status.setOnClickListener(this);
            userHead.setOnClickListener(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {

            if (fansRecyclerClickListener != null) {
                // The position passed on indexes the display list, since only user rows register
                // this click handler.
                fansRecyclerClickListener.onClick(v, getPosition());
            }

            // The click is also reported to Sensors Data auto-tracking after the listener runs.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

    private class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(View v) {
            super(v);
            // Each new footer holder overwrites the field, so show and hide act on the most
            // recently created footer view.
            mBottomItemView = v;
        }
    }

    public void showBottomItemView(){
        if(mBottomItemView == null){
            return;
        }
        mBottomItemView.setVisibility(View.VISIBLE);
    }

    public void hideBottomItemView(){
        if(mBottomItemView == null){
            return;
        }
        mBottomItemView.setVisibility(View.GONE);
    }


}
