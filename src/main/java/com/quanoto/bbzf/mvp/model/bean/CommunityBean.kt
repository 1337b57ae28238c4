/*
 * Holds one community record as a Room table row that can also be passed around whole as a
 * Serializable object. Most details are nullable strings, and the two Ignore fields live only in
 * memory.
 */
package com.quanoto.bbzf.mvp.model.bean

import com.quanoto.bbzf.ui.main.common.bean.BannerImage
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey

import java.io.Serializable

/**
 * With no tableName given, Room names the table after the class, and because id is autoGenerate,
 * inserting with id 0 lets SQLite assign the next row id.
 */
@Entity
data class CommunityBean(
        @field:PrimaryKey(autoGenerate = true) var id: Long
): Serializable{
    var lat: String? = null
    var isClaim: Boolean = false
    var shareUrl: String? = null
    var lng: String? = null
    var tradeAreaId: String? = null
    var yearBuilt: String? = null
    var villageType: String? = null
    var builtArea: String? = null
    var leaseHouseNum: String? = null
    var name: String? = null
    var propertyFee: String? = null
    var areaId: Long? = null
    var cityName: String? = null
    var tradeAreaName: String? = null
    var image: String? = null
    var plotRatio: String? = null
    var address: String? = null
    var propertyRight: String? = null
    var completionTime: String? = null
    var buildingNum: String? = null
    var developers: String? = null
    var seeCount: String? = null
    /**
     * Room cannot store a List column without a TypeConverter, so images stays null after a load
     * until set separately.
     */
    @field:Ignore
    var images: List<BannerImage>? = null
    var bespeakCount: String? = null
    var favouriteCount: String? = null
    var brokerCount: String? = null
    var occupationLand: String? = null
    var houseNum: String? = null
    var propertyName: String? = null

    // Reports 0 when no value has been set
    @field:Ignore
    var isCollect: Int? = null
        get() = field ?: 0

}
