/*
 * Drives a search landing page that shows past search terms, two ranking shortcuts, a sideways
 * strip of recommended book lists fetched from the server, and a banner ad. Subclasses supply only
 * a page type and a history title, and that type goes back to the host through the listener set by
 * setSearchTagListener on every tag click and history clear. onCreateView finds the views and
 * wires both adapters. init() then loads the ad and requests the recommended lists once, while
 * refreshHistory() can be called whenever the host has new terms. onResume hides the ad when the
 * ad-free check says so, and onDestroy drops the ad container reference.
 */
package com.pelratec.discover.search.ui.fragment

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.quadalio.adwrap.BannerAdController
import com.jalvabex.baselib.utils.ActivityUtils
import com.jalvabex.baselib.utils.network.http.HttpResponseListener
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult
import com.pelratec.R
import com.pelratec.ReaderApplication
import com.pelratec.bookshelf.bookintro.bean.ContainBookList
import com.pelratec.common.adapter.BaseRecyclerAdapter
import com.pelratec.common.adapter.TagAdapter
import com.pelratec.common.constants.HttpRequestConstants
import com.pelratec.common.framework.cache.ConfigSharedPreferences
import com.pelratec.common.manager.AdFreeManager
import com.pelratec.common.ui.activity.WebViewActivity
import com.pelratec.common.ui.dialog.MessageDialog
import com.pelratec.discover.framework.network.DiscoverHttpApi
import com.pelratec.discover.mapping.GetPushBookParam
import com.pelratec.discover.mapping.GetPushBookResult
import com.pelratec.discover.search.adapter.SearchPushBookListRecyclerAdapter
import com.pelratec.discover.search.listener.ISearchCallbackListener
import com.pelratec.discover.ui.activity.TagTopListActivity
import com.pelratec.report.umeng.UMengAgentUtils
import com.pelratec.report.umeng.UmengEventHelper
import com.lanrolor.fantasyhouse.utils.getDp
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Subclasses only choose the page type and the history title; all views, network calls and ad
 * handling live here, so every view id looked up in fragment_search_page must exist for each
 * subclass.
 */
abstract class BaseSearchFragment : Fragment(), View.OnClickListener {
    /**
     * 推荐书单区域
     */
    private var mLayoutSearchRecommendBook: View? = null

    /**
     * 历史tag title
     */
    private var mTextViewHistoryTitle: TextView? = null

    /**
     * 历史容器
     */
    private var mViewHistory: View? = null


    /**
     * 广告容器
     */
    private var mLayoutContainerAd: ViewGroup? = null


    /**
     * Activity页面
     */
    var mParent: FragmentActivity? = null


    /**
     * 推广书列表
     */
    private var mContainBookList: RecyclerView? = null

    /**
     * 推书列表adapter
     */
    private var mContainBookListRecyclerAdapter: SearchPushBookListRecyclerAdapter? = null

    /**
     * 历史标签
     */
    private var mRecyclerViewHistory: RecyclerView? = null

    /**
     * 单个历史标签
     */
    private var mTvTagSingle: TextView? = null


    /**
     * 清空历史记录的对话框
     */
    private var mMessageDialog: MessageDialog? = null


    /**
     * 搜索回调
     */
    private var mListener: ISearchCallbackListener? = null

    /**
     * 页面类型
     */
    private var mType: Int = 0

    /**
     * 是否已初始化
     */
    private var isInit: Boolean = false

    /**
     * 历史标签的adapter
     */
    private var mHistoryTagAdapter: TagAdapter? = null

    /**
     * 历史搜索词列表
     */
    private var mHistoryDates: MutableList<String> = mutableListOf()

    /**
     * BannerAd
     */
    private var mBannerAdController: BannerAdController? = null


    /**
     * Caches the host activity for the dialog, both adapters and the web view launch; it keeps the
     * activity seen at creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParent = activity
    }

    /**
     * Order matters: the history adapter needs mRecyclerViewHistory already found, and mType is
     * read from the subclass here, so clicks after this carry the subclass type. The ad container
     * and recommendation adapter are set up last, but nothing is loaded until init() runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_search_page, container, false)
        mLayoutSearchRecommendBook = root.findViewById(R.id.ll_search_recommend_book)
        mContainBookList = root.findViewById(R.id.book_list_page)
        mViewHistory = root.findViewById(R.id.rl_search_history)
        mRecyclerViewHistory = root.findViewById(R.id.recycler_view_tag)
        mTvTagSingle = root.findViewById(R.id.tv_tag_single)
        mTextViewHistoryTitle = root.findViewById(R.id.text_view_history_title)
        mTextViewHistoryTitle?.setText(getHistoryTitleResId())
        root.findViewById<View>(R.id.button_clear).setOnClickListener(this)
        root.findViewById<View>(R.id.iv_search_tag_male).setOnClickListener(this)
        root.findViewById<View>(R.id.iv_search_tag_female).setOnClickListener(this)
        mTvTagSingle?.setOnClickListener(this)
        initHistoryTagAdapter()
        mType = getType()
        mLayoutContainerAd = root.findViewById(R.id.banner_ad_container)
        initContainAdapter()
        return root
    }

    /**
     * Runs once per fragment instance, and later calls stop at the flag. Call it after
     * onCreateView: the ad is shown only if mLayoutContainerAd was found, and the push-list result
     * is dropped while the adapter or the recommend area is still null.
     */
    fun init() {
        if (isInit) {
            return
        }
        isInit = true
        mLayoutContainerAd?.let {
            showBannerAd(it)
        }
        getPushBookList()
    }

