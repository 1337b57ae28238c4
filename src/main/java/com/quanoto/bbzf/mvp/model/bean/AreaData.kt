package com.quanoto.bbzf.mvp.model.bean

/**
 * An area of a city with its trade areas.
 */
class AreaData {
    var id: Long? = null
    var name: String? = null
    /**
     * Starts empty, so an answer without a trade list reads as no trade areas.
     */
    var tradeList: ArrayList<TradeData> = ArrayList()

    class TradeData {
        var id: Int? = null
        var tradeName: String? = null
        var cityName: String? = null
        var villageNum: Int? = null
    }
}
