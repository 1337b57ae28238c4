/*
 * One shared instance builds ConfirmDialog objects from a title and a message given as text or
 * string resources. The showConfirm and showConfirmDialog overloads return createConfirmDialog's
 * result unshown, like createConfirmDialog itself.
 */
package com.quanoto.bbzf.utils

import android.content.Context
import android.support.annotation.StringRes
import com.quanoto.bbzf.view.ConfirmDialog

/**
 * Makes the K screens' confirm dialogs; the caller sets the buttons and shows them.
 */
class DialogHelper private constructor() {

    fun createConfirmDialog(context: Context, title: String, msg: String): ConfirmDialog {
        return ConfirmDialog(context, title, msg)
    }

    fun createConfirmDialog(context: Context, @StringRes title: Int, @StringRes msg: Int): ConfirmDialog {
        // Both resources are resolved to text now, using the given context's resources.
        return ConfirmDialog(context, context.getString(title), context.getString(msg))
    }

    fun createConfirmDialog(context: Context, msg: String): ConfirmDialog {
        // The message-only form passes an empty title.
        return ConfirmDialog(context, "", msg)
    }

    fun showConfirm(context: Context, title: String, msg: String) = createConfirmDialog(context, title, msg)

    fun showConfirm(context: Context, msg: String) = createConfirmDialog(context, msg)

    fun showConfirmDialog(context: Context, title: String, msg: String) = createConfirmDialog(context, title, msg)

    fun showConfirmDialog(context: Context, @StringRes title: Int, @StringRes msg: Int) = createConfirmDialog(context, title, msg)

    fun showConfirmDialog(context: Context, msg: String) = createConfirmDialog(context, msg)

    companion object {
        // @JvmField lets Java read DialogHelper.instance as a static field; getInstance is not
        // @JvmStatic, so Java reaches it through Companion.
        @JvmField
        val instance = DialogHelper()

        fun getInstance() = instance
    }
}
