/*
 * Keeps the last loaded page number for load-more and reports each removal so the view can drop
 * that rental. Toasts and the empty-state layout are its only error output.
 */
package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.extension.callBack
import com.quanoto.bbzf.mvp.contract.CollectRentContract
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/** Pages through the favourite rentals (10 a page, as the server sends) and removes one through the favourite toggle. */
class CollectRentPresenter : BasePresenter<CollectRentContract.View2>() {

    /**
     * This is set only on success, so a failed load-more asks for the same page again.
     */
    private var pageNum = 1

    fun requestData(refresh: Boolean) {
        val page = if (refresh) 1 else pageNum + 1
        APIManager.jyApi.getMyCollentHouse(page).callBack({
            pageNum = page
            val list = it.data
            // Load-more stays on only for a full page: 10 rows keep it on, while 4 rows or a null
            // list turn it off.
            mRootView?.setRentData(list, refresh, list != null && list.size >= 10)
        }, {
            // A server refusal toasts and shows the error state; the third callback shows the
            // error state alone.
            mRootView?.showToast(it.message ?: "")
            mRootView?.showEmptyState(EmptyLayoutEnum.SHOW_ERROR)
        }, {
            mRootView?.showEmptyState(EmptyLayoutEnum.SHOW_ERROR)
        })
    }

    fun cancelCollect(rent: RentBean) {
        // The rental's id goes to the toggle as text, and cancelCollect runs only in the success
        // callback.
        APIManager.jyApi.userHouseCollect(rent.id.toString()).callBack({
            mRootView?.showToast(it.message ?: "")
            mRootView?.cancelCollect(rent)
        }, {
            mRootView?.showToast(it.message ?: "")
        }, {
            mRootView?.showToast(it.message ?: "")
        })
    }
}
