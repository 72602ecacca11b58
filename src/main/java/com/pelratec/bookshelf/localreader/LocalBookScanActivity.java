/*
 * Lets the user search a directory tree, given by the "scanPath" intent extra, for text files,
 * pick the ones not yet in the local library and import them, or open ones already imported. A
 * ScanTxtThread walks the tree breadth-first and posts each match to mHandler, which runs on the
 * main thread; the handler appends it to mScannedTextFile, refreshes the list and updates a
 * progress dialog until MSG_SCAN_FINISH arrives. Selections live in mSelectedFile, keyed by list
 * position. After a successful import, mLocalBookList is reloaded so the adapter and
 * getFileImported can tell imported files apart. The worker thread sets isScanning to true and the
 * dialog's stop button sets it to false.
 */
package com.pelratec.bookshelf.localreader;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.bookshelf.localreader.modal.LocalBook;
import com.pelratec.bookshelf.ui.activity.LocalBookReaderActivity;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.ui.dialog.BottomSelectDialog;
import com.pelratec.common.ui.dialog.MessageDialog;
import com.pelratec.common.ui.widget.SimpleActionBar;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 本地书籍显示列表
 */
public class LocalBookScanActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes handled by mHandler: START begins a scan, UPDATE carries one found file in
     * obj, UPDATE_MSG animates the dialog text, FINISH tears the scan down, and SHOW_DIALOG opens
     * the progress dialog.
     */
    private static final int MSG_SCAN_START = 1001;
    private static final int MSG_SCAN_UPDATE = 1002;
    private static final int MSG_SCAN_UPDATE_MSG = 1003;
    private static final int MSG_SCAN_FINISH = 1004;
    private static final int MSG_SCAN_SHOW_DIALOG = 1005;

    private BottomSelectDialog mSelectDialog;

    private TextView mImportView, mSelectAllView;
    private View mBottomToolView;

    private SimpleActionBar mActionbar;

    private List<LocalBook> mLocalBookList;

    private ListView mListView;

    private TextView mScanInfo;

    /**
     * 扫描按钮
     */
    private View mScanRefresh;

    private File mCurrentFile;

    /**
     * Keys are adapter positions, the same positions fileItemClick and switchSelectAll use, so a
     * selection refers to a row of the current list rather than to a path.
     */
    private HashMap<Integer, File> mSelectedFile;

    /**
     * Collects the files found by the running scan; it is cleared both when a scan starts and when
     * it finishes.
     */
    private ArrayList<File> mScannedTextFile;

    private LocalBookFileAdapter mAdapter;

    /**
     * Number of selectable text files reported by the adapter; when it equals the selection size,
     * the select-all button reads cancel instead.
     */
    private int mCurrentDirTextFileNumber;

    private ScanTxtThread mScanTxtThread;
    private MessageDialog mScanDialog;

    /**
     * 选择txt文件的文件过滤器
     */
    private FilenameFilter mTxtFileFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {

            // Rebuilds the full path so that directories pass the filter and can be descended
            // into; getFileType later applies the stricter file checks.
            File checkFile = new File(dir.getAbsolutePath() + "/" + filename);

            // The suffix test here is case-sensitive, so only names ending in lowercase ".txt" get
            // through as files.
            return filename.endsWith(".txt") ? true : checkFile.isDirectory();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_book_scan);

        // With no scan path there is nothing to show, so the activity closes at once.
        String filePath = getIntent().getStringExtra("scanPath");
        if (TextUtils.isEmpty(filePath)) {
            finish();
            return;
        }
        mCurrentFile = new File(filePath);

        //获取所有本地书籍，用于判断当前文件是否已导入
        mLocalBookList = LocalBookController.getInstance().getAllLocalBook(false);
        mSelectedFile = new HashMap<>();
        mScannedTextFile = new ArrayList<>();

        // Must run after mLocalBookList is loaded, because the adapter is built from that list.
        initViews();

        //开始扫描txt文件
        mHandler.sendEmptyMessageDelayed(MSG_SCAN_START, 100);
    }


    @Override
    public String getPVTitle() {
        return "本地书籍扫描";
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 初始化View
     */
    private void initViews() {
        mListView = findViewById(R.id.dir);
        mScanInfo = findViewById(R.id.current_scan_info);

        mScanRefresh = findViewById(R.id.scan_refesh);

        mActionbar = findViewById(R.id.action_bar);

        mScanRefresh.setOnClickListener(this);

        //底部的导入操作部分
        mBottomToolView = findViewById(R.id.bottom_tool_view);
        mImportView = findViewById(R.id.import_view);
        mSelectAllView = findViewById(R.id.select_all_view);

        mImportView.setOnClickListener(this);
        mSelectAllView.setOnClickListener(this);

        mAdapter = new LocalBookFileAdapter(this, mLocalBookList);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File itemFile = mAdapter.getItem(position);
                // Rows that are directories ignore clicks; only regular files can be opened or
                // selected.
                if (itemFile.isFile()) {
                    fileItemClick(view, itemFile, position);
                }
            }
        });

        immerseStatusBar(mActionbar);
    }


    /**
     * 文件列表中的item点击事件，需要判断该文件是否已经导入过，
     * 如果已经导入过，则打开该本地书籍
     * 如果还没导入，则进行选择操作
     *
     * @param view
     * @param file
     * @param fileIndex
     */
    private void fileItemClick(View view, File file, int fileIndex) {
        // An imported file opens the read dialog, but only outside selection mode; a file not yet
        // imported toggles its checkbox and its map entry at this position.
        LocalBook localBook = getFileImported(file);

        //如果该文件已经导入过
        if (localBook != null) {
            //并且底部的导入工具也没显示的情况下，点击可以打开阅读界面
            if (mBottomToolView.getVisibility() == View.GONE) {
                showTxtReadDialog(localBook);
            }
        } else {
            // Relies on the adapter having stored its ViewHolder as the row view's tag.
            LocalBookFileAdapter.ViewHolder holder = (LocalBookFileAdapter.ViewHolder) view.getTag();
            if (mSelectedFile.containsKey(fileIndex)) {
                holder.checkBox.setChecked(false);
                mSelectedFile.remove(fileIndex);
            } else {
                holder.checkBox.setChecked(true);
                mSelectedFile.put(fileIndex, file);
            }
            refreshBottomTool();
        }
    }


    /**
     * 显示txt阅读对话框
     */
    private void showTxtReadDialog(final LocalBook book) {
        // A bottom dialog with a single option; index 0 opens the reader using the book's id.
        mSelectDialog = new BottomSelectDialog(this, new String[]{getString(R.string.read_local_immediate)});

        mSelectDialog.setOnClickLinstener(new BottomSelectDialog.OnClickListener() {
            @Override
            public void onClick(int index) {
                if (index == 0) {
                    LocalBookReaderActivity.openContentActivity(LocalBookScanActivity.this, book.getBid());
                }
            }
        });
        mSelectDialog.show(0);
    }


    /**
     * 刷新底部的导入操作工具包
     */
    private void refreshBottomTool() {
        // The toolbar is visible only while something is selected, and the import label shows the
        // count.
        mBottomToolView.setVisibility(mSelectedFile.size() == 0 ? View.GONE : View.VISIBLE);
        mImportView.setText(getString(R.string.btn_import_number_label, mSelectedFile.size()));

        mCurrentDirTextFileNumber = mAdapter.getDirTextFileNumber();//计算当前目录下txt文件总数
        //设置选中状态
        mAdapter.setSelectedData(mSelectedFile.keySet());

        // With, say, 3 selectable files and all 3 selected, the button offers cancel; with 2 of 3
        // selected, it offers select all.
        mSelectAllView.setText(mCurrentDirTextFileNumber == mSelectedFile.size() ? R.string.cancel : R.string.btn_select_all);
    }

    /**
     * 结束当前选择模式
     */
    private void resetBottomTool() {
        mSelectedFile.clear();
        mBottomToolView.setVisibility(View.GONE);
    }


    /**
     * 根据操作，使当前页面的所有txt是否选中
     *
     * @param isSelect
     */
    private void switchSelectAll(boolean isSelect) {

        if (isSelect) {
            // Walks the list in order and stops at the first entry that is not a file, so only
            // files that come before the first directory are selected. Files already imported or
            // already selected are skipped, and each key is the loop index, matching click
            // positions.
            for (int i = 0; i < mAdapter.getListData().size(); i++) {
                File itemFile = mAdapter.getListData().get(i);
                if (itemFile.isFile()) {
                    LocalBook localBook = getFileImported(itemFile);
                    if (localBook == null && !mSelectedFile.containsValue(itemFile)) {
                        mSelectedFile.put(i, itemFile);
                    }

                } else {
                    break;
                }
            }
        } else {
            mSelectedFile.clear();
        }

        refreshBottomTool();
        // refreshBottomTool has already pushed the selection; notifyDataSetChanged redraws the
        // checkboxes for the whole list.
        mAdapter.setSelectedData(mSelectedFile.keySet());
        mAdapter.notifyDataSetChanged();

    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.scan_refesh) {
            mHandler.sendEmptyMessageDelayed(MSG_SCAN_START, 100);
        } else if (i == R.id.select_all_view) {
            mCurrentDirTextFileNumber = mAdapter.getDirTextFileNumber();
            // Selects everything when the selection is incomplete, and otherwise clears it.
            switchSelectAll(mCurrentDirTextFileNumber != mSelectedFile.size() ? true : false);

        } else if (i == R.id.import_view) {
            importSelectedFiles();
        }
    }


    /**
     * 导入所有选择的文件
     */
    private void importSelectedFiles() {

        // Copies the HashMap's values, so the order of files handed to the import task is
        // unspecified.
        ArrayList<File> selectList = new ArrayList<>();
        selectList.addAll(mSelectedFile.values());

        new LocalBookImportTask().importLocalBook(selectList, mImportLocalBookListener);
    }


    /**
     * 导入本地书籍后的回调监听器
     */
    private LocalBookImportTask.ImportLocalBookListener mImportLocalBookListener = new LocalBookImportTask.ImportLocalBookListener() {
        @Override
        public void onImportSuccess() {
            // Leaves selection mode, then reloads the library so newly imported files show as
            // imported and drop out of the selectable count.
            resetBottomTool();
            //重新获取当前所有本地书籍
            mLocalBookList = LocalBookController.getInstance().getAllLocalBook(false);
            mAdapter.resetLocalBookList(mLocalBookList);
            //重新统计当前可以被导入的本地书籍
            mCurrentDirTextFileNumber = mAdapter.getDirTextFileNumber();

            ToastUtils.showToast(LocalBookScanActivity.this, R.string.message_imported_success, 0);
        }

        @Override
        public void onImportFail(String errorMsg) {

        }
    };


    /**
     * 开始扫描当前路径下所有txt文件
     */
    private void startScanDir() {

        // 扫描方式可以选择深度优先和广度优先，这里使用广度优先
        mScanTxtThread = new ScanTxtThread(mCurrentFile);
        // Runs the directory walk off the main thread; every result comes back through mHandler
        // messages.
        mScanTxtThread.start();
    }


    @Override
    public void onBackPressed() {
        // While files are selected, back clears the selection instead of leaving the screen.
        if (mBottomToolView.getVisibility() == View.VISIBLE) {
            mCurrentDirTextFileNumber = mAdapter.getDirTextFileNumber();
            switchSelectAll(false);
        } else
            super.onBackPressed();
    }


    /**
     * 根据文件比较文件对应的本地书籍是否已经导入
     *
     * @param file 文件对象
     * @return 若文件对应的本地图书已在书架中，返回本地图书信息，若未导入，返回null
     */
    private LocalBook getFileImported(File file) {
        // Linear search that needs an exact string match between the stored book path and the
        // file's absolute path; switchSelectAll calls it once for each file in the list.
        for (LocalBook book : mLocalBookList) {
            if (book.getBookPath().equals(file.getAbsolutePath())) {
                return book;
            }
        }
        return null;
    }

    /**
     * 开启进度显示对话框
     */
    private void showScanDialog() {
        // The dialog is built lazily on first use and reused for later scans.
        if (mScanDialog == null) {
            mScanDialog = new MessageDialog(this);
            mScanDialog.setTitle(R.string.scan_title);
            mScanDialog.setMessage(R.string.scan_message);
            // Stop sets the thread's flag and clears isScanning, so any UPDATE messages still
            // queued are ignored. The thread still posts FINISH once its loop returns.
            mScanDialog.setNegativeButton(R.string.message_stop, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mScanTxtThread != null) {
                        mScanTxtThread.stopScan();
                        isScanning = false;
                    }
                    if (mScanDialog != null && mScanDialog.isShowing())
                        mScanDialog.dismiss();
                    mScanRefresh.setVisibility(View.VISIBLE);
                }
            });
            // Because the dialog cannot be cancelled, it closes only through the stop button or at
            // finish.
            mScanDialog.setCancelable(false);
        }
        mScanDialog.show();
    }

    /**
     * 获取对话框中显示的内容
     *
     * @return 返回内容
     */
    private String getDialogMsg() {
        // Shows the current count followed by one to four dots, cycling on progressCount. For
        // example, progressCount 5 gives 5 % 4 = 1, which appends two dots in total.
        String msg = getString(R.string.scan_message_number, mScannedTextFile.size());
        StringBuilder builder = new StringBuilder(msg);
        builder.append(".");
        for (int i = 0; i < (progressCount % 4); i++) {
            builder.append(".");
        }
        return builder.toString();
    }


    /**
     * Written by the worker thread at the start of a run and by the stop button; both UPDATE
     * handlers check it.
     */
    private boolean isScanning = false;
    private int progressCount = 0;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread, so every case below can touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCAN_START:
                    // Resets the results, hides the refresh button, starts the thread and
                    // schedules the first dialog-text tick one second later.
                    mScannedTextFile.clear();
                    mScanRefresh.setVisibility(View.GONE);
                    mScanInfo.setText(getString(R.string.scan_result, mScannedTextFile.size()));
                    startScanDir();
                    sendEmptyMessageDelayed(MSG_SCAN_UPDATE_MSG, 1000);
                    break;
                case MSG_SCAN_UPDATE:
                    if (isScanning) {
                        File file = (File) msg.obj;
                        mScannedTextFile.add(file);
                        //将最新的txt文件添加至ui中显示
                        mAdapter.setData(mScannedTextFile);
                        mAdapter.notifyDataSetChanged();
                        // Scrolls to the newest entry so the list follows the scan.
                        mListView.setSelection(mAdapter.getCount() - 1);
                        //修改Title中显示的文件数
                        mScanInfo.setText(getString(R.string.scan_result, mScannedTextFile.size()));
                        if (mScanDialog != null && mScanDialog.isShowing()) {
                            mScanDialog.setMessage(getDialogMsg());
                        }
                    }
                    break;
                case MSG_SCAN_UPDATE_MSG:
                    if (isScanning) {
                        if (mScanDialog != null && mScanDialog.isShowing()) {
                            mScanDialog.setMessage(getDialogMsg());
                            // The tick reschedules itself every 1.5 seconds, but only while the
                            // dialog is showing; once the dialog is dismissed, the animation
                            // stops.
                            sendEmptyMessageDelayed(MSG_SCAN_UPDATE_MSG, 1500);
                            progressCount++;
                        }
                    }
                    break;

                case MSG_SCAN_SHOW_DIALOG:
                    showScanDialog();
                    break;

                case MSG_SCAN_FINISH:
                    // Cancels any pending dialog show, so a scan that ends within 200 ms never
                    // opens the dialog, and stops the tick loop.
                    removeMessages(MSG_SCAN_SHOW_DIALOG);
                    removeMessages(MSG_SCAN_UPDATE_MSG);
                    if (mScanDialog != null && mScanDialog.isShowing())
                        mScanDialog.dismiss();
                    if (mScannedTextFile.size() == 0) {
                        ToastUtils.showToast(LocalBookScanActivity.this, R.string.scan_none_message, 0);
                    } else {
                        mScanRefresh.setVisibility(View.VISIBLE);
                    }
                    // Clears the results and the dot counter so the next scan starts from zero.
                    mScannedTextFile.clear();
                    progressCount = 0;
                    break;
            }
        }
    };


    /**
     * Checks bStopFlag before each directory and each entry, so stopScan takes effect between
     * entries, not in the middle of a listFiles call.
     */
    private class ScanTxtThread extends Thread {

        private final static int TYPE_TXT = 1001;
        private final static int TYPE_DIR = 1002;
        private final static int TYPE_USELESS = 1003;
        private File mScanRootFile;
        private boolean bStopFlag;

        public ScanTxtThread(File file) {
            mScanRootFile = file;
            bStopFlag = false;
        }

        public void stopScan() {
            bStopFlag = true;
        }

        @Override
        public void run() {
            isScanning = true;
            // The progress dialog appears only if the scan lasts longer than 200 ms; FINISH
            // removes it otherwise.
            mHandler.sendEmptyMessageDelayed(MSG_SCAN_SHOW_DIALOG, 200);
            scanDirWidePrior(mScanRootFile);
            // Posted whether the walk completed or was stopped, so the handler always tears the
            // scan down.
            mHandler.sendEmptyMessage(MSG_SCAN_FINISH);
        }

        /**
         * 扫描所有以txt结尾的文件
         *
         * @param file 目录文件
         */
        private void scanDir(File file) {
            if (bStopFlag) {
                return;
            }
            File[] files = file.listFiles(mTxtFileFilter);
            if (files != null) {
                for (File tmpFile : files) {
                    if (bStopFlag) {
                        return;
                    }
                    int result = getFileType(tmpFile);
                    if (result == TYPE_TXT) {

                        Message msg = mHandler.obtainMessage(MSG_SCAN_UPDATE);
                        msg.obj = tmpFile;
                        mHandler.sendMessage(msg);
                    } else if (result == TYPE_DIR) {
                        scanDir(tmpFile);
                    }
                }
            }
        }

        /**
         * 采用广度优先遍历文件夹；
         * 有深度优先遍历文件夹，
         *
         * @param file 目录文件
         */
        private void scanDirWidePrior(File file) {
            // A FIFO queue: subdirectories are queued as they are found, so a directory's files
            // are posted before the contents of any directory found after it.
            Queue<File> dirFileQueue = new LinkedList<>();
            dirFileQueue.offer(file);
            while (dirFileQueue.size() != 0) {
                if (bStopFlag) {
                    return;
                }
                File firstFile = dirFileQueue.poll();
                File[] firstFiles = firstFile.listFiles(mTxtFileFilter);
                // listFiles returns null for unreadable paths or non-directories; those are
                // skipped silently.
                if (firstFiles != null) {
                    for (File tmpFile : firstFiles) {
                        if (bStopFlag) {
                            return;
                        }
                        int result = getFileType(tmpFile);
                        if (result == TYPE_TXT) {
                            Message msg = mHandler.obtainMessage(MSG_SCAN_UPDATE);
                            msg.obj = tmpFile;
                            mHandler.sendMessage(msg);
                        } else if (result == TYPE_DIR) {
                            dirFileQueue.offer(tmpFile);
                        }
                    }
                }
            }
        }


        private int getFileType(File file) {
            // A file counts as text only if its name does not contain "log", is not hidden, ends
            // in ".txt" and the file is larger than 10 × 1024 = 10240 bytes. For example, an 8 KB
            // "notes.txt" is rejected, and so is "catalog.txt" because of "log".
            if (file.isFile() && !file.getName().contains("log")
                    && !file.getName().startsWith(".") && file.length() > 10 * 1024
                    && file.getName().toLowerCase().endsWith(".txt")) {
                return TYPE_TXT;
            } else if (file.isDirectory() && !file.getName().startsWith(".")) {
                return TYPE_DIR;
            } else {
                return TYPE_USELESS;
            }
        }
    }

}
