/*
 * Provides a base for two-button confirm dialogs. onCreateView inflates a fixed layout and keeps
 * its views. onFragmentCreated wires the cancel, confirm and help clicks, then hands off to the
 * subclass's onCreate. onStart sizes and styles the window.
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

abstract class BaseConfirmDialog : BaseDialogFragment() {
    /**
     * Does nothing by default. A click on the help text view calls it, so subclasses override it
     * to respond.
     */
    protected open fun help() {}
    protected var tvConfirm: TextView? = null
    protected var tvHelp: TextView? = null
    protected var tvTitle: TextView? = null
    protected var tvCancel: TextView? = null
    protected var flContent: ViewGroup? = null

    /**
     * flContent is assigned only in onCreateView, so a call made before then adds nothing because
     * the safe call skips it.
     */
    fun setContentView(view: View) {
        flContent?.addView(view)
    }

    fun setTitle(title: String?) {
        // A null, empty or whitespace-only title hides the title view rather than showing empty
        // text.
        if (title.isNullOrBlank()) {
            tvTitle?.gone()
        } else {
            tvTitle?.visible()
            tvTitle?.text = title
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_base_confirm, container)
        flContent = view.findViewById(R.id.fl_content)
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvConfirm = view.findViewById(R.id.tv_confirm)
        tvTitle = view.findViewById(R.id.tv_title)
        tvHelp = view.findViewById(R.id.tv_help)
        return view
    }

    abstract fun onCreate(view: View, savedInstanceState: Bundle?)

    /**
     * This is final so subclasses cannot skip the wiring. Each button runs its callback before
     * dismiss, so the callback runs while the dialog is still open.
     */
    final override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        tvCancel?.setOnClickListener {
            cancel()
            this.dismiss()
        }
        tvConfirm?.setOnClickListener {
            confirm()
            this.dismiss()
        }
        tvHelp?.setOnClickListener { help() }
        // The subclass hook runs last, after the listeners are set, so it can replace any of them.
        onCreate(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, after super.onStart. It makes the window full width with the
        // height of its content. It does nothing if there is no dialog.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_dialog)
    }

    abstract fun confirm()

    abstract fun cancel()
}
