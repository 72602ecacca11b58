/*
 * Holds one process-wide SharedPreferences file named aggregate_ad. init opens it only while it is
 * unset, and getSp returns null until init has run.
 */
package com.quadalio.core.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SP存储
 */
public class AggregateSp {

    private static SharedPreferences sp;

    public static void init(Context context) {
        if (sp == null) {
            sp = context.getSharedPreferences("aggregate_ad", Context.MODE_PRIVATE);
        }
    }

    public static SharedPreferences getSp() {
        return sp;
    }
}
