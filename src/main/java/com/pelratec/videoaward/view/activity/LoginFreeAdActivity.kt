/*
 * Shows a page that offers ad-free reading time, either by logging in or by watching a rewarded
 * video, with a banner ad in its own container. onCreate reads the entry mode from the intent and
 * then builds the views, the banner and the reward-video controller, in that order. The entry mode
 * decides how the page can be left. From the bookshelf, back works normally. From the reader, back
 * is blocked and a countdown unlocks the continue button; a successful login also closes the page
 * in onRestart. A finished reward video sets RESULT_CODE_FREE_AD as the result and closes the
 * page.
 */
package com.pelratec.videoaward.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadalio.adwrap.BannerAdController
import com.quadalio.adwrap.RewardVideoAdController
import com.quadalio.core.ad.data.AdError
import com.quadalio.core.ad.data.AdInfo
import com.jalvabex.baselib.utils.ActivityUtils
import com.jalvabex.baselib.utils.FastRequestRestrictUtils
import com.jalvabex.baselib.utils.toast.ToastUtils
import com.pelratec.R
import com.pelratec.ReaderApplication
import com.pelratec.common.base.BaseActivity
import com.pelratec.common.manager.AdFreeManager
import com.pelratec.me.manager.UCManager
import com.pelratec.me.ui.activity.LoginActivity
import com.pelratec.report.umeng.UmengEventHelper
import com.pelratec.videoaward.controller.IncentiveVideoController
import com.pelratec.videoaward.view.adapter.FreeAdEnterImgRecyclerAdapter
import java.util.Timer
import java.util.TimerTask

/**
 * 登录免广告页
 *
 * 入口为书架免广告和阅读页免广告两个入口
 */
class LoginFreeAdActivity : BaseActivity(), View.OnClickListener {

    /**
     * 来着阅读界面的免广告，都可以继续阅读，登录即可关闭此页面
     */
    var mEnter: Int = -1
    /**
     * Keeps the value from initAdEnterRecycler, which looks up the same view again and reassigns
     * it.
     */
    private var mImgRecycler: RecyclerView? = null
    private var mTip: TextView? = null
    private var mBtnPlayVideo: View? = null
    /**
     * Internal, like timer and canContinueRead, so the anonymous TimerTask in initViews can reach
     * it.
     */
    internal var mBtnContinueRead: TextView? = null
    private var mBtnGoLogin: TextView? = null
    private var mWatchStatue: TextView? = null
    private var mLayoutContainerAd: ViewGroup? = null
    private var mBannerAdController: BannerAdController? = null
    private var rewardVideoAdController: RewardVideoAdController? = null

    /**
     * Used only for the reader-entry countdown; it cancels itself once the countdown ends.
     */
    internal val timer = Timer()
    /**
     * Gate read by continueRead; it stays false until the countdown has passed zero, so the
     * continue button does nothing before then.
     */
    internal var canContinueRead: Boolean = false

    /**
     * A null intent leaves mEnter at -1, which matches neither entry mode, so initViews sets
     * neither button layout. A missing extra falls back to ENTER_BOOKSHLEF.
     */
    private fun getIntentValue(intent: Intent?) {
        if (intent == null) {
            return
        }
        mEnter = intent.getIntExtra(KEY_ENTER, ENTER_BOOKSHLEF)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // mEnter must be set before initViews, which branches on it for button visibility and the
        // countdown.
        getIntentValue(intent)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_freead)
        initViews()
        showInformationAd()
        showBannerAd()

