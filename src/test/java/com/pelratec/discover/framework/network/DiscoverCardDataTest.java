package com.pelratec.discover.framework.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pelratec.bookshelf.mapping.BookListMate;
import com.pelratec.discover.ServerTestApp;
import com.pelratec.discover.bean.DiscoverCardBookData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** D2: the data of the card mode: book cards of the reader's gender, and book-list cards. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class DiscoverCardDataTest {

    @SuppressWarnings("unchecked")
    @Test
    public void bookAndBookListCardsOfAPage() {
        AtomicReference<Map<String, Object>> cards = new AtomicReference<>();
        DiscoverHttpUtils.ins().asyncPushAboutBookOfDiskCache(1, 1, new DiscoverHttpUtils.DiscoverHttpCallback<Map<String, Object>>() {
            @Override
            public void success(String msg, Map<String, Object> response) {
                cards.set(response);
            }

            @Override
            public void failure(String errorMsg, String msg) {
                throw new AssertionError(errorMsg);
            }
        }, true);
        ServerTestApp.await(() -> cards.get() != null);

        List<DiscoverCardBookData> books = (List<DiscoverCardBookData>) cards.get().get("pushBook");
        assertEquals(5, books.size());
        // the male books (sex 1), the most read first
        assertEquals("星河长明", books.get(0).getBookName());
        assertEquals("1001", books.get(0).getBookId());
        List<BookListMate> lists = (List<BookListMate>) cards.get().get("pushBookList");
        assertFalse(lists.isEmpty());
        assertEquals(3, lists.get(0).bookImgUrls.size());
    }
}
