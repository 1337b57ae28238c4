package com.quanoto.bbzf.mvp.model.bean

import com.quanoto.bbzf.ui.main.common.bean.BannerImage
import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import java.io.Serializable

@Entity
data class RentBean(
        @PrimaryKey(autoGenerate = true)
        var id: Long
) : Serializable {

    @ColumnInfo
    var areaName: String? = null
    var acreage: String? = null
    var address: String? = null
    var bespeakCount: String? = null
    var brokerCount: String? = null
    var brokerHasHouse: Int? = null
    var buildingTypeName: String? = null
    var cityName: String? = null
    var favouriteCount: String? = null
    var floorName: String? = null

    // Falls back to 0 when no house id has been set
    var houseId: Long? = null
        get() = field ?: 0

    var houseTypeName: String? = null
    var image: String? = null

    @ColumnInfo
    var images: MutableList<BannerImage>? = null

    var isClaim: Boolean = false

    @ColumnInfo
    var isCollect: Int? = null

    var lat: String? = null
    var lng: String? = null

    var lookCount: String? = null

    var metroName: String? = null
    var metroStationName: String? = null
    var orientationName: String? = null
    var personHasHouse: Int? = null
    var renovationName: String? = null
    var rentalModeName: String? = null
    var seeCount: String? = null
    var shareUrl: String? = null
    var showPrice: String? = null
    var status: String? = null
    var title: String? = null
    var tradeId: String? = null
    var tradeName: String? = null
    var updateDate: String? = null
    var villageId: String? = null
    var villageName: String? = null
    var years: String? = null

    /**
     * True only when status is exactly "2". A null or any other value gives false, because the
     * literal is on the left of the equality check.
     */
    fun isStatus(): Boolean {
        return "2" == status
    }
}
