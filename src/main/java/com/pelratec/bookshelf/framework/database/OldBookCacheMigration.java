/*
 * Moves chapter lists and chapter text out of two legacy file caches under
 * cache/bookinfo_permanently_cache and into the app database and book content folders, through one
 * lazily created shared instance. migrateCacheChapter reads a book's cached ChapterList and turns
 * each ChapterMeta into a BookChapter. It inserts them on a worker pool, then notifies every
 * listener queued for that book. migrateCacheContent and batchMigratedContent look up the Book and
 * run migrateItem for each chapter on the pool, which reads the cached text, converts it with
 * ContentTrans and saves it through BookHelp. The task that completes a batch's last chapter
 * deletes the book's list and chapter-text folder, and per-book job lists stop a second run for a
 * book while one is in progress.
 */
package com.pelratec.bookshelf.framework.database;

import android.text.TextUtils;

import com.jalvabex.baselib.security.SecurityList;
import com.jalvabex.baselib.threadpool.ThreadPoolManager;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerQuick;
import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.bookshelf.mapping.BookChapters;
import com.pelratec.bookshelf.mapping.ChapterList;
import com.pelratec.bookshelf.mapping.ChapterMeta;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.listener.IGetProgressListener;
import com.lanrolor.fantasyhouse.App;
import com.lanrolor.fantasyhouse.data.entities.Book;
import com.lanrolor.fantasyhouse.data.entities.BookChapter;
import com.lanrolor.fantasyhouse.help.BookHelp;
import com.qihoo.cn.noveltrans.contenttrans.ContentTrans;
import com.utils.cache.FileCacher;
import com.utils.cache.RawFileCacher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.Nullable;

@Deprecated
public class OldBookCacheMigration {
    private static final String TAG = "OldBookCacheMigration";
    /**
     * Book ids whose content batch is running; an id is added before any chapter task is queued
     * and removed by the task that completes the batch.
     */
    private CopyOnWriteArrayList<String> mMigratedContentJobs = new CopyOnWriteArrayList<>();
    /**
     * Callbacks waiting on a book's chapter-list migration; callers that arrive while the job runs
     * add theirs here, and on success all of them are called once and then dropped.
     */
    private ConcurrentHashMap<String, List<IGetCommonListener<List<BookChapter>>>> mMigrateChapterListenerMap =
            new ConcurrentHashMap<>();
    /**
     * Book ids whose chapter-list insert is queued or running, so that only one insert per book is
     * started.
     */
    private CopyOnWriteArrayList<String> mMigrateChapterJobs = new CopyOnWriteArrayList<>();

    /**
     * Root of both legacy caches: chapter text sits under "/wap/" in one folder per book id, and
     * chapter lists sit under "/list/" keyed by book id.
     */
    public static final String BOOKINFO_PERMANENTLY_CACHE_DIR = "cache/bookinfo_permanently_cache";
    public static final String BOOKINFO_TEMPORARILY_CACHE_DIR = "cache/bookinfo_temporarily_cache";

    /**
     * Chapter text keyed by chapter id inside a folder named by the book id; its size is counted
     * as the string's character count.
     */
    private RawFileCacher<String> mOldWapChapters;
    private FileCacher<String, ChapterList> mOldBookLists;

    private static OldBookCacheMigration ins;

    private OldBookCacheMigration() {
        mOldWapChapters = new RawFileCacher<String>(BOOKINFO_PERMANENTLY_CACHE_DIR + "/wap/", 30) {
            @Override
            protected int getDataSize(String chapter) {
                return chapter.length();
            }
        };

        mOldBookLists = new FileCacher<String, ChapterList>(BOOKINFO_PERMANENTLY_CACHE_DIR + "/list/", 10) {
            protected int getDataSize(BookChapters list) {
                return 100;
            }
        };
    }

    /**
     * Double-checked lazy creation: the second null test inside the lock stops two threads that
     * both saw null from each building an instance.
     */
    public static OldBookCacheMigration ins() {
        if (ins == null) {
            synchronized (OldBookCacheMigration.class) {
                if (ins == null) {
                    ins = new OldBookCacheMigration();
                }
            }
        }

        return ins;
    }

