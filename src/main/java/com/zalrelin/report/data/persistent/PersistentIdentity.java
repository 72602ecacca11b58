/*
 * Lazily loads one value from SharedPreferences supplied through a Future, using a
 * PersistentSerializer to convert between the stored string and T. get reads on first use and
 * caches the result. commit updates the cache before writing, so a later get returns the new value
 * even if the write fails. Both methods lock on the Future, so instances sharing one Future
 * serialize their reads and writes.
 */
package com.zalrelin.report.data.persistent;

import android.content.SharedPreferences;

import com.zalrelin.report.SALog;

import java.util.concurrent.Future;

/**
 * One value kept in the SDK's SharedPreferences under a key, read once and cached.
 */
public abstract class PersistentIdentity<T> {

    public interface PersistentSerializer<T> {
        String save(T item);

        T load(String value);

        T create();
    }

    private final Future<SharedPreferences> loadStoredPreferences;
    private final String persistentKey;
    private final PersistentSerializer<T> serializer;
    private T item;

    protected PersistentIdentity(Future<SharedPreferences> loadStoredPreferences, String persistentKey,
                                 PersistentSerializer<T> serializer) {
        this.loadStoredPreferences = loadStoredPreferences;
        this.persistentKey = persistentKey;
        this.serializer = serializer;
    }

    public T get() {
        // A null cache triggers a read. If load or create returns null, every get reads again.
        if (item == null) {
            synchronized (loadStoredPreferences) {
                String data = null;
                try {
                    // Future.get blocks until the preferences are loaded. A failure here is logged
                    // and treated as no stored value, so create supplies the default.
                    data = loadStoredPreferences.get().getString(persistentKey, null);
                } catch (Exception e) {
                    SALog.d("Persistent", "cannot read " + persistentKey, e);
                }
                // create is used only when nothing is stored; a stored string always goes through
                // load.
                item = data == null ? serializer.create() : serializer.load(data);
            }
        }
        return item;
    }

    public void commit(T newValue) {
        item = newValue;
        synchronized (loadStoredPreferences) {
            try {
                // apply writes asynchronously and reports no disk errors. Only exceptions from the
                // Future or from save reach the catch.
                loadStoredPreferences.get().edit()
                        .putString(persistentKey, serializer.save(item)).apply();
            } catch (Exception e) {
                SALog.d("Persistent", "cannot save " + persistentKey, e);
            }
        }
    }
}
