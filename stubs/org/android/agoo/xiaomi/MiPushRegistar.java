// Stand-in for the UMeng xiaomi push channel (org.android.agoo.xiaomi, not served; a vendor push service): there is no
// vendor push service here, so registering only records that it was asked for.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    private static boolean registered;

    public static void register(Context context, String appId, String appKey) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
