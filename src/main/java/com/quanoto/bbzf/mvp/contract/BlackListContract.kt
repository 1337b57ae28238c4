package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.BrokerBean
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/** The people the caller blocked (BlackListActivity): a tenant's and an agent's list, and unblocking. */
interface BlackListContract {
    interface View : IBaseView {
        /**
         * The tenant's list and the agent's list come through separate calls with the same item
         * type.
         */
        fun setUserBlackList(data: BaseBean<ArrayList<BrokerBean>>)

        fun setBrokerBlackList(data: BaseBean<ArrayList<BrokerBean>>)

        /**
         * The server's answer to an unblock.
         */
        fun setRemoveRsult(data: BaseBean<String>)

        fun showError(ele: EmptyLayoutEnum)
    }
}
