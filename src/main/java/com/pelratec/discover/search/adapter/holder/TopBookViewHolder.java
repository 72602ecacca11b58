/*
 * Holder for a full ranked book row. It binds the rank number and its background, the title,
 * author, description and cover views. It then sets the cover's type and a 4 dp corner radius
 * once, so rebinding a row never has to reset them.
 */
package com.pelratec.discover.search.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.common.ui.widget.ZQImageViewRoundOval;

public class TopBookViewHolder extends BaseTopListViewHolder {

    public TextView textViewNum;
    public LinearLayout layoutNumBg;
    public TextView textViewBookName;
    public TextView textViewAuthor;
    public TextView textViewDesc;
    public ZQImageViewRoundOval imageViewCover;

    public TopBookViewHolder(View itemView) {
        super(itemView);

        textViewNum = view.findViewById(R.id.text_view_no);
        layoutNumBg = view.findViewById(R.id.layout_num);
        // The ids do not match the field names: the user-name, time and content views hold the
        // title, author and description.
        textViewBookName = view.findViewById(R.id.text_view_user_name);
        textViewAuthor = view.findViewById(R.id.text_view_time);
        textViewDesc = view.findViewById(R.id.text_view_content);
        imageViewCover = view.findViewById(R.id.img_view_book_cover);

        imageViewCover.setType(1);
        // dp2px turns the 4 dp radius into pixels before it is passed to the cover view.
        imageViewCover.setRoundRadius(UnitUtils.dp2px(4));
    }
}
