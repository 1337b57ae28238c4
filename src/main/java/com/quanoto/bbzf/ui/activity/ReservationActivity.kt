/*
 * Shows reservations in a tab bar over a pager, with a different tab set depending on whether the
 * logged-in user is an agent. The starting page comes from the "reservation_jump_position" extra.
 * The role picks the title list and the mode string ("1" for agents, "0" otherwise) passed to
 * ReservationFragmentAdapter. After the tabs are linked to the pager, setUpTabBadge replaces each
 * tab's view with one inflated by that adapter. Only then is the starting page selected.
 */
package com.quanoto.bbzf.ui.activity

import android.support.design.widget.TabLayout
import android.view.View
import android.view.ViewGroup
import com.quanoto.bbzf.R
import com.quanoto.bbzf.base.BaseActivity
import com.quanoto.bbzf.base.BaseContext
import com.quanoto.bbzf.base.BasePresenter
import com.quanoto.bbzf.base.IBaseView
import com.quanoto.bbzf.ui.adapter.ReservationFragmentAdapter
import kotlinx.android.synthetic.main.activity_customer_reservation.*

class ReservationActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>() {

    private var pageAdapter: ReservationFragmentAdapter? = null

    private var defaultPosition: Int = 0

    // Six agent tab titles; their order sets the page indices that "reservation_jump_position"
    // refers to.
    private var tabsAgent = arrayListOf("全部", "待看房", "待评级", "已看房", "已取消", "已失效")

    // Eight titles for non-agents; the same index can mean a different tab here than in the agent
    // list.
    private var tabsUser = arrayListOf("全部", "待接单", "待看房",  "待记录", "待评论", "已看房", "已取消", "已失效")

    override fun getPresenter(): BasePresenter<IBaseView> {
        return BasePresenter()
    }

    override fun getRootView(): IBaseView {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_customer_reservation
    }

    override fun initViewsAndEvents() {
        statusBarDark()
        paddingStatusBar(title_view)
        val bundle = intent.extras
        if (bundle != null) {
            // Without the extra, the pager opens on page 0.
            defaultPosition = bundle.getInt("reservation_jump_position", 0)
        }
        // A null userInfo falls through to the non-agent branch, so a logged-out user gets the
        // eight-tab layout.
        if (BaseContext.getInstance().userInfo != null && BaseContext.getInstance().userInfo!!.isAgent) {
            pageAdapter = ReservationFragmentAdapter(this, supportFragmentManager, tabsAgent, "1")
            viewPagerMain.adapter = pageAdapter
            viewPagerMain.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(bottomNavigation))
            bottomNavigation.setupWithViewPager(viewPagerMain)
            setUpTabBadge(tabsAgent)
            // ViewPager clamps an out-of-range item, so a position of 7 on the six agent tabs ends
            // up on page 5.
            viewPagerMain.currentItem = defaultPosition
        } else {
            pageAdapter = ReservationFragmentAdapter(this, supportFragmentManager, tabsUser, "0")
            viewPagerMain.adapter = pageAdapter
            viewPagerMain.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(bottomNavigation))
            bottomNavigation.setupWithViewPager(viewPagerMain)
            setUpTabBadge(tabsUser)
            viewPagerMain.currentItem = defaultPosition
        }
    }

    /**
     * Puts the adapter's custom view on each tab and marks the selected tab's view as selected.
     */
    private fun setUpTabBadge(tabs: ArrayList<String>) {
        // An empty list runs no iterations.
        for (position in 0..tabs.size-1) {
            val tab = bottomNavigation.getTabAt(position)
            val customView = tab?.customView
            if (customView != null) {
                // A view can have only one parent, so any custom view still attached is detached
                // before the tab gets a new one.
                val parent = customView.parent
                if (parent != null) {
                    (parent as ViewGroup).removeView(customView)
                }
            }
            if (tab != null) {
                tab.setCustomView(if (pageAdapter != null) pageAdapter!!.inflateTabView(position) else null)
            }
        }
        // This runs before currentItem is set, so it marks whichever tab is selected at that
        // moment.
        bottomNavigation.getTabAt(bottomNavigation.selectedTabPosition)?.customView?.isSelected = true
    }

    override fun isRegistEventBus(): Boolean {
        return false
    }

    override fun isNeedLec(): View? {
        return null
    }
}
