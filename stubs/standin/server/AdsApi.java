// The ad layer's endpoint on the app-server stand-in: the ad strategy (getAdConfigV2). The strategy the server
// hands out is its state "ads.strategy" (a JSON text: {"positionList":[...]}); it starts as the ad spaces the app
// ships (src/main/assets/ad_default_strategy.json, or the file named by the system property standin.ads.strategy),
// and whoever runs the server may set another. Without one the server has no ad config to give. When "ads.authKey" is set, a request whose sign does not
// match md5(key + the parameter values sorted by name + key) is refused.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class AdsApi {

    /** The app's sign mixes this text with the auth key around the values. */
    private static final String SIGN_DISTURBANCE_KEY = "YOUR_SIGN_DISTURBANCE_KEY";

    public static void register(AppServer s) {
        try {
            Path file = Paths.get(System.getProperty("standin.ads.strategy", "src/main/assets/ad_default_strategy.json"));
            s.state.put("ads.strategy", new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        } catch (Exception ignored) {
            // no ad spaces configured
        }
        s.on("/jalvabex/advertisement/getAdConfigV2", req -> {
            JSONObject body = req.body.startsWith("{") ? JSON.parseObject(req.body) : new JSONObject();
            Object authKey = s.state.get("ads.authKey");
            if (authKey != null && !signMatches(body, String.valueOf(authKey))) {
                return AppServer.error("100002", "sign error");
            }
            Object strategy = s.state.get("ads.strategy");
            if (strategy == null) {
                return AppServer.error("400001", "no ad config");
            }
            s.state.merge("ads.requests", 1, (a, b) -> (Integer) a + (Integer) b);
            return AppServer.ok(JSON.parseObject(String.valueOf(strategy)));
        });
    }

    private static boolean signMatches(JSONObject body, String authKey) throws Exception {
        Map<String, String> values = new TreeMap<>();
        for (String name : body.keySet()) {
            String value = URLDecoder.decode(String.valueOf(body.get(name)), "UTF-8");
            // the app leaves null values out of its sign but sends them as the text "null"
            if (!"sign".equals(name) && !"null".equals(value)) {
                values.put(name, value);
            }
        }
        String key = SIGN_DISTURBANCE_KEY + authKey;
        StringBuilder text = new StringBuilder(key);
        for (String v : values.values()) {
            text.append(v);
        }
        text.append(key);
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString().equalsIgnoreCase(body.getString("sign"));
    }
}
