/*
 * Lists a broker's withdrawal records in a RecyclerView. `load` appends a page and `clearList`
 * empties the shared list, and both redraw every row. `bindItem` fills each row with the raw
 * amount, the creation time and a highlighted withdrawal code.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.ui.main.mine.bean.BrokerMoneyInfo
import java.text.SimpleDateFormat
import java.util.Date

/** 经纪人提现记录 */
class AgentMyIncomeTixianJiluAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Appended to by `load` and emptied by `clearList`; `getItemCount` treats null as zero rows.
     */
    var lists: ArrayList<BrokerMoneyInfo>? = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        bindItem(holder as AgentMyIncomeTixianJiluAdapter.ViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    fun clearList() {
        lists!!.clear()
        notifyDataSetChanged()
    }

    fun load(list: List<BrokerMoneyInfo>?) {
        // Null input leaves the list and the views untouched.
        if (list == null) return
        lists!!.addAll(list)
        notifyDataSetChanged()
    }

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_agent_my_income_tixian_jilu, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (lists != null) lists!!.size else 0
    }

    fun bindItem(holder: ViewHolder, position: Int) {
        val info = lists!![position]

        var v: TextView? = null
        v = holder.viewLayout.findViewById(R.id.my_income_money)
        // Uses plain `toString`, so an amount of 50 shows as "50.0", unlike the rounded whole
        // numbers in the income adapter.
        v.text = info.money.toString()

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // `createDate` must be non-null or binding throws; it is read as epoch milliseconds and
        // shown in the default time zone.
        val date = Date(info.createDate!!)
        v = holder.viewLayout.findViewById(R.id.my_income_date)
        v.text = simpleDateFormat.format(date)

        v = holder.viewLayout.findViewById(R.id.my_income_tixianma)
        // The code is placed inside the HTML without escaping, and a null `presentCode` renders as
        // the text "null" in orange.
        v.text = Html.fromHtml("提现码：<font color='#fa641e'>${info.presentCode}</font>")
    }

    class ViewHolder(val viewLayout: View) : RecyclerView.ViewHolder(viewLayout)
}
