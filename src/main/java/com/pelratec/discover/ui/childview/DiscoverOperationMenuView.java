/*
 * Builds a column of four tappable menu rows, each an inflated icon-and-title layout, and pins it
 * to the bottom-left corner of this FrameLayout. Construction puts each row in itemViews under its
 * TAG_MENU_ITEM string, which is also set as the row's view tag. Callers can therefore fetch a row
 * with getItemView, or tell rows apart in the click callback through getTag. The first two rows
 * start disabled, and changePage switches only those two on or off. Every row click goes through
 * onClick, which forwards it to the registered listener only for enabled rows and then reports it
 * to the Sensors Data analytics helper.
 */
package com.pelratec.discover.ui.childview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * 发现页面操作栏按钮组件
 **/
public class DiscoverOperationMenuView extends FrameLayout implements View.OnClickListener {
    /**
     * 当前组件名
     **/
    public static final String TAG = "DiscoverOperationMenuView";

    /**
     * 操作栏按钮TAG标识（与ITEM的排列顺序一致）
     **/
    public static final String[] TAG_MENU_ITEM = {"has_see", "not_like", "share", "top_list"};

    /**
     * 组件上下文
     **/
    private Context mContext;

    // 未被使用的字符串字段
    private String spareTextPrimary = "qwert1231b4ghbw534q";
    private String spareTextSecondary = "qwert1231b4ghbw53hhw4q";
    private String spareTextTertiary = "qwert1231b4ghjn6j5bw534q";
    private String spareTextQuaternary = "qwert1231b4ghbwh354tbr534q";
    private String spareTextQuinary = "qwert1231b4g5jwnhsthbw534q";

    /**
     * 存储各个操作按钮的View对象
     **/
    private Map<String, View> itemViews = new HashMap<>();

    /**
     * The listener may be set or replaced at any time after construction; until one is set, clicks
     * are only tracked, not forwarded.
     */
    public void setOnOperationMenuItemClickListener(OnOperationMenuItemClickListener onOperationMenuItemClickListener) {
        this.onOperationMenuItemClickListener = onOperationMenuItemClickListener;
    }

    /**
     * 点击事件回调接口
     **/
    private OnOperationMenuItemClickListener onOperationMenuItemClickListener;

    /**
     * 点击事件回调接口
     **/
    public interface OnOperationMenuItemClickListener {
        /**
         * 操作按钮被点击
         */
        void onClick(View view);
    }

    /**
     * Each constructor chains to the three-argument one, so the rows are built exactly once
     * whichever constructor is used.
     */
    public DiscoverOperationMenuView(Context context) {
        this(context, null);
    }

    public DiscoverOperationMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverOperationMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 组件的初始化
     */
    private void init(Context context) {
        mContext = context;
        generateAllItem();
    }

    /**
     * 装配各个children
     */
    private void generateAllItem() {
        // 图标资源ID
        int[] iconRes = {
                R.drawable.selector_discover_operation_menu_item_has_see_icon,
                R.drawable.selector_discover_operation_menu_item_not_like_icon,
                R.drawable.selector_discover_operation_menu_item_share_icon,
                R.drawable.selector_discover_operation_menu_item_top_list_icon,
        };
        // 文字
        String[] titleRes = {
                "看过",
                "讨厌",
                "分享",
                "收起",
        };
        // 整个组件的布局参数
        FrameLayout.LayoutParams frameLayoutParams;
        // 每一项的布局参数
        LinearLayout.LayoutParams linearLayoutParams;
        // 显示内容的LinearLayout实例
        LinearLayout linearLayout = new LinearLayout(mContext);
        // 布局属性：垂直布局
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // 循环添加各个行为样式
        for (int i = 0; i < iconRes.length; i++) {
            // The loop indexes iconRes, titleRes and TAG_MENU_ITEM with the same i, so the three
            // arrays must keep the same order and hold at least iconRes.length entries; a shorter
            // array throws ArrayIndexOutOfBoundsException.
            linearLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Rows wrap their content, so LEFT gravity lines each row up on the column's left edge
            // instead of centring narrower rows; the 17dp bottom margin applies to every row, the
            // last one included.
            linearLayoutParams.gravity = Gravity.LEFT;
            linearLayoutParams.bottomMargin = UnitUtils.dp2px(17);
            View view = createMenuItem(iconRes[i], titleRes[i]);
            view.setTag(TAG_MENU_ITEM[i]);
            // Keying the row by the same string used as its tag is what lets changePage and
            // getItemView find it later; a repeated tag would overwrite the earlier entry.
            itemViews.put(TAG_MENU_ITEM[i], view);
            view.setOnClickListener(this);
            if (TAG_MENU_ITEM[i].equals("has_see") || TAG_MENU_ITEM[i].equals("not_like")) {
                // has_see and not_like stay disabled until changePage(true) is called; share and
                // top_list are never disabled in this class.
                setItemDisabled(view);
            }
            linearLayout.addView(view, linearLayoutParams);
        }
        // 单独创建一层
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // A nonzero subject turns a parent-alignment rule on, so passing 1 anchors the column to
        // the bottom-left corner, inset 7dp from the bottom and 10dp from the left.
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
        relativeLayoutParams.bottomMargin = UnitUtils.dp2px(7);
        relativeLayoutParams.leftMargin = UnitUtils.dp2px(10);
        relativeLayout.addView(linearLayout, relativeLayoutParams);
        // 创建整个组件的布局属性
        frameLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // 整个组件添加内容
        addView(relativeLayout, frameLayoutParams);
    }

