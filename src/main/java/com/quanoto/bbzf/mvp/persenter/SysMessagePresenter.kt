/*
 * Pages through system messages, optionally for one user: requestDataByUserId stores the id, and
 * every later requestData sends it too. pageNum and userId persist across calls on the same
 * presenter.
 */
package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.mvp.contract.SysMessageContract
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/** System messages (api/getSystemMessage.do), newest first, page by page. */
class SysMessagePresenter : BasePresenter<SysMessageContract.View>() {

    private var pageNum = 1
    private var userId: String? = null

    fun requestData(isRefresh: Boolean) {
        val page = if (isRefresh) 1 else pageNum + 1
        val params = HashMap<String, Any>()
        params["pageNum"] = page
        params["pageSize"] = PAGE_SIZE
        // The userId key is sent only after requestDataByUserId has set it; until then the request
        // has no userId.
        userId?.let { params["userId"] = it }
        detailRequest(APIManager.jyApi.getSystemMessage(params), {
            val list = it.data ?: ArrayList()
            // A load-more that returns nothing keeps pageNum, so the next try asks for the same
            // page: pageNum 2 with an empty page 3 stays at 2.
            if (isRefresh || list.isNotEmpty()) {
                pageNum = page
            }
            // Load-more stays on while a page has rows, so a short last page needs one more, empty
            // request to turn it off.
            mRootView?.displayData(list, isRefresh, list.isNotEmpty())
        }, {
            mRootView?.showError(EmptyLayoutEnum.SHOW_ERROR)
            mRootView?.toast(it.message)
        }, { mRootView?.showError(EmptyLayoutEnum.SHOW_ERROR) })
    }

    /** The messages of this user (and those to everyone), from the first page. */
    fun requestDataByUserId(userId: String) {
        // The id is stored before the refresh, so this request and every later one carry it.
        this.userId = userId
        requestData(true)
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
