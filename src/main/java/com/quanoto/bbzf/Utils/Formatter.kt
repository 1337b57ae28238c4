package com.quanoto.bbzf.utils

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.common.utils.CheckUtil
import com.quanoto.android.common.utils.DisplayUtils
import com.quanoto.android.common.utils.NetworkUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Text shown on the screens: empty for missing values, areas in m², times from epoch milliseconds. */
object Formatter {

    /**
     * Shared by every screen, so a tap on one screen blocks taps on another for a second.
     */
    private var lastOperation = 0L

    @JvmStatic
    fun formatText(text: String?): String = text ?: ""

    @JvmStatic
    fun formatAcreage(acreage: String?): String = if (TextUtils.isEmpty(acreage)) "" else acreage + "m²"

    @JvmStatic
    fun formatArea(acreage: String?): String = formatAcreage(acreage)

    @JvmStatic
    fun format(acreage: String?): String = formatAcreage(acreage)

    @JvmStatic
    fun format(time: String?, pattern: String): String = formatDate(time, pattern)

    /** time is epoch milliseconds as text; anything else gives "". */
    @JvmStatic
    fun formatDate(time: String?, pattern: String): String {
        // Spaces are trimmed, and non-numeric text gives "" instead of throwing.
        val millis = time?.trim()?.toLongOrNull() ?: return ""
        // A new SimpleDateFormat is made per call because the class is not thread-safe. The time
        // zone is the device's.
        return SimpleDateFormat(pattern, Locale.CHINA).format(Date(millis))
    }

    @JvmStatic
    fun isPhoneNumber(phone: String?): Boolean = CheckUtil.isPhoneNumber(phone)

    /** True while a second tap follows the last allowed one within a second: the action is then skipped. */
    @JvmStatic
    fun canOperate(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime ignores wall-clock changes. E.g. taps at 5000 and 5600 ms: the second is
        // skipped, and one at 6100 is allowed.
        if (lastOperation != 0L && now - lastOperation < 1000) {
            return true
        }
        // Only allowed taps restart the window, so rapid tapping cannot stretch the block.
        lastOperation = now
        return false
    }

    @JvmStatic
    fun hideSoftInput(activity: Activity) = DisplayUtils.hideKeyboard(activity, false)

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = NetworkUtils.isNetworkAvailable(context)

    /** Run before an activity finishes: the keyboard goes away with it. */
    @JvmStatic
    fun onActivityFinish(activity: Activity) = hideSoftInput(activity)

    @JvmStatic
    fun setViewMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // Views whose layout params carry no margins are left unchanged.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(left, top, right, bottom)
        // Assigning the params back makes the view lay out again with the new margins.
        view.layoutParams = params
    }
}
