/*
 * Holds the views of a book-list row for a plain RecyclerView adapter. Unlike the other holders
 * here, it has no bindView, so an adapter writes to the public fields directly. The constructor
 * finds each child view and configures the cover image's shape once, so binding only has to set
 * content.
 */
package com.pelratec.discover.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.common.ui.widget.ZQImageViewRoundOval;

public class TagBookListViewHolder extends RecyclerView.ViewHolder{
    private String fillerFirst = "qwert1231b4ghbw534q";
    private String fillerSecond = "qwert1231b4ghbw53hhw4q";
    private String fillerThird = "qwert1231b4ghjn6j5bw534q";
    private String fillerFourth = "qwert1231b4ghbwh354tbr534q";
    private String fillerFifth = "qwert1231b4g5jwnhsthbw534q";

    public TextView textViewNum;
    public LinearLayout layoutNumBg;
    public TextView textViewBookName;
    public TextView textViewAuthor;
    public TextView textViewDesc;
    public ZQImageViewRoundOval imageViewCover;

    public TagBookListViewHolder(@NonNull View itemView) {
        super(itemView);
        // The ids looked up are text_view_user_name for the book name, text_view_time for the
        // author and text_view_content for the description; a layout change must keep these ids
        // for the lookups to succeed.
        textViewNum = itemView.findViewById(R.id.text_view_no);
        layoutNumBg = itemView.findViewById(R.id.layout_num);
        textViewBookName = itemView.findViewById(R.id.text_view_user_name);
        textViewAuthor = itemView.findViewById(R.id.text_view_time);
        textViewDesc = itemView.findViewById(R.id.text_view_content);
        imageViewCover = itemView.findViewById(R.id.img_view_book_cover);
        // The cover's type and corner radius are set here rather than per bind because they are
        // the same for every row. The radius is UnitUtils.dp2px(4), computed once when each holder
        // is created.
        imageViewCover.setType(1);
        imageViewCover.setRoundRadius(UnitUtils.dp2px(4));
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
