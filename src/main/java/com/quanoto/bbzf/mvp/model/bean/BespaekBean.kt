/*
 * Holds one record's house, broker, user and time fields as a Java-serializable bean whose only
 * constructor property is id; every other field is mutable and starts as null or false, to be
 * filled after construction.
 */
package com.quanoto.bbzf.mvp.model.bean

import com.quanoto.bbzf.ui.main.appointment.bean.BespaekVideoTime as BespaekVideoTimeBean
import java.io.Serializable

/**
 * Only id is in the primary constructor, so the generated equals, hashCode, toString and copy use
 * id alone, and two instances with the same id compare equal whatever else they hold.
 */
data class BespaekBean(var id: String) : Serializable {

    var isBiYIBI: Boolean = false

    /**
     * Serializing with a non-null list needs every element to be Serializable, or Java
     * serialization throws NotSerializableException.
     */
    var videoTime: List<BespaekVideoTimeBean>? = null

    var createDate: String? = null
    var beginDatetime: String? = null
    var endDatetime: String? = null
    //记录时间
    var recordTime: String? = null
    var brokerId: String? = null
    var brokerName: String? = null
    var brokerImage: String? = null
    var brokerPhone: String? = null
    var brokerCompany: String? = null
    var personId: String? = null
    var userName: String? = null
    var userImage: String? = null
    var userPhone: String? = null
    /**
     * Unlike isBiYIBI, these flags are nullable strings, so callers must compare text values and
     * handle null.
     */
    var isPingji: String? = null
    var isComment: String? = null
    var isRecord: String? = null
    var bespeakNo: String? = null
    //线上 OR  线下
    var bespeakType: String? = null
    var offlineSee: String? = null
    var state: String? = null

    var houseId: String? = null
    var houseType: String? = null
    var houseTitle: String? = null
    var villageName: String? = null
    var housePrice: String? = null
    var houseRental: String? = null
    var jiedanDate: String? = null
    var pingjiTime: String? = null
    var rentalModel: String? = null
    //面积
    var acreage: String? = null
    var houseTypeName: String? = null
    //图片
    var houseImage: String? = null
    var commentTime: String? = null
    //交易单编号
    var tradeId: String? = null
}
