/*
 * Two stateless requests: the detail, where null data shows the empty layout, and a fixed first
 * page of five nearby houses.
 */
package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.mvp.contract.ReservationDetailContract
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/**
 * An appointment's detail (api/getBespeakInfo.do) and five houses of its trade area
 * (api/basic/getHouseListByTradeVillage.do).
 */
class ReservationDetailPresenter : BasePresenter<ReservationDetailContract.View2>() {

    fun loadDetail(id: String) {
        detailRequest(APIManager.jyApi.getBespeakInfo(id), {
            val bean = it.data
            if (bean == null) {
                mRootView?.showError(EmptyLayoutEnum.SHOW_EMPTY)
            } else {
                mRootView?.showReservationDetail(bean)
            }
        }, { mRootView?.showMessage(it.message) }, { mRootView?.showMessage(it.message) })
    }

    fun loadRentList(params: HashMap<String, String>) {
        // The caller's string filters are copied into a new map, so the paging keys are added
        // without changing the caller's map.
        val map = HashMap<String, Any>(params)
        map["pageNum"] = 1
        map["pageSize"] = 5
        detailRequest(APIManager.jyApi.getHouseListByTradeVillage(map), {
            // The list is always shown as a refresh with load-more off. Failures of this secondary
            // list are ignored and leave the view as it was.
            mRootView?.showRentList(it.data ?: ArrayList(), true, false)
        }, {}, {})
    }
}
