package com.quanoto.bbzf.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates and times of bookings: the server sends times as milliseconds (or as yyyy-MM-dd[ HH:mm[:ss]]
 * text); the booking picker offers days from today on and hours of the configured slots.
 */
object TimeRangeUtils {

    fun defaultPattern(): String = "yyyy-MM-dd HH:mm"

    /** The time (milliseconds or date text) in the pattern; "" when it can't be read. */
    fun formatDate(time: String?, pattern: String): String {
        val date = parse(time) ?: return ""
        // Formatted in the device's time zone.
        return SimpleDateFormat(pattern, Locale.CHINA).format(date)
    }

    fun formatTime(time: String?, pattern: String): String = formatDate(time, pattern)

    /** HH:mm of a time in milliseconds. */
    fun formatTimestamp(millis: String): String = formatDate(millis, "HH:mm")

    /**
     * Both ends count as in range.
     */
    fun isInRange(now: Date, start: Date, end: Date): Boolean = !now.before(start) && !now.after(end)

    /** The hour of "09" or "9"; -1 when it is no number. */
    fun parseHour(hour: String): Int = hour.trim().toIntOrNull() ?: -1

    /** The day offset days from today, as the picker shows it (MM月dd日). */
    fun getDayByOffset(offset: Int): String = SimpleDateFormat("MM月dd日", Locale.CHINA).format(dayFromToday(offset))

    /** The day offset days from today, as the server takes it (yyyy-MM-dd). */
    fun getDayCode(offset: Int): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(dayFromToday(offset))

    private fun dayFromToday(offset: Int): Date {
        val calendar = Calendar.getInstance()
        // Rolls over months and years: offset 1 on the last day of December gives the first of
        // January. The time of day stays the current one.
        calendar.add(Calendar.DAY_OF_MONTH, offset)
        return calendar.time
    }

    private fun parse(time: String?): Date? {
        if (time.isNullOrBlank()) {
            return null
        }
        // Digits-only text is always read as milliseconds, before any pattern is tried; a compact
        // yyyyMMdd date would become a time near 1970.
        time.trim().toLongOrNull()?.let { return Date(it) }
        // Longest pattern first: parse reads only a prefix, so "yyyy-MM-dd" tried first would drop
        // the time.
        for (pattern in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
            try {
                return SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim())
            } catch (e: Exception) {
            }
        }
        return null
    }
}
