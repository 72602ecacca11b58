/*
 * Loads a locally imported book and serves it one chapter at a time. loadChapters stores the id
 * and runs LocalBookChaptersTask, which fetches the book record, chapter list and bookmarks from
 * LocalBookController in the background, then calls notifyChapterListChanged on the listener.
 * After that, load, goChapter, nextChapter and preChapter start LocalBookContentTask. That task
 * reads the chapter's byte range from the book file, decodes it with the book's charset, updates
 * mChapterIndex and passes a Content to onChapterChanged. mBook, mChapters, mBookMarks and
 * mChapterIndex are written by background tasks and read by callers. The listener must be set
 * before either task finishes, because both post-execute steps call it without a null check.
 */
package com.pelratec.bookshelf.localreader;

import android.content.Context;
import android.os.AsyncTask;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.bookshelf.localreader.modal.LocalBook;
import com.pelratec.bookshelf.localreader.modal.LocalBookChapter;
import com.pelratec.bookshelf.localreader.modal.LocalBookMark;
import com.pelratec.bookshelf.mapping.Content;
import com.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.List;

/**
 * Reading position and bookmarks are saved through the same controller that supplied the data, so
 * mController must be set by initLocalBook before any bookmark or record method runs.
 */
public class LocalBookContentManager {
    private String readerSeedOne = "qwert1231b4ghbw534q";
    private String readerSeedTwo = "qwert1231b4ghbw53hhw4q";
    private String readerSeedThree = "qwert1231b4ghjn6j5bw534q";
    private String readerSeedFour = "qwert1231b4ghbwh354tbr534q";
    private String readerSeedFive = "qwert1231b4g5jwnhsthbw534q";

    //本地小说信息
    private LocalBook mBook;
    //小说章节目录
    private List<LocalBookChapter> mChapters;
    //小说书签列表
    private List<LocalBookMark> mBookMarks;
    //控制章节切换
    private OnChapterChangedListener mOnChapterChangedListener = null;
    //上下文对象
    private Context mContext;
    //本地小说数据管理器
    private LocalBookController mController;
    //当前所显示的章节
    private int mChapterIndex = 0;
    //当前的小说id
    private int mBookId;

    /**
     * 构造函数，需要上下文参数
     * @param context
     */
    public LocalBookContentManager(Context context) {
        this.mContext = context;
    }

    /**
     * 初始化本地小说
     */
    private void initLocalBook(int bookId) {

        this.mBookId = bookId;

        // mController is only assigned here, so reloadChapters, deleteBookmark, addBookmark and
        // the record updates all depend on loadChapters having completed its background step.
        mController = LocalBookController.getInstance();

        mBook = mController.getBookByBid(mBookId);

        // When no book matches the id, mChapters and mBookMarks keep their earlier values, which
        // are null on first use.
        if (mBook != null) {
            //加载文章所有章节
            mChapters = mController.getChaptersByBid(mBook.getBid());

            mBookMarks = mController.getBookmarksByBid(mBook.getBid());

        }
    }

    /**
     * 跳转到记录的章节
     */
    public void load() {

        // Before the chapter-loading task has set mBook, this returns silently and no chapter is
        // requested.
        if (mBook == null) {
            return;
        }

        int chapterIndex = mBook.getChapterIndex();

        // A negative stored chapter index is treated as "never read" and falls back to the first
        // chapter.
        if (chapterIndex >= 0) {
            goChapter(chapterIndex);
        } else {
            goChapter(0);
        }
    }

    public void reloadChapters() {

        if (mBook != null) {
            //加载文章所有章节
            mChapters = mController.getChaptersByBid(mBook.getBid());

            LocalBook local = mController.getBookByBid(mBook.getBid());

            // Copies the fresh record into the existing mBook instead of replacing the reference,
            // so holders of getCurrentBook see the update.
            mBook.copyBook(local);
        }

    }

