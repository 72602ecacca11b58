/*
 * Hosts a two-page book source manager: a ViewPager with tabs, a back button and a search button.
 * In onCreate the two fragments and their titles are built as parallel lists and handed to the
 * nested PagerAdapter, and the TabLayout takes its tab labels from that adapter. A confirmed
 * search is kept in query and posted on the "sourceQuery" LiveEventBus channel to whatever listens
 * there. Activity results are forwarded again to the attached BookSourceImportFragment.
 */
package com.pelratec.discover.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.pelratec.R
import com.pelratec.common.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.lanrolor.fantasyhouse.ui.book.source.manage.BookSourceFragment
import com.lanrolor.fantasyhouse.ui.book.source.manage.BookSourceImportFragment
import com.lanrolor.fantasyhouse.ui.widget.dialog.TextInputDialog
import com.jeremyliao.liveeventbus.LiveEventBus

class BookSourceManageActivity : BaseActivity() {

    private lateinit var vpFragments: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var pbStatus: ProgressBar
    private lateinit var ivSearch: ImageView
    /**
     * Last confirmed search text. It starts empty and is passed to the dialog as its current
     * value, so a reopened dialog shows the previous query.
     */
    var query = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_source_manage)
        
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        pbStatus = findViewById(R.id.pb_status)
        ivSearch = findViewById(R.id.iv_search)
        tabLayout = findViewById(R.id.tab_layout)
        vpFragments = findViewById(R.id.view_pager)

        // Order matters: index 0 is paired with titles[0] and index 1 with titles[1], so both
        // lists must be changed together.
        val fragments = mutableListOf<Fragment>().apply {
            add(BookSourceFragment())
            add(BookSourceImportFragment())
        }
        val titles = listOf(
            resources.getString(R.string.reference_book_source),
            resources.getString(R.string.import_book_source)
        )
        vpFragments.adapter = PagerAdapter(supportFragmentManager, fragments, titles)
        // Tabs are built from the adapter's getPageTitle, one tab per page, in page order.
        tabLayout.setupWithViewPager(vpFragments)

        // 设置点击事件
        ivBack.setOnClickListener {
            finish()
        }

        // 设置搜索按钮点击事件
        ivSearch.setOnClickListener {
            // Nothing is posted until the user confirms; cancelling leaves query and the listeners
            // unchanged.
            TextInputDialog.show(
                supportFragmentManager,
                resources.getString(R.string.searching),
                resources.getString(R.string.enter_search_information),
                query,
                resources.getString(R.string.searching_content)
            ).listenConfirm {
                // Saved before posting so the next dialog opens with this text. Listeners match
                // only the exact key "sourceQuery".
                query = it
                LiveEventBus.get<String>("sourceQuery").post(it)
            }
        }

        
    }

    /**
     * Results are also passed to page 1, the BookSourceImportFragment, and not only by the default
     * dispatch. The instance attached to the fragment manager receives them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Takes the first attached BookSourceImportFragment only. If none is attached, the safe
        // call skips the forward and only the default dispatch above runs.
        supportFragmentManager.fragments.filterIsInstance<BookSourceImportFragment>().firstOrNull()
            ?.onActivityResult(requestCode, resultCode, data)
    }

    override fun getPVTitle(): String {
        return resources.getString(R.string.book_source_manage)
    }

    private fun getKeyAlpha(): String {
        return cachedTokenA
    }

    private fun getKeyDelta(): String {
        return cachedTokenD
    }

    private fun getKeyBeta(): String {
        return cachedTokenB
    }

    private fun getKeyGamma(): String {
        return cachedTokenC
    }

    private fun getCachedTokenE(): String {
        return cachedTokenE
    }

    private fun setCachedTokenA(value: String) {
        cachedTokenA = value
    }

    private fun setCachedTokenD(value: String) {
        cachedTokenD = value
    }

    private fun setCachedTokenE(value: String) {
        cachedTokenE = value
    }

    private fun setKeyBeta(value: String) {
        cachedTokenB = value
    }

    private fun setKeyGamma(value: String) {
        cachedTokenC = value
    }

    /**
     * Plain in-memory strings, read and written only by this activity's private accessors above.
     * Nothing here persists them across instances.
     */
    private var cachedTokenA: String = "qwert1231b4ghbw534q"
    private var cachedTokenD: String = "qwert1231b4ghbwh354tbr534q"
    private var cachedTokenE: String = "qwert1231b4g5jwnhsthbw534q"
    private var cachedTokenB: String = "qwert1231b4ghbw53hhw4q"
    private var cachedTokenC: String = "qwert1231b4ghjn6j5bw534q"
    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED; other
     * created pages stay at STARTED. Because getItem returns stored instances, each list entry
     * must be a distinct fragment.
     */
    class PagerAdapter(
        fm: FragmentManager,
        private val fragments: List<Fragment>,
        private val titles: List<String>
    ) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Page count comes from fragments alone. If titles were shorter, getPageTitle would throw
         * IndexOutOfBoundsException for the extra pages; for example, 2 fragments with 1 title
         * fails at position 1.
         */
        override fun getCount() = fragments.size

        /**
         * This returns the instance held in the list rather than a new one.
         */
        override fun getItem(position: Int) = fragments[position]

        override fun getPageTitle(position: Int): CharSequence = titles[position]

        /**
         * These are the adapter's own fields, separate from the activity's fields of the same
         * names. Changing one set does not affect the other, and only the adapter's private
         * accessors below use them.
         */
        private var cachedTokenA: String = "qwert1231b4ghbw534q"
        private var cachedTokenD: String = "qwert1231b4ghbwh354tbr534q"
        private var cachedTokenE: String = "qwert1231b4g5jwnhsthbw534q"
        private var cachedTokenB: String = "qwert1231b4ghbw53hhw4q"
        private var cachedTokenC: String = "qwert1231b4ghjn6j5bw534q"

        private fun getCachedTokenA(): String {
            return cachedTokenA
        }

        private fun getCachedTokenD(): String {
            return cachedTokenD
        }

        private fun getCachedTokenB(): String {
            return cachedTokenB
        }

        private fun getCachedTokenC(): String {
            return cachedTokenC
        }

        private fun getCachedTokenE(): String {
            return cachedTokenE
        }

        private fun setCachedTokenA(value: String) {
            cachedTokenA = value
        }

        private fun setCachedTokenD(value: String) {
            cachedTokenD = value
        }

        private fun setCachedTokenB(value: String) {
            cachedTokenB = value
        }

        private fun setCachedTokenC(value: String) {
            cachedTokenC = value
        }

        private fun setCachedTokenE(value: String) {
            cachedTokenE = value
        }
    }
}
