/*
 * Keeps the recent-conversation list in step with the IM SDK. showContacts queries every recent
 * contact from MsgService when logged in, or uses an empty list otherwise. It then rebinds the
 * adapter and toggles the empty view. It runs on view setup, on resume, when the fragment is shown
 * again, on login or logout, and whenever the registered observer fires. The observer is
 * registered in initViewsAndEvents and unregistered in onDestroyView, with the same object both
 * times.
 */
package com.quanoto.bbzf.ui.fragment

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.BaseFragment
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.ui.activity.LoginActivity
import com.quanoto.bbzf.ui.activity.SysMessageActivity
import com.quanoto.bbzf.utils.BrokerContactHelper
import com.quanoto.bbzf.utils.FormatUtils
import kotlinx.android.synthetic.main.fragment_message.*
import org.greenrobot.eventbus.EventBus

/**
 * The messages tab: the entry to the system messages and the recent IM conversations, each opening
 * its chat. Whenever the conversations change it posts event 66, on which MainActivity shows the
 * IM unread count on the tab.
 */
class MessageFragment : BaseFragment<IBaseView, BasePresenter<IBaseView>>() {

    /**
     * Created with the fragment, so it outlives any one view. showContacts replaces its whole list
     * each time rather than editing it.
     */
    private val adapter = RecentAdapter()

    /**
     * Held in a field so the very same object is passed to register and to unregister. The
     * contacts handed to it are ignored, and the full list is queried again.
     */
    private val contactObserver = Observer<List<RecentContact>> { showContacts() }

    override fun getLayoutId(): Int = R.layout.fragment_message

    override fun getPresenter(): BasePresenter<IBaseView> = BasePresenter()

    override fun getRootView(): IBaseView = this

    override fun isRegistEventBus(): Boolean = true

    override fun isNeedLec(): View? = null

    override fun lazyLoad() {
    }

    override fun initViewsAndEvents() {
        messageRecentRv.layoutManager = LinearLayoutManager(requireActivity())
        messageRecentRv.adapter = adapter
        messageSysLl.setOnClickListener {
            val user = BaseContext.getInstance().userInfo
            if (user == null) {
                startActivity(Intent(requireActivity(), LoginActivity::class.java))
            } else {
                startActivity(SysMessageActivity.getSysMessageActivityIntent(requireActivity(), user.userId))
            }
        }
        // true registers the observer; onDestroyView passes false to drop it.
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(contactObserver, true)
        showContacts()
    }

    override fun onResume() {
        super.onResume()
        showContacts()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // A fragment that is shown again after being hidden gets no onResume, so the list is
            // reloaded here as well.
            showContacts()
        }
    }

    override fun onDestroyView() {
        // Unregistered before the view is destroyed, since the observer's showContacts works on
        // the views.
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(contactObserver, false)
        super.onDestroyView()
    }

    override fun onMessageEvent(eventBusCenter: EventBusCenter<Any>) {
        super.onMessageEvent(eventBusCenter)
        // login, logout
        if (eventBusCenter.evenCode == Constants.Tag.LOGIN || eventBusCenter.evenCode == Constants.Tag.LOGOUT) {
            showContacts()
        }
    }

    private fun showContacts() {
        // The synthetic view reference is null when the fragment has no view, for example after
        // onDestroyView. A late event then does nothing.
        if (messageRecentRv == null) {
            return
        }
        // Without a login the list is emptied, so a previous account's conversations are not shown
        // after logout.
        adapter.contacts = if (BaseContext.getInstance().isLoginIn) NIMClient.getService(MsgService::class.java).queryRecentContactsBlock() else ArrayList()
        adapter.notifyDataSetChanged()
        messageEmpty.visibility = if (adapter.contacts.isEmpty()) View.VISIBLE else View.GONE
        // Posted on every reload, even when nothing changed, so its listeners recount each time.
        EventBus.getDefault().post(EventBusCenter<Any>(Constants.Tag.UNREAD_COUNT_CHANGED))
    }

    private inner class RecentAdapter : RecyclerView.Adapter<RecentAdapter.Holder>() {

        /**
         * Replaced whole by showContacts just before notifyDataSetChanged, so binding always reads
         * the list that was current at the last notify.
         */
        var contacts: List<RecentContact> = ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
                Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_message_recent, parent, false))

        override fun getItemCount(): Int = contacts.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val contact = contacts[position]
            // The contact id itself is what the row shows as the name.
            holder.itemView.findViewById<TextView>(R.id.recentName).text = contact.contactId
            holder.itemView.findViewById<TextView>(R.id.recentContent).text = contact.content
            // The millisecond time goes to FormatUtils.formatTime as its decimal string, together
            // with the pattern MM-dd HH:mm.
            holder.itemView.findViewById<TextView>(R.id.recentTime).text = FormatUtils.formatTime(contact.time.toString(), "MM-dd HH:mm")
            val unread = holder.itemView.findViewById<TextView>(R.id.recentUnread)
            // Counts above 99 are capped in the badge: 120 shows 99+, while 7 shows 7. A count of
            // 0 hides the badge.
            unread.text = if (contact.unreadCount > 99) "99+" else contact.unreadCount.toString()
            unread.visibility = if (contact.unreadCount > 0) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener {
                // The listener is set again on every bind, so a recycled row opens the chat of the
                // contact now bound to it.
                BrokerContactHelper.getInstance().chat(requireActivity(), contact.contactId)
            }
        }

        inner class Holder(view: View) : RecyclerView.ViewHolder(view)
    }
}
