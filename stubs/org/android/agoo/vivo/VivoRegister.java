// Stand-in for the UMeng vivo push channel (org.android.agoo.vivo, not served; a vendor push service): there is no
// vendor push service here, so registering only records that it was asked for.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    private static boolean registered;

    public static void register(Context context) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
