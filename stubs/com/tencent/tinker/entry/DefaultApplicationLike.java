// Stand-in for Tinker's hot-patch engine (not served, and not rebuilt here): the base class of Bugly's
// TinkerApplicationLike. No patch is ever loaded on this host.
package com.tencent.tinker.entry;

import android.app.Application;
import android.content.Intent;

public class DefaultApplicationLike extends ApplicationLike {

    public DefaultApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                  long applicationStartElapsedTime, long applicationStartMillisTime,
                                  Intent tinkerResultIntent) {
        // Only the application is kept; the Tinker flags and result intent are dropped.
        super(application);
    }
}
