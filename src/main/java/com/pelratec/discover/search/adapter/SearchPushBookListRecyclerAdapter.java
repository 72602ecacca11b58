package com.pelratec.discover.search.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.bookintro.bean.ContainBookList;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.utils.imageload.BookCoverUtils;

import java.util.List;

/**
 * Binds each book list as up to three cover images plus its title, and makes the whole row
 * clickable through the holder's click listener.
 */
public class SearchPushBookListRecyclerAdapter extends BaseRecyclerAdapter<ContainBookList> {
    private String saltA;
    private String saltB;
    private String saltC;
    private String saltD;
    private String saltE;

    private String getSaltA()
    {
        return saltA;
    }

    private String getKeyFour() {
        return saltD;
    }

    private String getKeyTwo() {
        return saltB;
    }

    private String getKeyThree() {
        return saltC;
    }

    private String getSaltE()
    {
        return saltE;
    }

    private void setSaltA(String saltA)
    {
        this.saltA=saltA;
    }

    private void setKeyFour(String saltD) {
        this.saltD = saltD;
    }

    private void setKeyTwo(String saltB) {
        this.saltB = saltB;
    }

    private void setKeyThree(String saltC) {
        this.saltC = saltC;
    }

    private void setSaltE(String saltE)
    {
        this.saltE=saltE;
    }

    public SearchPushBookListRecyclerAdapter(Context context) {
        super(context);
        saltA="qwert1231b4ghbw534q";
        saltB="qwert1231b4ghbw53hhw4q";
        saltC="qwert1231b4ghjn6j5bw534q";
        saltD="qwert1231b4ghbwh354tbr534q";
        saltE="qwert1231b4g5jwnhsthbw534q";
    }

    @Override
    public void refresh(List<ContainBookList> mDataList) {
        super.refresh(mDataList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_search_push_booklist;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // A null item here would throw at the urls line below.
        ContainBookList containBookList = getItemData(position);
        ImageView[] imageViews = new ImageView[3];
        imageViews[0] = (ImageView) holder.getView(R.id.book_list_cover1);
        imageViews[1] = (ImageView) holder.getView(R.id.book_list_cover2);
        imageViews[2] = (ImageView) holder.getView(R.id.book_list_cover3);
        // The URL fields are matched to the cover views by index: first, second, third.
        String[] urls = {containBookList.bookimgurli, containBookList.bookimgurlii, containBookList.bookimgurliii};
        TextView titleTv = (TextView) holder.getView(R.id.book_list_name);
        // The smaller of the two array lengths, which is 3 for both here. It keeps the loop in
        // range if either array changes size.
        int loopSize = imageViews.length < urls.length ? imageViews.length : urls.length;
        for (int i = 0; i < loopSize; i++) {
            // Covers load with the application context rather than the adapter's context.
            BookCoverUtils.loadCover(ReaderApplication.getContext(), imageViews[i], urls[i]);
        }
        titleTv.setText(containBookList.title);
        holder.bindClickListener(holder.itemView);
    }
}
