/*
 * Shows the home bookshelf tab as a list or grid of books, area folders (AreaRecord) and an
 * add-book entry. IBookShelfPresenter loads and syncs the data and calls back into the
 * IBookShelfView methods here. A click opens a reader or an area panel; a long press or the more
 * menu turns on edit mode. In edit mode, selection is kept in two places: mSelectedSet holds
 * top-level positions, and mSelectedAreaBooks holds books picked inside area panels. Delete and
 * move collect both through getSelectedBooks, leave edit mode, then pass the list to the
 * presenter. Every new list from the presenter ends edit mode first, because selections are stored
 * by position.
 */
package com.pelratec.bookshelf.ui.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.adapter.BookShelfAdapter;
import com.pelratec.bookshelf.bean.AddBookBean;
import com.pelratec.bookshelf.bean.AreaRecord;
import com.pelratec.bookshelf.bean.BaseBookshelfData;
import com.pelratec.bookshelf.bean.BookshelfData;
import com.pelratec.bookshelf.bean.BookshelfType;
import com.pelratec.bookshelf.controller.BookshelfCapacity;
import com.pelratec.bookshelf.framework.presenter.BookShelfPresenterImpl;
import com.pelratec.bookshelf.framework.presenter.IBookShelfPresenter;
import com.pelratec.bookshelf.framework.view.IBookShelfView;
import com.pelratec.bookshelf.localreader.LocalBookBrowseActivity;
import com.pelratec.bookshelf.localreader.modal.LocalBook;
import com.pelratec.bookshelf.mapping.BannerData;
import com.pelratec.bookshelf.ui.activity.LocalBookReaderActivity;
import com.pelratec.bookshelf.ui.activity.NovelReaderActivity;
import com.pelratec.bookshelf.ui.childview.AreaManagerDialog;
import com.pelratec.bookshelf.ui.childview.BookshelfActionbarView;
import com.pelratec.bookshelf.ui.childview.BookshelfAreaRecordView;
import com.pelratec.bookshelf.ui.childview.BookshelfHeaderView;
import com.pelratec.bookshelf.ui.childview.IBookshelfActionbarEventListener;
import com.pelratec.bookshelf.ui.commonview.BookShelfEmptyView;
import com.pelratec.bookshelf.wapbookintro.ui.SourceBookInfoActivity;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.framework.proxy.FrameTabMenusManagerProxy;
import com.pelratec.common.frame.fragment.BaseTabFragment;
import com.pelratec.common.listener.IOnItemClickListener;
import com.pelratec.common.listener.IOnItemLongClickListener;
import com.pelratec.common.ui.childview.CenterMessageDialog;
import com.pelratec.common.ui.dialog.BottomSelectDialog;
import com.pelratec.discover.search.ui.activity.SearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 主页书架 tab（tab 100）：网络书籍与本地书籍合并后按最近阅读排序，同步服务器书架，
 * 编辑模式下选择、移动到分区、删除书籍
 */
public class BookShelfFragment extends BaseTabFragment implements IBookShelfView, View.OnClickListener {
    private static final String TAG = "BookShelfFragment";
    /** 从书架进入阅读器 */
    public static final int ENTER_TYPE_BOOKSHELF = 2;

    private IBookShelfPresenter mPresenter;
    private BookShelfAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private BookshelfActionbarView mActionbarView;
    private BookshelfHeaderView mHeaderView;
    private BookShelfEmptyView mEmptyView;
    private TextView mTvBookNumber;
    private View mEditBar;
    private TextView mTvSelectAll;
    private TextView mTvDelete;
    private TextView mTvMove;
    private BookshelfAreaRecordView mAreaRecordView;

