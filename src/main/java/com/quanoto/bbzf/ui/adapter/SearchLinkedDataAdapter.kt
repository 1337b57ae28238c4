/*
 * Binds each search result to a row, colouring the first match of keyword in its name and
 * labelling its type.
 */
package com.quanoto.bbzf.ui.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.mvp.model.bean.SearchResultBean

/**
 * The suggestions for the typed text: the name with the keyword marked, and what it is (community, trade
 * area, metro line, station).
 */
class SearchLinkedDataAdapter(private val list: List<SearchResultBean>) : BaseAdapter() {

    /**
     * Set by the caller; a change shows only when the rows are redrawn.
     */
    var keyword: String = ""

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): SearchResultBean = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_search_linked, parent, false)
        val item = list[position]
        val name = SpannableString(item.name)
        // An empty keyword is skipped, because indexOf would return 0 and give an empty span; the
        // match is case-sensitive.
        val start = if (keyword.isEmpty()) -1 else item.name.indexOf(keyword)
        if (start >= 0) {
            // For example, the name "Park Lane" with the keyword "Lane" gives start 5 and colours
            // characters 5 to 8.
            name.setSpan(ForegroundColorSpan(parent.context.resources.getColor(R.color.common_orange)),
                    start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.findViewById<TextView>(R.id.search_name).text = name
        // A type that matches none of the four constants gets an empty label.
        view.findViewById<TextView>(R.id.search_type).text = when (item.type) {
            SearchResultBean.village -> "小区"
            SearchResultBean.trade -> "商圈"
            SearchResultBean.metro -> "地铁"
            SearchResultBean.station -> "地铁站"
            else -> ""
        }
        return view
    }
}
