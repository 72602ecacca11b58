/*
 * Shows the activity entries at the top of the community page. Each entry is a text view with an
 * icon above its title, and onCreateViewHolder gives every item a fixed width so that five fit
 * across the screen.
 */
package com.pelratec.community.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.community.bean.CommunityActivityEnterItem;

import java.util.List;

/**
 * Description: 社区顶部活动提醒
 */
public class CommunityActivityEnterRecyclerAdapter extends BaseRecyclerAdapter<CommunityActivityEnterItem> {
    public CommunityActivityEnterRecyclerAdapter(Context context, List<CommunityActivityEnterItem> dataList) {
        super(context, dataList);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflating against the parent without attaching it gives the view layout params from its
        // parent, so getLayoutParams returns an object that can be resized below.
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), viewGroup, false);
        ViewGroup.LayoutParams param = view.getLayoutParams();
        // Uses integer division of the screen width in pixels; for example, 1080 / 5 gives 216
        // pixels per item.
        param.width = mContext.getResources().getDisplayMetrics().widthPixels / 5;
        view.setLayoutParams(param);
        return new BaseViewHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_item_communtiy_acitivty_enter;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        CommunityActivityEnterItem item = getItemData(position);
        TextView enter = holder.getView(R.id.btn_enter);
        // The icon goes in the top slot, which draws it above the title.
        enter.setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.iconResId, 0 , 0);
        // The title is stored as a string resource id and is resolved through the application's
        // resources.
        enter.setText(ReaderApplication.GRes().getString(item.titleResId));

        holder.bindClickListener(holder.itemView);
    }
}
