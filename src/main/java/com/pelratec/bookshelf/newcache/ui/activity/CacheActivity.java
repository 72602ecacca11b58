/*
 * Runs the cache-management screen: a vertical list of cached books and header rows with an edit
 * mode for multi-select deletion. onCreate builds the views, then creates CacheViewModel, then
 * calls initData, which subscribes to the ViewModel's LiveData and two LiveEventBus channels.
 * Those observers feed the shared CacheAdapter its items, cached-chapter sets and download map.
 * The adapter calls back through CacheAdapter.CallBack to start or stop downloads, update the
 * delete label and open the reader. Because all observers are bound to this activity, they stop
 * delivering once it is destroyed.
 */
package com.pelratec.bookshelf.newcache.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.framework.database.OldBookCacheMigration;
import com.pelratec.bookshelf.newcache.adapter.CacheAdapter;
import com.pelratec.bookshelf.newcache.viewmodel.CacheViewModel;
import com.pelratec.bookshelf.ui.activity.NovelReaderActivity;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.ui.childview.CenterMessageDialog;
import com.pelratec.common.ui.commonview.LoadingStatusView;
import com.pelratec.common.ui.widget.SimpleActionBar;
import com.lanrolor.fantasyhouse.data.entities.Book;
import com.lanrolor.fantasyhouse.data.entities.BookChapter;
import com.lanrolor.fantasyhouse.service.help.CacheBook;
import com.lanrolor.fantasyhouse.ui.widget.dialog.CenterTitleConfirmDialog;
import com.lanrolor.fantasyhouse.ui.widget.dialog.MsgDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CacheActivity extends BaseActivity implements CacheAdapter.CallBack {

    private static final String TAG = "CacheActivity";
    private SimpleActionBar mActionBar;
    @Nullable
    private LoadingStatusView mLoadingStatusView;
    private View mLyBottomEdit;
    private TextView mTvSelectAll;
    private TextView mTvDel;
    /**
     * Built at construction time so initView can attach it to the RecyclerView before the
     * ViewModel exists.
     */
    private final CacheAdapter mAdapter = new CacheAdapter();
    private CacheViewModel mViewModel;
    private MsgDialog mProgressMsgDialog;
    private String keyOne = "qwert1231b4ghbw534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * No extras are put on the intent; the screen loads everything itself through the ViewModel in
     * onCreate.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, CacheActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getPVTitle() {
        return BaseApplication.getContext().getString(R.string.pv_title_cache_manager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache);
        initView();
        // mViewModel must be assigned before initData, which calls into it right away. The click
        // lambdas set up in initView only read it later, when clicked.
        mViewModel = new ViewModelProvider(this, getDefaultViewModelProviderFactory()).get(CacheViewModel.class);
        initData();
    }

    private void initView() {
        mActionBar = findViewById(R.id.app_bar);
        mLoadingStatusView = findViewById(R.id.loading_status_view);
        showSettingBtn();
        findViewById(R.id.divider1).setVisibility(View.GONE);
        findViewById(R.id.tv_add_to_bookshelf).setVisibility(View.GONE);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setCallBack(this);
        mLyBottomEdit = findViewById(R.id.bottom_edit);
        mTvSelectAll = findViewById(R.id.tv_select_all);
        mTvSelectAll.setOnClickListener(v -> {
            mAdapter.setAllSelected(!mAdapter.isAllSelected());
            // The label reflects the state after the toggle: if everything was selected, the click
            // clears the selection and the label goes back to "select all".
            mTvSelectAll.setText(!mAdapter.isAllSelected() ? ReaderApplication.getContext().getString(R.string.bookshelf_edit_select_all) : ReaderApplication.getContext().getString(R.string.bookshelf_edit_deselect_all));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mTvDel = findViewById(R.id.tv_delete);

        mTvDel.setOnClickListener(v -> {
            // When nothing is checked, no dialog is shown and only the click is tracked.
            List<Book> books = mAdapter.getCheckedList();
            if (!books.isEmpty()) {
                CenterMessageDialog centerMessageDialog = new CenterMessageDialog(this);
                centerMessageDialog.setTitle(R.string.centermsg_dialog_title);
                centerMessageDialog.setNegativeButtonNotBright();
                int count = books.size();
                // One book gets its name in the message; two or more, e.g. three, get the
                // count-based hint with 3.
                if (count == 1) {
                    Iterator<Book> iterator = books.iterator();
                    String bookName = iterator.hasNext() ? iterator.next().getName() : "";
                    centerMessageDialog.setMessage(this.getString(R.string.book_delete_cache_hint, bookName));
                } else {
                    centerMessageDialog.setMessage(this.getString(R.string.book_delete_cache_multi_hint, count));
                }
                centerMessageDialog.setPositiveButton(
                        R.string.bookshelf_edit_delete,
                        positiveView -> {
                            // The copy gives removeCache its own list, so clearing the adapter's
                            // checked list right after cannot alter what is removed, even if
                            // getCheckedList hands out the adapter's own collection.
                            List<Book> needDeleteBooks = new ArrayList<>(books);
                            mViewModel.removeCache(needDeleteBooks);
                            mAdapter.setEditMode(false);
                            mAdapter.clearCheckedList();
                            SensorsDataAutoTrackHelper.trackViewOnClick(positiveView);
                        }
                );
                centerMessageDialog.show();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void showSettingBtn(){
        mActionBar.setText("缓存管理");
        // The action-bar button toggles edit mode, and the bottom delete bar is visible only while
        // edit mode is on.
        mActionBar.setMoreText("编辑", v -> {
            mAdapter.setEditMode(!mAdapter.isEditMode());
            mLyBottomEdit.setVisibility(!mAdapter.isEditMode() ? View.GONE : View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void initData() {
        // The migration check runs before the observers below are attached. Any dialog message it
        // posts reaches the migrate-dialog observer once that observer is registered, since
        // LiveData hands its latest value to a new observer.
        mViewModel.checkNeedMigration();
        mViewModel.observeAllCache(this);
        LiveEventBus.get("upDownload", ConcurrentHashMap.class).observe(this,
                map ->{
                    mAdapter.setDownloadMap(map);
                    // The payload true asks the adapter for a partial rebind of every row, so only
                    // download state is refreshed, not whole rows.
                    mAdapter.notifyItemRangeChanged(0 , mAdapter.getItemCount(), true);
                } );
        LiveEventBus.get("saveContent", BookChapter.class).observe(this,
                chapter -> mAdapter.getCacheChapters().get(chapter.getBookUrl()).add(chapter.getUrl())
        );
        mViewModel.getMigrateDialogMsgLiveData().observe(this, msg -> {
            CenterTitleConfirmDialog.Companion.show(
                    getSupportFragmentManager(),
                    "是否迁移旧版本的缓存",
                    msg,
                    null,
                    "清除",
                    false
            ).listenConfirm(() -> {
                mViewModel.startMigrate();
                return null;
            }).listenCancel(() -> {
                LogUtils.i(TAG, "点击清除");
                OldBookCacheMigration.ins().removeAll();
                return null;
            });
        });
        mViewModel.getCacheChaptersLiveData().observe(this, cacheChapters -> {
            mAdapter.setCacheChapters(cacheChapters);
            mAdapter.notifyDataSetChanged();
        });
        mViewModel.getDatesLiveData().observe(this, o -> {
            mAdapter.setItems((List) o);
            mAdapter.notifyDataSetChanged();
        });
        mViewModel.getShowLoadingDialogLiveData().observe(this, msg -> {
            LogUtils.i(TAG, "getShowLoadingDialogLiveData mLoadingStatusView.showLoading");
            if (mLoadingStatusView != null) {
                mLoadingStatusView.showLoading();
            }
        });
        mViewModel.getHideDialogLiveData().observe(this, msg -> {
            LogUtils.i(TAG, "getHideDialogLiveData mLoadingStatusView.hideLoading");
            if (mLoadingStatusView != null) {
                mLoadingStatusView.hideLoading();
                // Nulling the field makes the loading view one-shot: any show or hide event after
                // the first hide skips the null check and does nothing.
                mLoadingStatusView = null;
            }
        });
        mViewModel.getProgressDialogLiveData().observe(this, msg -> {
            // The dialog is created on the first progress message and kept in the field. Every
            // message, the first included, is then written through setMsg.
            if (mProgressMsgDialog == null) {
                mProgressMsgDialog = MsgDialog.Companion.show(
                        getSupportFragmentManager(),
                        "",
                        msg,
                        0
                ).listenConfirm(() -> {
                    mProgressMsgDialog.dismiss();
                    return null;
                });
            }
            mProgressMsgDialog.setMsg(msg);
        });
    }

    @Override
    public void startAll() {
        // startAll works as a toggle. A non-empty download map means something is downloading, so
        // everything is stopped. Otherwise each Book item is queued from its current chapter index
        // to its total chapter count. Non-Book items, such as header rows, are skipped, so items
        // [header, bookA, bookB] lead to two start calls.
        boolean nothingDownloading = mAdapter.getDownloadMap() == null || mAdapter.getDownloadMap().isEmpty();
        if (!nothingDownloading) {
            CacheBook.INSTANCE.stop(this);
        } else {
            for (Object item : this.mAdapter.getItems()) {
                if (item instanceof Book) {
                    Book book = (Book) item;
                    CacheBook.INSTANCE.start(this, book.getBookUrl(), book.getDurChapterIndex(), book.getTotalChapterNum());
                }
            }
        }
    }

    @Override
    public void upCheckedCount(int count) {
        // A count of 0 shows the bare delete label, and a count of 3 fills delete_num with 3.
        mTvDel.setText(count > 0 ? ReaderApplication.getContext().getString(R.string.delete_num, count) : ReaderApplication.getContext().getString(R.string.delete));
    }

    @Override
    public void openRead(Book book) {
        // Opens the reader by book url alone, passing the fixed argument 4 along with it.
        NovelReaderActivity.Companion.openActivity(this,book.getBookUrl(),4);
    }

    /**
     * Private getters and setters for the five key fields; each returns or replaces its field
     * directly.
     */
    private String getKeyOne() {
        return this.keyOne;
    }

    private String getKeyFour() {
        return this.keyFour;
    }

    private String getKeyTwo() {
        return this.keyTwo;
    }

    private String getKeyThree() {
        return this.keyThree;
    }

    private String getKeyFive() {
        return this.keyFive;
    }

    private void setKeyOne(String keyOne) {
        this.keyOne = keyOne;
    }

    private void setKeyFour(String keyFour) {
        this.keyFour = keyFour;
    }

    private void setKeyTwo(String keyTwo) {
        this.keyTwo = keyTwo;
    }

    private void setKeyThree(String keyThree) {
        this.keyThree = keyThree;
    }

    private void setKeyFive(String keyFive) {
        this.keyFive = keyFive;
    }

    @Override
    public void export(int position) {
    }
}
