// Stand-in for the UMeng oppo push channel (org.android.agoo.oppo, not served; a vendor push service): there is no
// vendor push service here, so registering only records that it was asked for.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    private static boolean registered;

    public static void register(Context context, String appId, String appKey) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
