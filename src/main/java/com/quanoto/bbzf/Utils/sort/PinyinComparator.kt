package com.quanoto.bbzf.utils.sort

import com.quanoto.bbzf.mvp.model.bean.SortModel
import com.quanoto.bbzf.utils.pinyin.PinyinUtil

/**
 * Orders cities by their pinyin sort key, those without a letter ("#") last.
 */
class PinyinComparator : Comparator<SortModel> {
    override fun compare(o1: SortModel, o2: SortModel): Int {
        val l1 = PinyinUtil.getFirstLetter(o1.sortLetters)
        val l2 = PinyinUtil.getFirstLetter(o2.sortLetters)
        // Keys without a letter go after all the others.
        if (l1 == "#" && l2 != "#") return 1
        if (l2 == "#" && l1 != "#") return -1
        // Otherwise the whole key is compared ignoring case, "#" keys among themselves too. A null
        // key compares as "".
        return (o1.sortLetters ?: "").compareTo(o2.sortLetters ?: "", true)
    }
}
