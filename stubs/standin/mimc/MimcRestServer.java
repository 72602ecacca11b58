// Stand-in for the MIMC cloud's REST API (not served): a loopback HTTP server answering the calls of the app's
// MIMCHttpApi from the in-process MIMCHub's state. The url_config host "mimc" points the app at baseUrl().
// The caller is known by the "token" header, which must be one the hub issued.
package standin.mimc;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.mimc.MIMCHub;
import com.xiaomi.mimc.MIMCMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

public class MimcRestServer {
    private final HttpServer server;
    private final MIMCHub hub = MIMCHub.get();

    public MimcRestServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
    }

    public MimcRestServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        // A path of its own, so the app's "host/" + "/api/..." reaches the server as "/mimc//api/..." (a request
        // line "//api/..." would be refused before any handler runs).
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/mimc";
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/mimc", "").replaceAll("/+", "/");
        String body = read(ex.getRequestBody());
        String account = hub.accountOfToken(ex.getRequestHeaders().getFirst("token"));
        int status = 200;
        JSONObject reply;
        try {
            if (account == null) {
                status = 401;
                reply = result(401, "token invalid", null);
            } else {
                reply = answer(ex, path, body, account);
                if (reply == null) {
                    status = 404;
                    reply = result(404, "no such api: " + path, null);
                }
            }
        } catch (Exception e) {
            status = 400;
            reply = result(400, String.valueOf(e), null);
        }
        byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JSONObject answer(HttpExchange ex, String path, String body, String account) throws Exception {
        String method = ex.getRequestMethod();
        switch (path) {
            case "/api/uctopic/topics":
                return result(200, "success", hub.topicsOf(account));
            case "/api/uctopic/onlineinfo": {
                long topicId = Long.parseLong(ex.getRequestHeaders().getFirst("topicId"));
                JSONObject data = new JSONObject();
                data.put("topicId", String.valueOf(topicId));
                data.put("userCnt", String.valueOf(hub.onlineCount(topicId)));
                return result(200, "success", data);
            }
            case "/api/blacklist/":
            case "/api/blacklist": {
                String black = "DELETE".equals(method) ? query(ex, "blackAccount") : JSON.parseObject(body).getString("blackAccount");
                if (black == null || black.isEmpty()) return result(400, "blackAccount missing", null);
                hub.setBlack(account, black, !"DELETE".equals(method));
                return result(200, "success", null);
            }
            case "/api/contact/v2": {
                JSONArray contacts = new JSONArray();
                for (Map.Entry<String, MIMCHub.Record> e : hub.contactsOf(account).entrySet()) {
                    MIMCMessage m = e.getValue().message;
                    JSONObject last = new JSONObject();
                    last.put("payload", Base64.getEncoder().encodeToString(m.getPayload()));
                    last.put("sequence", String.valueOf(m.getSequence()));
                    last.put("fromAccount", m.getFromAccount());
                    last.put("bizType", m.getBizType());
                    JSONObject c = new JSONObject();
                    c.put("name", e.getKey());
                    c.put("userType", "USER");
                    c.put("timestamp", String.valueOf(m.getTimestamp()));
                    c.put("lastMessage", last);
                    contacts.add(c);
                }
                JSONObject data = new JSONObject();
                data.put("appAccount", account);
                data.put("contacts", contacts);
                return result(200, "success", data);
            }
            case "/api/msg/p2u/queryOnCount/":
            case "/api/msg/p2p/queryOnCount/": {
                JSONObject q = JSON.parseObject(body);
                long from = q.getLongValue("utcFromTime"), to = q.getLongValue("utcToTime");
                int count = q.getIntValue("count");
                java.util.List<MIMCHub.Record> records;
                if (path.contains("p2u")) {
                    records = hub.topicHistory(q.getLongValue("topicId"), from, to, count);
                } else {
                    String a = q.getString("fromAccount"), b = q.getString("toAccount");
                    if (!account.equals(a) && !account.equals(b)) return result(403, "not your chat", null);
                    records = hub.p2pHistory(a, b, from, to, count);
                }
                JSONArray messages = new JSONArray();
                for (MIMCHub.Record r : records) {
                    JSONObject o = new JSONObject();
                    o.put("fromAccount", r.message.getFromAccount());
                    o.put("toAccount", r.message.getToAccount());
                    o.put("payload", Base64.getEncoder().encodeToString(r.message.getPayload()));
                    o.put("bizType", r.message.getBizType());
                    o.put("sequence", String.valueOf(r.message.getSequence()));
                    o.put("ts", String.valueOf(r.message.getTimestamp()));
                    o.put("extra", r.extra);
                    messages.add(o);
                }
                JSONObject data = new JSONObject();
                data.put("row", String.valueOf(messages.size()));
                data.put("timestamp", String.valueOf(to));
                data.put("messages", messages);
                return result(200, "success", data);
            }
            case "/api/msg/p2u/extra/update": {
                JSONObject q = JSON.parseObject(body);
                boolean done = hub.updateExtra(q.getLongValue("topicId"), q.getLongValue("sequence"), q.getString("extra"));
                return done ? result(200, "success", q.getString("extra")) : result(404, "no such message", null);
            }
            default:
                return null;
        }
    }

    private static JSONObject result(int code, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("data", data);
        return o;
    }

    private static String query(HttpExchange ex, String name) throws IOException {
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return null;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }
}
