// Stand-in for SMSSDK (cn.smssdk, not served; an SMS code service): no SMS can be sent here, so a request answers
// "sent" and keeps the 4-digit code it made under the phone number, where the server stand-in can check it
// (getSentCode).
package cn.smssdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;

    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static synchronized void unregisterAllEventHandler() {
        handlers.clear();
    }

    /**
     * Template and country are ignored and it never fails; handlers hear back at once on this
     * thread, not after the SDK's server answers.
     */
    public static void getVerificationCode(String templateCode, String country, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        sentCodes.put(phone, code);
        List<EventHandler> current;
        synchronized (SMSSDK.class) {
            current = new ArrayList<>(handlers);
        }
        for (EventHandler handler : current) {
            handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, true);
        }
    }

    /** The last code "sent" to a phone number, or null. */
    public static String getSentCode(String phone) {
        return sentCodes.get(phone);
    }
}
