/*
 * Shows a list of drawable resource ids, given at construction, as one image per row.
 */
package com.pelratec.videoaward.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;

import java.util.List;

public class FreeAdEnterImgRecyclerAdapter extends BaseRecyclerAdapter<Integer>{

    public FreeAdEnterImgRecyclerAdapter(Context context, List<Integer> list) {
        super(context, list);
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, int position) {
        // Each item is unboxed to int, so a null entry throws NullPointerException here.
        int imgRes = getItemData(position);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.img_ad_position);
        imageView.setImageResource(imgRes);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.layout_item_free_ad_img;
    }
}
