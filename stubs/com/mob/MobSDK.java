// Stand-in for MobSDK (com.mob, not served; the share/SMS services' base): keeps the context and the consent.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static boolean policyGranted;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /**
     * The callback is never called here, unlike in the real SDK.
     */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
