/*
 * Runs a filter dialog that shows either one list of QueryObject options or a main list plus a sub
 * list of the clicked row's children, and adds a price range seek bar when type is the price tab.
 * Clicks mark the chosen item, and onCheck commits mainList[currentSelected], or seekBarObj for a
 * custom price range, to the inherited manager. It does this either through the manager's map
 * keyed by type or through addSelected, then calls select(type). currentSelected tracks the
 * browsed main row while mainLastSelected keeps the last committed one, and on dismiss
 * restoreStatus rolls the lists back to the committed row before the manager is refreshed. When
 * embbed is set, each commit also notifies observable with the type.
 */
package com.quanoto.bbzf.view.dialogfragment

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.mvp.model.bean.QueryObject
import com.quanoto.bbzf.ui.adapter.QueryListAdapter
import com.quanoto.bbzf.utils.QueryManager
import com.quanoto.bbzf.view.RangeSeekBar
import kotlinx.android.synthetic.main.dialog_fragment_2list.*
import kotlinx.android.synthetic.main.dialog_fragment_2list.view.*

class TwoListDialogFragment(type: Int, decorView: View, openSecondList: Boolean, embbed: Boolean = false) : FilterBaseDilogFragment(type, decorView, openSecondList, embbed) {
    var decorView: View? = null
    var mAdapter: QueryListAdapter? = null
    var subAdapter: QueryListAdapter? = null
    // Range picked on the seek bar but not yet confirmed; 0 and 20000 are the bar's ends, and
    // together they mean no price limit.
    var min: Int = 0
    var max: Int = 20000
    var observable: Obs = Obs()
    var mainList = ArrayList<QueryObject>()
    var subList = ArrayList<QueryObject>()
    // Index into mainList of the row last clicked, or -1 when none; onCheck and the sub list click
    // both read mainList at this index.
    var currentSelected = -1
    // Index committed by the last onCheck in two-list mode; restoreStatus resets currentSelected
    // to it.
    var mainLastSelected = -1
    var selectedObjects = ArrayList<QueryObject>()
    // Holds the confirmed custom price range, which onCheck stores in place of a removed price
    // entry while it is checked.
    var seekBarObj = QueryObject()

    // Resets every main row and its children, empties the sub list, sets both indices to -1 and
    // drops this type's entry from the manager map.
    override fun clearSelected() {
        //清除选中的第一级
        var obs: QueryObject
        for (i in 0..mainList.size - 1) {
            obs = mainList[i]
            obs.isChecked = false
            obs.checkedChildValue = 0
            obs.checkedChildUitext = ""
            if (obs.childObject != null) {
                for (j in obs.childObject.indices) {
                    obs.childObject[j].isChecked = false
                }
            }
        }
        subList.clear()
        currentSelected = -1
        mainLastSelected = -1
        mAdapter?.notifyDataSetChanged()
        manager?.map?.remove(type)
    }

