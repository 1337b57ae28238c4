/*
 * Fetches the withdrawable balance and hands it to the view as text; both failure paths pass the
 * server's message, which may be null, to loadFailed.
 */
package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.extension.callBack
import com.quanoto.bbzf.mvp.contract.AgentMyIncomeContract

/** The agent's balance that can be withdrawn (api/getMyMoney.do). */
class AgentMyIncomePresenter : BasePresenter<AgentMyIncomeContract.View2>() {

    fun loadIncomeMoney() {
        APIManager.jyApi.getMyMoney().callBack({
            // A missing data object or balance shows as "0".
            mRootView?.showIncomeMoney(it.data?.balance ?: "0")
        }, { mRootView?.loadFailed(it.message) }, { mRootView?.loadFailed(it.message) })
    }
}
