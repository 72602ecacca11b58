// Stand-in for the Huawei receiver-limit fix (com.llew.huawei, not served): the fix only matters on Huawei ROMs,
// which this host is not, so there is nothing to hook.
package com.llew.huawei.verifier;

import android.content.Context;

public class LoadedApkHuaWei {
    public static void hookHuaWeiVerifier(Context context) {
    }
}
