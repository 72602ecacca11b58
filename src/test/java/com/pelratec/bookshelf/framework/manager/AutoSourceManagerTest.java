/*
 * Registers the test server's site as a book source, then runs an automatic source change for a
 * title and author. It waits for either the success or the error callback. Both callbacks write
 * into atomic references so that the polling test thread sees their values. The asserts check that
 * the book url points at id 2 on that site and that it has two chapters.
 */
package com.pelratec.bookshelf.framework.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanrolor.fantasyhouse.App;
import com.lanrolor.fantasyhouse.constant.BookSourceWebsiteType;
import com.lanrolor.fantasyhouse.data.entities.Book;
import com.lanrolor.fantasyhouse.data.entities.BookChapter;
import com.pelratec.bookshelf.BookshelfTestSupport;
import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import standin.server.EngineApi;

/** Automatic source change searches the enabled sources and takes the first that has the book and its chapters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class AutoSourceManagerTest {

    @Test
    public void findsTheBookOnAnEnabledSource() {
        BookshelfTestSupport.db();
        String site = ServerTestApp.server.baseUrl();
        // Registers the source built for this server's base url as an INFORMAL source, so the
        // search reaches the local server.
        App.INSTANCE.updateSources(EngineApi.siteSource(site), BookSourceWebsiteType.INFORMAL);
        AtomicReference<Book> found = new AtomicReference<>();
        AtomicReference<List<BookChapter>> chapters = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();

        // Success gives the book, its chapter list and a count; failure gives a message and a
        // count. Each lambda returns Unit.INSTANCE because the parameters are Kotlin function
        // types.
        new AutoSourceManager().changeSource("星河旧事", "白石", (book, list, count) -> {
            chapters.set(list);
            found.set(book);
            return Unit.INSTANCE;
        }, (msg, count) -> {
            error.set(msg);
            return Unit.INSTANCE;
        });
        // Either callback ends the wait. Asserting that error is null first makes a failed search
        // report its message instead of a null pointer on found.
        BookshelfTestSupport.await(() -> found.get() != null || error.get() != null);

        assertNull(error.get());
        assertEquals(site + "/engine/site/book?id=2", found.get().getBookUrl());
        assertEquals(2, chapters.get().size());
        assertEquals("第二章 归航", chapters.get().get(1).getTitle());
    }
}
