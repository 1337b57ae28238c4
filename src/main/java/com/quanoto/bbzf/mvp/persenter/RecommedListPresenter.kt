/*
 * Sends the caller's filter map unchanged, with no paging state of its own, so any page keys must
 * already be in params.
 */
package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.extension.callBack
import com.quanoto.bbzf.mvp.contract.RecommedListContract
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/**
 * Loads a page of the houses of a trade area or a community (api/basic/getHouseListByTradeVillage.do).
 */
class RecommedListPresenter : BasePresenter<RecommedListContract.View>() {

    fun getHouseList(params: HashMap<String, Any>) {
        // The whole response goes to the view; both failure branches show the error layout without
        // a message.
        APIManager.jyApi.getHouseListByTradeVillage(params).callBack({
            mRootView?.setHouseListByTradeViallage(it)
        }, {
            mRootView?.showError(EmptyLayoutEnum.SHOW_ERROR)
        }, {
            mRootView?.showError(EmptyLayoutEnum.SHOW_ERROR)
        })
    }
}
