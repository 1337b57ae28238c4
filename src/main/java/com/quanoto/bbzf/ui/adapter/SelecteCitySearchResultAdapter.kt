/*
 * Shows city search results in a RecyclerView, one row per CityData, and passes taps on a row's
 * name to a registered RVAdapterItemOnClick. Callers register the listener with setListerner, then
 * swap rows in with setList or empty them with clearList, and each call triggers a full redraw.
 * Binding picks the row text from the item's flags: the plain name when opened, otherwise the name
 * plus a small grey state suffix.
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
import com.quanoto.bbzf.mvp.model.bean.CityData
import com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick

import java.util.ArrayList

class SelecteCitySearchResultAdapter(var context: Context) : RecyclerView.Adapter<SelecteCitySearchResultAdapter.ViewHolder>() {

    var lists: ArrayList<CityData>? = ArrayList()
    private var onItemClick: RVAdapterItemOnClick? = null

    fun setListerner(onItemClick: RVAdapterItemOnClick) {
        this.onItemClick = onItemClick
    }

    /**
     * Keeps the caller's list itself rather than a copy, so a later clearList empties that same
     * list.
     */
    fun setList(data: ArrayList<CityData>) {
        this.lists = data
        notifyDataSetChanged()
    }

    fun clearList() {
        lists?.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelecteCitySearchResultAdapter.ViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_city_listview, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: SelecteCitySearchResultAdapter.ViewHolder, position: Int) {
        var data = lists?.get(position)
        data?.let {
            // isOpened is checked first, so an item with both flags shows only its name, and an
            // item with neither flag gets the in-progress suffix.
            when {
                data.isOpened -> holder.itemView.findViewById<TextView>(R.id.tv_item_city_listview_name).text = data.cityName
                data.isGuanBed -> holder.itemView.findViewById<TextView>(R.id.tv_item_city_listview_name).text = Html.fromHtml(data.cityName + "<font color='#999999'><small> (城市已关闭)</small></font>")
                else -> holder.itemView.findViewById<TextView>(R.id.tv_item_city_listview_name).text = Html.fromHtml(data.cityName + "<font color='#999999'><small> (正在开通中)</small></font>")
            }
            // The letter view in the shared row layout is always hidden in search results.
            holder.itemView.findViewById<TextView>(R.id.tv_item_city_listview_letter).visibility = View.GONE
            // Each bind sets a new listener, which replaces the one left from the row's earlier
            // item.
            holder.itemView.findViewById<TextView>(R.id.tv_item_city_listview_name).setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    onItemClick?.onItemClicked(lists?.get(position)!!)
                }
            })
        }
    }

    override fun getItemCount(): Int{
        var itemCount:Int = 0
        if (lists!=null){
            itemCount = lists!!.size
        }
        return itemCount
    }

    class ViewHolder(val viewLayout: View) : RecyclerView.ViewHolder(viewLayout)
}
