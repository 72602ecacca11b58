/*
 * Turns a list of BillData into a RecyclerView list grouped by day. setOriginalData sorts each
 * incoming batch and adds it to mOriginalData. reset(type) copies those bills and drops one pay
 * type through filter. It then rebuilds mAllData as a flat mix of String date headers and BillData
 * rows, notifying the view before and after. getItemViewType tells the two apart by runtime class,
 * onCreateViewHolder inflates the matching layout, and each holder's onBindView reads its element
 * straight from mAllData, so nothing shows until reset runs after data is set.
 */
package com.pelratec.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.DateUtils;
import com.pelratec.R;
import com.pelratec.me.mapping.BillData;
import com.utils.log.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 个人账单 adapter
 */
public class PersonalBillRecyclerAdapter extends RecyclerView.Adapter<PersonalBillRecyclerAdapter.BaseViewHolder> {

    /**
     * Used only by the error-level log of the accumulated bills in setOriginalData.
     */
    public static final String TAG = "PersonalBillRecyclerAdapter";

    /**
     * Used by the holders to inflate rows and load icon drawables; they reach it through the
     * enclosing adapter because they are inner classes.
     */
    private Context mContext;
    // 所有需要展示的数据
    private List<Object> mAllData;
    // 原始的数据
    private List<BillData> mOriginalData;

    /**
     * 类型定义
     */
    // 日期
    public static final int TYPE_MOUTH_ITEM = 0;
    // 账单item
    public static final int TYPE_BILL_ITEM = 1;
    // 空类型
    public static final int TYPE_NONE = -1;

    /**
     * mAllData starts empty, so getItemCount is 0 until reset fills it; mOriginalData stays null
     * until setOriginalData receives a non-null list.
     */
    public PersonalBillRecyclerAdapter(Context context) {
        mContext = context;
        mAllData = new ArrayList<>();
    }

    /*
    设置原始数据
     */
    public void setOriginalData(List<BillData> paramList) {
        // A null list is ignored and earlier data stays. Otherwise the caller's own list is sorted
        // in place by BillData's natural order, which reset needs so same-day bills sit together;
        // each batch is sorted on its own before being appended.
        if (paramList != null) {

            // 获得排序
            Collections.sort(paramList);

            // Created lazily and then only appended to, so repeated calls accumulate bills and
            // keep duplicates; nothing here notifies the view, so reset must follow for the data
            // to appear.
            if (mOriginalData == null) {
                mOriginalData = new ArrayList<>();
            }
            // 添加数据
            mOriginalData.addAll(paramList);

            // Logs the whole accumulated list through its toString at error level.
            Log.error(TAG, mOriginalData.toString());
        }
    }

