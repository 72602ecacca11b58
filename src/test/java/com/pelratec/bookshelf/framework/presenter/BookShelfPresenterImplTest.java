/*
 * Runs the bookshelf presenter against the test server with a recording view that keeps only
 * toasts and the last book list. Tests wait on those records or on server state. A server bookcase
 * entry appears on the shelf after a sync, and a stored book still shows with no network. A book
 * is moved to area 5, then deleted locally and from both server lists. The billboard presenter's
 * first entry opens the book intro screen. Each test first calls db(), so the controller is bound
 * to that test's own database.
 */
package com.pelratec.bookshelf.framework.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lanrolor.fantasyhouse.data.entities.Book;
import com.pelratec.R;
import com.pelratec.bookshelf.BookshelfTestSupport;
import com.pelratec.bookshelf.bean.BaseBookshelfData;
import com.pelratec.bookshelf.bean.BookshelfData;
import com.pelratec.bookshelf.controller.BookshelfController;
import com.pelratec.bookshelf.framework.view.IBillboardListView;
import com.pelratec.bookshelf.framework.view.IBookShelfView;
import com.pelratec.bookshelf.mapping.BannerData;
import com.pelratec.bookshelf.mapping.BillBoard;
import com.pelratec.bookshelf.wapbookintro.ui.WapBookIntroActivity;
import com.pelratec.common.manager.ActivityJumpController;
import com.pelratec.common.ui.dialog.BottomSelectDialog;

import com.pelratec.discover.ServerTestApp;
import com.pelratec.me.MeTestSupport;
import com.alibaba.fastjson.JSONObject;

