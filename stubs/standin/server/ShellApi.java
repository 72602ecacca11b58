// Stand-in server endpoints of the app's start and shell: device registration and push token, the shielded-city
// list, the node speed-test list and uploads, the event report host (reached through the url_config entry "report"), the plaque banner list, an IP-location lookup site (the app reaches it
// through the location_isolate setting key_lookup_sites) and the update package download. State lives in s.state
// under "shell.*" keys, which a test may set.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registers handlers on the given AppServer that answer the app's shell endpoints from maps and
 * lists in s.state, seeding each key only when it is still absent so that values a test set first
 * are kept; the registration, push-token, speed-upload and event-report handlers store what the
 * app sent, while the list endpoints read that state back through AppServer.ok.
 */
public class ShellApi {

    /** Registered devices by deviceid: the parameters each registration sent. */
    public static final String DEVICES = "shell.devices";
    /** Push tokens as uploaded. */
    public static final String PUSH_TOKENS = "shell.pushTokens";
    /** Shielded city names (List of String). */
    public static final String SHIELD_CITIES = "shell.shieldCities";
    /** The city the IP lookup answers with. */
    public static final String IP_CITY = "shell.ipCity";
    /** Node speed-test nodes (JSONArray of {id, nodeName, url}) and uploaded speeds. */
    public static final String NODES = "shell.nodes";
    public static final String NET_SPEEDS = "shell.netSpeeds";
    /** Plaque banners (JSONArray). */
    public static final String PLAQUES = "shell.plaques";
    /** Events the app's own event report sent (JSONArray of the decoded events). */
    public static final String REPORT_EVENTS = "shell.reportEvents";
    /** The update package's bytes as text. */
    public static final String UPDATE_PACKAGE = "shell.updatePackage";

    @SuppressWarnings("unchecked")
    public static void register(AppServer s) {
        Map<String, Object> st = s.state;
        st.putIfAbsent(DEVICES, new ConcurrentHashMap<String, JSONObject>());
        st.putIfAbsent(PUSH_TOKENS, new CopyOnWriteArrayList<String>());
        st.putIfAbsent(SHIELD_CITIES, new CopyOnWriteArrayList<>(Arrays.asList("北京", "上海")));
        st.putIfAbsent(IP_CITY, "湖南省长沙市");
        st.putIfAbsent(NODES, new JSONArray());
        st.putIfAbsent(NET_SPEEDS, new CopyOnWriteArrayList<String>());
        st.putIfAbsent(PLAQUES, new JSONArray());
        st.putIfAbsent(REPORT_EVENTS, new JSONArray());
        st.putIfAbsent(UPDATE_PACKAGE, "update package");

        s.on("/device/registration", r -> {
            JSONObject device = r.body.startsWith("{") ? JSONObject.parseObject(r.body) : new JSONObject((Map) r.params);
            String id = device.getString("deviceid");
            if (id == null || id.isEmpty()) {
                return AppServer.error("100003", "deviceid is empty");
            }
            ((Map<String, JSONObject>) st.get(DEVICES)).put(id, device);
            return AppServer.ok(null);
        });
        s.on("/device/updatePushToken", r -> {
            String token = r.param("pushtoken");
            if (token == null || token.isEmpty()) {
                return AppServer.error("100003", "pushtoken is empty");
            }
            ((List<String>) st.get(PUSH_TOKENS)).add(token);
            return AppServer.ok(null);
        });
        s.on("/shield/getShieldAreaList", r -> {
            JSONArray list = new JSONArray();
            for (String city : (List<String>) st.get(SHIELD_CITIES)) {
                JSONObject o = new JSONObject();
                o.put("city", city);
                list.add(o);
            }
            JSONObject data = new JSONObject();
            data.put("shieldAreaList", list);
            return AppServer.ok(data);
        });
        s.on("/nodeTest/getAmazonNode", r -> {
            JSONObject data = new JSONObject();
            data.put("times", 3);
            data.put("interval", 24 * 3600);
            data.put("amazonList", st.get(NODES));
            return AppServer.ok(data);
        });
        s.on("/netspeed/upload", r -> {
            ((List<String>) st.get(NET_SPEEDS)).add(r.body);
            return AppServer.ok(null);
        });
        // the event report host: {eventData: Base64 of a JSON array of events, timestamp, packageName, sid, ...}
        s.on("/report/event/report", r -> {
            JSONObject body = JSONObject.parseObject(r.body);
            String events = new String(Base64.getDecoder().decode(body.getString("eventData")), StandardCharsets.UTF_8);
            Object parsed = JSON.parse(events);
            JSONArray store = (JSONArray) st.get(REPORT_EVENTS);
            synchronized (store) {
                if (parsed instanceof JSONArray) {
                    store.addAll((JSONArray) parsed);
                } else {
                    store.add(parsed);
                }
            }
            return AppServer.ok(null);
        });
        s.on("/banner/bannertableplaquelist", r -> AppServer.ok(((JSONArray) st.get(PLAQUES)).toJSONString()));
        // a third-party IP-location site: plain text naming the city of the caller
        s.on("/shell/iplookup", r -> "var returnCitySN = {\"cip\": \"127.0.0.1\", \"cname\": \"" + st.get(IP_CITY) + "\"};");
        s.on("/shell/download/update.apk", r -> String.valueOf(st.get(UPDATE_PACKAGE)));
    }

    /** The value for the location_isolate setting key_lookup_sites that points the lookup at this server. */
    public static String lookupSites(AppServer s) {
        JSONObject site = new JSONObject();
        site.put("url", s.baseUrl() + "/shell/iplookup");
        site.put("regular", ".*+");
        return new JSONArray(new ArrayList<>(Arrays.asList(site))).toJSONString();
    }
}
