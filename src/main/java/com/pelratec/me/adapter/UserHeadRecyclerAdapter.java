/*
 * Shows selectable theme heads in a RecyclerView, grouped under title rows. The constructor
 * flattens the id-keyed map into mListData, which mixes String titles and UserHeadData items.
 * getItemViewType maps each element's class to TYPE_ONE or TYPE_TWO, and onCreateViewHolder and
 * onBindViewHolder use that type to pick TitleViewHolder or HeadImgViewHolder. On each bind, an
 * item whose theme id equals the current theme id from UCManager gets the in-use button and its
 * using flag set. A click on an item row records its position in mPreviewSelect, which is
 * highlighted on that row's next bind, and is passed to OnClickCallback; resetPreviewSelect clears
 * the highlight.
 */
package com.pelratec.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.widget.imageview.CircleImageView;
import com.pelratec.R;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.UserHeadData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.ReaderImageLoader;
import com.utils.Utils;
import com.utils.log.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class UserHeadRecyclerAdapter extends RecyclerView.Adapter<UserHeadRecyclerAdapter.BaseViewHolder> {

    private static final String TAG = "UserHeadRecyclerAdapter";
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    private Context mContext;
    private List<Object> mListData;
    private HashMap<Integer, UserHeadData> mAllData;
    private OnClickCallback onClickCallback;
    private HashMap<Integer, Integer> mIdMatchGroupNum;//id对应的分组因子

    /**
     * mCurSelect is the list position of the current theme after initData, or -1 if that theme is
     * absent.
     */
    private int mCurSelect = -1;
    /**
     * mPreviewSelect is the list position of the last clicked item row; -1 means no row is
     * highlighted.
     */
    private int mPreviewSelect = -1;

    public UserHeadRecyclerAdapter(Context context, HashMap<Integer, UserHeadData> allData) {
        // With a null or empty map the constructor returns early, leaving mListData and mContext
        // null. getItemCount checks for that and reports 0 rows.
        if (allData == null || allData.isEmpty()) {
            return;
        }
        this.mContext = context;
        mAllData = allData;
        this.mListData = new ArrayList<>();
        this.mIdMatchGroupNum = new HashMap<>();
        // mListData and mIdMatchGroupNum must exist before this call, because initData appends to
        // both.
        initData(allData);
    }

    public void resetPreviewSelect(){
        // The whole set is refreshed because the previously highlighted row's position is not
        // kept.
        this.mPreviewSelect = -1;
        notifyDataSetChanged();
    }

    /**
     * Reads all keys in ascending order. A title row is added whenever
     * typeName differs from the previous present key's, so equal names must be adjacent to share one
     * title. count is the 1-based group number.
     */
    private void initData(HashMap<Integer, UserHeadData> data) {
        if(data == null || data.isEmpty()) return;
        int count = 1;
        // The current theme id is read only once, at construction, so mCurSelect does not follow
        // later theme changes.
        int curId = UCManager.ins().getPersonalInfo().getThemeId();
        int curPos = -1;
        List<Integer> keys = new ArrayList<>(data.keySet());
        Collections.sort(keys);
        UserHeadData prev = null;
        for (Integer i : keys) {
            UserHeadData info = data.get(i);
            // A null value is skipped and does not become prev, so the next entry is compared with
            // the last non-null one.
            if (info == null) continue;
            if (prev == null) {
                mListData.add(info.getTypeName());
                mListData.add(info);
                mIdMatchGroupNum.put(i, count);
            } else if (!prev.getTypeName().equals(info.getTypeName())) {
                count++;
                mIdMatchGroupNum.put(i, count);
                mListData.add(info.getTypeName());
                mListData.add(info);
            } else {
                mIdMatchGroupNum.put(i, count);
                mListData.add(info);
            }
            prev = info;
            // i is unboxed for this comparison with the int curId. size() - 1 is the index of the
            // item row just added, after any title row added before it.
            if (i == curId) curPos = mListData.size() - 1;
        }
        if (mIdMatchGroupNum.containsKey(curId)) {
            // A theme's list position is the index at which its row was added, counting the
            // title rows before it. For groups A{0,1} and B{2}, the list is [A,0,1,B,2], and
            // key 2 maps to 4.
            mCurSelect = curPos;
        }
        Log.error(TAG, "count" + count);
    }


    public UserHeadData getItem(int position){
        // Title rows return null, so callers must check the result before using it as an item.
        if(mListData.get(position) instanceof String){
            return null;
        } else{
            return (UserHeadData)mListData.get(position);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_ONE:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_system_head_title, parent, false);
                return new TitleViewHolder(view);
            case TYPE_TWO:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_system_head_item, parent, false);
                return new HeadImgViewHolder(view);
        }
        // getItemViewType yields only TYPE_ONE or TYPE_TWO, so it never leads to this null.
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder is raw-typed, and the unchecked cast still holds because the view type came
        // from this same element's class.
        holder.bindViewHolder(mListData.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        if (mListData.get(position) instanceof String) {
            return TYPE_ONE;
        } else {
            return TYPE_TWO;
        }
    }

    @Override
    public int getItemCount() {
        if (mListData == null || mListData.isEmpty()) {
            return 0;
        }
        return mListData.size();
    }

    /**
     * 标题
     */
    class TitleViewHolder extends BaseViewHolder<String> {
        TextView systemHeadName;

        public TitleViewHolder(View itemView) {
            super(itemView);
            systemHeadName = itemView.findViewById(R.id.system_heads_title);
        }

        @Override
        void bindViewHolder(String title) {
            systemHeadName.setText(title.toString());
        }
    }

    /**
     * 头像
     */
    class HeadImgViewHolder extends BaseViewHolder<UserHeadData> implements View.OnClickListener {
        CircleImageView headImg;
        TextView headName;
        TextView attenBtn;
        View item;

        /**
         * The whole row and its button share one listener, so clicking either one has the same
         * effect.
         */
        public HeadImgViewHolder(View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.system_head);
            headName = itemView.findViewById(R.id.system_head_name);
            attenBtn = itemView.findViewById(R.id.button_use);
            item = itemView.findViewById(R.id.layout_item);
            item.setOnClickListener(this);
            attenBtn.setOnClickListener(this);
        }

        @Override
        void bindViewHolder(UserHeadData userHeadData) {
            ReaderImageLoader.getInstance().displayImage(userHeadData.getPortraitUrl(), headImg, ImageDisplayOptions.userHeadOptions);
            headName.setText(userHeadData.getThemeName());

            // Before changing the model, this checks that the layout position points to an item
            // row. The using flag is set on the list element at that position.
            if(getItemCount() >= getLayoutPosition() && mListData.get(getLayoutPosition()) instanceof UserHeadData) {
                // The current theme id is read on every bind, so rebinding after a theme change
                // moves the in-use button.
                if(userHeadData.getThemeid() == UCManager.ins().getPersonalInfo().getThemeId()) {
                    buttonUseOff(attenBtn);
                    ((UserHeadData) mListData.get(getLayoutPosition())).setUsing(true);
                } else {
                    buttonUseOn(attenBtn);
                    ((UserHeadData) mListData.get(getLayoutPosition())).setUsing(false);
                }
            }

            // The previewed row gets a dashed outer border and a white inner background. Other
            // rows get a white outer background and the head_card_bg inner color.
            if(mPreviewSelect == getLayoutPosition()){
                itemView.setBackgroundResource(R.drawable.shape_rect_dashgap_pendant_preview);
                itemView.findViewById(R.id.layout_system_head_bg).setBackgroundColor(Color.WHITE);
            } else{
                itemView.setBackgroundColor(Color.WHITE);
                itemView.findViewById(R.id.layout_system_head_bg).setBackgroundColor(mContext.getResources().getColor(R.color.head_card_bg));
            }
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // When Utils.isFastClick(300) is true, the click is dropped except for the tracking
            // call at the end.
            if (Utils.isFastClick(300)) {
            } else {
                int pos = getLayoutPosition();
                if (onClickCallback != null) {
                    if(mListData.get(pos) instanceof UserHeadData) {
                        // The new preview position is stored without a refresh, so the highlight
                        // appears only after this row is rebound.
                        mPreviewSelect = pos;
                        onClickCallback.onClick(v, pos);
                    }
                }
            }
            // Tracking runs for every click, including dropped ones and clicks with no callback.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Shows the in-use label in gray with a gray border. setBackground exists only from API 16, so
     * older versions use setBackgroundDrawable.
     */
    private void buttonUseOff(TextView attenButton) {
        attenButton.setText(mContext.getResources().getString(R.string.text_in_use));
        attenButton.setTextColor(mContext.getResources().getColor(R.color.gray));
        if (Build.VERSION.SDK_INT < 16) {
            attenButton.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_rect_round2dp_bordercolor999999));
        } else {
            attenButton.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_round2dp_bordercolor999999));
        }
    }

    /**
     * Shows the use label in violet with a violet border, switching setBackground calls by API
     * level as buttonUseOff does.
     */
    private void buttonUseOn(TextView attenButton) {
        attenButton.setText(mContext.getResources().getString(R.string.text_use));
        attenButton.setTextColor(mContext.getResources().getColor(R.color.violet));
        if (Build.VERSION.SDK_INT < 16) {
            attenButton.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_rect_round2dp_bordercolor7f78e9));
        } else {
            attenButton.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_round2dp_bordercolor7f78e9));
        }
    }

    /**
     * viewHolder基类
     */
    abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * entity is the mListData element at the bound position: a String for title rows and a
         * UserHeadData for item rows.
         */
        abstract void bindViewHolder(T entity);
    }

    /**
     * Without a callback, item clicks neither record a preview position nor notify anyone.
     */
    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    public interface OnClickCallback {
        /**
         * pos counts title rows as well, so callers should map it through getItem to get the
         * clicked UserHeadData.
         */
        void onClick(View tv, int pos);
    }

}
