/*
 * Shows a list of BookshelfType entries in a RecyclerView, laid out either as a list or as a grid,
 * with a separate renderer for each kind of entry. An entry's display type, multiplied by the mode
 * in grid mode, picks a BaseBookShelfItem from a table built in the constructor. That renderer's
 * own display type becomes the RecyclerView view type, and the same renderer later inflates and
 * binds the row. Edit mode and the set of selected positions are shared state that is read at bind
 * time to tick each row's checkbox. The setters do not refresh the view, so callers must notify
 * the adapter themselves; only exitEditMode notifies on its own.
 */
package com.pelratec.bookshelf.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.widget.recyclerview.Adapter;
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

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BookShelfAreaManagerDialogAdapter extends Adapter<BaseBookShelfViewHolder> {
    public static final String TAG = "BookShelfAdapter";
    /**
     * The mode values also act as multipliers in getItemViewType_. In grid mode, display type 1001
     * becomes table key 2002, so list keys (1001 to 1003) and grid keys (2002 to 2006) never
     * collide.
     */
    public static final int MODE_LIST = 1;
    public static final int MODE_GRID = 2;
    public static final int GRID_STYLE_COL_NUM = 3;//默认宫格样式的列数
    @Retention(RetentionPolicy.SOURCE)
    public @interface LIST_MODE {
    }

    private Context mContext;
    private List<BookshelfType> mBookList;
    /**
     * The table has one renderer per key and is filled once by initListItems. Each renderer
     * instance is shared by every row of its type.
     */
    private SparseArray<BaseBookShelfItem> mListItems = null;//利用item实例来封装不同样式的id和class
    private boolean mIsEditMode = false;//是否处于编辑模式
    /**
     * Holds adapter positions, not entry ids. setSelectedDates replaces it with the caller's own
     * set object, so exitEditMode clears that caller's set as well.
     */
    private Set<Integer> mSelectedSet;//存储被选中的index集合
    /**
     * Any value other than MODE_GRID, including unknown ones, falls back to the list keys.
     */
    private int mCurMode = MODE_LIST;//设置默认样式为列表style

    public BookShelfAreaManagerDialogAdapter(Context context) {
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
        // viewType here is a renderer's display type returned by getItemViewType_, not a table
        // key. getItem therefore scans for the renderer that reports it.
        BaseBookShelfItem baseItem = getItem(viewType);
        if (baseItem == null) {
            LogUtils.i(TAG, "BookShelfAdapter onCreateViewHolder error: baseItem is null, itemViewType: " + viewType);
            return null;
        }
        //item绑定xml和获得viewHolder
        BaseBookShelfViewHolder viewHolder = baseItem.onCreateViewHolder(LayoutInflater.from(mContext), parent);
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
                    // Example: an entry with display type 1003 in grid mode looks up 1003 * 2 =
                    // 2006, which is the BookShelfAreaGridItem.
                    baseItem = (BaseBookShelfItem) mListItems.get(bookshelfType.getDisplayType() * mCurMode);
                }
                if (baseItem != null) {
                    // The edit flag is pushed into the shared renderer here, so the renderer that
                    // binds this row already carries the adapter-wide edit state.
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
        // The holder becomes the view's plain tag so click handling outside this class can recover
        // it. The checkbox is then set from mSelectedSet, which must not be null at this point.
        if (holder != null && holder.itemView != null) {
            //绑定viewHolder到view节点上，用于点击响应
            holder.itemView.setTag(holder);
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
     * Linear scan that returns the first renderer whose display type equals viewType, or null if
     * none matches.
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

    public BookshelfType getData(int position) {
        // Returns null when no data has been set. A position outside the list throws from
        // List.get.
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
        // Stores the caller's list by reference; later changes to that list show up on the next
        // refresh.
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
        // Clearing the selection before notifying makes every rebound row show an unchecked box.
        mSelectedSet.clear();
        notifyDataSetChanged();
    }

    public void setSelectedDates(Set<Integer> selectedDataSet) {
        mSelectedSet = selectedDataSet;
    }

    public void changViewHolderSelect(BaseBookShelfViewHolder holder, boolean isSelect) {
        // Holder types other than the list and grid holders are left unchanged.
        if (holder instanceof BookShelfListViewHolder) {
            ((BookShelfListViewHolder) holder).cbSelect.setChecked(isSelect);
        } else if (holder instanceof BookShelfGridViewHolder) {
            ((BookShelfGridViewHolder) holder).cbSelect.setChecked(isSelect);
        }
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
