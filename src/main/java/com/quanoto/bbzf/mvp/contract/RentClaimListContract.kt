package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveTrade
import com.quanoto.bbzf.ui.main.community.bean.MyReceiveVillage

/**
 * Houses of the agent's claimed villages to tick and claim: the claimed trade areas and villages,
 * the filtered houses, and saving the claimed set.
 */
interface RentClaimListContract {

    interface View : IBaseView {
        /**
         * The trade areas and villages the agent claimed, used as filters for the houses.
         */
        fun setReceiveList(trads: ArrayList<MyReceiveTrade>, villages: ArrayList<MyReceiveVillage>, isRefresh: Boolean)

        fun setHouseInfoData(data: ArrayList<RentBean>?, isRefresh: Boolean, enableLoadMore: Boolean)

        fun failed(errorMsg: String?)

        /**
         * The ticked houses were saved as the claimed set.
         */
        fun saveSuccess()

        fun saveFailed(errorMsg: String?)
    }
}
