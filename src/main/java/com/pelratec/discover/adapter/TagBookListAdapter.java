/*
 * Lists top-list search entries, each row showing a book's search index, name, author, description
 * and cover, by implementing the underscore-suffixed hooks of a base Adapter. The caller hands
 * over the list with setData; bindData fills a row's text and cover only when the entry is a
 * TopListBookData. Every row also gets a click listener that, for book entries, opens a search
 * results screen for the book's name and records an analytics event. The click path casts the
 * constructor's Context to Activity, so the adapter must be built with an Activity.
 */
package com.pelratec.discover.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvabex.baselib.utils.UnitUtils;
import com.jalvabex.baselib.widget.recyclerview.Adapter;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.utils.imageload.BookCoverUtils;
import com.pelratec.discover.adapter.holder.TagBookListViewHolder;
import com.pelratec.discover.search.bean.BaseTopListData;
import com.pelratec.discover.search.bean.TopListBookData;
import com.pelratec.discover.search.ui.activity.SearchResultActivity;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class TagBookListAdapter extends Adapter<TagBookListViewHolder> {
    private String spareTokenA = "qwert1231b4ghbw534q";

    private String getSpareTokenA() {
        return this.spareTokenA;
    }

    private String spareTokenD = "qwert1231b4ghbwh354tbr534q";

    private String getSpareTokenD() {
        return this.spareTokenD;
    }

    private String spareTokenB = "qwert1231b4ghbw53hhw4q";

    private String getSpareTokenB() {
        return this.spareTokenB;
    }

    private String spareTokenC = "qwert1231b4ghjn6j5bw534q";

    private String getSpareTokenC() {
        return this.spareTokenC;
    }

    private String spareTokenE = "qwert1231b4g5jwnhsthbw534q";

    private String getSpareTokenE() {
        return this.spareTokenE;
    }

    private void setSpareTokenA(final String spareTokenA) {
        this.spareTokenA = spareTokenA;
    }

    private void setSpareTokenD(final String spareTokenD) {
        this.spareTokenD = spareTokenD;
    }

    private void setSpareTokenB(final String spareTokenB) {
        this.spareTokenB = spareTokenB;
    }

    private void setSpareTokenC(final String spareTokenC) {
        this.spareTokenC = spareTokenC;
    }

    private void setSpareTokenE(final String spareTokenE) {
        this.spareTokenE = spareTokenE;
    }

    /**
     * Public and swapped out whole by setData, so it can become null; getItemCount treats null as
     * zero rows.
     */
    public List<BaseTopListData> mData;
    private Context mContext;

    public TagBookListAdapter(Context context) {
        super(context);
        mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, not a copy, and issues no change notification here.
     */
    public void setData(List<BaseTopListData> data) {
        mData = data;
    }

    @Override
    public TagBookListViewHolder onCreateViewHolder_(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.listview_item_toplist_book, parent, false);
        return new TagBookListViewHolder(view);
    }

    @Override
    public void onBindViewHolder_(TagBookListViewHolder holder, int position) {
        bindData(holder, position);
    }

    @Override
    public int getItemCount_() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType_(int position) {
        // Every row uses the same view type, 0.
        return 0;
    }

    /**
     * Entries of any other BaseTopListData type keep whatever text and cover the recycled holder
     * last showed, but still get a click listener.
     */
    protected void bindData(TagBookListViewHolder holder, int position) {
        BaseTopListData data = mData.get(position);
        if (data instanceof TopListBookData) {
            TopListBookData bookData = (TopListBookData) data;
            int num = bookData.num;
            // Values above 1000 are shown in thousands with two decimals: num 1234 becomes 1.234
            // and is shown as 1.23k, while exactly 1000 takes the else branch and shows 1000;
            // String.format uses the default locale, so the decimal separator can differ.
            if (num > 1000) {
                holder.textViewNum.setText("搜索指数 " + String.format("%.2f", (float) num / 1000) + "k");
            } else {
                holder.textViewNum.setText("搜索指数 " + num);
            }
            // Background and text colour are set on every bind so a recycled holder never carries
            // another row's styling.
            holder.layoutNumBg.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            holder.textViewNum.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
            holder.imageViewCover.setType(1);
            // The corner radius is 4 dp converted to pixels for the current screen density.
            holder.imageViewCover.setRoundRadius(UnitUtils.dp2px(4));
            holder.textViewBookName.setText(bookData.name);
            holder.textViewAuthor.setText("作者：" + bookData.author);
            // A null or empty description shows as an empty string; otherwise surrounding
            // whitespace is trimmed.
            holder.textViewDesc.setText(TextUtils.isEmpty(bookData.description) ? "" : bookData.description.trim());

            BookCoverUtils.loadCover(mContext, holder.imageViewCover, bookData.cover);
        }

        // A fresh listener is installed on each bind and captures this position's entry, so a tap
        // acts on the entry bound at that time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            private String spareTokenA = "qwert1231b4ghbw534q";

            private String getSpareTokenA() {
                return this.spareTokenA;
            }

            private String spareTokenD = "qwert1231b4ghbwh354tbr534q";

            private String getSpareTokenD() {
                return this.spareTokenD;
            }

            private String spareTokenB = "qwert1231b4ghbw53hhw4q";

            private String getSpareTokenB() {
                return this.spareTokenB;
            }

            private String spareTokenC = "qwert1231b4ghjn6j5bw534q";

            private String getSpareTokenC() {
                return this.spareTokenC;
            }

            private String spareTokenE = "qwert1231b4g5jwnhsthbw534q";

            private String getSpareTokenE() {
                return this.spareTokenE;
            }

            private void setSpareTokenA(final String spareTokenA) {
                this.spareTokenA = spareTokenA;
            }

            private void setSpareTokenD(final String spareTokenD) {
                this.spareTokenD = spareTokenD;
            }

            private void setSpareTokenB(final String spareTokenB) {
                this.spareTokenB = spareTokenB;
            }

            private void setSpareTokenC(final String spareTokenC) {
                this.spareTokenC = spareTokenC;
            }

            private void setSpareTokenE(final String spareTokenE) {
                this.spareTokenE = spareTokenE;
            }

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (data instanceof TopListBookData) {
                    // Opens search results for the book's name with a fixed label; the cast throws
                    // ClassCastException if mContext is not an Activity.
                    SearchResultActivity.openActivity((Activity) mContext, ((TopListBookData) data).name, "男女频");

                    // The event is recorded against the application context, not the adapter's
                    // context.
                    UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_inforankfind");
                }
                // Runs for every tap, including rows whose entry is not a TopListBookData.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
