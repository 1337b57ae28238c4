package com.quanoto.bbzf.utils

import com.quanoto.bbzf.BibiApp
import com.quanoto.bbzf.mvp.model.bean.CommunityBean
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.utils.dataBase.DataBaseHelper
import com.quanoto.bbzf.utils.dataBase.dao.BrowseCommunityDao
import com.quanoto.bbzf.utils.dataBase.dao.BrowseRentDao

/** Records the communities and rentals whose detail was opened; a second visit replaces the first (same id). */
object BrowseHistory {

    /**
     * The application context is used, so the write holds on to no screen.
     */
    fun add(community: CommunityBean) {
        DataBaseHelper.update(BibiApp.getAppContext(), BrowseCommunityDao::class.java, community)
    }

    fun addHistory(rent: RentBean) {
        DataBaseHelper.update(BibiApp.getAppContext(), BrowseRentDao::class.java, rent)
    }
}
