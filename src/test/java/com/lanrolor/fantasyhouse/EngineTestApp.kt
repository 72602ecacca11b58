/*
 * Gives Robolectric an application whose init and unInit hooks are empty, so tests start with no
 * app setup run.
 */
package com.lanrolor.fantasyhouse

import com.jalvabex.baselib.BaseApplication

/** The application of the engine tests: a BaseApplication, so the base library's helpers find their context. */
class EngineTestApp : BaseApplication() {
    override fun init() {}

    override fun unInit() {}
}
