package com.pelratec.community.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.pelratec.R;
import com.pelratec.community.view.adapter.ViewPagerAdapter;
import com.pelratec.community.view.view.DaySalaryTopListPageView;
import com.pelratec.community.view.view.HonourTopListPageView;
import com.pelratec.community.view.view.InviteTopListPageView;
import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** C4: the rankings screen holds its five pages in the order of its tab titles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class FTTopListActivityTest {

    @Test
    public void fivePagesInTabOrder() {
        FTTopListActivity activity = Robolectric.buildActivity(FTTopListActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.top_list_view_pager);
        ViewPagerAdapter<?> adapter = (ViewPagerAdapter<?>) pager.getAdapter();

        String[] titles = activity.getResources().getStringArray(R.array.ft_top_list_tab_array);
        assertEquals(titles.length, adapter.getCount());
        assertEquals(5, adapter.getCount());
        assertTrue(adapter.getPage(0) instanceof DaySalaryTopListPageView);
        assertTrue(adapter.getPage(3) instanceof HonourTopListPageView);
        assertTrue(adapter.getPage(4) instanceof InviteTopListPageView);
        assertEquals(0, pager.getCurrentItem());
    }
}
