/*
 * Shows a dialog with one text field and returns what the user typed to callbacks. The static
 * show() packs title, hint, initial text and tip into the fragment arguments. onCreate reads them
 * back to build the content view around a TitleEditText. A text watcher keeps the clear icon, the
 * field's tip and the textChanged callback in step with the field's content. The base dialog's
 * cancel and confirm hooks forward to the callbacks, and confirm hands over the field's current
 * text.
 */
package com.lanrolor.fantasyhouse.ui.widget.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.lanrolor.fantasyhouse.R
import com.lanrolor.fantasyhouse.ui.widget.text.TitleEditText
import com.lanrolor.fantasyhouse.utils.visible
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class TextInputDialog : BaseConfirmDialog() {
    /**
     * The callbacks are read only when an event fires, so they can be set through the chained
     * listen methods after show() has returned.
     */
    private var cancel: (() -> Unit)? = null
    private var confirm: ((String) -> Unit)? = null
    private var et: TitleEditText? = null
    private var textChanged: ((String) -> Unit)? = null

    fun listenCancel(cancel: (() -> Unit)): TextInputDialog {
        this.cancel = cancel
        return this
    }

    fun listenConfirm(confirm: ((String) -> Unit)): TextInputDialog {
        this.confirm = confirm
        return this
    }

    fun listenTextChanged(textChanged: (String) -> Unit): TextInputDialog {
        this.textChanged = textChanged
        return this
    }

    @SuppressLint("InflateParams")
    override fun onCreate(view: View, savedInstanceState: Bundle?) {
        arguments?.let { bundle ->
            val title = bundle.getString("title")
            val hint = bundle.getString("hint")
            val text = bundle.getString("text")
            val tip = bundle.getString("tip")
            setTitle(title ?: "")
            val inputView = layoutInflater.inflate(R.layout.dialog_text_input, null)
            setContentView(inputView)
            et = inputView.findViewById(R.id.et_input)
            et?.hint = hint
            et?.tip = null
            // Blank initial text is not filled in, so the default empty string leaves the field
            // empty with only the hint showing. Otherwise the cursor is placed after the last
            // character.
            text?.let {
                if(it.isNotBlank()) {
                    et?.setText(it)
                    et?.setSelection(it.length)
                }
            }
            val close = inputView.findViewById<ImageView>(R.id.iv_close)
            // Clearing the field runs the text watcher below, which hides this icon and removes
            // the tip.
            close.setOnClickListener {
                et?.setText("")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            et?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // For example, typing "a" shows the clear icon, reports "a" to textChanged and
                    // sets the tip; deleting it again reverses all three.
                    close.visible(s?.isNotEmpty() == true)
                    textChanged?.invoke(s.toString())
                    // The tip is only shown once the field has content
                    if(s?.isNotEmpty() == true) {
                        et?.tip = tip
                    }else{
                        et?.tip = null
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
        }
    }

    override fun cancel() {
        cancel?.invoke()
    }

    override fun confirm() {
        // Reads the field at the moment of confirming, so edits made after any textChanged
        // callback are included.
        confirm?.invoke(et?.text.toString())
    }

    companion object {
        /**
         * Every argument is always put in the bundle, with the empty string as the default, so
         * onCreate only meets null when show() was bypassed.
         */
        fun show(fragmentManager: FragmentManager,
                 title: String = "",
                 hint: String = "",
                 text: String = "",
                 tip: String = ""
        ): TextInputDialog {
            val dialog = TextInputDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("hint", hint)
            bundle.putString("text", text)
            bundle.putString("tip", tip)
            dialog.arguments = bundle
            dialog.show(fragmentManager, "textInputDialog")
            return dialog
        }
    }

}
