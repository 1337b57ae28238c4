/*
 * getReceiveList chains two requests: the villages are asked for only after the trades arrive, and
 * the view gets both lists together, with null lists replaced by empty ones. getHouseList keeps
 * pageNum for load-more. brokerHouse records the size of the saved set in AgentClaimManager.
 */
package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.extension.callBack
import com.quanoto.bbzf.mvp.contract.RentClaimListContract

/**
 * Houses to claim: the agent's trade areas and villages (api/getMyReceiveTrade.do,
 * api/getMyReceiveVillage.do), the houses of them with the filters (api/basic/getHouseList.do,
 * 10 a page) and saving the claimed set (api/brokerReceiveHouse.do).
 */
class RentClaimListPresenter : BasePresenter<RentClaimListContract.View>() {

    private var pageNum = 1

    fun getReceiveList(isRefresh: Boolean) {
        // If the trade request fails, the village request is never made; a failure at either step
        // goes to failed.
        APIManager.jyApi.getMyReceiveTrade(1).callBack({ trades ->
            APIManager.jyApi.getMyReceiveVillage(1).callBack({ villages ->
                mRootView?.setReceiveList(trades.data ?: ArrayList(), villages.data ?: ArrayList(), isRefresh)
            }, { mRootView?.failed(it.message) }, { mRootView?.failed(it.message) })
        }, { mRootView?.failed(it.message) }, { mRootView?.failed(it.message) })
    }

    fun getHouseList(params: HashMap<String, Any?>, isRefresh: Boolean) {
        val page = if (isRefresh) 1 else pageNum + 1
        val query = HashMap<String, Any>()
        // Null filter values are dropped, so an unset filter is left out of the query rather than
        // sent; the query map only takes non-null values.
        for ((key, value) in params) {
            if (value != null) {
                query[key] = value
            }
        }
        query["pageNum"] = page
        query["pageSize"] = 10
        APIManager.jyApi.getHouseList(query).callBack({
            pageNum = page
            // More pages remain while this page is below the server's pageCount: with pageCount 3,
            // page 2 allows more and page 3 does not. A missing page block counts as 0 and stops
            // paging.
            mRootView?.setHouseInfoData(it.data, isRefresh, page < (it.page?.pageCount ?: 0))
        }, { mRootView?.failed(it.message) }, { mRootView?.failed(it.message) })
    }

    fun brokerHouse(houseIds: String) {
        APIManager.jyApi.brokerReceiveHouse(houseIds).callBack({
            // The count is the number of comma-separated ids, e.g. "5,8,13" gives 3.
            AgentClaimManager.getInstance().claimedCount = houseIds.split(",").size
            mRootView?.saveSuccess()
        }, { mRootView?.saveFailed(it.message) }, { mRootView?.saveFailed(it.message) })
    }
}
