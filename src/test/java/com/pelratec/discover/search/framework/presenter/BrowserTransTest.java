/*
 * Imports the server's book site as a book source through App.INSTANCE.updateSources, then asks
 * BrowserPresenterImpl to resolve a page under that host. The presenter answers through one of two
 * LiveData values, either the book or a failure, so the wait stops on either. The asserts then
 * require the book and no failure.
 */
package com.pelratec.discover.search.framework.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanrolor.fantasyhouse.App;
import com.lanrolor.fantasyhouse.constant.BookSourceWebsiteType;
import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.EngineApi;

/** "trans" on a browsed page finds the local book source of its host and gets the book for the reader. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class BrowserTransTest {

    @Test
    public void transFindsTheSourceAndTheBook() {
        String base = ServerTestApp.server.baseUrl();
        // the server's book site, imported as the user imports a book source
        App.INSTANCE.updateSources(EngineApi.siteSource(base), BookSourceWebsiteType.NORMAL);
        BrowserPresenterImpl presenter = new BrowserPresenterImpl(RuntimeEnvironment.getApplication());

        // The page URL is on the server's host, the same host as the source imported above.
        presenter.requestTransInfo(base + "/engine/site/m/1");
        ServerTestApp.await(() -> presenter.getBookLiveData().getValue() != null
                || presenter.getTransFailedLiveData().getValue() != null);

        assertNull(presenter.getTransFailedLiveData().getValue());
        assertEquals("山海行记", presenter.getBookLiveData().getValue().getName());
        // The book URL is the site's book page for id 1, not the page that was browsed.
        assertEquals(base + "/engine/site/book?id=1", presenter.getBookLiveData().getValue().getBookUrl());
    }
}
