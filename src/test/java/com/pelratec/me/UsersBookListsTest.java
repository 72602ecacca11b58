/*
 * Checks two book-list screens against the app server that ServerTestApp runs. A user is logged in
 * by SMS code and added, on the server's own data, as a collector of one book list. The test then
 * opens another user's detail page and the user's own list screen. Each check polls through
 * MeTestSupport.await until the expected title is on screen, because both screens load their data
 * asynchronously.
 */
package com.pelratec.me;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.pelratec.R;
import com.pelratec.common.ShellTestApp;
import com.pelratec.discover.ServerTestApp;
import com.pelratec.me.ui.activity.OtherPersonDetailActivity;
import com.pelratec.me.ui.activity.PersonalBookListActivity;
import com.pelratec.me.ui.fragment.PersonalCollectBookListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.CommunityApi;

/** Another user's page shows the book lists they published; my collected tab the ones I collected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class UsersBookListsTest {

    @Test
    public void publishedAndCollectedBookListsShow() {
        MeTestSupport.smsLogin("13800000033", false);
        long me = MeTestSupport.state().byPhone.get("13800000033").userid;
        JSONObject collected = CommunityApi.bookLists(ServerTestApp.server).get(1);
        // The server's stored list is changed before any screen loads, so the collected tab's
        // later request returns it. get(1) is the second list in the server's order.
        collected.getJSONArray("collectors").add(me);

        // user 2001 wrote the first and fifth lists: the newer one shows first
        Intent intent = new Intent().putExtra(OtherPersonDetailActivity.KEY_USER_ID, 2001L);
        // User id 2001 is passed as a long extra, the type the activity is given here.
        OtherPersonDetailActivity other = Robolectric.buildActivity(OtherPersonDetailActivity.class, intent).setup().get();
        MeTestSupport.await("their book list", () -> ShellTestApp.shows(other.getWindow().getDecorView(), "玄幻书单5"));

        PersonalBookListActivity mine = Robolectric.buildActivity(PersonalBookListActivity.class).setup().get();
        ((ViewPager) mine.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        MeTestSupport.await("collected list", () -> {
            ShellTestApp.layout(mine);
            // The fragment is looked up by exact class on every poll, because the pager may not
            // have created it yet. In that case the lambda returns false and polling retries.
            Fragment tab = mine.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.getClass() == PersonalCollectBookListFragment.class).findFirst().orElse(null);
            return tab != null && tab.getView() != null && ShellTestApp.shows(tab.requireView(), collected.getString("title"));
        });
    }
}
