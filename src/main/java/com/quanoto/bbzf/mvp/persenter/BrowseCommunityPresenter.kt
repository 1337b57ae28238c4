package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.BibiApp
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.mvp.contract.BrowseCommunityContract
import com.quanoto.bbzf.utils.dataBase.DataBaseHelper
import com.quanoto.bbzf.utils.dataBase.dao.BrowseCommunityDao

/** Reads the browsed communities from their Room table; the whole list comes at once, so there is no next page. */
class BrowseCommunityPresenter : BasePresenter<BrowseCommunityContract.View2>() {

    /**
     * refresh is ignored: every call reloads the whole table as a first page.
     */
    fun refreshData(refresh: Boolean) {
        DataBaseHelper.query(BibiApp.getAppContext(), BrowseCommunityDao::class.java) {
            // Copied into an ArrayList for the view; load-more stays off.
            mRootView?.setCommunityData(ArrayList(it), true, false)
        }
    }
}
