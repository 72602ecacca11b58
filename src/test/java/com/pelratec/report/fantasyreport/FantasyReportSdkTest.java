package com.pelratec.report.fantasyreport;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelratec.common.ShellTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import standin.server.ShellApi;

/**
 * The app's own event report records tracked events and, once the bulk size (5) is reached, sends them to the
 * report host; below it they wait for the flush interval (180 s of the real clock).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellTestApp.class)
public class FantasyReportSdkTest {

    @Test
    public void fiveTrackedEvents_reachTheReportHostWithTheirProperties() {
        FantasyReportSdk.INSTANCE.init(RuntimeEnvironment.getApplication());
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("book_id", "b-42");
        // Five matches the bulk size. With fewer, the events would stay queued until the 180 s
        // flush.
        for (int i = 0; i < 5; i++) {
            FantasyReportUtils.INSTANCE.track("read_book", properties);
        }

        JSONArray received = (JSONArray) ShellTestApp.server.state.get(ShellApi.REPORT_EVENTS);
        ShellTestApp.await("event at the report host", () -> {
            // Both the poll and the later check lock the list. Iteration therefore cannot overlap
            // an append made under the same lock.
            synchronized (received) {
                for (Object o : received) {
                    if ("read_book".equals(((JSONObject) o).getString("event"))) {
                        return true;
                    }
                }
            }
            return false;
        });
        synchronized (received) {
            for (Object o : received) {
                JSONObject event = (JSONObject) o;
                if ("read_book".equals(event.getString("event"))) {
                    // Every received read_book event must carry the tracked property, not only the
                    // first one found.
                    assertEquals("b-42", event.getJSONObject("properties").getString("book_id"));
                }
            }
        }
    }
}
