package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.ui.main.community.bean.Community

/**
 * The community list with its filters, page by page.
 */
interface CommunityListContract {

    interface View : IBaseView {
        fun onLoadFailed(errorMsg: String?)

        /**
         * isRefresh replaces the list, and enableLoadMore says whether another page may exist.
         */
        fun onLoadSuccess(list: List<Community>?, isRefresh: Boolean, enableLoadMore: Boolean)
    }
}
