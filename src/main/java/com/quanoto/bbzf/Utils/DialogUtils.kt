package com.quanoto.bbzf.utils

import android.app.Activity
import com.quanoto.bbzf.view.BottomSelectDialog

/** Builds the bottom sheet that asks to confirm one action (a message and the action's button). */
class DialogUtils {

    fun showSelectDialog(activity: Activity, content: String, okText: String): BottomSelectDialog {
        return BottomSelectDialog(activity, content, okText)
    }

    companion object {
        private val instance = DialogUtils()

        /**
         * instance is a non-null val, yet the nullable return makes Kotlin callers use ?. or !!.
         */
        @JvmStatic
        fun getInstance(): DialogUtils? = instance
    }
}
