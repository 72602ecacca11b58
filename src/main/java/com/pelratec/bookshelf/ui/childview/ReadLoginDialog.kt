/*
 * A full-screen dialog that copies the reading page's look: source line, clock, progress and
 * battery, colored to the current reading theme. It asks the user to log in, offers a reward video
 * for ad-free time, and shows banner and feed ads. The constructor's init block stores the entry
 * point, source and progress. show(String, Float) refreshes these values and calls Dialog.show(),
 * which runs onCreate and initViews the first time. It then registers a battery receiver, posts
 * the ad loading and schedules the continue-reading unlock. The shared canContinueRead flag gates
 * both the continue button and the swipe-to-close touch handler; dismiss clears the flag and
 * unregisters the receiver.
 */
package com.pelratec.bookshelf.ui.childview

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.quadalio.adwrap.BannerAdController
import com.quadalio.adwrap.FeedsAdController
import com.quadalio.adwrap.RewardVideoAdController
import com.quadalio.core.ad.data.AdError
import com.quadalio.core.ad.data.AdInfo
import com.jalvabex.baselib.BaseApplication
import com.jalvabex.baselib.utils.ActivityUtils
import com.jalvabex.baselib.utils.DateUtils
import com.jalvabex.baselib.utils.FastRequestRestrictUtils
import com.jalvabex.baselib.utils.LogUtils
import com.jalvabex.baselib.utils.NotchScreenUtils
import com.jalvabex.baselib.utils.toast.ToastUtils
import com.pelratec.R
import com.pelratec.ReaderApplication
import com.pelratec.bookshelf.framework.cache.ReadSetting
import com.pelratec.bookshelf.ui.commonview.BatteryCapacityProgressView
import com.pelratec.common.manager.AdFreeManager
import com.pelratec.me.manager.UCManager
import com.pelratec.me.ui.activity.LoginVerifyActivity
import com.pelratec.report.umeng.UmengEventHelper
import com.pelratec.videoaward.controller.IncentiveVideoController

import java.text.SimpleDateFormat
import java.util.Date

/**
 * The constructor values are copied into the m-prefixed fields by the init block further down.
 * Kotlin runs property initializers and init blocks in textual order, so that block runs after the
 * fields above it and the touch listener are set up.
 */
