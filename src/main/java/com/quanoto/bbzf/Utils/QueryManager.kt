package com.quanoto.bbzf.utils

import android.support.v4.app.FragmentManager
import android.view.View
import com.quanoto.bbzf.R
import com.quanoto.bbzf.mvp.model.bean.QueryObject
import com.quanoto.bbzf.ui.main.common.CommonHelper
import com.quanoto.bbzf.view.dialogfragment.TabDialogFragment
import com.quanoto.bbzf.view.dialogfragment.TwoListDialogFragment
import org.greenrobot.eventbus.EventBus

/**
 * The area / metro / nearby filter of a list screen: opens the drop-down with its three tabs, builds their
 * options from the city's areas with their trade areas, metro lines with their stations and the distances
 * (CommonHelper), each list headed by a "不限" option of value 0, keeps what is chosen and tells the screen.
 * With isMapped the choice of each filter is kept in map by filter type, else in a list.
 */
class QueryManager(val isMapped: Boolean) {

    /**
     * These values are also each filter's QueryObject type; 0 means no tab is open.
     */
    object DialogTab {
        fun none() = 0
        fun area() = 1
        fun subway() = 2
        fun near() = 3
        fun priceType() = 4
    }

    /**
     * Present only when isMapped, and select then reads the choice from here instead of from
     * selected.
     */
    var map: HashMap<Int, QueryObject>? = if (isMapped) HashMap() else null
    /**
     * Holds at most one option per type (see addSelected).
     */
    private val selected = ArrayList<QueryObject>()
    private var loadedListener: ((List<QueryObject>) -> Unit)? = null
    private var selectedListener: ((QueryObject) -> Unit)? = null
    private var tabDialog: TabDialogFragment? = null
    private val listDialogs = ArrayList<TwoListDialogFragment>()
    private var currentTab = DialogTab.none()
    /**
     * While true, showWindow does nothing. It is changed through setBusy and cleared by reset.
     */
    private var busy = false

    /** Called with the chosen options when the drop-down closes. */
    fun onQueriesLoaded(listener: (List<QueryObject>) -> Unit) {
        loadedListener = listener
    }

    /** Called with the chosen option each time one is chosen. */
    fun onQuerySelected(listener: (QueryObject) -> Unit) {
        selectedListener = listener
    }

    fun showAreaWindow(anchor: View, fragmentManager: FragmentManager) = showWindow(anchor, fragmentManager, DialogTab.area(), R.id.area_btn)

    fun showSubwayWindow(anchor: View, fragmentManager: FragmentManager) = showWindow(anchor, fragmentManager, DialogTab.subway(), R.id.sub_btn)

    fun showNearbyWindow(anchor: View, fragmentManager: FragmentManager) = showWindow(anchor, fragmentManager, DialogTab.near(), R.id.near_btn)

    private fun showWindow(anchor: View, fragmentManager: FragmentManager, tab: Int, buttonId: Int) {
        // A request made while busy is dropped, not queued.
        if (busy) {
            return
        }
        // One tab dialog is reused for every tab, and it is created with the first tab asked for.
        val dialog = tabDialog ?: TabDialogFragment(tab, anchor, true).also { tabDialog = it }
        dialog.manager = this
        currentTab = tab
        // Posted before the drop-down shows, so the list is shaded as it opens.
        EventBus.getDefault().post(FilterStateEvent(true))
        dialog.show(fragmentManager, "QueryManager")
        // Runs the show transaction now, so the dialog's view and its group exist for check().
        fragmentManager.executePendingTransactions()
        // The reused dialog is turned to this tab by its button, since its constructor only
        // received the first tab.
        dialog.group?.check(buttonId)
    }

    fun showAreaDialog(decorView: View, fragmentManager: FragmentManager, onCreated: (TwoListDialogFragment) -> Unit) {
        val areas = ArrayList<QueryObject>()
        areas.add(option(DialogTab.area(), "不限", 0, null))
        for (area in CommonHelper.getAreas()) {
            // Areas without an id are skipped, because their 0 would match the 不限 value.
            if ((area.id ?: 0L) == 0L) {
                continue
            }
            val item = option(DialogTab.area(), area.name, area.id ?: 0, null)
            // Every area's second list starts with its own 不限 row of value 0.
            item.childObject.add(option(DialogTab.area(), "不限", 0, null))
            for (trade in area.trades) {
                item.childObject.add(option(DialogTab.area(), trade.tradeName, (trade.id ?: 0).toLong(), null))
            }
            areas.add(item)
        }
        // true opens a second list for the trade areas.
        onCreated(listDialog(DialogTab.area(), decorView, true, areas))
    }

