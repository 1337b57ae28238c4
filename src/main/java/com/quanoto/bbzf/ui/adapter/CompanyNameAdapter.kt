/*
 * Shows company names from a list it holds by reference and reports a tapped company to the
 * registered listener.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.ui.main.common.bean.CompanyData

/**
 * The companies found for the typed name; a tap hands the company to the listener.
 */
class CompanyNameAdapter(var context: Context, private var list: ArrayList<CompanyData>) : RecyclerView.Adapter<CompanyNameAdapter.ViewHolder>() {

    private var onCompanyClickListener: OnCompanyClickListener? = null

    fun setOnCompanyClickListener(onCompanyClickListener: OnCompanyClickListener) {
        this.onCompanyClickListener = onCompanyClickListener
    }

    /**
     * Returns the live list, so changes made through it show only after a notify call.
     */
    fun getList(): ArrayList<CompanyData> = list

    fun setData(data: ArrayList<CompanyData>) {
        // Swaps the list without redrawing; the caller must then call notifyDataSetChanged.
        list = data
    }

    fun clearData() {
        // Clears in place, which also empties the list object the caller passed in.
        list.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_select_company, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val company = list[position]
        holder.name.text = company.name
        // The company is captured at bind time; with no listener set, the tap does nothing.
        holder.itemView.setOnClickListener { onCompanyClickListener?.onCompanyClick(company) }
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.popupTv)
    }

    interface OnCompanyClickListener {
        fun onCompanyClick(company: CompanyData)
    }
}
