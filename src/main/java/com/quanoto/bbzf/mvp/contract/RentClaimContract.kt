package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.RentBean

/**
 * The agent's claimed houses: the list, removing one (the rest saved as the whole set) and
 * whether they have claimed villages to claim houses in.
 */
interface RentClaimContract {

    interface View : IBaseView {
        fun setHouseInfoData(data: ArrayList<RentBean>?, isRefresh: Boolean, enableLoadMore: Boolean)

        fun failed(errorMsg: String?)

        /**
         * position is the removed house's row. The remaining houses were saved as the whole set.
         */
        fun saveSuccess(position: Int)

        fun saveFailed(errorMsg: String?)

        /**
         * false means the agent has no claimed village and so nowhere to claim houses.
         */
        fun getMyReceiveVillageResponse(isHasVillage: Boolean)

        fun getMyReceiveVillageError()
    }
}
