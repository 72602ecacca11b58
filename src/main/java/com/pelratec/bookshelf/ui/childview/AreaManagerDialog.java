/*
 * A bottom-anchored dialog shows bookshelf areas in a grid so the user can move items to an
 * existing area or create a new one. show(List) rebuilds the rows in a fixed order: a fresh area-0
 * record holding every group-0 group, then the area-3 record, then the other area records in input
 * order, then the add entry. It then hands the rows to the adapter and deletes stored custom-area
 * flags that no longer match a shown record. Tapping an area record reports its number through
 * OnSelectedListener and hides the dialog. Tapping the add entry or the new-directory text opens
 * an InputDialog, and its done key or positive button runs createDir, which checks the name, asks
 * AreaManager for a new area, reports it and hides the dialog.
 */
package com.pelratec.bookshelf.ui.childview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.jalvabex.baselib.widget.recyclerview.GridRecyclerView;
import com.pelratec.R;
import com.pelratec.bookshelf.adapter.BookShelfAreaManagerDialogAdapter;
import com.pelratec.bookshelf.bean.AddBookBean;
import com.pelratec.bookshelf.bean.AreaRecord;
import com.pelratec.bookshelf.bean.BaseBookshelfData;
import com.pelratec.bookshelf.bean.BookshelfGroup;
import com.pelratec.bookshelf.framework.manager.AreaManager;
import com.pelratec.common.ui.childview.InputDialog;
import com.pelratec.common.ui.dialog.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * className AreaManagerDialog
 * <pre>
 *    desc   : 移动自定义一级目录Dialog
 * </pre>
 */
public class AreaManagerDialog extends BaseDialog implements View.OnClickListener {

    private static final String TAG = "AreaManagerDialog";
    private View mView;
    private TextView mTvNewDir;
    /**
     * Rows in display order, the same list handed to the adapter; item clicks index into it after
     * header offsets are removed.
     */
    private List<BaseBookshelfData> mDates;
    private GridRecyclerView mRecyclerView;
    private BookShelfAreaManagerDialogAdapter mAdapter;
    /**
     * Last AddBookBean seen by show; it is not cleared between calls, so a later call whose data
     * lacks one reuses this value.
     */
    private AddBookBean mAddBookBean;
    private OnSelectedListener mOnSelectedListener;
    private String placeholderKeyOne = "qwert1231b4ghbw534q";
    private String placeholderKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderKeyFive = "qwert1231b4g5jwnhsthbw534q";
    /**
     * The window is pinned to the bottom, stretched to full width, with height wrapping the
     * content.
     */
    public AreaManagerDialog(Context context, OnSelectedListener onSelectedListener) {
        super(context, R.style.BatchBuyDialogStyle);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // The 0 is ignored: every setContentView overload routes to the private builder, which
        // inflates its own fixed layout.
        setContentView(0);
        // The listener is stored after the view is built, which works because it is only read from
        // click handlers.
        mOnSelectedListener = onSelectedListener;
    }

    /**
     * Redirecting all three public overloads means callers cannot swap the layout; whatever they
     * pass, dialog_bookshelf_dir_manager is shown.
     */
    @Override
    public void setContentView(int layoutResID) {
        setContentView();
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        setContentView();
    }

    @Override
    public void setContentView(@NonNull View view) {
        setContentView();
    }

    /**
     * Builds the dialog body: a tap on the root view that no child consumes dismisses the dialog.
     * mDates is created before initView so the grid's click handler always has a list to read.
     */
    private void setContentView() {
        mView = View.inflate(getContext(), R.layout.dialog_bookshelf_dir_manager, null);
        mView.setOnClickListener(new View.OnClickListener() {
            private String placeholderKeyOne = "qwert1231b4ghbw534q";
            private String placeholderKeyTwo = "qwert1231b4ghbw53hhw4q";
            private String placeholderKeyThree = "qwert1231b4ghjn6j5bw534q";
            private String placeholderKeyFour = "qwert1231b4ghbwh354tbr534q";
            private String placeholderKeyFive = "qwert1231b4g5jwnhsthbw534q";
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            private String getPlaceholderKeyOne() {
                return placeholderKeyOne;
            }

            private String getSeedDelta() {
                return placeholderKeyFour;
            }

            private String getSeedBeta() {
                return placeholderKeyTwo;
            }

            private String getSeedGamma() {
                return placeholderKeyThree;
            }

            private String getPlaceholderKeyFive() {
                return placeholderKeyFive;
            }

            private void setPlaceholderKeyOne(String value) {
                this.placeholderKeyOne = value;
            }

            private void setPlaceholderKeyFour(String value) {
                this.placeholderKeyFour = value;
            }

            private void setPlaceholderKeyTwo(String value) {
                this.placeholderKeyTwo = value;
            }

            private void setPlaceholderKeyThree(String value) {
                this.placeholderKeyThree = value;
            }

            private void setPlaceholderKeyFive(String value) {
                this.placeholderKeyFive = value;
            }
        });
        mDates = new ArrayList<>();

        initView(mView);
        super.setContentView(mView);
    }

