package com.quanoto.bbzf.utils.pinyin

/**
 * The index letter of a city's pinyin sort key: its first letter, upper case, or "#" when it does
 * not start with a letter.
 */
object PinyinUtil {
    @JvmStatic
    fun getFirstLetter(pinyin: String?): String {
        if (pinyin.isNullOrEmpty()) return "#"
        // Only ASCII A–Z count. "beijing" gives "B"; a key starting with a digit or a Chinese
        // character gives "#".
        val c = pinyin[0].toUpperCase()
        return if (c in 'A'..'Z') c.toString() else "#"
    }
}
