/*
 * Row type for an ad slot in the top list. It inflates the express ad layout into a
 * TopAdViewHolder and binds nothing from TopListAdData.
 */
package com.pelratec.discover.search.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratec.R;
import com.pelratec.discover.search.adapter.holder.BaseTopListViewHolder;
import com.pelratec.discover.search.adapter.holder.TopAdViewHolder;
import com.pelratec.discover.search.bean.TopListAdData;

/**
 * 用途：
 * 广告的Item
 */
public class TopListAdItem extends BaseTopListItem<TopListAdData> {
    public TopListAdItem(int itemType) {
        super(itemType);
    }

    @Override
    public BaseTopListViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Unlike the book items, this method does not check for a null inflater, so a null one
        // throws here.
        View inflateView = inflater.inflate(R.layout.item_express_ad, parent, false);
        return new TopAdViewHolder(inflateView);
    }

    @Override
    public void onBindViewHolder(Context context, BaseTopListViewHolder viewHolder, TopListAdData data, int position) {
    }
}