    /*
    重置，后面展示需要展示的数据类型
     */
    public void reset(int type) {
        // 如果列表为空，直接返回
        if (mOriginalData == null || mOriginalData.size() <= 0) {
            // With no data the method returns before clearing, so whatever mAllData held stays on
            // screen.
            return;
        }
        if (mAllData == null) {
            mAllData = new ArrayList<>();
        }

        // 拷贝一份数据
        List<BillData> copy = new ArrayList<>(mOriginalData);

        // 清空所有数据
        mAllData.clear();
        // 刷新页面，假如数据之前有数据，需要先刷新掉，假如没有数据，相当于是空列表
        notifyDataSetChanged();

        // 过滤需要展示的数据
        filter(copy, type);

        // filter removes only from the copy, so mOriginalData keeps every bill and a later reset
        // with another type brings filtered bills back. If every bill was removed, the method
        // stops with the list empty, which the notify above already displayed.
        if (copy.size() <= 0) {
            return;
        }

        // add date first
        String curDate = "";
        // The comparison key keeps the year while the header text drops it, so bills on the same
        // month and day of different years still get separate headers.
        String beforeDate = "";
        // Builds a flat list of String date headers and BillData rows. A header is added before
        // the first bill and whenever the calendar date differs from the previous bill's.
        // Grouping therefore relies on the sort order keeping same-day bills next to each other.
        // Example: bills at 03-05 10:00, 03-05 18:00 and 03-06 09:00 give "03月05日", bill, bill,
        // "03月06日", bill.
        for (int i = 0; i < copy.size(); i++) {
            BillData bill = copy.get(i);
            // 获得这个账单的日期
            curDate = DateUtils.formatTimestamp(bill.getCreateTime(), "yyyy-MM-dd");
            if (i == 0) {
                // 如果是第一个元素，那么加一条头部日期的数据
                mAllData.add(DateUtils.formatTimestamp(bill.getCreateTime(), "MM月dd日"));
            } else {
                // 如果不是第一个元素，那么判断这个元素的日期和前面的元素的日期做比较
                if (!beforeDate.equals(curDate)) {
                    // 如果当前元素的日期和之前的元素的日期不一致，说明这是一个新的日期
                    // 加一个新的日期头部
                    mAllData.add(DateUtils.formatTimestamp(bill.getCreateTime(), "MM月dd日"));
                }
            }

            // Each bill is added after any header it triggers, so position 0 is always a date
            // header whenever at least one bill remains.
            mAllData.add(bill);
            // Remembered so the next bill is compared against the day of the bill just added.
            beforeDate = curDate;
        }

        // Full refresh, since the rebuilt list can differ from the old one at every position.
        notifyDataSetChanged();
    }

    /*
    由元素的类型获取item
     */
    public Object getItemData(int position) {
        // Positions outside 0 to size minus 1, including any position on an empty list, give null
        // instead of throwing.
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return mAllData.get(position);
    }

    /**
     * 数据过滤
     *
     * @param copy
     * @param type
     */
    private void filter(List<BillData> copy, int type) {
        // Type 0 means show everything; a null or empty copy has nothing to remove.
        if (copy == null || copy.size() <= 0 || type == 0) {
            return;
        }

        // 如果type != 0 表示数据需要过滤,去掉该类型的数据
        for (int i = 0; i < copy.size(); i++) {
            BillData bill = copy.get(i);
            // Type 1 removes bills whose payType is 1 and type 2 removes payType 2; any other type
            // falls to default and removes nothing.
            switch (type) {
                case 1:
                    if (bill.getPayType() == 1) {
                        copy.remove(bill);
                        // Stepping back is needed because removal shifts the next element into
                        // slot i. Example with type 1 and pay types [1, 1, 2]: i=0 removes the
                        // first, drops to -1, the loop raises it to 0, removes the second the same
                        // way, and the payType 2 bill is kept.
                        i--;
                    }
                    break;
                case 2:
                    if (bill.getPayType() == 2) {
                        copy.remove(bill);
                        i--;
                    }
                    break;
                default:
                    // Moves on to the next element without removing, the same effect a break would
                    // have here.
                    continue;
            }
        }
    }

    /*
    获得item 类型
     */
    @Override
    public int getItemViewType(int position) {

        // Covers the empty list before indexing into it.
        if (mAllData == null || mAllData.isEmpty()) {
            return TYPE_NONE;
        }

        // The element's runtime class decides the row: BillData gives a bill row, String gives a
        // date header, anything else gives TYPE_NONE.
        if (mAllData.get(position) instanceof BillData) {
            return TYPE_BILL_ITEM;
        }

        if (mAllData.get(position) instanceof String) {
            return TYPE_MOUTH_ITEM;
        }

        return TYPE_NONE;
    }

