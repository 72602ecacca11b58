/*
 * Shows bookshelf entries (online books, local books and area groups) in list or grid mode and
 * hands row creation and binding to item objects registered in initListItems. getItemViewType_
 * picks the item by the entry's display type, doubled in grid mode. It pushes the current edit
 * flag into that item and returns the item's own display type, which onCreateViewHolder_ and
 * onBindViewHolder_ map back through getItem. Binding tags each row with its position so the
 * shared click and long-click handlers can report it, and draws selection from mSelectedSet by
 * position or from per-area counts in mSelectedAreaSet. Only the two edit-mode switches refresh
 * the list themselves; the data, mode and selection setters leave that to the caller.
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
import com.pelratec.bookshelf.adapter.viewholder.BookShelfAreaGridViewHolder;
import com.pelratec.bookshelf.adapter.viewholder.BookShelfAreaListViewHolder;
import com.pelratec.bookshelf.adapter.viewholder.BookShelfGridViewHolder;
import com.pelratec.bookshelf.adapter.viewholder.BookShelfListViewHolder;
import com.pelratec.bookshelf.bean.AreaRecord;
import com.pelratec.bookshelf.bean.BookshelfData;
import com.pelratec.bookshelf.bean.BookshelfType;
import com.pelratec.bookshelf.localreader.modal.LocalBook;
import com.pelratec.common.listener.IOnItemClickListener;
import com.pelratec.common.listener.IOnItemLongClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 书架adapter
 */
