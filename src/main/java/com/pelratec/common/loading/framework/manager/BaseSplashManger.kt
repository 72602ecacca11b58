/*
 * Drives the splash ad on the cold start and wake-up screens. initAD checks that the activity is
 * alive, gets the ad container, then asks AdFreeManager asynchronously; only a non-ad-free result
 * builds or reuses a SplashAdController and starts loading. Ad events come back through
 * splashAdListener, which either shows the ad or tells the view to move on. Most failure paths
 * also call next() so the screen is not left waiting.
 */
package com.pelratec.common.loading.framework.manager

import androidx.fragment.app.FragmentActivity
import com.quadalio.adwrap.SplashAdController
import com.quadalio.core.ad.data.AdError
import com.quadalio.core.ad.data.AdInfo
import com.quadalio.core.ad.listener.ISplashAdListener
import com.jalvabex.baselib.BaseApplication
import com.jalvabex.baselib.utils.ActivityUtils
import com.pelratec.R
import com.pelratec.common.loading.ui.ISplashView
import com.pelratec.common.loading.ui.LoadingActivity
import com.pelratec.common.loading.ui.SplashActivity
import com.pelratec.common.manager.AdFreeManager
import com.pelratec.report.umeng.UMengAgentUtils
import com.pelratec.report.umeng.UmengEventHelper

abstract class BaseSplashManger(
        val mLoadingView: ISplashView,
        val mActivity: FragmentActivity
) : ISplashManger {

    /**
     * Built on the first ad load and reused afterwards; onDestroy clears it, so a later initAD
     * builds a new one.
     */
    private var mSplashAd: SplashAdController? = null

    /**
     * 广告监听
     */
    private val splashAdListener = object : ISplashAdListener {
        override fun onReceived(adInfo: AdInfo) {
            mLoadingView.onShowAd()
        }

        override fun onFinish(adInfo: AdInfo) {
            mLoadingView.next()
        }

        override fun onExposure(adInfo: AdInfo) {
        }

        override fun onClickEnter(adInfo: AdInfo) {
        }

        override fun onClickClose(adInfo: AdInfo) {
            mLoadingView.next()
        }

        override fun onError(adInfo: AdInfo?, adError: AdError?) {
            mLoadingView.next()
        }

        override fun onRenderError(adInfo: AdInfo, adError: AdError) {
            mLoadingView.next()
        }
    }

    override fun onResume() {
    }

    override fun onRestart() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
        mSplashAd = null
    }

    override fun initAD() {
        // Used only as the page label in failure reports.
        val pageName = if (mActivity is LoadingActivity)
            "开屏"
        else
            "唤醒闪屏"

        // A destroyed activity is only reported; next() is not called here.
        if (ActivityUtils.assertActivityDestroyed(mActivity)) {
            UmengEventHelper.onSplashLoadFailed(
                pageName,
                "Activity已经销毁，无法展示广告"
            )
            return
        }
        // With no container the ad is skipped and the view advances.
        val splashAdGroup = mLoadingView.getGeneralAdContainerGroup() ?: run {
            mLoadingView.next()
            return
        }

        AdFreeManager.checkAdFreeState(object : AdFreeManager.OnAdFreeStateCallback {
            override fun onAdFreeState(isAdFree: Boolean)  {
                if (isAdFree) {
                    UmengEventHelper.onSplashLoadFailed(
                        pageName,
                        "免广告"
                    )
                    mLoadingView.next()
                } else {
                    // The ad space id comes from integer resources, one for the loading screen and
                    // one for wake-up.
                    val adRealId = if (mActivity is LoadingActivity) mActivity.resources.getInteger(R.integer.space_id_splash_loading)
                    else mActivity.resources.getInteger(R.integer.space_id_splash_wake_up)
                    // The listener is attached only when the controller is first created; a reused
                    // controller keeps its original listener.
                    mSplashAd = mSplashAd ?: SplashAdController(mActivity, mActivity.lifecycle, adRealId)
                        .setSplashAdListener(splashAdListener)
                    (mSplashAd as SplashAdController).run {
                        if (mActivity is LoadingActivity) {
                            setNotAutoDownload(true)
                        }
                        // an empty result means the request was started
                        val requestAd = loadAd(splashAdGroup)
                        // A non-empty result is the failure reason: it is reported and the view
                        // advances. On success the request event is logged only for
                        // LoadingActivity or SplashActivity.
                        if (requestAd.isEmpty()) {
                            if (mActivity is LoadingActivity) {
                                UMengAgentUtils.dot(BaseApplication.getContext(), "event_request_splash")
                            } else if (mActivity is SplashActivity) {
                                UMengAgentUtils.dot(BaseApplication.getContext(), "event_request_wake_up_splash")
                            }
                        } else {
                            UmengEventHelper.onSplashLoadFailed(pageName, requestAd)
                            mLoadingView.next()
                        }
                    }
                }
            }
        })
    }


    companion object {
        @SuppressWarnings("unused")
        private const val TAG = "BaseSplashManger"
    }

    private var decoyKeyAlpha = "qwert1231b4ghbw534q"
    private var decoyKeyCharlie = "qwert1231b4ghbw53hhw4q"
    private var decoyKeyDelta = "qwert1231b4ghjn6j5bw534q"
    private var decoyKeyBravo = "qwert1231b4ghbwh354tbr534q"
    private var decoyKeyEcho = "qwert1231b4g5jwnhsthbw534q"
}