class ReadLoginDialog(
        var activity: Activity,
        var enter: Int,
        var sourceName: String = "",
        var totalProgress: Float = 0f
) : Dialog(activity, R.style.dialogReadLoginStyle), View.OnClickListener {
    /**
     * Main-thread handler used both for the two-second continue-reading unlock and for deferring
     * ad loading until after show() returns.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var mBtnContinueRead: TextView? = null
    private var mLayoutContainerAd: ViewGroup? = null
    private var mFeedsAdController: FeedsAdController? = null
    private var mBannerAdController: BannerAdController? = null
    /**
     * Starts at -1 but is replaced by the constructor's enter in init. initViews compares it with
     * ENTER_BOOKSHLEF and ENTER_READER.
     */
    var mEnter = -1
    private var mTip: TextView? = null
    private var mLoginTip: TextView? = null
    private var mRewardVideoAdController: RewardVideoAdController? = null
    private var mRootLayout: View? = null
    private var mContent: NestedScrollView? = null
    private var mBtnPlayVideo: View? = null
    private var mTime: TextView? = null
    private var mChapterNameTextView: TextView? = null
    private var mReadProgress: TextView? = null
    private var mWatchStatue: TextView? = null
    /**
     * Built lazily on the first show(String, Float) and set back to null by dismiss, so a later
     * show creates and registers a fresh receiver.
     */
    private var mBatInfoReceiver: BroadcastReceiver? = null
    private var mBatteryProgress: BatteryCapacityProgressView? = null
    private var mSourceName: String? = null
    private var mTotalProgress = 0f
    /**
     * Gates both continueRead() and the swipe handler. showContinueRead sets it two seconds after
     * being called, and hideContinueRead clears it.
     */
    private var canContinueRead = false
    private var mBtnGoLogin: TextView? = null
    private var mbtnGoLoginNight: TextView? = null
    /**
     * Background drawables are decoded only when their color mode is first used, then kept for the
     * life of this dialog instance.
     */
    private var violetDrawable: Drawable? = null
    private var paperDrawable: Drawable? = null
    private var customDrawable: Drawable? = null

    /**
     * Resolved from the dialog's context on every access. It supplies the dimension sizes for the
     * spans and the bitmaps for the themed backgrounds.
     */
    private val resources: Resources
        get() = getContext().resources

    /**
     * Dialog calls this once, on the first show(). It sizes the window to fill the screen with no
     * dim and a white base, applies full-screen flags, and only then builds the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_read_login)
        LogUtils.i(TAG, "onCreate")
        val window = window
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.dimAmount = 0f
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        window.setWindowAnimations(R.style.dialogReadLoginAnim)
        window.attributes = lp
        onWindowAttributesChanged(lp)
        fullScreen(context)
        // With setCancelable(false), Back does not close the dialog. Closing happens through
        // dismiss from the continue button, a swipe, or the end of the reward video.
        setCanceledOnTouchOutside(true)
        setCancelable(false)
        initViews()
    }

    /**
     * Binds every view and fills in the reading info. It then styles the ad-free tip, chooses
     * button visibility from the entry point, and applies theme colors and login-dependent
     * visibility, in that order.
     */
    private fun initViews() {
        mRootLayout = findViewById(R.id.root)
        mContent = findViewById(R.id.content)
        mTip = findViewById(R.id.free_ad_tip)
        mLoginTip = findViewById(R.id.login_tip)
        mBtnPlayVideo = findViewById(R.id.btn_play_video)
        mBtnContinueRead = findViewById(R.id.btn_continue_read)
        mBtnGoLogin = findViewById(R.id.btn_go_login)
        mbtnGoLoginNight = findViewById(R.id.btn_go_login_night)
        mWatchStatue = findViewById(R.id.watch_statue)
        mChapterNameTextView = findViewById(R.id.chapter_name)
        mTime = findViewById(R.id.current_time)
        mReadProgress = findViewById(R.id.read_progress)
        mBatteryProgress = findViewById(R.id.battery_progress)
        // At this point the views exist, so the source name and progress stored by init or
        // show(String, Float) become visible.
        updateInfo()
        // The tip resource is formatted with 1. Every span below locates its range with indexOf,
        // so the formatted text must contain both a "1" and the phrase "免 1 小时广告". A missing match
        // gives -1 and an invalid span range.
        val str = ReaderApplication.getContext().getString(R.string.dialog_login_free_ad_tip, 1)
        val spannable = SpannableString(str)
        val foregroundColorSpan = ForegroundColorSpan(-0xfdf386)
        val underlineSpan = UnderlineSpan()
        val styleSpanHour = StyleSpan(Typeface.BOLD_ITALIC)
        val dp24 = AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.dp26))
        val fColorSpan = ForegroundColorSpan(-0x6b96)
        val sStriveSpan = StyleSpan(Typeface.BOLD)
        val font16 = AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.dp20))
        val hourColor = ForegroundColorSpan(-0x6b96)
        val hourUnderLine = UnderlineSpan()
        val hourStrive = StyleSpan(Typeface.BOLD_ITALIC)
        val hourFontDp25 = AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.dp26))
        // These digit spans cover only the first "1" in the string. The same range gets a second
        // set of spans below, which are added after these.
        spannable.setSpan(foregroundColorSpan, str.indexOf("1"), str.indexOf("1") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(underlineSpan, str.indexOf("1"), str.indexOf("1") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(dp24, str.indexOf("1"), str.indexOf("1") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(styleSpanHour, str.indexOf("1"), str.indexOf("1") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // The length 8 is the character count of "免 1 小时广告": one ideograph, space, digit, space
        // and four ideographs. So the color, size and bold spans cover exactly that phrase.
        spannable.setSpan(fColorSpan, str.indexOf("免 1 小时广告"), str.indexOf("免 1 小时广告") + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(font16, str.indexOf("免 1 小时广告"), str.indexOf("免 1 小时广告") + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(sStriveSpan, str.indexOf("免 1 小时广告"), str.indexOf("免 1 小时广告") + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(hourColor, str.indexOf("1"), str.indexOf("1") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(hourUnderLine, str.indexOf("1"), str.indexOf("1") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(hourFontDp25, str.indexOf("1"), str.indexOf("1") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(hourStrive, str.indexOf("1"), str.indexOf("1") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        if (mTip != null) {
            mTip?.setText(spannable)
        }

        mBtnPlayVideo?.setOnClickListener(this)
        mBtnContinueRead?.setOnClickListener(this)
        mBtnGoLogin?.setOnClickListener(this)
        mbtnGoLoginNight?.setOnClickListener(this)
        // The button starts hidden and locked for every entry point. Only ENTER_READER schedules
        // an unlock here, while show(String, Float) schedules another unlock for either entry.
        hideContinueRead()
        mWatchStatue?.visibility = View.VISIBLE
        mWatchStatue?.text = ReaderApplication.getContext().getString(R.string.get_ad_free_hours, 1)

        if (mEnter == ENTER_BOOKSHLEF) {
            mBtnContinueRead?.visibility = View.GONE
        } else if (mEnter == ENTER_READER) {
            mBtnContinueRead?.visibility = View.VISIBLE
            // The text stays empty until the delayed runnable in showContinueRead sets the label.
            mBtnContinueRead?.text = ""

            showContinueRead()
        }

        val mMode = ReadSetting.getInstance().colorMode
        var bgDrawable: Drawable? = null
        var textColor: Int
        // Night theme wins over the stored color mode for the background. mMode is still read from
        // colorMode, so a CUSTOM mode under night theme still switches the text color below.
        if (ReadSetting.getInstance().isNightTheme) {
            bgDrawable = ColorDrawable(ReadSetting.ColorMode.NIGHT.BgColor)
            textColor = ReadSetting.ColorMode.NIGHT.TextColor
            if (!UCManager.ins().isLogin) {
                mbtnGoLoginNight?.visibility = View.VISIBLE
            }
            findViewById<View>(R.id.btn_gp_login_shadow).visibility = View.GONE
            mWatchStatue?.setTextColor(resources.getColor(R.color.color_ccc))

        } else {
            mWatchStatue?.setTextColor(resources.getColor(R.color.white))
            mbtnGoLoginNight?.visibility = View.GONE
            findViewById<View>(R.id.btn_gp_login_shadow).visibility = View.VISIBLE
            // Image-based modes wrap a decoded bitmap, and plain modes use their BgColor. Any
            // other mode leaves bgDrawable null, which skips all text coloring below.
            when (mMode) {
                ReadSetting.ColorMode.SAFE_EYE, ReadSetting.ColorMode.CLEAN, ReadSetting.ColorMode.NIGHT -> {
                    bgDrawable = ColorDrawable(mMode.BgColor)
                }

                ReadSetting.ColorMode.VIOLET -> {
                    if (violetDrawable == null) {
                        violetDrawable = BitmapDrawable(resources, BitmapFactory.decodeResource(resources, R.drawable.img_blue_bg))
                    }
                    bgDrawable = violetDrawable
                }

                ReadSetting.ColorMode.PAPER -> {
                    if (paperDrawable == null) {
                        paperDrawable = BitmapDrawable(resources, BitmapFactory.decodeResource(resources, R.drawable.img_yello_bg))
                    }
                    bgDrawable = paperDrawable
                }

                ReadSetting.ColorMode.CUSTOM -> {
                    if (customDrawable == null) {
                        // Uses the user's custom background bitmap from ReadSetting as it is at
                        // this moment. A change made after the first decode is not picked up by
                        // this dialog instance.
                        customDrawable = BitmapDrawable(resources, ReadSetting.getInstance().customBgBitmap)
                    }
                    bgDrawable = customDrawable
                }

                else -> {

                }
            }
            textColor = mMode.TextColor
        }

        // Text colors are applied only when a background was chosen. A textColor of -1 leaves
        // every text view at its layout color.
        if (bgDrawable != null) {
            mRootLayout?.background = bgDrawable
            if (mMode == ReadSetting.ColorMode.CUSTOM) {
                textColor = ReadSetting.getInstance().customTextColor
            }
            if (textColor != -1) {
                // 动态设置控件的颜色
                mTip?.setTextColor(textColor)
                mChapterNameTextView?.setTextColor(textColor)
                mTime?.setTextColor(textColor)
                mReadProgress?.setTextColor(textColor)
                mBtnContinueRead?.setTextColor(textColor)
                mBatteryProgress?.setColor(textColor)
                mLoginTip?.setTextColor(textColor)
            }
        }
        // Installed on the scroll content, so swipes over the page can close the dialog once
        // reading is unlocked.
        mContent?.setOnTouchListener(mContentTouch)

        // This runs last, so it decides the login shadow's visibility even when the night branch
        // above has hidden it.
        if (UCManager.ins().isLogin) {
            findViewById<View>(R.id.btn_gp_login_shadow).visibility = View.GONE
            mLoginTip?.visibility = View.GONE

        } else {
            findViewById<View>(R.id.btn_gp_login_shadow).visibility = View.VISIBLE
            mLoginTip?.visibility = View.VISIBLE

        }
    }

    /**
     * Each call queues its own runnable with no cancel. After 2000 ms it unlocks continueRead and
     * the swipe handler and shows the labeled button.
     */
    private fun showContinueRead() {
        // delay 2 seconds
        handler.postDelayed({
            canContinueRead = true
            mBtnContinueRead?.visibility = View.VISIBLE
            mBtnContinueRead?.text = "继续阅读"
        }, 2000)
    }

    /**
     * Locks reading immediately; called on view setup and on every dismiss.
     */
    private fun hideContinueRead() {
        canContinueRead = false
        mBtnContinueRead?.visibility = View.GONE
    }

    /**
     * Before onCreate the views are still null, so these safe calls do nothing. The values are
     * written again once initViews runs.
     */
    private fun updateInfo() {
        mChapterNameTextView?.setText(ReaderApplication.getContext().getString(R.string.history_book_source, mSourceName))
        // The time is a one-time 24-hour snapshot, for example "14:05", taken when this method
        // runs. It is not refreshed while the dialog stays open.
        mTime?.text = SimpleDateFormat("HH:mm").format(Date(System.currentTimeMillis()))
        // 继续阅读的百分比
        mReadProgress?.text = "${String.format("%.2f%%  %d/%d", mTotalProgress, 1, 1)}"
    }

    /**
     * From Android P on, content is laid out into the short-edge cutout. Before that, the
     * vendor-specific NotchScreenUtils helpers are tried in turn.
     */
    private fun fullScreen(activity: Context) {
        try {
            val mFullScreen = ReadSetting.getInstance().isFullScreen
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                val lp = window!!.attributes
                lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window!!.attributes = lp
            } else if (NotchScreenUtils.hasNotchAtHuaWei(activity)) {
                NotchScreenUtils.setFullScreenWindowLayoutInDisplayCutoutInHuaWei(window)
            } else if (NotchScreenUtils.hasNotchAtXiaoMi(activity)) {
                NotchScreenUtils.setOpenEarAreaXiaoMi(
                    window,
                    1792
                )
            }
            // The stored full-screen preference matters only at API 19 and below. Newer versions
            // always get the system UI flags. Any exception is logged and swallowed, so the dialog
            // still opens.
            if (Build.VERSION.SDK_INT > 19) {
                // immersive sticky, fullscreen, hidden navigation, low profile
                window!!.decorView.systemUiVisibility =
                    window!!.decorView.systemUiVisibility or 0x1607
            } else {
                if (mFullScreen) {
                    window!!.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                } else {
                    window!!.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            }
        } catch (e: Throwable) {
            LogUtils.e(TAG, e.message)
        }
    }

    /**
     * Public entry used instead of plain show(). It stores new values and refreshes any existing
     * views before Dialog.show(), which runs onCreate on the first call.
     */
    fun show(sourceName: String, totalProgress: Float) {
        mSourceName = sourceName
        mTotalProgress = totalProgress
        updateInfo()
        show()
        if (activity != null) {
            if (mBatInfoReceiver == null) {
                // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the
                // current level at once. The level is passed as progress, with 0 when the extra is
                // missing.
                mBatInfoReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        val action = intent.action
                        if (Intent.ACTION_BATTERY_CHANGED == action) { // 电池电量变化
                            val level = intent.getIntExtra("level", 0)
                            intent.getIntExtra("scale", 100)
                            mBatteryProgress?.setProgress(level.toFloat())
                        }
                    }
                }
            }
            // The receiver is registered again on every show(String, Float). dismiss unregisters
            // it and sets it to null, which keeps register and unregister paired.
            try {
                context.registerReceiver(
                    mBatInfoReceiver,
                    IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Posting defers ad loading until after the dialog's content view exists and show() has
        // returned on the main thread.
        handler.post(Runnable {
            showBannerAd()
            showInformationAd()
        })
        showContinueRead()
    }

    /**
     * When the activity is already destroyed, this returns before closing the dialog,
     * unregistering the receiver or locking reading.
     */
    override fun dismiss() {
        if (ActivityUtils.assertActivityDestroyed(activity)) {
            return
        }
        super.dismiss()
        if (mBatInfoReceiver != null) {
            // unregisterReceiver throws for a receiver that is not registered, so failures are
            // caught and the field is still cleared.
            try {
                context.unregisterReceiver(mBatInfoReceiver)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            mBatInfoReceiver = null
        }
        hideContinueRead()
    }

    private val mContentTouch: View.OnTouchListener = object : View.OnTouchListener {
        private var downX = 0f

        // While reading is locked, it returns false so the scroll view scrolls normally. Once
        // unlocked, it consumes every event. An UP whose x is at or left of the DOWN x closes the
        // dialog: down 300, up 120 gives 180, which dismisses. Down 100, up 250 gives -150, which
        // stays open.
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            LogUtils.i(
                TAG,
                "canContinueRead=$canContinueRead"
            )
            if (canContinueRead) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> downX = event.x
                    MotionEvent.ACTION_UP -> {
                        val upX = event.x
                        if (downX - upX >= 0) {
                            dismiss()
                        }
                    }

                    else -> {
                    }
                }
                return true
            }
            return false
        }
    }

    init {
        mEnter = enter
        mSourceName = sourceName
        mTotalProgress = totalProgress
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The click goes ahead only when FastRequestRestrictUtils.isFast returns false for the
            // "showVideoAd" key with 3000.
            R.id.btn_play_video ->
                if (!FastRequestRestrictUtils.isFast("showVideoAd", 3000)) {
                    showVideoAd()
                }
            R.id.btn_continue_read -> continueRead()
            // Both login buttons open the same verification screen and leave the dialog open.
            R.id.btn_go_login, R.id.btn_go_login_night -> LoginVerifyActivity.openActivity(
                activity
            )
        }
    }

    /**
     * The button becomes visible with its label at the same moment the flag is set. This check
     * ignores taps before the two-second unlock.
     */
    private fun continueRead() {
        if (!canContinueRead) {
            return
        }
        dismiss()
    }

    /**
     * Feed ads show only in portrait and only for a FragmentActivity host. In landscape the
     * container is hidden and nothing loads.
     */
    private fun showInformationAd() {
        if (ActivityUtils.assertActivityDestroyed(activity)) {
            return
        }
        val mLayoutInformationAd = findViewById<FrameLayout>(R.id.infomation_ad_container)
        if (!ReadSetting.getInstance().isPortrait) {
            mLayoutInformationAd.visibility = View.GONE
            return
        }
        if (activity is FragmentActivity) {
            val fragmentActivity = activity as FragmentActivity?
            val spaceId = fragmentActivity!!.resources.getInteger(R.integer.space_id_feed_read_insert_page)
            // The controller is created once and kept in the field, so later shows reuse it. An
            // empty errMsg means success and reveals the container. Any other value is reported
            // and the container is left as it was.
            var mFeedsAdController: FeedsAdController? = mFeedsAdController
            if (mFeedsAdController == null) {
                val lifecycle = fragmentActivity.lifecycle
                mFeedsAdController = ReadLoginFeedsAdController(fragmentActivity, lifecycle, spaceId)
            }
            this.mFeedsAdController = mFeedsAdController
            val errMsg = mFeedsAdController.loadAndShowAd(mLayoutInformationAd, 0L)
            if (errMsg.isNotEmpty()) {
                UmengEventHelper.onFeedsLoadFailed("阅读器插页", errMsg)
            } else {
                mLayoutInformationAd.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 显示BannerAd广告
     */
    private fun showBannerAd() {
        mLayoutContainerAd = findViewById(R.id.banner_ad_container)
        if (null != mLayoutContainerAd) {
            showBannerAd(mLayoutContainerAd!!)
        }
    }

    private val isActivityDestroyed: Boolean
        get() = ActivityUtils.assertActivityDestroyed(activity)

    /**
     * Unlike the feed and video paths, this builds a new BannerAdController on every call and then
     * replaces the stored one.
     */
    private fun showBannerAd(layoutContainerAd: ViewGroup) {
        if (ActivityUtils.assertActivityDestroyed(activity)) {
            return
        }
        if (!ReadSetting.getInstance().isPortrait) {
            mLayoutContainerAd?.visibility = View.GONE
            return
        }
        if (activity is FragmentActivity) {
            val spaceId = resources.getInteger(R.integer.space_id_banner_search)
            val fragmentActivity = activity as FragmentActivity?
            val lifecycle = fragmentActivity!!.lifecycle
            val mBannerAdController = BannerAdController(fragmentActivity, lifecycle, spaceId)
            val errMsg = mBannerAdController.loadAd(layoutContainerAd)
            if (errMsg.isEmpty()) {
                mLayoutContainerAd?.visibility = View.VISIBLE
            } else {
                UmengEventHelper.onBannerLoadFailed("阅读器插页", errMsg)
            }
            this.mBannerAdController = mBannerAdController
        }
    }

    /**
     * Assumes the host activity is a FragmentActivity. The reward controller is created once and
     * reused for later clicks, and a non-empty errMsg is reported as a load failure.
     */
    private fun showVideoAd() {
        if (isActivityDestroyed) {
            return
        }
        var mRewardVideoAdController = mRewardVideoAdController
        if (mRewardVideoAdController == null) {
            val fragmentActivity = activity as FragmentActivity
            val lifecycle = fragmentActivity.lifecycle
            val spaceId = activity.resources.getInteger(R.integer.space_id_video_free_ad)
            mRewardVideoAdController = ReadLoginRewardVideoAdController(fragmentActivity, lifecycle, spaceId)
        }
        this.mRewardVideoAdController = mRewardVideoAdController
        val errMsg = mRewardVideoAdController.loadAndShowAd()
        if (errMsg.isNotEmpty()) {
            UmengEventHelper.onRewardVideoLoadFailed("阅读器插页", errMsg)
        }
    }

    /**
     * Given a network time in milliseconds, stores the offline ad-free deadline as that time plus
     * IncentiveVideoController.X_FREE_AD_TIMEOUT.
     */
    private class FreeAdTimeCallback : DateUtils.OnNetCurrentTimeMillisCallback {
        override fun onRunInUIThreadNetCurrentTimeMillis(millis: Long) {
            AdFreeManager.setOfflineAdFreeDeadline(millis + IncentiveVideoController.X_FREE_AD_TIMEOUT)
        }
    }

    /**
     * Ties the reward video's lifecycle to this dialog. An error shows a toast that includes the
     * error code, finishing the video closes the dialog, and the reward grants ad-free time
     * through IncentiveVideoController.
     */
    private inner class ReadLoginRewardVideoAdController(activity: FragmentActivity, lifecycle: Lifecycle, spaceId: Int) :
            RewardVideoAdController(activity, lifecycle, spaceId) {

        override fun onError(adInfo: AdInfo?, adError: AdError?) {
            super.onError(adInfo, adError)
            // When adError is null the code part of the message reads "null".
            ToastUtils.showToast(
                BaseApplication.getContext(),
                "视频错误，请稍后重试！${"错误代码=" + (adError?.code)}"
            )
        }

        override fun onFinish(adInfo: AdInfo?) {
            super.onFinish(adInfo)
            this@ReadLoginDialog.dismiss()
        }

        override fun onReward(info: AdInfo?) {
            // The reward is granted only while the host activity is still alive.
            if (!isActivityDestroyed) {
                IncentiveVideoController.getInstance().watchCompleteWithFreeAd(activity)
            }
        }
    }

    /**
     * Feed controller for this dialog that supplies 5 as its showLeastSecond value to the base
     * FeedsAdController.
     */
    private inner class ReadLoginFeedsAdController(activity: FragmentActivity, lifecycle: Lifecycle, spaceId: Int) :
            FeedsAdController(activity, lifecycle, spaceId) {

        override val showLeastSecond: Long
            get() = 5
    }

    /**
     * The entry constants are matched against mEnter in initViews. Any other value leaves the
     * continue button's visibility as set by hideContinueRead.
     */
    companion object {
        const val ENTER_BOOKSHLEF = 1
        const val ENTER_READER = 2
        private const val TAG = "ReadLoginDialog"
    }

    // Unused filler fields
    private var spareTextFirst = "qwert1231b4ghbw534q"
    private var spareTextSecond = "qwert1231b4ghbw53hhw4q"
    private var spareTextThird = "qwert1231b4ghjn6j5bw534q"
    private var spareTextFourth = "qwert1231b4ghbwh354tbr534q"
    private var spareTextFifth = "qwert1231b4g5jwnhsthbw534q"

}