    // Runs after dismiss in two-list mode so the dialog reopens on the committed main row and its
    // children, discarding rows that were only browsed.
    fun restoreStatus() {
        if (openSecondList) {
            currentSelected = mainLastSelected
            if (mainLastSelected != -1) {
                for (i in mainList.indices) {
                    if (i == mainLastSelected) {
                        mainList[i].isChecked = true
                    } else {
                        mainList[i].isChecked = false
                    }
                }
                mAdapter?.notifyDataSetChanged()
                // goNext refills subList from the committed row's children so the sub list matches
                // the restored check marks.
                goNext(mainLastSelected)
            } else {
                //显示根级目录
                for (i in mainList.indices) {
                    mainList[i].isChecked = false
                }
                subList.clear()
                subAdapter?.notifyDataSetChanged()
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    //单列表时，在点击后就对obj赋值并select
    //双列表时，在点击二级列表后对主列表赋值并select，主列表点击传0
    //子列表或单列表，点击不限则将选择的obj的value,uitext设为空
    private fun onCheck() {
        if (openSecondList) {
            mainLastSelected = currentSelected
            // In mapped mode the entry for this type is replaced, so one selection per type is
            // kept; otherwise the object is passed to addSelected.
            if (manager != null && manager!!.isMapped) {
                val map = manager!!.map
                map?.put(type, mainList[currentSelected])

            } else {
                if (manager != null) manager!!.addSelected(mainList[currentSelected])
            }
            if (manager != null) manager!!.select(type)
        } else {
            if (currentSelected != -1) {
                if (manager != null && manager!!.isMapped) {
                    val map = manager!!.map
                    map?.put(type, mainList[currentSelected])

                } else {
                    if (manager != null) manager!!.addSelected(mainList[currentSelected])
                }
                if (manager != null) {
                    manager!!.select(type)
                }

            } else {
                //不限，移除
                val map = if (manager != null) manager!!.map else null
                if (map != null && map.containsKey(type)) {
                    map.remove(type)
                }
                if (type == QueryManager.DialogTab.priceType() && seekBarObj.isChecked && map != null) {
                    map.put(type, seekBarObj)
                }
                if (manager != null) {
                    manager!!.select(type)
                }

            }
        }
        // Embedded use keeps the dialog open, so observers are told which tab type changed.
        if (embbed) {
            observable.setChanged()
            observable.notifyObservers(type)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface?) {

        // restoreStatus runs after super.onDismiss so the next show starts from the committed
        // state, and refresh is called on the manager only after that.
        super.onDismiss(dialog)
        restoreStatus()
        if (manager != null) manager!!.refresh()
        Log.e("onDismiss --- ", "type  " + type)
    }

    // Inflates the layout, shows the price panel only for the price tab, binds both lists to the
    // shared mainList and subList, and shows the right-hand sub list only in two-list mode.
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var view = inflater.inflate(R.layout.dialog_fragment_2list, container, false)
        if (type == QueryManager.DialogTab.priceType()) {
            val llyprice = view.findViewById(R.id.price_lly) as LinearLayout
            llyprice.visibility = View.VISIBLE
            // The bar is seeded from seekBarObj so a range confirmed earlier reappears; an empty
            // label becomes 不限.
            seekBarObj.type = QueryManager.DialogTab.priceType()
            if (seekBarObj.uiText.isNullOrEmpty()) {
                seekBarObj.uiText ="不限"
            }
            seekBarObj.value = 1L
            setBarListener(view)
            val resultseek = view.findViewById(R.id.result_seek) as TextView
            resultseek.setText(seekBarObj.uiText)
            view.seek_bar.setSelectedMaxValue(seekBarObj.max)
            view.seek_bar.setSelectedMinValue(seekBarObj.min)
            (view.findViewById(R.id.clear_btn) as Button).setOnClickListener {
                // Clear acts only when a row is picked or some range differs from the full 0 to
                // 20000 span.
                if (currentSelected != -1 || !nothingSelected()) {
                    clearSelected()
                    clear(view)
                }
            }
            (view.findViewById(R.id.confirm_btn) as Button).setOnClickListener {
                // With both the bar and seekBarObj at the full span there is nothing to confirm;
                // if only the bar was dragged back to the full span, the next branch calls clear
                // to drop the saved range.
                if (nothingSelected()) {
                    dismiss()
                    return@setOnClickListener
                }
                //刷新已选择的列表
                clearSelected()
                //恢复初始状态则清除
                if (min == 0 && max == 20000) clear(view)
                else {
                    // For example, a range of 500 to 3000 sets remark and uiText to 500-3000 and
                    // marks seekBarObj checked. Because clearSelected just set currentSelected to
                    // -1, onCheck removes the map entry and puts seekBarObj in its place.
                    seekBarObj.min = min
                    seekBarObj.max = max
                    seekBarObj.setRemark("${min}-${max}")
                    seekBarObj.uiText =seekBarObj.remark?:""
                    seekBarObj.isChecked = true
                    mAdapter?.notifyDataSetChanged()
                    onCheck()
                }
                dismiss()
            }

        }
        mAdapter = QueryListAdapter(mainList, false)
        (view.findViewById(R.id.list_main) as ListView).adapter = mAdapter
        (view.findViewById(R.id.list_main) as ListView).onItemClickListener = AdapterView.OnItemClickListener { parent, itemview, position, id ->
            val rbt = itemview?.findViewById<RadioButton>(R.id.rbtHouseType)
            // The radio button is checked at once for feedback, and currentSelected records the
            // row for onCheck and for the sub list.
            rbt?.isChecked = true
            currentSelected = position
            if (openSecondList) {
                // A main row whose label contains 不限 commits at once with no child chosen, and
                // child picks in other rows are cleared.
                if (mainList[position].uiText?.contains("不限") ?: false) {
                    mainList[position].checkedChildUitext ="" //不限
                    mainList[position].checkedChildValue = 0 //不限
                    clearOtherChild(position)
                    subList.clear()
                    subAdapter?.notifyDataSetChanged()
                    onCheck()
                    if (!embbed) {
                        dismiss()
                    }
                } else {
                    //显示第二层级目录
                    goNext(position)
                }

            } else {
                // Picking a price row resets the seek bar, so a list row and a custom range are
                // not both active.
                if (type == QueryManager.DialogTab.priceType()) {
                    clear(view)
                }
                onCheck()
                if (!embbed) {
                    dismiss()
                }
            }
        }

        if (openSecondList) {
            //双列表布局
            val rlly = view.findViewById(R.id.rightlly) as RelativeLayout
            rlly.visibility = View.VISIBLE
            subAdapter = QueryListAdapter(subList, true)
            (view.findViewById(R.id.list_sub) as ListView).adapter = subAdapter
            //次级列表点击事件，赋值，select，dismiss
            (view.findViewById(R.id.list_sub) as ListView).onItemClickListener = AdapterView.OnItemClickListener { parent, itemview, position, id ->
                val rbt = itemview?.findViewById<RadioButton>(R.id.rbtHouseType)
                rbt?.isChecked = true

                // The child's value and label are copied onto the parent row, which is what gets
                // committed; for example, clicking the third child stores subList[2].value in
                // checkedChildValue of mainList[currentSelected].
                val parentObj = mainList[currentSelected]
                parentObj.checkedChildValue = subList[position].value
                parentObj.checkedChildUitext = subList[position].uiText
                clearOtherChild(currentSelected)
                onCheck()
                if (!embbed) {
                    dismiss()
                }
            }
        } else {
            (view.findViewById(R.id.list_main) as ListView).setBackgroundColor(Color.WHITE)

        }


        return view

    }

    // Returns seekBarObj, the bar and the pending min and max to the full 0 to 20000 span, shows
    // 不限, then commits through onCheck.
    private fun clear(view: View) {
        seekBarObj.isChecked=false
        seekBarObj.uiText= "不限"
        seekBarObj.min=0
        seekBarObj.max=20000
        seek_bar.setSelectedMinValue(0)
        seek_bar.setSelectedMaxValue(20000)
        min = 0
        max = 20000
        setBarListener(view)
        val resultseek = view.findViewById(R.id.result_seek) as TextView
        resultseek.setText("不限")
        onCheck()
    }

    // True only when both the confirmed range in seekBarObj and the pending range from the bar
    // cover the full span.
    fun nothingSelected():Boolean{
        return seekBarObj.max==20000&&seekBarObj.min==0&&min==0&&max==20000
    }

    private fun setBarListener(view: View) {
        view.seek_bar.setOnRangeSeekBarChangeListener(RangeSeekBar.OnRangeSeekBarChangeListener<Int> { bar, minValue, maxValue ->
            min = minValue ?: 0
            max = maxValue ?: 20000
            val mintext = "¥" + min
            var maxtext = "¥" + max
            // The top end 20000 is shown as 不限, so 500 to 20000 reads ¥500 - 不限, and the full span
            // collapses to just 不限.
            if (maxValue == 20000) maxtext = "不限"
            val min = view.findViewById(R.id.mintext) as TextView
            min.setText(mintext)
            val max = view.findViewById(R.id.maxtext) as TextView
            max.setText(maxtext)
            val resultseek = view.findViewById(R.id.result_seek) as TextView
            resultseek.setText(mintext + " - " + maxtext)
            if (minValue == 0 && maxValue == 20000) {
                resultseek.setText("不限")
            }

        })

    }

    private fun goNext(curposition: Int) {
        //清空sublist，填入选中项的子项并刷新
        val checkedBean = mainList[curposition]
        // Rows without children give an empty sub list; subList is cleared and refilled in place
        // because subAdapter holds this same list.
        val subs = if (checkedBean.childObject != null) checkedBean.childObject else ArrayList<QueryObject>()
        subList.clear()
        subList.addAll(subs)
        subAdapter?.notifyDataSetChanged()
    }

    // Unchecks the children of every other main row, so after a pick only the current row's
    // children can carry check marks; the row itself is left unchanged.
    private fun clearOtherChild(curposition: Int) {
        for (j in mainList.indices) {
            if (j != curposition && mainList[j].childObject != null) {
                for (k in mainList[j].childObject.indices) {
                    mainList[j].childObject[k]?.isChecked = false
                }
            }
        }
    }

    override fun onCheckItem() {
    }
}