    fun showSubwayDialog(decorView: View, fragmentManager: FragmentManager, onCreated: (TwoListDialogFragment) -> Unit) {
        val metros = ArrayList<QueryObject>()
        metros.add(option(DialogTab.subway(), "不限", 0, null))
        for (metro in CommonHelper.getMetros()) {
            val item = option(DialogTab.subway(), metro.name, (metro.id ?: 0).toLong(), null)
            item.childObject.add(option(DialogTab.subway(), "不限", 0, null))
            for (station in metro.metroStation) {
                item.childObject.add(option(DialogTab.subway(), station.stationName, station.stationId.toLong(), null))
            }
            metros.add(item)
        }
        onCreated(listDialog(DialogTab.subway(), decorView, true, metros))
    }

    fun showNearDialog(decorView: View, fragmentManager: FragmentManager, onCreated: (TwoListDialogFragment) -> Unit) {
        val distances = ArrayList<QueryObject>()
        distances.add(option(DialogTab.near(), "不限", 0, null))
        for (code in CommonHelper.getNearbys()) {
            // Distances keep their code's remark, unlike the area and metro options.
            distances.add(option(DialogTab.near(), code.name, (code.id ?: 0).toLong(), code.remark))
        }
        // false: distances have one level and no second list.
        onCreated(listDialog(DialogTab.near(), decorView, false, distances))
    }

    private fun option(type: Int, text: String?, value: Long, remark: String?): QueryObject {
        val item = QueryObject()
        item.type = type
        // A missing name shows as an empty row instead of failing.
        item.uiText = text ?: ""
        item.value = value
        item.setRemark(remark)
        return item
    }

    private fun listDialog(type: Int, decorView: View, openSecondList: Boolean, options: List<QueryObject>): TwoListDialogFragment {
        val dialog = TwoListDialogFragment(type, decorView, openSecondList, true)
        dialog.manager = this
        dialog.mainList.addAll(options)
        // With no tab dialog yet, the list has no observer and its choices reach no tab dialog.
        tabDialog?.let { dialog.observable.addObserver(it) }
        // Kept so select and clearSelection reach every list built.
        listDialogs.add(dialog)
        return dialog
    }

    /** Keeps the option as the choice of its filter, replacing the earlier one. */
    fun addSelected(item: QueryObject) {
        // Replacing by type keeps one choice per filter; choosing the same option again re-adds
        // it.
        selected.removeAll { it.type == item.type }
        selected.add(item)
    }

    /** The choice of this filter was made: marks it checked and tells the screen. */
    fun select(type: Int) {
        // Nothing happens when the filter has no choice yet.
        val item = (if (isMapped) map?.get(type) else selected.lastOrNull { it.type == type }) ?: return
        for (dialog in listDialogs) {
            if (dialog.type == type) {
                for (option in dialog.mainList) {
                    // Compared by identity, so only the very object chosen is checked, never an
                    // equal copy.
                    option.isChecked = option === item
                    for (child in option.childObject) {
                        // A child is checked only under the chosen parent, when its value equals
                        // checkedChildValue. E.g. checkedChildValue 0 checks that area's 不限 row.
                        child.isChecked = option === item && child.value == item.checkedChildValue
                    }
                }
            }
        }
        // Called after the marks change, so the screen sees the updated lists.
        selectedListener?.invoke(item)
    }

    /** A list dialog closed on its own. */
    fun refresh() {
        // A copy is passed, so the screen's list does not change with later choices.
        loadedListener?.invoke(ArrayList(selected))
    }

    /** The drop-down closed. */
    fun reset() {
        // The tab returns to none and busy is cleared, so the next showWindow opens again.
        currentTab = DialogTab.none()
        busy = false
        loadedListener?.invoke(ArrayList(selected))
    }

    fun currentTab(): Int = currentTab

    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    /** Forgets every choice (another search replaced them). */
    fun clearSelection() {
        // map is null when not mapped, and ?. then skips it.
        selected.clear()
        map?.clear()
        for (dialog in listDialogs) {
            dialog.clearSelected()
        }
    }

    companion object {
        fun areaType() = DialogTab.area()
        fun subwayType() = DialogTab.subway()
        fun nearbyType() = DialogTab.near()
    }
}
