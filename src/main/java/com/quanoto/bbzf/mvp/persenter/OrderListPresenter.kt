package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.mvp.contract.OrderListContract
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/** The bookings between the user and a chat partner (api/getHouseByUserBroker.do), as J OrderListActivity loads them. */
class OrderListPresenter : BasePresenter<OrderListContract.View>() {

    fun getOrderList(userId: String?) {
        detailRequest(APIManager.jyApi.getHouseByUserBroker(userId), {
            // A failed answer shows the empty layout, a transport error the error layout.
            mRootView?.setOrderList(it)
        }, { mRootView?.showError(EmptyLayoutEnum.SHOW_EMPTY) }, { mRootView?.showError(EmptyLayoutEnum.SHOW_ERROR) })
    }
}
