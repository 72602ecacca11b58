/*
 * Builds the reader's bottom share dialog: a book header with cover, name and author, a grid of
 * share targets, and a cancel button. Construction inflates the layout and fills the grid with the
 * built-in platforms, leaving out any named in BuildConfig.REMOVE_SHARE_PLATFORM_ARR. Callers can
 * append more items, and clicks on those go to an OnSharedItemClickListener with positions counted
 * after the built-ins. Tapping a built-in target closes the dialog and passes the stored title,
 * summary, URL and image URL to ShareUtils for that platform. show and dismiss run the
 * ReaderBottomBar's slide animation, and the window itself closes only after the hide animation
 * finishes.
 */
package com.pelratec.bookshelf.ui.childview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.BuildConfig;
import com.pelratec.R;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.bookshelf.mapping.SharedItemData;
import com.pelratec.common.manager.ThemeManager;
import com.pelratec.common.utils.ShareUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读器分享弹窗
 */
public class ReaderMoreDialog extends BaseReaderDialog implements View.OnClickListener {

    /**
     * Receives clicks on appended items only; clicks on built-in platforms are handled inside the
     * dialog and never reach it.
     */
    private OnSharedItemClickListener onSharedItemClickListener;
    public interface OnSharedItemClickListener {
        void onItemClick(View view, int position, SharedItemData data);
    }

    private Context mContext;

    private ReaderBottomBar mLayoutRoot;

    private ViewGroup topLayout;
    private ImageView mIvCover;
    private TextView mTvBookName;
    private TextView mTvAuthor;

    private RecyclerView shareRecycler;
    private TextView cancel;
    private SharedRecyclerAdapter adapter;

    /**
     * Share payload captured by the constructor and reused unchanged for whichever built-in
     * platform is tapped.
     */
    private String title;
    private String summary;
    private String url;
    private String imgUrl;
    private List<SharedItemData> sharedItemData;
    /**
     * Number of built-in items left after filtering, used to turn adapter positions into positions
     * among the appended items.
     */
    private int builtInCount;

    /**
     * The three arrays run in parallel: the same index gives the platform, its icon and its title,
     * so they must stay the same length and order.
     */
    private static final String[] platforms = {
            WechatMoments.NAME,
            Wechat.NAME,
            QQ.NAME,
            SinaWeibo.NAME
    };

    private static final int[] iconResIds = {
            R.drawable.icon_wechatfsc,
            R.drawable.icon_wechat,
            R.drawable.icon_qq,
            R.drawable.icon_weibo
    };

    private static final int[] titles = {
            R.string.reader_share_dialog_firend,
            R.string.reader_share_dialog_weixin,
            R.string.reader_share_dialog_qq,
            R.string.reader_share_dialog_weibo
    };

    /**
     * init runs here, so all views and the adapter exist as soon as the constructor returns.
     */
    public ReaderMoreDialog(Context context, String title, String summary,
                            String url, String imgUrl) {
        super(context, ThemeManager.getInstance().getCurThemeResId());
        this.mContext = context;
        this.imgUrl = imgUrl;
        this.title = title;
        this.summary = summary;
        this.url = url;
        init(context);
    }

