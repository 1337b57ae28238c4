package com.quanoto.bbzf.utils

/**
 * Reads numbers out of configuration values and ids (with a fallback) and formats the texts of
 * houses and communities for display.
 */
object DaysConfigParser {

    /** The id as the number a request takes; the fallback when it is none. */
    fun createParams(id: Any?, fallback: Int): Int = id?.toString()?.trim()?.toIntOrNull() ?: fallback

    fun safeText(text: String?): String = text ?: ""

    /**
     * format and getDays go through createParams. " 7 " gives 7, while "7.5", "" or null give the
     * fallback.
     */
    object Formatter {

        fun formatText(text: String?): String = text ?: ""

        /** An area in square metres, "" when unknown. */
        fun formatArea(area: String?): String = if (area.isNullOrEmpty()) "" else "${area}m²"

        /**
         * Same as formatArea: "85" shows as "85m²".
         */
        fun formatAcreage(acreage: String?): String = formatArea(acreage)

        /** The value as a number; the fallback when it is none. */
        fun format(value: String?, fallback: Int): Int = createParams(value, fallback)

        /** The number of days a configuration value holds; the fallback when it is none. */
        fun getDays(configValue: String?, fallback: Int): Int = createParams(configValue, fallback)
    }
}
