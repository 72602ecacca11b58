/*
 * Runs an overlay panel that lists the books of one shelf area (an AreaRecord) in a grid or list
 * RecyclerView and tracks which of them are selected while editing. show() loads the record,
 * applies the display mode and edit flag, restores any selection passed in, then slides the panel
 * up; hide() slides it away, clears the selection and takes the adapter out of edit mode. Tap,
 * long-press and "more" callbacks from the adapter toggle entries in mSelectedBooks and report the
 * map, with mBookshelfPosition, back to IBookShelfView, which also opens books and closes the
 * panel. These listeners read mAreaRecord, which only setDates assigns.
 */
package com.pelratec.bookshelf.ui.childview;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.widget.recyclerview.GridRecyclerView;
import com.pelratec.R;
import com.pelratec.bookshelf.adapter.BookShelfAreaRecordAdapter;
import com.pelratec.bookshelf.adapter.viewholder.BaseBookShelfViewHolder;
import com.pelratec.bookshelf.bean.AddBookBean;
import com.pelratec.bookshelf.bean.AreaRecord;
import com.pelratec.bookshelf.bean.BaseBookshelfData;
import com.pelratec.bookshelf.bean.BookshelfData;
import com.pelratec.bookshelf.bean.SpecialRecord;
import com.pelratec.bookshelf.framework.view.IBookShelfView;
import com.pelratec.bookshelf.localreader.modal.LocalBook;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.listener.IOnItemClickListener;
import com.pelratec.common.listener.IOnItemLongClickListener;
import com.pelratec.common.ui.dialog.BottomSelectDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class BookshelfAreaRecordView implements View.OnClickListener {

    private static final String TAG = "BookshelfAreaRecordView";

    /**
     * Duration in milliseconds of both slide animations.
     */
    private static final int ANIMATION_TIME = 150;
    /**
     * Selected items keyed by their index in mBookshelfData. The same map object is passed to
     * addSelectedAreaBooks and returned by getSelectedBooks, so holders of it see later toggles.
     */
    private ArrayMap<Integer, BaseBookshelfData> mSelectedBooks;
    private Context mContext;
    private BookShelfAreaRecordAdapter mAdapter;
    private GridRecyclerView mRecyclerView;
    private IBookShelfView mBookShelfView;
    private View mRootView;
    private TextView mTvTitle;
    private boolean isGridMode;
    private boolean isEditMode;
    private int mArea;
    /**
     * Index of this area on the main bookshelf, sent back with every selection change so the shelf
     * view can file the selection under it.
     */
    private int mBookshelfPosition;
    private List<BaseBookshelfData> mBookshelfData;
    private AreaRecord mAreaRecord;
    private Animation mFadeInAnimationWithBackground;
    private Animation mFadeOutAnimationWithBackground;

    /**
     * Outside edit mode a tap opens the book; in edit mode it toggles selection, and only
     * BookshelfData or LocalBook items can be selected, so other entries are ignored.
     */
    private IOnItemClickListener mOnItemClickListener = new IOnItemClickListener() {
        @Override
        public void onClick(View view, int position) {

            LogUtils.i(TAG, "点击" + position);

            // Drops taps whose position no longer fits the current list.
            if (mBookshelfData == null
                    || mBookshelfData.isEmpty()
                    || position >= mBookshelfData.size()) {
                return;
            }
            BaseBookshelfData data = mBookshelfData.get(position);
            if (!isEditMode) {
                mBookShelfView.openBook(data);
            } else {
                BaseBookShelfViewHolder viewHolder = (BaseBookShelfViewHolder) view.getTag(R.id.view_tag_bookshelf_view_holder);
                if (!(data instanceof BookshelfData) && !(data instanceof LocalBook)) {
                    return;
                }
                boolean selected = setSelectedBooks(position, data);
                changViewHolderState(viewHolder, selected);
                mBookShelfView.addSelectedAreaBooks(mBookshelfPosition, mSelectedBooks);
                mBookShelfView.updateSelectedNum();
                // Passes true while not every item is selected: with 5 items and 3 selected it
                // passes true, with 5 of 5 it passes false.
                mBookShelfView.setSelectedAllViewText(mAreaRecord.size() != mSelectedBooks.size());
            }
        }
    };

    /**
     * Long press enters edit mode and selects the pressed item. It returns false, leaving the
     * event unconsumed, when already editing, when the list is empty or the position is out of
     * range, or when the item is an AddBookBean or SpecialRecord.
     */
    private IOnItemLongClickListener mOnItemLongClickListener = new IOnItemLongClickListener() {
        @Override
        public boolean onLongClick(View view, int position) {
            if (isEditMode || mBookshelfData == null || mBookshelfData.isEmpty()) {
                return false;
            }
            if (position >= mBookshelfData.size() || mAdapter == null) {
                return false;
            }
            BaseBookshelfData data = mBookshelfData.get(position);
            if (data instanceof AddBookBean || data instanceof SpecialRecord) {
                return false;
            }

            // The flag is set before notifyDataSetChanged so every rebound holder draws in edit
            // mode.
            setEditMode(true);
            mAdapter.notifyDataSetChanged();
            mBookShelfView.showBookShelfEditView();
            BaseBookShelfViewHolder viewHolder = (BaseBookShelfViewHolder) view.getTag(R.id.view_tag_bookshelf_view_holder);
            // Returns true even when the item cannot be selected, because edit mode has already
            // been entered.
            if (!(data instanceof BookshelfData) && !(data instanceof LocalBook)) {
                return true;
            }
            boolean selected = setSelectedBooks(position, data);
            changViewHolderState(viewHolder, selected);
            mBookShelfView.addSelectedAreaBooks(mBookshelfPosition, mSelectedBooks);
            mBookShelfView.updateSelectedNum();
            mBookShelfView.setSelectedAllViewText(mAreaRecord.size() != mSelectedBooks.size());
            return true;
        }
    };

    /**
     * The "more" button opens a bottom dialog for the item; choosing type 1 enters edit mode and
     * selects that item, as a long press does.
     */
    private IOnItemClickListener onMoreClickListener = new IOnItemClickListener() {
        @Override
        public void onClick(View view, final int position) {
            final BaseBookShelfViewHolder viewHolder = (BaseBookShelfViewHolder) view.getTag(R.id.view_tag_bookshelf_view_holder);
            final BaseBookshelfData data = mBookshelfData.get(position);
            mBookShelfView.showBookMoreSelect(position, data, new BottomSelectDialog.OnClickListener() {
                @Override
                public void onClick(int type) {
                    if (type == 1) {
                        setEditMode(true);
                        mAdapter.notifyDataSetChanged();
                        mBookShelfView.showBookShelfEditView();
                        // False only when the view carries no holder tag, since a null cast result
                        // fails instanceof.
                        if (viewHolder instanceof BaseBookShelfViewHolder) {
                            if (!(data instanceof BookshelfData) && !(data instanceof LocalBook)) {
                                return;
                            }
                            boolean selected = setSelectedBooks(position, data);
                            changViewHolderState(viewHolder, selected);
                            mBookShelfView.addSelectedAreaBooks(mBookshelfPosition, mSelectedBooks);
                            mBookShelfView.updateSelectedNum();
                            mBookShelfView.setSelectedAllViewText(mAreaRecord.size() != mSelectedBooks.size());
                        }
                    }
                }
            });
        }
    };

    /**
     * Animations are built before initView, and the panel starts hidden.
     */
    public BookshelfAreaRecordView(Context context, View rootView, IBookShelfView bookShelfView) {
        mRootView = rootView;
        mContext = context;
        mSelectedBooks = new ArrayMap<>();
        mBookShelfView = bookShelfView;
        initAnimation();
        initView();

    }

    private void initView() {
        if (mRootView == null) {
            return;
        }
        mRootView.setVisibility(View.GONE);
        mRootView.setOnClickListener(this);
        mTvTitle = mRootView.findViewById(R.id.tv_dirname);
        mRecyclerView = mRootView.findViewById(R.id.grid_recycler_view);
        // Returns 3 spans per item in list mode or before the adapter exists, and 1 in grid mode,
        // so a list row covers three spans where a grid cell covers one.
        mRecyclerView.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter != null) {
                    if (mAdapter.isListMode()) {
                        return 3;
                    }
                } else {
                    return 3;
                }
                return 1;
            }
        });

        mAdapter = new BookShelfAreaRecordAdapter(mContext);
        mAdapter.setOnClickListener(mOnItemClickListener);
        mAdapter.setOnLongClickListener(mOnItemLongClickListener);
        mAdapter.setOnMoreClickListener(onMoreClickListener);
        // Starting mode comes from stored preferences; show() later overrides it through setModel.
        isGridMode = ConfigSharedPreferences.getInstance().getIsGridMode();
        mAdapter.setMode(isGridMode ? 2 : 1);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initAnimation() {
        // Slides in from one own height below its final place; the background stays transparent
        // during the slide and turns to a dim overlay when it ends.
        mFadeInAnimationWithBackground = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mFadeInAnimationWithBackground.setDuration(ANIMATION_TIME);
        mFadeInAnimationWithBackground.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                if (mRootView != null) {
                    mRootView.setBackgroundResource(R.color.transparent);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mRootView != null) {
                    mRootView.setBackgroundResource(R.color.transparent_7F000000);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Slides out downward by its own height, with the background cleared as soon as it starts.
        mFadeOutAnimationWithBackground = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mFadeOutAnimationWithBackground.setDuration(ANIMATION_TIME);
        mFadeOutAnimationWithBackground.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mRootView != null) {
                    mRootView.setBackgroundColor(0);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * The root view is this listener, so only a tap on the area id reaches hideAreaRecordView. The
     * click is then reported to the Sensors Data SDK.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_area:
                if (mBookShelfView != null) {
                    mBookShelfView.hideAreaRecordView();
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Pushes the current selected key set to the adapter before changing the single holder, so
     * later rebinds agree with what was just drawn.
     */
    public void changViewHolderState(BaseBookShelfViewHolder holder, boolean state) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setSelectedDates(mSelectedBooks.keySet());
        mAdapter.changViewHolderSelect(holder, state);
    }

    /**
     * Toggles one index and returns its new state: position 2 absent is added and gives true, a
     * second call removes it and gives false.
     */
    public boolean setSelectedBooks(int position, BaseBookshelfData data) {
        boolean selected;
        if (mSelectedBooks.containsKey(position)) {
            mSelectedBooks.remove(position);
            selected = false;
        } else {
            mSelectedBooks.put(position, data);
            selected = true;
        }
        return selected;
    }

    /**
     * Selects every item unless all are already selected, in which case it clears the map. The
     * count comes from the adapter's getItemCount_ while items are read from mBookshelfData: with
     * 4 items and 1 selected all four are put, with 4 selected the map empties. A full rebind
     * follows.
     */
    public void changeSelectAll() {
        if (mAdapter == null) {
            return;
        }
        int size = mAdapter.getItemCount_();
        if (size != mSelectedBooks.size()) {
            for (int i = 0; i < size; i++) {
                mSelectedBooks.put(i, mBookshelfData.get(i));
            }
        } else {
            mSelectedBooks.clear();
        }
        setAdapterSelectedDates(mSelectedBooks.keySet());
    }

    private void setAdapterSelectedDates(Set<Integer> selectedDate) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setSelectedDates(selectedDate);
        mAdapter.notifyDataSetChanged();
    }

    public ArrayMap<Integer, BaseBookshelfData> getSelectedBooks() {
        return mSelectedBooks;
    }

    /**
     * A null or empty record is ignored, so the previous record, list and area stay in place.
     */
    private void setDates(AreaRecord data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        mAreaRecord = data;
        mBookshelfData = mAreaRecord.getBooks();
        mArea = mAreaRecord.getArea();
        if (mAdapter != null) {
            mAdapter.setData(mAreaRecord.getBooks());
        }
    }

    public int getArea() {
        return mArea;
    }

    public AreaRecord getData() {
        return mAreaRecord;
    }

    /**
     * Gives 0 before any record has been loaded.
     */
    public int getSize() {
        return mAreaRecord == null ? 0 : mAreaRecord.size();
    }

    public boolean isShow() {
        if (mRootView == null) {
            return false;
        }
        return mRootView.getVisibility() == View.VISIBLE;
    }

    public int getBookshelfPosition() {
        return mBookshelfPosition;
    }

    /**
     * Data, mode and edit flag are applied before the selection is rebuilt. The selection is
     * always cleared, and refilled from the caller's map only in edit mode, copied into this
     * view's own map. A full rebind runs before showView starts the slide.
     */
    public void show(AreaRecord data, boolean mode, boolean isEdit, int bookshelfPositon, Map<Integer, BaseBookshelfData> selectedBooks) {
        if (mAdapter == null) {
            return;
        }
        setDates(data);
        setModel(mode);
        setEditMode(isEdit);
        mBookshelfPosition = bookshelfPositon;
        mSelectedBooks.clear();
        if (isEdit && selectedBooks != null) {
            mSelectedBooks.putAll(selectedBooks);
            setAdapterSelectedDates(mSelectedBooks.keySet());
            mBookShelfView.setSelectedAllViewText(mSelectedBooks.size() != mAreaRecord.size());
        }
        mAdapter.notifyDataSetChanged();
        showView();
    }

    /**
     * Visibility and the slide run only when the panel is not already gone, but selection clearing
     * and the adapter's exitEditMode run on every call.
     */
    public void hide() {
        if (mRootView == null) {
            return;
        }
        if (mRootView.getVisibility() != View.GONE) {
            mRootView.setVisibility(View.GONE);
            mRootView.startAnimation(mFadeOutAnimationWithBackground);
        }
        if (mSelectedBooks != null) {
            mSelectedBooks.clear();
        }
        if (mAdapter != null) {
            mAdapter.exitEditMode();
        }

    }

    /**
     * The title is refreshed on every show, while the slide plays only when the panel was not
     * visible, so calling show() again while open does not replay it.
     */
    private void showView() {
        if (mRootView == null) {
            return;
        }
        if (mTvTitle != null && mAreaRecord != null) {
            mTvTitle.setText(mAreaRecord.getName());
        }
        if (mRootView.getVisibility() != View.VISIBLE) {
            mRootView.setVisibility(View.VISIBLE);
            mRootView.startAnimation(mFadeInAnimationWithBackground);
        }
    }

    /**
     * The flag is stored even when the adapter is missing; grid maps to adapter mode 2, list to 1.
     */
    private void setModel(boolean mode) {
        isGridMode = mode;
        if (mAdapter == null) {
            return;
        }
        mAdapter.setMode(isGridMode ? 2 : 1);
    }

    /**
     * Stores the flag read by the click listeners, then forwards it to the adapter when one
     * exists.
     */
    private void setEditMode(boolean editMode) {
        isEditMode = editMode;
        if (mAdapter == null) {
            return;
        }
        mAdapter.setEditMode(isEditMode);
    }
}
