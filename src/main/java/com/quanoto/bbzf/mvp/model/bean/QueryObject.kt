package com.quanoto.bbzf.mvp.model.bean

/**
 * One option of a list filter (an area, trade area, metro line, station, distance, rent band...): type is the
 * filter it belongs to, value its id (0 = 不限), remark the value sent to the server (a rent band "low-high",
 * a distance); childObject holds its sub options, checkedChild* the one chosen among them. min/max are the
 * rent range of the price slider.
 */
class QueryObject {
    var type: Int = 0
    var uiText: String = ""
    var value: Long = 0
    var isChecked: Boolean = false
    var childObject: ArrayList<QueryObject> = ArrayList()
    /**
     * 0 while no sub option is chosen, the same value as 不限.
     */
    var checkedChildValue: Long = 0
    var checkedChildUitext: String = ""
    var min: Int = 0
    /**
     * Upper end of the rent slider; with min 0 the slider spans 0 to 20000.
     */
    var max: Int = 20000
    private var remarkText: String? = null

    /**
     * Read through getRemark() and written with setRemark(), the pair a Java bean has.
     */
    val remark: String?
        get() = remarkText

    fun setRemark(remark: String?) {
        remarkText = remark
    }
}
