/*
 * Shows the user's reading history as a list. Records are fetched from BookshelfController on a
 * thread pool, appended to mRecords on the UI thread, and drawn by an inner adapter that reads
 * that same list. Tapping a row opens one of two book-detail screens, chosen by the record's bid.
 * The action bar's clear action empties both the stored records and the in-memory list. mRecords
 * is shared by the loader, the clear action and the adapter, so it must exist before the
 * background load posts its result.
 */
package com.pelratec.bookshelf.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvabex.baselib.threadpool.ThreadPoolManagerQuick;
import com.jalvabex.baselib.utils.ActivityUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.bean.BookshelfData;
import com.pelratec.bookshelf.controller.BookshelfController;
import com.pelratec.bookshelf.wapbookintro.ui.SourceBookInfoActivity;
import com.pelratec.bookshelf.wapbookintro.ui.WapBookIntroActivity;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.ui.widget.SimpleActionBar;
import com.pelratec.common.ui.widget.UpdateListView;
import com.pelratec.common.utils.imageload.BookCoverUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.config.Config;

import java.util.ArrayList;
import java.util.List;

public class ReadRecordActivity extends BaseActivity implements AdapterView
        .OnItemClickListener, AdapterView.OnItemLongClickListener, UpdateListView.OnRefreshListener {

    SimpleActionBar mActionBar;
    UpdateListView mListView;
    BaseAdapter mAdapter;
    /**
     * Backing list for ReadRecordAdapter; it is changed only on the UI thread: appended in the
     * runOnUiThread callback and cleared in the dialog listener.
     */
    List<BookshelfData> mRecords;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_readrecord);

        mActionBar = findViewById(R.id.action_bar);

        init();
    }

    private void init() {
        immerseStatusBar(mActionBar);

        mListView = findViewById(R.id.listView_book);
        mAdapter = new ReadRecordAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);

        // Created before the background task is started, so the posted callback always finds a
        // non-null list to append into.
        mRecords = new ArrayList<>();

        mActionBar.setMoreText(getString(R.string.clear_all), new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With nothing to clear, no dialog is shown; like every exit path here, the click
                // is still reported to tracking first.
                if (mRecords == null || mRecords.size() == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The listener passed to the dialog clears the stored records through the
                // controller, then the local list, then notifies the adapter so the rows
                // disappear.
                showMessageDialog(R.string.readrecord_clear_tips, new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        BookshelfController.getInstance().clearReadRecords();
                        mRecords.clear();
                        ReadRecordActivity.this.mAdapter.notifyDataSetChanged();
                        ReadRecordActivity.this.mListView.finishLoad();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Load the read records off the main thread, then show them on the UI thread
        ThreadPoolManagerQuick.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread; the result is held in a final local so the lambda can
                // hand it to the UI thread.
                final List<BookshelfData> records = BookshelfController.getInstance().getReadRecord();

                runOnUiThread(() -> {
                    // The load may finish after the screen was closed, so views and adapter are
                    // touched only while the activity is still alive.
                    if (!mIsDestroy && !isFinishing()) {
                        if (mListView != null) {
                            mListView.finishLoad();
                        }
                        // A null result leaves the list empty; records are appended to the list
                        // created in init rather than replacing it.
                        if (mRecords != null && records != null) {
                            mRecords.addAll(records);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public String getPVTitle() {
        return "阅读记录";
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the adapter's range return early, still reporting the click to
        // tracking.
        if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }
        BookshelfData book = (BookshelfData) mAdapter.getItem(position);
        if (book == null) {
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }

        // An all-digit bid such as "1024" opens WapBookIntroActivity by id; an empty or
        // non-numeric bid falls back to a lookup by name and author.
        if (!TextUtils.isEmpty(book.getBid()) && TextUtils.isDigitsOnly(book.getBid())) {
            WapBookIntroActivity.openActivity(this, book.getBid());
        } else {
            SourceBookInfoActivity.Companion.openActivity(this, book.getName(), book.getAuthor());
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so nothing else handles it.
        return true;
    }

    @Override
    public void onRefresh() {
    }

    class ReadRecordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list counts as zero rows, which also makes getItem return null for every
            // position.
            return mRecords == null ? 0 : mRecords.size();
        }

        @Override
        public BookshelfData getItem(int position) {
            if (position >= 0 && position < getCount()) {
                return mRecords.get(position);
            }

            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BookshelfData book = getItem(position);
            if (book == null) {
                return null;
            }

            ViewHolder viewHolder = null;
            // A new row is inflated once and its views cached in a ViewHolder stored as the tag; a
            // recycled row just reads the holder back from its tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.listview_item_readrecord,
                        parent, false);
                viewHolder = new ViewHolder();
                viewHolder.mCover = convertView.findViewById(R.id.img_view_book_cover);
                viewHolder.mTitle = convertView.findViewById(R.id.text_view_user_name);
                viewHolder.mInfo = convertView.findViewById(R.id.textView_info);
                viewHolder.mRead = convertView.findViewById(R.id.textView_readto);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.mTitle.setText(book.getName());
            // The chapter count is shown only when positive, e.g. author "A" with count 12 gives
            // "A | 12章"; a count of 0 shows the author alone.
            if (book.getUpdateChapterCount() > 0) {
                viewHolder.mInfo.setText(String.format(Config.LOCALE, "%s | %d章", book.getAuthor(),
                        book.getUpdateChapterCount()));
            } else {
                viewHolder.mInfo.setText(String.format(Config.LOCALE, "%s",
                        book.getAuthor()));
            }

            // chapterIndex is zero-based, so -1 becomes 0 and means reading has not started, while
            // index 4 shows "阅读至 | 第5章" followed by the last read title, with a null title shown
            // as empty.
            int position1 = book.getChapterIndex() + 1;
            if (position1 == 0) {
                viewHolder.mRead.setText(String.format(Config.LOCALE, "还没开始阅读"));
            } else {
                String lastTitle = book.getLastReadTitle();
                if (lastTitle == null) {
                    lastTitle = "";
                }
                viewHolder.mRead.setText(String.format(Config.LOCALE, "阅读至 | 第%d章 %s", position1, lastTitle));
            }
            BookCoverUtils.loadCover(ReaderApplication.getContext(), viewHolder.mCover,book.getCover());
            return convertView;
        }
    }

    /**
     * Holds the four views of one row so getView does not look them up again on every bind.
     */
    class ViewHolder {
        public TextView mTitle;
        public TextView mInfo;
        public TextView mRead;
        public ImageView mCover;
    }

    @Override
    public void onBackPressed() {
        // The back press finishes the screen through ActivityUtils instead of the default back
        // handling.
        ActivityUtils.finish(this);
    }
}
