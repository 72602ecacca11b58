/*
 * Shows a mixed shield list in which each item's class picks its row: titles, shielded users,
 * shielded book lists or shielded types. getItemViewType maps the item class to one of four type
 * codes. onCreateViewHolder and getLayoutId then map that code to a holder and a layout, so the
 * three mappings must be kept in step. User and book-list rows share ShieldType1ViewHolder, and
 * tapping a row toggles selection on the item itself. The title row's add button forwards to the
 * listener given through setAddShieldTypeListener.
 */
package com.pelratec.community.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.security.SecurityList;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.utils.imageload.UserHeadImageUtils;
import com.pelratec.community.mapping.BaseShieldData;
import com.pelratec.community.mapping.ShieldBookListData;
import com.pelratec.community.mapping.ShieldListTypeData;
import com.pelratec.community.mapping.ShieldOtherUserData;
import com.pelratec.community.mapping.ShieldTitleData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 用户屏蔽适配器类
 * 管理用户屏蔽功能相关的RecyclerView适配器
 */
public class UserShieldRecyclerAdapter extends BaseRecyclerAdapter<BaseShieldData> {

    /**
     * 其他人视图类型
     */
    public static final int VIEW_TYPE_USER = 100;
    /**
     * 类型列表视图类型
     */
    public static final int VIEW_TYPE_LIST_TYPE = 200;
    /**
     * 书籍列表视图类型
     */
    public static final int VIEW_TYPE_BOOK_LIST = 300;
    /**
     * 标题视图类型
     */
    public static final int VIEW_TYPE_TITLE = 400;

    /**
     * 事件监听器
     */
    private View.OnClickListener mAddShieldTypeListener;

