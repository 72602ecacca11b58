/*
 * Provides a base for one-button dialogs. onCreateView inflates a layout with only a title, a
 * content area and a confirm button. onFragmentCreated wires the confirm click and then calls the
 * subclass's onCreate. onStart applies the same window size and background as the two-button
 * variant.
 */
package com.lanrolor.fantasyhouse.ui.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanrolor.fantasyhouse.R
import com.lanrolor.fantasyhouse.base.BaseDialogFragment
import com.lanrolor.fantasyhouse.utils.gone
import com.lanrolor.fantasyhouse.utils.visible

abstract class BaseSingleConfirmDialog : BaseDialogFragment() {
    protected var tvConfirm: TextView? = null
    protected var tvTitle: TextView? = null
    protected var flContent: ViewGroup? = null

    /**
     * This only has an effect once onCreateView has set flContent; earlier calls are dropped
     * silently.
     */
    fun setContentView(view: View) {
        flContent?.addView(view)
    }

    fun setTitle(title: String?) {
        // A null or blank title hides the title view.
        if (title.isNullOrBlank()) {
            tvTitle?.gone()
        } else {
            tvTitle?.visible()
            tvTitle?.text = title
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_base_single_confirm, container)
        flContent = view.findViewById(R.id.fl_content)
        tvConfirm = view.findViewById(R.id.tv_confirm)
        tvTitle = view.findViewById(R.id.tv_title)
        return view
    }

    abstract fun onCreate(view: View, savedInstanceState: Bundle?)

    /**
     * This is final so the confirm wiring always happens. confirm() runs first, then the dialog
     * closes.
     */
    final override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        tvConfirm?.setOnClickListener {
            confirm()
            this.dismiss()
        }
        // The subclass setup comes after the listener is attached, so it can override it.
        onCreate(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The window is resized on every start. If getDialog() returns null, both calls are
        // skipped.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_dialog)
    }

    abstract fun confirm()

    protected open fun help() {}
}
