package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.SearchResultBean

/**
 * The search screen: suggestions for the typed text.
 */
interface SearchContract {

    interface View : IBaseView {
        /**
         * Suggestions for the current text; the list may be empty.
         */
        fun afterTextChange(list: List<SearchResultBean>)
    }
}
