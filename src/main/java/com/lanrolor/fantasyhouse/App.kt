/*
 * Holds the process-wide context and database and refreshes the stored book sources from a JSON
 * rule list. init must run before anything reads db or context. It starts the translation manager
 * on a thread pool and clears search rows older than one day on a coroutine. updateSources turns
 * each array element into a BookSource through OldRule, tags it with the caller's websiteType, and
 * upserts it with any catalog URL mapping. It collects the parsed URLs, and afterwards removes
 * database sources of that type whose URLs were not collected. All writes share the App object's
 * monitor.
 */
package com.lanrolor.fantasyhouse

import android.annotation.SuppressLint
import android.content.Context
import com.jalvabex.baselib.threadpool.ThreadPoolManagerQuick
import com.jalvabex.baselib.utils.DebugUtils
import com.jalvabex.baselib.utils.LogUtils
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.lanrolor.fantasyhouse.constant.BookSourceOperation
import com.lanrolor.fantasyhouse.constant.BookSourceWebsiteType
import com.lanrolor.fantasyhouse.data.AppDatabase
import com.lanrolor.fantasyhouse.data.entities.BookIntroUrlTrans
import com.lanrolor.fantasyhouse.data.entities.BookSource
import com.lanrolor.fantasyhouse.help.coroutine.Coroutine
import com.lanrolor.fantasyhouse.help.storage.OldRule
import com.lanrolor.fantasyhouse.utils.GSON
import com.qihoo.cn.common.manager.TransManager
import java.util.concurrent.TimeUnit

/**
 * App配置
 */
@SuppressLint("StaticFieldLeak")
@Suppress("unused")
object App {

    const val TAG = "newTransManager"

    /**
     * Evaluated once, when the object is first initialized; it stays a var, so it can be
     * reassigned afterwards.
     */
    var isDebug: Boolean = DebugUtils.isDebugMode

    /**
     * Both are lateinit, so reading either before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var db: AppDatabase
    lateinit var context: Context

    fun init(context: Context) {
        // Keeping the application context rather than the caller's context keeps this singleton
        // from pinning an Activity.
        App.context = context.applicationContext
        db = AppDatabase.createDatabase(context)
        // The debug flags are set before TransManager's init call inside the same task, so init
        // already sees them.
        ThreadPoolManagerQuick.execute {
            TransManager.setDebugModel(DebugUtils.isDebugMode)
            TransManager.setUrlDebugModel(DebugUtils.isUrlDebug)
            TransManager.getInstance().init(App.context)
        }
        Coroutine.async {
            // Locks the same monitor that the @Synchronized methods below use, so this cleanup
            // never interleaves with source writes.
            synchronized(this@App) {
                // The cutoff is the current time minus 86,400,000 ms.
                db.searchBookDao.clearExpired(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1L))
            }
        }
    }


    /**
     * 更新书源
     */
    fun updateSources(ruleJson: String, websiteType: Int): Boolean {
        // Only a failure outside a single element, such as unparseable JSON, returns false. A null
        // parse result skips the loop and leaves the list empty, so delSources returns early and
        // true is returned.
        try {
            //最新规则网站列表
            val serverSources = ArrayList<String>()
            //解析剩余网站
            GSON.fromJson(ruleJson, JsonArray::class.java)?.forEach { element: JsonElement ->
                try {
                    // The element is re-serialized because jsonToBookSource takes a string.
                    val ruleStr = element.toString()
                    OldRule.jsonToBookSource(ruleStr) { source: BookSource, catalogUrlTrans: BookIntroUrlTrans? ->
                        //书籍来源
                        source.websiteType = websiteType
                        insertOrUpdateSource(source)
                        //目录自动匹配
                        catalogUrlTrans?.let { insertOrUpdateCatalogUrlTrans(it) }
                        // The URL is recorded even when the upsert was refused or failed inside
                        // its own catch, so such a source is still treated as present and is not
                        // deleted.
                        serverSources.add(source.bookSourceUrl)
                    }
                } catch (e: Exception) {
                    // A failing element is skipped without adding its URL, so an existing row with
                    // that URL becomes a deletion candidate.
                    LogUtils.e(TAG, "书源解析单个 异常 $e")
                }
            }
            //删除最新规则不存在的网站
            delSources(serverSources, websiteType)
        } catch (e: Exception) {
            LogUtils.error(e)
            return false
        }
        return true
    }

    /**
     * 目录自动匹配
     * 修改或者插入catalogUrlTrans
     */
    @Synchronized
    fun insertOrUpdateCatalogUrlTrans(catalogUrlTrans: BookIntroUrlTrans) {
        try {
            db.bookIntroUrlTransDao.insert(catalogUrlTrans)
        } catch (e: Exception) {
            LogUtils.error(e)
        }
    }

    /**
     * 修改或者插入新的网站源
     */
    @Synchronized
    private fun insertOrUpdateSource(source: BookSource) {
        try {
            val dbSource = db.bookSourceDao.getBookSource(source.bookSourceUrl)
            dbSource?.also {
                // An existing FORMAL row is only replaced by an incoming FORMAL source.
                if (dbSource.websiteType == BookSourceWebsiteType.FORMAL
                    && source.websiteType != BookSourceWebsiteType.FORMAL
                ) {
                    //默认源不可以修改
                    LogUtils.w(TAG, "默认源不可以修改 source=${source.bookSourceUrl}")
                    return
                }
                //规则有变化且原状态为4时重置为0，否则沿用之前的状态
                source.operation = if (!dbSource.equal(source) && dbSource.operation == BookSourceOperation.DEL) BookSourceOperation.DISABLE else dbSource.operation
                db.bookSourceDao.update(source)
            } ?: run {
                //数据库不存在，直接插入
                db.bookSourceDao.insert(source)
            }
        } catch (e: Exception) {
            LogUtils.error(e)
        }

    }

    /**
     * 删除废弃的网站
     */
    @Synchronized
    private fun delSources(serverSources: List<String>, websiteType: Int) {
        if (serverSources.isEmpty()) {
            //异常情况 防止删除所有源
            return
        }
        try {
            // Type 5 compares against the informal URLs and type 9 against the formal ones. Any
            // other type yields an empty list, so nothing is deleted.
            val dbSources = when (websiteType) {
                5 -> db.bookSourceDao.allInformalSourceUrl
                9 -> db.bookSourceDao.allFormalSourceUrl
                else -> emptyList()

            }
            if (dbSources.isEmpty()) {
                return
            }
            val needDels = ArrayList<String>()
            // For example, database [a, b, c] and server [a, c] give needDels [b]. The contains
            // check is a linear scan per URL.
            dbSources.forEach { dburl ->
                //在数据库源存在，在服务端不存在，即需要删除
                if (!serverSources.contains(dburl)) {
                    needDels.add(dburl)
                }
            }
            // Reached even when needDels is empty, in which case delete is passed zero URLs.
            db.bookSourceDao.delete(*needDels.toTypedArray())
        } catch (e: Exception) {
            LogUtils.error(e)
        }
    }

}
