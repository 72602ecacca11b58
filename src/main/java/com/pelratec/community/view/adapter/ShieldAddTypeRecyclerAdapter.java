/*
 * Lists shield types as checkboxes whose checked state is read from, and written back to, each
 * ShieldListTypeData item. onCreateViewHolder inflates the single row layout and wraps it in
 * ShieldAddTypeViewHolder. That holder's bindView shows the item's title and selection. Because
 * ticking a box changes the item itself, the caller can find the chosen types by scanning the list
 * it passed in.
 */
package com.pelratec.community.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.community.mapping.ShieldListTypeData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 添加屏蔽类型适配器类
 * 管理屏蔽类型列表的展示和选择操作
 */
public class ShieldAddTypeRecyclerAdapter extends BaseRecyclerAdapter<ShieldListTypeData> {

    /**
     * 构造器
     *
     * @param context  上下文对象
     * @param allDatas 数据集合
     */
    public ShieldAddTypeRecyclerAdapter(Context context, List<ShieldListTypeData> allDatas) {
        super(context, allDatas);
    }

    /**
     * 创建ViewHolder
     * @param parent 父视图容器
     * @param viewType 视图类型
     * @return 创建的ViewHolder实例
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout parameters
        // without adding it, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return new ShieldAddTypeViewHolder(view);
    }

    /**
     * ViewHolder内部类，用于管理屏蔽类型项的视图
     */
    public class ShieldAddTypeViewHolder extends BaseViewHolder {
        /**
         * 选择框组件
         */
        public CheckBox cbTitle;

        /**
         * 构造器
         *
         * @param itemView 视图
         */
        public ShieldAddTypeViewHolder(View itemView) {
            super(itemView);
            cbTitle = itemView.findViewById(R.id.cb_title);
        }

        /**
         * 绑定数据到视图
         * @param data 屏蔽类型数据
         */
        @Override
        public void bindView(@NonNull ShieldListTypeData data) {
            super.bindView(data);
            cbTitle.setText(data.getTitle());
            // The old listener is removed first because a recycled holder still carries the
            // listener bound to its previous item; without this step, setChecked would write the
            // new state into that earlier item.
            cbTitle.setOnCheckedChangeListener(null);
            cbTitle.setChecked(data.isSelected());
            cbTitle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @SensorsDataInstrumented
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each listener captures the item of the current bind, so the toggle is stored
                    // on the item that is shown now.
                    data.setSelected(isChecked);
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });
        }
    }

    /**
     * 获取布局资源ID
     * @param viewType 视图类型
     * @return 布局资源ID
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_add_shield_type;
    }
}