    /**
     * 获取wap章节
     * @param chapterId 章节id
     * @param folder 文件夹
     * @return 章节内容
     */
    private String getWapChapterContent(String folder, String chapterId) {
        // The cacher takes the chapter id first and the folder second, the reverse of this
        // method's parameter order.
        return mOldWapChapters.get(chapterId, folder);
    }

    /**
     * 判断有没有wap章节
     * @param chapterId 章节id
     * @param folder 文件夹
     * @return 是否存在
     */
    public boolean hasWapChapterContent(String folder, String chapterId) {
        return mOldWapChapters.isIn(chapterId, folder);
    }

    /**
     * 判断有没有缓存的文件夹
     * @param folder 文件夹
     * @return 是否存在
     */
    public boolean hasWapChapterContentFolder(String folder) {
        return mOldWapChapters.isFileExist(folder);
    }

    /**
     * 获取旧的章节列表
     * @param bookId 书籍id
     * @return 章节列表
     */
    private ChapterList getChapterList(String bookId) {
        // Chapter lists are keyed by book id alone, so the folder argument is null here and in
        // hasChapterList.
        return mOldBookLists.get(bookId, null);
    }

    /**
     * 判断有没有章节列表
     * @param bookId 书籍id
     * @return 是否存在
     */
    public boolean hasChapterList(String bookId) {
        return mOldBookLists.isIn(bookId, null);
    }

    /**
     * 删除旧的章节信息还有章节内容
     * @param bookId
     */
    public void removeChapterList(String bookId) {
        // Drops the list entry and the whole chapter-text folder of the book together, so later
        // lookups for that book find neither.
        mOldBookLists.remove(bookId, null);
        mOldWapChapters.removeCacheDir(bookId);
    }

    private void asyncRemoveChapterList(String bookId) {
        // Runs the deletion on the quick pool so the caller does not wait on file work.
        ThreadPoolManagerQuick.execute(() -> {
            removeChapterList(bookId);
        });
    }

    /**
     * 迁移章节列表
     * @param bookId 书籍id
     * @param tocUrl 目录地址
     * @param listener 回调
     */
    public void migrateCacheChapter(String bookId, String tocUrl, IGetCommonListener<List<BookChapter>> listener) {
        // Every early failure calls onFailed and returns before the listener is registered, so
        // such a listener is never kept in the map.
        if(!hasChapterList(bookId)) {
            LogUtils.d(TAG, "迁移章节 文件不存在 bookId=" + bookId);
            if(listener != null) listener.onFailed("文件不存在 bookId=" + bookId);
            return;
        }
        ChapterList list = getChapterList(bookId);
        if(list == null || list.isEmpty()) {
            LogUtils.d(TAG, "迁移章节 章节为空 bookId=" + bookId);
            if(listener != null) listener.onFailed("章节为空 bookId=" + bookId);
            return;
        }
        // A cached list is discarded only when both URLs are present and differ, e.g. tocUrl "a"
        // against a cached "b"; if either is empty, the cached list is still migrated.
        if(!TextUtils.isEmpty(tocUrl) && !TextUtils.isEmpty(list.mCatalogUrl) && !tocUrl.equals(list.mCatalogUrl)) {
            asyncRemoveChapterList(bookId);
            if(listener != null) listener.onFailed("目录地址已更新");
            return;
        }
        // The listener is registered before the job check, so a caller arriving while the same
        // book's job runs still receives that job's result.
        addMigrateChapterListener(bookId, listener);
        // Only the first caller for a book queues the work; later callers return here and wait on
        // their listener.
        if(mMigrateChapterJobs.contains(bookId)) return;
        mMigrateChapterJobs.add(bookId);
        ThreadPoolManager.getInstance(8).execute(() -> {
            long startTime = System.currentTimeMillis();
            // Each chapter takes the cached catalog URL as both its book URL and base URL, and the
            // cached cidx as its index.
            ArrayList<ChapterMeta> chapters = list.mChapters;
            List<BookChapter> bookChapterList = new ArrayList<>();
            for(ChapterMeta chapterMate : chapters) {
                BookChapter chapter = new BookChapter();
                chapter.setBookUrl(list.mCatalogUrl);
                chapter.setBaseUrl(list.mCatalogUrl);
                chapter.setUrl(chapterMate.url);
                chapter.setTitle(chapterMate.title);
                chapter.setIndex(chapterMate.cidx);
                bookChapterList.add(chapter);
            }
            BookChapter[] chapters2 = new BookChapter[bookChapterList.size()];
            for(int i = 0; i < bookChapterList.size(); i++) {
                chapters2[i] = bookChapterList.get(i);
            }
            App.db.getBookChapterDao().insert(chapters2);
            LogUtils.i(TAG, "迁移章节 成功 size=" + chapters2.length + " 耗时=" + (System.currentTimeMillis() - startTime));
            // Listeners are called on the pool thread, and the book id leaves the job list only
            // after they return.
            onMigrateChapterListenerSuccess(bookId, bookChapterList);
            mMigrateChapterJobs.remove(bookId);
        });
    }

