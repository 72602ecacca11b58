/*
 * Checks that the countdown labels of AwardTaskListRecyclerAdapter follow the task bound to each
 * row after views are recycled. Forty tasks are shown in a plain RecyclerView, and the list is
 * scrolled to the end and back so that the visible rows are reused views. After startRefreshTime,
 * the test waits until every visible row's label starts with the countdown prefix. It then checks
 * that each label's number rounds to the row's task day count. stopRefreshTime runs in finally, so
 * the timer ends even when an assertion fails.
 */
package com.pelratec.videoaward;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.common.ShellTestApp;
import com.pelratec.me.MeTestSupport;
import com.pelratec.videoaward.bean.AwardTask;
import com.pelratec.videoaward.view.adapter.AwardTaskListRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The countdowns of the award page's task list, while its rows are reused for other tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AwardTaskListTest {

    /**
     * Reads the text of a row's award time view. The row must come from this adapter's layout, or
     * the lookup finds no view.
     */
    private static String label(View row) {
        return ((TextView) row.findViewById(R.id.get_award_time)).getText().toString();
    }

    @Test
    public void reusedRowsCountDownTheirOwnTask() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        AwardTaskListRecyclerAdapter adapter = new AwardTaskListRecyclerAdapter(activity);
        // task n is ready in n days
        List<AwardTask> tasks = new ArrayList<>();
        for (int n = 1; n <= 40; n++) {
            AwardTask task = new AwardTask();
            task.taskid = n;
            // The value is in seconds since the epoch. For n = 3 it is now/1000 + 259200, three
            // days ahead.
            task.completeTimeInterval = System.currentTimeMillis() / 1000 + n * 24 * 3600L;
            tasks.add(task);
        }
        adapter.refresh(tasks);
        list.setAdapter(adapter);
        activity.setContentView(list);
        ShellTestApp.layout(activity);
        // scrolled to the end and back, so the top rows now show the first tasks in reused views
        list.scrollToPosition(tasks.size() - 1);
        ShellTestApp.layout(activity);
        list.scrollToPosition(0);
        ShellTestApp.layout(activity);

        adapter.startRefreshTime();
        try {
            MeTestSupport.await("countdowns", () -> {
                // Layout is repeated on every poll so that label changes posted by the timer reach
                // the laid-out rows.
                ShellTestApp.layout(activity);
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (!label(list.getChildAt(i)).startsWith("倒计时 ")) {
                        return false;
                    }
                }
                return true;
            });
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Strips every non-digit and treats the remaining digits as hours. Example: a row
                // at position 1 whose label holds 47 gives round(47/24.0) = 2, which equals
                // position 1 + 1.
                String hours = label(row).replaceAll("\\D", "");
                assertEquals(list.getChildAdapterPosition(row) + 1, Math.round(Long.parseLong(hours) / 24.0));
            }
        } finally {
            adapter.stopRefreshTime();
        }
    }
}
