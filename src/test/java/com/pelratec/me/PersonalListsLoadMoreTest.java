/*
 * Checks paging in the bill list and in the user's published book lists. Each test seeds the
 * server's data, records the page parameter of each list request, and pulls the list up with
 * ShellTestApp until an item from a later page is shown. ServerTestApp.record returns a list that
 * fills as requests arrive, so the page order can be asserted once the pull is done. The
 * date-header test shows that two bills on the same day of different months get separate headers.
 */
package com.pelratec.me;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.pelratec.R;
import com.pelratec.common.ShellTestApp;
import com.pelratec.discover.ServerTestApp;
import com.pelratec.me.ui.activity.PersonalBillActivity;
import com.pelratec.me.ui.activity.PersonalBookListActivity;
import com.pelratec.me.ui.fragment.PersonalPublishBookListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import standin.server.CommunityApi;
import standin.server.MeApi;

/** The bill and my book lists load their next page when a finger pulls the list up past its end and lets go. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class PersonalListsLoadMoreTest {

    @Test
    public void billLoadsItsSecondPage() {
        MeTestSupport.smsLogin("13800000031", false);
        MeApi.Account me = MeTestSupport.state().byPhone.get("13800000031");
        long now = System.currentTimeMillis() / 1000;
        // 205 bills, each one second older than the last, so bill 204 is the oldest and is not
        // among the rows of the first page.
        for (int i = 0; i < 205; i++) {
            JSONObject b = new JSONObject();
            b.put("amount", 10);
            b.put("paytype", 2);
            b.put("content", "账单" + i);
            b.put("state", 1);
            b.put("createtime", now - i);
            me.bill.add(b);
        }
        // Records the pagestart value of every order-list request from here on: the first load
        // sends "1" and the pull sends "2".
        List<String> pages = ServerTestApp.record("/bountysys/order/orderlist", "pagestart");
        Activity activity = Robolectric.buildActivity(PersonalBillActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.bill_recycler);
        // More than 200 items means the first page arrived before the pull starts.
        MeTestSupport.await("first page", () -> list.getAdapter().getItemCount() > 200);
        // Pulls until the oldest bill's text is on screen, which can only happen once the second
        // page is loaded.
        ShellTestApp.pullUpUntilShown(activity, list, "账单204");
        assertEquals(Arrays.asList("1", "2"), pages);
    }

    @Test
    public void billOfAnEarlierMonthOnTheSameDayGetsItsOwnDateHeader() {
        MeTestSupport.smsLogin("13800000034", false);
        MeApi.Account me = MeTestSupport.state().byPhone.get("13800000034");
        // The 5th at 10:00 exists in every month, so stepping back one month keeps the same day
        // and hour.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 5);
        day.set(Calendar.HOUR_OF_DAY, 10);
        for (String title : new String[]{"本月账单", "上月账单"}) {
            JSONObject b = new JSONObject();
            b.put("amount", 10);
            b.put("paytype", 2);
            b.put("content", title);
            b.put("state", 1);
            b.put("createtime", day.getTimeInMillis() / 1000);
            me.bill.add(b);
            // Moves the next bill back to the previous month; the first bill is this month's, the
            // second last month's.
            day.add(Calendar.MONTH, -1);
        }
        Activity activity = Robolectric.buildActivity(PersonalBillActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.bill_recycler);
        // The first load shows only this month's bill and its date header, giving 2 items; last
        // month's bill needs the pull.
        MeTestSupport.await("this month", () -> list.getAdapter().getItemCount() == 2);
        ShellTestApp.pullUpUntilShown(activity, list, "上月账单");
        // a date header above each bill: the 5th of this month and the 5th of the month before
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void myBookListsLoadTheirSecondPageThenNoMore() {
        MeTestSupport.smsLogin("13800000032", false);
        // The new lists are owned by this user, so they count among the user's published lists.
        long me = MeTestSupport.state().byPhone.get("13800000032").userid;
        List<JSONObject> lists = CommunityApi.bookLists(ServerTestApp.server);
        for (int i = 0; i < 55; i++) {
            // Cloning an existing server list gives each copy every field; the copy then gets its
            // own id, title, owner and creation time.
            JSONObject l = (JSONObject) lists.get(0).clone();
            l.put("id", 6001 + i);
            l.put("title", "我的书单" + i);
            l.put("userId", me);
            // Creation times rise with i, so list 0 is the oldest, and it is the item the pull
            // must bring in.
            l.put("createTime", 1600000000000L + i);
            lists.add(l);
        }
        // Records pageNo per request; this list starts counting at 0, unlike the bill list.
        List<String> pages = ServerTestApp.record("/fantuanbbs/booklist/getUserBookList", "pageNo");
        PersonalBookListActivity activity = Robolectric.buildActivity(PersonalBookListActivity.class).setup().get();
        // The activity hosts more than one fragment; the published-lists fragment is picked by
        // exact class.
        Fragment published = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass() == PersonalPublishBookListFragment.class).findFirst().get();
        RecyclerView list = published.requireView().findViewById(R.id.book_list_recycler);
        // The first page holds 50 lists, leaving 5 of the 55 for the second page.
        MeTestSupport.await("first page", () -> list.getAdapter().getItemCount() == 50);
        ShellTestApp.pullUpUntilShown(activity, list, "我的书单0");
        assertEquals(55, list.getAdapter().getItemCount());

        // no more after the short page (setLoadComplete(true)): a pull asks for nothing; a refresh starts over
        ShellTestApp.pullUp(activity, list);
        ((XRefreshView) published.requireView().findViewById(R.id.book_list_refresh)).startRefresh();
        // The refresh is the third request; the extra pull before it sent nothing, so it added no
        // entry.
        MeTestSupport.await("refresh", () -> pages.size() == 3);
        assertEquals(Arrays.asList("0", "1", "0"), pages);
    }
}