    public boolean goChapter(int index) {
        // Reached, for example, by preChapter while on chapter 0, which asks for index -1.
        if (index < 0) {
            showToast(mContext.getString(R.string.message_no_more_previous_page));
            return false;
        }
        // When mChapters is null the range check is skipped and the task is still started; it then
        // returns null and reports "error". A non-zero import status selects the message saying
        // later chapters are not ready yet, instead of the end-of-book message.
        if (mChapters != null && index >= mChapters.size()){
            if (mBook.getImportStatus() == 0) {
                showToast(mContext.getString(R.string.message_no_more_next_page));
            } else {
                showToast(mContext.getString(R.string.message_handle_next_chapters_not_done));
            }
            return false;
        }
        // Returns true as soon as the load is queued, not when it succeeds. Tasks use the shared
        // thread pool, so several loads can run at once and the last one to finish sets
        // mChapterIndex.
        new LocalBookContentTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, index);
        return true;
    }

    public void setOnContentChangeListener(OnChapterChangedListener listener) {
        mOnChapterChangedListener = listener;
    }


    /**
     * mChapterIndex only changes when a content task finishes, so two quick calls from chapter 3
     * both request chapter 4.
     */
    public boolean nextChapter() {
        return goChapter(mChapterIndex + 1);
    }

    public boolean preChapter() {
        return goChapter(mChapterIndex - 1);
    }

    /**
     * 获取当前的章节序列号
     *
     * @return
     */
    public int getCurChapterIndex() {
        return mChapterIndex;
    }


    public int getTotalChapterNum() {
        // Throws NullPointerException if called before the chapter list has been loaded.
        return mChapters.size();
    }


    private void showToast(String info) {
        ToastUtils.showToast(mContext.getApplicationContext(), info, 0);
    }

    public List<LocalBookChapter> getChapters() {
        return mChapters;
    }

    public LocalBookChapter getCurChapter() {
        return mChapters.get(mChapterIndex);
    }

    public List<LocalBookMark> getBookMarks() {
        return mBookMarks;
    }

    public void onChapterChange(int chapterIndex) {
        // Avoids reloading the chapter that is already shown. An index that is still being loaded
        // is not current yet, so it is requested again.
        if(mChapterIndex != chapterIndex)
        goChapter(chapterIndex);
    }

    public void deleteBookmark(LocalBookMark bookMark) {

        mController.deleteBookmark(bookMark);

        // Re-queries the list after the delete so mBookMarks matches what the controller stores.
        mBookMarks = mController.getBookmarksByBid(mBook.getBid());

    }


    public void addBookmark(int startIndex, String content, double process) {

        LocalBookMark bookMark = new LocalBookMark();

        bookMark.setBid(mBook.getBid());
        // The bookmark records the last successfully loaded chapter, not one that is still
        // loading.
        bookMark.setCidx(mChapterIndex);
        bookMark.setStartOffset(startIndex);
        bookMark.setContent(content);
        bookMark.setAddtimestamp(new Date());
        bookMark.setProgress(process);

        mController.addBookmark(bookMark);


        mBookMarks = mController.getBookmarksByBid(mBook.getBid());
    }

    public LocalBook getCurrentBook() {
        return mBook;
    }

    public void updateReadRecord(int curChapterIndex, int curPage, double process) {
        if (mBook == null) {
            return;
        }
        // Saves the caller's position (chapter, page and progress) to storage through the
        // controller.
        mBook.setChapterIndex(curChapterIndex);
        mBook.setPageIndex(curPage);
        mBook.setProgress(process);

        mController.updateLocalBook(mBook);

    }

    public void updateReadRecordTime() {

        // Has no null check on mBook; the content task calls it only after confirming mBook is
        // non-null.
        mBook.setLastReadTime(new Date(System.currentTimeMillis()));

        mController.updateLocalBook(mBook);
    }

    public void loadChapters(int bookId) {
        mBookId = bookId;
        Utils.startAsyncTask(new LocalBookChaptersTask());
    }

    /**
     * A raw AsyncTask whose only job is to run initLocalBook off the main thread and then signal
     * on the main thread.
     */
    private class LocalBookChaptersTask extends AsyncTask {
        private String readerSeedOne = "qwert1231b4ghbw534q";
        private String readerSeedTwo = "qwert1231b4ghbw53hhw4q";
        private String readerSeedThree = "qwert1231b4ghjn6j5bw534q";
        private String readerSeedFour = "qwert1231b4ghbwh354tbr534q";
        private String readerSeedFive = "qwert1231b4g5jwnhsthbw534q";

        @Override
        protected  Object doInBackground(Object[] params) {
            initLocalBook(mBookId);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the main thread after initLocalBook, so the listener sees the chapter list
            // already filled in.
            mOnChapterChangedListener.notifyChapterListChanged();
        }

        private String getReaderSeedOne() {
            return readerSeedOne;
        }

        private String getReaderSeedFour() {
            return readerSeedFour;
        }

        private String getReaderSeedTwo() {
            return readerSeedTwo;
        }

        private String getReaderSeedThree() {
            return readerSeedThree;
        }

        private String getReaderSeedFive() {
            return readerSeedFive;
        }

        private void setReaderSeedOne(String readerSeedOne) {
            this.readerSeedOne = readerSeedOne;
        }

        private void setReaderSeedFour(String readerSeedFour) {
            this.readerSeedFour = readerSeedFour;
        }

        private void setReaderSeedTwo(String readerSeedTwo) {
            this.readerSeedTwo = readerSeedTwo;
        }

        private void setReaderSeedThree(String readerSeedThree) {
            this.readerSeedThree = readerSeedThree;
        }

        private void setReaderSeedFive(String readerSeedFive) {
            this.readerSeedFive = readerSeedFive;
        }
    }

    private class LocalBookContentTask extends AsyncTask<Integer, Void, Content> {
        private String readerSeedOne = "qwert1231b4ghbw534q";
        private String readerSeedTwo = "qwert1231b4ghbw53hhw4q";
        private String readerSeedThree = "qwert1231b4ghjn6j5bw534q";
        private String readerSeedFour = "qwert1231b4ghbwh354tbr534q";
        private String readerSeedFive = "qwert1231b4g5jwnhsthbw534q";

        @Override
        protected Content doInBackground(Integer... params) {
            // A null result makes onPostExecute report "error" and then deliver a null Content.
            if (mBook == null || mChapters == null) {
                return null;
            }
            Content content = null;
            //获取指定章节的数据

            File file = new File(mBook.getBookPath());
            if (!file.exists()) {
                return null;
            }
            int chapterIndex = params[0];
            try {

                //从小说文件中得到数据
                if (chapterIndex < mChapters.size()) {

                    long start = mChapters.get(chapterIndex).getStartOffset();
                    long length = mChapters.get(chapterIndex).getLength();

                    // UTF-16 text uses two bytes per code unit, so odd offsets are rounded down to
                    // keep the decoder aligned. For example, start 101 and length 51 become start
                    // 100 and length 50. Charset names such as UTF-16LE also match the contains
                    // check.
                    if (mBook.getCharset().contains("UTF-16")) {
                        if (start % 2 != 0) {
                            start = start - 1;
                        }
                        if (length % 2 != 0) {
                            length = length - 1;
                        }
                    }

                    RandomAccessFile bookFile = new RandomAccessFile(mBook.getBookPath(), "r");
                    MappedByteBuffer buffer;
                    try {
                        // The mapping stays valid after the file and channel are closed, so
                        // closing in finally does not invalidate the buffer.
                        buffer = bookFile.getChannel().map(FileChannel.MapMode.READ_ONLY, start, length);
                    } finally {
                        bookFile.close();
                    }
                    if (buffer != null) {
                        CharBuffer viewText = Charset.forName(mBook.getCharset()).decode(buffer);
                        // The current index changes only after the bytes were mapped and decoded,
                        // and it is set on the background thread.
                        mChapterIndex = chapterIndex;

                        // Without a listener no Content is built, so the task returns null even
                        // though the chapter was read.
                        if (mOnChapterChangedListener != null) {
                            content = new Content();
                            content.setIndex(mChapterIndex);
                            content.setTitle(mChapters.get(chapterIndex).getTitle());
                            content.setText(viewText.toString());
                        }
                    }

                }
                // The last-read time is stored even when the index is past the end of the list,
                // but not when an IOException is thrown.
                updateReadRecordTime();

            } catch (IOException e) {
                // On a read or map failure content stays null, and the caller sees the same
                // "error" path as a missing file.
                e.printStackTrace();
            }

            return content;
        }

        @Override
        protected void onPostExecute(Content content) {

            if (content == null) {
                // Runs on the main thread. The error is reported first, then onChapterChanged is
                // still called with a null content, so listeners must accept null.
                mOnChapterChangedListener.notifyProgress("error");
            }

            mOnChapterChangedListener.onChapterChanged(content, 0);
        }

        private String getReaderSeedOne() {
            return readerSeedOne;
        }

        private String getReaderSeedFour() {
            return readerSeedFour;
        }

        private String getReaderSeedTwo() {
            return readerSeedTwo;
        }

        private String getReaderSeedThree() {
            return readerSeedThree;
        }

        private String getReaderSeedFive() {
            return readerSeedFive;
        }

        private void setReaderSeedOne(String readerSeedOne) {
            this.readerSeedOne = readerSeedOne;
        }

        private void setReaderSeedFour(String readerSeedFour) {
            this.readerSeedFour = readerSeedFour;
        }

        private void setReaderSeedTwo(String readerSeedTwo) {
            this.readerSeedTwo = readerSeedTwo;
        }

        private void setReaderSeedThree(String readerSeedThree) {
            this.readerSeedThree = readerSeedThree;
        }

        private void setReaderSeedFive(String readerSeedFive) {
            this.readerSeedFive = readerSeedFive;
        }
    }

    private String getReaderSeedOne() {
        return readerSeedOne;
    }

    private String getReaderSeedFour() {
        return readerSeedFour;
    }

    private String getReaderSeedTwo() {
        return readerSeedTwo;
    }

    private String getReaderSeedThree() {
        return readerSeedThree;
    }

    private String getReaderSeedFive() {
        return readerSeedFive;
    }

    private void setReaderSeedOne(String readerSeedOne) {
        this.readerSeedOne = readerSeedOne;
    }

    private void setReaderSeedFour(String readerSeedFour) {
        this.readerSeedFour = readerSeedFour;
    }

    private void setReaderSeedTwo(String readerSeedTwo) {
        this.readerSeedTwo = readerSeedTwo;
    }

    private void setReaderSeedThree(String readerSeedThree) {
        this.readerSeedThree = readerSeedThree;
    }

    private void setReaderSeedFive(String readerSeedFive) {
        this.readerSeedFive = readerSeedFive;
    }
}
