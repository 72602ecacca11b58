/*
 * Exercises CacheViewModel and NovelReaderViewModel against Room, BookHelp's chapter text store
 * and the old file caches. One test lists and then removes a cached book. One has the reader
 * download a whole site book from the test server. One feeds two old-cache books that share a
 * chapter id through startMigrate in turn. Each test waits with BookshelfTestSupport.await because
 * the results appear later.
 */
package com.pelratec.bookshelf.newcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lanrolor.fantasyhouse.data.AppDatabase;
import com.lanrolor.fantasyhouse.data.entities.Book;
import com.lanrolor.fantasyhouse.data.entities.BookChapter;
import com.lanrolor.fantasyhouse.help.BookHelp;
import com.lanrolor.fantasyhouse.App;
import com.lanrolor.fantasyhouse.constant.BookSourceWebsiteType;
import com.pelratec.bookshelf.BookshelfTestSupport;
import com.pelratec.bookshelf.framework.database.OldBookCacheMigration;
import com.pelratec.bookshelf.framework.presenter.NovelReaderViewModel;
import com.pelratec.bookshelf.mapping.ChapterList;
import com.pelratec.bookshelf.mapping.ChapterMeta;
import com.pelratec.bookshelf.mapping.Content;
import com.pelratec.bookshelf.newcache.viewmodel.CacheViewModel;

import com.pelratec.discover.ServerTestApp;
import com.utils.cache.FileCacher;
import com.utils.cache.RawFileCacher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.EngineApi;

