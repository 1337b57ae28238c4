package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.InviteBean

/** The agent's income balance (and the promotions list the screen keeps hidden). */
interface AgentMyIncomeContract {

    interface View2 : IBaseView {
        /**
         * The balance, already in text form.
         */
        fun showIncomeMoney(incomeMoney: String)

        /**
         * A page of promotions; the screen keeps this list hidden.
         */
        fun loadSuccess(list: List<InviteBean>?, success: Boolean, enableLoadMore: Boolean)

        fun loadFailed(errorMsg: String?)
    }
}
