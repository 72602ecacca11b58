/*
 * Shows the book sources stored in the database, filtered by a search key and then narrowed to
 * those whose websiteType is FORMAL, and lets the user select, enable or disable, delete, reorder
 * and stop checking them. Views are wired first, then the query LiveData is built, then event
 * subscriptions start. "sourceQuery" events rebuild the query. Check-source events swap the edit
 * bottom bar for the verify bar and back. Adapter callbacks forward to BookSourceViewModel, and
 * upCountView refreshes the select-all and enable/disable labels whenever the selection or the
 * data changes.
 */
package com.lanrolor.fantasyhouse.ui.book.source.manage

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.R
import com.lanrolor.fantasyhouse.base.BaseFragment
import com.lanrolor.fantasyhouse.constant.BookSourceWebsiteType
import com.lanrolor.fantasyhouse.data.entities.BookSource
import com.lanrolor.fantasyhouse.service.help.CheckSource
import com.lanrolor.fantasyhouse.ui.widget.dialog.MsgDialog
import com.lanrolor.fantasyhouse.ui.widget.dialog.TextInputDialog
import com.lanrolor.fantasyhouse.utils.getViewModel
import com.lanrolor.fantasyhouse.utils.observeEvent
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BookSourceFragment : BaseFragment(R.layout.fragment_book_source),
    BookSourceAdapter.CallBack {

    /**
     * Keeps the current query so that its observers can be removed before a new query replaces it.
     */
    private var bookSourceLiveDate: LiveData<List<BookSource>>? = null
    private var rvBookSources: RecyclerView? = null
    private var tvDel: TextView? = null
    private var tvVerify: TextView? = null
    private var tvStopAll: TextView? = null
    private var tvSAll: TextView? = null
     var bottomBarEdit: View? = null
     var bottomBarVerify: View? = null

    /**
     * Calls getViewModel on every access instead of storing the result in a field.
     */
    private val viewModel: BookSourceViewModel
        get() = getViewModel(BookSourceViewModel::class.java)

    lateinit var adapter: BookSourceAdapter

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // initData reads the adapter created in initViews, so initViews has to run before it.
        initViews(view)
        initData()
        initEventObserve()
    }

    // 初始化
    private fun initViews(view: View) {
        rvBookSources = view.findViewById(R.id.rv_book_sources)
        bottomBarEdit = view.findViewById(R.id.bottom_bar_edit)
        bottomBarVerify = view.findViewById(R.id.bottom_bar_verify)

        bottomBarEdit?.findViewById<View>(R.id.v_divider2)?.visibility = View.GONE
        tvDel = bottomBarEdit?.findViewById(R.id.tv_delete)
        tvDel?.visibility = View.GONE
        tvSAll = bottomBarEdit?.findViewById(R.id.tv_select_all)
        tvVerify = bottomBarEdit?.findViewById(R.id.tv_verify)
        tvStopAll = bottomBarVerify?.findViewById(R.id.tv_stop_all)

        adapter = BookSourceAdapter(requireContext(), this)
        rvBookSources?.adapter = adapter
        rvBookSources?.layoutManager = LinearLayoutManager(requireContext())
        tvSAll?.setOnClickListener {
            // 全选
            if (adapter.selection.size == adapter.items.size) {
                adapter.revertSelection()
            } else {
                adapter.selectAll()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tvDel?.setOnClickListener {
            // 删除选择
            val selectSources = adapter.selection
            MsgDialog.show(childFragmentManager, "",
                "${"是否删除"}${selectSources.size}${"个源。"}", 0
            ).listenConfirm {
                viewModel.delSelection(selectSources)
                upCountView()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tvVerify?.setOnClickListener {
            // 启用禁用
            viewModel.enableSource(adapter.selection)
            upCountView()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //停止
        tvStopAll?.setOnClickListener {
            // Stops the running check and brings back the edit bar right away, without waiting for
            // a finish event.
            CheckSource.stop(requireContext())
            bottomBarEdit?.visibility=View.VISIBLE
            bottomBarVerify?.visibility=View.INVISIBLE
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    // 初始化
    private fun initData() {
        initLiveDataBookSource()
    }

    // 观察者
    private fun initEventObserve() {
        // The search text arrives as a CharSequence and is turned into a String before the query
        // is rebuilt.
        observeEvent<CharSequence>("sourceQuery") { cs ->
            initLiveDataBookSource(cs.toString())
        }
        observeEvent<String>("checkSource") {
            // Hides the edit bar while a check runs and shows its title on the verify bar.
            bottomBarEdit?.visibility=View.INVISIBLE
            bottomBarVerify?.visibility=View.VISIBLE
            bottomBarVerify?.findViewById<TextView>(R.id.tv_title)?.text = it
        }
        observeEvent<String>("notifySourceName") {
            bottomBarVerify?.findViewById<TextView>(R.id.tv_sub_title)?.text = it
        }
        observeEvent<Boolean>("checkSourceFinish") {
            // Waits one second before restoring the edit bar, so the verify bar stays visible
            // briefly after the check ends.
            launch {
                delay(1000)
                bottomBarEdit?.visibility=View.VISIBLE
                bottomBarVerify?.visibility=View.INVISIBLE
            }
        }

    }

    /**
     * 删除
     */
    override fun del(bookSource: BookSource) {
        viewModel.del(bookSource)
    }

    /**
     * 编辑
     */
    override fun edit(bookSource: BookSource) {

    }

    /**
     * 更新
     */
    override fun update(vararg bookSource: BookSource) {
        // Counts are refreshed after an update because a changed enabled state can change the
        // enable/disable label.
        viewModel.update(*bookSource)
        upCountView()
    }

    override fun upOrder() {
        viewModel.upOrder()
    }

    /**
     * 置顶
     */
    override fun toTop(bookSource: BookSource) {
        viewModel.topSource(bookSource)
    }

    /**
     * 置底
     */
    override fun toBottom(bookSource: BookSource) {
        viewModel.bottomSource(bookSource)
    }

    override fun upCountView() {
        val selectCount = adapter.selection.size
        if (selectCount > 0) {
            tvVerify?.let {
                // Shows "enable" if any selected source is disabled, and "disable" only when all
                // selected sources are enabled.
                if (viewModel.hasDisableSource(adapter.selection)) {
                    it.text = App.context.resources.getString(R.string.enable)
                } else {
                    it.text = App.context.resources.getString(R.string.disable)
                }
            }
            tvSAll?.let {
                val stringBuilder = StringBuilder()
                val selectionText = App.context.resources.getString(R.string.selection_num, selectCount)
                // The select-all label comes first, followed by the count text. With 2 of 5
                // selected the label is select_all, and with 5 of 5 it is un_select_all. If the
                // selection is larger than the item list, only the count text is shown.
                if (selectCount < adapter.items.size)
                    stringBuilder.append(App.context.resources.getString(R.string.select_all))
                else if (selectCount == adapter.items.size)
                    stringBuilder.append(App.context.resources.getString(R.string.un_select_all))
                it.text = stringBuilder.append(selectionText).toString()
            }
        }else{
            // With nothing selected, both buttons go back to their default labels.
            tvVerify?.text = App.context.resources.getString(R.string.enable)
            tvSAll?.text = App.context.resources.getString(R.string.select_all)
        }
    }

    /**
     * 校验
     */
    @SuppressLint("InflateParams")
    private fun checkSource(){
        val alertBinding = TextInputDialog.show(childFragmentManager, resources.getString(
            R.string.search_book_key), text=CheckSource.keyword)
        alertBinding.listenConfirm {
            if (it.isNotEmpty()) {
                CheckSource.keyword = it
            }
            CheckSource.start(requireContext(),adapter.selection)
        }
    }
    private fun initLiveDataBookSource(searchKey: String? = null) {
        val searchKeyNew=getString(R.string.source_import_show_detail)
        var key = searchKey
        // 以详情标记结尾时去掉标记并显示详情
        if (key != null && key.endsWith(searchKeyNew)) {
            key = key.replace(searchKeyNew, "")
            adapter.showDetails = true
        }
        // Detaching the old query first keeps a stale query from also pushing lists into the
        // adapter.
        bookSourceLiveDate?.removeObservers(this)
        // An empty or null key loads every undeleted source. Keys equal to the enabled, disabled
        // or show-all labels pick the matching query. Any other key becomes a LIKE pattern, so
        // "abc" is searched as "%abc%".
        bookSourceLiveDate = when {
            key.isNullOrEmpty() -> App.db.bookSourceDao
                .observeAllByUndelete()
            key == getString(R.string.enabled) -> App.db.bookSourceDao
                .liveDataEnabled()
            key == getString(R.string.disabled) -> App.db.bookSourceDao
                .liveDataDisabled()
            key == getString(R.string.source_import_show_all) -> App.db.bookSourceDao
                .liveDataAll()
            else -> App.db.bookSourceDao.liveDataSearch("%$key%")
        }
        bookSourceLiveDate?.observe(this) {
            val formalSources = mutableListOf<BookSource>();
            it.forEach {
                // Only FORMAL sources reach the adapter, so item counts and select-all compare
                // against this filtered list.
                if (it.websiteType==BookSourceWebsiteType.FORMAL){
                    formalSources.add(it)
                }
            }
            adapter.items = formalSources
            // Runs after each new list so that the labels match the new item count.
            upCountView()
        }
    }

}
