/*
 * Shows a list of text tags in a RecyclerView in one of three looks chosen at construction: search
 * history, book intro tags or book card tags. The type picks both the layout inflated in
 * onCreateViewHolder and the view lookup in TagViewHolder, and it stays fixed for the adapter's
 * life. Tags are replaced with setDates, appended with addData or cleared, and each of these
 * refreshes the whole list. Taps and long presses go to one optional listener with the row's
 * current layout position.
 */
package com.pelratec.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private List<String> mDatas;
    /**
     * Set only by a constructor. Both view creation and the holder read it.
     */
    private int mType = 0;
    public static final int TYPE_SEARCH_HISTORY = 0;
    public static final int TYPE_BOOK_INTRO_TAG = 1;
    public static final int TYPE_BOOK_CARD_TAG = 2;

    /**
     * Without a type argument the adapter shows search history rows.
     */
    public TagAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mType = TYPE_SEARCH_HISTORY;
    }

    public TagAdapter(Context context, int type) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mType = type;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * description：点击回调接口
     **/
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(final TagViewHolder holder, int position) {
        holder.tvTag.setText(mDatas.get(position).toString());
        // Listeners are attached only when one exists at bind time, so rows bound before
        // setOnItemClickListener stay without them until rebound.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Read at click time, so the position matches the current layout rather than
                    // the one at bind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so no click callback fires
                    // afterwards.
                    return true;
                }
            });
        }
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The layout depends only on mType, so all rows of one adapter share it.
        View view = null;
        if (mType == TYPE_BOOK_INTRO_TAG) {
            view = mInflater.inflate(R.layout.recyclerview_item_tag, viewGroup, false);
        } else if (mType == TYPE_BOOK_CARD_TAG) {
            view = mInflater.inflate(R.layout.layout_book_card_tag_item, viewGroup, false);
        } else if (mType == TYPE_SEARCH_HISTORY){
            view = mInflater.inflate(R.layout.item_search_history,viewGroup,false);
        }
        TagViewHolder tagViewHolder = new TagViewHolder(view);
        return tagViewHolder;
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;

        public TagViewHolder(View itemView) {
            super(itemView);
            // All three layouts carry their text in a view with id tv_tag.
            if (mType == TYPE_SEARCH_HISTORY){
                tvTag = itemView.findViewById(R.id.tv_tag);
            } else if (mType == TYPE_BOOK_INTRO_TAG) {
                tvTag = itemView.findViewById(R.id.tv_tag);
            } else if (mType == TYPE_BOOK_CARD_TAG) {
                tvTag = itemView.findViewById(R.id.tv_tag);
            }
        }
    }

    public void setDates(List<String> datas) {
        // Null is ignored, but an empty list is accepted and clears the shown tags. The list is
        // kept by reference, so later addData and clearDatas change the caller's list.
        if (datas == null) {
            return;
        }
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void addData(String keyWordString) {
        // Null and empty strings are skipped, but duplicates are not, so callers can check
        // contains first.
        if (keyWordString == null || keyWordString.length() == 0) {
            return;
        }
        mDatas.add(keyWordString);
        notifyDataSetChanged();
    }

    public boolean contains(String keyWordString){
        // A null keyword is never stored by addData, so it is reported as absent.
        if (keyWordString == null){
            return false;
        }
        if (mDatas != null){
            return mDatas.contains(keyWordString);
        }
        return false;
    }

    public void clearDatas() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public String getData(int position) {
        // Returns an empty string when there are no tags. Otherwise position must be within
        // 0..size-1.
        if (mDatas.size() != 0 && mDatas != null) {
            return mDatas.get(position);
        }
        return "";
    }
}
