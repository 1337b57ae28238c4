package com.quanoto.bbzf.mvp.model.bean

import java.io.Serializable

/**
 * Only id takes part in the generated equals, hashCode, toString and copy; two notes with the same
 * id compare equal even when their other fields differ. Serializable lets the bean travel in an
 * Intent or Bundle.
 */
data class BespaekNoteBean(
    var id: String) :Serializable{
    /**
     * houseId : 115142
     * houseTitle : 房屋标题
     * acreage : 面积
     * houseType : 居室户型
     * villageName : 小区名称
     * housePrice : 价格
     * houseOrientation : 房屋朝向
     * houseFloor : 楼层，例如 21/24
     * bespeakId : 预约笔记Id
     * addressScore : 地址评分 10 20 35 65 80 100
     * villageScore : 小区评分 10 20 35 65 80 100
     * priceScore : 价格评分 10 20 35 65 80 100
     * areaScore : 面积评分 10 20 35 65 80 100
     * orientationScore : 房屋朝向评分 10 20 35 65 80 100
     * floorScore : 楼层评分 10 20 35 65 80 100
     * remark : wefwfewffewf
     * houseTypeName : 房屋租赁类型
     * villageCustomize : {"zhengcaoya":"整草鸭"}
     * priceCustomize : {"zhengcaoya":"整草鸭"}
     * areaCustomize : {"zhengcaoya":"整草鸭"}
     * orienTationCustomize : {"zhengcaoya":"整草鸭"}
     * floorCustomize : {"zhengcaoya":"整草鸭"}
     * houseRental : 售价
     */

    var houseId: String? = null
    var houseTitle: String? = null
    var houseImage: String? = null
    var acreage: String? = null
    var houseType: String? = null
    var villageName: String? = null
    var housePrice: String? = null
    var houseOrientation: String? = null
    var houseFloor: String? = null
    var bespeakId: String? = null
    /**
     * Scores are kept as strings, not numbers, so callers must parse them before doing arithmetic
     * or comparisons.
     */
    var addressScore: String? = null
    var villageScore: String? = null
    var priceScore: String? = null
    var areaScore: String? = null
    var orientationScore: String? = null
    var floorScore: String? = null
    var remark: String? = null
    var houseTypeName: String? = null
    /**
     * The customize fields hold raw JSON object text as a string, not a parsed map.
     */
    var villageCustomize: String? = null
    var priceCustomize: String? = null
    var areaCustomize: String? = null
    var orienTationCustomize: String? = null
    var floorCustomize: String? = null
    var houseRental: String? = null
}
