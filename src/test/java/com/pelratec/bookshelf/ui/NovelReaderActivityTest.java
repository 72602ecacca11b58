package com.pelratec.bookshelf.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.jalvabex.baselib.widget.viewpager.ScrollableViewPager;
import com.lanrolor.fantasyhouse.App;
import com.lanrolor.fantasyhouse.constant.BookSourceWebsiteType;
import com.pelratec.R;
import com.pelratec.bookshelf.BookshelfTestSupport;
import com.pelratec.bookshelf.ui.activity.NovelReaderActivity;
import com.pelratec.bookshelf.ui.commonview.ReaderView;
import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.EngineApi;

/** The online reader screen opens a book of the source site and shows its first chapter; turning past its last page goes to the next chapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class NovelReaderActivityTest {

    @Test
    public void showsTheChapterAndTurnsToTheNext() {
        NovelReaderActivity activity = openSiteBook();
        ViewGroup container = activity.findViewById(R.id.view_reader);
        BookshelfTestSupport.await(() -> ((ReaderView) container.getChildAt(0)).getCurChapter() != null);
        ReaderView reader = (ReaderView) container.getChildAt(0);
        assertEquals(0, reader.getCurChapter().chapterIndex);

        // the chapter is one page: turning the page goes on to the next chapter, and the reader keeps its place
        activity.nextPage();
        String bookUrl = ServerTestApp.server.baseUrl() + "/engine/site/book?id=1";
        BookshelfTestSupport.await(() -> App.db.getBookDao().selectBook(bookUrl).getDurChapterIndex() == 1);
    }

    /** The contents drawer, where swiping between pages is off, still turns smoothly all the way to its bookmark page. */
    @Test
    public void contentsDrawerTurnsSmoothlyToBookmarks() {
        NovelReaderActivity activity = openSiteBook();
        activity.showChapterListView();
        ScrollableViewPager pager = activity.findViewById(R.id.content_vPager);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1600);

        pager.setCurrentItem(1, true);
        for (int frame = 0; frame < 100; frame++) {
            SystemClock.sleep(16);
            pager.computeScroll();
        }
        assertEquals(1080, pager.getScrollX());
    }

    /** Opens the first book of the source site in the online reader, with a fresh shelf. */
    private static NovelReaderActivity openSiteBook() {
        BookshelfTestSupport.db();
        String site = ServerTestApp.server.baseUrl();
        App.INSTANCE.updateSources(EngineApi.siteSource(site), BookSourceWebsiteType.INFORMAL);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelReaderActivity.class)
                .putExtra("bookUrl", site + "/engine/site/book?id=1");
        return Robolectric.buildActivity(NovelReaderActivity.class, intent).setup().get();
    }
}
