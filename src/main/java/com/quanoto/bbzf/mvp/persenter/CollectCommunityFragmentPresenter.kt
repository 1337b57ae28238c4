/*
 * Keeps the last loaded page so that load-more asks for the next one, and reports each removal so
 * the view can drop that community from its list.
 */
package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.extension.callBack
import com.quanoto.bbzf.mvp.contract.CollectCommunityContract
import com.quanoto.bbzf.mvp.model.bean.CommunityBean
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/** Pages through the favourite communities (10 a page) and removes one through the favourite toggle. */
class CollectCommunityFragmentPresenter : BasePresenter<CollectCommunityContract.View>() {

    /**
     * This advances only in the success callback, so a failed load-more repeats the same page on
     * the next attempt.
     */
    private var pageNum = 1

    fun getCollectCommunityList(refresh: Boolean) {
        val page = if (refresh) 1 else pageNum + 1
        APIManager.jyApi.getMyCollentVillage(page).callBack({
            pageNum = page
            val list = it.data
            // A full page of 10 may have more after it: 10 rows enable load-more, while 7 rows or
            // null disable it. A last page of exactly 10 rows costs one more request.
            mRootView?.setCommunityData(list, refresh, list != null && list.size >= 10)
        }, {
            // A server refusal toasts its message and then shows the error layout; the third
            // callback shows the layout without a toast.
            mRootView?.toast_msg(it.message ?: "")
            mRootView?.showError(EmptyLayoutEnum.SHOW_ERROR)
        }, {
            mRootView?.showError(EmptyLayoutEnum.SHOW_ERROR)
        })
    }

    fun cancelCollect(community: CommunityBean) {
        // Calling the favourite toggle on a listed favourite removes it; cancelCollect then lets
        // the view take that row out.
        APIManager.jyApi.userVillageCollect(community.id.toString()).callBack({
            mRootView?.toast_msg(it.message ?: "")
            mRootView?.cancelCollect(community)
        }, {
            mRootView?.toast_msg(it.message ?: "")
        }, {
            mRootView?.toast_msg(it.message ?: "")
        })
    }
}
