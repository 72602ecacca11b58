/*
 * Manages the reader's center container, which shows either a loading overlay or an error page
 * with action buttons. Both views are created lazily and added to centerView. Showing one hides
 * the other. Every show or hide call updates status, which reset reads to rebuild the screen after
 * the container is cleared. Error buttons carry Int tags, and one shared click listener maps each
 * tag to a reader action and an analytics event.
 */
package com.pelratec.bookshelf.framework.manager

import android.view.View
import android.view.ViewGroup
import com.jalvabex.baselib.utils.ActivityUtils
import com.jalvabex.baselib.utils.LogUtils
import com.pelratec.R
import com.pelratec.bookshelf.framework.cache.ReadSetting
import com.pelratec.bookshelf.ui.activity.NovelReaderActivity
import com.pelratec.bookshelf.ui.commonview.ErrorView
import com.pelratec.bookshelf.ui.commonview.LoadingView
import com.pelratec.report.sensors.SensorsStatHelper

class NovelReaderCenterLayoutManager(private val activity: NovelReaderActivity, private val centerView: ViewGroup) {
    /**
     * 是否正在显示加载动画或者加载错误的菜单
     */

    var status = Status()

    /**
     * The first access builds the view and adds it to centerView. Later show calls re-add it only
     * if reset has detached it.
     */
    private val mLoadingView: LoadingView by lazy {
        LoadingView(activity).also {
            centerView.addView(it)
        }
    }

    private val mErrorView: ErrorView by lazy {
        ErrorView(activity).also {
            centerView.addView(it)
        }
    }

    /**
     * Snapshot of what the center area displays, kept up to date by the show and hide methods so
     * reset can replay it.
     */
    class Status {
        /**
         * 是否正在显示加载动画或者加载错误的菜单
         */
        var isLoadingShowing = false
        var loadingText: String = ""

        var isErrorShowing = false
        var errorType: Int = ERROR_DEFAULT
        var errorMsg: String? = null

        var loadingBgClickable = true

        var errorBackgroundTransparent = false
        var errorExitButtonHidden = false
    }

    /**
     * With a fresh Status both flags are false, so this only clears centerView.
     */
    init {
        reset(status)
    }

    /**
     * Rebuilds from a snapshot. An error takes precedence over loading, and it is replayed only
     * when its type is above ERROR_DEFAULT: for example 40001 is shown again, but 40000 falls
     * through to the loading check. The replay always passes false for the background and
     * exit-button flags.
     */
    fun reset(statusNew: Status) {
        centerView.removeAllViews()
        // A new Status is created before replaying, so the show calls record into the new object
        // while statusNew is only read.
        status = Status()
        if (statusNew.isErrorShowing && statusNew.errorType > ERROR_DEFAULT) {
            this.showErrorView(statusNew.errorMsg, statusNew.errorType, false, false)
        } else if (statusNew.isLoadingShowing) {
            this.showLoadingView(statusNew.loadingText, statusNew.loadingBgClickable)
        }
    }

    /**
     * 显示加载动画
     */
    fun showLoadingView(text: String, bgClickable: Boolean = true) {
        LogUtils.i(TAG, "showLoadingView text=$text")
        if (status.isErrorShowing) {
            hideErrorView()
        }
        // removeAllViews in reset detaches the cached lazy view, so it has to be attached again
        // before it is shown.
        if (mLoadingView.parent == null) centerView.addView(mLoadingView)
        mLoadingView.show()
        mLoadingView.setLoadingText(text)

        status.isLoadingShowing = true
        status.loadingText = text
        mLoadingView.setClickable(bgClickable)
        // A tap on the loading background brings up the activity's action bar.
        mLoadingView.setOnClickListener {
            activity.showActionBar()
        }
        status.loadingBgClickable = bgClickable
    }

    /**
     * 隐藏加载动画
     */
    fun hideLoadingView() {
        LogUtils.i(TAG, "hideLoadingView")

        mLoadingView.hide()
        status.isLoadingShowing = false
    }

    /**
     * 隐藏错误view
     */
    fun hideErrorView() {
        LogUtils.i(TAG, "hideErrorView")
        mErrorView.hide()
        status.isErrorShowing = false
    }

    /**
     * 透明化错误页背景
     */
    fun transparentErrorBackground() {
        mErrorView.setBackgroundResource(R.color.transparent)
        status.errorBackgroundTransparent = true
    }

    /**
     * error页面默认背景
     */
    fun defaultErrorViewBackground() {
        if (ReadSetting.getInstance().isNightTheme) {
            mErrorView.setBackgroundResource(R.color.background_dialog_dark)
        } else {
            mErrorView.setBackgroundResource(R.color.background_error_day)
        }
        status.errorBackgroundTransparent = false
    }

    fun isErrorShowing(): Boolean {
        return status.isErrorShowing
    }

