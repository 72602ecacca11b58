/*
 * Imports book sources named by the intent. Off the main thread it reads text from IntentDataHelp
 * under dataKey or from a URL, parses it as JSON and hands the array to App.updateSources. It then
 * shows the count or a failure message. Any exception while reading or parsing ends as a count of
 * 0.
 */
package com.lanrolor.fantasyhouse.ui.book.source.manage

import android.os.Bundle
import android.widget.TextView
import android.app.Activity
import com.jalvabex.baselib.utils.LogUtils
import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.R
import com.lanrolor.fantasyhouse.constant.BookSourceWebsiteType
import com.lanrolor.fantasyhouse.help.IntentDataHelp
import com.lanrolor.fantasyhouse.help.http.HttpHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 导入书源: the extra "source" is a URL to fetch the sources from, "dataKey" the IntentDataHelp
 * key of a file's text. Either holds one source (JSON object) or a JSON array of them; they are
 * stored as the user's own (websiteType NORMAL).
 */
class ImportBookSourceActivity : Activity(), CoroutineScope by MainScope() {

    companion object {
        private const val TAG = "ImportBookSourceActivity"
    }

    private var tvMsg: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_import_book_source)
        title = getString(R.string.import_book_source)
        tvMsg = findViewById(R.id.tv_import_msg)
        val url = intent.getStringExtra("source")
        val dataKey = intent.getStringExtra("dataKey")
        launch {
            val count = withContext(Dispatchers.IO) {
                try {
                    val text = when {
                        // dataKey wins when both extras are present; the URL is used only without
                        // a dataKey.
                        !dataKey.isNullOrEmpty() -> IntentDataHelp.getData<String>(dataKey)
                        // A reply outside 200..299 gives null text and so a count of 0.
                        !url.isNullOrBlank() -> HttpHelper.getText(url.trim()).takeIf { it.code in 200..299 }?.body
                        else -> null
                    }
                    importSources(text)
                } catch (e: Exception) {
                    LogUtils.e(TAG, "导入书源失败 $e")
                    0
                }
            }
            tvMsg?.text = if (count > 0) getString(R.string.import_book_source_success, count)
            else getString(R.string.import_book_source_failed)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope, so a fetch still running when the activity closes doesn't set
        // tvMsg afterwards.
        cancel()
    }

    /**
     * @return how many sources the text held
     */
    private fun importSources(text: String?): Int {
        val json = text?.trim() ?: return 0
        val array = when {
            json.startsWith("[") -> json
            // A lone object is wrapped, so {"a":1} becomes [{"a":1}] with a count of 1. Text
            // starting with anything else gives 0.
            json.startsWith("{") -> "[$json]"
            else -> return 0
        }
        val count = com.google.gson.JsonParser.parseString(array).asJsonArray.size()
        // The count is the array's length and is returned only when updateSources reports success.
        return if (count > 0 && App.updateSources(array, BookSourceWebsiteType.NORMAL)) count else 0
    }
}
