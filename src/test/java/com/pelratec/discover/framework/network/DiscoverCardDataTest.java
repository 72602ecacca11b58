/*
 * Checks the discover card mode in two ways: through the UI from MainActivity, and through
 * DiscoverHttpUtils directly. The UI test switches MainFragment to tab id 300 and taps the
 * card-mode button. It then advances the looper clock in 100 ms steps while laying out, because
 * the cards arrive on a delay. It passes once the main card's view is present and has height. The
 * data test requests page 1 and reads the two lists from the response map by their keys.
 */
package com.pelratec.discover.framework.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.pelratec.R;
import com.pelratec.bookshelf.mapping.BookListMate;
import com.pelratec.common.MainActivity;
import com.pelratec.common.ShellTestApp;
import com.pelratec.common.frame.fragment.MainFragment;
import com.pelratec.discover.ServerTestApp;
import com.pelratec.discover.bean.DiscoverCardBookData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The card mode opens from the discover tab; its data: book cards of the reader's gender, and book-list cards. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class DiscoverCardDataTest {

    @Test
    public void cardModeOpensFromTheDiscoverTab() {
        // Built without a tab extra, so the fragment is switched to 300 by hand below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_frame)).showTabFragment(300);
        ServerTestApp.await(() -> main.findViewById(R.id.tv_card_mode) != null);
        main.findViewById(R.id.tv_card_mode).performClick();

        // the pager gets a loading card half a second after the card mode opens, then the main card; laid out at 1080x1920 it has room
        ServerTestApp.await(() -> {
            // idleFor moves the paused looper clock forward 100 ms, so delayed posts such as the
            // half-second loading card run; plain idle would only run tasks already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ShellTestApp.layout(main);
            ViewPager cards = main.findViewById(R.id.activity_view_page);
            return cards != null && cards.getAdapter() != null && cards.findViewById(R.id.text_view_bookshelf_num) != null;
        });
        ViewPager cards = main.findViewById(R.id.activity_view_page);
        // Heights above zero show the cards were laid out with room, not just attached.
        assertTrue(cards.getHeight() > 0);
        assertTrue(cards.findViewById(R.id.text_view_bookshelf_num).getHeight() > 0);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void bookAndBookListCardsOfAPage() {
        AtomicReference<Map<String, Object>> cards = new AtomicReference<>();
        // The callback stores the map on success and fails the test on failure; await then polls
        // for the stored map.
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

        // The map is untyped, so each value is cast to the list type stored under its key.
        List<DiscoverCardBookData> books = (List<DiscoverCardBookData>) cards.get().get("pushBook");
        assertEquals(5, books.size());
        // the male books (sex 1), the most read first
        assertEquals("星河长明", books.get(0).getBookName());
        assertEquals("1001", books.get(0).getBookId());
        List<BookListMate> lists = (List<BookListMate>) cards.get().get("pushBookList");
        assertFalse(lists.isEmpty());
        // The first book-list card carries three cover image URLs.
        assertEquals(3, lists.get(0).bookImgUrls.size());
    }
}
