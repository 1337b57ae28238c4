/*
 * Keeps system messages in its own list and binds each one's title, content and formatted creation
 * time to a row.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.mvp.model.bean.SysMessage
import com.quanoto.bbzf.utils.FormatUtils

/** The system messages: title, content and date of each. */
class SysMessageListAdapter(var context: Context) : RecyclerView.Adapter<SysMessageListAdapter.ViewHolder>() {

    private val lists = ArrayList<SysMessage.DataListBean>()

    /** Appends a page. */
    fun addData(list: List<SysMessage.DataListBean>) {
        // Pages accumulate, so call clear first when loading page 1 again.
        lists.addAll(list)
        // Redraws the whole list rather than only the inserted range.
        notifyDataSetChanged()
    }

    fun clear() {
        lists.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = lists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sys_message, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = lists[position]
        holder.viewLayout.findViewById<TextView>(R.id.sysMessageTitle).text = message.title
        holder.viewLayout.findViewById<TextView>(R.id.sysMessageContent).text = message.content
        // Formatted with a year-month-day pattern followed by the hour in 24-hour form and the
        // minute.
        holder.viewLayout.findViewById<TextView>(R.id.sysMessageTime).text = FormatUtils.formatTime(message.createDate, "yyyy-MM-dd HH:mm")
    }

    /**
     * Keeps the row view so that bind can look up its text views.
     */
    class ViewHolder(val viewLayout: View) : RecyclerView.ViewHolder(viewLayout)
}
