/*
 * Sends the typed text to getCompanyLikeName and hands the matching companies to the view. A
 * failed request calls no view method.
 */
package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.extension.callBack
import com.quanoto.bbzf.mvp.contract.AgentAuthenticationCompanyContract

/**
 * Looks up the companies whose name contains what the agent typed.
 */
class AgentAuthenticationCompanyPresenter : BasePresenter<AgentAuthenticationCompanyContract.View>() {

    fun searchCompany(searchVal: String) {
        APIManager.jyApi.getCompanyLikeName(searchVal).callBack({
            // A missing data list is passed on as an empty list, so the view never gets null here.
            mRootView?.searchResult(it.data ?: ArrayList())
        }, {})
    }
}
