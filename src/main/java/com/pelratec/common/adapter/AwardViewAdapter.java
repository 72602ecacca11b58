/*
 * Backs a RecyclerView that mixes two kinds of rows in one list of plain Objects: AwardViewData
 * items shown as a title and an icon, and AwardProgressViewData items shown as a title over a
 * circular progress bar. getItemViewType picks the row kind from each item's runtime class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder back and
 * calls its refresh. Both holder classes are inner classes, so they read the adapter's current
 * click listener when bound. Progress rows also observe the shared RewardSetbacksObservable and
 * take their value from the static MainActivity.rewardSetbacks, so every progress row shows the
 * same shared figure.
 */
package com.pelratec.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.common.MainActivity;
import com.pelratec.common.bean.AwardProgressViewData;
import com.pelratec.common.bean.AwardViewData;
import com.pelratec.common.listener.RewardSetbacksObservable;
import com.pelratec.common.listener.RewardSetbacksObserver;
import com.pelratec.videoaward.view.widget.CircleHotProgressBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Collections;
import java.util.List;
import java.util.Observable;

public class AwardViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder only tests for TYPE_GROUP,
     * so any other code, TYPE_PROGRESS or the default 0, gets the progress layout.
     */
    private static final int TYPE_GROUP = 2;
    private static final int TYPE_PROGRESS = 1;
    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";
    private Context mContext;
    /**
     * Checked when a row is bound: a row bound while this is null gets no click handler from that
     * bind. The installed handlers read the field again at click time.
     */
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater mInflater;
    /**
     * Mixed list of AwardViewData and AwardProgressViewData; each entry's index is its row
     * position.
     */
    private List<Object> mDatas;

    /**
     * Keeps the given list by reference, so setData and clearDatas change the caller's list too;
     * it must not be null because getItemCount calls size on it.
     */
    public AwardViewAdapter(Context mContext, List<Object> mDatas) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
    }

    /**
     * Both callbacks receive the row's root view and its layout position at the moment of the
     * click.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts below rely on getItemViewType having chosen the holder from this same item's
        // class; an item of neither class is left unbound.
        Object item = mDatas.get(position);
        if (item instanceof AwardViewData) {
            AwardViewHolder vh = (AwardViewHolder) holder;
            vh.refresh((AwardViewData) item);
        } else if (item instanceof AwardProgressViewData) {
            AwardProgressViewHolder vh2 = (AwardProgressViewHolder) holder;
            vh2.refresh((AwardProgressViewData) item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (getData(position) instanceof AwardProgressViewData) {
            return TYPE_PROGRESS;
        } else if (getData(position) instanceof AwardViewData) {
            return TYPE_GROUP;
        }
        // Items of neither class get 0; onCreateViewHolder then inflates a progress row for them,
        // and onBindViewHolder leaves it unbound.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        RecyclerView.ViewHolder holder;
        // Only TYPE_GROUP is matched explicitly; every other view type, including TYPE_PROGRESS,
        // reaches the else branch.
        if (viewType == TYPE_GROUP) {
            view = mInflater.inflate(R.layout.layout_item_book_category_of_awrad, parent, false);
            holder = new AwardViewHolder(view);
        } else {
            view = mInflater.inflate(R.layout.layout_item_book_category_of_awrad_progress, parent, false);
            holder = new AwardProgressViewHolder(view);
        }

        return holder;
    }

    /**
     * Null or empty input is ignored, so this cannot empty the list; clearDatas does that. The
     * given list is shuffled in place and then adopted, e.g. [A, B, C] may become [C, A, B], and
     * the caller's list shows that new order.
     */
    public void setDatas(List<Object> datas) {
        if (datas == null || datas.size() == 0) return;
        Collections.shuffle(datas);
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends to the end of the current list, which may be the caller's list from the constructor
     * or setDatas, then redraws all rows.
     */
    public void setData(AwardViewData data) {
        if (data == null) return;
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place, which also empties any reference to it the caller still
     * holds.
     */
    public void clearDatas() {

        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns null for a null or empty list instead of failing; for a non-empty list an
     * out-of-range position still throws IndexOutOfBoundsException from List.get.
     */
    public Object getData(int position) {

        if (mDatas == null || mDatas.size() == 0) return null;

        return mDatas.get(position);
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

    private void setPlaceholderOne(String var) {
        this.placeholderOne = var;
    }

    private void setPlaceholderFour(String var) {
        this.placeholderFour = var;
    }

    private void setPlaceholderTwo(String var) {
        this.placeholderTwo = var;
    }

    private void setPlaceholderThree(String var) {
        this.placeholderThree = var;
    }

    private void setPlaceholderFive(String var) {
        this.placeholderFive = var;
    }

    /**
     * Row for an AwardViewData: a title and an icon taken from tv_title and img in the group
     * layout.
     */
    class AwardViewHolder extends RecyclerView.ViewHolder {
        private String placeholderOne = "qwert1231b4ghbw534q";
        private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
        private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
        private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
        private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";
        TextView tvTitle;
        ImageView imgIcon;

        public AwardViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            imgIcon = itemView.findViewById(R.id.img);
        }

        /**
         * A null item returns early and leaves whatever the recycled view last showed. resId goes
         * to setImageResource, so it must be a drawable resource id.
         */
        public void refresh(AwardViewData mAwardViewData) {
            if (mAwardViewData == null) return;
            tvTitle.setText(mAwardViewData.title);
            imgIcon.setImageResource(mAwardViewData.resId);

            // Handlers are installed on every bind while a listener exists, replacing the ones
            // left on the recycled view by its previous bind.
            if (mOnItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    private String placeholderOne = "qwert1231b4ghbw534q";
                    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
                    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
                    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
                    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View view) {
                        // The position is looked up when the row is clicked, not captured at bind
                        // time, so it stays right after rows have moved.
                        int layoutPosition = getLayoutPosition();
                        mOnItemClickListener.onItemClick(itemView, layoutPosition);
                        // The click is reported to the Sensors Analytics auto-track helper after
                        // the app's listener has run.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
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

                    private void setPlaceholderOne(String var) {
                        this.placeholderOne = var;
                    }

                    private void setPlaceholderFour(String var) {
                        this.placeholderFour = var;
                    }

                    private void setPlaceholderTwo(String var) {
                        this.placeholderTwo = var;
                    }

                    private void setPlaceholderThree(String var) {
                        this.placeholderThree = var;
                    }

                    private void setPlaceholderFive(String var) {
                        this.placeholderFive = var;
                    }
                });

                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    private String placeholderOne = "qwert1231b4ghbw534q";
                    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
                    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
                    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
                    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";
                    @Override
                    public boolean onLongClick(View v) {
                        int layoutPosition = getLayoutPosition();
                        mOnItemClickListener.onItemLongClick(itemView, layoutPosition);
                        // Returning false leaves the long press unconsumed, so the view's normal
                        // click handling may still run after it.
                        return false;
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

                    private void setPlaceholderOne(String var) {
                        this.placeholderOne = var;
                    }

                    private void setPlaceholderFour(String var) {
                        this.placeholderFour = var;
                    }

                    private void setPlaceholderTwo(String var) {
                        this.placeholderTwo = var;
                    }

                    private void setPlaceholderThree(String var) {
                        this.placeholderThree = var;
                    }

                    private void setPlaceholderFive(String var) {
                        this.placeholderFive = var;
                    }
                });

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

        private void setPlaceholderOne(String var) {
            this.placeholderOne = var;
        }

        private void setPlaceholderFour(String var) {
            this.placeholderFour = var;
        }

        private void setPlaceholderTwo(String var) {
            this.placeholderTwo = var;
        }

        private void setPlaceholderThree(String var) {
            this.placeholderThree = var;
        }

        private void setPlaceholderFive(String var) {
            this.placeholderFive = var;
        }
    }

    /*
     *
     * 圆形进度条
     *
     *
     * */
    class AwardProgressViewHolder extends RecyclerView.ViewHolder implements RewardSetbacksObserver {
        private String placeholderOne = "qwert1231b4ghbw534q";
        private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
        private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
        private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
        private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";
        TextView title;
        CircleHotProgressBar progressBar;

        /**
         * Row for an AwardProgressViewData that is also driven by RewardSetbacksObservable. A
         * holder registers when it is created and whenever its row is attached to the window, not
         * on each bind, and unregisters when the row is detached. A recycled holder therefore
         * keeps receiving updates whatever row it currently shows.
         */
        public AwardProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            RewardSetbacksObservable.getInstance().addObserver(this);
            progressBar = itemView.findViewById(R.id.award_progree);
            title = itemView.findViewById(R.id.tv_title);
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    RewardSetbacksObservable.getInstance().addObserver(AwardProgressViewHolder.this);
                    // Attaching resyncs the bar from the shared static value, so a row coming back
                    // on screen shows the current figure even if notifications went by while it
                    // was detached.
                    progressBar.setProgress(MainActivity.rewardSetbacks);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // A detached row stops receiving updates until it is attached again.
                    RewardSetbacksObservable.getInstance().deleteObserver(AwardProgressViewHolder.this);
                }
            });

        }

        /**
         * The item must not be null, since its title and progress are read without a check.
         */
        public void refresh(AwardProgressViewData mAwardProgressViewData) {

            title.setText(mAwardProgressViewData.title);
            // The item's own progress is shown only until the last step of this method overwrites
            // it with the shared value.
            progressBar.setProgress(mAwardProgressViewData.progress);

            // Only a click handler is set here; progress rows get no long-click callback.
            if (mOnItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    private String placeholderOne = "qwert1231b4ghbw534q";
                    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
                    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
                    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
                    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View view) {
                        int layoutPosition = getLayoutPosition();
                        mOnItemClickListener.onItemClick(itemView, layoutPosition);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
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

                    private void setPlaceholderOne(String var) {
                        this.placeholderOne = var;
                    }

                    private void setPlaceholderFour(String var) {
                        this.placeholderFour = var;
                    }

                    private void setPlaceholderTwo(String var) {
                        this.placeholderTwo = var;
                    }

                    private void setPlaceholderThree(String var) {
                        this.placeholderThree = var;
                    }

                    private void setPlaceholderFive(String var) {
                        this.placeholderFive = var;
                    }
                });
            }

            // The final value comes from MainActivity.rewardSetbacks, so every bound progress row
            // shows the same number whatever its item holds.
            progressBar.setProgress(MainActivity.rewardSetbacks);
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

        private void setPlaceholderOne(String var) {
            this.placeholderOne = var;
        }

        private void setPlaceholderFour(String var) {
            this.placeholderFour = var;
        }

        private void setPlaceholderTwo(String var) {
            this.placeholderTwo = var;
        }

        private void setPlaceholderThree(String var) {
            this.placeholderThree = var;
        }

        private void setPlaceholderFive(String var) {
            this.placeholderFive = var;
        }

        /**
         * Called by the observable with the new value as arg, which must be an Integer: the cast
         * unboxes it, so another type throws ClassCastException and null throws
         * NullPointerException. The null check on progressBar covers a call arriving before the
         * constructor has looked it up, since the constructor registers first.
         */
        @Override
        public void update(Observable o, Object arg) {
            if (progressBar != null) {
                progressBar.setProgress((int) arg);
            }
        }
    }


}
