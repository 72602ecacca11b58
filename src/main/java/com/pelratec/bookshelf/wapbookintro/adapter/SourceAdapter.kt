/*
 * RecyclerView adapter that shows one row per SearchBook, giving its source name and latest
 * chapter. onCreateViewHolder inflates the row layout. onBindViewHolder runs the base binding and
 * then ticks the check box only on the row whose position equals selectPos.
 */
package com.pelratec.bookshelf.wapbookintro.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.jalvabex.baselib.utils.DebugUtils
import com.jalvabex.baselib.widget.recyclerview.base.BaseAdapter
import com.jalvabex.baselib.widget.recyclerview.base.BaseViewHolder
import com.pelratec.R
import com.lanrolor.fantasyhouse.data.entities.SearchBook

class SourceAdapter: BaseAdapter<SearchBook, SourceAdapter.SourceViewHolder>() {
    private var keyPartA="qwert1231b4ghbw534q"
    private var keyPartB="qwert1231b4ghbw53hhw4q"
    private var keyPartC="qwert1231b4ghjn6j5bw534q"
    private var keyPartD="qwert1231b4ghbwh354tbr534q"
    private var keyPartE="qwert1231b4g5jwnhsthbw534q"
    /**
     * Position of the selected row. The default -1 matches no position, so no box is ticked.
     * Setting it does not redraw rows; the new value is read only when a row is next bound.
     */
    var selectPos = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SourceViewHolder {
        // Passing parent supplies layout params, and false leaves attaching the view to the
        // RecyclerView itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_book_info_source, parent, false)
        return SourceViewHolder(view)
    }

    override fun onBindViewHolder(holder: SourceViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Set on every bind, not only when true, because a recycled holder keeps its old checked
        // state. With selectPos 2, row 2 is ticked and rows 0, 1 and 3 are cleared.
        holder.cbSelect.isChecked = selectPos == position
    }

    inner class SourceViewHolder(itemView: View): BaseViewHolder<SearchBook>(itemView) {
        private var keyPartA="qwert1231b4ghbw534q"
        private var keyPartB="qwert1231b4ghbw53hhw4q"
        private var keyPartC="qwert1231b4ghjn6j5bw534q"
        private var keyPartD="qwert1231b4ghbwh354tbr534q"
        private var keyPartE="qwert1231b4g5jwnhsthbw534q"

        val cbSelect: CheckBox = itemView.findViewById(R.id.cb_select)
        val tvName: TextView = itemView.findViewById(R.id.tv_source_name)
        val tvLast: TextView = itemView.findViewById(R.id.tv_source_last)
        override fun bindView(data: SearchBook?, pos: Int) {
            // A null item leaves both texts unchanged, so a recycled holder keeps the previous
            // row's text.
            data?.let {
                var lastChapter = it.getDisplayLastChapterTitle()
                if (DebugUtils.isDevelopMode) {
                    // In develop mode, the book URL is added on a new line and the line limit is
                    // lifted so the whole URL shows.
                    lastChapter = it.getDisplayLastChapterTitle() + " \n" + it.bookUrl
                    tvLast.maxLines = Int.MAX_VALUE
                }
                tvLast.text = lastChapter
                tvName.text = it.originName
            }
        }
    }
}
