/*
 * Shows suggested books in a RecyclerView, with one row per PushBookMate giving its name and
 * cover. Data comes in two ways: setDatas shuffles and adopts a whole list, and setData appends
 * one valid item. Both refresh the whole view. Each bound row reports taps and long presses to one
 * optional listener with the row's current layout position. getData can turn that position back
 * into the item.
 */
package com.pelratec.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.mapping.PushBookMate;
import com.pelratec.common.ui.widget.ZQImageViewRoundOval;
import com.pelratec.common.utils.imageload.BookCoverUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PushSuggestAdapter extends RecyclerView.Adapter<PushSuggestAdapter.SuggestViewHolder>{

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Backing list. After setDatas it is the caller's own list object, so setData and clearDatas
     * then change that list too.
     */
    private List<PushBookMate> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public PushSuggestAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(final SuggestViewHolder holder, int position) {
        // Items failing isValid are not bound here, so the row gets no new name, cover or
        // listeners.
        final PushBookMate mate = mDatas.get(position);
        if (!mate.isValid()){
            return;
        }
        holder.textViewBookName.setText(mate.name);
        BookCoverUtils.loadCover(ReaderApplication.getContext(), holder.imgBookCover, mate.cover);
        // Listeners are attached only if one is registered when the row binds, so a listener set
        // later reaches only rows bound after that.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it
                    // follows inserts or moves made since the row was bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView,pos);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.itemView,pos);
                    // Returning false leaves the long press unconsumed, unlike the long-press
                    // handler in TagAdapter.
                    return false;
                }
            });
        }
    }

    @Override
    public SuggestViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.recyclerview_item_push_suggest,viewGroup,false);
        SuggestViewHolder suggestViewHolder = new SuggestViewHolder(view);
        return suggestViewHolder;
    }

    class SuggestViewHolder extends RecyclerView.ViewHolder{
        TextView textViewBookName;
        ZQImageViewRoundOval imgBookCover;

        public SuggestViewHolder(View itemView) {
            super(itemView);
            textViewBookName = itemView.findViewById(R.id.text_view_book_name);
            imgBookCover = itemView.findViewById(R.id.img_book_cover);
            imgBookCover.setType(1);
            // Corner radius of one dp, converted to pixels for the current screen density.
            imgBookCover.setRoundRadius(UnitUtils.dp2px(1));
        }
    }

    public void setDatas(List<PushBookMate> datas){
        // Null or empty input is ignored, so the previous items stay shown.
        if (datas == null || datas.size() == 0){
            return;
        }
        // Shuffles the caller's list in place, so each call shows the suggestions in a new random
        // order.
        Collections.shuffle(datas);
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setData(PushBookMate push){
        // Invalid items are dropped here, so items added this way pass the isValid check in
        // onBindViewHolder.
        if (push == null || !push.isValid()){
            return;
        }
        mDatas.add(push);
        notifyDataSetChanged();
    }

    public void clearDatas(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    public PushBookMate getData(int position) {
        // Returns null for an empty list. A non-empty list still needs a position within
        // 0..size-1.
        if (mDatas == null || mDatas.size() == 0){
            return null;
        }
        return mDatas.get(position);
    }

}
