/*
 * Opens a named SharedPreferences file off the calling thread: loadPreferences wraps the lookup in
 * a FutureTask, runs it on this loader's worker thread and returns the task at once, so a caller
 * blocks in get() only when it first needs the preferences.
 */
package com.zalrelin.report.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

class SharedPreferencesLoader {
  private final Executor mExecutor;

  SharedPreferencesLoader() {
    // One worker thread per loader, so reads submitted to the same loader run one after another.
    mExecutor = Executors.newSingleThreadExecutor();
  }

  Future<SharedPreferences> loadPreferences(Context context, String prefsName) {
    LoadSharedPreferences loadSharedPreferences = new LoadSharedPreferences(context, prefsName);
    FutureTask<SharedPreferences> task = new FutureTask<SharedPreferences>(loadSharedPreferences);
    mExecutor.execute(task);
    // Returned before the task finishes; get() waits for it.
    return task;
  }

  private static class LoadSharedPreferences implements Callable<SharedPreferences> {
    private final Context mContext;
    private final String mPrefsName;

    LoadSharedPreferences(Context context, String prefsName) {
      this.mContext = context;
      mPrefsName = prefsName;
    }

    @Override
    public SharedPreferences call() {
      return mContext.getSharedPreferences(mPrefsName, Context.MODE_PRIVATE);
    }
  }
}