    /**
     * 创建不同类型的item的view
     *
     * @param viewGroup
     * @param viewType
     * @return
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each type inflates its own layout with attachToRoot false, since RecyclerView attaches
        // the view itself.
        if (viewType == TYPE_BILL_ITEM) {
            return new BillItemViewHolder(LayoutInflater.from(mContext).inflate(
                    R.layout.layout_item_personal_bill, viewGroup, false));
        }
        if (viewType == TYPE_MOUTH_ITEM) {
            return new HeadDateViewHolder(LayoutInflater.from(mContext).inflate(
                    R.layout.layout_item_bill_head_date, viewGroup, false));
        }
        // Only TYPE_BILL_ITEM and TYPE_MOUTH_ITEM get a holder; any other value returns null.
        return null;
    }

    /**
     * 绑定不同类型的view
     *
     * @param baseViewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // Each holder casts mAllData.get(position) to its own element type, which matches because
        // getItemViewType chose the holder from that same element.
        baseViewHolder.onBindView(position);
    }

    @Override
    public int getItemCount() {
        // Reports 0 when mAllData is null so RecyclerView never indexes into it.
        return mAllData == null ? 0 : mAllData.size();
    }

    /*
    数据容器类
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        private String keyAlpha = "qwert1231b4ghbw534q";
        private String keyBeta = "qwert1231b4ghbw53hhw4q";
        private String keyGamma = "qwert1231b4ghjn6j5bw534q";
        private String keyDelta = "qwert1231b4ghbwh354tbr534q";
        private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

        /**
         * Holders are inner, non-static classes, so each subclass's onBindView reads mAllData and
         * mContext of the adapter that created it.
         */
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        private String getKeyAlpha() {
            return keyAlpha;
        }

        private String getKeyDelta() {
            return keyDelta;
        }

        private String getKeyBeta() {
            return keyBeta;
        }

        private String getKeyGamma() {
            return keyGamma;
        }

        private String getKeyEpsilon() {
            return keyEpsilon;
        }

        private void setKeyAlpha(String keyAlpha) {
            this.keyAlpha = keyAlpha;
        }

        private void setKeyDelta(String keyDelta) {
            this.keyDelta = keyDelta;
        }

        private void setKeyBeta(String keyBeta) {
            this.keyBeta = keyBeta;
        }

        private void setKeyGamma(String keyGamma) {
            this.keyGamma = keyGamma;
        }

        private void setKeyEpsilon(String keyEpsilon) {
            this.keyEpsilon = keyEpsilon;
        }

