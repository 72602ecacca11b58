/*
 * Hosts BookShelfFragment in a plain FragmentActivity and watches its lists. A shelf book must
 * appear in the main list, and an empty shelf must fill its recommended book lists, leaving out
 * the lists of a shielded user. Fragments are added with commitNow so their views exist before the
 * test looks them up.
 */
package com.pelratec.bookshelf.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrolor.fantasyhouse.data.entities.Book;
import com.pelratec.R;
import com.pelratec.bookshelf.BookshelfTestSupport;
import com.pelratec.bookshelf.adapter.BookShelfAdapter;
import com.pelratec.bookshelf.bean.BookshelfType;
import com.pelratec.bookshelf.bean.BaseBookshelfData;
import com.pelratec.bookshelf.bookintro.adapter.ContainBookListRecyclerAdapter;
import com.pelratec.bookshelf.bookintro.bean.ContainBookList;
import com.pelratec.bookshelf.ui.fragment.BookShelfFragment;
import com.pelratec.community.manager.UserShieldController;
import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bookshelf tab lists the books on the shelf; an empty shelf recommends book lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class BookShelfFragmentTest {

    /**
     * Walks the adapter with getItemCount_ and getData, and checks only BaseBookshelfData entries,
     * so entries of other BookshelfType kinds never match.
     */
    private static boolean lists(RecyclerView list, String name) {
        BookShelfAdapter adapter = (BookShelfAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount_(); i++) {
            BookshelfType item = adapter.getData(i);
            if (item instanceof BaseBookshelfData && name.equals(((BaseBookshelfData) item).getName())) return true;
        }
        return false;
    }

    @Test
    public void tabListsTheShelf() {
        Book book = new Book();
        book.setBookUrl("http://127.0.0.1:9/tab-" + System.nanoTime());
        book.setName("书架上的书" + System.nanoTime());
        book.setAuthor("壬");
        // Record type 1, the same as the shelf book in the controller test.
        book.setRecordType(1);
        BookshelfTestSupport.db().getBookDao().insert(book);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BookShelfFragment fragment = new BookShelfFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // The adapter and its rows arrive later, so the wait covers both a null adapter and a list
        // that lacks the book.
        BookshelfTestSupport.await(() -> list.getAdapter() != null && lists(list, book.getName()));
        assertTrue(list.getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void emptyShelfRecommendsBookLists() {
        openEmptyShelfRecommendations();
    }

    @Test
    public void emptyShelfLeavesOutListsOfAShieldedUser() {
        // 夜读人 (2002) wrote one of the five lists of the first page
        UserShieldController.getInstance().shieldUser(2002, "夜读人", "");
        RecyclerView recommended = openEmptyShelfRecommendations();
        // Every recommended list is checked; none may carry the shielded user's name.
        for (ContainBookList list : ((ContainBookListRecyclerAdapter) recommended.getAdapter()).getAllData()) {
            assertFalse("list " + list.title + " of the shielded user is shown", "夜读人".equals(list.username));
        }
    }

    /** Opens the shelf with no books and waits for its recommended book lists. */
    private static RecyclerView openEmptyShelfRecommendations() {
        BookshelfTestSupport.db();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BookShelfFragment fragment = new BookShelfFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The recommendations sit inside the empty-shelf view, not in the main list.
        RecyclerView recommended = fragment.getView().findViewById(R.id.bookshelf_empty).findViewById(R.id.book_list_page);
        // Returns only once at least one list has loaded.
        BookshelfTestSupport.await(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() > 0);
        return recommended;
    }
}
