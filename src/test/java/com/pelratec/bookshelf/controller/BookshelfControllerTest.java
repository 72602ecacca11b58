/*
 * Checks BookshelfController's merged shelf list and the ORMLite bookmark table. One test stores
 * two Room books, imports a local text file, then reads getAllOnBookshelf. The other writes a
 * WapBookmark in its own database file and reads it back.
 */
package com.pelratec.bookshelf.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.j256.ormlite.table.TableUtils;

import com.lanrolor.fantasyhouse.data.entities.Book;
import com.pelratec.bookshelf.BookshelfTestSupport;
import com.pelratec.bookshelf.bean.BaseBookshelfData;
import com.pelratec.bookshelf.localreader.LocalBookImportTask;
import com.pelratec.bookshelf.localreader.modal.LocalBook;
import com.pelratec.bookshelf.mapping.WapBookmark;
import com.pelratec.common.framework.database.DataBaseHelper;

import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** The bookshelf merges online books (Room) and local books (ORMLite), the most recently read first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class BookshelfControllerTest {

    /**
     * Returns the first position whose name matches, or -1. Names carry the current second, so at
     * most one match is expected within a run.
     */
    private static int indexOf(List<BaseBookshelfData> all, String name) {
        for (int i = 0; i < all.size(); i++) {
            if (name.equals(all.get(i).getName())) return i;
        }
        return -1;
    }

    @Test
    public void onlineAndLocalBooksNewestFirst() throws Exception {
        BookshelfTestSupport.db();
        long now = System.currentTimeMillis() / 1000;
        Book older = new Book();
        older.setBookUrl("http://127.0.0.1/book/older-" + now);
        older.setName("早读的书" + now);
        older.setAuthor("甲");
        older.setRecordType(1);
        // This book was read two hours (7200 s) before now, so the local book imported afterwards
        // should come ahead of it.
        older.setDurChapterTime(now - 7200);
        Book notOnShelf = new Book();
        notOnShelf.setBookUrl("http://127.0.0.1/book/browsed-" + now);
        notOnShelf.setName("只看过的书" + now);
        notOnShelf.setAuthor("乙");
        // Record type 0, while older has 1: although this book was read most recently, it is
        // expected to stay off the list.
        notOnShelf.setRecordType(0);
        notOnShelf.setDurChapterTime(now);
        BookshelfTestSupport.db().getBookDao().insert(older, notOnShelf);

        LocalBook local = new LocalBookImportTask().syncImportLocalBook(
                BookshelfTestSupport.txt("刚导入" + now + ".txt", "第一章 开始\n正文\n", StandardCharsets.UTF_8));

        List<BaseBookshelfData> all = BookshelfController.getInstance().getAllOnBookshelf();
        int localIndex = indexOf(all, local.getBname());
        int onlineIndex = indexOf(all, older.getName());
        assertTrue(localIndex >= 0 && onlineIndex >= 0);
        assertTrue("the book read last comes first", localIndex < onlineIndex);
        assertTrue("books not on the shelf are not listed", indexOf(all, notOnShelf.getName()) < 0);
    }

    @Test
    public void oldWebBookmarkKeepsItsStartPage() throws Exception {
        // A separate database file at version 47; the WapBookmark table is created explicitly
        // before use.
        DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication(), "wap-bookmark.db", null, 47);
        TableUtils.createTable(helper.getConnectionSource(), WapBookmark.class);
        WapBookmark mark = new WapBookmark();
        mark.setBid("800001");
        mark.setSiteUrl("http://127.0.0.1/book/1");
        mark.setSid("1");
        mark.setPageidx(3);
        helper.getWapBookmarkDao().create(mark);
        // Reads the row back by its mid and expects page index 3 unchanged.
        assertEquals(3, helper.getWapBookmarkDao().queryForId(mark.getMid()).getPageidx());
        helper.close();
    }
}
