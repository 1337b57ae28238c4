package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.CommunityBean
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/** The communities whose detail was opened (BrowseCommunityFragment), read from the browse table. */
interface BrowseCommunityContract {
    interface View2 : IBaseView {
        /**
         * list may be null. It is read from the local browse table, not from the server.
         */
        fun setCommunityData(list: ArrayList<CommunityBean>?, isRefresh: Boolean, enableLoadMore: Boolean)

        fun showError(ele: EmptyLayoutEnum)

        fun toast_msg(msg: String)
    }
}
