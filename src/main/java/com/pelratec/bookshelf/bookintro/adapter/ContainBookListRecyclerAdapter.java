/*
 * Recycler adapter showing each ContainBookList as a row with a title and three cover images.
 * BaseRecyclerAdapter supplies item data and view holders. This class names the row layout and, in
 * bindData, pairs three cover views with the item's three image URL fields by index, loading each
 * through the shared ReaderImageLoader.
 */
package com.pelratec.bookshelf.bookintro.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.bookshelf.bookintro.bean.ContainBookList;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.utils.ReaderImageLoader;

import java.util.List;

public class ContainBookListRecyclerAdapter extends BaseRecyclerAdapter<ContainBookList> {
    public ContainBookListRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * Only forwards to the base class, so refresh behaves exactly as BaseRecyclerAdapter.refresh.
     */
    @Override
    public void refresh(List<ContainBookList> datas) {
        super.refresh(datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ContainBookList bean = getItemData(position);
        // Views and URLs sit in arrays of equal length in matching order: cover1 gets bookimgurli,
        // cover2 bookimgurlii and cover3 bookimgurliii. Reordering either array swaps the images.
        ImageView[] imageViews = new ImageView[3];
        imageViews[0] = (ImageView) holder.getView(R.id.book_list_cover1);
        imageViews[1] = (ImageView) holder.getView(R.id.book_list_cover2);
        imageViews[2] = (ImageView) holder.getView(R.id.book_list_cover3);
        String[] pic = {bean.bookimgurli, bean.bookimgurlii, bean.bookimgurliii};
        TextView booklistname = (TextView) holder.getView(R.id.book_list_name);
        // The loop is bounded by both lengths, so it runs three times here and cannot overrun if
        // one array is shortened.
        for (int i = 0; i < imageViews.length && i < pic.length; i++) {
            ReaderImageLoader.getInstance().displayImage(pic[i], imageViews[i], ImageDisplayOptions.bookCoverImageOptions);
        }
        booklistname.setText(bean.title);
        // Passes the row's root view to the holder's click binding, so the whole row is the click
        // target.
        holder.bindClickListener(holder.itemView);
    }

    /**
     * viewType is ignored, so every row uses this one layout, and the ids read in bindData must
     * exist in it.
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_item_contains_booklist_entity;
    }
    private String spareTokenOne = "qwert1231b4ghbw534q";
    private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";
    private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";
    private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";
    private String getSpareTokenOne() {
        return spareTokenOne;
    }
    private String getKeyFour() {
        return spareTokenFour;
    }
    private String getKeyTwo() {
        return spareTokenTwo;
    }
    private String getKeyThree() {
        return spareTokenThree;
    }
    private String getSpareTokenFive() {
        return spareTokenFive;
    }

    private void setSpareTokenOne(String spareTokenOne) {
        this.spareTokenOne = spareTokenOne;
    }
    private void setSpareTokenFour(String spareTokenFour) {
        this.spareTokenFour = spareTokenFour;
    }
    private void setKeyTwo(String spareTokenTwo) {
        this.spareTokenTwo = spareTokenTwo;
    }

    private void setKeyThree(String spareTokenThree) {
        this.spareTokenThree = spareTokenThree;
    }

    private void setSpareTokenFive(String spareTokenFive) {
        this.spareTokenFive = spareTokenFive;
    }
}
