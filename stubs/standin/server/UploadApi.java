// Stand-in for Qiniu's storage (the upload service the app's pictures go to), which can't be had, and for the app
// server's endpoints around it: upload tokens for the user's head and background (/user/getUploadToken), the picture
// recorded as the user's head or background (/user/addThemeUrl). Tokens are issued here, each for one key; an upload
// (from the Qiniu stand-in in stubs/com/qiniu, POST /qiniu/upload?key=&token= with the bytes as its body) is kept
// under its key only with a token issued here for that key, else refused and nothing kept. The stored bytes are
// served back at the picture URL, baseUrl()/qiniu/KEY.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class UploadApi {

    /** What one token allows: an upload under key, by the user, as a "head", "bg" or "group" picture. */
    static class Grant {
        final String key, kind;
        final long userid;

        Grant(String key, long userid, String kind) {
            this.key = key;
            this.userid = userid;
            this.kind = kind;
        }
    }

    public static class State {
        final Map<String, Grant> tokens = new ConcurrentHashMap<>();
        /** The stored pictures by key. */
        public final Map<String, byte[]> files = new ConcurrentHashMap<>();
        /** The key last uploaded by a user for a kind ("userid/kind"). */
        final Map<String, String> latest = new ConcurrentHashMap<>();
    }

    public static State state(AppServer s) {
        return (State) s.state.computeIfAbsent("upload", k -> new State());
    }

    /** The address a stored picture is served at. */
    public static String url(AppServer s, String key) {
        return s.baseUrl() + "/qiniu/" + key;
    }

    /** Issues a token for one upload under a new key; returns {key, token}. */
    static String[] grant(AppServer s, long userid, String kind) {
        String key = kind + "/" + userid + "/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        // Tokens here are random strings that never expire, and stay in the map after an upload,
        // so a token is checked only against its key; real Qiniu upload tokens are signed put
        // policies that carry a deadline, after which Qiniu refuses them.
        String token = "qn-" + UUID.randomUUID();
        state(s).tokens.put(token, new Grant(key, userid, kind));
        return new String[]{key, token};
    }

    public static void register(AppServer s) {
        State st = state(s);
        MeApi.State me = MeApi.state(s);
        s.on("/qiniu/upload", r -> {
            Grant g = st.tokens.get(String.valueOf(r.param("token")));
            if (g == null || !g.key.equals(r.param("key"))) return AppServer.error("401", "bad token");
            st.files.put(g.key, r.bytes);
            st.latest.put(g.userid + "/" + g.kind, g.key);
            JSONObject d = new JSONObject();
            d.put("key", g.key);
            return AppServer.ok(d);
        });
        s.on("/qiniu/*", r -> st.files.get(r.path.substring("/qiniu/".length())));
        s.on("/user/getUploadToken", r -> MeApi.withUser(me, r, a -> {
            String[] head = grant(s, a.userid, "head"), bg = grant(s, a.userid, "bg");
            JSONObject d = new JSONObject();
            d.put("portraitkey", head[0]);
            d.put("portraittoken", head[1]);
            d.put("bgkey", bg[0]);
            d.put("bgtoken", bg[1]);
            return AppServer.ok(d);
        }));
        // tp: 2 the head, 1 the background (what UserHeadController passes)
        s.on("/user/addThemeUrl", r -> MeApi.withUser(me, r, a -> {
            boolean head = "2".equals(r.param("tp"));
            String key = st.latest.get(a.userid + "/" + (head ? "head" : "bg"));
            if (key == null) return AppServer.error("100007", "no picture uploaded");
            if (head) a.headImg = url(s, key);
            else a.bgImg = url(s, key);
            a.themeid = -1; // an own picture: no system head any more
            JSONObject d = new JSONObject();
            d.put("themeid", -1);
            d.put("portraitUrl", a.headImg);
            d.put("bgUrl", a.bgImg);
            return AppServer.ok(d);
        }));
    }
}
