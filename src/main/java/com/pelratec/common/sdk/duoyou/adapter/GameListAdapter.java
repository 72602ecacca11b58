/*
 * Adapts a list of game entries to a RecyclerView, showing the first two positions as large cards
 * and all later ones as compact rows. Callers fill the single backing list with setDates, setData
 * or clearDates. Each of these ends with notifyDataSetChanged, so every row rebinds.
 * getItemViewType picks a row kind from its position, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder hands the entry to that holder. Every bind also attaches
 * a click handler that calls the optional listener and then reports the click to an analytics
 * helper.
 */
package com.pelratec.common.sdk.duoyou.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.widget.imageview.QMUIRadiusImageView;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.sdk.duoyou.mapping.DuoyouGameData;
import com.pelratec.common.utils.imageload.CommonImageLoaderUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns VIEW_TYPE_BIG for positions 0 and 1 and VIEW_TYPE_SMALL for every
     * later position, and onCreateViewHolder chooses the layout from these two values.
     */
    public static final int VIEW_TYPE_BIG = 101;
    public static final int VIEW_TYPE_SMALL = 102;

    /**
     * Starts as an empty ArrayList, but setDates swaps in the caller's own list. After that,
     * setData and clearDates add to and clear that same list, so it must support add and clear.
     */
    private List<DuoyouGameData> mDates;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * May stay null. Clicks are then only sent to the analytics helper.
     */
    private OnItemClickListener mOnItemClickListener;

    public GameListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDates = new ArrayList<>();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The click lambda reads this field when the click happens, so a new listener also applies to
     * rows that are already bound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDates.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Indexes straight into mDates, so the list must not change without one of the notify
        // calls that follow each mutation here.
        DuoyouGameData data = mDates.get(position);
        // onCreateViewHolder builds a SmallViewHolder only for VIEW_TYPE_SMALL, so any holder that
        // is not small is a BigViewHolder.
        if (holder instanceof SmallViewHolder) {
            ((SmallViewHolder) holder).setData(data);
        } else {
            ((BigViewHolder) holder).setData(data);
        }

        // Each bind replaces the row's previous click listener. The lambda captures the position
        // as it was at this bind, and that index is what the listener receives.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
            // Runs after the listener and also when no listener is set, so every click is tracked.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View itemView;
        // Any view type other than VIEW_TYPE_SMALL falls through to the big layout. Inflating with
        // attachToRoot false uses the parent's layout params and leaves the attaching to
        // RecyclerView.
        if (viewType == VIEW_TYPE_SMALL) {
            itemView = mInflater.inflate(R.layout.item_game_list_small, parent, false);
            viewHolder = new SmallViewHolder(itemView);
        } else {
            itemView = mInflater.inflate(R.layout.item_game_list_big, parent, false);
            viewHolder = new BigViewHolder(itemView);
        }
        return viewHolder;
    }

    private String placeholderOne = "qwert1231b4ghbw534q";

    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";

    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";

    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";

    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Keeps the given list by reference without copying it, then refreshes all rows.
     */
    public void setDates(List<DuoyouGameData> list) {
        mDates = list;
        notifyDataSetChanged();
    }

    /**
     * A null entry is ignored. Otherwise the entry is appended and every row is refreshed, not
     * just the new one.
     */
    public void setData(DuoyouGameData data) {
        if (data == null) {
            return;
        }
        mDates.add(data);
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place. If it came from setDates, the caller's list is emptied too.
     */
    public void clearDates() {
        mDates.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns null for an empty list or for a position at or past the end. For example, with three
     * entries, position 3 gives null and position 2 gives the last entry.
     */
    public DuoyouGameData getData(int position) {
        if (mDates == null || mDates.isEmpty()) {
            return null;
        }
        if (mDates.size() > position) {
            return mDates.get(position);
        }
        return null;
    }

    private String getPlaceholderOne() {
        return placeholderOne;
    }

    private String getPlaceholderFour() {
        return placeholderFour;
    }

    private String getPlaceholderTwo() {
        return placeholderTwo;
    }

    private String getPlaceholderThree() {
        return placeholderThree;
    }

    private String getPlaceholderFive() {
        return placeholderFive;
    }

    private void setPlaceholderOne(String placeholderOne) {
        this.placeholderOne = placeholderOne;
    }

    private void setPlaceholderFour(String placeholderFour) {
        this.placeholderFour = placeholderFour;
    }

    private void setPlaceholderTwo(String placeholderTwo) {
        this.placeholderTwo = placeholderTwo;
    }

    private void setPlaceholderThree(String placeholderThree) {
        this.placeholderThree = placeholderThree;
    }

    private void setPlaceholderFive(String placeholderFive) {
        this.placeholderFive = placeholderFive;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 or 1 gives VIEW_TYPE_BIG, and position 2 onward gives VIEW_TYPE_SMALL. The
        // split therefore depends only on position, never on the entry.
        return position > 1 ? VIEW_TYPE_SMALL : VIEW_TYPE_BIG;
    }

    /**
     * Holder for the large card. It fills icon, title, price, introduction and a coloured
     * join-count line from one entry.
     */
    private static class BigViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView tvAccount;
        public AppCompatTextView tvIntro;
        public QMUIRadiusImageView ivIcon;
        public AppCompatTextView tvTitle;
        public AppCompatTextView tvPrice;

        private String placeholderOne = "qwert1231b4ghbw534q";

        private String placeholderTwo = "qwert1231b4ghbw53hhw4q";

        private String placeholderThree = "qwert1231b4ghjn6j5bw534q";

        private String placeholderFour = "qwert1231b4ghbwh354tbr534q";

        private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

        public BigViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAccount = itemView.findViewById(R.id.tv_account);
            tvIntro = itemView.findViewById(R.id.tv_intro);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }

        public void setData(DuoyouGameData data) {
            CommonImageLoaderUtils.load(ReaderApplication.getContext(), ivIcon, data.getProductIcon());
            tvTitle.setText(data.getTitle());

            // Amounts of 10000 or more are shown in units of 万 with two decimals. For example,
            // 25000 becomes "2.50万元", while 9999.5 stays "9999.50元".
            float price = data.getPrice();
            if (price >= 10000f) {
                tvPrice.setText(String.format("%.2f万元", price / 10000f));
            } else {
                tvPrice.setText(String.format("%.2f元", price));
            }

            tvIntro.setText(data.getProductIntroduction());

            // Colour the join count from index 2 up to and including the "+"
            String account = ReaderApplication.getContext().getString(R.string.game_list_join_num, data.getAccountCount());
            SpannableString accountString = new SpannableString(account);
            // The plus one is needed because a span's end index is exclusive. If '+' sits at index
            // 7, the end is 8, so indices 2 through 7 are coloured. The text must contain a '+'
            // after index 1, because without one the end becomes 0, which is below the start of 2,
            // and setSpan rejects that range.
            int indexOf = account.indexOf("+") + 1;
            accountString.setSpan(
                    new ForegroundColorSpan(ReaderApplication.getContext().getResources().getColor(R.color.tf_award_color_tip_contact_service)),
                    2,
                    indexOf,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvAccount.setText(accountString);
        }

        private String getPlaceholderOne() {
            return placeholderOne;
        }

        private String getPlaceholderFour() {
            return placeholderFour;
        }

        private String getPlaceholderTwo() {
            return placeholderTwo;
        }

        private String getPlaceholderThree() {
            return placeholderThree;
        }

        private String getPlaceholderFive() {
            return placeholderFive;
        }

        private void setPlaceholderOne(String placeholderOne) {
            this.placeholderOne = placeholderOne;
        }

        private void setPlaceholderFour(String placeholderFour) {
            this.placeholderFour = placeholderFour;
        }

        private void setPlaceholderTwo(String placeholderTwo) {
            this.placeholderTwo = placeholderTwo;
        }

        private void setPlaceholderThree(String placeholderThree) {
            this.placeholderThree = placeholderThree;
        }

        private void setPlaceholderFive(String placeholderFive) {
            this.placeholderFive = placeholderFive;
        }
    }

    /**
     * Holder for the compact row. It fills only icon, title and price, and shows no introduction
     * or join count.
     */
    private static class SmallViewHolder extends RecyclerView.ViewHolder {

        public QMUIRadiusImageView ivIcon;
        public AppCompatTextView tvTitle;
        public AppCompatTextView tvPrice;

        private String placeholderOne = "qwert1231b4ghbw534q";

        private String placeholderTwo = "qwert1231b4ghbw53hhw4q";

        private String placeholderThree = "qwert1231b4ghjn6j5bw534q";

        private String placeholderFour = "qwert1231b4ghbwh354tbr534q";

        private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

        public SmallViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }

        public void setData(DuoyouGameData data) {
            CommonImageLoaderUtils.load(ReaderApplication.getContext(), ivIcon, data.getProductIcon());
            tvTitle.setText(data.getTitle());

            float price = data.getPrice();
            // Uses the same threshold as the large card: from 10000 upward the amount is divided
            // by 10000 and suffixed with 万元.
            if (price >= 10000f) {
                tvPrice.setText(String.format("%.2f万元", price / 10000f));
            } else {
                tvPrice.setText(String.format("%.2f元", price));
            }
        }

        private String getPlaceholderOne() {
            return placeholderOne;
        }

        private String getPlaceholderFour() {
            return placeholderFour;
        }

        private String getPlaceholderTwo() {
            return placeholderTwo;
        }

        private String getPlaceholderThree() {
            return placeholderThree;
        }

        private String getPlaceholderFive() {
            return placeholderFive;
        }

        private void setPlaceholderOne(String placeholderOne) {
            this.placeholderOne = placeholderOne;
        }

        private void setPlaceholderFour(String placeholderFour) {
            this.placeholderFour = placeholderFour;
        }

        private void setPlaceholderTwo(String placeholderTwo) {
            this.placeholderTwo = placeholderTwo;
        }

        private void setPlaceholderThree(String placeholderThree) {
            this.placeholderThree = placeholderThree;
        }

        private void setPlaceholderFive(String placeholderFive) {
            this.placeholderFive = placeholderFive;
        }
    }
}