public class BookShelfAdapter extends Adapter<BaseBookShelfViewHolder> implements
                                                                       View.OnClickListener, View.OnLongClickListener {

    public static final String TAG = "BookShelfAdapter";

    private String dummyKeyOne = "qwert1231b4ghbw534q";
    private String dummyKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String dummyKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String dummyKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String dummyKeyFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * The mode values double as the multiplier in getItemViewType_: list keys are display types as
     * they are, grid keys are display type times MODE_GRID.
     */
    public static final int MODE_LIST = 1;
    public static final int MODE_GRID = 2;
    public static final int GRID_STYLE_COL_NUM = 3;

    /**
     * Source-retained marker on the mode getter and setter for values holding MODE_LIST or
     * MODE_GRID; it carries no value check of its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LIST_MODE {
    }


    private Context mContext;
    private List<BookshelfType> mBookList;
    /**
     * Maps a book URL to the adapter position its row had when last bound; it is filled only in
     * onBindViewHolder_, so onItemChange finds only books that have been bound.
     */
    private HashMap<String, Integer> mNovelBookPosition = new HashMap<>();
    /**
     * Keyed by list or grid type key (see initListItems); each value is one item object shared by
     * every row of that type.
     */
    private SparseArray<BaseBookShelfItem> mListItems = null;
    private boolean mIsEditMode = false;
    private int mCurMode = MODE_LIST;

    /**
     * Adapter positions of selected single books; setSelectedSet can swap in another set object.
     */
    private Set<Integer> mSelectedSet;
    /**
     * Keyed by the area row's adapter position; only the size of each set is used here, as the
     * selected count for that area.
     */
    private SparseArray<Set<Integer>> mSelectedAreaSet;

    private IOnItemClickListener mOnClickListener = null;
    private IOnItemClickListener mOnMoreClickListener = null;
    private IOnItemLongClickListener mOnLongClickListener = null;

    /**
     * The selection containers and the item table are built before any bind, because binding reads
     * all three.
     */
    public BookShelfAdapter(Context context) {
        super(context);
        this.mContext = context;

        mSelectedSet = new HashSet<>();
        mSelectedAreaSet = new SparseArray<>();
        initListItems();
    }

    @Override public void onBindViewHolder_(BaseBookShelfViewHolder baseViewHolder,
                                                                                     int position) {
        // Calling getItemViewType_ again also syncs the edit flag into the item before it binds
        // this row.
        int itemViewType = getItemViewType_(position);
        BaseBookShelfItem baseItem = getItem(itemViewType);
        if (baseItem == null) {
            LogUtils.e(TAG, "onBindViewHolder error: baseItem is null, itemViewType: " +
                                                                                   itemViewType);
            return;
        }

        BookshelfType itemData = getData(position);
        // The item fills the row first; the adapter then adds position tags and selection state on
        // top.
        baseItem.onBindViewHolder(mContext, baseViewHolder, itemData, position);
        if (baseViewHolder == null || baseViewHolder.itemView == null) return;

        // onClick and onLongClick read the position back from these tags, so every clickable row
        // gets them on each bind, including recycled rows whose position changed.
        baseViewHolder.itemView.setTag(R.id.view_tag_bookshelf_view_holder, baseViewHolder);
        baseViewHolder.itemView.setTag(R.id.view_tag_bookshelf_pos, position);

        if (baseViewHolder instanceof BookShelfListViewHolder) {
            BookShelfListViewHolder listViewHolder = (BookShelfListViewHolder) baseViewHolder;
            if (listViewHolder.ivMoreBtn != null) {
                listViewHolder.ivMoreBtn.setTag(R.id.view_tag_bookshelf_pos, position);
                listViewHolder.ivMoreBtn.setTag(R.id.view_tag_bookshelf_view_holder,
                                                 baseViewHolder);
                // While in edit mode the more button is shown as inactive and made non-clickable.
                listViewHolder.ivMoreBtn.setActivated(!mIsEditMode);
                listViewHolder.ivMoreBtn.setClickable(!mIsEditMode);
            }
        }

        if (itemData instanceof BookshelfData) {
            // 在线小说
            BookshelfData bookshelfData = (BookshelfData) itemData;
            String bookUrl = bookshelfData.getBookUrl();
            //更新缓存位置
            mNovelBookPosition.put(bookUrl, baseViewHolder.getAdapterPosition());
            changViewHolderSelect(baseViewHolder, mSelectedSet.contains(position));
        } else if (itemData instanceof LocalBook) {
            //本地小说
            changViewHolderSelect(baseViewHolder, mSelectedSet.contains(position));
        } else if (itemData instanceof AreaRecord) {
            // An area of 5 books with 2 selected binds as a purple circle showing 2; an area with
            // no entry in mSelectedAreaSet counts as 0 selected.
            Set<Integer> areaSelectSet = mSelectedAreaSet.get(position);
            changAreaViewHolderSelect(baseViewHolder, ((AreaRecord) itemData).size(),
                                areaSelectSet == null ? 0 : areaSelectSet.size());
        }
    }

    @Override
    public int getItemViewType_(int position) {
        BaseBookShelfItem baseItem;

        // 0 stands for "no matching item"; getItem(0) matches only if some item reports display
        // type 0.
        if (mBookList == null) {
            return 0;
        }

        BookshelfType itemData = getData(position);
        if (itemData == null) {
            return 0;
        }

        //视图样式分为 List和 GridView两种 , 每种样式对应的类型值略有不同, 直接乘以2以便区分
        if (mCurMode != MODE_GRID) {

            // List mode uses the display type as the key: 1001 selects BookShelfListItem, 1002 the
            // list add-book item, 1003 BookShelfAreaListItem.
            baseItem = mListItems.get(itemData.getDisplayType());
        } else {
            // 书架GridView显示模式
            baseItem = mListItems.get(itemData.getDisplayType() * mCurMode);
        }

        if (baseItem == null) {
            return 0;
        }

        // Items are shared across rows, so the edit flag lives on the item object; this keeps it
        // equal to mIsEditMode before the item creates or binds a row.
        if (baseItem.isEditModel() != mIsEditMode) {
            baseItem.setEditModel(mIsEditMode);
        }

        // The item's own reported type becomes the RecyclerView view type, and getItem maps it
        // back to the same item.
        return baseItem.getItemDisplayType();
    }

    @Override
    public int getItemCount_() {
        return mBookList == null ? 0 : mBookList.size();
    }

    @Override
    public BaseBookShelfViewHolder onCreateViewHolder_(ViewGroup viewGroup,
                                                                                     int viewType) {
        BaseBookShelfItem baseItem;
        if (mContext == null) {
            LogUtils.e(TAG, "BookShelfAdapter onCreateViewHolder error: mContext is null");
            return null;
        }

        // viewType is the value returned by getItemViewType_, resolved by scanning the items
        // rather than by key lookup.
        baseItem = getItem(viewType);
        if (baseItem == null) {
            LogUtils.e(TAG,
                              "BookShelfAdapter onCreateViewHolder error: baseItem is null, itemViewType: "
                                      + viewType);
            return null;
        }

        BaseBookShelfViewHolder baseViewHolder = baseItem.onCreateViewHolder(
                LayoutInflater.from(mContext), viewGroup);
        // One adapter-wide listener serves all rows; the row is identified by the position tag set
        // during bind.
        baseViewHolder.itemView.setOnClickListener(this);
        baseViewHolder.itemView.setOnLongClickListener(this);
        if (baseViewHolder instanceof BookShelfListViewHolder) {
            BookShelfListViewHolder listViewHolder = (BookShelfListViewHolder) baseViewHolder;
            if (listViewHolder.ivMoreBtn != null) {
                listViewHolder.ivMoreBtn.setOnClickListener(this);
            }
        }
        return baseViewHolder;
    }

    /**
     * 初始化所有item
     */
    private void initListItems() {
        // Keys 1001 to 1003 are list items and 2002, 2004 and 2006 are their grid counterparts,
        // each grid key being a list key times MODE_GRID; the add-book item is registered once per
        // mode.
        mListItems = new SparseArray<>();
        mListItems.put(1001, new BookShelfListItem(1001));
        mListItems.put(1002, new BookShelfAddBookItem(1002, MODE_LIST));
        mListItems.put(1003, new BookShelfAreaListItem(1003));
        mListItems.put(2002, new BookShelfGridItem(2002));
        mListItems.put(2004, new BookShelfAddBookItem(2004, MODE_GRID));
        mListItems.put(2006, new BookShelfAreaGridItem(2006));
    }

    /**
     * 获取指定的item
     */
    private BaseBookShelfItem getItem(int viewType) {
        if (mListItems == null) {
            return null;
        }

        // Compares each item's getItemDisplayType, not the map key, with viewType; the first match
        // in key order wins.
        for (int i = 0; i < mListItems.size(); i++) {
            int type = mListItems.keyAt(i);
            BaseBookShelfItem baseItem = mListItems.get(type);
            if (baseItem != null
                    && baseItem.getItemDisplayType() == viewType) {
                return baseItem;
            }
        }
        return null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The row and the more button both carry this tag from onBindViewHolder_. A view whose id
        // is image_btn_more_select goes only to the more listener and any other view goes to the
        // click listener; the analytics call runs in both cases.
        int pos = (Integer) v.getTag(R.id.view_tag_bookshelf_pos);
        if (v.getId() == R.id.image_btn_more_select) {
            if (mOnMoreClickListener != null) {
                mOnMoreClickListener.onClick(v, pos);
            }
        } else if (mOnClickListener != null) {
            mOnClickListener.onClick(v, pos);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns the listener's result, so the listener decides whether the long press is consumed;
     * without a listener it is not consumed.
     */
    @Override public boolean onLongClick(View v) {
        int pos = (Integer) v.getTag(R.id.view_tag_bookshelf_pos);
        if (mOnLongClickListener != null) {
            return mOnLongClickListener.onLongClick(v, pos);
        }
        return false;
    }

    public @LIST_MODE int getMode() {
        return mCurMode;
    }

    public boolean isGirdMode() {
        return mCurMode == MODE_GRID;
    }

    /**
     * Any value other than MODE_LIST becomes MODE_LIST. Nothing is refreshed here, so the caller
     * must notify for the rows to take the new view types.
     */
    public void switchMode() {
        if (mCurMode == MODE_LIST) {
            mCurMode = MODE_GRID;
        } else {
            mCurMode = MODE_LIST;
        }
    }

    /**
     * Stores the int unchecked and, like switchMode, does not notify.
     */
    public void setMode(@LIST_MODE int mode) {
        this.mCurMode = mode;
    }

    /**
     * Keeps the caller's raw list object; getData reads its entries as BookshelfType, so it must
     * hold only such objects. Nothing is refreshed here.
     */
    public void setData(List newBookList) {
        mBookList = newBookList;
    }

    /**
     * 开启编辑模式
     */
    public void setEditMode() {
        // The full refresh rebinds every row, and getItemViewType_ pushes the new flag into each
        // item on the way.
        mIsEditMode = true;
        notifyDataSetChanged();
    }

    /**
     * 退出编辑模式
     */
    public void exitEditMode() {
        mIsEditMode = false;
        // Selections are cleared before the refresh so the rebound rows come back unselected.
        clearDates();
        notifyDataSetChanged();
    }

    /**
     * 设置选中集合
     */
    public void setSelectedSet(Set<Integer> selectedSet) {
        // Keeps the caller's set object, so a later clearDates empties that same set.
        mSelectedSet = selectedSet;
    }

    /**
     * area must be the area row's adapter position, matching the lookup in onBindViewHolder_;
     * nothing is refreshed here.
     */
    public void setSelectedAreaSet(int area, Set<Integer> selectedSet) {
        mSelectedAreaSet.put(area, selectedSet);
    }

    /**
     * 获取指定position的数据
     */
    @SuppressWarnings("unchecked")
    public BookshelfType getData(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return mBookList == null ? null : mBookList.get(position);
    }

    /**
     * 清空选中数据
     */
    public void clearDates() {
        // Only clears the sets; the caller must refresh for the check marks to change, as
        // exitEditMode does.
        mSelectedSet.clear();
        mSelectedAreaSet.clear();
    }

    /**
     * 设置viewHolder被选中
     */
    public void changViewHolderSelect(BaseBookShelfViewHolder baseBookShelfViewHolder, boolean flag) {
        // Holders of any other type are left unchanged.
        if (baseBookShelfViewHolder instanceof BookShelfListViewHolder) {
            BookShelfListViewHolder listViewHolder = (BookShelfListViewHolder) baseBookShelfViewHolder;
            listViewHolder.cbSelect.setChecked(flag);
        } else if (baseBookShelfViewHolder instanceof BookShelfGridViewHolder) {
            BookShelfGridViewHolder gridViewHolder = (BookShelfGridViewHolder) baseBookShelfViewHolder;
            gridViewHolder.cbSelect.setChecked(flag);
        }
    }

    public void changAreaViewHolderSelect(BaseBookShelfViewHolder baseBookShelfViewHolder,
                                   int packageSize, int selectCount) {
        if (baseBookShelfViewHolder instanceof BookShelfAreaListViewHolder) {
            BookShelfAreaListViewHolder listViewHolder = (BookShelfAreaListViewHolder) baseBookShelfViewHolder;

            // All selected shows the check icon, a partial selection shows a purple circle with
            // the count, none shows the default icon. An area of 4 with 4 selected shows the
            // check, with 1 selected shows "1"; an empty area with 0 selected also takes the check
            // branch.
            if (selectCount == packageSize) {
                listViewHolder.cbSelect.setText("");
                listViewHolder.cbSelect.setBackgroundResource(R.drawable.ic_cho_pr);
            } else if (selectCount > 0) {
                listViewHolder.cbSelect.setBackgroundResource(R.drawable.shape_purple_circle);
                listViewHolder.cbSelect.setText(String.valueOf(selectCount));
            } else {
                listViewHolder.cbSelect.setBackgroundResource(R.drawable.ic_cho_b_de);
                listViewHolder.cbSelect.setText("");
            }
        } else if (baseBookShelfViewHolder instanceof BookShelfAreaGridViewHolder) {
            BookShelfAreaGridViewHolder gridViewHolder = (BookShelfAreaGridViewHolder) baseBookShelfViewHolder;
            if (selectCount == packageSize) {
                gridViewHolder.cbSelect.setText("");
                gridViewHolder.cbSelect.setBackgroundResource(R.drawable.ic_cho_pr);
            } else if (selectCount > 0) {
                gridViewHolder.cbSelect.setBackgroundResource(R.drawable.shape_purple_circle);
                gridViewHolder.cbSelect.setText(String.valueOf(selectCount));
            } else {
                gridViewHolder.cbSelect.setBackgroundResource(R.drawable.ic_cho_b_de);
                gridViewHolder.cbSelect.setText("");
            }
        }
    }

    public void setOnClickListener(IOnItemClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setOnMoreClickListener(IOnItemClickListener onMoreClickListener) {
        this.mOnMoreClickListener = onMoreClickListener;
    }

    public void setOnLongClickListener(IOnItemLongClickListener onLongClickListener) {
        this.mOnLongClickListener = onLongClickListener;
    }

    /**
     * Refreshes a single row using the position cached at its last bind; a URL that was never
     * bound gives -1, and nothing is refreshed.
     */
    public void onItemChange(String bookUrl) {
        int position = getBookPosition(bookUrl);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    private int getBookPosition(String bookUrl) {
        Integer position = mNovelBookPosition.get(bookUrl);
        return position == null ? -1 : position;
    }

    private String getDummyKeyOne() {
        return dummyKeyOne;
    }

    private String getDummyKeyFour() {
        return dummyKeyFour;
    }

    private String getDummyKeyTwo() {
        return dummyKeyTwo;
    }

    private String getDummyKeyThree() {
        return dummyKeyThree;
    }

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
