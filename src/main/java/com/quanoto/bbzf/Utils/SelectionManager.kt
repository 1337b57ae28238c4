/*
 * Each show method builds its options as QueryObjects tagged with a filter type code and passes
 * them to show, which drops a list below the anchor. A click records the option under its type,
 * closes the list and reports all current picks. The village list is fetched from the server first
 * and opens only when that request succeeds. Picks persist across the different lists for the life
 * of this object.
 */
package com.quanoto.bbzf.utils

import android.support.v4.app.FragmentManager
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.quanoto.bbzf.R
import com.quanoto.bbzf.api.scheduler.APIManager
import com.quanoto.bbzf.extension.callBack
import com.quanoto.bbzf.mvp.model.bean.QueryObject
import org.greenrobot.eventbus.EventBus

/**
 * The filter lists of the claim list (as the J claim list's popups): the agent's claimed villages
 * (isClaim), rent, bedrooms and rental mode. A pick is kept per type and all picks go to the
 * select listener; while a list is open ShowShade(true) is posted, on close ShowShade(false).
 */
class SelectionManager(private val isClaim: Boolean) {

    private var dismissListener: (() -> Unit)? = null
    private var selectListener: ((List<QueryObject>) -> Unit)? = null
    /**
     * One pick per type code. A new pick of the same type replaces the old one but keeps its
     * place, so picking price, then bedrooms, then price again reports [new price, bedrooms].
     */
    private val selected = LinkedHashMap<Int, QueryObject>()

    fun setOnDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    fun setOnSelectListener(listener: (List<QueryObject>) -> Unit) {
        selectListener = listener
    }

    fun showDistrictDialog(anchor: View, fragmentManager: FragmentManager) {
        // Outside the claim list no village list opens and nothing is posted.
        if (!isClaim) {
            return
        }
        APIManager.jyApi.getMyReceiveVillage(1).callBack({
            val options = arrayListOf(option(typeDistrict(), "不限", 0, null))
            for (village in it.data ?: ArrayList()) {
                // A village id that is missing or not a number is sent as 0.
                options.add(option(typeDistrict(), village.villageName ?: "", village.villageId?.toLongOrNull() ?: 0, null))
            }
            show(anchor, options)
        }, {})
    }

    fun showPriceDialog(anchor: View, fragmentManager: FragmentManager) {
        // value is the option's position. remark carries the rent range as min-max, open-ended for
        // the last option, and is empty for 不限.
        show(anchor, listOf(option(typePrice(), "不限", 0, ""), option(typePrice(), "2000元以下", 1, "0-2000"),
                option(typePrice(), "2000-4000元", 2, "2000-4000"), option(typePrice(), "4000-6000元", 3, "4000-6000"),
                option(typePrice(), "6000元以上", 4, "6000-")))
    }

    fun showHouseTypeDialog(anchor: View, fragmentManager: FragmentManager) {
        show(anchor, listOf(option(typeHouseType(), "不限", 0, ""), option(typeHouseType(), "一室", 1, "1"),
                option(typeHouseType(), "二室", 2, "2"), option(typeHouseType(), "三室", 3, "3"),
                option(typeHouseType(), "四室", 4, "4")))
    }

    fun showMoreDialog(anchor: View, fragmentManager: FragmentManager) {
        show(anchor, listOf(option(typeMore(), "不限", 0, null), option(typeMore(), "整租", 1, null),
                option(typeMore(), "合租", 2, null)))
    }

    private fun option(type: Int, text: String, value: Long, remark: String?): QueryObject {
        val item = QueryObject()
        item.type = type
        item.uiText = text
        item.value = value
        item.setRemark(remark)
        return item
    }

    private fun show(anchor: View, options: List<QueryObject>) {
        val list = ListView(anchor.context)
        list.setBackgroundResource(R.color.white)
        list.adapter = ArrayAdapter(anchor.context, android.R.layout.simple_list_item_1, options.map { it.uiText })
        val window = PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // The pick is stored before dismissing. dismiss runs the dismiss listener (shade off)
        // right away, so the select listener is called last, with a copy of the picks.
        list.setOnItemClickListener { _, _, position, _ ->
            selected[options[position].type] = options[position]
            window.dismiss()
            selectListener?.invoke(ArrayList(selected.values))
        }
        window.setOnDismissListener {
            EventBus.getDefault().post(ShowShade(false))
            dismissListener?.invoke()
        }
        // The shade goes on before the list shows. Any close goes through the dismiss listener,
        // which turns it off.
        EventBus.getDefault().post(ShowShade(true))
        window.showAsDropDown(anchor)
    }

    companion object {
        fun typeDistrict() = 1
        fun typePrice() = 2
        fun typeHouseType() = 3
        fun typeMore() = 4
    }
}
