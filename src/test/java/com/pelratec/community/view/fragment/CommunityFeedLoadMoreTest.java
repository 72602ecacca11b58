/*
 * Each test boots MainActivity under Robolectric with ServerTestApp as the application, then
 * drives the community tab's pager. The first test seeds the server's post list with 26 extra
 * posts. It scrolls the first page's list to its end and checks that the end alone requested only
 * page "0". It then pulls up past the end until the post "旧帖0" shows, and checks that a second
 * request for page "1" followed. The second test sets up MainActivity with no extras, then
 * delivers a new intent naming the book-list tab, and checks that the pager turns to it.
 */
package com.pelratec.community.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelratec.R;
import com.pelratec.common.MainActivity;
import com.pelratec.common.ShellTestApp;
import com.pelratec.community.view.adapter.ViewPagerAdapter;
import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import standin.server.CommunityApi;

/** The community tab's 推荐 feed loads its next page when a finger pulls the list up past its end and lets go. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class CommunityFeedLoadMoreTest {

    @Test
    public void pullUpAtTheEndLoadsTheOldestPosts() {
        // 32 posts and 6 book lists: more than the feed's page of 30
        List<JSONObject> talks = CommunityApi.talks(ServerTestApp.server);
        // Each clone gets its own id and sort value 5001+i, so i=0 yields 5001 with content "旧帖0",
        // the post the pull-up later waits for.
        for (int i = 0; i < 26; i++) {
            JSONObject t = (JSONObject) talks.get(0).clone();
            t.put("anyTalkid", 5001 + i);
            t.put("sort", 5001 + i);
            t.put("content", "旧帖" + i);
            t.put("createtime", 1600000000000L + i);
            // A fresh empty likers array replaces the one carried over from the first post.
            t.put("likers", new JSONArray());
            talks.add(t);
        }
        // The returned list collects the "pagenum" value of every request to this path, in order,
        // so the assertions below can check which pages were fetched.
        List<String> pages = ServerTestApp.record("/fantuanbbs/bbs/recommendforappV2", "pagenum");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.TAB_ID, 200);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ServerTestApp.await(() -> activity.findViewById(R.id.community_view_page) != null
                && ((ViewPager) activity.findViewById(R.id.community_view_page)).getAdapter() != null);
        ViewPager pager = activity.findViewById(R.id.community_view_page);
        // The page at index 0 of the pager's adapter holds the list under test.
        RecyclerView list = ((ViewPagerAdapter<?>) pager.getAdapter()).getPage(0).findViewById(R.id.community_recycler);
        // 30 items is a full first page, so any later growth must come from a second request.
        ServerTestApp.await(() -> list.getAdapter().getItemCount() >= 30);

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShellTestApp.layout(activity);
        // Laying out before this check makes the scroll take effect, and false here proves the
        // list already sits at its end.
        assertFalse(list.canScrollVertically(1));
        // Being at the end has not yet triggered a load, so only the initial page was requested.
        assertEquals(Arrays.asList("0"), pages);
        ShellTestApp.pullUpUntilShown(activity, list, "旧帖0");
        // The pull-up added exactly one request, for the next page number.
        assertEquals(Arrays.asList("0", "1"), pages);
    }

    @Test
    public void openingTheCommunityTabOnItsBookListPage_showsThatPage() {
        // The activity is already running before the tab extras arrive, so this exercises the
        // new-intent path rather than creation.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.TAB_ID, 200).putExtra(MainActivity.COMMUNITY_TAB_ID, 1));
        ServerTestApp.await(() -> main.get().findViewById(R.id.community_view_page) != null
                && ((ViewPager) main.get().findViewById(R.id.community_view_page)).getAdapter() != null);
        assertEquals(1, ((ViewPager) main.get().findViewById(R.id.community_view_page)).getCurrentItem());
    }
}
