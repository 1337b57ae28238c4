/*
 * Runs three independent requests through detailRequest, each with its own callbacks for success,
 * refusal and error, and switches the view's empty layout for the detail.
 */
package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.mvp.contract.CommunityDetailContract
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/**
 * Loads a community's detail and the houses on offer in it, and favourites it.
 */
class CommunityDetailPresenter : BasePresenter<CommunityDetailContract.View>() {

    fun getCommunityDetailData(id: Int) {
        // A success with no village shows the empty layout. Otherwise the content layout is
        // switched on before the data is set. Both failure callbacks show the error layout.
        detailRequest(APIManager.jyApi.getVillageInfoData(id.toString()), { data ->
            val village = data.data
            if (village == null) {
                mRootView?.showError(EmptyLayoutEnum.SHOW_EMPTY)
            } else {
                mRootView?.showError(EmptyLayoutEnum.SHOW_CONTENT)
                mRootView?.setVillageInfoData(village)
            }
        }, { mRootView?.showError(EmptyLayoutEnum.SHOW_ERROR) }, { mRootView?.showError(EmptyLayoutEnum.SHOW_ERROR) })
    }

    fun getCommunityRentData(params: HashMap<String, Any>) {
        // A null list becomes an empty one; both failure callbacks are empty, so a failure calls
        // no view method.
        detailRequest(APIManager.jyApi.getHouseListByTradeVillage(params), { data ->
            mRootView?.setHouseListByTradeViallage(data.data ?: ArrayList())
        }, {}, {})
    }

    fun setUserCollect(villageId: Int) {
        // Success and refusal both hand the whole answer to setUserCollect, which reads the new
        // state from it; only the third callback goes to showToast.
        detailRequest(APIManager.jyApi.userVillageCollect(villageId.toString()), { mRootView?.setUserCollect(it) },
                { mRootView?.setUserCollect(it) }, { mRootView?.showToast(it) })
    }
}
