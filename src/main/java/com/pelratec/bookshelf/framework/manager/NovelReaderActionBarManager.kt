/*
 * Connects the novel reader's top and bottom tool bars to the NovelReaderActivity: init looks up
 * views in both bars, binds this object as their click listener, and each click is routed to an
 * activity call. Website text and chapter seek bar max and progress are cached in fields, so
 * values set before init are applied once init finds the views. A one-time guide overlay is
 * inflated from view stubs when the top bar shows. It is dismissed on any click or when the bar
 * hides, and the hide also turns its resource flag off.
 */
package com.pelratec.bookshelf.framework.manager

import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import android.widget.TextView

import com.jalvabex.baselib.utils.DebugUtils
import com.pelratec.R
import com.pelratec.ReaderApplication
import com.pelratec.bookshelf.ui.activity.NovelReaderActivity
import com.pelratec.bookshelf.ui.childview.IBaseToolView
import com.pelratec.bookshelf.ui.childview.ReaderBottomBar
import com.pelratec.bookshelf.ui.childview.ReaderTopBar
import com.pelratec.common.manager.DisposableResourceManager
import com.pelratec.common.utils.LocationIsolateUtils
import com.pelratec.discover.search.ui.activity.BrowserActivity
import com.pelratec.me.manager.UCManager
import com.pelratec.report.umeng.UMengAgentUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class NovelReaderActionBarManager(activity: NovelReaderActivity) : BaseReaderActionBarManager<NovelReaderActivity>(activity), View.OnClickListener {

    private var mIvRefresh: View? = null

    /**
     * Loaded once from the application context and restarted on the refresh icon each time the
     * refresh text is tapped.
     */
    private val mAnimation: Animation = AnimationUtils.loadAnimation(ReaderApplication.getContext(), R.anim.rotate_refresh)

    /**
     * Kept so a website set before init is shown when init finds tv_website, and so the click
     * handler can open it.
     */
    private var mWebsite: String? = null
    private var mTvWebsite: TextView? = null
    private var mTvRefresh: View? = null
    private var mSeekBarChapter: SeekBar? = null
    /**
     * Cached so setChapterMax and setChapterProgress can be called before the seek bar exists;
     * init applies them.
     */
    private var mChapterMax = 0
    private var mChapterProgress = 0
    /**
     * Null until the first showGuideView; a ViewStub inflates only once, so these fields hold the
     * inflated views afterwards.
     */
    private var mIvGuideTop: View? = null
    private var mIvGuideBottom: View? = null

    private var mBtnChangeSource: View? = null
    private var commentContentView: TextView? = null


    override fun init(topBar: ReaderTopBar, bottomBar: ReaderBottomBar) {
        // The bars are read through mTopBar and mBottomBar after super.init, not through the
        // parameters; if either is null its whole block is skipped.
        super.init(topBar, bottomBar)
        mTopBar?.let { topBar ->
            topBar.findViewById<View>(R.id.btn_auto_refresh).setOnClickListener(this)
            topBar.findViewById<View>(R.id.btn_share_actionbar).setOnClickListener(this)
            topBar.findViewById<View>(R.id.btn_cache).apply {
                setOnClickListener(this@NovelReaderActionBarManager)
                // Outside develop mode at an isolated location, the cache button shows only from
                // validLevel 30 up: level 29 gives GONE, 30 gives VISIBLE; everywhere else it is
                // always visible.
                visibility = if (!DebugUtils.isDevelopMode &&
                        LocationIsolateUtils.isIsolateLocation()) {
                    if (UCManager.ins().personalInfo.validLevel < 30) View.GONE else View.VISIBLE
                } else View.VISIBLE
            }
            if (LocationIsolateUtils.isIsolateLocation()) {
                topBar.findViewById<View>(R.id.img_fttsapp).apply { visibility = View.GONE }
            }

            mIvRefresh = topBar.findViewById(R.id.iv_refresh)
            mTvRefresh = topBar.findViewById(R.id.tv_refresh)
            mTvRefresh?.setOnClickListener(this@NovelReaderActionBarManager)
            mTvWebsite = topBar.findViewById(R.id.tv_website)
            mTvWebsite?.setOnClickListener(this@NovelReaderActionBarManager)
            mTvWebsite?.text = mWebsite
            onShowGuide()
        }
        mBottomBar?.let { bottomBar ->
            bottomBar.findViewById<View>(R.id.button_book_review).setOnClickListener(this@NovelReaderActionBarManager)
            bottomBar.findViewById<View>(R.id.iv_show_comment).setOnClickListener(this@NovelReaderActionBarManager)
            bottomBar.findViewById<View>(R.id.ll_edit_comment).setOnClickListener(this@NovelReaderActionBarManager)
            commentContentView = bottomBar.findViewById(R.id.tv_content)
            bottomBar.findViewById<View>(R.id.button_pre_chapter).setOnClickListener(this@NovelReaderActionBarManager)
            bottomBar.findViewById<View>(R.id.button_next_chapter).setOnClickListener(this@NovelReaderActionBarManager)
            mSeekBarChapter = bottomBar.findViewById(R.id.seek_bar_chapter)
            mSeekBarChapter?.run {
                setOnSeekBarChangeListener(ChapterSeekBarChangeListener())
                // Max is set before progress because SeekBar clamps progress to the current max:
                // with a cached max of 300 and progress of 250, setting progress first against the
                // default max of 100 would leave 100.
                max = mChapterMax
                progress = mChapterProgress
            }

            mBtnChangeSource = bottomBar.findViewById(R.id.button_change_source)
            mBtnChangeSource?.setOnClickListener(this@NovelReaderActionBarManager)
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Every click dismisses the guide first, and the tracking call at the end runs whichever
        // view was clicked.
        hideGuide()
        super.onClick(v)
        when (v.id) {
            R.id.btn_auto_refresh -> {
                mActivity!!.hideActionBar()
                mActivity!!.enterAutoRefresh()

                UMengAgentUtils.dot(ReaderApplication.getContext(),
                                    "event_click_readingflip")
            }
            R.id.btn_share_actionbar -> {
                mActivity!!.showShareBook()
                mActivity!!.hideActionBar()
            }

            R.id.btn_cache -> {
                mActivity!!.showDownloadDialog()
                mActivity!!.hideActionBar()

                UMengAgentUtils.dot(ReaderApplication.getContext(),
                                    "event_click_readingdownload")
            }
            R.id.button_book_review -> mActivity!!.addBookMark()
            R.id.ll_edit_comment -> mActivity!!.openCommentDialog()
            R.id.iv_show_comment -> mActivity!!.openBookIntroWithComment()
            R.id.button_pre_chapter -> {
                // The seek bar is moved first and its new value becomes the target chapter:
                // progress 5 gives chapter 4 here, and 6 for the next button.
                val chapterIndex = changeChapterBarProgress(-1)
                mActivity!!.goChapter(chapterIndex, 8)
            }
            R.id.button_next_chapter -> {
                val chapterIndex = changeChapterBarProgress(1)
                mActivity!!.goChapter(chapterIndex, 7)
            }
            R.id.tv_website -> {
                // A null or empty website makes the tap do nothing.
                if (!TextUtils.isEmpty(mWebsite)) {
                    BrowserActivity.openActivity(mActivity, mWebsite)
                }
            }

            R.id.tv_refresh -> {
                mIvRefresh!!.startAnimation(mAnimation)
                mActivity!!.reloadContent()
            }

            R.id.button_change_source -> {
                mActivity!!.showSourceDialog(0)
                mActivity!!.hideActionBar()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun openDrawer() {
        mActivity!!.showChapterListView()
    }

    /**
     * Only jumps chapters when a drag ends; progress changes while dragging are ignored.
     */
    private inner class ChapterSeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
        var lastTouchProgressWithChapterBar: Int = 0
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            when (seekBar.id) {
                // The starting position is saved so onStopTrackingTouch can tell whether the thumb
                // actually moved.
                R.id.seek_bar_chapter -> lastTouchProgressWithChapterBar = seekBar.progress
            }
        }

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        }

        @SensorsDataInstrumented
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            when (seekBar.id) {
                R.id.seek_bar_chapter -> {
                    val progress = seekBar.progress
                    // A drag that ends where it began makes no jump: start 10, end 10 does
                    // nothing; end 12 calls goChapter(12, 7).
                    if (progress - lastTouchProgressWithChapterBar != 0) {
                        mActivity!!.goChapter(progress, 7)
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
        }
    }

    override fun finishActivity() {
        mActivity!!.onExitReader(11)
    }

    override fun destroy() {
        super.destroy()
    }

    /**
     * The listener is registered only if the guide flag is on at init. onShow checks the flag
     * again because onHide turns it off, so after the first hide later shows do not bring the
     * guide back.
     */
    private fun onShowGuide() {
        val topBar = mTopBar ?: return

        if (DisposableResourceManager.getInstance().isOn(DisposableResourceManager.RESOURCE_GUIDE_TRANS_TOOLS_BAR)) {
            topBar.setOnShowListener(object : IBaseToolView.OnShowListener {

                override fun onShow() {
                    if (!DisposableResourceManager.getInstance().isOn(DisposableResourceManager.RESOURCE_GUIDE_TRANS_TOOLS_BAR)) {
                        return
                    }
                    showGuideView()
                }

                override fun onHide() {
                    hideGuide()
                    DisposableResourceManager.getInstance().turnOff(DisposableResourceManager.RESOURCE_GUIDE_TRANS_TOOLS_BAR)
                }
            })
        }
    }

    /**
     * 显示新手教程
     */
    fun showGuideView() {
        // Each stub is looked up and inflated only while its field is null; later calls just make
        // the stored views visible again.
        val topStub = mTopBar!!.findViewById<ViewStub>(R.id.vs_toolbar_guide_top)
        if (mIvGuideTop == null) {
            mIvGuideTop = topStub.inflate()
        }
        val bottomStub = mBottomBar!!.findViewById<ViewStub>(R.id.vs_toolbar_guide_bottom)
        if (mIvGuideBottom == null) {
            mIvGuideBottom = bottomStub.inflate()
        }
        // Both guide views are shown together, or neither is.
        if (mIvGuideBottom != null && mIvGuideTop != null) {
            mIvGuideTop!!.visibility = View.VISIBLE
            mIvGuideBottom!!.visibility = View.VISIBLE
        }
    }

    /**
     * 隐藏新手教程
     */
    private fun hideGuide() {
        mIvGuideTop?.visibility = View.GONE
        mIvGuideBottom?.visibility = View.GONE
    }

    /**
     * 改变chapter bar 的progress 值
     *
     * @param delta 改变量
     * @return 最终的progress值
     */
    private fun changeChapterBarProgress(delta: Int): Int {
        // Returns 0 when there is no seek bar. The sum is returned as computed, while the bar
        // itself clamps to 0..max: progress 0 with delta -1 returns -1 but the bar stays at 0.
        val seekBarChapter = mSeekBarChapter ?: return 0
        val progress = seekBarChapter.progress
        val result = progress + delta
        mSeekBarChapter?.progress = result
        return result
    }

    fun setWebsite(website: String?) {
        // Updates the cache and, if init has already run, the label.
        mWebsite = website
        mTvWebsite?.text = website
    }

    fun setChapterProgress(chapterProgress: Int) {
        // Only progress is written to the bar here, so it is clamped by whatever max the bar
        // already holds.
        mChapterProgress = chapterProgress
        mSeekBarChapter?.progress = mChapterProgress
    }

    fun setChapterMax(chapterMax: Int) {
        mChapterMax = chapterMax
        // Raising max afterwards does not restore progress that was clamped earlier.
        mSeekBarChapter?.max = mChapterMax
    }

    /**
     * Null until init has found tv_content in the bottom bar.
     */
    fun getCommentContentView(): TextView? {
        return commentContentView
    }
}
