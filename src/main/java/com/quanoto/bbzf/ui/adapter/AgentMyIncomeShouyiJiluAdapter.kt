/*
 * Shows a broker's income records in a RecyclerView. Callers add rows to the shared `lists` with
 * `load`, or empty it with `clearList`, and each of these redraws every row. For each row,
 * `bindItem` turns one `BrokerMoneyInfo` into a label, a formatted time and a signed whole-number
 * amount.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.ui.main.mine.bean.BrokerMoneyInfo
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/** 经纪人收益 */
class AgentMyIncomeShouyiJiluAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty and is only appended to or cleared here; `getItemCount` still treats a null
     * list as zero rows.
     */
    var lists: ArrayList<BrokerMoneyInfo>? = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        bindItem(holder as ViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    fun clearList() {
        // Removes every loaded row, so the next `load` starts from an empty list.
        lists!!.clear()
        notifyDataSetChanged()
    }

    fun load(list: List<BrokerMoneyInfo>?) {
        // A null page is ignored, and the rows and views stay unchanged.
        if (list == null) return
        lists!!.addAll(list)
        notifyDataSetChanged()
    }

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_agent_my_income_shouyi_jilu, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (lists != null) lists!!.size else 0
    }

    fun bindItem(holder: ViewHolder, position: Int) {
        val info = lists!![position]

        var money: String = ""
        // Only type 1 gets a label; any other type shows empty text.
        if (info.type == 1) {
            money = "完成视频看房"
        }

        var v: TextView? = null
        v = holder.viewLayout.findViewById(R.id.my_income_money)
        v.text = money

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // Throws if `createDate` is null; `Date` reads the value as epoch milliseconds, and the
        // pattern formats it in the device's default time zone.
        val date = Date(info.createDate!!)
        v = holder.viewLayout.findViewById(R.id.my_income_date)
        v.text = simpleDateFormat.format(date)

        v = holder.viewLayout.findViewById(R.id.my_income_tixianma)
        v.text = "+" + conversionToStr(info.money)
    }

    /**
     * The "0" pattern drops decimals and rounds half-even, so 12.5 becomes "12", 13.5 becomes "14"
     * and 12.6 becomes "13".
     */
    private fun conversionToStr(d: Double): String {
        val df = DecimalFormat("0")
        val s = df.format(d)
        return s
    }

    class ViewHolder(val viewLayout: View) : RecyclerView.ViewHolder(viewLayout)
}
