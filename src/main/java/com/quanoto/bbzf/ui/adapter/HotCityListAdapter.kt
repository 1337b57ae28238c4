/*
 * Shows hot cities in a RecyclerView, inflating one grid item layout per row and filling its name
 * and image from the matching CityData. The list starts empty, grows through setList and is
 * emptied by clearList, and both trigger a full refresh. Tapping a row hands its CityData to the
 * listener set through setonCityClickListener.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanoto.bbzf.R
import com.quanoto.bbzf.extension.loadImage
import com.quanoto.bbzf.mvp.model.bean.CityData
import com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick
import kotlinx.android.synthetic.main.item_hot_city_gridview.view.*

class HotCityListAdapter(var context:Context) : RecyclerView.Adapter<HotCityListAdapter.ViewHolder>()
{

    var lists: ArrayList<CityData>? = ArrayList<CityData>()
    var onCityClickListener:RVAdapterItemOnClick?= null;

    fun setonCityClickListener(onCityClickListener:RVAdapterItemOnClick)
    {
        this.onCityClickListener = onCityClickListener
    }

    // Appends instead of replacing, so calling this twice with the same cities and no clearList in
    // between shows each city twice.
    fun setList(all:ArrayList<CityData>)
    {
        lists?.addAll(all)
        notifyDataSetChanged()
    }


    fun clearList()
    {
        lists?.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        val v = LayoutInflater.from(context).inflate(R.layout.item_hot_city_gridview,parent,false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.viewLayout.tv_hot_city_name.text = lists?.get(position)?.cityName
        holder.viewLayout.cityImg.loadImage(context,lists?.get(position)?.image)

        holder.viewLayout.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?) {

                // The city is looked up when the tap happens, using the position captured at bind
                // time; nothing happens if no listener has been set.
                onCityClickListener?.onItemClicked(lists!![position])
            }

        })
    }

    override fun getItemCount(): Int {
        // Reports zero rows when lists has been set to null, so the list renders empty.
        return if (lists != null) lists!!.size else 0
    }

    class ViewHolder(val viewLayout: View):RecyclerView.ViewHolder(viewLayout)
}
