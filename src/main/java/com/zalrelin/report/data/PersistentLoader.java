/*
 * Keeps one process-wide loader that starts reading a private SharedPreferences file on a
 * background thread and hands that pending read to property wrappers chosen by name. initLoader
 * must run before loadPersistent, which otherwise throws; each loadPersistent call builds a new
 * wrapper around the same shared Future, so every wrapper is backed by the one preferences file.
 */
package com.zalrelin.report.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalrelin.report.data.persistent.PersistentIdentity;
import com.zalrelin.report.data.persistent.PersistentLastDayProperties;
import com.zalrelin.report.data.persistent.PersistentSuperProperties;

import java.util.concurrent.Future;

public class PersistentLoader {

    /**
     * Names accepted by loadPersistent, each selecting one wrapper class.
     */
    public interface PersistentName {

        String SUPER_PROPERTIES = "super_properties";

        String LAST_DAY_DATA = "last_day_data";
    }

    private static Context context;
    /**
     * Pending preferences read shared by every wrapper that loadPersistent creates.
     */
    private static Future<SharedPreferences> storedPreferences;
    private static volatile PersistentLoader instance = null;

    private PersistentLoader(Context context) {
        this.context = context.getApplicationContext();
        storedPreferences = new SharedPreferencesLoader().loadPreferences(context, "com.zalrelin.report.sdk.FantasyReport");
    }

    /**
     * Only a call that finds no instance creates one; once it exists, later calls return it and
     * ignore their context.
     */
    public static PersistentLoader initLoader(Context context) {
        if (instance == null) {
            instance = new PersistentLoader(context);
        }
        return instance;
    }

    public static PersistentIdentity loadPersistent(String name) {
        if(instance == null) {
            throw new RuntimeException("you should call 'PersistentLoader.initLoader(Context)' first");
        }

        // A null or empty name yields null instead of an exception.
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        PersistentIdentity persistent = null;
        // A name matching neither constant falls through the switch and returns null.
        switch (name) {
            case PersistentName.SUPER_PROPERTIES:
                persistent = new PersistentSuperProperties(storedPreferences);
                break;
            case PersistentName.LAST_DAY_DATA:
                persistent = new PersistentLastDayProperties(storedPreferences);
                break;
        }

        return persistent;
    }
}
