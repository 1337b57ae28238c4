package com.quanoto.bbzf.mvp.contract

import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.CommunityBean
import com.quanoto.bbzf.utils.EmptyLayoutEnum

/** The user's favourite communities (CollectCommunityFragment): list by page and removal. */
interface CollectCommunityContract {
    interface View : IBaseView {
        /**
         * refresh replaces the list instead of appending, and enableLoadMore allows asking for
         * another page.
         */
        fun setCommunityData(data: ArrayList<CommunityBean>?, refresh: Boolean, enableLoadMore: Boolean)

        /**
         * Shown in the state layer in place of the list.
         */
        fun showError(emptyLayoutEnum: EmptyLayoutEnum)

        fun toast_msg(msg: String)

        /** The favourite was removed on the server. */
        fun cancelCollect(mCommunityBean: CommunityBean)
    }
}
