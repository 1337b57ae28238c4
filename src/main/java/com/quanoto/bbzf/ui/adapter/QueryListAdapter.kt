package com.quanoto.bbzf.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import com.quanoto.bbzf.R
import com.quanoto.bbzf.mvp.model.bean.QueryObject

/**
 * The options of a filter list (main list, or with isSub the sub options of the chosen one); the checked
 * option shows as checked.
 */
class QueryListAdapter(private val list: List<QueryObject>, private val isSub: Boolean) : BaseAdapter() {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): QueryObject = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Rows are reused, so every field is set again on each call.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_query_list, parent, false)
        val item = list[position]
        val button = view.findViewById<RadioButton>(R.id.rbtHouseType)
        button.text = item.uiText
        button.isChecked = item.isChecked
        // Sub lists use white and main lists use color_f5f5f5.
        view.setBackgroundResource(if (isSub) R.color.white else R.color.color_f5f5f5)
        return view
    }
}