    /**
     * 显示错误页面
     */
    fun showErrorView(msg: String?, errorType: Int, transparentBg: Boolean = false, hideExitButton: Boolean = false) {
        LogUtils.i(TAG, "showErrorView")
        // Only one of the two overlays is visible at a time, so loading is hidden first.
        if (status.isLoadingShowing) {
            hideLoadingView()
        }
        status.errorMsg = msg
        status.errorType = errorType
        status.isErrorShowing = true

        // Same re-attach rule as the loading view after a reset.
        if (mErrorView.parent == null) centerView.addView(mErrorView)
        mErrorView.show()
        mErrorView.setTitleViewText(msg)
        // The error type picks the button labels and the Int tags that the listener further down
        // dispatches on. ERROR_DEFAULT, or any type not listed, leaves the labels and tags from
        // the previous call unchanged.
        when (errorType) {
            ERROR_DEFAULT -> {
            }

            ERROR_CHANGE_SOURCE -> {
                mErrorView.setMainViewText(R.string.reader_error_change_source_auto)
                mErrorView.setSubViewText(R.string.reader_error_change_source)
                mErrorView.tvMain.tag = 500004
                mErrorView.tvSub.tag = 500003

            }

            ERROR_REFRESH_AND_SOURCE -> {
                mErrorView.setMainViewText(R.string.reader_error_refresh)
                mErrorView.setSubViewText(R.string.reader_error_change_source)
                mErrorView.tvMain.tag = 500006
                mErrorView.tvSub.tag = 500003
            }

            ERROR_SOURCE_AND_SEARCH -> {
                mErrorView.setMainViewText(R.string.reader_error_change_source)
                mErrorView.setSubViewText(R.string.reader_error_search)
                mErrorView.tvMain.tag = 500003
                mErrorView.tvSub.tag = 500001
            }

        }

        // The third button is always tagged as exit when it is shown. When it is hidden, INVISIBLE
        // keeps its layout space.
        if (!hideExitButton) {

            mErrorView.tvThird.visibility = View.VISIBLE

            mErrorView.tvThird.tag = 500005
            //直接显示退出的情况，可以直接再显示一次
            if (mErrorView.visibility != View.VISIBLE) {
                mErrorView.visibility = View.VISIBLE
            }
        } else {
            mErrorView.tvThird.visibility = View.INVISIBLE
        }
        // With an opaque background, taps toggle the action bar. With a transparent one, the
        // listener is cleared and the view is made non-clickable, so touches can reach the views
        // behind it.
        if (!transparentBg) {
            defaultErrorViewBackground()
            mErrorView.setBgClickListener {
                activity.changeActionBarShow()
            }
            mErrorView.isClickable = true
        } else {
            transparentErrorBackground()
            mErrorView.setBgClickListener(null)
            mErrorView.isClickable = false
        }
        // Reinstalled on every call. It does nothing once the activity is destroyed, and it
        // ignores views whose tag is not an Int.
        mErrorView.setButtonClickListener {
            if (ActivityUtils.assertActivityDestroyed(activity)) {
                return@setButtonClickListener
            }
            if (it.tag is Int) {
                when (it.tag as Int) {
                    // 加载失败-搜索其他来源
                    500001 -> {
                        activity.openSearchResultActivity()
                        SensorsStatHelper.sensorsOnClick("click_reader_failure_search")
                    }

                    // 加载失败-切换源（类型1）
                    500002 -> {
                        activity.showSourceDialog(1)
                        SensorsStatHelper.sensorsOnClick("reader_failure_change_source")
                    }

                    // 加载失败-切换源
                    500003 -> {
                        activity.showSourceDialog(0)
                        SensorsStatHelper.sensorsOnClick("reader_failure_change_source")
                    }

                    // 加载失败-自动切换源
                    500004 -> {
                        activity.autoChangeSource()
                        SensorsStatHelper.sensorsOnClick("reader_failure_auto_change_source")
                    }

                    // 加载失败-退出
                    500005 -> {
                        finishActivity()
                        SensorsStatHelper.sensorsOnClick("reader_failure_back")
                    }

                    // 加载失败-刷新
                    500006 -> {
                        activity.reloadContent()
                        SensorsStatHelper.sensorsOnClick("reader_failure_refresh")
                    }
                }
            }
        }
    }

    /**
     * Exits the reader with code 11.
     */
    private fun finishActivity() {
        activity.onExitReader(11)
    }

    companion object {
        private const val TAG = "NovelReaderCenterLayoutManager"

        /**
         * Error types. Values greater than ERROR_DEFAULT select a button layout in showErrorView
         * and are the only ones that reset replays.
         */
        const val ERROR_DEFAULT = 40000
        const val ERROR_CHANGE_SOURCE = 40001

        // 切换源和搜索
        const val ERROR_SOURCE_AND_SEARCH = 40002

        // 刷新和切换源
        const val ERROR_REFRESH_AND_SOURCE = 40003
    }

}