    /**
     * 构造器
     *
     * @param context 上下文对象
     */
    public UserShieldRecyclerAdapter(Context context) {
        // Starts with a fresh empty list, so no rows exist until data is supplied.
        super(context, new ArrayList<>());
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
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        // Users and book lists share one holder and one layout; the holder tells them apart by the
        // item's class when binding.
        if (viewType == VIEW_TYPE_USER || viewType == VIEW_TYPE_BOOK_LIST) {
            return new ShieldType1ViewHolder(view);
        } else if (viewType == VIEW_TYPE_LIST_TYPE) {
            return new ShieldType2ViewHolder(view);
        } else if (viewType == VIEW_TYPE_TITLE) {
            return new ShieldTypeTitleViewHolder(view);
        }
        // Codes not handled here are left to the base adapter.
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * 获取项目视图类型
     * @param position 位置
     * @return 视图类型
     */
    @Override
    public int getItemViewType(int position) {
        // The type code is chosen by the item's runtime class, tested in this order; an item that
        // matches none of them gets the base adapter's type.
        BaseShieldData data = SecurityList.get(getAllData(), position);
        if (data instanceof ShieldTitleData) {//标题
            return VIEW_TYPE_TITLE;
        } else if (data instanceof ShieldBookListData) {//书单
            return VIEW_TYPE_BOOK_LIST;
        } else if (data instanceof ShieldListTypeData) {//类型
            return VIEW_TYPE_LIST_TYPE;
        } else if (data instanceof ShieldOtherUserData) {//其他人
            return VIEW_TYPE_USER;
        }
        return super.getItemViewType(position);
    }

    /**
     * 设置添加屏蔽类型监听器
     * @param addShieldTypeListener 点击监听器
     */
    public void setAddShieldTypeListener(View.OnClickListener addShieldTypeListener) {
        // Read each time the add button is clicked; null leaves those clicks unforwarded.
        this.mAddShieldTypeListener = addShieldTypeListener;
    }

    /**
     * ViewHolder内部类，用于管理第一类屏蔽项视图
     */
    public class ShieldType1ViewHolder extends BaseViewHolder {
        /**
         * 文本标题
         */
        public TextView tvTitle;
        /**
         * 图像
         */
        public ImageView ivHead;
        /**
         * 勾选框
         */
        public CheckBox cbSelect;

        /**
         * 构造器
         *
         * @param itemView 视图
         */
        public ShieldType1ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivHead = itemView.findViewById(R.id.iv_head);
            cbSelect = itemView.findViewById(R.id.cb_select);
        }

        /**
         * 绑定视图数据
         * @param data 屏蔽数据对象
         */
        @Override
        public void bindView(@NonNull BaseShieldData data) {
            super.bindView(data);
            if (data instanceof ShieldOtherUserData) {
                ivHead.setVisibility(View.VISIBLE);
                ShieldOtherUserData userData = (ShieldOtherUserData) data;
                tvTitle.setText(userData.getTitle());
                UserHeadImageUtils.loadHead(ReaderApplication.getContext(), ivHead, userData.getImg());
                // The checkbox has no listener of its own here; its state is only pushed from the
                // item, and the row click below is what changes it.
                cbSelect.setChecked(data.isSelected());
            } else if (data instanceof ShieldBookListData) {
                // The head image is hidden for book lists because a recycled holder may last have
                // shown a user with the image visible.
                ivHead.setVisibility(View.GONE);
                ShieldBookListData bookListData = (ShieldBookListData) data;
                tvTitle.setText(bookListData.getTitle());
                cbSelect.setChecked(data.isSelected());
            }
            // The row listener is replaced on each bind so that it toggles the item now shown. The
            // item is flipped first and the checkbox then copies it, which keeps the two equal;
            // for example, an unselected item becomes selected and its box becomes checked.
            itemView.setOnClickListener(v -> {
                data.setSelected(!data.isSelected());
                cbSelect.setChecked(data.isSelected());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * ViewHolder内部类，用于管理第二类屏蔽项视图
     */
    public class ShieldType2ViewHolder extends BaseViewHolder {
        /**
         * 文本标题
         */
        public TextView tvTitle;
        /**
         * 勾选框
         */
        public CheckBox cbSelect;

        /**
         * 构造器
         *
         * @param itemView 视图
         */
        public ShieldType2ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            cbSelect = itemView.findViewById(R.id.cb_select);
        }

        /**
         * 绑定视图数据
         * @param data 屏蔽数据对象
         */
        @Override
        public void bindView(@NonNull BaseShieldData data) {
            super.bindView(data);
            // Only type items set the title and the box; another class bound here keeps whatever
            // text the holder showed before, but it still gets the toggle listener.
            if (data instanceof ShieldListTypeData) {
                tvTitle.setText(((ShieldListTypeData) data).getTitle());
                cbSelect.setChecked(data.isSelected());
            }
            itemView.setOnClickListener(v -> {
                data.setSelected(!data.isSelected());
                cbSelect.setChecked(data.isSelected());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * ViewHolder内部类，用于管理标题项视图
     */
    public class ShieldTypeTitleViewHolder extends BaseViewHolder {
        /**
         * 文本标题
         */
        public TextView tvTitle;
        /**
         * 添加
         */
        public TextView tvAdd;

        /**
         * 构造器
         *
         * @param itemView 视图
         */
        public ShieldTypeTitleViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }

        /**
         * 绑定视图数据
         * @param data 屏蔽数据对象
         */
        @Override
        public void bindView(@NonNull BaseShieldData data) {
            super.bindView(data);
            if (data instanceof ShieldTitleData) {
                ShieldTitleData titleData = (ShieldTitleData) data;
                tvTitle.setText(titleData.getTitle());
                // Book-list titles hide the add button and type titles show it; any other title
                // type leaves the button as the previous bind set it.
                if (titleData.getTitleType() == ShieldTitleData.TITLE_TYPE_BOOK_LIST) {//不可添加的屏蔽类型
                    tvAdd.setVisibility(View.GONE);//不显示添加类型按钮
                } else if (titleData.getTitleType() == ShieldTitleData.TITLE_TYPE_LIST_TYPE) {//可添加的屏蔽类型
                    tvAdd.setVisibility(View.VISIBLE);//显示添加类型按钮
                }
                // The title type is checked again at click time, and the listener is read then
                // too, so a listener set after binding still takes effect; every click is tracked
                // whether or not it was forwarded.
                tvAdd.setOnClickListener(v -> {
                    if (titleData.getTitleType() == ShieldTitleData.TITLE_TYPE_LIST_TYPE) {//可添加的屏蔽类型
                        if (null != mAddShieldTypeListener) {
                            mAddShieldTypeListener.onClick(v);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
    }

    /**
     * 获取布局资源ID
     * @param viewType 视图类型
     * @return 布局资源ID
     */
    @Override
    public int getLayoutId(int viewType) {
        // These codes must match those returned by getItemViewType and handled in
        // onCreateViewHolder; any other code yields 0.
        if (viewType == VIEW_TYPE_USER || viewType == VIEW_TYPE_BOOK_LIST) {
            return R.layout.layout_item_shiel_type_1;
        } else if (viewType == VIEW_TYPE_LIST_TYPE) {
            return R.layout.layout_item_shiel_type_2;
        } else if (viewType == VIEW_TYPE_TITLE) {
            return R.layout.layout_item_shiel_type_title;
        }
        return 0;
    }
}
