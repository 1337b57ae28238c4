package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/**
 * The houses of a trade area (recommended) or of a community (on offer).
 */
interface RecommedListContract {

    interface View : IBaseView {
        /**
         * The full envelope, page count included; it serves trade-area and community lists alike.
         */
        fun setHouseListByTradeViallage(data: BaseBean<ArrayList<RentBean>>)

        fun showError(layoutEnum: EmptyLayoutEnum)
    }
}