    /**
     * Calls each waiting listener, then removes the book's entry so a later migration starts with
     * an empty listener list.
     */
    private void onMigrateChapterListenerSuccess(String bookId, List<BookChapter> bookChapterList) {
        List<IGetCommonListener<List<BookChapter>>> list = mMigrateChapterListenerMap.get(bookId);
        if(list != null) {
            for(IGetCommonListener<List<BookChapter>> listener : list) {
                listener.onSuccess(bookChapterList);
            }
            list.clear();
            mMigrateChapterListenerMap.remove(bookId);
        }
    }

    /**
     * An entry for the book is always stored after this call, even an empty list when the listener
     * is null.
     */
    private void addMigrateChapterListener(String bookId, IGetCommonListener<List<BookChapter>> listener) {
        List<IGetCommonListener<List<BookChapter>>> list;
        if(!mMigrateChapterListenerMap.containsKey(bookId)) {
            list = new ArrayList<>();
        } else {
            list = mMigrateChapterListenerMap.get(bookId);
            if(list == null) {
                list = new ArrayList<>();
            }
        }
        if(listener != null) list.add(listener);
        mMigrateChapterListenerMap.put(bookId, list);
    }

    /**
     * 迁移单个章节内容
     * @param bookId 书籍id
     * @param chapterIndex 章节序号
     * @return 内容
     */
    public String migrateCacheContent(String bookId, int chapterIndex) {
        // Returns null when the list is missing or empty, the book is not in the database, or any
        // exception is thrown.
        if(!hasChapterList(bookId)) {
            LogUtils.d(TAG, "迁移正文内容 文件不存在 bookId=" + bookId);
            return null;
        }
        ChapterList list = getChapterList(bookId);
        if(list == null || list.isEmpty()) {
            LogUtils.d(TAG, "迁移正文内容 章节为空 bookId=" + bookId);
            return null;
        }
        try {
            Book book = App.db.getBookDao().selectBookByBookId(bookId);
            if(book == null) {
                LogUtils.d(TAG, "迁移正文内容 书籍不存在 ");
                return null;
            }
            // The requested chapter is migrated synchronously on the caller's thread so its
            // converted text can be returned at once.
            ChapterMeta chapter = SecurityList.get(list.mChapters, chapterIndex);
            String content = migrateItem(bookId, book, chapter);
            // 批量
            batchMigratedContent(bookId, list, book, null);
            return content;
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return null;
    }

    /**
     * 批量导入缓存章节
     * @param bookId 书籍id
     * @param listener 回调
     */
    public void batchMigratedContent(String bookId, IGetProgressListener<String,String> listener) {
        if(!hasChapterList(bookId)) {
            LogUtils.d(TAG, "迁移正文内容 文件不存在 bookId=" + bookId);
            if(listener != null) listener.onFailed("文件不存在 bookId=" + bookId);
            return;
        }
        ChapterList list = getChapterList(bookId);
        if(list == null || list.isEmpty()) {
            LogUtils.d(TAG, "迁移正文内容 章节为空 bookId=" + bookId);
            if(listener != null) listener.onFailed("章节为空 bookId=" + bookId);
            return;
        }

        try {
            Book book = App.db.getBookDao().selectBookByBookId(bookId);
            if(book == null) {
                if(listener != null) listener.onFailed("书籍不存在 bookId=" + bookId);
                return;
            }

            batchMigratedContent(bookId, list, book, listener);
        } catch (Exception e) {
            if(listener != null) listener.onFailed("发生异常 bookId=" + bookId);
            LogUtils.error(e);
        }
    }

    /**
     * Returns without doing anything on an empty id or list, or when a batch for the book is
     * already in the job list.
     */
    private void batchMigratedContent(final String bookId, final ChapterList list, final Book book, final IGetProgressListener<String,String> listener) {
        if(TextUtils.isEmpty(bookId) || list == null || list.isEmpty()) return;
        synchronized (bookId) {
            if(mMigratedContentJobs.contains(bookId)) return;
            mMigratedContentJobs.add(bookId);
        }
        long startTime = System.currentTimeMillis();
        LogUtils.i(TAG, "迁移正文内容 全部 bookId=" + bookId + " name=" + book.getName());
        AtomicInteger atomicInteger = new AtomicInteger(0);
        // The chapter count is read once before tasks start, and each task reports its completion
        // count divided by it.
        int size = list.size();
        for (ChapterMeta mChapter : list.mChapters) {
            ThreadPoolManager.getInstance(8).execute(() -> {
                // The count rises when a task finishes its chapter, so it orders tasks by finish
                // rather than by start; with 200 chapters, the 50th task to finish reports 50 / 200 = 0.25.
                try {
                    String content = "迁移正文内容 全部 bookId=" + bookId + " name=" + book.getName() + " ThreadId=" + Thread.currentThread().getId();
                    LogUtils.d(TAG, content);
                    try {
                        // The inner catch lets a failed chapter still count toward completion;
                        // otherwise no task would reach currentCount == size, and the cache and
                        // job entry would stay.
                        migrateItem(bookId, book, mChapter);
                    } catch (Exception e) {
                        LogUtils.error(e);
                    }
                    int currentCount = atomicInteger.incrementAndGet();
                    if(listener != null) {
                        listener.onProgress(book.getName(), (float) currentCount / size);
                    }
                    // incrementAndGet hands each task a distinct value, so exactly one task sees
                    // the count equal to size and runs the cleanup.
                    if(currentCount == size) {
                        //移除缓存文件
                        removeChapterList(bookId);
                        if(mMigratedContentJobs.contains(bookId)) {
                            mMigratedContentJobs.remove(bookId);
                        }
                        Thread.sleep(10);
                        if(listener != null) {
                            // The value passed to onSuccess is the log text built by this last
                            // task, not chapter content.
                            listener.onSuccess(content);
                        }
                        LogUtils.i(TAG, "迁移正文内容 全部完成 bookId=" + bookId + " name=" + book.getName() + " 耗时=" + (System.currentTimeMillis() - startTime));
                    }
                } catch (Exception e) {
                    LogUtils.error(e);
                }
            });
        }
    }

    @Nullable
    private String migrateItem(final String bookId, final Book book, final ChapterMeta chapter) {
        // Returns null on an empty book id, a null chapter, an empty chapter id, or cached text
        // that is missing or empty.
        if(!TextUtils.isEmpty(bookId) && chapter != null && !TextUtils.isEmpty(chapter.id)) {
            if(!hasWapChapterContent(bookId, chapter.id)) return null;
            String content = getWapChapterContent(bookId, chapter.id);
            if(TextUtils.isEmpty(content)) return null;
            BookChapter bookChapter = new BookChapter();
            bookChapter.setTitle(chapter.title);
            bookChapter.setIndex(chapter.cidx);
            bookChapter.setUrl(chapter.url);
            // Text is converted by ContentTrans before saving, so both the saved and the returned
            // text are the converted form.
            content = ContentTrans.ins().trans(content).transText;
            // Only title, index and url are set on the BookChapter handed to BookHelp along with
            // the book.
            BookHelp.INSTANCE.saveContentToFolder(book, bookChapter, content);
            return content;
        }
        return null;
    }

    public void removeAll() {
        // Deletes both legacy caches entirely on the quick pool, whatever migrations are pending.
        ThreadPoolManagerQuick.execute(() -> {
            if(mOldBookLists != null) mOldBookLists.removeCacheDirAll();
            if(mOldWapChapters != null) mOldWapChapters.removeCacheDirAll();
        });
    }

}
