/*
 * Signs in, opens FTTopListActivity and walks every page of its ViewPager, then follows a user
 * from the last page. Each page is selected in turn and laid out until its list has data and at
 * least one child, so all five lists are filled before the first-row checks. The first-row values
 * are read through FtTopListRecyclerAdapter.getItemData and must match the in-process server's
 * data. The follow step checks that three places agree: the row's iscare field, the follows set
 * read through MeTestSupport, and the button text.
 */
package com.pelratec.community.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelratec.R;
import com.pelratec.common.ShellTestApp;
import com.pelratec.community.view.adapter.ViewPagerAdapter;
import com.pelratec.community.view.view.DaySalaryTopListPageView;
import com.pelratec.community.view.view.HonourTopListPageView;
import com.pelratec.community.view.view.InviteTopListPageView;
import com.pelratec.discover.ServerTestApp;
import com.pelratec.me.MeTestSupport;
import com.pelratec.me.adapter.FtTopListRecyclerAdapter;
import com.pelratec.me.bean.DaySalaryTopListItemData;
import com.pelratec.me.bean.GratuityTotalRankInfo;
import com.pelratec.me.bean.HonourTopListItemData;
import com.pelratec.me.bean.InviteTopListItemData;
import com.pelratec.me.bean.RichTopListItemData;
import com.pelratec.me.manager.UCManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rankings screen holds its five pages in the order of its tab titles; each ranks the server's users by
 * yesterday's coins, flowers, coins, invites; a signed-in user follows an inviter from the invite page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class FTTopListActivityTest {

    @Test
    public void fivePagesInTabOrder() {
        // Signs in by SMS first, because the follow check below needs the current user's id.
        MeTestSupport.smsLogin("13900000004", false);
        FTTopListActivity activity = Robolectric.buildActivity(FTTopListActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.top_list_view_pager);
        ViewPagerAdapter<?> adapter = (ViewPagerAdapter<?>) pager.getAdapter();

        String[] titles = activity.getResources().getStringArray(R.array.ft_top_list_tab_array);
        // The page count must equal the length of the tab titles array, so each tab has a page.
        assertEquals(titles.length, adapter.getCount());
        assertEquals(5, adapter.getCount());
        assertTrue(adapter.getPage(0) instanceof DaySalaryTopListPageView);
        assertTrue(adapter.getPage(3) instanceof HonourTopListPageView);
        assertTrue(adapter.getPage(4) instanceof InviteTopListPageView);
        assertEquals(0, pager.getCurrentItem());

        RecyclerView[] lists = new RecyclerView[5];
        // Pages are visited one by one, so each is created and laid out before its list is read.
        for (int i = 0; i < 5; i++) {
            pager.setCurrentItem(i, false);
            RecyclerView list = lists[i] = adapter.getPage(i).findViewById(R.id.community_recycler);
            // Both conditions are needed: the item count shows the data arrived, and the child
            // count shows a layout pass bound rows.
            ServerTestApp.await(() -> {
                ShellTestApp.layout(activity);
                return list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0;
            });
        }
        assertEquals(40, ((DaySalaryTopListItemData) row(lists[0], 0)).everydaySalaryBean.rewardAmount);
        assertEquals(6, ((GratuityTotalRankInfo) row(lists[1], 0)).gratuityNum);
        assertEquals(500, ((RichTopListItemData) row(lists[2], 0)).jalvabexCoinBalance);
        assertEquals(2, ((HonourTopListItemData) row(lists[3], 0)).inviteSum);
        InviteTopListItemData inviter = (InviteTopListItemData) row(lists[4], 0);
        assertEquals("2", inviter.sum);
        // iscare 0 means the signed-in user does not follow this inviter yet.
        assertEquals(0, inviter.iscare);

        // On this page the row's text_view_money_total view acts as the follow button: clicking it
        // sets iscare and changes its text.
        TextView follow = lists[4].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_view_money_total);
        follow.performClick();
        // The await polls the same item object read above, so the follow must update that bound
        // item in place.
        ServerTestApp.await(() -> inviter.iscare == 1);
        long me = Long.parseLong(UCManager.ins().getPersonalInfo().getUserId());
        // The server side must also record the follow under the signed-in user's id.
        assertTrue(MeTestSupport.state().byId.get(me).follows.contains((long) inviter.userid));
        // Laid out again so the changed row is drawn before its text is read.
        ShellTestApp.layout(activity);
        assertEquals("已关注", follow.getText().toString());
    }

    /**
     * Reads the data item behind a row from the list's adapter, which must be an
     * FtTopListRecyclerAdapter.
     */
    private static Object row(RecyclerView list, int position) {
        return ((FtTopListRecyclerAdapter) list.getAdapter()).getItemData(position);
    }
}
