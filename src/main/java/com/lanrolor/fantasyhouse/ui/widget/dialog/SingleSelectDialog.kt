/*
 * Offers a choice between two options as radio buttons and reports the chosen index on confirm.
 * show() packs the title, the options and an optional help text into the arguments. onCreate
 * labels the two buttons and tracks the checked one in selectIndex. confirm() passes that index to
 * the listenConfirm lambda.
 */
package com.lanrolor.fantasyhouse.ui.widget.dialog

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.FragmentManager

import com.lanrolor.fantasyhouse.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class SingleSelectDialog : BaseConfirmDialog() {

    companion object {

        fun show(fragmentManager: FragmentManager,
                 title: String = "", selectArray: Array<String>, help: String = ""): SingleSelectDialog {
            val dialog = SingleSelectDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putStringArray("selectArray", selectArray)
            bundle.putString("help", help)
            dialog.arguments = bundle
            dialog.show(fragmentManager, "selectDialog")
            return dialog
        }

    }

    /**
     * Starts at 0, so confirming without touching the group reports the first option. It is a
     * plain field and is not saved in the arguments.
     */
    private var selectIndex = 0
    private var cancel: (() ->Unit)? = null
    private var confirm: ((index: Int) ->Unit)? = null
    private var help: (() ->Unit)? = null

    fun listenCancel(cancel: () ->Unit): SingleSelectDialog {
        this.cancel = cancel
        return this
    }

    fun listenConfirm(confirm: (index: Int) ->Unit): SingleSelectDialog {
        this.confirm = confirm
        return this
    }

    fun listenHelp(help: () ->Unit): SingleSelectDialog {
        this.help = help
        return this
    }

    override fun confirm() {
        confirm?.invoke(selectIndex)
    }

    override fun help() {
        help?.invoke()
    }

    override fun cancel() {
        cancel?.invoke()
    }

    override fun onCreate(view: View, savedInstanceState: Bundle?) {
        arguments?.let { bundle ->
            val title = bundle.getString("title")
            val help = bundle.getString("help")
            val selectArray = bundle.getStringArray("selectArray")
            setTitle(title ?: "")
            val contentView = layoutInflater.inflate(R.layout.dialog_single_select, null)
            setContentView(contentView)
            // The help text is shown, in the warning colour, only when it is non-blank. Otherwise
            // tvHelp is left as the base dialog set it.
            if(!help.isNullOrBlank()) {
                tvHelp?.apply {
                    setTextColor(resources.getColor(R.color.font_warming))
                    visibility = View.VISIBLE
                    text = help
                }
            }
            val group: RadioGroup = contentView.findViewById(R.id.radio_group)
            // Only the first two entries are used, so selectArray needs at least two. A
            // one-element array throws on get(1).
            group.findViewById<RadioButton>(R.id.rb_1).text = selectArray?.get(0)
            group.findViewById<RadioButton>(R.id.rb_2).text = selectArray?.get(1)
            group.setOnCheckedChangeListener { radioGroup, checkedId ->
                when(checkedId) {
                    // Any other checked id leaves selectIndex unchanged.
                    R.id.rb_1 -> { selectIndex = 0 }
                    R.id.rb_2 -> { selectIndex = 1 }
                }
                // Reports each check change to the Sensors Data analytics SDK after the index has
                // been updated.
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId)
            }
        }

    }

}
