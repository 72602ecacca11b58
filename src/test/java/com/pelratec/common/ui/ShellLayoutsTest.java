/*
 * Measures, binds and draws shell widgets off screen under Robolectric: SimpleActionBar in a
 * vertical screen, a GameListAdapter row, and TabIndicator after restyling or recoloring. Each
 * test builds its views directly on the application context, with exact measure specs where sizes
 * matter.
 */
package com.pelratec.common.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelratec.R;
import com.pelratec.common.ShellTestApp;
import com.pelratec.common.sdk.duoyou.adapter.GameListAdapter;
import com.pelratec.common.sdk.duoyou.mapping.DuoyouGameData;
import com.pelratec.common.ui.widget.SimpleActionBar;
import com.pelratec.common.ui.widget.TabIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Shared shell layouts leave their screens room and bind their rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellTestApp.class)
public class ShellLayoutsTest {

    @Test
    public void simpleActionBar_isOneRowAndLeavesTheScreenItsContent() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout screen = new LinearLayout(context);
        screen.setOrientation(LinearLayout.VERTICAL);
        SimpleActionBar bar = new SimpleActionBar(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The bar takes its own height, and the
        // content, with height 0 and weight 1, gets the rest.
        screen.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        View content = new View(context);
        screen.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));

        // The bar measures one pixel more than the action bar height, and the content gets
        // everything left. With a 144-pixel row, the bar would be 145 and the content 1920 - 145 =
        // 1775.
        int row = context.getResources().getDimensionPixelSize(R.dimen.actionbar_height);
        assertEquals(row + 1, bar.getMeasuredHeight());
        assertEquals(1920 - row - 1, content.getMeasuredHeight());
    }

    @Test
    public void gameListBigRow_bindsItsJoinCount() {
        Context context = RuntimeEnvironment.getApplication();
        DuoyouGameData game = new DuoyouGameData();
        game.setTitle("游戏");
        game.setAccountCount(120);
        GameListAdapter adapter = new GameListAdapter(context);
        adapter.setDates(Collections.singletonList(game));

        // The holder is made for the view type of position 0, so the bound row is the kind the
        // adapter picks for that game; a FrameLayout serves as its parent.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        // An account count of 120 must appear in the join text as 120 followed by a plus sign.
        assertEquals("已有120+人在玩", ((TextView) holder.itemView.findViewById(R.id.tv_account)).getText().toString());
    }

    @Test
    public void tabIndicator_restyledAfterItsTitles_keepsOneViewPerTab() {
        TabIndicator indicator = new TabIndicator(RuntimeEnvironment.getApplication());
        indicator.setTitle(new ArrayList<>(Arrays.asList(new TabIndicator.TabElement("书单", 0), new TabIndicator.TabElement("书评", 0))));
        // Restyling after setTitle must leave the tab count alone, so two titles still give two
        // children.
        indicator.setTabTextColor(Color.BLACK);

        assertEquals(2, indicator.getChildCount());
    }

    @Test
    public void tabIndicator_recoloredAfterMeasure_keepsItsBar() {
        Context context = RuntimeEnvironment.getApplication();
        // the shield screen's indicator draws its bar
        TabIndicator indicator = LayoutInflater.from(context).inflate(R.layout.activity_user_shield, null).findViewById(R.id.personal_group_indicatorable);
        // A ViewPager is attached before the titles are set.
        indicator.setViewPager(new ViewPager(context));
        indicator.setTitle(new ArrayList<>(Arrays.asList(new TabIndicator.TabElement("书单", 0), new TabIndicator.TabElement("书评", 0))));
        int width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(132, View.MeasureSpec.EXACTLY);
        List<Rect> bars = new ArrayList<>();
        // The canvas keeps a copy of every rectangle passed to drawRect, because the caller may
        // reuse the same Rect object.
        Canvas canvas = new Canvas() {
            @Override
            public void drawRect(Rect r, Paint paint) {
                bars.add(new Rect(r));
            }
        };
        // The indicator is measured and drawn once, recolored, then measured and drawn again. One
        // bar per draw gives two rectangles, and recoloring must not move the bar, so the two must
        // be equal.
        indicator.measure(width, height);
        indicator.draw(canvas);
        indicator.setPaintColor(Color.RED);
        indicator.measure(width, height);
        indicator.draw(canvas);

        assertEquals(2, bars.size());
        assertEquals(bars.get(0), bars.get(1));
    }
}
