/*
 * Builds a confirm dialog with a centred title and a scrollable body, shown as either plain text
 * or parsed HTML. A companion show() packs the strings into the fragment arguments. onCreate later
 * reads them back and fills in the title, the button labels and the body view. Confirm and cancel
 * lambdas are attached afterwards through the chaining listen methods, and the confirm() and
 * cancel() overrides run them.
 */
package com.lanrolor.fantasyhouse.ui.widget.dialog

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.jalvabex.baselib.utils.UnitUtils
import com.lanrolor.fantasyhouse.R

class CenterTitleConfirmDialog: BaseConfirmDialog() {

    companion object {

        /**
         * This overload stores neither isHtmlFormat nor button labels. onCreate therefore uses the
         * default labels and, because getBoolean defaults to true, parses the text as HTML, so
         * "a<br>b" shows on two lines.
         */
        fun show(fragmentManager: FragmentManager,
                 title: String = "", text: String = ""): CenterTitleConfirmDialog {
            val dialog = CenterTitleConfirmDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("text", text)
            dialog.arguments = bundle
            dialog.show(fragmentManager, "titleCenterConfirmDialog")
            return dialog
        }

        /**
         * @isHtmlFormat : 是否支持富文本(注意传入text为富文本格式)
         */
        fun show(fragmentManager: FragmentManager, title: String = "", text: String = "",confirmBtnText: String?, cancelBtnText: String?, isHtmlFormat: Boolean): CenterTitleConfirmDialog {
            val dialog = CenterTitleConfirmDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("text", text)
            // A null label is stored as null here and replaced by the default label in onCreate.
            bundle.putString("confirmBtnText", confirmBtnText)
            bundle.putString("cancelBtnText", cancelBtnText)
            bundle.putBoolean("isHtmlFormat", isHtmlFormat)
            dialog.arguments = bundle
            dialog.show(fragmentManager, "titleCenterConfirmDialog")
            return dialog
        }

    }

    var tvText: TextView? = null
    private var confirm: (() ->Unit)? = null
    private var cancel: (() ->Unit)? = null

    /**
     * Returns this so calls can chain after show(), as in show(fm, t, s).listenConfirm {
     * }.listenCancel { }. The lambda is only stored here and runs later.
     */
    fun listenConfirm(confirm: () ->Unit): CenterTitleConfirmDialog {
        this.confirm = confirm
        return this
    }

    fun listenCancel(cancel: () ->Unit): CenterTitleConfirmDialog {
        this.cancel = cancel
        return this
    }

    override fun cancel() {
        cancel?.invoke()
    }

    override fun confirm() {
        confirm?.invoke()
    }

    override fun onCreate(view: View, savedInstanceState: Bundle?) {
        // With no arguments nothing is set up, not even the content view.
        arguments?.let { bundle ->
            val title = bundle.getString("title")
            val text = bundle.getString("text")
            val confirmBtnText=bundle.getString("confirmBtnText")
            val cancelBtnText=bundle.getString("cancelBtnText")
            // Defaults to true when the key is absent, which is the case when the three-argument
            // show() was used.
            val isHtmlFormat=bundle.getBoolean("isHtmlFormat",true)
            setTitle(title ?: "")
            tvTitle?.gravity =Gravity.CENTER
            tvConfirm?.text = confirmBtnText ?: "确定"
            tvCancel?.text = cancelBtnText ?: "取消"
            val contentView = layoutInflater.inflate(R.layout.dialog_center_title_confirm, null)
            setContentView(contentView)
            tvText = contentView.findViewById(R.id.tv_text)
            tvText?.apply {
                movementMethod = ScrollingMovementMethod.getInstance()
                val params = layoutParams
                // Fixing the body height makes long text scroll inside it, through the movement
                // method set above, instead of growing the dialog. Reassigning layoutParams makes
                // the view apply the new size.
                params.height = UnitUtils.dp2px(229)
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams = params
            }
            if(isHtmlFormat){
                setTextHtmlFormat(text)
            }else{
                setText(text)
            }
        }

    }

    private fun setTextHtmlFormat( mText: String?){
        // FROM_HTML_MODE_LEGACY exists only from API 24 (N), so older devices use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvText?.text = Html.fromHtml(mText, Html.FROM_HTML_MODE_LEGACY);
        } else {
            tvText?.text = Html.fromHtml(mText);
        }
    }

    private  fun setText(mText: String?){
        tvText?.text = mText;
    }
}
