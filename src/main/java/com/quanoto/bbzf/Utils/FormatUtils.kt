/*
 * Forwards formatting, network, double-tap and finish calls to the Formatter object, and adds list
 * scrolling and multipart picture parts for uploads.
 */
package com.quanoto.bbzf.utils

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

object FormatUtils {

    /**
     * Exposes the Formatter object itself, so Java can reach it as FormatUtils.Formatter.
     */
    @JvmField
    val Formatter = com.quanoto.bbzf.utils.Formatter

    fun isNetworkAvailable(context: Context): Boolean = Formatter.isNetworkAvailable(context)

    /**
     * True within one second of the last allowed tap; Formatter keeps that time, so taps allowed
     * through either object count.
     */
    fun isFastDoubleClick(): Boolean = Formatter.canOperate()

    /**
     * time must be epoch milliseconds as text; anything else gives "".
     */
    fun formatTime(time: String?, pattern: String): String = Formatter.formatDate(time, pattern)

    /**
     * For example "89" gives "89m²", and null or "" gives "".
     */
    fun formatAcreage(acreage: String?): String = Formatter.formatAcreage(acreage)

    /** The replacement backend serves pictures at their own size, so the URL stays as it is. */
    fun formatImageUrl(url: String, width: Int, height: Int): String = url

    fun scrollTo(recyclerView: RecyclerView, position: Int) {
        // Negative positions, such as a "not found" index of -1, are ignored.
        if (position < 0) return
        val manager = recyclerView.layoutManager
        if (manager is LinearLayoutManager) {
            // Puts the item at the top edge; other managers only scroll until it is visible.
            manager.scrollToPositionWithOffset(position, 0)
        } else {
            recyclerView.scrollToPosition(position)
        }
    }

    /** Run before an activity finishes: the keyboard goes away with it. */
    fun beforeFinish(activity: Activity) = Formatter.onActivityFinish(activity)

    /**
     * Same as beforeFinish: it hides the keyboard.
     */
    fun onActivityFinish(activity: Activity) = Formatter.onActivityFinish(activity)

    fun onBack(activity: Activity) = Formatter.onActivityFinish(activity)

    fun DestoryAfterFormat(activity: Activity) = Formatter.onActivityFinish(activity)

    /** Each local picture as a multipart "files" part. */
    fun filesToParts(paths: List<String>): List<MultipartBody.Part>? = paths.map {
        val file = File(it)
        // Only a .png ending, in any case, is sent as image/png; every other path is labelled
        // image/jpeg.
        val type = if (it.endsWith(".png", true)) "image/png" else "image/jpeg"
        MultipartBody.Part.createFormData("files", file.name, RequestBody.create(MediaType.parse(type), file))
    }
}