    /**
     * Hides the whole history block, title and clear button included; the stored list and the
     * adapter are left untouched.
     */
    fun showHistoryEmptyView() {
        if (mViewHistory != null) {
            mViewHistory!!.visibility = View.GONE
        }
    }

    /**
     * 刷新历史词缀列表
     *
     * @param historyDates
     */
    fun refreshHistory(historyDates: MutableList<String>?) {
        // A null list is ignored and the previous terms stay. The list is kept by reference, not
        // copied, so clearing it from the confirm dialog also empties the caller's list.
        if (historyDates == null) {
            return
        }
        mHistoryDates = historyDates
        // Before the views exist, the list is stored but nothing is drawn, so a later call must
        // redraw it.
        if (mViewHistory == null
                || mRecyclerViewHistory == null
                || mTvTagSingle == null
                || mHistoryTagAdapter == null) {
            return
        }
        // There are three layouts. With 0 terms the block is hidden, with 1 term the single
        // TextView is used, and with 2 or more the grid is used. For example, ["a"] shows "a" in
        // tv_tag_single while the grid stays gone.
        if (mHistoryDates.isEmpty()) {
            mViewHistory!!.visibility = View.GONE
        } else if (mHistoryDates.size == 1) {
            mViewHistory!!.visibility = View.VISIBLE
            mRecyclerViewHistory!!.visibility = View.GONE
            mTvTagSingle!!.visibility = View.VISIBLE
            mTvTagSingle!!.text = mHistoryDates[0]
        } else {
            mViewHistory!!.visibility = View.VISIBLE
            mRecyclerViewHistory!!.visibility = View.VISIBLE
            mTvTagSingle!!.visibility = View.GONE
        }
        // The adapter gets the list in every case, so getItemCount() matches the term count that
        // the clear button checks.
        mHistoryTagAdapter!!.setDates(mHistoryDates)
        mHistoryTagAdapter!!.notifyDataSetChanged()
    }


    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Every branch except the early return in the clear case falls through to the tracking
        // call at the end.
        when (v.id) {
            R.id.tv_tag_single -> {
                val text = (v as TextView).text
                if (text != null) {
                    // 17 is passed as the inputType for history-term clicks, here and in the grid
                    // listener; callback() drops empty text.
                    callback(mType, 17, text.toString())
                }
            }
            R.id.iv_search_tag_female -> {
                if (activity != null) {
                    // The female shortcut opens the ranking page with 2 and the male one below
                    // passes 1; both log the same event name.
                    TagTopListActivity.openActivity(activity as Activity, 2)
                    UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_rankfind")
                }
            }
            R.id.iv_search_tag_male -> {
                if (activity != null) {
                    TagTopListActivity.openActivity(activity as Activity, 1)
                    UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_rankfind")
                }
            }
            R.id.button_clear -> {
                // With no terms there is nothing to clear. The click is tracked here because the
                // return skips the tracking at the end.
                if (mHistoryTagAdapter!!.getItemCount() == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // The dialog is built on first use and then reused. Its confirm handler reads the
                // fields at click time, so it always clears the current list.
                if (mMessageDialog == null) {
                    mMessageDialog = MessageDialog(mParent)
                    mMessageDialog!!.setTitle(R.string.alert_title)
                    mMessageDialog!!.setMessage(R.string.search_clear_history)
                    mMessageDialog!!.setPositiveButton(R.string.confirm, View.OnClickListener { view ->
                        if (mHistoryDates != null && mHistoryTagAdapter != null) {
                            // Clears the stored list, then the adapter, then reports this page's
                            // type to the listener so the host can react, and finally hides the
                            // history block.
                            mHistoryDates.clear()
                            mHistoryTagAdapter?.clearDatas()
                        }
                        if (mListener != null) {
                            mListener!!.onClearHistoryListener(mType)
                        }
                        showHistoryEmptyView()
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    })
                    mMessageDialog!!.setNegativeButton(R.string.cancel, null)
                }
                mMessageDialog!!.show()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    /**
     * Needs mRecyclerViewHistory to be found already, which is why onCreateView calls it after the
     * findViewById calls.
     */
    private fun initHistoryTagAdapter() {
        mHistoryTagAdapter = TagAdapter(getContext())
        mRecyclerViewHistory!!.adapter = mHistoryTagAdapter
        // 新建流式布局
        val mStaggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        // Two spans with horizontal orientation lay the terms out in two rows that scroll
        // sideways, so chips of different widths can share a row.
        mRecyclerViewHistory!!.layoutManager = mStaggeredGridLayoutManager
        mRecyclerViewHistory!!.itemAnimator = DefaultItemAnimator()
        mRecyclerViewHistory!!.setHasFixedSize(true)
        // Nested scrolling is off so the tag grid does not join the enclosing page's scrolling.
        mRecyclerViewHistory!!.isNestedScrollingEnabled = false
        mHistoryTagAdapter!!.setOnItemClickListener(object : TagAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                // Looks up the term by adapter position and sends it the same way as a single-tag
                // click.
                val historyTag = mHistoryTagAdapter!!.getData(position)
                callback(mType, 17, historyTag)
            }

            override fun onItemLongClick(v: View, position: Int) {
            }
        })
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // Re-checks the ad-free state on every resume so a banner shown by init() is removed once
        // the user is ad-free; this path never shows the banner again.
        hideBannerAd()
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only nulls the container reference; the controller was created with this fragment's
        // lifecycle.
        onDestroyBannerAd()
    }

    abstract fun getType(): Int

    abstract fun getHistoryTitleResId(): Int

    /**
     * Forwards a tag to the host only when a listener is set and the text is non-empty; type is
     * the subclass page type.
     */
    private fun callback(type: Int, inputType: Int, data: String?) {
        if (mListener != null && !TextUtils.isEmpty(data)) {
            mListener!!.onTagClickListener(type, inputType, data)
        }
    }

    /**
     * May be set before or after the view is created, since clicks read the field when they
     * happen; passing null removes the listener.
     */
    fun setSearchTagListener(listener: ISearchCallbackListener?) {
        this.mListener = listener
    }

    /**
     * Uses mParent, so onCreate must have run, and mContainBookList, so it must run after
     * findViewById.
     */
    private fun initContainAdapter() {
        val manager = LinearLayoutManager(mParent)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        mContainBookListRecyclerAdapter = SearchPushBookListRecyclerAdapter(mParent)
        mContainBookList!!.adapter = mContainBookListRecyclerAdapter
        mContainBookList!!.layoutManager = manager
        mContainBookList!!.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val mm = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp1)
                val screenWidth = ReaderApplication.GRes().displayMetrics.widthPixels
                // Right gap = (screen width − 310 dp) / 3. For example, at 1080 px wide with dp1 =
                // 3 px the gap is (1080 − 810 − 120) / 3 = 50 px. A screen narrower than 310 dp
                // gives a negative gap. Both values are read again on each layout pass.
                outRect.right = (screenWidth - mm * 270 - mm * 40) / 3
            }
        })
        // Not focusable, so the strip does not take focus from other views on the page.
        mContainBookList!!.isFocusable = false

        mContainBookListRecyclerAdapter!!.setOnRecyclerAdapterListener(object : BaseRecyclerAdapter.OnRecyclerAdapterListener<ContainBookList> {
            override fun onRecyclerItemClick(v: View, position: Int) {
                val data = mContainBookListRecyclerAdapter!!.getItemData(position)
                // The list id fills the format slot of the detail URL, which opens in the in-app
                // web view; data!! assumes every clicked position has an item.
                val url = String.format(HttpRequestConstants.WEB_BOOK_LIST_DETAILS, data!!.id)
                WebViewActivity.openActivity(mParent, url)
                UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_booklistsearch")
            }

            override fun onRecyclerItemLongClick(v: View, position: Int): Boolean {
                return false
            }
        })
    }

    private fun getPushBookList() {
        val param = GetPushBookParam()
        // The default sex saved in preferences selects the recommendations, and only page 1 is
        // ever requested.
        param!!.sex = ConfigSharedPreferences.getInstance().getDefaultSex()
        param.pageNum = 1
        DiscoverHttpApi.getPushBookList(HttpResponseListener(GetPushBookResult::class.java, object : HttpResponseListener.ResponseListener<GetPushBookResult> {
            override fun onSuccessResponse(result: GetPushBookResult) {
                // Nothing is shown when the views are gone or the server returns no lists, and the
                // recommend area keeps its layout visibility.
                if (mContainBookListRecyclerAdapter == null || mLayoutSearchRecommendBook == null || result.data == null || result.data.isEmpty()) {
                    return
                }

                val pushBookMaps = result.data
                val containBookLists = ArrayList<ContainBookList>()
                for (i in pushBookMaps.indices) {
                    val containBookList = ContainBookList()
                    // Null entries are skipped, so the output list can be shorter than the input.
                    val pushBookmap = pushBookMaps[i] ?: continue
                    if (!pushBookmap!!.bookImgUrlList.isEmpty()) {
                        val size = pushBookmap.bookImgUrlList.size
                        // Only the first three cover URLs are kept, in order, in the three slots.
                        // For example, five URLs fill slots 1 to 3 and the loop breaks at index 3.
                        // Fewer URLs leave the later slots unset.
                        for (j in 0 until size) {
                            val bookImgUrl = pushBookmap.bookImgUrlList[j]
                            if (j == 0) {
                                containBookList.bookimgurli = bookImgUrl.bookImgUrl
                            } else if (j == 1) {
                                containBookList.bookimgurlii = bookImgUrl.bookImgUrl
                            } else if (j == 2) {
                                containBookList.bookimgurliii = bookImgUrl.bookImgUrl
                            } else {
                                break
                            }
                        }
                    }
                    containBookList.content = pushBookmap!!.content
                    containBookList.title = pushBookmap.title
                    containBookList.username = pushBookmap.userName
                    // The id is widened to Long, the type used for the detail URL.
                    containBookList.id = pushBookmap!!.id.toLong()
                    containBookLists.add(containBookList)
                }
                // Appends rather than replaces; because init() runs once, the strip is filled
                // once.
                mContainBookListRecyclerAdapter?.addAllData(containBookLists)
                // The area is revealed only after data arrives, so an empty strip is never made
                // visible here.
                mLayoutSearchRecommendBook!!.visibility = View.VISIBLE
            }

            // Failures change nothing, and the recommend area stays as it was.
            override fun onFailedResponse(result: HttpBaseFailedResult) {
            }
        }), ReaderApplication.getContext(), param)
    }


    private fun showBannerAd(adContainer: ViewGroup) {
        // Needs an attached activity that is not destroyed; otherwise no ad is loaded and no
        // controller is kept.
        activity?.let { 
            if (ActivityUtils.assertActivityDestroyed(it)) {
                return
            }

            // 广告位ID
            val adId = it.resources.getInteger(R.integer.space_id_banner_search)
            // An existing controller is reused so repeated calls do not create new ones, and a new
            // one is bound to this fragment's lifecycle.
            val bannerAdController = mBannerAdController ?: BannerAdController(
                            it,
                            lifecycle,
                            adId
                    )
            val errMsg = bannerAdController.loadAd(adContainer)
            // A message with no text counts as success: the container gets an 18 dp top margin and
            // is shown. Otherwise the error is reported with the page label and the container
            // keeps its state.
            if (errMsg.isEmpty()) {
                (mLayoutContainerAd?.layoutParams as? RelativeLayout.LayoutParams)?.topMargin = 18.getDp()
                mLayoutContainerAd?.visibility = View.VISIBLE
            } else {
                UmengEventHelper.onBannerLoadFailed("搜索页", errMsg)
            }
            // The controller is stored even after a failed load, so the next call reuses it.
            mBannerAdController = bannerAdController
        }
    }

    private fun hideBannerAd() {
        // The check answers through a callback. Only an ad-free answer changes anything, resetting
        // the margin and hiding the container, and once the container reference is null that does
        // nothing.
        AdFreeManager.checkAdFreeState(object : AdFreeManager.OnAdFreeStateCallback {
            override fun onAdFreeState(adFree: Boolean) {
                if (adFree) {
                    (mLayoutContainerAd?.layoutParams as? RelativeLayout.LayoutParams)?.topMargin = 0.getDp()
                    mLayoutContainerAd?.visibility = View.GONE
                }
            }
        })
    }

    private fun onDestroyBannerAd() {
        mLayoutContainerAd = null
    }

    companion object {
        private val TAG = "SearchBookFragment"

        private var tokenOne = "qwert1231b4ghbw534q"

        private var tokenTwo = "qwert1231b4ghbw53hhw4q"

        private var tokenThree = "qwert1231b4ghjn6j5bw534q"

        private var tokenFour = "qwert1231b4ghbwh354tbr534q"

        private var tokenFive = "qwert1231b4g5jwnhsthbw534q"
    }

}