import standin.server.BookshelfApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The bookshelf syncs with the server and its award bar lists the server's billboards; edit
 * mode moves books into an area and deletes them, here and on the server (its bookcase and old
 * bookrack); through the presenter the bookshelf tab uses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class BookShelfPresenterImplTest {

    /** Records what the presenter shows. */
    static class ShelfView implements IBookShelfView {
        /**
         * Every toast is kept in order, so a test can wait for the text of a specific string
         * resource.
         */
        final List<String> toasts = new ArrayList<>();
        /**
         * Null until the presenter first shows a list; the offline test waits on that.
         */
        List<BaseBookshelfData> books;

        @Override public void showToast(String msg) { toasts.add(msg); }
        @Override public void showBannerView(List<BannerData> bannerDataList) { }
        @Override public void showBookListView(List<BaseBookshelfData> bookList) { books = bookList; }
        @Override public void finishRefresh() { }
        @Override public void showBookShelfEmpty() { }
        @Override public void showBookShelfNumber(int bookNumber, int shelfNumber, int freeNumber) { }
        @Override public void addSelectedAreaBooks(int position, Map<Integer, BaseBookshelfData> selected) { }
        @Override public void hideAreaRecordView() { }
        @Override public void openBook(BaseBookshelfData data) { }
        @Override public void setSelectedAllViewText(boolean selectAll) { }
        @Override public void showBookMoreSelect(int p, BaseBookshelfData d, BottomSelectDialog.OnClickListener l) { }
        @Override public void showBookShelfEditView() { }
        @Override public void updateSelectedNum() { }
    }

    /**
     * Looks the book up by name in the controller's list, returning null when absent. It is meant
     * to be called after db(), so the singleton is the current one.
     */
    private static BookshelfData find(String name) {
        for (BookshelfData d : BookshelfController.getInstance().getBookshelfDataList()) {
            if (name.equals(d.getName())) return d;
        }
        return null;
    }

    /**
     * Scans the server's bookcase entries by bookName. It is used to poll until a delete has
     * reached the server.
     */
    private static boolean onServer(String name) {
        for (JSONObject b : BookshelfApi.bookcase(ServerTestApp.server)) {
            if (name.equals(b.getString("bookName"))) return true;
        }
        return false;
    }

    @Test
    public void syncBringsTheServerBookcaseToTheShelf() {
        BookshelfTestSupport.db();
        // The last four digits of nanoTime, zero-padded, complete the number, so repeated runs log
        // in as different users. For example, a nanoTime ending in 98765 gives 8765.
        MeTestSupport.smsLogin(String.format("1390000%04d", System.nanoTime() % 10000), false);
        String name = "云端的书" + System.nanoTime();
        JSONObject info = new JSONObject();
        info.put("bookName", name);
        info.put("author", "辛");
        info.put("catalogUrl", "http://127.0.0.1:9/cloud/" + System.nanoTime());
        info.put("bookId", "80" + System.nanoTime());
        // readIndex 3 is the value the shelf entry's chapter index must take after the sync.
        info.put("readIndex", 3);
        info.put("readTime", System.currentTimeMillis() / 1000);
        BookshelfApi.bookcase(ServerTestApp.server).add(info);
        ShelfView view = new ShelfView();

        // The wait matches the text of the sync-finish string resource among the recorded toasts.
        new BookShelfPresenterImpl(view, RuntimeEnvironment.getApplication()).syncServerBookDates(true, true);
        BookshelfTestSupport.await(() -> view.toasts.contains(RuntimeEnvironment.getApplication().getString(R.string.bookshelf_sync_finish)));
        assertNotNull(find(name));
        assertEquals(3, find(name).getChapterIndex());
    }

    @Test
    public void offlineShelfStillShowsTheStoredBooks() {
        BookshelfTestSupport.db();
        long now = System.currentTimeMillis();
        Book book = new Book();
        book.setBookUrl("http://127.0.0.1/book/offline-" + now);
        book.setName("离线的书" + now);
        book.setAuthor("丁");
        book.setRecordType(1);
        BookshelfTestSupport.db().getBookDao().insert(book);
        // Clearing the active network makes the connectivity manager report no connection, so
        // initData is expected to show the books already stored in Room.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShelfView view = new ShelfView();

        new BookShelfPresenterImpl(view, RuntimeEnvironment.getApplication()).initData();
        // Waits for any list, then searches it, since other stored books may come before this one.
        BookshelfTestSupport.await(() -> view.books != null);
        boolean shown = false;
        for (BaseBookshelfData d : view.books) {
            // The OR accumulates, so the book counts as shown wherever it appears in the list.
            shown |= book.getName().equals(d.getName());
        }
        assertTrue(shown);
    }

    @Test
    public void moveToAreaThenDelete() {
        BookshelfTestSupport.db();
        MeTestSupport.smsLogin(String.format("1390001%04d", System.nanoTime() % 10000), false);
        long now = System.currentTimeMillis();
        Book book = new Book();
        book.setBookUrl("http://127.0.0.1/book/edit-" + now);
        book.setName("要整理的书" + now);
        book.setAuthor("丙");
        book.setRecordType(1);
        // The bookId is needed for the bookrack. The server copy is set up in both the bookrack,
        // by id, and the bookcase, by name and author, so the delete can be checked on each.
        book.setBookId("80" + now);
        BookshelfTestSupport.db().getBookDao().insert(book);
        BookshelfApi.bookrack(ServerTestApp.server).add(book.getBookId());
        JSONObject info = new JSONObject();
        info.put("bookName", book.getName());
        info.put("author", book.getAuthor());
        BookshelfApi.bookcase(ServerTestApp.server).add(info);
        ShelfView view = new ShelfView();
        BookShelfPresenterImpl presenter = new BookShelfPresenterImpl(view, RuntimeEnvironment.getApplication());

        // The controller is expected to list the book just inserted into Room without a presenter
        // refresh.
        BookshelfData data = find(book.getName());
        assertNotNull(data);
        // 5 is the target area; the assert below reads it back as the book's group in Room.
        presenter.moveBooks(5, Collections.singletonList(data));
        BookshelfTestSupport.await(() -> view.toasts.contains(RuntimeEnvironment.getApplication().getString(R.string.bookshelf_edit_move_success)));
        assertEquals(5, BookshelfTestSupport.db().getBookDao().selectBook(book.getBookUrl()).getGroup());

        // find is called again rather than reusing data, so the delete gets the entry as it stands
        // after the move.
        presenter.deleteBooks(Collections.singletonList(find(book.getName())));
        BookshelfTestSupport.await(() -> view.toasts.contains(RuntimeEnvironment.getApplication().getString(R.string.bookshelf_edit_delete_done)));
        // The local shelf is checked right after the delete-done toast. The server side is polled
        // instead, since its removal may finish later.
        assertFalse(BookshelfController.getInstance().isOnBookshelf(book.getName(), book.getAuthor()));
        BookshelfTestSupport.await(() -> !onServer(book.getName()));
        BookshelfTestSupport.await(() -> !BookshelfApi.bookrack(ServerTestApp.server).contains(book.getBookId()));
    }

    @Test
    public void awardBarListsTheBillboardsAndOpensOne() {
        BookshelfTestSupport.db();
        List<BillBoard> billboards = new ArrayList<>();
        new BillboardListPresenterImpl(new IBillboardListView() {
            @Override public void setBillboardList(List<BillBoard> list) { billboards.addAll(list); }
            @Override public void setDuoyouNewestDrawMoneyRecord(List<String> records) { }
        }).queryBillboardList();
        // The callback fills the list asynchronously. Once it is non-empty, the first title is
        // compared with what the server serves.
        BookshelfTestSupport.await(() -> !billboards.isEmpty());
        assertEquals("男生热读榜：《星河长明》", billboards.get(0).title);

        // The jump starts an activity, which the application shadow records. The recorded intent
        // must name the intro activity and carry bid 1001 from the billboard's jump data.
        ActivityJumpController.getInstance().jump(billboards.get(0).jump);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WapBookIntroActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1001", opened.getStringExtra("bid"));
    }
}
