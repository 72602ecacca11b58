/*
 * Tracks whether the novel reader was the last screen the user saw and stores that as a boolean in
 * ConfigSharedPreferences, driven by application-wide activity lifecycle callbacks. Tracking stays
 * off until a NovelReaderActivity is created. After that, resuming the reader writes true, and
 * resuming another activity from a listed package prefix, unless its class is excluded, writes
 * false. When a reader activity is destroyed, the instance unregisters itself, so the stored flag
 * keeps its last value. The caller must register the instance on the Application for any callbacks
 * to arrive.
 */
package com.pelratec.bookshelf.controller

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.pelratec.bookshelf.ui.activity.NovelReaderActivity
import com.pelratec.bookshelf.ui.childview.ReaderCommentDialog
import com.pelratec.common.framework.cache.ConfigSharedPreferences
import com.pelratec.mimc.view.activity.IMSessionActivity

internal class ReenterReaderManager(): Application.ActivityLifecycleCallbacks {

    /**
     * Once set, this is never reset on this instance. Activities resumed before the first reader
     * is created leave the flag untouched.
     */
    private var isStart: Boolean = false
    /**
     * Class-name prefixes whose activities count as leaving the reader. Activities from any other
     * package, such as system screens, leave the flag unchanged.
     */
    private val writePackages = listOf("com.pelratec", "com.lanrolor.fantasyhouse", "com.jalvabex.baselib")
    /**
     * Exact class names excluded even though they match a prefix, so showing these over the reader
     * does not clear the flag.
     */
    private val blackClassNames = listOf(ReaderCommentDialog::class.java.name, IMSessionActivity::class.java.name)


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!isStart && activity is NovelReaderActivity) {
            isStart = true
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
       // Example: the reader resumes and writes true. A ReaderCommentDialog resumes and nothing is
       // written. Another com.pelratec activity resumes and writes false.
       if(isStart ) {
           if(activity is NovelReaderActivity) {
               ConfigSharedPreferences.getInstance().setReaderLastShow(true)
           }else {
               val clsName = activity.javaClass.name
               if (isInWritePackages(clsName)) {
                   ConfigSharedPreferences.getInstance().setReaderLastShow(false)
               }
           }
       }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // After this, no resume updates the flag through this instance. That includes a reader
        // recreated after a configuration change, because the old instance's destruction
        // unregisters first.
        if(activity is NovelReaderActivity) {
            activity.application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    /**
     * The exclusion list is checked before the prefixes so it always wins. A name matching no
     * prefix returns false.
     */
    private fun isInWritePackages(className: String): Boolean {
        if (blackClassNames.contains(className)) {
            return false
        }
        for (packagePrefix in writePackages) {
            // This is a plain prefix test. For example, "com.jalvabex.baselibx.Foo" also matches
            // "com.jalvabex.baselib".
            if (className.startsWith(packagePrefix)) {
                return true
            }
        }
        return false
    }
    private var keyAlpha = "qwert1231b4ghbw534q"

    private var keyDelta = "qwert1231b4ghbwh354tbr534q"
    private var keyBeta = "qwert1231b4ghbw53hhw4q"
    private var keyGamma = "qwert1231b4ghjn6j5bw534q"
    private var keyEpsilon = "qwert1231b4g5jwnhsthbw534q"

    private fun setKeyAlpha(keyAlpha: String) {
        this.keyAlpha = keyAlpha
    }

    private fun setKeyDelta(keyDelta: String) {
        this.keyDelta = keyDelta
    }
    private fun setKeyBeta(keyBeta: String) {
        this.keyBeta = keyBeta
    }

    private fun setKeyGamma(keyGamma: String) {
        this.keyGamma = keyGamma
    }

    private fun setKeyEpsilon(keyEpsilon: String) {
        this.keyEpsilon = keyEpsilon
    }

    private fun getKeyDelta() = keyDelta
    private fun getKeyBeta() = keyBeta
    private fun getKeyGamma() = keyGamma
    private fun getKeyEpsilon() = keyEpsilon

    private fun getKeyAlpha(): String {
        return keyAlpha
    }

    companion object {
        private const val TAG = "ReenterReaderManager"
        private var keyAlpha: String = "qwert1231b4ghbw534q"
        private var keyDelta = "qwert1231b4ghbwh354tbr534q"
        private var keyBeta = "qwert1231b4ghbw53hhw4q"
        private var keyGamma = "qwert1231b4ghjn6j5bw534q"
        private var keyEpsilon = "qwert1231b4g5jwnhsthbw534q"

        private fun setKeyAlpha(keyAlpha: String) {
            this.keyAlpha = keyAlpha
        }

        private fun setKeyDelta(keyDelta: String) {
            this.keyDelta = keyDelta
        }

        private fun setKeyBeta(keyBeta: String) {
            this.keyBeta = keyBeta
        }

        private fun setKeyGamma(keyGamma: String) {
            this.keyGamma = keyGamma
        }

        private fun getKeyDelta() = keyDelta

        private fun getKeyBeta() = keyBeta

        private fun getKeyGamma() = keyGamma

        private fun getKeyEpsilon() = keyEpsilon

        private fun setKeyEpsilon(keyEpsilon: String) {
            this.keyEpsilon = keyEpsilon
        }

        private fun getKeyAlpha(): String {
            return keyAlpha
        }
    }
}
