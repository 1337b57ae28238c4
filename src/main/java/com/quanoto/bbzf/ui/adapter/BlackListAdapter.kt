/*
 * Shows blocked brokers in a RecyclerView, each row with a round head image, the broker's name and
 * a remove button. The adapter keeps its rows in `lists` and redraws the whole list after every
 * change. `setList` adds rows and `clearList` empties them. Clicks on remove go to the listener
 * set through `setListerner`, which receives the row's `BrokerBean`.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.extension.loadRoundImage
import com.quanoto.bbzf.mvp.model.bean.BrokerBean
import com.quanoto.bbzf.ui.listerner.RVAdapterItemOnClick
import com.netease.nim.uikit.common.ui.imageview.HeadImageView

class BlackListAdapter(context : Context) : RecyclerView.Adapter<BlackListAdapter.Viewholder>() {
    /**
     * Null until `setListerner` is called. Until then, remove clicks do nothing because of the
     * safe call.
     */
    private var onItemClick: RVAdapterItemOnClick? = null
    lateinit var context: Context
    var lists: ArrayList<BrokerBean> = arrayListOf()
    init {
        this.context = context
    }
    fun setListerner(onItemClick: RVAdapterItemOnClick) {
        this.onItemClick = onItemClick

    }

    override fun onBindViewHolder(holder: Viewholder, position: Int) {
        bindBroker(holder,position)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Viewholder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_black_list, parent, false)
        return Viewholder(view)
    }

    /**
     * Adds to the rows already present instead of replacing them. Passing the same list twice
     * shows every broker twice, so call `clearList` first to swap the contents.
     */
    fun setList(data: ArrayList<BrokerBean>) {
        this.lists.addAll(data)
        notifyDataSetChanged()
    }

    fun clearList(){
        this.lists.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    /**
     * Looks up the child views by id on every bind. The remove listener is attached again each
     * time, so a recycled holder reports the bean now at `position`, not the one it showed
     * earlier.
     */
    private fun bindBroker(holder: Viewholder,position: Int){
        val bean = lists.get(position)
        bean?.let {
            val view = holder.viewLayout.findViewById(R.id.head_image) as HeadImageView
            view.loadRoundImage(context, it.headImg, R.mipmap.me_user_logo, 90, 90)
            val accountView : TextView = holder.viewLayout.findViewById(R.id.account) as TextView
            accountView.text = it.name
            (holder.viewLayout.findViewById(R.id.remove) as TextView).setOnClickListener(
            View.OnClickListener {
                onItemClick?.onItemClicked(bean)
            })
        }
    }
    /**
     * Keeps the inflated row root so `bindBroker` can find the image, name and remove views inside
     * it.
     */
    class Viewholder(viewLayout: View): RecyclerView.ViewHolder(viewLayout) {
        val viewLayout: View

        init {
            this.viewLayout = viewLayout
        }
    }
}
