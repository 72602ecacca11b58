package com.pelratec.community.presenter;

import static org.junit.Assert.assertEquals;

import com.pelratec.community.bean.BookListClassifyData;
import com.pelratec.community.bean.CommunityBookListItem;
import com.pelratec.community.contract.Contract;
import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** C2: the hottest book lists with the tag list, then the lists of one tag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class BookListPresenterTest {

    @Test
    public void hottestListsAndTagFilter() {
        AtomicReference<List<CommunityBookListItem>> lists = new AtomicReference<>();
        AtomicReference<List<BookListClassifyData>> tags = new AtomicReference<>();
        // 2: the hottest lists (BookListPageView's second tab)
        BookListPresenterImpl presenter = new BookListPresenterImpl(new Contract.IBookListView() {
            public void getBookListsSuccess(boolean first, List<CommunityBookListItem> data, List<BookListClassifyData> types) {
                lists.set(data);
                tags.set(types);
            }
            public void getBookListsFailure(String error) { throw new AssertionError(error); }
            public void stopLoad() { }
        }, 2);

        presenter.getBookLists(true, 0, 20);
        ServerTestApp.await(() -> lists.get() != null);
        assertEquals(6, lists.get().size());
        assertEquals("古言书单4", lists.get().get(0).title);
        assertEquals("  3本  ", lists.get().get(0).typeList.get(0).typename);
        assertEquals("全部", tags.get().get(0).typeName);

        lists.set(null);
        presenter.getBookLists(true, 3, 20);
        ServerTestApp.await(() -> lists.get() != null);
        assertEquals(1, lists.get().size());
        assertEquals("言情书单3", lists.get().get(0).title);
    }
}
