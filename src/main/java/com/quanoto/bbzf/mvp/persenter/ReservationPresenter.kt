package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.mvp.contract.ReservationContract
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/**
 * Pages through my bookings (api/getMyBespeak.do) with the filters of one status tab.
 */
class ReservationPresenter : BasePresenter<ReservationContract.View>() {

    private var pageNum = 1
    private val pageSize = 10

    /** Loads the first page on refresh, else the next one. */
    fun getPresenter(params: HashMap<String, Any>, isRefresh: Boolean) {
        // The next page is kept only on success, so a failed load-more asks for the same page
        // again.
        val page = if (isRefresh) 1 else pageNum + 1
        val map = HashMap<String, Any>(params)
        map["pageNum"] = page
        map["pageSize"] = pageSize
        detailRequest(APIManager.jyApi.getMyBespeak(map), {
            pageNum = page
            val data = it.data ?: ArrayList()
            if (isRefresh && data.isNotEmpty()) {
                // Only a refresh with rows switches the layout back to content. An empty first
                // page leaves the layout unchanged.
                mRootView?.showError(EmptyLayoutEnum.SHOW_CONTENT)
            }
            // A first page with rows keeps load-more on; a later page turns it off when short.
            mRootView?.setReservationData(data, isRefresh, if (isRefresh) data.isNotEmpty() else data.size >= pageSize)
        }, {
            mRootView?.toast_message(it.message)
            mRootView?.showError(EmptyLayoutEnum.SHOW_ERROR)
        }, {
            mRootView?.toast_message(it.message)
            mRootView?.showError(EmptyLayoutEnum.SHOW_ERROR)
        })
    }
}
