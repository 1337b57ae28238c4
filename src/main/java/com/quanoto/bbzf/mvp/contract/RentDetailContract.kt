package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.api.scheduler.ErrorResponseBean
import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/**
 * A rental's detail: the house, the houses of its trade area, favourite, booking a viewing and an
 * agent's claim.
 */
interface RentDetailContract {

    interface View2 : IBaseView {
        fun setInfo(data: RentBean)

        fun setHouseListByTradeViallage(data: ArrayList<RentBean>)

        /**
         * The server's answer to the favourite change on this house.
         */
        fun setUserCollect(data: BaseBean<String>)

        /**
         * The server's answer to booking a viewing of this house.
         */
        fun setUserBespeakEdit(data: BaseBean<String>)

        /** The agent's claimed houses, read before a claim adds this house to them. */
        fun setMyBrokerHouseList(body: BaseBean<ArrayList<RentBean>>)

        /**
         * The claim's result, once this house was added to the claimed list.
         */
        fun setBrokerReceiveHouse(data: BaseBean<String>)

        fun showError(enum: EmptyLayoutEnum)

        fun showToast(error: ErrorResponseBean)
    }
}
