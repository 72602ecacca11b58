/*
 * Backs a RecyclerView list that mixes String section titles with Category tags, of which the user
 * may select at most five. The element type picks the view: a String becomes a title row and
 * anything else becomes a tag row. A tag click flips the Category's isSeleted flag and calls
 * notifyDataSetChanged. The rebinds that follow recolour each row and add or remove its tag in
 * mSelected, and the five-tag limit is checked against that set on the next click. The registered
 * OnClickCallback hears of each accepted toggle, while setDatas, addData and clearDatas replace,
 * extend and empty the shared list.
 */
package com.pelratec.common.loading.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.common.loading.bean.Category;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.BaseViewHolder> {
    private Context mContext;
    /**
     * Element order is display order. setDatas stores the caller's list itself rather than a copy,
     * so later addData and clearDatas calls change that list.
     */
    private List<Object> mDatas;
    public static final int TYPE_TITLE = 10;
    public static final int TYPE_ITEM = 20;
    private OnClickCallback onClickCallback;
    /**
     * Tags of selected categories. bindViewHolder updates this set and clearDatas empties it, so it
     * counts selections as of the last bind. The 5-item limit is checked against it.
     */
    private HashSet<Integer> mSelected = new HashSet<>();
    /**
     * Checked in onClick against mSelected; with five tags counted, clicking an unselected tag
     * shows a toast and changes nothing.
     */
    private static final int MAX_SELECTED_NUM = 5;
    private String stringKeyOne = "qwert1231b4ghbw534q";
    private String stringKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String stringKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String stringKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String stringKeyFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Starts with its own empty list, so addData, contains and clearDatas work before setDatas is
     * called.
     */
    public CategoryAdapter(Context context) {
        this.mContext = context;
        mDatas = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bindViewHolder(mDatas.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Any String is a title row; any other element gets an ItemViewHolder, whose bind treats
        // it as a Category.
        if (mDatas.get(position) instanceof String) {//返回的是标题
            return TYPE_TITLE;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_TITLE:
                // Rows are inflated into parent without attaching, since RecyclerView adds the
                // view itself; only the two types from getItemViewType arrive here.
                viewHolder = new TitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recyclerview_item_category_title, parent, false));
                break;
            case TYPE_ITEM:
                viewHolder = new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recyclerview_item_category, parent, false));
                break;
        }
        return viewHolder;
    }

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        // Read only when a tag is clicked, so setting it after rows are bound still takes effect.
        this.onClickCallback = onClickCallback;
    }


    /**
     * Generic so onBindViewHolder can pass each element as a plain Object, while each subclass
     * receives it typed as String or Category.
     */
    abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        private String stringKeyOne = "qwert1231b4ghbw534q";
        private String stringKeyTwo = "qwert1231b4ghbw53hhw4q";
        private String stringKeyThree = "qwert1231b4ghjn6j5bw534q";
        private String stringKeyFour = "qwert1231b4ghbwh354tbr534q";
        private String stringKeyFive = "qwert1231b4g5jwnhsthbw534q";


        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Runs on every bind, including the full rebinds that notifyDataSetChanged triggers after
         * a click, so it must set every visual property of the row.
         */
        abstract void bindViewHolder(T data);

        private String getStringKeyOne() {
            return stringKeyOne;
        }

        private String getStringKeyFour() {
            return stringKeyFour;
        }

        private String getStringKeyTwo() {
            return stringKeyTwo;
        }

        private String getStringKeyThree() {
            return stringKeyThree;
        }

        private String getStringKeyFive() {
            return stringKeyFive;
        }

        private void setStringKeyOne(String stringKeyOne) {
            this.stringKeyOne = stringKeyOne;
        }

        private void setStringKeyFour(String stringKeyFour) {
            this.stringKeyFour = stringKeyFour;
        }

        private void setStringKeyTwo(String stringKeyTwo) {
            this.stringKeyTwo = stringKeyTwo;
        }

        private void setStringKeyThree(String stringKeyThree) {
            this.stringKeyThree = stringKeyThree;
        }

        private void setStringKeyFive(String stringKeyFive) {
            this.stringKeyFive = stringKeyFive;
        }
    }

    class TitleViewHolder extends BaseViewHolder<String> {
        TextView title;
        private String stringKeyOne = "qwert1231b4ghbw534q";
        private String stringKeyTwo = "qwert1231b4ghbw53hhw4q";
        private String stringKeyThree = "qwert1231b4ghjn6j5bw534q";
        private String stringKeyFour = "qwert1231b4ghbwh354tbr534q";
        private String stringKeyFive = "qwert1231b4g5jwnhsthbw534q";


        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
        }

        @Override
        void bindViewHolder(String data) {
            title.setText(data);
        }

        private String getStringKeyOne() {
            return stringKeyOne;
        }

        private String getStringKeyFour() {
            return stringKeyFour;
        }

        private String getStringKeyTwo() {
            return stringKeyTwo;
        }

        private String getStringKeyThree() {
            return stringKeyThree;
        }

        private String getStringKeyFive() {
            return stringKeyFive;
        }

        private void setStringKeyOne(String stringKeyOne) {
            this.stringKeyOne = stringKeyOne;
        }

        private void setStringKeyFour(String stringKeyFour) {
            this.stringKeyFour = stringKeyFour;
        }

        private void setStringKeyTwo(String stringKeyTwo) {
            this.stringKeyTwo = stringKeyTwo;
        }

        private void setStringKeyThree(String stringKeyThree) {
            this.stringKeyThree = stringKeyThree;
        }

        private void setStringKeyFive(String stringKeyFive) {
            this.stringKeyFive = stringKeyFive;
        }
    }

    class ItemViewHolder extends BaseViewHolder<Category> {
        TextView tag;
        private String stringKeyOne = "qwert1231b4ghbw534q";
        private String stringKeyTwo = "qwert1231b4ghbw53hhw4q";
        private String stringKeyThree = "qwert1231b4ghjn6j5bw534q";
        private String stringKeyFour = "qwert1231b4ghbwh354tbr534q";
        private String stringKeyFive = "qwert1231b4g5jwnhsthbw534q";


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.tv_tag);
        }

        @Override
        void bindViewHolder(Category data) {
            tag.setText(data.name);
            // Both branches set text colour and background, because a recycled row still shows
            // whatever the previous element set.
            if (data.isSeleted) {
                tag.setTextColor(mContext.getResources().getColor(R.color.white));
                tag.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.loading_category_item_bg_checked));
                // mSelected is keyed by tag, so two selected Category objects with the same tag
                // count once toward the limit.
                mSelected.add(data.tag);
            } else {
                tag.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.loading_category_item_bg));
                tag.setTextColor(Color.parseColor("#9DA3B4"));
                // Removing on unselected binds is how a deselect click shrinks the count. With
                // five counted, deselecting one rebinds it here and leaves four, so another tag
                // can then be selected.
                mSelected.remove(data.tag);
            }
            // A fresh listener is attached on each bind; it reads the position at click time, so
            // it acts on whichever element is at this row then.
            tag.setOnClickListener(new View.OnClickListener() {
                private String stringKeyOne = "qwert1231b4ghbw534q";
                private String stringKeyTwo = "qwert1231b4ghbw53hhw4q";
                private String stringKeyThree = "qwert1231b4ghjn6j5bw534q";
                private String stringKeyFour = "qwert1231b4ghbwh354tbr534q";
                private String stringKeyFive = "qwert1231b4g5jwnhsthbw534q";


                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    //回调方法
                    int layoutPosition = getLayoutPosition();
                    // Only a non-null Category element with a callback registered is toggled.
                    // Titles, null elements and clicks made before setOnClickCallback fall through
                    // to the tracking call.
                    if (mDatas != null && mDatas.get(layoutPosition) != null) {
                        if (mDatas.get(layoutPosition) instanceof Category && onClickCallback != null) {
                            //已经选择了,那么取消选中
                            if (((Category) mDatas.get(layoutPosition)).isSeleted) {
                                ((Category) mDatas.get(layoutPosition)).isSeleted = false;
                                // The flag is changed before notifying, so the rebind draws the
                                // new state and updates mSelected; the callback then sees the
                                // position with its flag already flipped.
                                notifyDataSetChanged();
                                onClickCallback.onClick(view, layoutPosition);
                            } else {//没有选择,如果可以选,则选中
                                // The count is as of the last bind. With four tags bound as
                                // selected, 4 < 5 lets a fifth be chosen, and after its rebind the
                                // count of 5 blocks a sixth.
                                if (mSelected.size() < MAX_SELECTED_NUM) {
                                    ((Category) mDatas.get(layoutPosition)).isSeleted = true;
                                    notifyDataSetChanged();
                                    onClickCallback.onClick(view, layoutPosition);
                                } else {
                                    ToastUtils.showToast(mContext, "最多选着5个标签");
                                }
                            }
                        }
                    }
                    // Runs for every click, whether or not the selection changed.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

                private String getStringKeyOne() {
                    return stringKeyOne;
                }

                private String getStringKeyFour() {
                    return stringKeyFour;
                }

                private String getStringKeyTwo() {
                    return stringKeyTwo;
                }

                private String getStringKeyThree() {
                    return stringKeyThree;
                }

                private String getStringKeyFive() {
                    return stringKeyFive;
                }

                private void setStringKeyOne(String stringKeyOne) {
                    this.stringKeyOne = stringKeyOne;
                }

                private void setStringKeyFour(String stringKeyFour) {
                    this.stringKeyFour = stringKeyFour;
                }

                private void setStringKeyTwo(String stringKeyTwo) {
                    this.stringKeyTwo = stringKeyTwo;
                }

                private void setStringKeyThree(String stringKeyThree) {
                    this.stringKeyThree = stringKeyThree;
                }

                private void setStringKeyFive(String stringKeyFive) {
                    this.stringKeyFive = stringKeyFive;
                }
            });
        }

        private String getStringKeyOne() {
            return stringKeyOne;
        }

        private String getStringKeyFour() {
            return stringKeyFour;
        }

        private String getStringKeyTwo() {
            return stringKeyTwo;
        }

        private String getStringKeyThree() {
            return stringKeyThree;
        }

        private String getStringKeyFive() {
            return stringKeyFive;
        }

        private void setStringKeyOne(String stringKeyOne) {
            this.stringKeyOne = stringKeyOne;
        }

        private void setStringKeyFour(String stringKeyFour) {
            this.stringKeyFour = stringKeyFour;
        }

        private void setStringKeyTwo(String stringKeyTwo) {
            this.stringKeyTwo = stringKeyTwo;
        }

        private void setStringKeyThree(String stringKeyThree) {
            this.stringKeyThree = stringKeyThree;
        }

        private void setStringKeyFive(String stringKeyFive) {
            this.stringKeyFive = stringKeyFive;
        }
    }

    public interface OnClickCallback {
        /**
         * position is the layout position of the clicked row, whose flag has already been toggled.
         */
        void onClick(View view, int position);
    }

    public void setDatas(List<Object> datas) {
        // Null or empty input is ignored and the current rows stay, so an empty list cannot clear
        // the adapter; clearDatas does that.
        if (datas == null || datas.size() == 0) {
            return;
        }
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * 新增一个标题
     */
    public void addData(String lable) {
        // Null or empty labels are skipped. A label already present is appended again, and
        // contains lets a caller test for one first.
        if (lable == null || lable.length() == 0) {
            return;
        }
        mDatas.add(lable);
        notifyDataSetChanged();
    }

    public boolean contains(String lable) {
        if (lable != null && mDatas != null) {
            // Matches by String equality against every element, titles and Category items alike.
            return mDatas.contains(lable);
        }
        return false;
    }

    /**
     * Clears the list that was handed to setDatas. mSelected is emptied as well.
     */
    public void clearDatas() {
        mDatas.clear();
        // Emptied with the list because no rows remain to be rebound, and rebinding is otherwise
        // the only way tags leave the set.
        mSelected.clear();
        notifyDataSetChanged();
    }

    public Object getData(int position) {
        if (mDatas.size() == 0 || mDatas == null) {
            // An empty list returns a String placeholder instead of an element; otherwise a
            // position outside the list throws from List.get.
            return "";
        }
        return mDatas.get(position);
    }

    private String getStringKeyOne() {
        return stringKeyOne;
    }

    private String getStringKeyFour() {
        return stringKeyFour;
    }

    private String getStringKeyTwo() {
        return stringKeyTwo;
    }

    private String getStringKeyThree() {
        return stringKeyThree;
    }

    private String getStringKeyFive() {
        return stringKeyFive;
    }

    private void setStringKeyOne(String stringKeyOne) {
        this.stringKeyOne = stringKeyOne;
    }

    private void setStringKeyFour(String stringKeyFour) {
        this.stringKeyFour = stringKeyFour;
    }

    private void setStringKeyTwo(String stringKeyTwo) {
        this.stringKeyTwo = stringKeyTwo;
    }

    private void setStringKeyThree(String stringKeyThree) {
        this.stringKeyThree = stringKeyThree;
    }

    private void setStringKeyFive(String stringKeyFive) {
        this.stringKeyFive = stringKeyFive;
    }
}
