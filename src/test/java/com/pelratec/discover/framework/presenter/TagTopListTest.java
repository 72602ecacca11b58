/*
 * The tests exercise the tag ranking presenters against ServerTestApp's server, and check two
 * views of that ranking directly. Presenter results arrive through hand-written view callbacks
 * that store them in atomic holders, and ServerTestApp.await polls those holders. One test reads
 * the tags of gender 2, then the books of the first tag. Another issues the same first-page
 * request twice and checks, through the recorded "pageNum" values, that only one request went out.
 * The last two check the ranking screen's top padding and how a reused ranking row is drawn.
 */
package com.pelratec.discover.framework.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pelratec.R;
import com.pelratec.discover.ServerTestApp;
import com.pelratec.discover.framework.view.ITagBookListView;
import com.pelratec.discover.framework.view.ITagTopListView;
import com.pelratec.discover.mapping.TagData;
import com.pelratec.discover.search.adapter.holder.SimpleTopBookViewHolder;
import com.pelratec.discover.search.bean.BaseTopListData;
import com.pelratec.discover.search.bean.TopListBookData;
import com.pelratec.discover.search.item.SimpleTopListBookItem;
import com.pelratec.discover.ui.activity.TagTopListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** The rankings by tag: a gender's tags, then a tag's books in rank order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class TagTopListTest {

    @Test
    public void tagsOfAGenderThenTheBooksOfATag() {
        AtomicReference<List<TagData>> tags = new AtomicReference<>();
        // Any failure to fetch tags throws instead of leaving the wait to time out silently.
        new TagTopListPresenterImpl(new ITagTopListView() {
            public void initTabView(List<TagData> list) { tags.set(list); }
            public void showLoadFailed() { }
            public void getTabDataFailed() { throw new AssertionError("no tags"); }
            public void showLoadingView() { }
            public void hideLoadingView() { }
        }, 2).requestTagData();
        // initTabView is the only callback that sets the holder, so the wait ends only on success.
        ServerTestApp.await(() -> tags.get() != null);
        assertEquals("言情", tags.get().get(0).title);
        assertEquals(6, tags.get().size());

        AtomicReference<List<BaseTopListData>> books = new AtomicReference<>();
        AtomicBoolean finished = new AtomicBoolean();
        TagBookListPresenterImpl presenter = bookListPresenter(books, finished);
        // The books are requested by the tag's id, not by its title.
        presenter.getTopListBookData(tags.get().get(0).id);
        // The wait is on requestBookListFinish, so it still ends if the finished flag is set
        // without a list having arrived.
        ServerTestApp.await(finished::get);
        assertEquals(1, books.get().size());
        TopListBookData first = (TopListBookData) books.get().get(0);
        assertEquals("春风十里", first.name);
        // num is the book's rank, 1 for the first entry.
        assertEquals(1, first.num);
        assertTrue(first.description.contains("言情"));
    }

    @Test
    public void twoCallsForANewTagFetchItsFirstPageOnce() {
        // Every request to the tag book list adds its "pageNum" value here.
        List<String> pages = ServerTestApp.record("/jalvabex/classification/booklist", "pageNum");
        AtomicReference<List<BaseTopListData>> books = new AtomicReference<>();
        AtomicBoolean finished = new AtomicBoolean();
        TagBookListPresenterImpl presenter = bookListPresenter(books, finished);
        presenter.getTopListBookData("玄幻");
        // This second call is made before the first has answered, so it must not start another
        // fetch of the same page.
        presenter.getTopListBookData("玄幻");
        ServerTestApp.await(finished::get);
        // Exactly one request, for page "0", went out for the two calls.
        assertEquals(Collections.singletonList("0"), pages);
        // The list holds the tag's two books once, not duplicated by the repeated call.
        assertEquals(2, books.get().size());
    }

    /** A tag book-list presenter whose view keeps the last list it was given and notes when a request finishes. */
    private static TagBookListPresenterImpl bookListPresenter(AtomicReference<List<BaseTopListData>> books, AtomicBoolean finished) {
        TagBookListPresenterImpl presenter = new TagBookListPresenterImpl();
        presenter.addView(new ITagBookListView() {
            // The finished flag and the book list are set independently, so a test that needs the
            // list must check it after waiting on the flag.
            public void requestBookListFinish(String id) { finished.set(true); }
            public void setBookDataList(String id, List<BaseTopListData> dataList) { books.set(dataList); }
            public void showLoadFailed() { }
            // An error reported by the presenter becomes an AssertionError carrying the
            // presenter's message.
            public void requestBookListError(String error) { throw new AssertionError(error); }
            public void showLoadingView() { }
            public void hideLoadingView() { }
        });
        return presenter;
    }

    @Test
    public void screenMakesRoomForTheStatusBar() {
        TagTopListActivity screen = Robolectric.buildActivity(TagTopListActivity.class).setup().get();
        // Work posted to the main looper runs before the padding is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Any positive top padding on the action bar counts as room for the status bar.
        assertTrue(screen.findViewById(R.id.action_bar).getPaddingTop() > 0);
    }

    @Test
    public void laterRankInARowThatShowedTheTopThreeIsPlain() {
        Context context = RuntimeEnvironment.getApplication();
        SimpleTopListBookItem item = new SimpleTopListBookItem(1);
        SimpleTopBookViewHolder row = (SimpleTopBookViewHolder) item.onCreateViewHolder(LayoutInflater.from(context), new FrameLayout(context));
        TopListBookData book = new TopListBookData();
        book.name = "星河长明";
        // The row is first bound at position 0 and then rebound at position 3, as a recycled row
        // would be, so top-three styling must be undone.
        item.onBindViewHolder(context, row, book, 0);
        item.onBindViewHolder(context, row, book, 3);
        // The label is the position plus one, so position 3 shows "NO.4".
        assertEquals("NO.4", row.mNumber.getText().toString());
        assertNull(row.mNumber.getBackground());
        // 0xFF333333 is an opaque dark gray, the plain colour expected for ranks outside the top
        // three.
        assertEquals(0xFF333333, row.mNumber.getCurrentTextColor());
        assertEquals(View.VISIBLE, row.mDivider.getVisibility());
    }
}