/** The reader caches a whole book; the cache screen lists each cached book with its cached chapters, and deleting drops the cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class CacheViewModelTest {

    /**
     * A lifecycle owner held at RESUMED from construction, so LiveData observers registered with
     * it are active at once and receive values without any activity.
     */
    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void listsCachedChaptersAndRemovesCache() {
        BookshelfTestSupport.db();
        AppDatabase db = BookshelfTestSupport.db();
        // nanoTime makes the book URL and name unique per run.
        long now = System.nanoTime();
        Book book = new Book();
        book.setBookUrl("http://127.0.0.1:9/cached-" + now);
        book.setName("缓存的书" + now);
        book.setAuthor("戊");
        // Cache status starts at 2; removeCache must bring it to 0.
        book.setCacheStatus(2);
        db.getBookDao().insert(book);
        BookChapter cached = new BookChapter();
        cached.setUrl(book.getBookUrl() + "/c1");
        cached.setTitle("第一章");
        cached.setBookUrl(book.getBookUrl());
        cached.setIndex(0);
        BookChapter notCached = new BookChapter();
        notCached.setUrl(book.getBookUrl() + "/c2");
        notCached.setTitle("第二章");
        notCached.setBookUrl(book.getBookUrl());
        notCached.setIndex(1);
        db.getBookChapterDao().insert(cached, notCached);
        // Only the first chapter gets text, so the cached set for this book must hold that
        // chapter's URL alone.
        BookHelp.INSTANCE.saveContent(book, cached, "已缓存的正文");

        CacheViewModel model = new CacheViewModel(RuntimeEnvironment.getApplication());
        model.observeAllCache(new Owner());
        // The map is posted later, so the test waits until it holds this book's URL before
        // comparing.
        BookshelfTestSupport.await(() -> {
            Map<String, HashSet<String>> m = model.getCacheChaptersLiveData().getValue();
            return m != null && m.containsKey(book.getBookUrl());
        });
        assertEquals(Collections.singleton(cached.getUrl()),
                model.getCacheChaptersLiveData().getValue().get(book.getBookUrl()));

        model.removeCache(Collections.singletonList(book));
        BookshelfTestSupport.await(() -> db.getBookDao().selectBook(book.getBookUrl()).getCacheStatus() == 0);
        // Besides the status change, the saved text itself must be gone.
        assertFalse(BookHelp.INSTANCE.hasContent(book, cached));
    }

    @Test
    public void cachesTheWholeBookFromItsFirstChapter() {
        BookshelfTestSupport.db();
        String site = ServerTestApp.server.baseUrl();
        // Points the sources at the test server's site, whose first book the reader opens.
        App.INSTANCE.updateSources(EngineApi.siteSource(site), BookSourceWebsiteType.INFORMAL);
        String bookUrl = site + "/engine/site/book?id=1";
        NovelReaderViewModel reader = new NovelReaderViewModel(RuntimeEnvironment.getApplication());
        AtomicReference<Content> shown = new AtomicReference<>();
        // The book is looked up only after the callback has shown content.
        reader.setCallback(shown::set);
        reader.init(new Intent().putExtra("bookUrl", bookUrl));
        BookshelfTestSupport.await(() -> shown.get() != null);
        Book book = App.db.getBookDao().selectBook(bookUrl);
        // the chapter just read is dropped, so that the whole book is left to the download
        BookHelp.INSTANCE.clearCache(book);

        // The whole book must then be downloaded: the wait ends only when every chapter in the
        // stored list has text.
        reader.cacheBook(true);
        BookshelfTestSupport.await(() -> {
            for (BookChapter chapter : App.db.getBookChapterDao().getChapterList(bookUrl)) {
                if (!BookHelp.INSTANCE.hasContent(book, chapter)) return false;
            }
            return true;
        });
    }

    @Test
    public void migratesEachBooksOwnTextWhenTwoBooksShareAChapterId() {
        AppDatabase db = BookshelfTestSupport.db();
        long now = System.nanoTime();
        String chapterId = "c" + now;
        // Both books use the same chapter id but different names and texts; the first is migrated
        // alone before the second is added.
        Book first = oldCachedBook(db, "旧书甲" + now, chapterId, "甲的正文" + now);
        CacheViewModel model = new CacheViewModel(RuntimeEnvironment.getApplication());
        model.startMigrate();
        // Migration moves the status from 3 to 2, which is what each wait looks for.
        BookshelfTestSupport.await(() -> db.getBookDao().selectBook(first.getBookUrl()).getCacheStatus() == 2);

        Book second = oldCachedBook(db, "旧书乙" + now, chapterId, "乙的正文" + now);
        // startMigrate runs a second time for the newly waiting book.
        model.startMigrate();
        BookshelfTestSupport.await(() -> db.getBookDao().selectBook(second.getBookUrl()).getCacheStatus() == 2);
        // A chapter that matches the second book's old meta: same title, index 0 and url.
        BookChapter chapter = new BookChapter();
        chapter.setTitle("第一章");
        chapter.setIndex(0);
        chapter.setUrl(second.getBookUrl() + "/1");
        // The second book must get its own text, not the first book's text stored under the same
        // chapter id.
        assertEquals("乙的正文" + now, BookHelp.INSTANCE.getContent(second, chapter));
    }

    /** A book waiting for migration, with its chapter list and one chapter's text in the old caches. */
    private static Book oldCachedBook(AppDatabase db, String name, String chapterId, String text) {
        Book book = new Book();
        book.setBookUrl("http://127.0.0.1:9/" + name);
        book.setName(name);
        book.setAuthor("己");
        // bookId is set to the name, which is also the key of the old chapter list below and the
        // second key of the chapter text.
        book.setBookId(name);
        book.setCacheStatus(3);
        db.getBookDao().insert(book);
        ChapterMeta meta = new ChapterMeta();
        meta.cidx = 0;
        meta.id = chapterId;
        meta.title = "第一章";
        meta.url = book.getBookUrl() + "/1";
        ChapterList list = new ChapterList();
        list.mChapters.add(meta);
        // The old chapter list is written under the book's name, and the text under the chapter id
        // with the name alongside, so two books that share a chapter id still differ by name.
        new FileCacher<String, ChapterList>(OldBookCacheMigration.BOOKINFO_PERMANENTLY_CACHE_DIR + "/list/", 10)
                .setToDisk(name, null, list);
        new RawFileCacher<String>(OldBookCacheMigration.BOOKINFO_PERMANENTLY_CACHE_DIR + "/wap/", 30)
                .setToDisk(chapterId, name, text);
        return book;
    }
}
