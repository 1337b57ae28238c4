/*
 * Wraps four blacklist calls: the two list loads send only a page number built by page(), and the
 * two removals report their answer to the same view method.
 */
package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.extension.callBack
import com.quanoto.bbzf.mvp.contract.BlackListContract
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/** A tenant's and an agent's blacklist by page, and unblocking an entry by its id. */
class BlackListPresenter : BasePresenter<BlackListContract.View>() {

    fun getUserBlackList(pageNum: Int) {
        // The whole answer goes to the view, which reads the list from it; either failure shows
        // the error layout.
        APIManager.jyApi.getUserBlackList(page(pageNum)).callBack({ mRootView?.setUserBlackList(it) },
                { mRootView?.showError(EmptyLayoutEnum.SHOW_ERROR) }, { mRootView?.showError(EmptyLayoutEnum.SHOW_ERROR) })
    }

    fun getBrokerBlackList(pageNum: Int) {
        APIManager.jyApi.getBrokerBlackList(page(pageNum)).callBack({ mRootView?.setBrokerBlackList(it) },
                { mRootView?.showError(EmptyLayoutEnum.SHOW_ERROR) }, { mRootView?.showError(EmptyLayoutEnum.SHOW_ERROR) })
    }

    fun removeUserBlack(id: Int) {
        // The answer reaches setRemoveRsult on success and on a server refusal alike, so the view
        // has to check its code. The third callback does nothing.
        APIManager.jyApi.userRemoveBlackList(id).callBack({ mRootView?.setRemoveRsult(it) }, { mRootView?.setRemoveRsult(it) }, {})
    }

    fun removeBrokerBlack(id: Int) {
        APIManager.jyApi.brokerRemoveBlackList(id).callBack({ mRootView?.setRemoveRsult(it) }, { mRootView?.setRemoveRsult(it) }, {})
    }

    /**
     * Builds a query map that holds only pageNum, so no page size is sent.
     */
    private fun page(pageNum: Int): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["pageNum"] = pageNum
        return map
    }
}
