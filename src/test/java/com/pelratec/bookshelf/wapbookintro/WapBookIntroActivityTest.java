/*
 * Runs the book intro activity for two server books by bid. For 1002 it waits for the name, checks
 * the score, latest-chapter, read and not-displayed views, waits for pushed books in the review
 * list and adds the book to the shelf through its button. For 1 it checks the latest-chapter line,
 * then opens the same book through the reader view model so its platform id is stored, and checks
 * the source line of the end page.
 */
package com.pelratec.bookshelf.wapbookintro;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrolor.fantasyhouse.App;
import com.lanrolor.fantasyhouse.constant.BookSourceWebsiteType;
import com.pelratec.R;
import com.pelratec.bookshelf.BookshelfTestSupport;
import com.pelratec.bookshelf.bookintro.bean.PushBookItemData;
import com.pelratec.bookshelf.controller.BookshelfController;
import com.pelratec.bookshelf.framework.presenter.NovelReaderViewModel;
import com.pelratec.bookshelf.ui.activity.ReadToTailActivity;
import com.pelratec.bookshelf.wapbookintro.adapter.BookIntroReviewAdapter;
import com.pelratec.bookshelf.wapbookintro.ui.WapBookIntroActivity;
import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.EngineApi;

/**
 * The book intro page shows the server's book, the books pushed beside it and puts it on the
 * shelf; a book of the server's own site shows its latest chapter, and its end page names its source.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class WapBookIntroActivityTest {

    /**
     * Launches the intro activity through its full setup with the given bid as the only extra.
     */
    private static WapBookIntroActivity open(String bid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WapBookIntroActivity.class).putExtra("bid", bid);
        return Robolectric.buildActivity(WapBookIntroActivity.class, intent).setup().get();
    }

    /**
     * True as soon as any review-list item is PushBookItemData; an empty list gives false.
     */
    private static boolean pushesBooks(RecyclerView reviews) {
        BookIntroReviewAdapter adapter = (BookIntroReviewAdapter) reviews.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemData(i) instanceof PushBookItemData) return true;
        }
        return false;
    }

    @Test
    public void showsIntroAndAddsToShelf() {
        BookshelfTestSupport.db();
        WapBookIntroActivity activity = open("1002");
        TextView name = activity.findViewById(R.id.tv_name);
        // The name is filled in from the server response, so it is polled before the other fields
        // are read.
        BookshelfTestSupport.await(() -> "九天剑主".contentEquals(name.getText()));
        assertEquals("评分 8.9", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
        // This book shows no latest-chapter line, unlike book 1 in the other test.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_last).getVisibility());
        // the server marks the book as shown (display 1): it can be read from here
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_read).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_not_display).getVisibility());
        RecyclerView reviews = activity.findViewById(R.id.book_review_recycler_view);
        BookshelfTestSupport.await(() -> pushesBooks(reviews));

        // The click only starts the add; the wait looks the book up on the shelf by name and
        // author, after which the button must show the in-bookshelf text.
        activity.findViewById(R.id.tv_add_bookshelf).performClick();
        BookshelfTestSupport.await(() -> BookshelfController.getInstance().isOnBookshelf("九天剑主", "风无痕"));
        assertEquals(activity.getString(R.string.book_info_in_bookshelf), ((TextView) activity.findViewById(R.id.tv_add_bookshelf)).getText().toString());
    }

    @Test
    public void siteBookShowsItsLatestChapterAndItsEndPageItsSource() {
        BookshelfTestSupport.db();
        TextView last = open("1").findViewById(R.id.tv_last);
        BookshelfTestSupport.await(() -> "最新：第三章 入山".contentEquals(last.getText()));

        // the reader asks the server for the platform id of a book of the site, which the end page needs
        String site = ServerTestApp.server.baseUrl();
        App.INSTANCE.updateSources(EngineApi.siteSource(site), BookSourceWebsiteType.INFORMAL);
        String bookUrl = site + "/engine/site/book?id=1";
        new NovelReaderViewModel(RuntimeEnvironment.getApplication()).init(new Intent().putExtra("bookUrl", bookUrl));
        // The null check comes first because the book row is written asynchronously and getBookId
        // is called on the selected row.
        BookshelfTestSupport.await(() -> App.db.getBookDao().selectBook(bookUrl) != null
                && "1".equals(App.db.getBookDao().selectBook(bookUrl).getBookId()));
        Intent end = new Intent(RuntimeEnvironment.getApplication(), ReadToTailActivity.class).putExtra("bid", "1");
        ReadToTailActivity tail = Robolectric.buildActivity(ReadToTailActivity.class, end).setup().get();
        // The source line names the host of the test server's base URL.
        assertEquals("来源：127.0.0.1", ((TextView) tail.findViewById(R.id.text_history_book_source)).getText().toString());
    }
}
