package com.quanoto.bbzf.mvp.persenter

import com.quanoto.bbzf.BibiApp
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.mvp.contract.BrowseRentContract
import com.quanoto.bbzf.utils.dataBase.DataBaseHelper
import com.quanoto.bbzf.utils.dataBase.dao.BrowseRentDao

/** Reads the browsed rentals from their Room table; the whole list comes at once, so there is no next page. */
class BrowseRentFragmentPresenter : BasePresenter<BrowseRentContract.View>() {

    /**
     * refresh is ignored: every call reloads the whole table as a first page.
     */
    fun requestRentData(refresh: Boolean) {
        DataBaseHelper.query(BibiApp.getAppContext(), BrowseRentDao::class.java) {
            // Copied into an ArrayList for the view; load-more stays off.
            mRootView?.setRentData(ArrayList(it), true, false)
        }
    }
}
