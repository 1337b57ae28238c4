package com.quanoto.bbzf.ui.fragment

import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.PagerAdapter
import android.view.View
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.BaseFragment
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.Constants
import com.quanoto.bbzf.base.EventBusCenter
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.mvp.model.bean.LookHouseTabData
import com.quanoto.bbzf.ui.activity.LoginActivity
import kotlinx.android.synthetic.main.fragment_look_house.*

/**
 * The look-house tab: a renter's viewings (one LookHouseTabFragment page); an agent's grab list and
 * viewings (two pages); the login entry for a guest. The tab titles show each page's count, which
 * the pages post with event 52. As in the J HouseFragment, an agent whose grab list is empty on the
 * first load is shown the viewings.
 */
class LookHouseFragment : BaseFragment<IBaseView, BasePresenter<IBaseView>>() {

    // Tab types in page order. An index here is the tab's index, which the LOOK_HOUSE_REFRESH_TAB
    // handler uses to find the title to rewrite.
    private val tabTypes = ArrayList<Int>()
    // Latest count per tab type as posted by the pages. A type not yet reported shows 0.
    private val counts = HashMap<Int, Int>()

    override fun getLayoutId(): Int = R.layout.fragment_look_house

    override fun getPresenter(): BasePresenter<IBaseView> = BasePresenter()

    override fun getRootView(): IBaseView = this

    override fun isRegistEventBus(): Boolean = true

    override fun isNeedLec(): View? = null

    override fun lazyLoad() {
    }

    override fun initViewsAndEvents() {
        lookHouseLogin.setOnClickListener { startActivity(Intent(requireActivity(), LoginActivity::class.java)) }
        lookHouseTabs.setupWithViewPager(lookHousePager)
        showPages()
    }

    private fun showPages() {
        val user = BaseContext.getInstance().userInfo
        // Both are reset on every role change, so the new pages start with zero counts.
        tabTypes.clear()
        counts.clear()
        if (user != null && user.isAgent) {
            tabTypes.add(LookHouseTabFragment.TAB_TYPE_AGENT_LOOK)
            tabTypes.add(LookHouseTabFragment.TAB_TYPE_CLIENT_LOOK)
        } else if (user != null) {
            tabTypes.add(LookHouseTabFragment.TAB_TYPE_AGENT_GRAB)
        }
        lookHouseNoLogin.visibility = if (user == null) View.VISIBLE else View.GONE
        lookHouseTabs.visibility = if (user == null) View.GONE else View.VISIBLE
        lookHousePager.visibility = if (user == null) View.GONE else View.VISIBLE
        // Each call sets a new adapter, so the pager rebuilds its pages for the current role. A
        // guest gets zero pages.
        lookHousePager.adapter = Pages()
    }

    private fun title(tabType: Int): String {
        val count = counts[tabType] ?: 0
        return when (tabType) {
            LookHouseTabFragment.TAB_TYPE_AGENT_LOOK -> "抢单 ($count)"
            LookHouseTabFragment.TAB_TYPE_CLIENT_LOOK -> "带看 ($count)"
            else -> "看房 ($count)"
        }
    }

    override fun onMessageEvent(eventBusCenter: EventBusCenter<Any>) {
        super.onMessageEvent(eventBusCenter)
        when (eventBusCenter.evenCode) {
            // login, logout: the pages of the new role
            Constants.Tag.LOGIN, Constants.Tag.LOGOUT -> showPages()
            Constants.Tag.LOOK_HOUSE_REFRESH_TAB -> {
                val data = eventBusCenter.data as LookHouseTabData
                counts[data.tabType] = data.size
                // A count for a type that has no tab is stored but changes no title.
                val index = tabTypes.indexOf(data.tabType)
                if (index >= 0) {
                    lookHouseTabs.getTabAt(index)?.text = title(data.tabType)
                }
            }
            // the grab list's first load
            Constants.Tag.LOOK_HOUSE_TAB_QIANGDAN -> if ((counts[LookHouseTabFragment.TAB_TYPE_AGENT_LOOK] ?: 0) == 0 && tabTypes.size > 1) {
                // This switches only when TAB_TYPE_AGENT_LOOK's count is 0 or not yet reported,
                // and only when two pages exist.
                lookHousePager.currentItem = 1
            }
        }
    }

    /** One page per tab type; a page's id is its tab type, so a role change makes new pages. */
    private inner class Pages : FragmentPagerAdapter(childFragmentManager) {

        override fun getItem(position: Int): Fragment = LookHouseTabFragment.newInstance(tabTypes[position])

        /**
         * Fragments are found again by this id, so a type shown both before and after showPages()
         * reuses its fragment instead of calling getItem().
         */
        override fun getItemId(position: Int): Long = tabTypes[position].toLong()

        /**
         * Every page counts as changed, so notifyDataSetChanged() rebuilds all pages instead of
         * keeping them at old positions.
         */
        override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE

        override fun getCount(): Int = tabTypes.size

        /**
         * Titles are read when the tabs are set up. Later counts reach a tab only through the
         * setText in the event handler.
         */
        override fun getPageTitle(position: Int): CharSequence = title(tabTypes[position])
    }
}
