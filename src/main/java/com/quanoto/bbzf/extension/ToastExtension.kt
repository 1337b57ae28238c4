/*
 * Short toast helpers that take text or a string resource. The Fragment versions go through the
 * host activity, so a fragment with no activity shows nothing.
 */
package com.quanoto.bbzf.extension

import android.content.Context
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.widget.Toast

fun Context.toast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Context.toast(@StringRes id: Int) {
    Toast.makeText(this, id, Toast.LENGTH_SHORT).show()
}

fun Fragment.toast(msg: String) {
    activity?.toast(msg)
}

fun Fragment.toast(@StringRes id: Int) {
    activity?.toast(id)
}
