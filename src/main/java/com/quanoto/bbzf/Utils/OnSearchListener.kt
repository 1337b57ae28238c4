package com.quanoto.bbzf.utils

import com.quanoto.bbzf.mvp.model.bean.SearchResultBean

/**
 * What a screen that opens SearchActivity does with the choice: searchText is the text shown in the search
 * box, onSearch gets the chosen suggestion or typed text, onSearchCancel a leave without a choice.
 */
abstract class OnSearchListener {
    var searchText: String? = null

    /**
     * Both callbacks do nothing by default, so a screen overrides only the ones it needs.
     */
    open fun onSearch(searchResultBean: SearchResultBean) {
    }

    open fun onSearchCancel() {
    }
}
