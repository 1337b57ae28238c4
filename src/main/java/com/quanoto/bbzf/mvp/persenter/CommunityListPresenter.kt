/*
 * Copies the caller's filters, adds paging to the copy, and tracks the last loaded page so that
 * load-more asks for the next one.
 */
package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.extension.callBack
import com.quanoto.bbzf.mvp.contract.CommunityListContract

/**
 * Loads the communities that match the filters, 10 a page (api/basic/getVillageInfoList.do); a page with
 * fewer rows is the last one.
 */
class CommunityListPresenter : BasePresenter<CommunityListContract.View>() {

    private var pageNum = 1
    private val pageSize = 10

    fun loadCommunityList(params: HashMap<String, Any?>, isRefresh: Boolean) {
        val page = if (isRefresh) 1 else pageNum + 1
        val query = HashMap<String, Any>()
        // Filters with a null value are left out, so an unset filter sends no key at all and the
        // query map can be non-null.
        for ((key, value) in params) {
            if (value != null) {
                query[key] = value
            }
        }
        query["pageNum"] = page
        query["pageSize"] = pageSize
        APIManager.jyApi.getVillageInfoList(query).callBack({
            // This is set only on success, so a failed load-more retries the same page.
            pageNum = page
            val list = it.data ?: ArrayList()
            // A page of 10 rows enables load-more, and a page of 9 rows or none ends the list.
            mRootView?.onLoadSuccess(list, isRefresh, list.size >= pageSize)
        }, {
            mRootView?.onLoadFailed(it.message)
        }, {
            mRootView?.onLoadFailed(it.message)
        })
    }
}
