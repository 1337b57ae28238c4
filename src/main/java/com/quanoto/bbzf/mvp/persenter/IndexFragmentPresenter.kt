/*
 * Keeps the last loaded page of recommendations so that load-more asks for the next one. The
 * banner and the list are separate requests that do not wait for each other.
 */
package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.extension.callBack
import com.quanoto.bbzf.mvp.contract.IndexContract
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/**
 * Loads the home banner (api/basic/getAdvertising.do) and the recommended houses of the city page by page
 * (api/basic/getIndexRecommendHouseList.do).
 */
class IndexFragmentPresenter : BasePresenter<IndexContract.View>() {

    private var pageNum = 1
    private val pageSize = 10

    fun loadAdvertisingInfo(positionId: String) {
        // Only a success callback is passed, so a failed banner load calls no view method; null
        // data becomes an empty banner list.
        APIManager.jyApi.getAdvertising(positionId).callBack({
            mRootView?.setIndexBanner(it.data ?: ArrayList())
        })
    }

    fun loadRentList(cityId: String, type: String, isRefresh: Boolean) {
        // pageNum moves only when an answer succeeds, so a failed load-more repeats the same page.
        val page = if (isRefresh) 1 else pageNum + 1
        val params = HashMap<String, Any>()
        params["cityId"] = cityId
        params["type"] = type
        params["pageNum"] = page
        params["pageSize"] = pageSize
        APIManager.jyApi.getIndexRecommendHouseList(params).callBack({
            pageNum = page
            val list = it.data ?: ArrayList()
            // Load-more stays on while this page is below pageCount: page 1 of 4 allows it, page 4
            // of 4 does not, and it is off without page info.
            mRootView?.setIndexData(list, isRefresh, page < (it.page?.pageCount ?: 0))
            // The empty layout appears only for an empty first page; an empty later page just ends
            // the list.
            if (isRefresh && list.isEmpty()) {
                mRootView?.showError(EmptyLayoutEnum.SHOW_EMPTY)
            }
        }, {
            // Both failures toast first; a server refusal then shows the error layout, and the
            // third callback shows the no-network layout.
            mRootView?.toast_msg(it.message ?: "")
            mRootView?.showError(EmptyLayoutEnum.SHOW_ERROR)
        }, {
            mRootView?.toast_msg(it.message ?: "")
            mRootView?.showError(EmptyLayoutEnum.SHOW_NO_NET)
        })
    }
}
