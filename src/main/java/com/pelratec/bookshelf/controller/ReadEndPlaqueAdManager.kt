/*
 * Shows an interstitial ad when the user returns to the main screen from the reader or its end
 * page. As activity lifecycle callbacks, it uses weak references to track the previously and
 * currently resumed activities and gives each resumed reader an exit listener. When the reader
 * exits, the listener preloads the ad against the main activity. On the next main-activity resume
 * after a reader screen, it loads and shows the ad unless the ad-free check says otherwise. One ad
 * controller is created on first use and then reused.
 */
package com.pelratec.bookshelf.controller

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.quadalio.adwrap.InterstitialAdController
import com.jalvabex.baselib.utils.LogUtils
import com.pelratec.R
import com.pelratec.bookshelf.ui.activity.NovelReaderActivity
import com.pelratec.bookshelf.ui.activity.ReadToTailActivity
import com.pelratec.common.MainActivity
import com.pelratec.common.manager.AdFreeManager
import com.pelratec.report.umeng.UmengEventHelper
import java.lang.ref.WeakReference

/**
 * 阅读结束插屏广告管理，退出阅读器时加载广告，回到主界面时展示广告
 *
 */
class ReadEndPlaqueAdManager :
    Application.ActivityLifecycleCallbacks {

    /**
     * Holds the first main activity seen on resume; it is replaced only after its weak reference
     * has cleared.
     */
    private var mMainActivity: WeakReference<FragmentActivity>? = null
    private var mLastActivity: WeakReference<Activity>? = null
    private var mCurrentActivity: WeakReference<Activity>? = null
    private var mAdController: InterstitialAdController? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is MainActivity) {
            if (mMainActivity?.get() == null) {
                mMainActivity = WeakReference(activity)
            }
        }
        // Moves the old current activity into last before recording this one, so last is the
        // activity resumed just before, or null if there was none.
        mLastActivity = WeakReference(mCurrentActivity?.get())
        mCurrentActivity = WeakReference(activity)
        val lastActivity = mLastActivity?.get()
        val currentActivity = mCurrentActivity?.get()

        // Every reader resume attaches the same listener, so exiting any reader instance triggers
        // preloading.
        if (currentActivity is NovelReaderActivity) {
            currentActivity.setExitReaderListener(mExitReaderListener)
        }

        // 从阅读器出来返回主界面，主动去检查能否显示插屏广告
        if (activity is MainActivity
            && (lastActivity is NovelReaderActivity || lastActivity is ReadToTailActivity)
        ) {
            AdFreeManager.checkAdFreeState(object: AdFreeManager.OnAdFreeStateCallback{
                override fun onAdFreeState(isAdFree: Boolean) {
                    if(isAdFree){
                        UmengEventHelper.onInsertLoadFailed("阅读结束插屏", "免广告")
                        return
                    }
                    // A non-empty string returned by loadAndShowAd is reported as the load failure
                    // reason; an empty string reports nothing.
                    mMainActivity?.get()?.let { mainActivity->
                        getInterstitialAdController(mainActivity).loadAndShowAd().takeIf { it.isNotEmpty() }?.let { error ->
                            UmengEventHelper.onInsertLoadFailed("阅读结束插屏", error)
                        }
                    }
                }
            })
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Unregisters itself when a main activity is destroyed, so no later activity changes are
        // tracked.
        if (activity is MainActivity) {
            activity.application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    /**
     * 当退出阅读器的时候，去加载广告，在onResume中再展示
     *
     * @param mainActivity 主界面的上下文，加载广告和生命周期等相关的内容
     */
    private fun loadingAd(mainActivity: FragmentActivity) {
        // 加载阅读结束页广告，等退出阅读器回到主界面的时候展示
        AdFreeManager.checkAdFreeState(object: AdFreeManager.OnAdFreeStateCallback{
            override fun onAdFreeState(isAdFree: Boolean) {
                if(isAdFree){
                    LogUtils.e(TAG, "免广告，无需加载广告")
                    return
                }
                getInterstitialAdController(mainActivity).loadAd()
            }

        })
    }

    private fun getInterstitialAdController(activity: FragmentActivity): InterstitialAdController {
        val spaceId = activity.resources.getInteger(R.integer.space_id_interstitial_exit_read)
        // The first call fixes the controller's activity, lifecycle and space id; later calls
        // reuse it even when given a different activity.
        return mAdController ?: InterstitialAdController(
            activity,
            activity.lifecycle,
            spaceId
        ).also {
            mAdController = it
        }
    }

    companion object {
        private const val TAG = "ReadEndPlaqueAdManager"
    }

    /**
     * Preloads only if the stored main activity is still alive and is a MainActivity.
     */
    private val mExitReaderListener = object: NovelReaderActivity.ExitReaderListener{
        override fun onExitReader() {
            (mMainActivity?.get() as? MainActivity)?.apply {
                loadingAd(this)
            }
        }

    }

}
