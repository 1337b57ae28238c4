package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.api.scheduler.ErrorResponseBean
import com.quanoto.bbzf.base.BaseBean
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.CommunityBean
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/**
 * A community's detail: the village, the houses on offer in it and its favourite.
 */
interface CommunityDetailContract {

    interface View : IBaseView {
        fun setVillageInfoData(data: CommunityBean)

        fun setHouseListByTradeViallage(data: ArrayList<RentBean>)

        /**
         * The server's answer to the favourite change on this community.
         */
        fun setUserCollect(data: BaseBean<String>)

        fun showError(ele: EmptyLayoutEnum)

        /**
         * Carries the server's error, which is shown as a toast rather than over the page.
         */
        fun showToast(error: ErrorResponseBean)
    }
}
