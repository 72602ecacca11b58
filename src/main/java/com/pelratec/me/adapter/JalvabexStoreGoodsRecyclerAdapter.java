/*
 * Binds store goods entries to a single item layout that shows price, cover image and name.
 * BaseRecyclerAdapter supplies the data list, the view holders and the click dispatch.
 */
package com.pelratec.me.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.utils.imageload.StoreImageUtils;
import com.pelratec.me.mapping.JalvabexStoreGoodsData;

import java.util.List;

public class JalvabexStoreGoodsRecyclerAdapter extends BaseRecyclerAdapter<JalvabexStoreGoodsData> {

    public JalvabexStoreGoodsRecyclerAdapter(Context context, List<JalvabexStoreGoodsData> datas) {
        super(context, datas);
    }

    @Override
    protected void bindData(BaseViewHolder holderParent, int position) {
        Context context = holderParent.itemView.getContext();
        JalvabexStoreGoodsData data = getItemData(position);
        TextView tvPrice = (TextView) holderParent.getView(R.id.text_view_price);
        ImageView ivCover = (ImageView) holderParent.getView(R.id.image_view_comm_cover);
        TextView tvName = (TextView) holderParent.getView(R.id.text_view_comm_name);
        TextView tvExchange = (TextView) holderParent.getView(R.id.btn_exchange);

        // The price is cast to int before formatting, so a fractional value such as 12.9 is shown
        // as 12.
        tvPrice.setText(String.format(mContext.getResources().getString(R.string.jalvabex_store_price), (int) data.getPrice()));
        StoreImageUtils.loadCover(context, ivCover, data.getCoverUrl());
        tvName.setText(data.getName());

        // Makes the whole row clickable through the base adapter's click handling.
        holderParent.bindClickListener(holderParent.itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type uses this same layout.
        return R.layout.layout_item_jalvabex_store_comm;
    }
}
