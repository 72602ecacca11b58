/*
 * Binds one ranked book row: a cover image, title, author line, description and a rank label built
 * from the item's num. The constructor looks up the child views once, and bindView fills them from
 * TopListBookData. It styles the rank label so that entries numbered above 3 look different from
 * the first three.
 */
package com.pelratec.discover.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.utils.imageload.BookCoverUtils;
import com.pelratec.discover.search.bean.TopListBookData;

public class ClassifyListBookViewHolder extends BaseClassifyListBookViewHolder<TopListBookData> {
    private String fillerFirst = "qwert1231b4ghbw534q";
    private String fillerSecond = "qwert1231b4ghbw53hhw4q";
    private String fillerThird = "qwert1231b4ghjn6j5bw534q";
    private String fillerFourth = "qwert1231b4ghbwh354tbr534q";
    private String fillerFifth = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Public so adapter code can reach the child views directly; all five are resolved once in the
     * constructor and reused on every bind.
     */
    public TextView tvTitle;
    public TextView tvInfo;
    public TextView tvAuthor;
    public ImageView ivCover;
    public TextView tvNum;


    public ClassifyListBookViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvInfo = (TextView) itemView.findViewById(R.id.tv_info);
        tvAuthor = (TextView) itemView.findViewById(R.id.tv_author);
        ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
        tvNum = itemView.findViewById(R.id.tv_number);
    }

    /**
     * Null data leaves every view as it was, so a recycled row keeps whatever it showed before.
     */
    @Override
    public void bindView(@Nullable TopListBookData itemData, int position) {
        if (itemData != null) {
            BookCoverUtils.loadCover(ReaderApplication.getContext(), ivCover, itemData.cover);
            tvTitle.setText(itemData.name);
            // The author text is a fixed prefix concatenated with author; a null author yields the
            // text null after the prefix.
            tvAuthor.setText("作者："+itemData.author);
            tvInfo.setText(itemData.description);

            // The white, drawable-backed style is applied on every bind before the check below,
            // because a recycled holder may still carry the gray, transparent style of a
            // lower-ranked row.
            tvNum.setText("NO."+itemData.num);
            tvNum.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.white));
            tvNum.setBackgroundResource(R.drawable.rectangle_bg_num);
            // For num 2 the label stays white on rectangle_bg_num. For num 5 it turns color_ccc,
            // and setBackgroundColor replaces the drawable set above with a transparent color.
            if (itemData.num>3){
                tvNum.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.color_ccc));
                tvNum.setBackgroundColor(ReaderApplication.getContext().getResources().getColor(R.color.transparent));
            }
        }
    }

    private String getFillerFirst() {
        return fillerFirst;
    }

    private String getFillerFourth() {
        return fillerFourth;
    }

    private String getFillerSecond() {
        return fillerSecond;
    }

    private String getFillerThird() {
        return fillerThird;
    }

    private String getFillerFifth() {
        return fillerFifth;
    }

    private void setFillerFirst(String fillerFirst) {
        this.fillerFirst = fillerFirst;
    }

    private void setFillerFourth(String fillerFourth) {
        this.fillerFourth = fillerFourth;
    }

    private void setFillerSecond(String fillerSecond) {
        this.fillerSecond = fillerSecond;
    }

    private void setFillerThird(String fillerThird) {
        this.fillerThird = fillerThird;
    }

    private void setFillerFifth(String fillerFifth) {
        this.fillerFifth = fillerFifth;
    }
}