        val spaceId = resources.getInteger(R.integer.space_id_video_free_ad)
        // Created here but loads nothing until the play-video button is tapped (see initVideoAd).
        rewardVideoAdController = LoginFreeAdRewardVideoAdController(this, lifecycle, spaceId)
    }

    private fun initViews() {
        immerseStatusBar(findViewById(R.id.action_bar))
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        // Only reader entry makes the title open login; on the bookshelf path this click does
        // nothing.
        findViewById<View>(R.id.action_bar_title).setOnClickListener {
            if (mEnter == ENTER_READER) {
                LoginActivity.openLoginActivity(this)
            }
        }
        mTip = findViewById(R.id.free_ad_tip)
        mBtnPlayVideo = findViewById(R.id.btn_play_video)
        mBtnContinueRead = findViewById(R.id.btn_continue_read)
        mBtnGoLogin = findViewById(R.id.btn_go_login)
        mWatchStatue = findViewById(R.id.watch_statue)
        mImgRecycler = findViewById(R.id.recycler_ad_enter_list)

        // 突出显示提示文字中的免广告时长
        val tipText = ReaderApplication.getContext().getString(R.string.dialog_login_free_ad_tip, 1)
        // Each span range comes from indexOf on the formatted text, so the string must contain "1"
        // and the target phrase. indexOf would return -1 otherwise, and setSpan throws on a
        // negative start.
        val spannableStringBuilder = SpannableString(tipText)
        val colorBlue1 = ForegroundColorSpan(0xFF020C7A.toInt())
        val underline1 = UnderlineSpan()
        val typeFace1 = StyleSpan(Typeface.BOLD_ITALIC)
        val absoluteSizeSpan1 = AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.dp26))
        val colorRed = ForegroundColorSpan(0xFFFF946A.toInt())
        val underline2 = UnderlineSpan()
        val typeface2 = StyleSpan(Typeface.BOLD)
        val absoluteSizeSpan2 = AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.dp20))
        val colorBlue2 = ForegroundColorSpan(0xFF020C7A.toInt())
        val underline3 = UnderlineSpan()
        val typeFace3 = StyleSpan(Typeface.BOLD)
        val absoluteSizeSpan3 = AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.dp14))
        // All eight spans on "1" cover the same first occurrence; the second group (blue, dp14) is
        // added later over the same range as the first group (blue, dp26).
        spannableStringBuilder.setSpan(colorBlue1, tipText.indexOf("1"), tipText.indexOf("1") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(underline1, tipText.indexOf("1"), tipText.indexOf("1") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(absoluteSizeSpan1, tipText.indexOf("1"), tipText.indexOf("1") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(typeFace1, tipText.indexOf("1"), tipText.indexOf("1") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // This literal must match the formatted resource text exactly, spaces included, for the
        // red dp20 styling to land.
        val target = "免 1 小时广告"
        spannableStringBuilder.setSpan(colorRed, tipText.indexOf(target), tipText.indexOf(target) + target.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(underline2, tipText.indexOf(target), tipText.indexOf(target) + target.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(absoluteSizeSpan2, tipText.indexOf(target), tipText.indexOf(target) + target.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(typeface2, tipText.indexOf(target), tipText.indexOf(target) + target.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        spannableStringBuilder.setSpan(colorBlue2, tipText.indexOf("1"), tipText.indexOf("1") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(underline3, tipText.indexOf("1"), tipText.indexOf("1") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(absoluteSizeSpan3, tipText.indexOf("1"), tipText.indexOf("1") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(typeFace3, tipText.indexOf("1"), tipText.indexOf("1") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mTip?.text = spannableStringBuilder

        initAdEnterRecycler()
        mBtnPlayVideo?.setOnClickListener(this)
        mBtnContinueRead?.setOnClickListener(this)
        mBtnGoLogin?.setOnClickListener(this)
        mWatchStatue?.visibility = View.VISIBLE
        // The hour count 1 here matches the count formatted into the tip above.
        mWatchStatue?.text = ReaderApplication.getContext().getString(R.string.get_ad_free_hours, 1)
        if (mEnter == ENTER_BOOKSHLEF) {
            mBtnContinueRead?.visibility = View.GONE
            findViewById<View>(R.id.btn_back).visibility = View.VISIBLE
        } else if (mEnter == ENTER_READER) {
            mBtnContinueRead?.visibility = View.VISIBLE
            findViewById<View>(R.id.btn_back).visibility = View.GONE
            mBtnContinueRead?.text = "3s后继续阅读"
            // Ticks start after 1000 ms and repeat every 1000 ms. Until the first tick the label
            // set just above is shown. Each tick posts a UI update that shows the remaining count
            // while i is 0 or more. Once i has dropped below zero, the update unlocks
            // continueRead, shows the plain label and cancels the timer.
            timer.schedule(object : TimerTask() {
                var i = 3
                override fun run() {
                    // TimerTask runs on a background thread, so view changes are posted to the
                    // main thread.
                    runOnUiThread {
                        if (i >= 0) {
                            canContinueRead = false
                            mBtnContinueRead?.text = i.toString() + "s后继续阅读"
                        } else {
                            canContinueRead = true
                            mBtnContinueRead?.text = "继续阅读"
                            timer.cancel()
                        }
                    }
                    // Runs on the timer thread right after posting, so the posted block reads i
                    // after this decrement may already have happened.
                    i--
                }
            }, 1000, 1000)
        }
    }

    private fun initAdEnterRecycler() {
        // Seven images in two columns give four rows, with one image in the last row.
        val datas = arrayListOf<Int>()
        datas.add(R.drawable.img_load_splash)
        datas.add(R.drawable.img_wake_spalsh)
        datas.add(R.drawable.img_banner)
        datas.add(R.drawable.img_read_end)
        datas.add(R.drawable.img_search_result)
        datas.add(R.drawable.img_community_ad)
        datas.add(R.drawable.img_book_intro)
        val adapter = FreeAdEnterImgRecyclerAdapter(this, datas)
        mImgRecycler = findViewById(R.id.recycler_ad_enter_list)
        mImgRecycler?.adapter = adapter
        mImgRecycler?.isFocusable = false
        mImgRecycler?.isFocusableInTouchMode = false
        // Vertical scrolling is disabled, so the grid does not scroll inside itself.
        val gridLayoutManager = object : GridLayoutManager(this, 2) {
            override fun canScrollVertically(): Boolean = false
        }
        mImgRecycler?.layoutManager = gridLayoutManager
        val padding = resources.getDimensionPixelSize(R.dimen.dp5)
        mImgRecycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // The ?: 0 only applies when mImgRecycler is null. A NO_POSITION result (-1) gives
                // -1 % 2 == -1, so such a view gets the right-column offset.
                val position = mImgRecycler?.getChildAdapterPosition(view) ?: 0
                // Even positions form the left column and get a right gap; odd positions form the
                // right column and get a left gap. With padding p, the two columns sit 2p apart,
                // which matches the 2p bottom gap between rows.
                if (position % 2 == 0) {
                    outRect.right = padding
                } else {
                    outRect.left = padding
                }
                outRect.bottom = padding * 2
            }
        })
    }

    /**
     * Runs on returning from another activity such as LoginActivity or the video ad. It first
     * rechecks the not-logged-in free-ad timeout, then closes reader-entry pages once the user is
     * logged in.
     */
    override fun onRestart() {
        super.onRestart()
        IncentiveVideoController.getInstance().checkFreeAdTimeoutOfNotLogin()
        val ucManager = UCManager.ins()
        if (ucManager.isLogin()) {
            if (mEnter == ENTER_READER) {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The banner is loaded only once, in onCreate; each resume only hides its container if the
        // ad-free state is now active.
        hideBannerAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        onDestroyBannerAd()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_play_video -> {
                // Taps are dropped when isFast returns true for the "showVideoAd" key with 3000.
                if (!FastRequestRestrictUtils.isFast("showVideoAd", 3000)) {
                    initVideoAd()
                }
            }

            R.id.btn_continue_read -> {
                continueRead()
            }

            R.id.btn_go_login -> {
                LoginActivity.openLoginActivity(this)
            }
        }
    }

    /**
     * Before the countdown ends this returns silently, so the tap is ignored with no feedback.
     */
    private fun continueRead() {
        if (!canContinueRead) {
            return
        }
        finish()
    }

    private fun showInformationAd() {
        // Looks up the container view only; nothing is loaded into it.
        val infomationAdContainer: FrameLayout = findViewById(R.id.infomation_ad_container)
    }

    private fun showBannerAd() {
        mLayoutContainerAd = findViewById(R.id.banner_ad_container)
        if (mLayoutContainerAd != null) {
            showBannerAd(mLayoutContainerAd!!)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consuming the key for reader entry stops back from closing the page; the user must log
        // in, watch the video or wait for the continue button.
        if (keyCode == KeyEvent.KEYCODE_BACK && mEnter == ENTER_READER) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Covers back dispatch that does not pass through onKeyDown; only bookshelf entry falls
     * through to the default close.
     */
    override fun onBackPressed() {
        if (mEnter == ENTER_BOOKSHLEF) {
            super.onBackPressed()
        }
    }


    /**
     * 初始化并显示banner广告
     */
    private fun showBannerAd(adContainer: ViewGroup) {
        //activity销毁后不再加载广告
        if (ActivityUtils.assertActivityDestroyed(this)) {
            return
        }
        val spaceId = this.resources.getInteger(R.integer.space_id_banner_search)
        if (mBannerAdController == null) {
            mBannerAdController = BannerAdController(this, lifecycle, spaceId)
        }

        //返回错误码
        val errorCode: String = mBannerAdController!!.loadAd(adContainer)
        // An empty error string from loadAd means success, and only then is the container made
        // visible. Any non-empty code is reported with the page name, and the container stays at
        // its layout visibility.
        if (errorCode.isEmpty()) {
            //加载成功，显示广告容器
            mLayoutContainerAd?.visibility = View.VISIBLE
        } else {
            //加载失败
            //友盟统计
            UmengEventHelper.onBannerLoadFailed("登录免广告页", errorCode)
        }
    }

    /**
     * 如果免广告成功，则会隐藏广告
     */
    private fun hideBannerAd() {
        // The callback may fire after destruction; mLayoutContainerAd is then null, and the safe
        // call makes the hide a no-op.
        AdFreeManager.checkAdFreeState(object : AdFreeManager.OnAdFreeStateCallback {
            override fun onAdFreeState(adFree: Boolean) {
                if (adFree) {
                    mLayoutContainerAd?.visibility = View.GONE
                }
            }

        })
    }

    /**
     * Releases the controller and drops both references; a later showBannerAd would build a new
     * controller.
     */
    private fun onDestroyBannerAd() {
        mBannerAdController?.onDestroy()
        mBannerAdController = null
        mLayoutContainerAd = null
    }

    /**
     * Inner class so its callbacks can set this activity's result, show toasts and close it.
     */
    private inner class LoginFreeAdRewardVideoAdController(activity: FragmentActivity, lifecycle: Lifecycle, spaceId: Int)
        : RewardVideoAdController(activity, lifecycle, spaceId) {
        /**
         * The toast includes adError?.code, so a null error shows "null" as the code.
         */
        override fun onError(adInfo: AdInfo?, adError: AdError?) {
            super.onError(adInfo, adError)
            ToastUtils.showToast(this@LoginFreeAdActivity, "视频错误，请稍后重试！错误代码=${adError?.code}")
        }

        /**
         * Does not call super; a destroyed activity gets neither the result nor the free-ad grant.
         * setResult reaches the caller only when it was opened through the requestCode overload of
         * openActivity.
         */
        override fun onReward(info: AdInfo?) {
            if (!isActivityDestroyed()) {
                setResult(RESULT_CODE_FREE_AD)
                IncentiveVideoController.getInstance().watchCompleteWithFreeAd(this@LoginFreeAdActivity)
            }
        }

        override fun onFinish(adInfo: AdInfo?) {
            // Closing here returns the RESULT_CODE_FREE_AD result set in onReward, if onReward ran
            // first.
            super.onFinish(adInfo)
            //视频播放结束后关闭
            if (!isActivityDestroyed()) {
                finish()
            }
        }
    }

    private fun initVideoAd() {
        if (isActivityDestroyed()) {
            return
        }
        // A null controller yields a null code, which is treated like success and not reported.
        val errorCode: String? = rewardVideoAdController?.loadAndShowAd()

        if (!errorCode.isNullOrEmpty()) {
            UmengEventHelper.onRewardVideoLoadFailed("登录免广告页", errorCode)
        }
    }

    private fun isActivityDestroyed(): Boolean {
        //activity销毁后不再显示广告
        return ActivityUtils.assertActivityDestroyed(this)
    }

    companion object {
        /**
         * Result code set in onReward and read by callers that used openActivity with a
         * requestCode.
         */
        const val RESULT_CODE_FREE_AD = 309
        const val KEY_ENTER = "enter"
        private val TAG = "LoginFreeAdActivity"
        const val ENTER_BOOKSHLEF = 1
        const val ENTER_READER = 2

        /**
         * Use this overload when the caller needs RESULT_CODE_FREE_AD back in onActivityResult.
         */
        fun openActivity(last: Activity, enter: Int, requestCode: Int) {
            val intent = Intent(last, LoginFreeAdActivity::class.java)
            intent.putExtra(KEY_ENTER, enter)
            last.startActivityForResult(intent, requestCode)
        }

        /**
         * Fire-and-forget: any result set by this page is not delivered to the caller.
         */
        fun openActivity(last: Activity, enter: Int) {
            val intent = Intent(last, LoginFreeAdActivity::class.java)
            intent.putExtra(KEY_ENTER, enter)
            last.startActivity(intent)
        }
    }

    override fun getPVTitle(): String {
        return "登录免广告"
    }
}
