/*
 * Shows each string of the given list as one timeline row, in list order.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanoto.bbzf.R

/**
 * The timeline rows of an appointment's detail (booked, accepted, video start/end, note, comment).
 */
class ReservationItemVideoAdapter(private val mContext: Context, private val lists: ArrayList<String>) :
        RecyclerView.Adapter<ReservationItemVideoAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_reservation_video, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_reservation_video).text = lists[position]
    }

    /**
     * The list is held by reference, so the caller changes it and then notifies the adapter to
     * update the rows.
     */
    override fun getItemCount(): Int = lists.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
