/*
 * Backs a RecyclerView with one list of T: subclasses give a layout per view type and fill rows by
 * overriding bindData or BaseViewHolder.bindView. Every mutator changes mDatas and then calls
 * notifyDataSetChanged, except the overloads whose notify flag is false. Holders created here
 * route clicks on views registered through bindClickListener or bindLongClickListener to the
 * adapter's single OnRecyclerAdapterListener, passing the holder's adapter position.
 */
package com.pelratec.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView 通用适配器：子类给出每种类型的布局和绑定，列表数据与点击回调在这里统一管理
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter<T>.BaseViewHolder> {

    protected Context mContext;

    /**
     * Never null: the constructor replaces it only with a non-null list.
     */
    private List<T> mDatas = new ArrayList<>();

    protected OnRecyclerAdapterListener onRecyclerAdapterListener;

    public BaseRecyclerAdapter(Context context) {
        this(context, null);
    }

    public BaseRecyclerAdapter(Context context, List<T> datas) {
        mContext = context;
        if (datas != null) {
            // The given list is kept as is, not copied, so changes through this adapter show up in
            // the caller's list and the other way round.
            mDatas = datas;
        }
    }

    public abstract int getLayoutId(int viewType);

    /** Binds the row's data through its holder; adapters with their own binding override this. */
    protected void bindData(BaseViewHolder holder, int position) {
        holder.bindView(getItemData(position), position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the root its layout params.
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindData(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Without an override every row has type 0, which is then what getLayoutId receives.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public T getItemData(int position) {
        // Out-of-range positions, including -1 from a holder with no current position, give null
        // instead of throwing.
        if (position < 0 || position >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position);
    }

    public List<T> getAllData() {
        // This is the live list; changing it directly sends no notification.
        return mDatas;
    }

    public void refresh(List<T> datas) {
        refresh((Collection<? extends T>) datas);
    }

    public void refresh(Collection<? extends T> datas) {
        // The copy is taken before clearing because datas may be mDatas itself, as in
        // refresh(getAllData()); clearing first would empty the source and leave the list empty. A
        // null argument just empties the list.
        List<T> copy = datas == null ? null : new ArrayList<T>(datas);
        mDatas.clear();
        if (copy != null) {
            mDatas.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public void addAllData(List<? extends T> datas) {
        // Null or empty input changes nothing and sends no notification.
        if (datas != null && !datas.isEmpty()) {
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /** Appends without notifying when notify is false; the caller then notifies the changed rows itself. */
    public void addAllData(List<? extends T> datas, boolean notify) {
        if (datas != null && !datas.isEmpty()) {
            mDatas.addAll(datas);
            if (notify) {
                notifyDataSetChanged();
            }
        }
    }

    public void addItemData(T data) {
        addItemData(data, true);
    }

    public void addItemData(T data, boolean notify) {
        mDatas.add(data);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void insertItemData(int index, T data) {
        // index must lie within 0..size, otherwise List.add throws.
        mDatas.add(index, data);
        notifyDataSetChanged();
    }

    /** Inserts without notifying when notify is false; the caller then notifies the changed rows itself. */
    public void insertItemData(int index, T data, boolean notify) {
        mDatas.add(index, data);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void insertAllItemData(int index, List<? extends T> datas) {
        if (datas != null && !datas.isEmpty()) {
            mDatas.addAll(index, datas);
            notifyDataSetChanged();
        }
    }

    /** Replaces the count items from start with datas. */
    public void rangeRefresh(List<? extends T> datas, int start, int count) {
        // start must lie within 0..size. Example: with 5 items, start 3 and count 4, the end is
        // clamped to 5, so items 3 and 4 are removed and datas is inserted from index 3; with
        // count 0 this is a pure insert.
        mDatas.subList(start, Math.min(start + count, mDatas.size())).clear();
        if (datas != null) {
            mDatas.addAll(start, datas);
        }
        notifyDataSetChanged();
    }

    public void removeItemData(int index) {
        removeItemData(index, true);
    }

    public void removeItemData(int index, boolean notify) {
        if (index >= 0 && index < mDatas.size()) {
            mDatas.remove(index);
            if (notify) {
                notifyDataSetChanged();
            }
        }
    }

    public void removeItemData(T data) {
        removeItemData(data, true);
    }

    public void removeItemData(T data, boolean notify) {
        // Only the first equal item is removed, and a notification goes out only if something was
        // removed.
        if (mDatas.remove(data) && notify) {
            notifyDataSetChanged();
        }
    }

    public void removeAllItemData(Collection<? extends T> datas) {
        // removeAll drops every equal item; the notification goes out only when the list changed.
        if (datas != null && mDatas.removeAll(datas)) {
            notifyDataSetChanged();
        }
    }

    public void clearAll() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void setOnRecyclerAdapterListener(OnRecyclerAdapterListener listener) {
        onRecyclerAdapterListener = listener;
    }

    public interface OnRecyclerAdapterListener<T> {
        void onRecyclerItemClick(View view, int position);

        boolean onRecyclerItemLongClick(View view, int position);
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        /**
         * Child views by id for getView, so repeated lookups on the same holder skip findViewById.
         */
        private final SparseArray<View> mViews = new SparseArray<>();

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (V) view;
        }

        /**
         * Does nothing by default; a subclass overrides this or the overload with position.
         */
        public void bindView(T data) {
        }

        public void bindView(T data, int position) {
            bindView(data);
        }

        public View findViewById(int id) {
            // Unlike getView, this lookup is not cached.
            return itemView.findViewById(id);
        }

        public void bindClickListener(View view) {
            view.setOnClickListener(this);
        }

        public void bindClickListener(int id) {
            bindClickListener(getView(id));
        }

        public void bindLongClickListener(View view) {
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerAdapterListener != null) {
                // getAdapterPosition can be -1 (RecyclerView.NO_POSITION), for example after
                // notifyDataSetChanged and before the next layout; the listener receives it as is.
                onRecyclerAdapterListener.onRecyclerItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Without a listener the long click is reported as not handled.
            return onRecyclerAdapterListener != null
                    && onRecyclerAdapterListener.onRecyclerItemLongClick(v, getAdapterPosition());
        }
    }
}
