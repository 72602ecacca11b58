/*
 * Adds a book from the info view model while the shelf has room, then fills the shelf up to its
 * capacity with inserted rows and checks that a second book is refused and stays off the shelf.
 */
package com.pelratec.bookshelf.wapbookintro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanrolor.fantasyhouse.data.AppDatabase;
import com.lanrolor.fantasyhouse.data.entities.Book;
import com.pelratec.bookshelf.BookshelfTestSupport;
import com.pelratec.bookshelf.controller.BookshelfController;
import com.pelratec.bookshelf.wapbookintro.ui.SourceBookInfoViewModel;

import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** A book from the book-info page goes on the shelf only while the shelf has room (150 + 5 per level). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class SourceBookInfoViewModelTest {

    /**
     * Builds the info view model for a book by name with author 己 and waits until it has loaded a
     * Book before returning it.
     */
    private static SourceBookInfoViewModel open(String name) {
        SourceBookInfoViewModel model = new SourceBookInfoViewModel(RuntimeEnvironment.getApplication());
        model.initData(new Intent().putExtra("name", name).putExtra("author", "己"));
        BookshelfTestSupport.await(() -> model.getBook() != null);
        return model;
    }

    @Test
    public void addsToShelfUntilItIsFull() {
        BookshelfTestSupport.db();
        long now = System.nanoTime();
        SourceBookInfoViewModel first = open("有空位" + now);
        assertTrue(first.addToBookshelf());
        BookshelfTestSupport.await(() -> BookshelfController.getInstance().isOnBookshelf("有空位" + now, "己"));

        AppDatabase db = BookshelfTestSupport.db();
        // The filler count is whatever room is left after the first add: with a capacity of 155
        // and 1 book counted, 154 rows are inserted; a shelf already full gives 0.
        int missing = BookshelfController.getInstance().getCapacity() - BookshelfController.getInstance().getBookShelfTotal();
        for (int i = 0; i < missing; i++) {
            Book filler = new Book();
            filler.setBookUrl("http://127.0.0.1:9/filler-" + now + "-" + i);
            filler.setName("占位" + now + "-" + i);
            filler.setAuthor("庚");
            filler.setRecordType(1);
            db.getBookDao().insert(filler);
        }
        SourceBookInfoViewModel second = open("满了" + now);
        // addToBookshelf returns false here, and the shelf lookup by name and author confirms
        // nothing was added.
        assertFalse(second.addToBookshelf());
        assertFalse(BookshelfController.getInstance().isOnBookshelf("满了" + now, "己"));
    }
}
