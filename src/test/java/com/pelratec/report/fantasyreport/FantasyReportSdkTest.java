package com.pelratec.report.fantasyreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelratec.common.ShellTestApp;
import com.zalrelin.report.FantasyReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;

import standin.server.ShellApi;

/** S8: the app's own event report records a tracked event and sends it to the report host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellTestApp.class)
public class FantasyReportSdkTest {

    @Test
    public void trackedEvent_reachesTheReportHostWithItsProperties() {
        FantasyReportSdk.INSTANCE.init(RuntimeEnvironment.getApplication());
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("book_id", "b-42");
        FantasyReportUtils.INSTANCE.track("read_book", properties);

        JSONArray received = (JSONArray) ShellTestApp.server.state.get(ShellApi.REPORT_EVENTS);
        ShellTestApp.await("event at the report host", () -> {
            synchronized (received) {
                for (Object o : received) {
                    if ("read_book".equals(((JSONObject) o).getString("event"))) {
                        return true;
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
            FantasyReport.sharedInstance().flush();
            return false;
        });
        synchronized (received) {
            for (Object o : received) {
                JSONObject event = (JSONObject) o;
                if ("read_book".equals(event.getString("event"))) {
                    assertEquals("b-42", event.getJSONObject("properties").getString("book_id"));
                }
            }
        }
    }
}
