package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.ui.main.common.bean.CompanyData

/**
 * The company-name picker of the agent authentication.
 */
interface AgentAuthenticationCompanyContract {
    interface View : IBaseView {
        /**
         * The companies found for the search, for the user to pick one.
         */
        fun searchResult(data: ArrayList<CompanyData>)

        fun toast_msg(msg: String)
    }
}
