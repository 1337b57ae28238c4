/*
 * Pages through the agent's customers of one grade, keeping the last loaded page number so that a
 * load-more asks for the next page.
 */
package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.extension.callBack
import com.quanoto.bbzf.mvp.contract.AgentMyCustomerContract

/**
 * The agent's customers of a grade (api/getMyCustomer.do, 10 a page): bespeakType "" all, A/B/C,
 * "0" not yet rated.
 */
class AgentMyCustomerPresenter : BasePresenter<AgentMyCustomerContract.View>() {

    /**
     * This is the last page that came back successfully; a failed request leaves it unchanged, so
     * a retry asks for the same page.
     */
    private var pageNum = 1

    fun getMyBespeak(bespeakType: String, isRefresh: Boolean) {
        val page = if (isRefresh) 1 else pageNum + 1
        val params = HashMap<String, Any>()
        // An empty grade adds no bespeakType key at all.
        if (bespeakType.isNotEmpty()) {
            params["bespeakType"] = bespeakType
        }
        params["pageNum"] = page
        params["pageSize"] = 10
        APIManager.jyApi.getMyCustomer(params).callBack({
            pageNum = page
            // Load-more stays on while this page is below pageCount: page 2 of 3 allows it, page 3
            // of 3 does not, and missing page info counts as 0.
            mRootView?.success(it.data, isRefresh, page < (it.page?.pageCount ?: 0))
        }, { mRootView?.failed(it.message) }, { mRootView?.failed(it.message) })
    }
}
