/*
 * Keeps the indicators in lists and the chosen value for each indicator id in chosen, and every
 * bind rebuilds a row's option views from both. A tap stores the choice, redraws the row and
 * reports it. setDetailData fills chosen from a saved rating and locks the options.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick
import com.quanoto.bbzf.ui.main.common.bean.CodeData
import com.quanoto.bbzf.ui.main.showroom.bean.Evaluate

/**
 * The indicators of the tenant's rating (code 10000): remark "1" rows give a 1-5 score, remark
 * "2" rows a choice among their child tags. A choice is reported as "id-value" (score to the item
 * listener, tag name to the child listener). With a given rating (setDetailData) the chosen
 * values are shown and nothing can be changed.
 */
class ReservationCommentAdapter(private val mContext: Context) : RecyclerView.Adapter<ReservationCommentAdapter.ViewHolder>() {

    private val lists = ArrayList<CodeData>()
    /**
     * Maps an indicator id to the chosen value text; there is one entry per id, so a new choice
     * replaces the old one.
     */
    private val chosen = HashMap<String, String>()
    private var readOnly = false
    private var itemClickListener: RVAdapterItemOnClick? = null
    private var childClickListener: RVAdapterItemOnClick? = null

    fun setBaseData(data: ArrayList<CodeData>) {
        lists.clear()
        lists.addAll(data)
        notifyDataSetChanged()
    }

    fun setDetailData(data: ArrayList<Evaluate>) {
        readOnly = true
        // Old choices are dropped, so only the saved rating's values are marked.
        chosen.clear()
        for (evaluate in data) {
            // A value is marked only if this text equals an option's text, for example "4" on a
            // score row.
            chosen[evaluate.commentContentId] = evaluate.commentContentText
        }
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: RVAdapterItemOnClick) {
        itemClickListener = listener
    }

    fun setChildClickListener(listener: RVAdapterItemOnClick) {
        childClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_reservation_comment, parent, false))

    override fun getItemCount(): Int = lists.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = lists[position]
        val id = item.id.toString()
        holder.itemView.findViewById<TextView>(R.id.tv_comment_name).text = item.name
        val options = holder.itemView.findViewById<LinearLayout>(R.id.ll_comment_options)
        // Removes the options left in a recycled row before adding this item's options.
        options.removeAllViews()
        // Score rows get "1" to "5"; any other remark uses the child tag names.
        val values = if ("1" == item.remark) (1..5).map { it.toString() } else item.child.map { it.name }
        for (value in values) {
            val option = LayoutInflater.from(mContext).inflate(R.layout.item_reservation_comment_option, options, false) as TextView
            option.text = value
            option.isSelected = value == chosen[id]
            // Disabled options take no taps, so a shown rating cannot be changed.
            option.isEnabled = !readOnly
            option.setOnClickListener {
                chosen[id] = value
                notifyItemChanged(position)
                // For example, choosing 4 on indicator 7 reports "7-4".
                if ("1" == item.remark) itemClickListener?.onItemClicked("$id-$value")
                else childClickListener?.onItemClicked("$id-$value")
            }
            options.addView(option)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
