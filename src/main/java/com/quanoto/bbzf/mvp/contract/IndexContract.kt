package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.AdvertisingInfo
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/**
 * The home tab: its banner and the feed of recommended houses.
 */
interface IndexContract {

    interface View : IBaseView {
        /**
         * The banner entries shown above the feed.
         */
        fun setIndexBanner(bean: ArrayList<AdvertisingInfo>)

        /**
         * isRefresh replaces the feed, and canLoadMore says another page may follow.
         */
        fun setIndexData(list: ArrayList<RentBean>, isRefresh: Boolean, canLoadMore: Boolean)

        fun showError(errorType: EmptyLayoutEnum)

        fun toast_msg(msg: String)
    }
}
