/*
 * Loads community book lists through BookListPresenterImpl against the server, then creates one
 * through the web page. The helper load resets the shared lists field, asks for a first page of
 * 20, and polls until the view callback fills lists and tags. The failure callback throws with the
 * error text. The checks rely on the server's seeded data: six hottest lists, one list under tag
 * 3, and a new list coming first among the newest.
 */
package com.pelratec.community.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelratec.community.WebPages;
import com.pelratec.community.bean.BookListClassifyData;
import com.pelratec.community.bean.CommunityBookListItem;
import com.pelratec.community.contract.Contract;
import com.pelratec.discover.ServerTestApp;
import com.pelratec.me.MeTestSupport;
import com.pelratec.me.manager.UCManager;
import com.utils.config.UrlConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The hottest book lists with the tag list, then the lists of one tag; a new user creates a book list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class BookListPresenterTest {

    private final AtomicReference<List<CommunityBookListItem>> lists = new AtomicReference<>();
    private final AtomicReference<List<BookListClassifyData>> tags = new AtomicReference<>();

    /** type 1 newest, 2 hottest (BookListPageView's tabs); typeid 0 all tags. */
    private List<CommunityBookListItem> load(int type, int typeid) {
        // Both load calls reuse this field, so clearing it first lets the await tell this answer
        // from the previous one.
        lists.set(null);
        new BookListPresenterImpl(new Contract.IBookListView() {
            public void getBookListsSuccess(boolean first, List<CommunityBookListItem> data, List<BookListClassifyData> types) {
                lists.set(data);
                tags.set(types);
            }
            public void getBookListsFailure(String error) { throw new AssertionError(error); }
            public void stopLoad() { }
        }, type).getBookLists(true, typeid, 20);
        ServerTestApp.await(() -> lists.get() != null);
        return lists.get();
    }

    @Test
    public void hottestListsAndTagFilter() throws Exception {
        assertEquals(6, load(2, 0).size());
        assertEquals("古言书单4", lists.get().get(0).title);
        // The tag label is compared with its padding spaces, exactly as the list delivers it.
        assertEquals("  3本  ", lists.get().get(0).typeList.get(0).typename);
        assertEquals("全部", tags.get().get(0).typeName);

        assertEquals(1, load(2, 3).size());
        assertEquals("言情书单3", lists.get().get(0).title);

        // a new user signs in through the app and creates a book list on the web page
        MeTestSupport.smsLogin("13900000002", false);
        String url = UrlConfigManager.getInstance().getFormatUrl("WEB_CREATE_BOOKLIST");
        assertTrue(WebPages.page(url).contains("创建书单"));
        // The form goes to the create action on the page's host with the session cookie of the
        // user just signed in, so the new list belongs to that user.
        WebPages.submit(url, "/fantuanbbs/booklist/create", "title=我的书单&content=好书&typeid=2");
        // Type 1 lists the newest first, so the just-created list is element 0, and its nickname
        // must be the signed-in user's name.
        CommunityBookListItem mine = load(1, 0).get(0);
        assertEquals("我的书单", mine.title);
        assertEquals(UCManager.ins().getPersonalInfo().getUserName(), mine.userBaseResult.nickname);
    }
}
