/*
 * Shows a one-button message dialog with a title, a message and an optional icon. show() stores
 * these in the fragment arguments, and onCreate inflates the body and applies them. The confirm()
 * override runs the lambda given to listenConfirm.
 */
package com.lanrolor.fantasyhouse.ui.widget.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager

import com.lanrolor.fantasyhouse.R

class MsgDialog: BaseSingleConfirmDialog() {

    companion object {

        private const val INTENT_TITLE = "title"
        private const val INTENT_MSG = "msg"
        private const val INTENT_ICON_RES_ID = "iconResId"

        fun show(
            fragmentManager: FragmentManager,
            title: String = "",
            msg: String = "",
            @DrawableRes iconResId: Int = 0
        ): MsgDialog {
            val dialog = MsgDialog()
            val bundle = Bundle()
            bundle.putString(INTENT_TITLE, title)
            bundle.putString(INTENT_MSG, msg)
            // 0, the default, means no icon, and setIcon then hides the image view.
            bundle.putInt(INTENT_ICON_RES_ID, iconResId)
            dialog.arguments = bundle
            dialog.show(fragmentManager, "titleCenterConfirmDialog")
            return dialog
        }

    }

    var tvMsg: TextView? = null
    var ivIcon: ImageView? = null
    private var confirm: (() ->Unit)? = null

    fun listenConfirm(confirm: () ->Unit): MsgDialog {
        this.confirm = confirm
        return this
    }

    override fun confirm() {
        confirm?.invoke()
    }

    override fun onCreate(view: View, savedInstanceState: Bundle?) {
        arguments?.let { bundle ->
            val title = bundle.getString(INTENT_TITLE)
            val text = bundle.getString(INTENT_MSG)
            val iconResId = bundle.getInt(INTENT_ICON_RES_ID)
            setTitle(title ?: "")
            val contentView = layoutInflater.inflate(R.layout.dialog_msg, null)
            setContentView(contentView)
            // ivIcon must be looked up before setIcon is called, because setIcon does nothing
            // while ivIcon is null.
            ivIcon = contentView.findViewById(R.id.iv_icon)
            setIcon(iconResId)
            tvMsg = contentView.findViewById(R.id.tv_msg)
            setMsg(text)
        }

    }

    /**
     * Public so the message can be changed after the dialog is shown. Called before onCreate has
     * found tvMsg, it has no effect.
     */
    fun setMsg(mText: String?){
        tvMsg?.text = mText;
    }

    private fun setIcon(@DrawableRes iconResId: Int) {
        ivIcon?.apply {
            // A non-positive id sets GONE rather than INVISIBLE, so a dialog without an icon
            // leaves no empty space for it.
            if (iconResId > 0) {
                setImageResource(iconResId)
                visibility = View.VISIBLE
            } else {
                setImageResource(0)
                visibility = View.GONE
            }
        }
    }
}
