/*
 * Lets the user import book sources from a local txt/json file or from a network address, and
 * lists the stored sources that are not FORMAL so they can be selected, deleted, enabled or
 * disabled. onFragmentCreated wires the two import buttons, then initViews builds the adapter and
 * bottom bars, initData starts the database observer, and initEventObserve reacts to bus events
 * that change the query or report source-check progress. Both import paths end in
 * ImportBookSourceActivity: a URL goes under "source", and file text goes through IntentDataHelp
 * under "dataKey". The adapter reports edits back through BookSourceAdapter.CallBack, which
 * forwards them to BookSourceViewModel and refreshes the bottom-bar labels with upCountView.
 */
package com.lanrolor.fantasyhouse.ui.book.source.manage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.R
import com.lanrolor.fantasyhouse.base.BaseFragment
import com.lanrolor.fantasyhouse.constant.BookSourceWebsiteType
import com.lanrolor.fantasyhouse.data.entities.BookSource
import com.lanrolor.fantasyhouse.help.IntentDataHelp
import com.lanrolor.fantasyhouse.service.help.CheckSource
import com.lanrolor.fantasyhouse.ui.filepicker.FilePicker
import com.lanrolor.fantasyhouse.ui.widget.dialog.MsgDialog
import com.lanrolor.fantasyhouse.ui.widget.dialog.TextInputDialog
import com.lanrolor.fantasyhouse.utils.ACache
import com.lanrolor.fantasyhouse.utils.getViewModel
import com.lanrolor.fantasyhouse.utils.observeEvent
import com.lanrolor.fantasyhouse.utils.readText
import com.lanrolor.fantasyhouse.utils.splitNotBlank
import com.lanrolor.fantasyhouse.utils.toast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class BookSourceImportFragment :
    BaseFragment(R.layout.fragment_book_source_import),
    BookSourceAdapter.CallBack {
    /**
     * Resolved through getViewModel on every access instead of being stored in a field.
     */
    private val viewModel: BookSourceViewModel
        get() = getViewModel(BookSourceViewModel::class.java)
    /**
     * The query currently feeding the adapter; it is replaced whenever the search key changes, so
     * its old observer must be removed first.
     */
    private var bookSourceLiveDate: LiveData<List<BookSource>>? = null
    /**
     * The %s placeholder is filled by getUrl with the encoded keyword.
     */
    private val BAIDU_SEARCH_URL = "https://m.baidu.com/s?word=%s"

    private lateinit var adapter: BookSourceAdapter

    private var tvLocalImport: TextView? = null
    private var tvNetImport: TextView? = null
    private var tvNetImportHelp: TextView? = null
    private var rvBookSources: RecyclerView? = null
    private var bottomBarEdit: View? = null
    private var bottomBarVerify: View? = null

    private var vSourceList: View? = null
    private var gEmptySource: Group? = null
    private var tvDel: TextView? = null
    private var tvSAll: TextView? = null
    private var tvVerify: TextView? = null
    private var tvStopAll: TextView? = null
    private var tvContent: TextView? = null

    /**
     * ACache key holding previously entered import URLs as one comma-joined string, newest first.
     */
    private val importRecordKey = "bookSourceRecordKey"
    /**
     * Matched in onActivityResult to recognise the result of the file picker.
     */
    private val importRequestCode = 132

    /**
     * Click listeners registered here read the lateinit adapter only when clicked, which is after
     * initViews below has assigned it.
     */
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        tvLocalImport = view.findViewById(R.id.tv_local_import)
        tvNetImport = view.findViewById(R.id.tv_net_import)
        tvNetImportHelp = view.findViewById(R.id.tv_net_import_help)

        tvNetImportHelp?.setOnClickListener {
            showSourceListView(false)
        }

        tvLocalImport?.setOnClickListener {
            // The picker only offers txt and json files, and its result arrives in
            // onActivityResult under importRequestCode.
            FilePicker.selectFileFromSystem(
                this, importRequestCode,
                allowExtensions = arrayOf("txt", "json")
            )
            // 将V_book_source_list显示
            if (adapter?.items != null && !adapter.items.isEmpty()) {
                showSourceListView(true)
            }
        }

        tvNetImport?.setOnClickListener {
            showImportDialog()
            if (adapter?.items != null && !adapter.items.isEmpty()) {
                showSourceListView(true)
            }
        }

        initViews(view)
        initData()
        initEventObserve()
    }

    @SuppressLint("InflateParams")
    private fun showImportDialog() {
        val aCache = ACache.get(requireActivity())
        // Previously entered URLs, split on commas with blank entries dropped; an empty list when
        // nothing is cached.
        val cacheUrls: MutableList<String> = aCache
            .getAsString(importRecordKey)
            ?.splitNotBlank(",")
            ?.toMutableList() ?: mutableListOf()
        App.context.resources.getString(R.string.please_enter_the_network_address).let { title ->
            TextInputDialog.show(
                childFragmentManager, title,
                "https://...",
            ).listenConfirm { text ->
                if (!cacheUrls.contains(text)) {
                    // A new URL goes to the front so the newest is first; a URL already in the
                    // list is neither re-added nor moved, so cache "a,b" plus input "b" stays
                    // "a,b".
                    cacheUrls.add(0, text)
                    aCache.put(importRecordKey, cacheUrls.joinToString(","))
                }
                // The entered address is passed unchanged as the "source" extra.
                activity?.startActivity<ImportBookSourceActivity>("source" to text)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a picker result with RESULT_OK is handled; a cancelled pick does nothing.
        if (requestCode == importRequestCode && resultCode == Activity.RESULT_OK) {
            data?.data?.let { uri ->
                try {
                    // If readText yields null, no activity is started.
                    uri.readText(requireContext())?.let {
                        // The text goes through IntentDataHelp.putData, and its return value, not
                        // the raw file text, is what is sent under dataKey.
                        val text = IntentDataHelp.putData(it)
                        activity?.startActivity<ImportBookSourceActivity>("dataKey" to text)
                    }
                } catch (e: Throwable) {
                    // Any Throwable while reading becomes a toast instead of crashing the
                    // fragment.
                    toast("readTextError:" + e.localizedMessage)
                }
            }
        }
    }

    private fun initViews(view: View) {
        tvContent = view.findViewById(R.id.tv_content)
        setEmptySourceTips()

        rvBookSources = view.findViewById(R.id.rv_book_sources)
        bottomBarEdit = view.findViewById(R.id.bottom_bar_edit)
        bottomBarVerify = view.findViewById(R.id.bottom_bar_verify)

        vSourceList = view.findViewById(R.id.v_source_list)
        gEmptySource = view.findViewById(R.id.group_empty_source)

        // These buttons are looked up inside the two bottom bars, so they stay null if a bar is
        // missing; every later use is a safe call.
        tvDel = bottomBarEdit?.findViewById(R.id.tv_delete)
        tvSAll = bottomBarEdit?.findViewById(R.id.tv_select_all)
        tvVerify = bottomBarEdit?.findViewById(R.id.tv_verify)
        tvStopAll = bottomBarVerify?.findViewById(R.id.tv_stop_all)

        // 设置适配器
        adapter = BookSourceAdapter(requireContext(), this)
        rvBookSources?.adapter = adapter
        rvBookSources?.layoutManager = LinearLayoutManager(requireContext())

        // 绑定事件
        tvSAll?.setOnClickListener {
            // Toggles selection: when the selection is as large as the item list it calls
            // revertSelection, otherwise selectAll; with 0 items and 0 selected the sizes match,
            // so revertSelection runs.
            if (adapter?.selection?.size == adapter?.items?.size) {
                adapter?.revertSelection()
            } else {
                adapter?.selectAll()
            }
        }

        tvDel?.setOnClickListener {
            // The selection is captured when the button is pressed, so the confirm step deletes
            // the same sources whose count the message shows.
            val selectionList = adapter.selection
            MsgDialog.show(
                childFragmentManager,
                "",
                "是否删除${selectionList.size}个源。",
                0
            ).listenConfirm {
                viewModel.delSelection(selectionList)
                upCountView()
            }
        }

        tvVerify?.setOnClickListener {
            // Acts on the current selection; upCountView sets this button's label to enable or
            // disable depending on that selection.
            viewModel.enableSource(adapter.selection)
            upCountView()
        }

        tvStopAll?.setOnClickListener {
            // Stops the check and swaps back to the edit bar at once, without the one-second delay
            // used on checkSourceFinish.
            CheckSource.stop(requireContext())
            bottomBarEdit?.visibility = View.VISIBLE
            bottomBarVerify?.visibility = View.INVISIBLE
        }
    }

    private fun setEmptySourceTips() {
        val stringBuilder = SpannableStringBuilder()
        val str = "书源导入使用说明：\n饭团看书提供本地导入书源和网络导入书源两种方式。\n" +
                "用户可通过网站搜索进行书源导入：书源下载|书源网站。"
        // Each index is the first occurrence of its keyword, and each clickable span covers
        // exactly its 4 characters.
        var downloadLinkIndex = str.indexOf("书源下载")
        val siteLinkIndex = str.indexOf("书源网站")
        stringBuilder.append(str)
        stringBuilder.setSpan(object: ClickableSpan() {
            override fun onClick(widget: View) {
                // 点击后的响应函数。
                openBaidu("书源下载")
            }
        }, downloadLinkIndex, downloadLinkIndex+4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(object: ClickableSpan() {
            override fun onClick(widget: View) {
                // 点击后的响应函数。
                openBaidu("书源网站")
            }
        }, siteLinkIndex, siteLinkIndex+4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvContent?.setText(stringBuilder)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#0000FF"))
        // One colour span runs from the start of 书源下载 to the end of 书源网站, so the separator between
        // them is coloured too.
        stringBuilder.setSpan(colorSpan, downloadLinkIndex, siteLinkIndex+4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is what makes taps on a ClickableSpan reach its onClick.
        tvContent?.setMovementMethod(LinkMovementMethod.getInstance())
        tvContent?.setText(stringBuilder)
    }

    /**
     * Any failure to start the viewer, for example when no activity handles the URL, is swallowed
     * silently.
     */
    fun openBaidu(keyWord: String) {
        try {
            val uri: Uri = Uri.parse(getUrl(keyWord))
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (ignored: Exception) {
        }
    }

    private fun getUrl(query: String): String {
        val encodedQuery = Uri.encode(query, "utf-8")
        // The encoded keyword replaces %s in BAIDU_SEARCH_URL.
        return String.format(BAIDU_SEARCH_URL, encodedQuery)
    }

    private fun initData() {
        initLiveDataBookSource()
    }

    private fun initEventObserve() {
        // Each sourceQuery event restarts observation with the new search text.
        observeEvent<CharSequence>("sourceQuery") {
            initLiveDataBookSource(it.toString())
        }
        // A check in progress swaps the edit bar for the verify bar and shows the event text as
        // its title.
        observeEvent<String>("checkSource") {
            bottomBarEdit?.visibility = View.INVISIBLE
            bottomBarVerify?.visibility = View.VISIBLE
            bottomBarVerify?.findViewById<TextView>(R.id.tv_title)?.text = it
        }
        observeEvent<String>("notifySourceName") {
            bottomBarVerify?.findViewById<TextView>(R.id.tv_sub_title)?.text = it
        }
        // The edit bar returns one second after the check finishes, leaving the verify bar visible
        // briefly.
        observeEvent<Boolean>("checkSourceFinish") {
            launch {
                delay(1000L)
                bottomBarEdit?.visibility = View.VISIBLE
                bottomBarVerify?.visibility = View.INVISIBLE
            }
        }
    }

    override fun del(bookSource: BookSource) {
        viewModel.del(bookSource)
    }

    override fun edit(bookSource: BookSource) {
    }

    override fun update(vararg bookSource: BookSource) {
        viewModel.update(*bookSource)
        upCountView()
    }

    override fun upOrder() {
        viewModel.upOrder()
    }

    override fun toTop(bookSource: BookSource) {
        viewModel.topSource(bookSource)
    }

    override fun toBottom(bookSource: BookSource) {
        viewModel.bottomSource(bookSource)
    }

    override fun upCountView() {
        // With 3 of 5 selected the select-all label is select_all followed by selection_num(3);
        // with 5 of 5 it is un_select_all followed by selection_num(5). The verify label reads
        // enable when any selected source is disabled, otherwise disable.
        if (adapter.selection.size > 0) {
            if (tvVerify != null) {
                val str = if (viewModel.hasDisableSource(adapter.selection)) {
                    StringBuilder().append(App.context.resources.getString(R.string.enable))
                } else {
                    StringBuilder().append(App.context.resources.getString(R.string.disable))
                }
                tvVerify?.text = str.toString()
            }
            if (tvSAll != null) {
                val selectCount = adapter.selection.size
                val str = StringBuilder()
                str.append(App.context.resources.getString(R.string.selection_num, selectCount))
                val totalCount = adapter.items.size
                if (selectCount < totalCount) {
                    str.insert(0, App.context.resources.getString(R.string.select_all))
                } else if (selectCount == totalCount) {
                    str.insert(0, App.context.resources.getString(R.string.un_select_all))
                }
                tvSAll?.text = str.toString()
            }
        } else {
            // With nothing selected, both labels return to their defaults.
            tvVerify?.text = App.context.resources.getString(R.string.enable)
            tvSAll?.text = App.context.resources.getString(R.string.select_all)
        }
    }

    @SuppressLint("InflateParams")
    private fun checkSource() {
        // The dialog is prefilled with the current CheckSource.keyword; empty input keeps that
        // keyword, and the check always starts on the current selection.
        TextInputDialog.show(
            childFragmentManager,
            resources.getString(R.string.search_book_key),
            "",
            CheckSource.keyword
        ).listenConfirm { text ->
            if (text.isNotEmpty()) {
                CheckSource.keyword = text
            }
            CheckSource.start(requireContext(), adapter.selection)
        }
    }

    /**
     * 更新书源
     */
    private fun initLiveDataBookSource(key: String? = null) {
        val showDetail = getString(R.string.source_import_show_detail)
        // A key ending in the show-detail suffix turns adapter.showDetails on and removes the
        // suffix, so "abc" plus the suffix becomes "abc"; nothing here turns showDetails back off,
        // and a null key stays null.
        val searchKey = key?.run {
            if (endsWith(showDetail)) {
                adapter.showDetails = true
                replace(showDetail, "")
            } else {
                this
            }
        }

        // Removing the previous observer ensures only the newest query updates the adapter.
        bookSourceLiveDate?.removeObservers(this)
        bookSourceLiveDate = when {
            // A null or empty key shows every undeleted source, three reserved strings pick the
            // enabled, disabled or all queries, and any other text becomes a LIKE pattern such as
            // "abc" to "%abc%".
            searchKey.isNullOrEmpty() -> {
                App.db.bookSourceDao.observeAllByUndelete()
            }
            searchKey == getString(R.string.enabled) -> {
                App.db.bookSourceDao.liveDataEnabled()
            }
            searchKey == getString(R.string.disabled) -> {
                App.db.bookSourceDao.liveDataDisabled()
            }
            searchKey == getString(R.string.source_import_show_all) -> {
                App.db.bookSourceDao.liveDataAll()
            }
            else -> {
                App.db.bookSourceDao.liveDataSearch("%$searchKey%")
            }
        }
        bookSourceLiveDate?.observe(this, {
            // FORMAL sources are dropped, so the list and the empty-state choice only count the
            // other types.
            val list: MutableList<BookSource> = mutableListOf()
            it.forEach { bookSource->
                if (bookSource.websiteType != BookSourceWebsiteType.FORMAL) {
                    list.add(bookSource)
                }
            }
            showSourceListView(list.isNotEmpty())
            adapter.setItems(list)
            upCountView()
        })
    }

    /**
     * Exactly one of the list container and the empty-state group is visible after each call.
     */
    private fun showSourceListView(show: Boolean) {
        if (show) {
            vSourceList?.visibility = View.VISIBLE
            gEmptySource?.visibility = View.GONE
        } else {
            gEmptySource?.visibility = View.VISIBLE
            vSourceList?.visibility = View.GONE
        }
    }

}