        /**
         * 绑定view
         *
         * @param position
         */
        public abstract void onBindView(int position);
    }

    /*
       日期item的Holder
       */
    class HeadDateViewHolder extends BaseViewHolder {
        private String keyAlpha = "qwert1231b4ghbw534q";
        private String keyBeta = "qwert1231b4ghbw53hhw4q";
        private String keyGamma = "qwert1231b4ghjn6j5bw534q";
        private String keyDelta = "qwert1231b4ghbwh354tbr534q";
        private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

        TextView day;

        public HeadDateViewHolder(View itemView) {
            super(itemView);
            // The header TextView is looked up once per holder, so rebinding only sets text.
            day = (TextView) itemView.findViewById(R.id.text_view_head_bill_date);
        }

        @Override
        public void onBindView(int position) {
            // The element is the header string reset already formatted as month and day, so it is
            // shown unchanged.
            String head = (String) mAllData.get(position);
            day.setText(head);
        }

        private String getKeyAlpha() {
            return keyAlpha;
        }

        private String getKeyDelta() {
            return keyDelta;
        }

        private String getKeyBeta() {
            return keyBeta;
        }

        private String getKeyGamma() {
            return keyGamma;
        }

        private String getKeyEpsilon() {
            return keyEpsilon;
        }

        private void setKeyAlpha(String keyAlpha) {
            this.keyAlpha = keyAlpha;
        }

        private void setKeyDelta(String keyDelta) {
            this.keyDelta = keyDelta;
        }

        private void setKeyBeta(String keyBeta) {
            this.keyBeta = keyBeta;
        }

        private void setKeyGamma(String keyGamma) {
            this.keyGamma = keyGamma;
        }

        private void setKeyEpsilon(String keyEpsilon) {
            this.keyEpsilon = keyEpsilon;
        }
    }

    /*
    账单holder
     */
    class BillItemViewHolder extends BaseViewHolder {
        private String keyAlpha = "qwert1231b4ghbw534q";
        private String keyBeta = "qwert1231b4ghbw53hhw4q";
        private String keyGamma = "qwert1231b4ghjn6j5bw534q";
        private String keyDelta = "qwert1231b4ghbwh354tbr534q";
        private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

        ImageView billIcon;
        TextView billName;
        TextView billDate;
        TextView billMoney;

        public BillItemViewHolder(View itemView) {
            super(itemView);
            // Views are resolved once at creation and reused whenever the holder is rebound to
            // another position.
            billIcon = (ImageView) itemView.findViewById(R.id.image_bill_icon);
            billName = (TextView) itemView.findViewById(R.id.text_view_bill_name);
            billDate = (TextView) itemView.findViewById(R.id.text_view_bill_date);
            billMoney = (TextView) itemView.findViewById(R.id.text_view_bill_money);
        }

        @Override
        public void onBindView(int position) {
            BillData billData = (BillData) mAllData.get(position);
            // An icon resource id of 0 means no icon, so loading a drawable is skipped.
            if (billData.getIconResId() != 0) {
                Drawable icon = mContext.getResources().getDrawable(billData.getIconResId());
                billIcon.setImageDrawable(icon);
            }
            billName.setText(billData.getName());
            long finishTime = billData.getCreateTime();
            // createTime is boxed to a Long, which SimpleDateFormat formats as epoch milliseconds
            // in the default locale and time zone, giving text such as 03-05 18:30.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            billDate.setText(sdf.format(finishTime));

            // payType 2 is income and is shown colored with a plus sign; every other payType,
            // including 1, is shown black with a minus sign, so if getMoney gives 12.5 the row
            // reads +12.5 or -12.5.
            if (billData.getPayType() == 2) {
                //收入
                billMoney.setTextColor(Color.parseColor("#453FB8"));
                billMoney.setText("+" + billData.getMoney());
            } else {
                //支出
                billMoney.setTextColor(Color.BLACK);
                billMoney.setText("-" + billData.getMoney());
            }
        }

        private String getKeyAlpha() {
            return keyAlpha;
        }

        private String getKeyDelta() {
            return keyDelta;
        }

        private String getKeyBeta() {
            return keyBeta;
        }

        private String getKeyGamma() {
            return keyGamma;
        }

        private String getKeyEpsilon() {
            return keyEpsilon;
        }

        private void setKeyAlpha(String keyAlpha) {
            this.keyAlpha = keyAlpha;
        }

        private void setKeyDelta(String keyDelta) {
            this.keyDelta = keyDelta;
        }

        private void setKeyBeta(String keyBeta) {
            this.keyBeta = keyBeta;
        }

        private void setKeyGamma(String keyGamma) {
            this.keyGamma = keyGamma;
        }

        private void setKeyEpsilon(String keyEpsilon) {
            this.keyEpsilon = keyEpsilon;
        }
    }

    private String keyAlpha = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    private String getKeyAlpha() {
        return keyAlpha;
    }

    private String getKeyDelta() {
        return keyDelta;
    }

    private String getKeyBeta() {
        return keyBeta;
    }

    private String getKeyGamma() {
        return keyGamma;
    }

    private String getKeyEpsilon() {
        return keyEpsilon;
    }

    private void setKeyAlpha(String keyAlpha) {
        this.keyAlpha = keyAlpha;
    }

    private void setKeyDelta(String keyDelta) {
        this.keyDelta = keyDelta;
    }

    private void setKeyBeta(String keyBeta) {
        this.keyBeta = keyBeta;
    }

    private void setKeyGamma(String keyGamma) {
        this.keyGamma = keyGamma;
    }

    private void setKeyEpsilon(String keyEpsilon) {
        this.keyEpsilon = keyEpsilon;
    }
}
