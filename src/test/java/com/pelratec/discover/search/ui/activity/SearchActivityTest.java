package com.pelratec.discover.search.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.pelratec.R;
import com.pelratec.discover.ServerTestApp;
import com.pelratec.discover.search.Manager.SearchHistoryManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** D3: a typed query opens the results and lands in the history; a typed address opens the browser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class SearchActivityTest {

    private static boolean inHistory(String query) {
        return Arrays.stream(SearchHistoryManager.getInstance().get()).anyMatch(t -> t != null && query.equals(t.query));
    }

    @Before
    public void waitOutTheRepeatGuard() throws InterruptedException {
        // the search button ignores a search within 1.5 s of the one before (FastRequestRestrictUtils)
        Thread.sleep(1600);
    }

    @Test
    public void queryOpensResultsAndIsSaved() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.searchView)).setText("星河长明");
        activity.findViewById(R.id.button_submit).performClick();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("星河长明", next.getStringExtra(SearchResultActivity.INTENT_KEY));
        ServerTestApp.await(() -> inHistory("星河长明"));
        assertTrue(SearchHistoryManager.getInstance().get().length <= 10);
    }

    @Test
    public void addressOpensTheBrowser() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.searchView)).setText("www.example.com");
        activity.findViewById(R.id.button_submit).performClick();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
    }
}