    /**
     * mAnimationShowListener is a field initializer, which Java runs before this constructor body,
     * so it is already non-null when it is registered here.
     */
    protected void init(Context context) {
        setContentView(R.layout.dialog_reader_share);

        // The background and the panel both route to onClick, but only the background id closes
        // the dialog; a tap on the panel matches no case and just keeps the tap from falling
        // through to the background.
        findViewById(R.id.layout_bg).setOnClickListener(this);
        mLayoutRoot = findViewById(R.id.layout_root);
        mLayoutRoot.setOnClickListener(this);
        mLayoutRoot.setOnAnimationShowListener(mAnimationShowListener);

        shareRecycler = findViewById(R.id.recycler_shared_grid);
        cancel = findViewById(R.id.shared_cancel);
        cancel.setOnClickListener(this);

        topLayout = findViewById(R.id.layout_shared_top);
        mIvCover = topLayout.findViewById(R.id.image_simple_cover);
        mTvBookName = topLayout.findViewById(R.id.text_view_simple_book_name);
        mTvAuthor = topLayout.findViewById(R.id.text_view_simple_book_author);

        this.configSharedGrid(context);
        adapter.setOnItemClickListener(new OnSharedItemClickListener() {
            @Override
            public void onItemClick(View view, int position, SharedItemData data) {
                // The dialog starts closing before any share or callback runs, whichever item was
                // tapped.
                dismiss();
                if (data == null) return;
                // Built-in items carry the same drawable in both icon fields, so the icon
                // identifies the platform. An appended item that reuses one of these four icons is
                // shared to that platform instead of being passed to the listener.
                switch (data.nightIcon) {
                    case R.drawable.icon_wechatfsc:
                        showShare(1, title, summary, url, imgUrl, WechatMoments.NAME);
                        break;
                    case R.drawable.icon_wechat:
                        showShare(1, title, summary, url, imgUrl, Wechat.NAME);
                        break;
                    case R.drawable.icon_qq:
                        showShare(1, title, summary, url, imgUrl, QQ.NAME);
                        break;
                    case R.drawable.icon_weibo:
                        showShare(1, title, summary, url, imgUrl, SinaWeibo.NAME);
                        break;
                    default:
                        if (onSharedItemClickListener != null) {
                            // Appended items follow the built-in ones, so the number of built-in
                            // items shown is subtracted. For example, with all four shown, the first
                            // appended item at adapter position 4 is reported as 0.
                            onSharedItemClickListener.onItemClick(view, position - builtInCount, data);
                        }
                        break;
                }
            }
        });
    }

    public void setOnSharedItemClickListener(OnSharedItemClickListener onSharedItemClickListener) {
        this.onSharedItemClickListener = onSharedItemClickListener;
    }

