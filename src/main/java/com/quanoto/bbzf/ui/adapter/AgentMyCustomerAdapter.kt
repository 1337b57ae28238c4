/*
 * Binds each customer's name and photo into a row and reports the row's item to the callback when
 * its message button is tapped.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.quanoto.android.common.utils.ImageLoadedrManager
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseRecyclerAdapter
import com.quanoto.bbzf.mvp.model.bean.BespaekBean
import com.quanoto.bbzf.ui.listerner.ResultCallback

/** The agent's customers: photo and name; the rate button hands the row's viewing to the callback. */
class AgentMyCustomerAdapter(private val context: Context, list: MutableList<BespaekBean>?,
                             private val resultCallback: ResultCallback<BespaekBean>?) : BaseRecyclerAdapter<BespaekBean>(context, list) {

    override fun onCreateView(viewType: Int): Int = R.layout.adapter_agent_my_customer

    override fun convert(holder: BaseRecyclerAdapter.ViewHolder, item: BespaekBean, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.my_customer_name).text = item.userName
        // The photo is loaded at 88 by 88, with the default house image as the placeholder.
        ImageLoadedrManager.getInstance().loadImage(context, item.userImage, 88, 88,
                holder.itemView.findViewById<ImageView>(R.id.my_customer_img), R.mipmap.house_defalut_bg)
        // The listener is reset on every bind, so a recycled row reports its current item; with no
        // callback, the tap does nothing.
        holder.itemView.findViewById<ImageView>(R.id.customerMessage).setOnClickListener {
            resultCallback?.onResult(item)
        }
    }
}
