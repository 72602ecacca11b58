// Stand-in for the UMeng huawei push channel (org.android.agoo.huawei, not served; a vendor push service): there is no
// vendor push service here, so registering only records that it was asked for.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    private static boolean registered;

    public static void register(Application application) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
