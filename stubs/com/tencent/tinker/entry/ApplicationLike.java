// Stand-in for Tinker's hot-patch engine (not served, and not rebuilt here): the entry type that Bugly's
// Beta.installTinker() refers to. No patch is ever loaded on this host.
package com.tencent.tinker.entry;

import android.app.Application;

public abstract class ApplicationLike {

    private final Application application;

    public ApplicationLike(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