    /**
     * 创建具体的一行显示样式布局
     */
    private View createMenuItem(int iconRes, String titleRes) {
        // Inflating with a null root drops the layout params declared on the row's XML root, so
        // the row's size comes from the params passed to addView in generateAllItem; the root must
        // be a LinearLayout or the cast throws.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater
                .from(mContext)
                .inflate(R.layout.layout_discover_operation_menu_item, null, false);
        View image = linearLayout.findViewById(R.id.image_menu_icon);
        TextView text = linearLayout.findViewById(R.id.text_menu_title);
        image.setBackgroundDrawable(mContext.getResources().getDrawable(iconRes));
        // This is the same colour setItemEnabled applies, so a fresh row looks the same as a
        // re-enabled one.
        text.setTextColor(Color.parseColor("#1F2126"));
        text.setText(titleRes);

        return linearLayout;
    }

    /**
     * 设置单独项为可点击状态
     */
    private void setItemEnabled(View view) {
        // A null row, for example one looked up with a key missing from itemViews, is ignored
        // rather than throwing.
        if (view == null) {
            return;
        }
        // The icon, the title and the row are each switched, so a state-dependent drawable on the
        // icon follows the row's enabled state.
        view.findViewById(R.id.image_menu_icon).setEnabled(true);
        view.findViewById(R.id.text_menu_title).setEnabled(true);
        view.setEnabled(true);
        TextView textView = view.findViewById(R.id.text_menu_title);
        textView.setTextColor(Color.parseColor("#1F2126"));
    }

    /**
     * 设置单独项为不可点击状态
     */
    private void setItemDisabled(View view) {
        if (view == null) {
            return;
        }
        view.findViewById(R.id.image_menu_icon).setEnabled(false);
        view.findViewById(R.id.text_menu_title).setEnabled(false);
        view.setEnabled(false);
        TextView textView = view.findViewById(R.id.text_menu_title);
        // A single colour passed to setTextColor does not change with the enabled state, so the
        // grey has to be applied here and reverted in setItemEnabled.
        textView.setTextColor(Color.parseColor("#909090"));

    }

    /**
     * 通信接口：切书时更改按钮是否可点击
     * @param isCanWork true-可点击  false-不可点击
     */
    public void changePage(boolean isCanWork) {
        // Only the has_see and not_like rows are affected; share and top_list keep their current
        // state.
        if (isCanWork) {
            setItemEnabled(itemViews.get("has_see"));
            setItemEnabled(itemViews.get("not_like"));
        } else {
            setItemDisabled(itemViews.get("has_see"));
            setItemDisabled(itemViews.get("not_like"));
        }
    }

    /**
     * 获取当前组件中的某个View子View
     */
    public View getItemView(String tag) {
        // Returns null for any tag not in TAG_MENU_ITEM.
        return itemViews.get(tag);
    }

    /**
     * 回调接口：点击事件
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // View.performClick runs the listener even on a disabled view, so the isEnabled check
        // keeps programmatic clicks on disabled rows from reaching the callback. The analytics
        // call below still runs for every click, whether or not it is forwarded.
        if (onOperationMenuItemClickListener != null && v.isEnabled()) {
            onOperationMenuItemClickListener.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private String getSpareTextPrimary() {
        return spareTextPrimary;
    }

    private String getSpareTextQuaternary() {
        return spareTextQuaternary;
    }

    private String getSpareTextSecondary() {
        return spareTextSecondary;
    }

    private String getSpareTextTertiary() {
        return spareTextTertiary;
    }

    private String getSpareTextQuinary() {
        return spareTextQuinary;
    }

    private void setSpareTextPrimary(String spareTextPrimary) {
        this.spareTextPrimary = spareTextPrimary;
    }

    private void setSpareTextQuaternary(String spareTextQuaternary) {
        this.spareTextQuaternary = spareTextQuaternary;
    }

    private void setSpareTextSecondary(String spareTextSecondary) {
        this.spareTextSecondary = spareTextSecondary;
    }

    private void setSpareTextTertiary(String spareTextTertiary) {
        this.spareTextTertiary = spareTextTertiary;
    }

    private void setSpareTextQuinary(String spareTextQuinary) {
        this.spareTextQuinary = spareTextQuinary;
    }

    // 标签接口
    public interface onBookTagCallback {
        void onHasSee();     // 看过
        void onNotLike();    // 不感兴趣
        String getSharedTitle();    // 分享时获取书名
    }
}
