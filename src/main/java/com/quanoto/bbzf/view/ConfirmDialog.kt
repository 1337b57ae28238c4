/*
 * Builds a two-button confirm dialog from the dialog_confirm layout and keeps its four text views.
 * The title is set once in init and hidden when empty; the message, button texts and listeners can
 * be changed later through setters that return the dialog for chaining. Each button first
 * dismisses the dialog and then calls its listener if one was set.
 */
package com.quanoto.bbzf.view

import android.app.Dialog
import android.content.Context
import android.support.annotation.StringRes
import android.view.View
import android.widget.TextView
import com.quanoto.bbzf.R

/**
 * A dialog with a title, a message, a cancel and a confirm button. Either button closes it, then
 * runs its click listener. The setters return the dialog, so calls chain.
 */
class ConfirmDialog(context: Context, title: String, msg: String) : Dialog(context, R.style.custom_dialog_style_default) {

    private val tvTitle: TextView
    private val tvContent: TextView
    private val tvCancel: TextView
    private val tvConfirm: TextView
    private var confirmClick: View.OnClickListener? = null
    private var cancelClick: View.OnClickListener? = null

    init {
        setContentView(R.layout.dialog_confirm)
        // The non-null assertions throw at construction if the layout lacks any of these ids.
        tvTitle = findViewById<TextView>(R.id.tv_dialog_title)!!
        tvContent = findViewById<TextView>(R.id.tv_dialog_content)!!
        tvCancel = findViewById<TextView>(R.id.tv_dialog_cancel)!!
        tvConfirm = findViewById<TextView>(R.id.tv_dialog_confirm)!!
        tvTitle.text = title
        // An empty title collapses its view, leaving only the message and the buttons.
        tvTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        tvContent.text = msg
        tvCancel.setOnClickListener {
            // Dismissing before the callback means the listener runs with the dialog already
            // closed; a listener may open another dialog.
            dismiss()
            cancelClick?.onClick(it)
        }
        tvConfirm.setOnClickListener {
            dismiss()
            confirmClick?.onClick(it)
        }
    }

    fun setContent(content: CharSequence): ConfirmDialog {
        tvContent.text = content
        return this
    }

    fun setConfirmText(text: String): ConfirmDialog {
        tvConfirm.text = text
        return this
    }

    fun setCancleText(text: String): ConfirmDialog {
        tvCancel.text = text
        return this
    }

    fun setConfirmClick(listener: View.OnClickListener): ConfirmDialog {
        confirmClick = listener
        return this
    }

    fun setCancelClick(listener: View.OnClickListener): ConfirmDialog {
        cancelClick = listener
        return this
    }

    /**
     * Sets the confirm label and listener in one chained call.
     */
    fun setConfirm(text: String, listener: View.OnClickListener): ConfirmDialog {
        return setConfirmText(text).setConfirmClick(listener)
    }

    fun setConfirm(@StringRes text: Int, listener: View.OnClickListener): ConfirmDialog {
        // Resolves the string resource through the dialog's context, then uses the String
        // overload.
        return setConfirm(context.getString(text), listener)
    }

    fun hideCancleButton(): ConfirmDialog {
        // GONE removes the cancel button from the layout, leaving confirm alone.
        tvCancel.visibility = View.GONE
        return this
    }

    fun setIsCanceledOnTouchOutside(cancel: Boolean): ConfirmDialog {
        // Wraps the Dialog setter so it can sit in a chain.
        setCanceledOnTouchOutside(cancel)
        return this
    }
}
