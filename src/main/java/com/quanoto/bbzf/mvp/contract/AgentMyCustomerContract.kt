package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.BespaekBean

/** The agent's customers (their viewings) of one grade. */
interface AgentMyCustomerContract {

    interface View : IBaseView {
        /**
         * isRefresh replaces the list instead of appending, and enableLoadMore says whether
         * another page may follow.
         */
        fun success(list: List<BespaekBean>?, isRefresh: Boolean, enableLoadMore: Boolean)

        fun failed(errorMsg: String?)
    }
}
