/*
 * Lists category books with cover, name, author and intro. onCreateViewHolder inflates the single
 * layout from getLayoutId, and BookViewHolder looks up its views once. bindView then fills those
 * views, shows a "NO.n" rank label for the first three positions and hides the end view on the
 * last row. The row's click handling is attached on every bind through bindClickListener.
 */
package com.pelratec.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.ui.widget.ZQImageViewRoundOval;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.discover.mapping.IReaderCategoryBook;
import com.utils.ReaderImageLoader;

import java.util.Locale;

public class IReaderCategoryBookAdapter extends BaseRecyclerAdapter<IReaderCategoryBook> {

    public IReaderCategoryBookAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getLayoutId ignores viewType, so every row shares one layout.
        View qdView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new BookViewHolder(qdView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_item_ireader_toplist_book;
    }

    class BookViewHolder extends BaseViewHolder {

        private final ZQImageViewRoundOval mCover;
        private final TextView mBookName;
        private final TextView mBookAuthor;
        private final TextView mIntro;
        private final TextView mNumber;
        private final View mEnd;

        public BookViewHolder(View itemView) {
            super(itemView);

            mCover = (ZQImageViewRoundOval) findViewById(R.id.img_view_book_cover);
            mBookName = (TextView) findViewById(R.id.text_view_user_name);
            mBookAuthor = (TextView) findViewById(R.id.text_view_time);
            mIntro = (TextView) findViewById(R.id.text_view_content);
            mNumber = (TextView) findViewById(R.id.text_view_no);
            mEnd = findViewById(R.id.end);

            // The cover shape settings do not depend on the data, so they are applied once per
            // holder and not on each bind.
            mCover.setType(1);
            mCover.setRoundRadius(UnitUtils.dp2px(4));
        }

        @Override
        public void bindView(@NonNull IReaderCategoryBook data) {
            super.bindView(data);

            if (data != null) {
                ReaderImageLoader.getInstance().displayImage(data.imgurl, mCover, ImageDisplayOptions.bookCoverImageOptionsV2);
                mBookName.setText(data.bookname == null ? "" : data.bookname);
                mBookAuthor.setText(data.author == null ? "" : data.author);
                mIntro.setText(data.intro == null ? "" : data.intro);

                // The rank is the adapter position plus one. Position 0 shows "NO.1" and position
                // 2 shows "NO.3", while position 3 and later hide the label. Locale.US keeps the
                // digits in ASCII on any device locale.
                int position = getAdapterPosition();
                if (position < 3) {
                    mNumber.setText(String.format(Locale.US, "NO.%d", position + 1));
                    mNumber.setVisibility(View.VISIBLE);
                } else {
                    mNumber.setVisibility(View.GONE);
                }

                // Visibility is set in both branches, so a recycled holder never keeps the state
                // from its earlier item. With 10 items, position 9 hides the end view and
                // positions 0 to 8 show it.
                if (getAdapterPosition() == getItemCount() - 1) {
                    mEnd.setVisibility(View.GONE);
                } else {
                    mEnd.setVisibility(View.VISIBLE);
                }

                bindClickListener(itemView);
            }
        }
    }
}
