/*
 * Sends one tracked event through FantasyReport to a local server and checks the upload. It checks
 * the signature header, the common request parameters and the event encoded in the body. The flush
 * bulk size is set to 1 so that this single event is enough for an upload. The test waits up to 15
 * s for that upload before reading the first recorded request.
 */
package com.zalrelin.report;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.BaseTestEnv;
import com.zalrelin.utils.SignUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FantasyReportTest {

    @Test
    public void trackedEventIsStoredThenSentSigned() throws Exception {
        Context context = BaseTestEnv.attach();
        // A copy-on-write list, so the handler can add requests while the test thread polls and
        // then reads them.
        List<AppServer.Request> uploads = new CopyOnWriteArrayList<>();
        AppServer server = new AppServer();
        server.on("/report/event/report", req -> {
            uploads.add(req);
            return AppServer.ok(null);
        });
        server.start();
        try {
            ConfigOptions options = new ConfigOptions(server.baseUrl() + "/report/event/report");
            options.setAuthKey("report-key");
            options.setFlushBulkSize(1);
            org.json.JSONObject params = new org.json.JSONObject();
            params.put("channel", "test");
            options.setRequestParams(params);
            FantasyReport.init(context, options);

            org.json.JSONObject properties = new org.json.JSONObject();
            properties.put("book", "b1");
            FantasyReport.sharedInstance().track("read_start", properties);
            BaseTestEnv.waitFor(15000, () -> !uploads.isEmpty());

            AppServer.Request upload = uploads.get(0);
            // The header must equal SignUtil's signature over this exact body, made with the auth
            // key set above.
            assertEquals(SignUtil.getSign(upload.body, "report-key"), upload.headers.get("jyklcsign"));
            JSONObject body = JSONObject.parseObject(upload.body);
            assertEquals("test", body.getString("channel"));
            // eventData holds a JSON array of events, Base64-encoded. Its first entry must be the
            // event tracked above, with its properties and a track_num of 1.
            String events = new String(Base64.decode(body.getString("eventData"), Base64.DEFAULT), StandardCharsets.UTF_8);
            JSONObject event = JSONArray.parseArray(events).getJSONObject(0);
            assertEquals("read_start", event.getString("event"));
            assertEquals("b1", event.getJSONObject("properties").getString("book"));
            assertEquals(1, event.getIntValue("track_num"));
        } finally {
            server.stop();
        }
    }
}
