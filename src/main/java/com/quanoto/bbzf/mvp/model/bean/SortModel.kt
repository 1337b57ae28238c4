/*
 * A serializable city entry for a sortable, letter-grouped city list; only id is in the
 * constructor, so the generated equals, hashCode and copy use id alone.
 */
package com.quanoto.bbzf.mvp.model.bean

import java.io.Serializable

data class SortModel(var id: String) : Serializable {

    var cityName: String? = null//显示的数据
    var cityId: String? = null
    var cityJp: String? = null//显示的数据的简拼
    var cityPinyin: String? = null//显示数据的拼音
    var image: String? = null

    /**
     * isOpen and isHot below are nullable strings rather than booleans, so callers test them by
     * their text value.
     */
    var sortLetters: String? = null//显示数据拼音的首字母

    /**
     * 是否是开通城市
     */
    var isOpen: String? = null

    var isHot: String? = null//是否是热门

}
