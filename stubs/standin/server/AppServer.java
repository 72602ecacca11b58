// Stand-in for the app's own server, which can't be had: a small HTTP server on a loopback port
// that answers the endpoints the app calls as plain JSON {errCode, msg, data}, from its own state.
// Each group of endpoints is registered from its own class (register(AppServer)) in the constructor below.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {

    /** One request: its path, its query and form parameters, its raw body and its cookies. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> cookies = new LinkedHashMap<>();
        /** Request headers, names in lower case. */
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> setCookies = new LinkedHashMap<>();
        public String body = "";
        /** The raw body, for uploads. */
        public byte[] bytes = new byte[0];

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            String v = params.get(name);
            if (v == null && body.startsWith("{")) {
                try {
                    Object o = JSON.parseObject(body).get(name);
                    v = o == null ? null : String.valueOf(o);
                } catch (Exception ignored) {
                }
            }
            return v;
        }
    }

    public interface Handler {
        /** Returns the reply: a JSON text, any other text (HTML pages of a played site), or bytes (a stored file). */
        Object handle(Request request) throws Exception;
    }

    private final HttpServer server;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    /** The server's own state, shared by all its endpoints. */
    public final Map<String, Object> state = new ConcurrentHashMap<>();

    public AppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        // each endpoint class registers its endpoints here, one line each
        ShellApi.register(this);
        MeApi.register(this);
        DiscoverApi.register(this);
        CommunityApi.register(this);
        ImApi.register(this);
        BookshelfApi.register(this);
        EngineApi.register(this);
        AdsApi.register(this);
        UploadApi.register(this);
    }

    public AppServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT, what the url_config setting points the app at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** A handler for every path that ends with the given suffix (the app's prefixes vary by host), or starts with what comes before a trailing "*". */
    public void on(String pathSuffix, Handler handler) {
        handlers.put(pathSuffix, handler);
    }

    /** The handler put for exactly this suffix, or null. */
    public Handler handler(String pathSuffix) {
        return handlers.get(pathSuffix);
    }

    public static String ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("errCode", "000000");
        o.put("msg", "success");
        o.put("data", data);
        return o.toJSONString();
    }

    public static String error(String errCode, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("errCode", errCode);
        o.put("msg", msg);
        return o.toJSONString();
    }

    private Handler find(String path) {
        Handler best = null;
        int bestLength = -1;
        for (Map.Entry<String, Handler> e : handlers.entrySet()) {
            String k = e.getKey();
            boolean match = k.endsWith("*") ? path.startsWith(k.substring(0, k.length() - 1)) : path.endsWith(k);
            if (match && k.length() > bestLength) {
                best = e.getValue();
                bestLength = e.getKey().length();
            }
        }
        return best;
    }

    private void serve(HttpExchange ex) throws IOException {
        Request req = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath());
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        req.bytes = readAll(ex.getRequestBody());
        req.body = new String(req.bytes, StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("x-www-form-urlencoded")) {
            parseForm(req.body, req.params);
        }
        for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
            req.headers.put(h.getKey().toLowerCase(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
        }
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) req.cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
            }
        }
        int status = 200;
        String reply;
        Handler h = find(req.path);
        Object answer = null;
        try {
            answer = h == null ? null : h.handle(req);
            reply = answer == null ? null : String.valueOf(answer);
        } catch (Exception e) {
            reply = error("500000", String.valueOf(e));
        }
        if (reply == null) {
            status = 404;
            reply = error("404000", "no such path: " + req.path);
        }
        for (Map.Entry<String, String> c : req.setCookies.entrySet()) {
            ex.getResponseHeaders().add("Set-Cookie", c.getKey() + "=" + c.getValue() + "; Path=/");
        }
        byte[] bytes = answer instanceof byte[] ? (byte[]) answer : reply.getBytes(StandardCharsets.UTF_8);
        boolean json = reply.startsWith("{") || reply.startsWith("[");
        ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream"
                : (json ? "application/json" : "text/html") + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException ignored) {
                into.put(k, v);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