    private void initView(View view) {

        mTvNewDir = view.findViewById(R.id.tv_new_dir);
        mTvNewDir.setOnClickListener(this);

        mRecyclerView = view.findViewById(R.id.grid_recycler_view);
        mRecyclerView.setOnItemClickListener(mOnItemClickListener);
        // Returns 3 span units when the adapter is in list mode or not yet set, and 1 otherwise,
        // so list rows span 3 units while grid cells take one each.
        mRecyclerView.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            private String placeholderKeyFive = "qwert1231b4g5jwnhsthbw534q";
            private String placeholderKeyOne = "qwert1231b4ghbw534q";
            private String placeholderKeyTwo = "qwert1231b4ghbw53hhw4q";
            private String placeholderKeyThree = "qwert1231b4ghjn6j5bw534q";
            private String placeholderKeyFour = "qwert1231b4ghbwh354tbr534q";
            @Override
            public int getSpanSize(int position) {
                if (mAdapter != null) {
                    if (mAdapter.isListMode()) {
                        return 3;
                    }
                    return 1;
                }
                return 3;
            }

            private String getPlaceholderKeyOne() {
                return placeholderKeyOne;
            }

            private String getSeedDelta() {
                return placeholderKeyFour;
            }

            private String getSeedBeta() {
                return placeholderKeyTwo;
            }

            private String getSeedGamma() {
                return placeholderKeyThree;
            }

            private String getPlaceholderKeyFive() {
                return placeholderKeyFive;
            }

            private void setPlaceholderKeyOne(String value) {
                this.placeholderKeyOne = value;
            }

            private void setPlaceholderKeyFour(String value) {
                this.placeholderKeyFour = value;
            }

            private void setPlaceholderKeyTwo(String value) {
                this.placeholderKeyTwo = value;
            }

            private void setPlaceholderKeyThree(String value) {
                this.placeholderKeyThree = value;
            }

            private void setPlaceholderKeyFive(String value) {
                this.placeholderKeyFive = value;
            }
        });
        // getSpanSize reads isListMode from this adapter, so the mode set here decides the grid
        // layout.
        mAdapter = new BookShelfAreaManagerDialogAdapter(getContext());
        mAdapter.setMode(2);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Maps a grid tap to a row of mDates and acts on its type; rows of any other type are ignored.
     */
    private GridRecyclerView.OnItemClickListener mOnItemClickListener = new GridRecyclerView.OnItemClickListener() {
        private String placeholderKeyFive = "qwert1231b4g5jwnhsthbw534q";
        private String placeholderKeyOne = "qwert1231b4ghbw534q";
        private String placeholderKeyTwo = "qwert1231b4ghbw53hhw4q";
        private String placeholderKeyThree = "qwert1231b4ghjn6j5bw534q";
        private String placeholderKeyFour = "qwert1231b4ghbwh354tbr534q";
        @Override
        public void onItemClick(View view, int position, MotionEvent ev) {
            // Positions at or past the header count are shifted down by it. For example, with 1
            // header, position 3 becomes mDates index 2.
            if (mAdapter != null) {
                if (position >= mAdapter.getHeadersCount()) {
                    position -= mAdapter.getHeadersCount();
                }
            }
            // Taps past the data, such as footers, fall outside mDates and are dropped here.
            if (position >= mDates.size()) {
                return;
            }
            BaseBookshelfData baseBookshelfData = mDates.get(position);
            if (baseBookshelfData instanceof AddBookBean) {
                showInputDialog();
            } else if (baseBookshelfData instanceof AreaRecord) {
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.onAreaSelected(((AreaRecord) baseBookshelfData).getArea());
                }
                // The dialog is hidden, not dismissed, once a choice is reported.
                hide();
            }
        }

        private String getPlaceholderKeyOne() {
            return placeholderKeyOne;
        }

        private String getSeedDelta() {
            return placeholderKeyFour;
        }

        private String getSeedBeta() {
            return placeholderKeyTwo;
        }

        private String getSeedGamma() {
            return placeholderKeyThree;
        }

        private String getPlaceholderKeyFive() {
            return placeholderKeyFive;
        }

        private void setPlaceholderKeyOne(String value) {
            this.placeholderKeyOne = value;
        }

        private void setPlaceholderKeyFour(String value) {
            this.placeholderKeyFour = value;
        }

        private void setPlaceholderKeyTwo(String value) {
            this.placeholderKeyTwo = value;
        }

        private void setPlaceholderKeyThree(String value) {
            this.placeholderKeyThree = value;
        }

        private void setPlaceholderKeyFive(String value) {
            this.placeholderKeyFive = value;
        }
    };


    /**
     * Only the new-directory text does anything; the tracking call still runs for every click.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_new_dir:
                showInputDialog();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The plain show does nothing, so the dialog only appears through show(List), which needs the
     * data to build its rows.
     */
    @Deprecated
    @Override
    public void show() {

    }

    /**
     * Null data returns early and leaves the current rows and visibility unchanged.
     */
    public void show(List<BaseBookshelfData> data) {
        if (data == null) {
            return;
        }
        mDates.clear();

        // Both title records are fresh on each call; newTitle is replaced if data holds an area-3
        // record. Example: data [AreaRecord(5), group-0 group g, AreaRecord(3), AddBookBean a]
        // yields rows [area 0 holding g, that area-3 record, AreaRecord(5), a].
        AreaRecord defaultTitle = new AreaRecord(0);
        AreaRecord newTitle = new AreaRecord(3);
        List<AreaRecord> otherAreas = new ArrayList<>();
        for (BaseBookshelfData dt : data) {
            if (dt instanceof AddBookBean) {
                mAddBookBean = (AddBookBean) dt;
            } else if (dt instanceof AreaRecord) {
                AreaRecord area = (AreaRecord) dt;
                // If data holds several area 3 records, the last one wins. Records for any other
                // area, including 0, go into otherAreas in input order.
                if (area.getArea() == 3) {
                    newTitle = area;
                } else {
                    otherAreas.add(area);
                }
            } else if (dt instanceof BookshelfGroup) {
                BookshelfGroup group = (BookshelfGroup) dt;
                // Only groups in group 0 are collected under the area-0 title; groups with other
                // values are skipped.
                if (group.getGroup() == 0) {
                    defaultTitle.add(dt);
                }
            }
        }
        mDates.add(defaultTitle);
        mDates.add(newTitle);
        mDates.addAll(otherAreas);
        // The add entry always comes last, so the new-directory cell follows every area.
        mDates.add(mAddBookBean);
        super.show();
        mAdapter.setData(mDates);
        mAdapter.notifyDataSetChanged();
        //判断是否需要删掉重置AreaSp标记
        clearDir(otherAreas);
    }

    /**
     * For each stored custom-area flag, deleteDir runs if no record in dirs carries that area
     * number. Example: flags {4, 5} and dirs holding only area 5 deletes area 4. Looping over a
     * copy keeps the loop apart from any change deleteDir makes to the stored set. Calls are
     * serialized on this dialog.
     */
    private synchronized void clearDir(List<AreaRecord> dirs) {
        Set<Integer> areaFlag = AreaManager.ins().getAllCustomAreaFlag();
        // A null or empty flag set means nothing to check.
        if (areaFlag != null && !areaFlag.isEmpty()) {
            List<Integer> arrays = new ArrayList<>(areaFlag);
            for (Integer area : arrays) {
                boolean found = false;
                for (AreaRecord title : dirs) {
                    if (area == title.getArea()) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    //无效记录, 应该删除
                    AreaManager.ins().deleteDir(area);
                }
            }
        }
    }

    /**
     * Opens a name prompt; both of its confirm paths go through createDir, and the prompt closes
     * only when that returns true.
     */
    private void showInputDialog() {
        //弹出输入框，并监听
        final InputDialog inputDialog = new InputDialog(getContext());
        inputDialog.setTitle(R.string.new_group_text);
        inputDialog.setMessageHint(R.string.notice_please_input_dir_name);
        inputDialog.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            private String placeholderKeyFive = "qwert1231b4g5jwnhsthbw534q";
            private String placeholderKeyOne = "qwert1231b4ghbw534q";
            private String placeholderKeyTwo = "qwert1231b4ghbw53hhw4q";
            private String placeholderKeyThree = "qwert1231b4ghjn6j5bw534q";
            private String placeholderKeyFour = "qwert1231b4ghbwh354tbr534q";
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean created = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Null text becomes an empty name, which createDir rejects with the empty-name
                    // toast.
                    String dirName = v.getText() != null ? v.getText().toString() : "";
                    created = createDir(dirName);
                    if (created) {
                        if (inputDialog != null) {
                            inputDialog.dismiss();
                        }
                    }
                }
                return !created;
            }

            private String getPlaceholderKeyOne() {
                return placeholderKeyOne;
            }

            private String getSeedDelta() {
                return placeholderKeyFour;
            }

            private String getSeedBeta() {
                return placeholderKeyTwo;
            }

            private String getSeedGamma() {
                return placeholderKeyThree;
            }

            private String getPlaceholderKeyFive() {
                return placeholderKeyFive;
            }

            private void setPlaceholderKeyOne(String value) {
                this.placeholderKeyOne = value;
            }

            private void setPlaceholderKeyFour(String value) {
                this.placeholderKeyFour = value;
            }

            private void setPlaceholderKeyTwo(String value) {
                this.placeholderKeyTwo = value;
            }

            private void setPlaceholderKeyThree(String value) {
                this.placeholderKeyThree = value;
            }

            private void setPlaceholderKeyFive(String value) {
                this.placeholderKeyFive = value;
            }
        });
        inputDialog.setPositiveButton(new View.OnClickListener() {
            private String placeholderKeyFive = "qwert1231b4g5jwnhsthbw534q";
            private String placeholderKeyOne = "qwert1231b4ghbw534q";
            private String placeholderKeyTwo = "qwert1231b4ghbw53hhw4q";
            private String placeholderKeyThree = "qwert1231b4ghjn6j5bw534q";
            private String placeholderKeyFour = "qwert1231b4ghbwh354tbr534q";
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (inputDialog == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Same path as the done key, but reading the typed name from the prompt; a failed
                // createDir leaves the prompt open for correction.
                String dirName = inputDialog.getMessage();
                if (createDir(dirName)) {
                    inputDialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            private String getPlaceholderKeyOne() {
                return placeholderKeyOne;
            }

            private String getSeedDelta() {
                return placeholderKeyFour;
            }

            private String getSeedBeta() {
                return placeholderKeyTwo;
            }

            private String getSeedGamma() {
                return placeholderKeyThree;
            }

            private String getPlaceholderKeyFive() {
                return placeholderKeyFive;
            }

            private void setPlaceholderKeyOne(String value) {
                this.placeholderKeyOne = value;
            }

            private void setPlaceholderKeyFour(String value) {
                this.placeholderKeyFour = value;
            }

            private void setPlaceholderKeyTwo(String value) {
                this.placeholderKeyTwo = value;
            }

            private void setPlaceholderKeyThree(String value) {
                this.placeholderKeyThree = value;
            }

            private void setPlaceholderKeyFive(String value) {
                this.placeholderKeyFive = value;
            }
        });
        inputDialog.show();
    }

    /**
     * Validates a name, then asks AreaManager to add it. Only a positive area number counts as
     * success; it is reported to the listener, the dialog is hidden and true is returned.
     */
    private boolean createDir(String dirName) {
        // Null or empty names are rejected with a toast.
        if (TextUtils.isEmpty(dirName)) {
            ToastUtils.showToast(getContext(), R.string.err_dir_name_is_empty);
            return false;
        }
        //目录名太长
        if (dirName.length() >= 20) {
            ToastUtils.showToast(getContext(), R.string.err_dir_name_too_long);
            return false;
        }
        //默认保存，并且跳转
        int area = AreaManager.ins().addNewDir(dirName);
        // Zero or a negative result returns false with no toast, so the prompt stays open without
        // a message.
        if (area > 0) {
            if (mOnSelectedListener != null) {
                mOnSelectedListener.onAreaSelected(area);
            }
            hide();
            return true;
        }
        return false;
    }

    /**
     * Receives the chosen area number, whether it comes from tapping an existing record or from
     * creating a new directory.
     */
    public interface OnSelectedListener {
        void onAreaSelected(int area);
    }


    private String getPlaceholderKeyOne() {
        return placeholderKeyOne;
    }


    private String getSeedDelta() {
        return placeholderKeyFour;
    }


    private String getSeedBeta() {
        return placeholderKeyTwo;
    }


    private String getSeedGamma() {
        return placeholderKeyThree;
    }


    private String getPlaceholderKeyFive() {
        return placeholderKeyFive;
    }

    private void setPlaceholderKeyOne(String value) {
        this.placeholderKeyOne = value;
    }

    private void setPlaceholderKeyFour(String value) {
        this.placeholderKeyFour = value;
    }

    private void setPlaceholderKeyTwo(String value) {
        this.placeholderKeyTwo = value;
    }

    private void setPlaceholderKeyThree(String value) {
        this.placeholderKeyThree = value;
    }

    private void setPlaceholderKeyFive(String value) {
        this.placeholderKeyFive = value;
    }
}
