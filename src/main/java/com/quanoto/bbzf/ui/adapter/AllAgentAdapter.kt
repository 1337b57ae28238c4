/*
 * Binds broker cards through `BaseRecyclerAdapter`, which takes the row layout from `onCreateView`
 * and calls `convert` for each item. Each card shows an avatar, the broker's name with the
 * company, and a monthly price. Its chat and call buttons pass the broker's id, and for calls the
 * mobile number, to `BrokerContactHelper`.
 */
package com.quanoto.bbzf.ui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseRecyclerAdapter
import com.quanoto.bbzf.extension.loadRoundImage
import com.quanoto.bbzf.ui.main.mine.bean.BrokerInfo
import com.quanoto.bbzf.utils.AnalyticsEvents
import com.quanoto.bbzf.utils.BrokerContactHelper
import com.quanoto.bbzf.utils.DaysConfigParser
import com.common.widget.imageview.CircleImageView
import com.umeng.analytics.MobclickAgent

class AllAgentAdapter(activity: Context, mDatas: MutableList<BrokerInfo>?) : BaseRecyclerAdapter<BrokerInfo>(activity, mDatas) {

    override fun onCreateView(viewType: Int): Int {
        return R.layout.item_all_agent
    }

    override fun convert(holder: BaseRecyclerAdapter.ViewHolder, o: BrokerInfo, i: Int) {
        bindItem(holder, o, i)
    }

    fun bindItem(holder: BaseRecyclerAdapter.ViewHolder, item: BrokerInfo, position: Int) {
        val icon = holder.viewLayout.findViewById(R.id.allAgentImg) as CircleImageView
        icon.loadRoundImage(activity, item.headImg, R.mipmap.message_plus_ack_normal)
        val title = holder.viewLayout.findViewById(R.id.allAgentTitle) as TextView
        // Joins name and company with " - "; for example, broker A at company B reads "A - B".
        title.text = "${DaysConfigParser.safeText(item.brokerName)} - ${DaysConfigParser.safeText(item.companyName)}"
        val money = holder.viewLayout.findViewById(R.id.allAgentMoney) as TextView
        // Appends a per-month yuan suffix, so a price of 3000 shows as "3000元/月".
        money.text = "${DaysConfigParser.safeText(item.brokerPrice)}元/月"

        val img = holder.viewLayout.findViewById(R.id.allAgentChat) as ImageView
        // Setting a listener replaces the one from the row's earlier binding, so a recycled row
        // always acts on the item bound last. Chat does nothing when `brokerId` is null or the
        // helper instance is null.
        img.setOnClickListener {
            //与经纪人聊天
            item.brokerId?.let { BrokerContactHelper.getInstance()?.startChat(activity, it) }
        }
        val allAgentCall = holder.viewLayout.findViewById(R.id.allAgentCall) as ImageView
        allAgentCall.setOnClickListener {
            // Both id and mobile are required. The analytics event is recorded only when a call
            // goes ahead, just before the helper is asked to call.
            if (item.brokerId != null && item.brokerMobile != null) {
                MobclickAgent.onEvent(activity, AnalyticsEvents.allAgentCallEvent())
                BrokerContactHelper.getInstance()?.callBroker(activity, item.brokerMobile!!, item.brokerId!!)
            }
        }
    }
}
