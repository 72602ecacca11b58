/*
 * Opens books in the reader view model from an intent carrying bookUrl, then waits for the first
 * Content handed to its callback. One test registers the test server as the source and opens book
 * id 1. It expects the first chapter's text, three chapters and the book name, all fetched through
 * the engine. The other test stores a source, a book, two chapters and one chapter's cached text
 * itself. It expects the reader to open at the book's stored chapter index.
 */
package com.pelratec.bookshelf.framework.presenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lanrolor.fantasyhouse.data.AppDatabase;
import com.lanrolor.fantasyhouse.data.entities.Book;
import com.lanrolor.fantasyhouse.data.entities.BookChapter;
import com.lanrolor.fantasyhouse.data.entities.BookSource;
import com.lanrolor.fantasyhouse.help.BookHelp;
import com.pelratec.bookshelf.BookshelfTestSupport;
import com.pelratec.bookshelf.mapping.Content;
import com.lanrolor.fantasyhouse.App;
import com.lanrolor.fantasyhouse.constant.BookSourceWebsiteType;

import standin.server.EngineApi;

import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The online reader opens a book by its url and hands the text of the chapter being read to the
 * page view: a book new to the app comes from the source site (played by the server stand-in) through
 * the book engine; a chapter already cached is read from the cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class NovelReaderViewModelTest {

    @Test
    public void opensABookOfTheSourceSite() {
        BookshelfTestSupport.db();
        String site = ServerTestApp.server.baseUrl();
        App.INSTANCE.updateSources(EngineApi.siteSource(site), BookSourceWebsiteType.INFORMAL);

        NovelReaderViewModel model = new NovelReaderViewModel(RuntimeEnvironment.getApplication());
        AtomicReference<Content> shown = new AtomicReference<>();
        // The callback is set before init, so the first Content produced is caught.
        model.setCallback(shown::set);
        // A book not yet in Room, so its details, chapter list and text have to come from the
        // registered site.
        model.init(new Intent().putExtra("bookUrl", site + "/engine/site/book?id=1"));
        BookshelfTestSupport.await(() -> shown.get() != null);

        assertEquals("第一章 出门", shown.get().getTitle());
        assertEquals("清晨，他背起行囊。\n山路在雾里延伸。", shown.get().getContent());
        // Chapter count and book info are read only after the content has arrived, by which time
        // the chapter list has been loaded.
        assertEquals(3, model.getChapterSize());
        assertEquals("山海行记", model.getReadBookInfo().getName());
    }

    @Test
    public void opensBookAtItsReadingChapter() {
        BookshelfTestSupport.db();
        AppDatabase db = BookshelfTestSupport.db();
        long now = System.nanoTime();
        BookSource source = new BookSource();
        // A host under the reserved .invalid domain cannot resolve, so the chapter text can only
        // come from what saveContent stores below.
        source.setBookSourceUrl("http://cache.invalid/source-" + now);
        source.setBookSourceName("测试源");
        db.getBookSourceDao().insert(source);
        Book book = new Book();
        book.setBookUrl(source.getBookSourceUrl() + "/book/1");
        book.setTocUrl(source.getBookSourceUrl() + "/book/1/toc");
        book.setOrigin(source.getBookSourceUrl());
        book.setName("山河" + now);
        book.setAuthor("丁");
        book.setRecordType(1);
        // The reading position is chapter index 1, the second chapter, so the reader is expected
        // to open there rather than at the first.
        book.setDurChapterIndex(1);
        db.getBookDao().insert(book);
        BookChapter first = new BookChapter();
        first.setUrl(book.getBookUrl() + "/c1");
        first.setTitle("第一章 出发");
        first.setBookUrl(book.getBookUrl());
        first.setIndex(0);
        BookChapter second = new BookChapter();
        second.setUrl(book.getBookUrl() + "/c2");
        second.setTitle("第二章 渡河");
        second.setBookUrl(book.getBookUrl());
        second.setIndex(1);
        db.getBookChapterDao().insert(first, second);
        // Only the second chapter has cached text. Opening at index 0 would need the unreachable
        // source.
        BookHelp.INSTANCE.saveContent(book, second, "船到江心，风浪渐起。");

        NovelReaderViewModel model = new NovelReaderViewModel(RuntimeEnvironment.getApplication());
        AtomicReference<Content> shown = new AtomicReference<>();
        model.setCallback(shown::set);
        model.init(new Intent().putExtra("bookUrl", book.getBookUrl()));
        BookshelfTestSupport.await(() -> shown.get() != null);

        assertEquals(1, shown.get().getIndex());
        assertEquals("第二章 渡河", shown.get().getTitle());
        assertEquals("船到江心，风浪渐起。", shown.get().getContent());
        // Two chapters, counted from the rows inserted above.
        assertEquals(2, model.getChapterSize());
    }
}