    /**
     * A null listener is ignored, which leaves any earlier listener on the header in place.
     */
    public void setTopView(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            topLayout.setOnClickListener(onClickListener);
        }
    }

    /**
     * Items are appended to the same list that holds the built-ins, so they always appear after
     * them, and the whole grid is refreshed.
     */
    public void addItem(SharedItemData data) {
        if (adapter != null) {
            adapter.addItem(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the 7-column manager set in configSharedGrid. Item decorations belong to the
     * RecyclerView, so the bottom spacing is kept.
     */
    public void setGridSpanCount(int count) {
        if (mContext != null && shareRecycler != null) {
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, count);
            shareRecycler.setLayoutManager(layoutManager);
        }
    }

    /**
     * Colors the header, divider, grid and cancel button for the day reader theme. The grid icons
     * are colored separately by the adapter when each item is bound.
     */
    private void changeToDayStyle() {
        if (topLayout != null) {
            topLayout.setBackgroundResource(R.drawable.background_corners_top20_white_fff9f9f9);
            topLayout.findViewById(R.id.line).setBackgroundColor(Color.parseColor("#EBEBEB"));
        }
        if (shareRecycler != null) {
            shareRecycler.setBackgroundColor(Color.parseColor("#F9F9F9"));
        }
        if (cancel != null) {
            cancel.setBackgroundColor(Color.parseColor("#FFFFFF"));
            cancel.setTextColor(Color.parseColor("#000000"));
        }
        mTvBookName.setTextColor(Color.parseColor("#959BA2"));
        mTvAuthor.setTextColor(Color.parseColor("#959BA2"));
    }

    /**
     * Night counterpart of changeToDayStyle. show also uses it for any theme that is neither day
     * nor night.
     */
    private void changeToNightStyle() {
        if (topLayout != null) {
            topLayout.setBackgroundResource(R.drawable.background_corners_top20_black_222222);
            topLayout.findViewById(R.id.line).setBackgroundColor(Color.parseColor("#2F2F2F"));
        }
        if (shareRecycler != null) {
            shareRecycler.setBackgroundColor(Color.parseColor("#222222"));
        }
        if (cancel != null) {
            cancel.setBackgroundColor(Color.parseColor("#2F2F2F"));
            cancel.setTextColor(Color.parseColor("#B3BAC3"));
        }
        mTvBookName.setTextColor(Color.parseColor("#4B4B4B"));
        mTvAuthor.setTextColor(Color.parseColor("#9D9D9D"));
    }

    private void configSharedGrid(Context context) {
        List<SharedItemData> data = new ArrayList<>();
        for (int i = 0; i < iconResIds.length; i++) {
            // For example, if this array holds QQ.NAME, the QQ entry is skipped, three items
            // remain and builtInCount becomes 3. A null or empty array keeps all four.
            String[] remove_share_platform_arr = BuildConfig.REMOVE_SHARE_PLATFORM_ARR;
            boolean addable = true;
            if (remove_share_platform_arr != null && remove_share_platform_arr.length > 0) {

                for (int j = 0; j < remove_share_platform_arr.length; j++) {
                    String removePlatform = remove_share_platform_arr[j];
                    if (removePlatform != null && removePlatform.equals(platforms[i])) {
                        addable = false;
                        break;
                    }
                }
            }
            if (addable) {
                SharedItemData itemData = new SharedItemData();
                itemData.dayIcon = iconResIds[i];
                itemData.nightIcon = iconResIds[i];
                itemData.titleResId = titles[i];
                itemData.platform = platforms[i];
                data.add(itemData);
            }
        }
        // Counted before the adapter exists, so it reflects only the filtered built-ins and no
        // appended items.
        builtInCount = data.size();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 7);
        adapter = new SharedRecyclerAdapter(context, sharedItemData != null ? sharedItemData : data);
        shareRecycler.setLayoutManager(layoutManager);
        shareRecycler.setAdapter(adapter);
        int padding = UnitUtils.dp2px(20);
        int padding2 = UnitUtils.dp2px(8);
        // 8dp on the left and right, 20dp on top and 4dp at the bottom around the grid.
        shareRecycler.setPadding(padding2, padding, padding2, UnitUtils.dp2px(4));

        shareRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) view.getLayoutParams();
                GridLayoutManager.LayoutParams gridLayoutManagerParams =
                        (GridLayoutManager.LayoutParams) params;
                int spanSize = gridLayoutManagerParams.getSpanSize();
                int spanIndex = gridLayoutManagerParams.getSpanIndex();
                // Adds 16dp below every cell, whatever its span position, to separate the rows.
                outRect.bottom = UnitUtils.dp2px(16);
            }
        });
    }

    /**
     * The type argument passed on is always 1 from this dialog.
     */
    private void showShare(int type, String title, String summary, String url, String imgUrl, String platform) {
        ShareUtils.ins().showShare(type, platform, title, summary, url, imgUrl);
    }

    public ImageView getCoverView() {
        return mIvCover;
    }

    public void setBookName(String name) {
        if (mTvBookName != null) {
            mTvBookName.setText(name);
        }
    }

    public void setAuthor(String author) {
        if (mTvAuthor != null) {
            mTvAuthor.setText(author);
        }
    }

    /**
     * Finishing the hide animation is what actually closes the window.
     */
    IBaseToolView.OnAnimationShowListener mAnimationShowListener = new IBaseToolView.OnAnimationShowListener() {
        @Override
        public void onShowFinish() {

        }

        @Override
        public void onHideFinish() {
            // Calls the base dismiss directly, because the overridden dismiss would start another
            // hide animation.
            superDismiss();
        }
    };

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_bg:
            case R.id.shared_cancel:
                dismiss();
                break;
        }
        // Runs for every click, whether or not it dismissed the dialog.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {
        // Closing is a two-step process: hide animates the panel out, and onHideFinish then calls
        // superDismiss. Without a panel, the window closes at once.
        if (mLayoutRoot != null) {
            mLayoutRoot.hide();
        } else {
            superDismiss();
        }
    }

    private void superDismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // The base show runs first, then the styling is applied, then the panel animates in.
        super.show();

        // 2 = night theme, 1 = day theme
        if (ReadSetting.getInstance().getReaderTheme() == ReadSetting.READER_THEME_NIGHT) {
            changeToNightStyle();
        } else if (ReadSetting.getInstance().getReaderTheme() == ReadSetting.READER_THEME_DAY) {
            changeToDayStyle();
        } else {
            // Any other reader theme value falls back to the night colors.
            changeToNightStyle();
        }
        if (mLayoutRoot != null) {
            mLayoutRoot.show();
        }
    }

    @Override
    protected void setWindowParams() {
        super.setWindowParams();
    }

    /**
     * Binds SharedItemData into icon-and-title cells and reports each tap with its adapter
     * position and item.
     */
    class SharedRecyclerAdapter extends RecyclerView.Adapter<SharedRecyclerAdapter.ViewHolder> {
        private Context context;
        private List<SharedItemData> sharedData;

        private OnSharedItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnSharedItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public SharedRecyclerAdapter(Context context, List<SharedItemData> data) {
            this.context = context;
            this.sharedData = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_shared_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            SharedItemData itemData = sharedData.get(position);
            // Alpha is reset on every bind because recycled views keep the dimming from a previous
            // theme branch. With an unrecognized theme, it stays fully opaque.
            holder.icon.setAlpha(1f);

            int var = UnitUtils.dp2px(8);
            // The cache item gets 14dp of padding instead of 8dp, so its icon is drawn smaller
            // inside the same cell.
            if (itemData.titleResId == R.string.reader_share_dialog_cache) {
                var = UnitUtils.dp2px(14);
            }
            holder.icon.setPadding(var, var, var, var);

            // The theme is read at bind time, so a theme change shows only on items that are bound
            // again.
            switch (ReadSetting.getInstance().getReaderTheme()) {
                case ReadSetting.READER_THEME_DAY:
                    holder.icon.setBackgroundResource(R.drawable.shape_rect_round10dp_bgffffff);
                    holder.title.setTextColor(Color.parseColor("#666666"));
                    holder.icon.setImageDrawable(context.getResources().getDrawable(itemData.dayIcon));
                    holder.icon.setAlpha(1.F);
                    break;
                case ReadSetting.READER_THEME_NIGHT:
                    holder.icon.setBackgroundResource(R.drawable.shape_rect_round10dp_bg000000);
                    holder.title.setTextColor(Color.parseColor("#959BA2"));
                    holder.icon.setImageDrawable(context.getResources().getDrawable(itemData.nightIcon));
                    // Night dims icons to 40% opacity, and the recommend theme below uses 80% with
                    // the same background and title color.
                    holder.icon.setAlpha(.4f);
                    break;
                case ReadSetting.READER_THEME_RECOMMEND:
                    holder.icon.setBackgroundResource(R.drawable.shape_rect_round10dp_bg000000);
                    holder.title.setTextColor(Color.parseColor("#959BA2"));
                    holder.icon.setImageDrawable(context.getResources().getDrawable(itemData.nightIcon));
                    holder.icon.setAlpha(.8f);
                    break;
                default:
                    break;
            }

            holder.title.setText(itemData.titleResId);
        }

        @Override
        public int getItemCount() {
            // A null list reports zero items rather than failing.
            return sharedData == null ? 0 : sharedData.size();
        }

        public void addItem(SharedItemData itemData) {
            if (itemData == null) return;
            sharedData.add(itemData);
        }

        /**
         * Removes the item by equals and does not notify the adapter, so the caller must refresh
         * the grid.
         */
        public void delItem(SharedItemData itemData) {
            if (itemData == null) return;
            sharedData.remove(itemData);
        }

        public SharedItemData getItem(int position) {
            return sharedData.get(position);
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView icon;
            TextView title;

            public ViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.shared_icon);
                title = itemView.findViewById(R.id.shared_title);
                itemView.setOnClickListener(this);
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the holder's current adapter position and the item at that position.
                    // The dialog's listener then subtracts builtInCount for appended items.
                    onItemClickListener.onItemClick(v, getAdapterPosition(), getItem(getAdapterPosition()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }
    }
}
