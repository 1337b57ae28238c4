/*
 * Shows the title of each promotion item in a row, on top of BaseRecyclerAdapter.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.widget.TextView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseRecyclerAdapter
import com.quanoto.bbzf.mvp.model.bean.InviteBean

/** The promotions of the income screen, one title a row. */
class InviteAdapter(context: Context, list: MutableList<InviteBean>?) : BaseRecyclerAdapter<InviteBean>(context, list) {

    override fun onCreateView(viewType: Int): Int = R.layout.adapter_invite

    override fun convert(holder: BaseRecyclerAdapter.ViewHolder, item: InviteBean, position: Int) {
        // Only the title is bound; no other field of the item is shown.
        holder.itemView.findViewById<TextView>(R.id.inviteTitle).text = item.title
    }
}