    /**
     * Backs the adapter (passed through setData) and defines the positions that every click
     * callback and all selection state refer to.
     */
    private final List<BaseBookshelfData> mBookList = new ArrayList<>();
    /** 书架首层选中的位置（分区内的选择另存） */
    private final Set<Integer> mSelectedSet = new HashSet<>();
    /** 分区在书架中的位置 -> 分区内选中的书 */
    private final Map<Integer, Map<Integer, BaseBookshelfData>> mSelectedAreaBooks = new HashMap<>();
    private boolean isEditMode = false;
    /**
     * The first visible resume does the full load and server sync. Later resumes only reload local
     * data.
     */
    private boolean isFirstShow = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bookshelf, container, false);
        mPresenter = new BookShelfPresenterImpl(this, getContext());
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        mActionbarView = root.findViewById(R.id.bookshelf_actionbar);
        mHeaderView = root.findViewById(R.id.bookshelf_header);
        mEmptyView = root.findViewById(R.id.bookshelf_empty);
        mTvBookNumber = root.findViewById(R.id.tv_bookshelf_number);
        mRefreshLayout = root.findViewById(R.id.refresh_layout);
        mRecyclerView = root.findViewById(R.id.recycler_view);
        mEditBar = root.findViewById(R.id.ll_bookshelf_edit_bar);
        mTvSelectAll = root.findViewById(R.id.tv_bookshelf_select_all);
        mTvDelete = root.findViewById(R.id.tv_bookshelf_delete);
        mTvMove = root.findViewById(R.id.tv_bookshelf_move);
        mTvSelectAll.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mTvMove.setOnClickListener(this);
        root.findViewById(R.id.tv_bookshelf_edit_finish).setOnClickListener(this);

        // The saved grid or list choice is applied to both the action bar and the adapter before
        // any data arrives.
        boolean isGridMode = ConfigSharedPreferences.getInstance().getIsGridMode();
        mActionbarView.setIsGridModel(isGridMode);
        mActionbarView.switchMode();
        mActionbarView.setEventListener(new IBookshelfActionbarEventListener() {
            @Override
            public void switchBookshelfStyle() {
                // The adapter switches first. Its new state is then saved and mirrored to the
                // action bar. Every item is rebound because item layouts and span sizes change.
                mAdapter.switchMode();
                ConfigSharedPreferences.getInstance().setIsGridMode(mAdapter.isGirdMode());
                mActionbarView.setIsGridModel(mAdapter.isGirdMode());
                mActionbarView.switchMode();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSearch() {
                if (getActivity() != null) {
                    SearchActivity.openActivity(getActivity());
                }
            }
        });

        mAdapter = new BookShelfAdapter(getContext());
        mAdapter.setMode(isGridMode ? BookShelfAdapter.MODE_GRID : BookShelfAdapter.MODE_LIST);
        mAdapter.setSelectedSet(mSelectedSet);
        // One GridLayoutManager serves both modes. The span lookup gives each item one column in
        // grid mode and a full row in list mode, so there is no need to swap layout managers.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), BookShelfAdapter.GRID_STYLE_COL_NUM);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.isGirdMode() ? 1 : BookShelfAdapter.GRID_STYLE_COL_NUM;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickListener(mOnItemClickListener);
        mAdapter.setOnLongClickListener(mOnItemLongClickListener);
        mAdapter.setOnMoreClickListener(mOnMoreClickListener);

        // Pull to refresh syncs with (true, true), unlike the first sync in onResume, which passes
        // (false, false). finishRefresh stops the spinner.
        mRefreshLayout.setOnRefreshListener(() -> mPresenter.syncServerBookDates(true, true));
        mEmptyView.setOnClickListener(v -> openAddBook());

        mAreaRecordView = new BookshelfAreaRecordView(getContext(), root.findViewById(R.id.rl_area), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while this tab is hidden. That work is skipped here and is left to
        // onShowTabFragment when the tab becomes visible.
        if (isHidden()) {
            return;
        }
        if (isFirstShow) {
            isFirstShow = false;
            mPresenter.initData();
            mPresenter.getBookShelfBannerData();
            mPresenter.syncServerBookDates(false, false);
        } else if (!isEditMode) {
            mPresenter.getLocalBookDates();
        }
        // Runs on every visible resume, whether or not it is the first.
        mPresenter.uploadBooksToServer();
        mHeaderView.updateMsgBarBanner(requireActivity());
    }

    @Override
    public void onDestroyView() {
        if (mHeaderView != null) {
            mHeaderView.onActivityDestroy();
        }
        super.onDestroyView();
    }

    @Override
    protected void onHideTabFragment() {
        // Leaving the tab ends edit mode, which also makes the bottom tab menu visible again.
        if (isEditMode) {
            exitEditMode();
        }
    }

    @Override
    protected void onShowTabFragment() {
        if (mPresenter != null && !isEditMode) {
            mPresenter.getLocalBookDates();
        }
    }

    @Override
    protected void onTabClick(View tabView) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    protected int getTabNameResId() {
        return R.string.main_tab_bookshelf;
    }

    @Override
    protected Drawable getTabIconDrawable() {
        return ReaderApplication.getContext().getResources().getDrawable(R.drawable.cb_frame_tab_bookshelf_selector);
    }

    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_bookshelf);
    }

    /**
     * 返回键：先关分区，再退出编辑模式
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true when the key is used. An open area panel closes before edit mode ends. A
        // false result leaves back handling to the host.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mAreaRecordView != null && mAreaRecordView.isShow()) {
                hideAreaRecordView();
                return true;
            }
            if (isEditMode) {
                exitEditMode();
                return true;
            }
        }
        return false;
    }

    //region ------------------------------ 列表点击 ------------------------------

    private final IOnItemClickListener mOnItemClickListener = new IOnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            // Positions come from the adapter and are checked against mBookList before use.
            if (position < 0 || position >= mBookList.size()) {
                return;
            }
            BaseBookshelfData data = mBookList.get(position);
            if (data instanceof AreaRecord) {
                // An area opens its panel even in edit mode. It passes the earlier in-area
                // selection for this position, or null if there is none, so the panel can restore
                // it.
                Map<Integer, BaseBookshelfData> selected = mSelectedAreaBooks.get(position);
                mAreaRecordView.show((AreaRecord) data, mAdapter.isGirdMode(), isEditMode, position, selected);
                return;
            }
            if (!isEditMode) {
                openBook(data);
            } else if (data instanceof BookshelfData || data instanceof LocalBook) {
                toggleSelected(position);
            }
        }
    };

    private final IOnItemLongClickListener mOnItemLongClickListener = new IOnItemLongClickListener() {
        @Override
        public boolean onLongClick(View view, int position) {
            // Returning false in edit mode, or for a bad position, leaves the long press
            // unhandled.
            if (isEditMode || position < 0 || position >= mBookList.size()) {
                return false;
            }
            BaseBookshelfData data = mBookList.get(position);
            if (data instanceof AddBookBean) {
                return false;
            }
            // Entering edit mode clears mSelectedSet first, so the pressed book becomes the only
            // selection. A long press on an area enters edit mode without selecting anything.
            showBookShelfEditView();
            if (data instanceof BookshelfData || data instanceof LocalBook) {
                toggleSelected(position);
            }
            return true;
        }
    };

    private final IOnItemClickListener mOnMoreClickListener = new IOnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            if (position < 0 || position >= mBookList.size()) {
                return;
            }
            showBookMoreSelect(position, mBookList.get(position), type -> {
                // type is the index picked from R.array.bookshelf_more_select: 1 enters edit mode
                // and toggles this book, 0 opens its info. If edit mode is already on, the toggle
                // can deselect the book.
                if (type == 1) {
                    showBookShelfEditView();
                    toggleSelected(position);
                } else if (type == 0) {
                    // Reads mBookList again when the choice is made, rather than using the data
                    // captured when the menu opened.
                    openBookInfo(mBookList.get(position));
                }
            });
        }
    };

    private void toggleSelected(int position) {
        if (mSelectedSet.contains(position)) {
            mSelectedSet.remove(position);
        } else {
            mSelectedSet.add(position);
        }
        mAdapter.notifyItemChanged(position);
        updateSelectedNum();
        // The label offers select all while fewer than all top-level books are selected. Example:
        // 5 books, 1 area, the add entry and 4 selected gives 4 < 5, so it shows select all; at 5
        // it shows deselect all. Area books are not counted.
        setSelectedAllViewText(mSelectedSet.size() < countSelectableBooks());
    }

    /**
     * Counts only network and local books, leaving out areas and the add entry. It scans the whole
     * list on every call.
     */
    private int countSelectableBooks() {
        int count = 0;
        for (BaseBookshelfData data : mBookList) {
            if (data instanceof BookshelfData || data instanceof LocalBook) {
                count++;
            }
        }
        return count;
    }

    private void openAddBook() {
        Activity activity = getActivity();
        if (activity != null) {
            SearchActivity.openActivity(activity);
        }
    }

    /**
     * Network books open the info page by name and author. Local books have no info page, so they
     * open in the reader.
     */
    private void openBookInfo(BaseBookshelfData data) {
        Activity activity = getActivity();
        if (data instanceof BookshelfData) {
            BookshelfData book = (BookshelfData) data;
            SourceBookInfoActivity.Companion.openActivity(activity, book.getName(), book.getAuthor());
        } else if (data instanceof LocalBook) {
            openBook(data);
        }
    }

    //endregion

    //region ------------------------------ 编辑模式 ------------------------------

    @Override
    @com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_bookshelf_select_all) {
            changeSelectAll();
        } else if (id == R.id.tv_bookshelf_delete) {
            confirmDelete();
        } else if (id == R.id.tv_bookshelf_move) {
            moveSelected();
        } else if (id == R.id.tv_bookshelf_edit_finish) {
            exitEditMode();
        }
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void changeSelectAll() {
        // With an area panel open, select all works inside the panel. The result is copied under
        // the panel's bookshelf position, and the label compares the panel's selected count with
        // its size.
        if (mAreaRecordView.isShow()) {
            mAreaRecordView.changeSelectAll();
            addSelectedAreaBooks(mAreaRecordView.getBookshelfPosition(), mAreaRecordView.getSelectedBooks());
            setSelectedAllViewText(mAreaRecordView.getSelectedBooks().size() != mAreaRecordView.getSize());
        } else {
            // Decides from the state before clearing. Area selections are always dropped, so
            // select all picks only top-level books, and deselect clears everything, including
            // books chosen inside areas.
            boolean selectAll = mSelectedSet.size() < countSelectableBooks();
            mSelectedSet.clear();
            mSelectedAreaBooks.clear();
            if (selectAll) {
                for (int i = 0; i < mBookList.size(); i++) {
                    BaseBookshelfData data = mBookList.get(i);
                    if (data instanceof BookshelfData || data instanceof LocalBook) {
                        mSelectedSet.add(i);
                    }
                }
            }
            setSelectedAllViewText(!selectAll);
            mAdapter.notifyDataSetChanged();
        }
        updateSelectedNum();
    }

    /**
     * 选中的书：首层与各分区内的
     */
    private List<BaseBookshelfData> getSelectedBooks() {
        List<BaseBookshelfData> books = new ArrayList<>();
        for (Integer position : mSelectedSet) {
            // Skips positions that no longer exist in the list.
            if (position < mBookList.size()) {
                books.add(mBookList.get(position));
            }
        }
        for (Map<Integer, BaseBookshelfData> areaBooks : mSelectedAreaBooks.values()) {
            books.addAll(areaBooks.values());
        }
        return books;
    }

    private void confirmDelete() {
        // Gathered before the dialog opens, so the confirmation acts on this snapshot even though
        // exitEditMode clears the selection first.
        final List<BaseBookshelfData> books = getSelectedBooks();
        if (books.isEmpty()) {
            showToast(getString(R.string.bookshelf_edit_select_none));
            return;
        }
        CenterMessageDialog dialog = new CenterMessageDialog(getActivity());
        dialog.setTitle(R.string.centermsg_dialog_title);
        // The count shown includes books selected inside areas.
        dialog.setMessage(getString(R.string.bookshelf_delete_confirm, books.size()));
        dialog.setNegativeButtonNotBright();
        dialog.setPositiveButton(R.string.bookshelf_edit_delete, v -> {
            exitEditMode();
            mPresenter.deleteBooks(books);
        });
        dialog.show();
    }

    private void moveSelected() {
        final List<BaseBookshelfData> books = getSelectedBooks();
        if (books.isEmpty()) {
            showToast(getString(R.string.bookshelf_edit_select_none));
            return;
        }
        AreaManagerDialog dialog = new AreaManagerDialog(getActivity(), area -> {
            exitEditMode();
            mPresenter.moveBooks(area, books);
        });
        // The dialog gets a copy, so later changes to mBookList do not change what it shows.
        dialog.show(new ArrayList<>(mBookList));
    }

    private void exitEditMode() {
        isEditMode = false;
        // Area selections are cleared here. mSelectedSet is kept and is cleared the next time edit
        // mode starts.
        mSelectedAreaBooks.clear();
        mAdapter.exitEditMode();
        mActionbarView.setEditMode(false);
        mEditBar.setVisibility(View.GONE);
        mRefreshLayout.setEnabled(true);
        // Called after isEditMode is false, so hideAreaRecordView does not reset the select-all
        // label.
        hideAreaRecordView();
        FrameTabMenusManagerProxy.getInstance().setMenuViewVisible(true);
    }

    //endregion

    //region ------------------------------ IBookShelfView ------------------------------

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(ReaderApplication.getContext(), msg);
    }

    @Override
    public void showBannerView(List<BannerData> bannerDataList) {
        if (getActivity() != null && mHeaderView != null && bannerDataList != null) {
            mHeaderView.setBannerData(getActivity(), bannerDataList);
        }
    }

    @Override
    public void showBookListView(List<BaseBookshelfData> bookList) {
        // A new list would make position-keyed selections point at the wrong items, so edit mode
        // ends first.
        if (isEditMode) {
            exitEditMode();
        }
        mBookList.clear();
        if (bookList != null) {
            mBookList.addAll(bookList);
        }
        // clear and addAll keep the same list instance that the adapter is given.
        mAdapter.setData(mBookList);
        mAdapter.notifyDataSetChanged();
        boolean empty = mBookList.isEmpty();
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showBookShelfEmpty() {
        mEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mTvBookNumber.setVisibility(View.GONE);
        mEmptyView.refreshAddBookTipsText();
        mEmptyView.refreshPushBook();
    }

    @Override
    public void showBookShelfNumber(int bookNumber, int shelfNumber, int freeNumber) {
        mTvBookNumber.setVisibility(View.VISIBLE);
        mTvBookNumber.setText(getString(R.string.bookshelf_number_format, bookNumber, BookshelfCapacity.getTotal()));
    }

    @Override
    public void addSelectedAreaBooks(int bookshelfPosition, Map<Integer, BaseBookshelfData> selectedBooks) {
        // Null or empty removes the area's entry and clears its marks in the adapter. Otherwise
        // the map and its keys are copied, so later changes in the panel are not seen until they
        // are reported again.
        if (selectedBooks == null || selectedBooks.isEmpty()) {
            mSelectedAreaBooks.remove(bookshelfPosition);
            mAdapter.setSelectedAreaSet(bookshelfPosition, new HashSet<>());
        } else {
            mSelectedAreaBooks.put(bookshelfPosition, new HashMap<>(selectedBooks));
            mAdapter.setSelectedAreaSet(bookshelfPosition, new HashSet<>(selectedBooks.keySet()));
        }
        // Rebinds only the area cell so it shows the new selection.
        mAdapter.notifyItemChanged(bookshelfPosition);
    }

    @Override
    public void hideAreaRecordView() {
        if (mAreaRecordView != null && mAreaRecordView.isShow()) {
            mAreaRecordView.hide();
            // Once the panel closes, the label goes back to the top-level rule used in
            // toggleSelected.
            if (isEditMode) {
                setSelectedAllViewText(mSelectedSet.size() < countSelectableBooks());
            }
        }
    }

    @Override
    public void openBook(BaseBookshelfData data) {
        Activity activity = getActivity();
        if (activity == null || data == null) {
            return;
        }
        // Picks the reader by type. Any other type, AreaRecord included, does nothing here.
        if (data instanceof BookshelfData) {
            NovelReaderActivity.Companion.openActivity(activity, ((BookshelfData) data).getBookUrl(), ENTER_TYPE_BOOKSHELF);
        } else if (data instanceof LocalBook) {
            LocalBookReaderActivity.openContentActivity(activity, ((LocalBook) data).getBid());
        } else if (data instanceof AddBookBean) {
            openAddBook();
        }
    }

    @Override
    public void setSelectedAllViewText(boolean selectAll) {
        // true shows the select-all text; false shows the deselect-all text.
        mTvSelectAll.setText(selectAll ? R.string.bookshelf_edit_select_all : R.string.bookshelf_edit_deselect_all);
    }

    @Override
    public void showBookMoreSelect(int position, BaseBookshelfData data, BottomSelectDialog.OnClickListener listener) {
        if (getActivity() == null) {
            return;
        }
        // Items come from a string array. The chosen index is passed to the listener as its type.
        BottomSelectDialog dialog = new BottomSelectDialog(getActivity(),
                getResources().getStringArray(R.array.bookshelf_more_select));
        dialog.setOnClickLinstener(listener);
        dialog.show();
    }

    @Override
    public void showBookShelfEditView() {
        // Calling this again in edit mode does nothing, so the current selection survives.
        if (isEditMode) {
            return;
        }
        isEditMode = true;
        mSelectedSet.clear();
        mAdapter.setEditMode();
        mActionbarView.setEditMode(true);
        mEditBar.setVisibility(View.VISIBLE);
        mRefreshLayout.setEnabled(false);
        // A new edit session starts with nothing selected, so the label offers select all.
        setSelectedAllViewText(true);
        updateSelectedNum();
        FrameTabMenusManagerProxy.getInstance().setMenuViewVisible(false);
    }

    @Override
    public void updateSelectedNum() {
        // Counts top-level and area selections together. Delete and move are disabled at zero, and
        // confirmDelete and moveSelected still guard against an empty list.
        int count = getSelectedBooks().size();
        mTvDelete.setText(count > 0 ? getString(R.string.delete_num, count) : getString(R.string.delete));
        mTvDelete.setEnabled(count > 0);
        mTvMove.setEnabled(count > 0);
    }

    //endregion
}
