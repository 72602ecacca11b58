/*
 * Base Application that publishes itself in a static context field and leaves set-up and tear-down
 * to subclasses. onCreate stores the context before calling init, so init and anything it starts
 * can already use getContext(); before onCreate that getter returns null.
 */
package com.jalvabex.baselib;

import android.app.Application;
import android.content.Context;

/**
 * Application base: keeps the application context in a static field for the library's helpers,
 * and hands start-up and shut-down to the app through init() and unInit().
 */
public abstract class BaseApplication extends Application {

    protected static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        init();
    }

    @Override
    public void onTerminate() {
        unInit();
        super.onTerminate();
    }

    protected abstract void init();

    protected abstract void unInit();
}
