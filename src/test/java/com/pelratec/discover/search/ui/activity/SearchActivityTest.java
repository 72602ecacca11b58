/*
 * The tests drive SearchActivity and SearchResultActivity under Robolectric with ServerTestApp.
 * They type into the search field and click submit, then read the intent that was started. A plain
 * query must start SearchResultActivity with the query and be saved in SearchHistoryManager. A
 * host name must start BrowserActivity instead. Other tests rebuild the search screen to check the
 * restored history tag. Another turns the result pager away from the Shenma engine page and back,
 * to check that the rebuilt WebView still has its JavaScript interface. Because results arrive
 * asynchronously, waits repeat ShellTestApp.layout until their condition holds.
 */
package com.pelratec.discover.search.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanrolor.fantasyhouse.App;
import com.lanrolor.fantasyhouse.constant.BookSourceWebsiteType;
import com.pelratec.R;
import com.pelratec.common.ShellTestApp;
import com.pelratec.common.web.WebViewUtils;
import com.pelratec.discover.ServerTestApp;
import com.pelratec.discover.search.Manager.SearchHistoryManager;
import com.pelratec.discover.search.ui.fragment.EngineSmResultFragment;
import com.pelratec.discover.search.ui.fragment.SearchBookFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.server.EngineApi;

/**
 * A typed query opens the results, whose list shows the books the sources find, and lands in the history;
 * a typed address opens the browser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class SearchActivityTest {

    /**
     * The history array may hold null slots, which are skipped before the stored query is
     * compared.
     */
    private static boolean inHistory(String query) {
        return Arrays.stream(SearchHistoryManager.getInstance().get()).anyMatch(t -> t != null && query.equals(t.query));
    }

    /**
     * The sleep runs before every test, so one test's search cannot make the repeat guard drop the
     * next test's first click.
     */
    @Before
    public void waitOutTheRepeatGuard() throws InterruptedException {
        // the search button ignores a search within 1.5 s of the one before (FastRequestRestrictUtils)
        Thread.sleep(1600);
    }

    @Test
    public void queryOpensResultsAndIsSaved() {
        // the server's book site, imported as the user imports a book source
        App.INSTANCE.updateSources(EngineApi.siteSource(ServerTestApp.server.baseUrl()), BookSourceWebsiteType.NORMAL);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.searchView)).setText("星河");
        activity.findViewById(R.id.button_submit).performClick();

        // Robolectric keeps the intents the activity started, so the click's navigation can be
        // read without running the next screen.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("星河", next.getStringExtra(SearchResultActivity.INTENT_KEY));
        // History is written asynchronously, so the test waits for the entry instead of reading it
        // at once.
        ServerTestApp.await(() -> inHistory("星河"));
        // The history never grows beyond ten entries, even across tests that share the singleton.
        assertTrue(SearchHistoryManager.getInstance().get().length <= 10);

        // the result screen at 1080x1920: the book found is a row laid out in its list
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        RecyclerView list = results.findViewById(R.id.rv_books);
        // Each poll lays the screen out again, because rows appear only after the sources answer
        // and a layout pass binds them.
        ServerTestApp.await(() -> {
            ShellTestApp.layout(results);
            return list.getChildCount() > 0;
        });
        // The first laid-out row shows the book the imported site returned.
        assertEquals("星河旧事", ((TextView) list.getChildAt(0).findViewById(R.id.tv_book_name)).getText().toString());
    }

    @Test
    public void historyIsShownAndTappableAfterTheScreenTurns() {
        // one entry in the history, so it shows as the single tag
        SearchHistoryManager.getInstance().clear();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        ((EditText) controller.get().findViewById(R.id.searchView)).setText("星河");
        controller.get().findViewById(R.id.button_submit).performClick();
        // The search must be in history before recreating, so the rebuilt screen has a tag to
        // show.
        ServerTestApp.await(() -> inHistory("星河"));

        // the turned screen gets its pages back from the saved state
        SearchActivity turned = controller.recreate().get();
        // The restored fragments and their views are rebuilt lazily, so the wait lays out until a
        // SearchBookFragment shows "星河" in its single tag; contentEquals compares the CharSequence
        // that getText returns.
        ServerTestApp.await(() -> {
            ShellTestApp.layout(turned);
            return turned.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SearchBookFragment
                    && f.getView() != null && "星河".contentEquals(((TextView) f.getView().findViewById(R.id.tv_tag_single)).getText()));
        });
        SearchBookFragment page = (SearchBookFragment) turned.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchBookFragment).findFirst().get();
        // Tapping the restored tag must search again, proving its click handler survived the
        // recreation.
        page.requireView().findViewById(R.id.tv_tag_single).performClick();

        Intent next = Shadows.shadowOf(turned).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("星河", next.getStringExtra(SearchResultActivity.INTENT_KEY));
    }

    @Test
    public void addressOpensTheBrowser() {
        // A host without a scheme still counts as an address.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.searchView)).setText("www.example.com");
        activity.findViewById(R.id.button_submit).performClick();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Turns the result screen's pager to a tab and waits, laid out, until the condition holds. */
    private static void turnTo(SearchResultActivity results, int tab, BooleanSupplier until) {
        ((ViewPager) results.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        // Layout runs inside the wait so the pager actually attaches or drops page views as it
        // turns.
        ServerTestApp.await(() -> {
            ShellTestApp.layout(results);
            return until.getAsBoolean();
        });
    }

    @Test
    public void anEnginePageBuiltAgainStillReadsItsPage() {
        // The result screen is built straight from an intent with a query, skipping the search
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra(SearchResultActivity.INTENT_KEY, "星河");
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        ViewPager pager = results.findViewById(R.id.viewPager);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        int sm = 0;
        while (!(tabs.getItem(sm) instanceof EngineSmResultFragment)) sm++;
        EngineSmResultFragment page = (EngineSmResultFragment) tabs.getItem(sm);
        // The far tab is the end of the pager farther from the Shenma page: with 5 tabs, sm=1
        // gives 1 < 2 and so far=4, while sm=3 gives far=0.
        int far = sm < tabs.getCount() / 2 ? tabs.getCount() - 1 : 0;
        // the Shenma page is shown, the user goes to a far tab (the pager drops its view) and comes back
        turnTo(results, sm, () -> page.getView() != null);
        // A null view confirms the pager destroyed the page's view, so the return trip must
        // rebuild it.
        turnTo(results, far, () -> page.getView() == null);
        turnTo(results, sm, () -> page.getView() != null);
        WebView web = page.requireView().findViewById(R.id.web_view);
        // The rebuilt WebView must again carry the interface registered under
        // WebViewUtils.JAVA_OBJECT.
        assertNotNull("the rebuilt page's WebView has no " + WebViewUtils.JAVA_OBJECT + " object",
                Shadows.shadowOf(web).getJavascriptInterface(WebViewUtils.JAVA_OBJECT));
    }
}
