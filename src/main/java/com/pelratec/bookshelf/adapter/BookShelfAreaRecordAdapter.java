/*
 * Shows BookshelfType entries in a RecyclerView as a list or a grid, picking a BaseBookShelfItem
 * renderer per entry and routing row clicks back to the caller. For each entry, the display type
 * (times the mode in grid mode) selects a renderer from a table built in the constructor. That
 * renderer's display type becomes the view type, and the renderer then inflates and binds the row.
 * This one adapter instance is the click and long-click listener for every row and for each list
 * row's more button. onBindViewHolder_ tags those views with the row's position and holder, and
 * onClick and onLongClick read the position back to call the registered callbacks. Edit mode and
 * selected positions are shared state read at bind time; the setters do not refresh the view.
 */
package com.pelratec.bookshelf.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.widget.recyclerview.Adapter;
import com.pelratec.R;
import com.pelratec.bookshelf.adapter.item.BaseBookShelfItem;
import com.pelratec.bookshelf.adapter.item.BookShelfAddBookItem;
import com.pelratec.bookshelf.adapter.item.BookShelfAreaGridItem;
import com.pelratec.bookshelf.adapter.item.BookShelfAreaListItem;
import com.pelratec.bookshelf.adapter.item.BookShelfGridItem;
import com.pelratec.bookshelf.adapter.item.BookShelfListItem;
import com.pelratec.bookshelf.adapter.viewholder.BaseBookShelfViewHolder;
import com.pelratec.bookshelf.adapter.viewholder.BookShelfGridViewHolder;
import com.pelratec.bookshelf.adapter.viewholder.BookShelfListViewHolder;
import com.pelratec.bookshelf.bean.BookshelfType;
import com.pelratec.common.listener.IOnItemClickListener;
import com.pelratec.common.listener.IOnItemLongClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BookShelfAreaRecordAdapter extends Adapter<BaseBookShelfViewHolder> implements View.OnClickListener, View.OnLongClickListener{
    public static final String TAG = "BookShelfAdapter";
    /**
     * The mode values double as key multipliers. In grid mode, display type 1002 maps to key 2004,
     * the grid BookShelfAddBookItem, so list keys and grid keys never collide.
     */
    public static final int MODE_LIST = 1;
    public static final int MODE_GRID = 2;
    public static final int GRID_STYLE_COL_NUM = 3;//默认宫格样式的列数
    @Retention(RetentionPolicy.SOURCE)
    public @interface LIST_MODE {
    }

    private Context mContext;
    private List<BookshelfType> mBookList;
    private SparseArray<BaseBookShelfItem> mListItems = null;//利用item实例来封装不同样式的id和class
    private boolean mIsEditMode = false;//是否处于编辑模式
    /**
     * Holds adapter positions. setSelectedDates swaps in the caller's own set, so exitEditMode
     * clears that set too.
     */
    private Set<Integer> mSelectedSet;//存储被选中的index集合
    /**
     * Any value other than MODE_GRID uses the list keys.
     */
    private int mCurMode = MODE_LIST;//设置默认样式为列表style

    // 长按，单击事件都放在adapter里面处理，再通过接口回调的方式传出
    private IOnItemClickListener mOnClickListener = null;
    /**
     * The more button has its own callback, separate from the row click. onClick tells the two
     * apart by view id.
     */
    private IOnItemClickListener mOnMoreClickListener = null;
    /**
     * Its return value is passed straight back from onLongClick, so it decides whether the long
     * press is consumed.
     */
    private IOnItemLongClickListener mOnLongClickListener = null;

    public BookShelfAreaRecordAdapter(Context context) {
        super(context);
        mContext = context;
        mSelectedSet = new HashSet<>();
        // Must run before any view type lookup, because getItemViewType_ reads mListItems without
        // a null check.
        initListItems();
    }

    @Override
    public BaseBookShelfViewHolder onCreateViewHolder_(ViewGroup parent, int viewType) {
        //这里的viewType是item的displayType
        if (mContext == null) {
            LogUtils.i(TAG, "BookShelfAdapter onCreateViewHolder error: mContext is null");
            return null;
        }
        // viewType is a renderer's display type, not a table key, so getItem scans for a renderer
        // reporting it.
        BaseBookShelfItem baseItem = getItem(viewType);
        if (baseItem == null) {
            LogUtils.i(TAG, "BookShelfAdapter onCreateViewHolder error: baseItem is null, itemViewType: " + viewType);
            return null;
        }
        //item绑定xml和获得viewHolder
        BaseBookShelfViewHolder viewHolder = baseItem.onCreateViewHolder(LayoutInflater.from(mContext), parent);
        // No position is captured here because holders are recycled. The click handlers read the
        // position from the tag written at bind time instead.
        viewHolder.itemView.setOnClickListener(this);
        viewHolder.itemView.setOnLongClickListener(this);
        // Only list holders expose a more button; grid rows get the row listeners only.
        if (viewHolder instanceof BookShelfListViewHolder) {
            View tabView = ((BookShelfListViewHolder) viewHolder).ivMoreBtn;
            if (tabView != null) {
                tabView.setOnClickListener(this);
            }
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType_(int position) {
        //返回的是item的displayType
        int itemViewType = 0;
        if (mBookList != null) {
            BookshelfType bookshelfType = getData(position);
            if (bookshelfType != null) {
                BaseBookShelfItem baseItem = null;
                if (mCurMode != MODE_GRID) {//首先默认支持列表和网格样式
                    baseItem = (BaseBookShelfItem) mListItems.get(bookshelfType.getDisplayType());
                } else {
                    baseItem = (BaseBookShelfItem) mListItems.get(bookshelfType.getDisplayType() * mCurMode);
                }
                if (baseItem != null) {
                    // The shared renderer receives the adapter-wide edit flag before it binds any
                    // row of its type.
                    baseItem.setEditModel(mIsEditMode);
                    itemViewType = baseItem.getItemDisplayType();
                }
            }
        }
        return itemViewType;
    }

    @Override
    public void onBindViewHolder_(BaseBookShelfViewHolder holder, int position) {
        //这里的position是adapter的position
        int itemViewType = getItemViewType_(position);
        BaseBookShelfItem baseItem = getItem(itemViewType);
        if (baseItem == null) {
            LogUtils.i(TAG, "onBindViewHolder error: baseItem is null, itemViewType: " + itemViewType);
            return;
        }
        baseItem.onBindViewHolder(mContext, holder, getData(position), position);
        // The position tag is rewritten on every bind so a recycled view reports its current row.
        // onClick and onLongClick cast this tag to int, so a view must be bound before its clicks
        // arrive.
        if (holder != null && holder.itemView != null) {
            //绑定viewHolder到view节点上，用于点击响应
            holder.itemView.setTag(R.id.view_tag_bookshelf_view_holder, holder);
            //设置view对应的点击和长按的位置
            holder.itemView.setTag(R.id.view_tag_bookshelf_pos, position);
            // The more button gets the same tags and is made inactive and unclickable in edit
            // mode. In that mode only row clicks reach the callbacks.
            if (holder instanceof BookShelfListViewHolder) {
                View tabView = ((BookShelfListViewHolder) holder).ivMoreBtn;
                if (tabView != null) {
                    tabView.setTag(R.id.view_tag_bookshelf_pos, position);
                    tabView.setTag(R.id.view_tag_bookshelf_view_holder, holder);
                    tabView.setActivated(!mIsEditMode);
                    tabView.setClickable(!mIsEditMode);
                }
            }

            //刷新选中状态
            changViewHolderSelect(holder, mSelectedSet.contains(position));
        }
    }

    @Override
    public int getItemCount_() {
        return null == mBookList ? 0 : mBookList.size();
    }

    //依据类型初始化不同的ItemAdapter, 原则：一个Item只是负责一个Type 的显示，不同Type添加不同的Item实现就可以了，便于扩展
    private void initListItems() {
        // Six renderers are registered. List keys are the display types 1001 to 1003; grid keys
        // are those times MODE_GRID (2002, 2004, 2006). BookShelfAddBookItem is reused for both
        // layouts and told which mode it serves.
        mListItems = new SparseArray<>();
        //列表样式的实现
        mListItems.put(1001, new BookShelfListItem(1001));//添加一本书籍的样式
        mListItems.put(1002, new BookShelfAddBookItem(1002, MODE_LIST));//添加新书的样式
        mListItems.put(1003, new BookShelfAreaListItem(1003));//添加区块样式的实现

        //网格样式的实现
        mListItems.put(1001 * MODE_GRID, new BookShelfGridItem(1001 * MODE_GRID));//宫格形式添加一本书，因为是列表样式的两倍，所以乘以2
        mListItems.put(1002 * MODE_GRID, new BookShelfAddBookItem(1002 * MODE_GRID, MODE_GRID));//添加空白样式的实现
        mListItems.put(1003 * MODE_GRID, new BookShelfAreaGridItem(1003 * MODE_GRID));//添加区块样式的实现
    }

    /**
     * Linear scan over all six entries that returns the first renderer whose display type equals
     * viewType, or null.
     */
    private BaseBookShelfItem getItem(int viewType) {
        if (mListItems != null) {
            for (int i = 0; i < mListItems.size(); ++i) {
                int key = mListItems.keyAt(i);
                BaseBookShelfItem baseItem = mListItems.get(key);
                if (baseItem != null && baseItem.getItemDisplayType() == viewType) {
                    return baseItem;
                }
            }
        }
        return null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The position comes from the tag set in onBindViewHolder_, which works for both the row
        // and the more button.
        int position = (int) view.getTag(R.id.view_tag_bookshelf_pos);
        if (view.getId() == R.id.image_btn_more_select) {
            if (mOnMoreClickListener != null) {
                mOnMoreClickListener.onClick(view , position);
            }
        } else {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(view , position);
            }
        }
        // The analytics helper is called after dispatch whichever branch ran, even when no
        // callback is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean onLongClick(View view) {
        int position = (int) view.getTag(R.id.view_tag_bookshelf_pos);
        if (mOnLongClickListener != null) {
            return mOnLongClickListener.onLongClick(view, position);
        }
        // Without a callback the long press is left unconsumed.
        return false;
    }

    public BookshelfType getData(int position) {
        // Returns null when no data has been set; an out-of-range position throws from List.get.
        return mBookList == null ? null : mBookList.get(position);
    }

    public int getMode() {
        return mCurMode;
    }

    public boolean isListMode() {
        return mCurMode == MODE_LIST;
    }

    public void setMode(int style) {
        mCurMode = style;
    }

    public void setData(List data) {
        // The list is kept by reference and nothing is refreshed here; the caller must notify.
        mBookList = data;
    }

    public void setEditMode(boolean editable) {
        mIsEditMode = editable;
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }

    public void exitEditMode() {
        mIsEditMode = false;
        // Clearing before notifying makes every rebound row show an unchecked box and an active
        // more button.
        mSelectedSet.clear();
        notifyDataSetChanged();
    }

    public void setSelectedDates(Set<Integer> selectedDataSet) {
        mSelectedSet = selectedDataSet;
    }

    public void changViewHolderSelect(BaseBookShelfViewHolder holder, boolean isSelect) {
        if (holder instanceof BookShelfListViewHolder) {
            ((BookShelfListViewHolder) holder).cbSelect.setChecked(isSelect);
        } else if (holder instanceof BookShelfGridViewHolder) {
            ((BookShelfGridViewHolder) holder).cbSelect.setChecked(isSelect);
        }
    }

    public void setOnClickListener(IOnItemClickListener listener) {
        mOnClickListener = listener;
    }

    public void setOnMoreClickListener(IOnItemClickListener listener) {
        mOnMoreClickListener = listener;
    }

    public void setOnLongClickListener(IOnItemLongClickListener listener) {
        mOnLongClickListener = listener;
    }

    private String dummyKeyOne = "qwert1231b4ghbw534q";

    private String getDummyKeyOne() {
        return dummyKeyOne;
    }

    private String dummyKeyFour = "qwert1231b4ghbwh354tbr534q";

    private String getDummyKeyFour() {
        return dummyKeyFour;
    }

    private String dummyKeyTwo = "qwert1231b4ghbw53hhw4q";

    private String getDummyKeyTwo() {
        return dummyKeyTwo;
    }

    private String dummyKeyThree = "qwert1231b4ghjn6j5bw534q";

    private String getDummyKeyThree() {
        return dummyKeyThree;
    }

    private String dummyKeyFive = "qwert1231b4g5jwnhsthbw534q";

    private String getDummyKeyFive() {
        return dummyKeyFive;
    }

    private void setDummyKeyOne(String dummyKeyOne) {
        this.dummyKeyOne = dummyKeyOne;
    }

    private void setDummyKeyFour(String dummyKeyFour) {
        this.dummyKeyFour = dummyKeyFour;
    }

    private void setDummyKeyTwo(String dummyKeyTwo) {
        this.dummyKeyTwo = dummyKeyTwo;
    }

    private void setDummyKeyThree(String dummyKeyThree) {
        this.dummyKeyThree = dummyKeyThree;
    }

    private void setDummyKeyFive(String dummyKeyFive) {
        this.dummyKeyFive = dummyKeyFive;
    }
}
