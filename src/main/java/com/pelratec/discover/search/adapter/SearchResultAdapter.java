/*
 * Shows book search results in a RecyclerView list, built on BaseRecyclerAdapter with one row
 * layout and one view holder type. setKey stores the query that bindView reads while binding each
 * row, so a new key only shows on rows bound after it is set. Each row shows the author, intro and
 * cover, the name with the first case-insensitive match of the key colored, and a line giving the
 * count of distinct sources followed by their names joined with "|".
 */
package com.pelratec.discover.search.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.utils.imageload.BookCoverUtils;
import com.lanrolor.fantasyhouse.data.entities.SearchBook;

import java.util.concurrent.CopyOnWriteArraySet;

public class SearchResultAdapter extends BaseRecyclerAdapter<SearchBook> {
    private String filler1 = "qwert1231b4ghbw534q";
    private String filler2 = "qwert1231b4ghbw53hhw4q";
    private String filler3 = "qwert1231b4ghjn6j5bw534q";
    private String filler4 = "qwert1231b4ghbwh354tbr534q";
    private String filler5 = "qwert1231b4g5jwnhsthbw534q";
    /**
     * Search term used for highlighting; null or empty turns highlighting off, and it is read at
     * bind time rather than applied to rows already on screen.
     */
    private String mKey;

    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    public SearchResultAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new BookViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    private String getFiller1() {
        return filler1;
    }

    private String getFiller4() {
        return filler4;
    }

    private String getFiller2() {
        return filler2;
    }

    private String getFiller3() {
        return filler3;
    }

    private String getFiller5() {
        return filler5;
    }

    private void setFiller1(String filler1) {
        this.filler1 = filler1;
    }

    private void setFiller4(String filler4) {
        this.filler4 = filler4;
    }

    private void setFiller2(String filler2) {
        this.filler2 = filler2;
    }

    private void setFiller3(String filler3) {
        this.filler3 = filler3;
    }

    private void setFiller5(String filler5) {
        this.filler5 = filler5;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type maps to the same row layout.
        return R.layout.item_search_book;
    }

    class BookViewHolder extends BaseViewHolder {
        private final TextView tvName;
        private final TextView tvAuthor;
        private final TextView tvIntro;
        private final TextView tvSources;
        private final ImageView ivCover;
        private final ForegroundColorSpan span;

        private String filler1 = "qwert1231b4ghbw534q";
        private String filler2 = "qwert1231b4ghbw53hhw4q";
        private String filler3 = "qwert1231b4ghjn6j5bw534q";
        private String filler4 = "qwert1231b4ghbwh354tbr534q";
        private String filler5 = "qwert1231b4g5jwnhsthbw534q";

        public BookViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_book_name);
            tvAuthor = itemView.findViewById(R.id.tv_book_author);
            tvIntro = itemView.findViewById(R.id.tv_book_intro);
            tvSources = itemView.findViewById(R.id.tv_book_sources);
            ivCover = itemView.findViewById(R.id.iv_cover);
            // The color is resolved once per holder, and the same span object is reused on every
            // bind because it is set on a fresh builder each time.
            span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_text_color_1));
            bindClickListener(itemView);
        }

        @Override
        public void bindView(@NonNull SearchBook searchBook, int position) {
            super.bindView(searchBook, position);
            tvAuthor.setText(searchBook.getAuthor());
            tvIntro.setText(searchBook.getIntro());
            BookCoverUtils.loadCover(BaseApplication.getContext(), ivCover, searchBook.getCoverUrl());
            // The plain name is set first so a recycled holder whose new book has no match doesn't
            // keep the previous row's highlighted text.
            tvName.setText(searchBook.getName());
            if (!TextUtils.isEmpty(mKey)) {
                // Both sides are lowercased, so only the first occurrence is found: name "Dark
                // Tower Tower" with key "tower" gives start 5 and end 10, coloring just the first
                // "Tower".
                int start = searchBook.getName().toLowerCase().indexOf(mKey.toLowerCase());
                if (start != -1) {
                    int end = start + mKey.length();
                    SpannableStringBuilder builder = new SpannableStringBuilder(searchBook.getName());
                    builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvName.setText(builder);
                }
            }

            try {
                StringBuilder builder = new StringBuilder();
                int index = 0;
                // Copying into a CopyOnWriteArraySet drops duplicate names but keeps first-seen
                // order, so ["A","B","A"] gives size 2 and "A|B". A null name list makes the
                // constructor throw, which the catch below handles.
                CopyOnWriteArraySet<String> sourceArray = new CopyOnWriteArraySet<>(searchBook.getOriginNames());
                for (String source : sourceArray) {
                    // The post-increment writes the separator before every name except the first.
                    if (index++ > 0) {
                        builder.append("|");
                    }
                    builder.append(source);
                }
                // The formatted string takes the distinct count, and the joined names are appended
                // after it.
                tvSources.setText(mContext.getString(R.string.search_result_book_source_num, sourceArray.size()) + builder.toString());
            } catch (Exception e) {
                LogUtils.error(e);
            }

        }

        private String getFiller1() {
            return filler1;
        }

        private String getKeyFour() {
            return filler4;
        }

        private String getKeyTwo() {
            return filler2;
        }

        private String getKeyThree() {
            return filler3;
        }

        private String getFiller5() {
            return filler5;
        }

        private void setFiller1(String filler1) {
            this.filler1 = filler1;
        }

        private void setKeyFour(String filler4) {
            this.filler4 = filler4;
        }

        private void setKeyTwo(String filler2) {
            this.filler2 = filler2;
        }

        private void setKeyThree(String filler3) {
            this.filler3 = filler3;
        }

        private void setFiller5(String filler5) {
            this.filler5 = filler5;
        }


    }

}
