/*
 * Runs a test of AutoSourceManager from one button: each click clears the text view, shows a
 * waiting dialog and calls changeSource with a fixed title and author. On success the activity
 * logs the book, shows the elapsed time and chapter list, and dismisses the dialog. On failure it
 * only logs the message and count. Cancelling the dialog calls cancelAll on the same manager, and
 * finishing the activity opens LoadingActivity.
 */
package com.pelratec.common.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.jalvabex.baselib.utils.ActivityUtils
import com.jalvabex.baselib.utils.LogUtils
import com.pelratec.R
import com.pelratec.bookshelf.framework.manager.AutoSourceManager
import com.pelratec.common.base.BaseActivity
import com.pelratec.common.loading.ui.LoadingActivity
import com.pelratec.common.ui.dialog.DialogHelper
import com.pelratec.common.ui.dialog.WaitingDialog
import com.lanrolor.fantasyhouse.data.entities.Book
import com.lanrolor.fantasyhouse.data.entities.BookChapter

class TestActivity : BaseActivity() {
    companion object {
        private const val TAG = "TestActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        val btn = findViewById<Button>(R.id.btn)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val manager = AutoSourceManager()
        // Observing with this activity as owner ties log output to the activity lifecycle.
        manager.changedCountLiveData.observe(this) {
            LogUtils.i(
                TAG,
                "ThreadId=${Thread.currentThread().id} 已换源->${it}"
            )
        }
        // Declared outside the click listener so later clicks reuse one dialog; its cancel
        // callback is attached only when it is first created.
        var waitingDialog: WaitingDialog? = null
        btn.setOnClickListener {
            tvContent.text = ""
            if (waitingDialog == null) {
                waitingDialog =
                    DialogHelper.showWaitingDialog(this, "") {
                        LogUtils.i(
                            TAG,
                            "取消自动换源"
                        )
                        manager.cancelAll()
                    }
            }
            waitingDialog?.let {
                if (!it.isShowing) {
                    it.show()
                }
            }

            // Taken per click, so the elapsed time counts only that request: a start of 1000 and a
            // callback at 3500 show 2500.
            val start = System.currentTimeMillis()
            var bookTest: Book? = null
            var chapterListTest: List<BookChapter>? = null
            manager.changeSource(
                "穿成校草的炮灰情敌",
                "临葭",
                { book, chapterList, Count ->

                    LogUtils.i(
                        TAG,
                        "ThreadId=${Thread.currentThread().id} 下载到的书籍=${book.name} ${book.author} ${book.bookUrl}"
                    )
                    bookTest = book

                    LogUtils.i(
                        TAG,
                        "ThreadId=${Thread.currentThread().id} 下载到的目录=${chapterList.size} 耗时=${System.currentTimeMillis() - start}"
                    )
                    // Replaces the text cleared at the start of the click with the timing and the
                    // chapter list's toString output.
                    tvContent.text =
                        "耗时=${System.currentTimeMillis() - start} \n${chapterList.toString()}"
                    // Only this success path dismisses the dialog; the failure callback leaves it
                    // showing.
                    waitingDialog?.dismiss()
                    chapterListTest = chapterList
                },
                { errMsg: String, Count: Int ->
                    LogUtils.i(
                        TAG,
                        "ThreadId=${Thread.currentThread().id} 换源次数=${Count} " +
                                " 失败原因=${errMsg} "
                    )
                }
            )
        }
    }

    override fun getPVTitle(): String {
        // Gives "TestActivity" as the page title.
        return this::class.java.simpleName
    }

    override fun finish() {
        // The base finish runs first, and LoadingActivity is then started from this context.
        super.finish()

        ActivityUtils.startActivity(this, LoadingActivity::class.java)
    }
}
