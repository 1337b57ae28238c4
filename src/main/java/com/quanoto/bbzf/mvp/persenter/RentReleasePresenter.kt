/*
 * Pages through the agent's published houses, 10 at a time. pageNum moves only after a successful
 * load, so a failed load-more asks for the same page again.
 */
package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.extension.callBack
import com.quanoto.bbzf.mvp.contract.RentReleaseContract

/** The houses the agent published (api/getMyHouseList.do, 10 a page). */
class RentReleasePresenter : BasePresenter<RentReleaseContract.View>() {

    private var pageNum = 1

    fun loadData(isRefresh: Boolean) {
        val page = if (isRefresh) 1 else pageNum + 1
        val params = HashMap<String, Any>()
        params["pageNum"] = page
        params["pageSize"] = 10
        APIManager.jyApi.getMyHouseList(params).callBack({
            pageNum = page
            // More pages remain only while page < pageCount: page 1 of 1 ends paging, and a
            // response without a page block counts as 0 and also ends it.
            mRootView?.success(it.data, isRefresh, page < (it.page?.pageCount ?: 0))
        }, { mRootView?.failed(it.message) }, { mRootView?.failed(it.message) })
    }
}
