/*
 * A RecyclerView adapter from the base library that shows a list of CustomerServiceMap entries.
 * Each row is inflated from one layout into a CustomerServiceViewHolder, and a tap on a row is
 * forwarded to the item click listener along with the row's position. The list is kept as the
 * reference passed in, so clearDatas empties the caller's own list. setOnItemClickListener has to
 * be called before any row is tapped, because the click handler calls the listener directly.
 */
package com.pelratec.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvabex.baselib.widget.recyclerview.Adapter;
import com.pelratec.R;
import com.pelratec.common.listener.IOnItemClickListener;
import com.pelratec.me.adapter.holder.CustomerServiceViewHolder;
import com.pelratec.me.mapping.CustomerServiceMap;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Describe: 手动联系 adapter
 */

public class CustomerServiceAdapter extends Adapter<CustomerServiceViewHolder> {

    private final static String TAG = CustomerServiceAdapter.class.getSimpleName();

    private Context mContext;
    private List<CustomerServiceMap> mDatas = null;
    private IOnItemClickListener mOnItemClickListener = null;

    /**
     * The raw List is assigned to the typed field without a copy, so it must contain only
     * CustomerServiceMap items.
     */
    public CustomerServiceAdapter(Context context, List datas) {
        super(context);
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public CustomerServiceViewHolder onCreateViewHolder_(ViewGroup parent, int viewType) {
        // mContext is null only if the constructor received null, and in that case no holder is
        // built.
        if (mContext == null) {
            return null;
        }
        CustomerServiceViewHolder holder = new CustomerServiceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_customer_service_qq_info, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder_(final CustomerServiceViewHolder holder, final int position) {

        holder.onBindViewHolder(mDatas.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The position is captured when the row is bound, so a row reports the index it
                // had at its last bind.
                mOnItemClickListener.onClick(v, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemViewType_(int position) {
        // Every row uses the same layout, so there is one view type.
        return 0;
    }

    @Override
    public int getItemCount_() {
        // A null list is shown as an empty list.
        return (mDatas == null ? 0 : mDatas.size());
    }

    /**
     * No change notification is sent here, so the caller must trigger a redraw afterwards.
     */
    public void clearDatas() {
        if (mDatas != null) {
            mDatas.clear();
        }
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

}
